/*
 * Gives typed access to the views of the R.layout.dialog_old_connect layout: a
 * PercentRelativeLayout root, three buttons, two linear layouts and a title text view. Both
 * inflate overloads inflate the layout and then call bind. bind looks up the six children in the
 * same order as the fields and builds the object only when all of them are found. The fields are
 * final, so the same view objects serve the binding for its whole life.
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

public final class DialogOldConnectBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonAlertYes;

  @NonNull
  public final Button buttonAmpSeries4;

  @NonNull
  public final Button buttonAmpSeries5;

  @NonNull
  public final LinearLayout layoutAlertDescription;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView textViewAlertTitle;

  /**
   * Only bind calls this, and each argument has already passed a null check there.
   */
  private DialogOldConnectBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonAlertYes, @NonNull Button buttonAmpSeries4,
      @NonNull Button buttonAmpSeries5, @NonNull LinearLayout layoutAlertDescription,
      @NonNull LinearLayout layoutBottom, @NonNull TextView textViewAlertTitle) {
    this.rootView = rootView;
    this.buttonAlertYes = buttonAlertYes;
    this.buttonAmpSeries4 = buttonAmpSeries4;
    this.buttonAmpSeries5 = buttonAmpSeries5;
    this.layoutAlertDescription = layoutAlertDescription;
    this.layoutBottom = layoutBottom;
    this.textViewAlertTitle = textViewAlertTitle;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but never attached by the inflater. When attachToParent is
   * true, addView attaches it here, and a null parent then throws.
   */
  @NonNull
  public static DialogOldConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root layout params suited to parent
    // without adding it. That way attachToParent alone decides whether the root is added.
    View root = inflater.inflate(R.layout.dialog_old_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order button_alertYes, button_ampSeries4, button_ampSeries5,
   * layout_alertDescription, layout_bottom, textView_alertTitle. rootView must also be a
   * PercentRelativeLayout, because of the unchecked cast in the return.
   */
  @NonNull
  public static DialogOldConnectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_alertYes;
      Button buttonAlertYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlertYes == null) {
        break missingId;
      }

      id = R.id.button_ampSeries4;
      Button buttonAmpSeries4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAmpSeries4 == null) {
        break missingId;
      }

      id = R.id.button_ampSeries5;
      Button buttonAmpSeries5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAmpSeries5 == null) {
        break missingId;
      }

      id = R.id.layout_alertDescription;
      LinearLayout layoutAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertDescription == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.textView_alertTitle;
      TextView textViewAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertTitle == null) {
        break missingId;
      }

      // All six lookups succeeded at this point, so every field of the new binding is non-null.
      return new DialogOldConnectBinding((PercentRelativeLayout) rootView, buttonAlertYes,
          buttonAmpSeries4, buttonAmpSeries5, layoutAlertDescription, layoutBottom,
          textViewAlertTitle);
    }
    // id names the first failed lookup in the order above. For example, if layout_bottom and
    // textView_alertTitle are both missing, layout_bottom is reported and the title is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
