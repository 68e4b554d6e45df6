/*
 * Binds the dialog_new_alert_greyout layout, a RelativeLayout root containing one required text
 * view, textView_alertDescription. Both inflate overloads end in bind, which is also the entry
 * point for a view tree inflated elsewhere. bind throws a NullPointerException naming the ID if
 * the text view is absent.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * View binding helper for {@code dialog_new_alert_greyout.xml}.
 */
public final class DialogNewAlertGreyoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textViewAlertDescription;

    private DialogNewAlertGreyoutBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView textViewAlertDescription) {
        this.rootView = rootView;
        this.textViewAlertDescription = textViewAlertDescription;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewAlertGreyoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout parameters are applied to the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewAlertGreyoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Kept detached during inflation so the returned view is the layout root. The parent is
        // only added to afterwards, when attachToParent is true, which then requires a non-null
        // parent.
        View view = inflater.inflate(R.layout.dialog_new_alert_greyout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogNewAlertGreyoutBinding bind(@NonNull View rootView) {
        // The lookup covers the views under rootView. A null result leads to the exception below,
        // with the ID's resource name in its message.
        TextView textViewAlertDescription = ViewBindings.findChildViewById(rootView, R.id.textView_alertDescription);
        if (textViewAlertDescription == null) {
            String missingName = rootView.getResources().getResourceName(R.id.textView_alertDescription);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Reached only once the text view is found; a root that is not a RelativeLayout makes the
        // cast fail with ClassCastException.
        return new DialogNewAlertGreyoutBinding((RelativeLayout) rootView, textViewAlertDescription);
    }
}
