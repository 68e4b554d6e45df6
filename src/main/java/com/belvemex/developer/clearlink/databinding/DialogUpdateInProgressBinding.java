/*
 * Gives typed access to the views of the R.layout.dialog_update_in_progress layout: a LinearLayout
 * root with four text views for percentage, step, error and error message. The inflate overloads
 * inflate the layout and call bind. bind resolves each text view once, and the result keeps them
 * in final fields for its whole life.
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

public final class DialogUpdateInProgressBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns the root without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewPercentage;

  @NonNull
  public final TextView textViewStep;

  @NonNull
  public final TextView textViewUpdateError;

  @NonNull
  public final TextView textViewUpdateErrorMessage;

  /**
   * Private; bind is the only caller, and it has checked all four text views for null first.
   */
  private DialogUpdateInProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewPercentage, @NonNull TextView textViewStep,
      @NonNull TextView textViewUpdateError, @NonNull TextView textViewUpdateErrorMessage) {
    this.rootView = rootView;
    this.textViewPercentage = textViewPercentage;
    this.textViewStep = textViewStep;
    this.textViewUpdateError = textViewUpdateError;
    this.textViewUpdateErrorMessage = textViewUpdateErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added to it after
   * inflation. The inflater is always told not to attach, so this call is the only place where
   * attaching happens.
   */
  @NonNull
  public static DialogUpdateInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without adding it,
    // and leaves attachToParent to decide that.
    View root = inflater.inflate(R.layout.dialog_update_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the return casts it without a check after the four
   * lookups succeed.
   */
  @NonNull
  public static DialogUpdateInProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.textView_percentage;
      TextView textViewPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercentage == null) {
        break missingId;
      }

      id = R.id.textView_step;
      TextView textViewStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewStep == null) {
        break missingId;
      }

      id = R.id.textView_updateError;
      TextView textViewUpdateError = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateError == null) {
        break missingId;
      }

      id = R.id.textView_updateErrorMessage;
      TextView textViewUpdateErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateErrorMessage == null) {
        break missingId;
      }

      return new DialogUpdateInProgressBinding((LinearLayout) rootView, textViewPercentage,
          textViewStep, textViewUpdateError, textViewUpdateErrorMessage);
    }
    // id holds the first lookup that failed, in the order percentage, step, updateError,
    // updateErrorMessage. For example, with only textView_updateErrorMessage missing, that id is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
