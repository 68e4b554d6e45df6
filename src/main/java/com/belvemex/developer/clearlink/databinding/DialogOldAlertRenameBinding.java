/*
 * Binds the dialog_old_alert_rename layout: a PercentRelativeLayout root holding two Buttons, an
 * EditText and a TextView. inflate loads the layout and passes its root to bind. bind finds the
 * four children by ID and either returns a binding whose fields are all set or throws, naming the
 * first ID it could not find.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class DialogOldAlertRenameBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonAlertCancel;

  @NonNull
  public final Button buttonAlertSave;

  /**
   * The EditText is exposed directly, so reading or setting its text goes through this field
   * rather than through any method of the binding.
   */
  @NonNull
  public final EditText editTextRename;

  @NonNull
  public final TextView textViewDeviceName;

  private DialogOldAlertRenameBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonAlertCancel, @NonNull Button buttonAlertSave,
      @NonNull EditText editTextRename, @NonNull TextView textViewDeviceName) {
    this.rootView = rootView;
    this.buttonAlertCancel = buttonAlertCancel;
    this.buttonAlertSave = buttonAlertSave;
    this.editTextRename = editTextRename;
    this.textViewDeviceName = textViewDeviceName;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldAlertRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldAlertRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it hands back the layout root itself, which bind
    // requires. Passing parent still yields fitting layout parameters. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_old_alert_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldAlertRenameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // The order is button_alertCancel, button_alertSave, editText_rename, textView_deviceName. If
    // only textView_deviceName is missing, three lookups succeed and the fourth sets the reported
    // name.
    missingId: {
      id = R.id.button_alertCancel;
      Button buttonAlertCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlertCancel == null) {
        break missingId;
      }

      id = R.id.button_alertSave;
      Button buttonAlertSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlertSave == null) {
        break missingId;
      }

      id = R.id.editText_rename;
      EditText editTextRename = ViewBindings.findChildViewById(rootView, id);
      if (editTextRename == null) {
        break missingId;
      }

      id = R.id.textView_deviceName;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      return new DialogOldAlertRenameBinding((PercentRelativeLayout) rootView, buttonAlertCancel,
          buttonAlertSave, editTextRename, textViewDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
