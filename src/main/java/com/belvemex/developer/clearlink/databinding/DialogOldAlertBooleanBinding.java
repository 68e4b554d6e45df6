/*
 * Wraps the dialog_old_alert_boolean layout, whose root is a PercentRelativeLayout, and exposes
 * its two Buttons, a LinearLayout and two TextViews as public final fields. inflate builds the
 * view tree and passes its root to bind; bind can also be called directly on a view inflated
 * elsewhere. bind checks all five IDs before calling the constructor, so a binding exists only
 * when every view was found.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class DialogOldAlertBooleanBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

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

  /**
   * Private so that bind is the only way in; it stores references and does no lookups of its own.
   */
  private DialogOldAlertBooleanBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonAlertNo, @NonNull Button buttonAlertYes,
      @NonNull LinearLayout layoutBottom, @NonNull TextView textViewAlertDescription,
      @NonNull TextView textViewAlertTitle) {
    this.rootView = rootView;
    this.buttonAlertNo = buttonAlertNo;
    this.buttonAlertYes = buttonAlertYes;
    this.layoutBottom = layoutBottom;
    this.textViewAlertDescription = textViewAlertDescription;
    this.textViewAlertTitle = textViewAlertTitle;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldAlertBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldAlertBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. Attaching is
    // done separately so the returned view is always the layout root that bind casts, not parent.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_old_alert_boolean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldAlertBooleanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // The five lookups run in a fixed order and stop at the first failure. If button_alertYes is
    // missing, button_alertNo has already been found but textView_alertTitle is never searched,
    // and the message names button_alertYes.
    missingId: {
      id = R.id.button_alertNo;
      Button buttonAlertNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlertNo == null) {
        break missingId;
      }

      id = R.id.button_alertYes;
      Button buttonAlertYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlertYes == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.textView_alertDescription;
      TextView textViewAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertDescription == null) {
        break missingId;
      }

      id = R.id.textView_alertTitle;
      TextView textViewAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a PercentRelativeLayout, even
      // when every child ID was found.
      return new DialogOldAlertBooleanBinding((PercentRelativeLayout) rootView, buttonAlertNo,
          buttonAlertYes, layoutBottom, textViewAlertDescription, textViewAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
