/*
 * Binds the dialog_new_alert_fail layout, a RelativeLayout root with one required button,
 * button_alertDescription. The inflate overloads inflate the layout detached and pass its root to
 * bind. bind either returns the binding or throws a NullPointerException naming the missing
 * button's resource.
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
 * View binding helper for {@code dialog_new_alert_fail.xml}.
 */
public final class DialogNewAlertFailBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonAlertDescription;

    private DialogNewAlertFailBinding(@NonNull RelativeLayout rootView,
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
    public static DialogNewAlertFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewAlertFailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing the parent with attachToRoot false supplies layout parameters while keeping the
        // inflated root as the return value. attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.dialog_new_alert_fail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogNewAlertFailBinding bind(@NonNull View rootView) {
        // A null lookup means the view tree lacks button_alertDescription. The exception message
        // gives its full resource name instead of the raw integer ID.
        Button buttonAlertDescription = ViewBindings.findChildViewById(rootView, R.id.button_alertDescription);
        if (buttonAlertDescription == null) {
            String missingName = rootView.getResources().getResourceName(R.id.button_alertDescription);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The root must be a RelativeLayout; any other type makes the cast throw
        // ClassCastException.
        return new DialogNewAlertFailBinding((RelativeLayout) rootView, buttonAlertDescription);
    }
}
