/*
 * Gives typed access to the views of the R.layout.dialog_old_alert_simple layout: its
 * PercentRelativeLayout root and four children, held in final fields. Both inflate overloads end
 * in bind, and bind can also be called on its own for a tree that was inflated elsewhere. bind
 * looks up each child once, so the fields never change after the object is built.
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

public final class DialogOldAlertSimpleBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonAlertYes;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView textViewAlertDescription;

  @NonNull
  public final TextView textViewAlertTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already found to be non-null.
   */
  private DialogOldAlertSimpleBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonAlertYes, @NonNull LinearLayout layoutBottom,
      @NonNull TextView textViewAlertDescription, @NonNull TextView textViewAlertTitle) {
    this.rootView = rootView;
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
  public static DialogOldAlertSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With parent null and attachToParent false this is the same as the one-argument overload.
   */
  @NonNull
  public static DialogOldAlertSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it.
    // False keeps the inflater from attaching the root, so attaching happens in one place below.
    View root = inflater.inflate(R.layout.dialog_old_alert_simple, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's PercentRelativeLayout root, because it is cast without a check
   * once all four children are found.
   */
  @NonNull
  public static DialogOldAlertSimpleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      return new DialogOldAlertSimpleBinding((PercentRelativeLayout) rootView, buttonAlertYes,
          layoutBottom, textViewAlertDescription, textViewAlertTitle);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if both
    // text views are missing, the description id is reported, because it is checked before the
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
