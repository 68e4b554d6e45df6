/*
 * Holds typed references into the dialog_old_alert_boolean_report_text layout: a
 * PercentRelativeLayout root, two Buttons, a LinearLayout and two TextViews. Both inflate
 * overloads read the layout and delegate to bind, which finds each child by ID and either returns
 * a complete binding or throws. The fields are final, so each keeps pointing at the same view for
 * the life of the binding.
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

public final class DialogOldAlertBooleanReportTextBinding implements ViewBinding {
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

  private DialogOldAlertBooleanReportTextBinding(@NonNull PercentRelativeLayout rootView,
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
  public static DialogOldAlertBooleanReportTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout_ attributes are dropped. The root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldAlertBooleanReportTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. attachToParent true
    // requires a non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_old_alert_boolean_report_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldAlertBooleanReportTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that failed.
    // For example, a missing layout_bottom leaves id equal to R.id.layout_bottom, and the message
    // carries its resource name.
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

      // The cast needs a PercentRelativeLayout root; a root of another type fails here with
      // ClassCastException after all five lookups succeed.
      return new DialogOldAlertBooleanReportTextBinding((PercentRelativeLayout) rootView,
          buttonAlertNo, buttonAlertYes, layoutBottom, textViewAlertDescription, textViewAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
