/*
 * Gives typed access to the dialog_new_alert_personal_info layout. Its LinearLayout root holds a
 * title, a description text view and its layout_description container, four edit text fields, no
 * and yes buttons, and a layout_bottom container. Instances are created only by bind, either
 * directly from an existing view tree or through the inflate overloads, which inflate the layout
 * and then call it. bind looks up all ten children in a fixed order and constructs the binding
 * only after every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * All eleven view references are final and non-null once constructed, so holders can read them
 * without null checks; the binding holds no other state.
 */
public final class DialogNewAlertPersonalInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonAlertNo;

    @NonNull
    public final Button buttonAlertYes;

    /**
     * The four message fields are separate views with IDs editText_message1 to editText_message4.
     * Each is bound individually, not as an array, so adding a fifth means a new field,
     * constructor parameter and lookup.
     */
    @NonNull
    public final EditText editTextMessage1;

    @NonNull
    public final EditText editTextMessage2;

    @NonNull
    public final EditText editTextMessage3;

    @NonNull
    public final EditText editTextMessage4;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutDescription;

    @NonNull
    public final TextView textViewAlertDescription;

    @NonNull
    public final TextView textViewPersonalInfoTitle;

    private DialogNewAlertPersonalInfoBinding(@NonNull LinearLayout rootView,
                                              @NonNull Button buttonAlertNo,
                                              @NonNull Button buttonAlertYes,
                                              @NonNull EditText editTextMessage1,
                                              @NonNull EditText editTextMessage2,
                                              @NonNull EditText editTextMessage3,
                                              @NonNull EditText editTextMessage4,
                                              @NonNull LinearLayout layoutBottom,
                                              @NonNull LinearLayout layoutDescription,
                                              @NonNull TextView textViewAlertDescription,
                                              @NonNull TextView textViewPersonalInfoTitle) {
        this.rootView = rootView;
        this.buttonAlertNo = buttonAlertNo;
        this.buttonAlertYes = buttonAlertYes;
        this.editTextMessage1 = editTextMessage1;
        this.editTextMessage2 = editTextMessage2;
        this.editTextMessage3 = editTextMessage3;
        this.editTextMessage4 = editTextMessage4;
        this.layoutBottom = layoutBottom;
        this.layoutDescription = layoutDescription;
        this.textViewAlertDescription = textViewAlertDescription;
        this.textViewPersonalInfoTitle = textViewPersonalInfoTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewAlertPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller decides where the returned
        // root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewAlertPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The inflater returns the layout root because attachToRoot is false. Attaching through
        // addView afterwards leaves that return value unchanged whether or not attachToParent is
        // set, but attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_new_alert_personal_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogNewAlertPersonalInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID and breaks out of this block when the view is missing,
        // skipping the constructor. id is assigned on every path that reaches the throw below,
        // which satisfies Java's definite assignment rule.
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
            // The four edit texts are checked in numeric order, so if message2 and message4 are
            // both absent the error names editText_message2.
            EditText editTextMessage1 = ViewBindings.findChildViewById(rootView, R.id.editText_message1);
            if (editTextMessage1 == null) {
                id = R.id.editText_message1;
                break missingId;
            }
            EditText editTextMessage2 = ViewBindings.findChildViewById(rootView, R.id.editText_message2);
            if (editTextMessage2 == null) {
                id = R.id.editText_message2;
                break missingId;
            }
            EditText editTextMessage3 = ViewBindings.findChildViewById(rootView, R.id.editText_message3);
            if (editTextMessage3 == null) {
                id = R.id.editText_message3;
                break missingId;
            }
            EditText editTextMessage4 = ViewBindings.findChildViewById(rootView, R.id.editText_message4);
            if (editTextMessage4 == null) {
                id = R.id.editText_message4;
                break missingId;
            }
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
            if (layoutBottom == null) {
                id = R.id.layout_bottom;
                break missingId;
            }
            // layout_description is checked before textView_alertDescription, so a layout missing
            // both reports layout_description.
            LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, R.id.layout_description);
            if (layoutDescription == null) {
                id = R.id.layout_description;
                break missingId;
            }
            TextView textViewAlertDescription = ViewBindings.findChildViewById(rootView, R.id.textView_alertDescription);
            if (textViewAlertDescription == null) {
                id = R.id.textView_alertDescription;
                break missingId;
            }
            TextView textViewPersonalInfoTitle = ViewBindings.findChildViewById(rootView, R.id.textView_personalInfoTitle);
            if (textViewPersonalInfoTitle == null) {
                id = R.id.textView_personalInfoTitle;
                break missingId;
            }
            // The argument order must match the constructor's parameter order. The cast requires
            // the root to be a LinearLayout and throws ClassCastException otherwise.
            return new DialogNewAlertPersonalInfoBinding((LinearLayout) rootView, buttonAlertNo,
                    buttonAlertYes, editTextMessage1, editTextMessage2, editTextMessage3,
                    editTextMessage4, layoutBottom, layoutDescription, textViewAlertDescription,
                    textViewPersonalInfoTitle);
        }
        // getResourceName turns the integer ID into its package:id/name form for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }
}
