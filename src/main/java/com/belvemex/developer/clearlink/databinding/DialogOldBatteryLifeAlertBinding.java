/*
 * Gives typed access to the views of the R.layout.dialog_old_battery_life_alert layout: a
 * PercentRelativeLayout root with a title and a description text view. inflate creates the tree
 * and passes it to bind. bind also accepts a tree inflated elsewhere, and it resolves both text
 * views before it builds the object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class DialogOldBatteryLifeAlertBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView textViewAlertDescription;

  @NonNull
  public final TextView textViewAlertTitle;

  /**
   * Private; instances come only from bind, which has already checked both views for null.
   */
  private DialogOldBatteryLifeAlertBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull TextView textViewAlertDescription, @NonNull TextView textViewAlertTitle) {
    this.rootView = rootView;
    this.textViewAlertDescription = textViewAlertDescription;
    this.textViewAlertTitle = textViewAlertTitle;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldBatteryLifeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws a NullPointerException at addView. The
   * inflater itself never attaches, because false is always passed to it.
   */
  @NonNull
  public static DialogOldBatteryLifeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_old_battery_life_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both children must be present, and rootView must be a PercentRelativeLayout for the cast at
   * the end. Otherwise the call throws instead of returning a partly filled binding.
   */
  @NonNull
  public static DialogOldBatteryLifeAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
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

      return new DialogOldBatteryLifeAlertBinding((PercentRelativeLayout) rootView,
          textViewAlertDescription, textViewAlertTitle);
    }
    // The description is checked first. So when both text views are missing, the exception names
    // textView_alertDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
