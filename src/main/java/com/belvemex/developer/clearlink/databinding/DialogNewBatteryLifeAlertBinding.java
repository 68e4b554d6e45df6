/*
 * Inflates the dialog_new_battery_life_alert layout, or wraps a view inflated elsewhere, and keeps
 * direct references to its root LinearLayout and its two TextViews. Both inflate overloads end in
 * bind. bind looks up every required child by ID and either builds the binding or throws, naming
 * the first ID it could not find, so a returned binding never has a null field.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class DialogNewBatteryLifeAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAlertDescription;

  @NonNull
  public final TextView textViewAlertTitle;

  private DialogNewBatteryLifeAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewAlertDescription, @NonNull TextView textViewAlertTitle) {
    this.rootView = rootView;
    this.textViewAlertDescription = textViewAlertDescription;
    this.textViewAlertTitle = textViewAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewBatteryLifeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewBatteryLifeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is the view bind expects. Parent still supplies layout parameters. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_new_battery_life_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewBatteryLifeAlertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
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

      // The cast assumes the layout's outermost element is a LinearLayout; any other root type
      // throws ClassCastException here, even when both TextViews were found.
      return new DialogNewBatteryLifeAlertBinding((LinearLayout) rootView, textViewAlertDescription,
          textViewAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
