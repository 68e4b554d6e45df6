/*
 * Binds the dialog_new_alert_rename layout. Its LinearLayout root holds a textView_deviceName text
 * view, an editText_rename field, no and yes buttons, and a layout_bottom container. The inflate
 * overloads inflate the layout and pass its root to bind, which can also take a view tree inflated
 * elsewhere. bind resolves all five children before constructing the binding, so the public fields
 * are never null. It throws a NullPointerException naming the first ID it cannot find.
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
 * Fields are final and assigned once by the private constructor, so a binding refers to the same
 * view instances for its whole lifetime.
 */
public final class DialogNewAlertRenameBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonAlertNo;

    @NonNull
    public final Button buttonAlertYes;

    @NonNull
    public final EditText editTextRename;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final TextView textViewDeviceName;

    private DialogNewAlertRenameBinding(@NonNull LinearLayout rootView,
                                        @NonNull Button buttonAlertNo,
                                        @NonNull Button buttonAlertYes,
                                        @NonNull EditText editTextRename,
                                        @NonNull LinearLayout layoutBottom,
                                        @NonNull TextView textViewDeviceName) {
        this.rootView = rootView;
        this.buttonAlertNo = buttonAlertNo;
        this.buttonAlertYes = buttonAlertYes;
        this.editTextRename = editTextRename;
        this.layoutBottom = layoutBottom;
        this.textViewDeviceName = textViewDeviceName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewAlertRenameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewAlertRenameBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root. A true attachToParent adds it
        // to parent afterwards and needs parent to be non-null.
        View view = inflater.inflate(R.layout.dialog_new_alert_rename, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogNewAlertRenameBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, button_alertNo first and textView_deviceName last; the first
        // null stores its ID and breaks to the throw. A layout lacking both editText_rename and
        // textView_deviceName therefore reports editText_rename.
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
            EditText editTextRename = ViewBindings.findChildViewById(rootView, R.id.editText_rename);
            if (editTextRename == null) {
                id = R.id.editText_rename;
                break missingId;
            }
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
            if (layoutBottom == null) {
                id = R.id.layout_bottom;
                break missingId;
            }
            TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, R.id.textView_deviceName);
            if (textViewDeviceName == null) {
                id = R.id.textView_deviceName;
                break missingId;
            }
            // The root cast throws ClassCastException if the view passed to bind is not a
            // LinearLayout.
            return new DialogNewAlertRenameBinding((LinearLayout) rootView, buttonAlertNo,
                    buttonAlertYes, editTextRename, layoutBottom, textViewDeviceName);
        }
        // Only reached through a break, so id names the first missing view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }
}
