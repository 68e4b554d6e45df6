/*
 * Wraps the dialog_new_alert_boolean layout and exposes each of its views as a final typed field.
 * The LinearLayout root holds title and description text views, no and yes buttons, and a
 * layout_bottom container. The constructor is private, so instances come only from inflate or
 * bind, and both inflate overloads end in bind. bind resolves all five children by ID before
 * building the instance, so any returned binding has every field set. A layout lacking one of them
 * fails with a NullPointerException naming that ID.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Immutable once built: every view field is final and set only by the private constructor, which
 * bind calls after all lookups succeed.
 */
public final class DialogNewAlertBooleanBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonAlertNo;

    @NonNull
    public final Button buttonAlertYes;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final TextView textViewAlertDescription;

    @NonNull
    public final TextView textViewAlertTitle;

    private DialogNewAlertBooleanBinding(@NonNull LinearLayout rootView,
                                         @NonNull Button buttonAlertNo,
                                         @NonNull Button buttonAlertYes,
                                         @NonNull LinearLayout layoutBottom,
                                         @NonNull TextView textViewAlertDescription,
                                         @NonNull TextView textViewAlertTitle) {
        this.rootView = rootView;
        this.buttonAlertNo = buttonAlertNo;
        this.buttonAlertYes = buttonAlertYes;
        this.layoutBottom = layoutBottom;
        this.textViewAlertDescription = textViewAlertDescription;
        this.textViewAlertTitle = textViewAlertTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewAlertBooleanBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent; the root then gets no container layout
        // parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewAlertBooleanBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates with attachToRoot false so the result is the layout root that bind expects.
        // When attaching, the parent must be non-null.
        View view = inflater.inflate(R.layout.dialog_new_alert_boolean, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogNewAlertBooleanBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order button_alertNo, button_alertYes, layout_bottom,
        // textView_alertDescription, textView_alertTitle. The first null records its ID and breaks
        // past the return. For example, a layout missing both layout_bottom and
        // textView_alertTitle reports layout_bottom.
        missingId: {
            Button buttonAlertNo = ViewBindings.findChildViewById(rootView, R.id.button_alertNo);
            if (buttonAlertNo == null) {
                id = R.id.button_alertNo;
                break missingId;
            }
            Button buttonAlertYes = ViewBindings.findChildViewById(rootView, R.id.button_alertYes);
            if (buttonAlertYes == null) {
                id = R.id.button_alertYes;
                break missingId;
            }
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
            if (layoutBottom == null) {
                id = R.id.layout_bottom;
                break missingId;
            }
            TextView textViewAlertDescription = ViewBindings.findChildViewById(rootView, R.id.textView_alertDescription);
            if (textViewAlertDescription == null) {
                id = R.id.textView_alertDescription;
                break missingId;
            }
            TextView textViewAlertTitle = ViewBindings.findChildViewById(rootView, R.id.textView_alertTitle);
            if (textViewAlertTitle == null) {
                id = R.id.textView_alertTitle;
                break missingId;
            }
            // Casting the root throws ClassCastException if the view passed in is not a
            // LinearLayout.
            return new DialogNewAlertBooleanBinding((LinearLayout) rootView, buttonAlertNo,
                    buttonAlertYes, layoutBottom, textViewAlertDescription, textViewAlertTitle);
        }
        // id is assigned on every path that breaks out of the block, and getResourceName turns it
        // into its package:id/name form.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }
}
