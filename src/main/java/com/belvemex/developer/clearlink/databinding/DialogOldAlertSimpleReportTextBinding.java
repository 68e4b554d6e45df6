/*
 * Gives typed access to the views of the R.layout.dialog_old_alert_simple_report_text layout: a
 * PercentRelativeLayout root and four children, including a "no" button. The inflate overloads
 * create the view tree and hand it to bind. bind is the only place that builds the object, and it
 * fills every field once. After that the fields stay fixed, and getRoot returns the same root that
 * bind received.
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

public final class DialogOldAlertSimpleReportTextBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonAlertNo;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView textViewAlertDescription;

  @NonNull
  public final TextView textViewAlertTitle;

  /**
   * Only bind calls this, and only after all four lookups have found their views, so no field is
   * ever null.
   */
  private DialogOldAlertSimpleReportTextBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonAlertNo, @NonNull LinearLayout layoutBottom,
      @NonNull TextView textViewAlertDescription, @NonNull TextView textViewAlertTitle) {
    this.rootView = rootView;
    this.buttonAlertNo = buttonAlertNo;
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
  public static DialogOldAlertSimpleReportTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated without being attached. When attachToParent is true, the root is
   * then added to parent by hand, so parent must not be null in that case.
   */
  @NonNull
  public static DialogOldAlertSimpleReportTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for the root. The false flag
    // leaves the adding of the root to the explicit addView call below.
    View root = inflater.inflate(R.layout.dialog_old_alert_simple_report_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. It is cast to PercentRelativeLayout at the end, so any
   * other root type fails with a ClassCastException after the lookups succeed.
   */
  @NonNull
  public static DialogOldAlertSimpleReportTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_alertNo;
      Button buttonAlertNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlertNo == null) {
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

      return new DialogOldAlertSimpleReportTextBinding((PercentRelativeLayout) rootView,
          buttonAlertNo, layoutBottom, textViewAlertDescription, textViewAlertTitle);
    }
    // id still holds the resource that was being looked up when the block was left. The resource
    // name is added to the message so a mismatched layout can be traced. For example, a layout
    // missing only textView_alertTitle produces an error that names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
