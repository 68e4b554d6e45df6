/*
 * Binds the dialog_old_alert_greyout layout, which needs only one child,
 * textView_alertDescription, under a PercentRelativeLayout root. inflate reads the layout and
 * passes its root to bind, which returns a binding when that TextView is found and throws
 * otherwise.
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

public final class DialogOldAlertGreyoutBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView textViewAlertDescription;

  private DialogOldAlertGreyoutBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull TextView textViewAlertDescription) {
    this.rootView = rootView;
    this.textViewAlertDescription = textViewAlertDescription;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldAlertGreyoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldAlertGreyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException; false
    // leaves the root detached for the caller.
    View root = inflater.inflate(R.layout.dialog_old_alert_greyout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldAlertGreyoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.textView_alertDescription;
      TextView textViewAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertDescription == null) {
        break missingId;
      }

      // The cast requires the root to be a PercentRelativeLayout; the child lookup does not check
      // the root's type.
      return new DialogOldAlertGreyoutBinding((PercentRelativeLayout) rootView,
          textViewAlertDescription);
    }
    // Reached only by the break above, so id here is always textView_alertDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
