/*
 * Binds the dialog_new_connect layout. inflate creates the view tree, and bind resolves three
 * Buttons, two nested LinearLayouts and a title TextView by ID before handing them to the private
 * constructor. Callers reach the views through the public final fields, which never change after
 * construction. A binding is produced only when all six IDs resolve.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class DialogNewConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private DialogNewConnectBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAlertYes,
      @NonNull Button buttonAmpSeries4, @NonNull Button buttonAmpSeries5,
      @NonNull LinearLayout layoutAlertDescription, @NonNull LinearLayout layoutBottom,
      @NonNull TextView textViewAlertTitle) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is the layout root, not parent.
    // Passing parent still lets the inflater build the root's layout parameters. A null parent
    // together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_new_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewConnectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups run in the listed order and id always holds the last one tried, so the exception
    // names the first missing view. For example, if button_ampSeries4 and layout_bottom are both
    // absent, the block stops at button_ampSeries4 and only that name is reported.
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

      return new DialogNewConnectBinding((LinearLayout) rootView, buttonAlertYes, buttonAmpSeries4,
          buttonAmpSeries5, layoutAlertDescription, layoutBottom, textViewAlertTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException instead if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
