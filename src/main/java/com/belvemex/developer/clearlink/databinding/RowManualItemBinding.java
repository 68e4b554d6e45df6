/*
 * Wraps the row_manual_item layout in an object holding its PercentRelativeLayout root plus a
 * button and an image child, so callers reach them through fields instead of repeated id lookups.
 * Both inflate overloads build the view tree and pass it to bind, which resolves each child by id
 * and builds the holder through the private constructor. bind can also be called on a view
 * inflated elsewhere, as long as it carries the same children.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowManualItemBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final Button buttonIcon;

    @NonNull
    public final ImageView imageViewIcon;

    private RowManualItemBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull Button buttonIcon, @NonNull ImageView imageViewIcon) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.imageViewIcon = imageViewIcon;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowManualItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false so the parent only supplies layout parameters, then adds
     * the view itself when asked. Passing attachToParent true with a null parent fails with a
     * NullPointerException at addView.
     */
    @NonNull
    public static RowManualItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_manual_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowManualItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id being checked, so a break reports the first child not found, with
        // the button tried before the image.
        missingId: {
            id = R.id.button_icon;
            Button buttonIcon = ViewBindings.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }

            id = R.id.imageView_icon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a PercentRelativeLayout.
            return new RowManualItemBinding((PercentRelativeLayout) rootView, buttonIcon,
                    imageViewIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
