/*
 * Binds the dialog_old_alert_personal_info layout, giving typed access to its two Buttons, four
 * EditTexts, three LinearLayouts and two TextViews under a PercentRelativeLayout root. inflate
 * loads the layout and calls bind, which resolves all eleven child IDs in a fixed order. The
 * binding is constructed only when every one is found. Any missing ID stops the lookups and raises
 * a NullPointerException naming it, so callers can use the EditTexts through the fields without
 * null checks.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class DialogOldAlertPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonAlertCancel;

  @NonNull
  public final Button buttonAlertSave;

  /**
   * The four message EditTexts are separate fields, each tied to its own ID from editText_message1
   * to editText_message4; bind finds them in that numeric order.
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
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textViewAlertDescription;

  @NonNull
  public final TextView textViewPersonalInfoTitle;

  /**
   * Takes twelve views in the same order bind finds them. Since several share a type, swapping two
   * arguments of the same type would still compile but would attach fields to the wrong views.
   */
  private DialogOldAlertPersonalInfoBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonAlertCancel, @NonNull Button buttonAlertSave,
      @NonNull EditText editTextMessage1, @NonNull EditText editTextMessage2,
      @NonNull EditText editTextMessage3, @NonNull EditText editTextMessage4,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textViewAlertDescription,
      @NonNull TextView textViewPersonalInfoTitle) {
    this.rootView = rootView;
    this.buttonAlertCancel = buttonAlertCancel;
    this.buttonAlertSave = buttonAlertSave;
    this.editTextMessage1 = editTextMessage1;
    this.editTextMessage2 = editTextMessage2;
    this.editTextMessage3 = editTextMessage3;
    this.editTextMessage4 = editTextMessage4;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.textViewAlertDescription = textViewAlertDescription;
    this.textViewPersonalInfoTitle = textViewPersonalInfoTitle;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldAlertPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldAlertPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root rather than parent,
    // which bind then casts. parent only contributes layout parameters here, and must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_old_alert_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldAlertPersonalInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // With eleven lookups, the reported ID is the earliest missing one in this order. If
    // editText_message3 and textView_personalInfoTitle are both absent, five lookups run,
    // editText_message3 is reported, and the title is never searched.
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

      id = R.id.editText_message1;
      EditText editTextMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage1 == null) {
        break missingId;
      }

      id = R.id.editText_message2;
      EditText editTextMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage2 == null) {
        break missingId;
      }

      id = R.id.editText_message3;
      EditText editTextMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage3 == null) {
        break missingId;
      }

      id = R.id.editText_message4;
      EditText editTextMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage4 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textView_alertDescription;
      TextView textViewAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertDescription == null) {
        break missingId;
      }

      id = R.id.textView_personalInfoTitle;
      TextView textViewPersonalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInfoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a PercentRelativeLayout, even after
      // all eleven children were found.
      return new DialogOldAlertPersonalInfoBinding((PercentRelativeLayout) rootView,
          buttonAlertCancel, buttonAlertSave, editTextMessage1, editTextMessage2, editTextMessage3,
          editTextMessage4, layoutBottom, layoutContent, layoutTitle, textViewAlertDescription,
          textViewPersonalInfoTitle);
    }
    // getResourceName converts the stored numeric ID into its package:type/entry name for the
    // message. It throws Resources.NotFoundException instead if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
