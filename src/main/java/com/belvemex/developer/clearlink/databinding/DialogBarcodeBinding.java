/*
 * Holds typed references to the views of the dialog_barcode layout: a RelativeLayout root, plus an
 * image view, a PercentRelativeLayout and a text view. Callers can inflate the layout through
 * either inflate method, and both end in bind. Callers can also pass a view tree they already have
 * straight to bind. bind looks up each required child by ID and either builds the binding or
 * throws, so a returned instance never holds a null view.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * View binding helper for {@code dialog_barcode.xml}.
 */
public final class DialogBarcodeBinding implements ViewBinding {

    /**
     * Returned by getRoot as a RelativeLayout, which bind obtains by casting the view it is given.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewSerialNumber;

    @NonNull
    public final PercentRelativeLayout layoutSerialNumber;

    @NonNull
    public final TextView textViewSerialNumber;

    private DialogBarcodeBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView imageViewSerialNumber,
                                 @NonNull PercentRelativeLayout layoutSerialNumber,
                                 @NonNull TextView textViewSerialNumber) {
        this.rootView = rootView;
        this.imageViewSerialNumber = imageViewSerialNumber;
        this.layoutSerialNumber = layoutSerialNumber;
        this.textViewSerialNumber = textViewSerialNumber;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBarcodeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed with attachToRoot false so the root takes its layout parameters
        // without being added. Adding is done separately below, so bind always receives the layout
        // root rather than the parent.
        View view = inflater.inflate(R.layout.dialog_barcode, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent; the
            // one-argument inflate never takes this branch.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogBarcodeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup records its ID and breaks out of the labeled block, skipping the
        // constructor call. Lookups run in field order, so only the first missing view is
        // reported: if both layout_serialNumber and textView_serialNumber are absent, the message
        // names layout_serialNumber.
        missingId: {
            ImageView imageViewSerialNumber =
                    ViewBindings.findChildViewById(rootView, R.id.imageView_serialNumber);
            if (imageViewSerialNumber == null) {
                id = R.id.imageView_serialNumber;
                break missingId;
            }
            PercentRelativeLayout layoutSerialNumber =
                    ViewBindings.findChildViewById(rootView, R.id.layout_serialNumber);
            if (layoutSerialNumber == null) {
                id = R.id.layout_serialNumber;
                break missingId;
            }
            TextView textViewSerialNumber =
                    ViewBindings.findChildViewById(rootView, R.id.textView_serialNumber);
            if (textViewSerialNumber == null) {
                id = R.id.textView_serialNumber;
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a RelativeLayout, even
            // when all three children were found.
            return new DialogBarcodeBinding((RelativeLayout) rootView,
                    imageViewSerialNumber, layoutSerialNumber, textViewSerialNumber);
        }
        // Only reached after a break, so id always holds the missing view's ID. getResourceName
        // turns that ID into a readable package:type/entry string for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }
}
