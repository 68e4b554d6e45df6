/*
 * Binds the dialog_new_alert_success layout, a RelativeLayout root with one required button,
 * button_alertDescription. Its shape matches DialogNewAlertFailBinding apart from the layout it
 * inflates. Both inflate overloads route through bind, which returns the binding or throws a
 * NullPointerException naming the missing button.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * View binding helper for {@code dialog_new_alert_success.xml}.
 */
public final class DialogNewAlertSuccessBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonAlertDescription;

    private DialogNewAlertSuccessBinding(@NonNull RelativeLayout rootView,
                                         @NonNull Button buttonAlertDescription) {
        this.rootView = rootView;
        this.buttonAlertDescription = buttonAlertDescription;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewAlertSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewAlertSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root even when a parent is given,
        // so bind receives it. attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.dialog_new_alert_success, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogNewAlertSuccessBinding bind(@NonNull View rootView) {
        Button buttonAlertDescription = ViewBindings.findChildViewById(rootView, R.id.button_alertDescription);
        // A null lookup means no view under rootView carries this ID; the resource name in the
        // message identifies it.
        if (buttonAlertDescription == null) {
            String missingName = rootView.getResources().getResourceName(R.id.button_alertDescription);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The root must be a RelativeLayout; the cast throws ClassCastException otherwise.
        return new DialogNewAlertSuccessBinding((RelativeLayout) rootView, buttonAlertDescription);
    }
}
