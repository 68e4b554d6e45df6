/*
 * Binds the dialog_new_alert_simple layout, a LinearLayout root holding title and description text
 * views, a single yes button and a layout_bottom container. Unlike DialogNewAlertBooleanBinding it
 * has no no-button field, so the lookup chain in bind covers four IDs. Both inflate overloads
 * inflate the layout and call bind. bind returns a binding only when every child is found and
 * otherwise throws a NullPointerException naming the first missing ID.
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
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class DialogNewAlertSimpleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonAlertYes;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final TextView textViewAlertDescription;

    @NonNull
    public final TextView textViewAlertTitle;

    private DialogNewAlertSimpleBinding(@NonNull LinearLayout rootView,
                                        @NonNull Button buttonAlertYes,
                                        @NonNull LinearLayout layoutBottom,
                                        @NonNull TextView textViewAlertDescription,
                                        @NonNull TextView textViewAlertTitle) {
        this.rootView = rootView;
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
    public static DialogNewAlertSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewAlertSimpleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root. attachToParent true then
        // adds it to parent, which must be non-null.
        View view = inflater.inflate(R.layout.dialog_new_alert_simple, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogNewAlertSimpleBinding bind(@NonNull View rootView) {
        int id;
        // Checks run button_alertYes, layout_bottom, textView_alertDescription,
        // textView_alertTitle. A layout missing both the description and the title reports
        // textView_alertDescription.
        missingId: {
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
            // Reached only after all four lookups succeed; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new DialogNewAlertSimpleBinding((LinearLayout) rootView, buttonAlertYes,
                    layoutBottom, textViewAlertDescription, textViewAlertTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }
}
