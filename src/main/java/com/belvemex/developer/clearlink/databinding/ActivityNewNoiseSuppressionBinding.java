/*
 * Ties the twenty views of the activity_new_noise_suppression layout to typed fields: seven
 * buttons, one image view, two linear layouts, two relative layouts and eight text views. Either
 * inflate method builds the tree from that layout and passes its root to bind, which looks up each
 * view by id in the same order as the fields and, once all are found, calls the private
 * constructor. The first id that matches no view stops binding with an exception, so any binding
 * that is returned has all twenty fields filled. Several field names match those of the
 * mute-microphone binding, but each binding searches only the tree it is given.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewNoiseSuppressionBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this same object that bind received, and it must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonSubTitle;

  /**
   * Like every other view here this button is required; the binding sets no listeners on it or on
   * buttonSuppressionMinus, so any behaviour comes from the caller.
   */
  @NonNull
  public final Button buttonSuppressionAdd;

  @NonNull
  public final Button buttonSuppressionMinus;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final ImageView imageViewSuppression;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutSwitch;

  /**
   * Each of the eight TextView fields from here down is required, so removing any of them from the
   * layout makes bind throw for that id.
   */
  @NonNull
  public final TextView textViewSuppressionHighDescription;

  @NonNull
  public final TextView textViewSuppressionHighTitle;

  @NonNull
  public final TextView textViewSuppressionLowDescription;

  @NonNull
  public final TextView textViewSuppressionLowTitle;

  @NonNull
  public final TextView textViewSuppressionStandard;

  @NonNull
  public final TextView textViewSuppressionStandardDescription;

  @NonNull
  public final TextView textViewSuppressionStandardTitle;

  @NonNull
  public final TextView textViewSuppressionTitle;

  /**
   * Takes the root plus twenty views in field order and assigns each once. Adding a view means a
   * new field, a parameter here, a lookup in bind and an argument in the call at its end, all kept
   * in the same order.
   */
  private ActivityNewNoiseSuppressionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonConfigureSwitch,
      @NonNull Button buttonReset, @NonNull Button buttonSubTitle,
      @NonNull Button buttonSuppressionAdd, @NonNull Button buttonSuppressionMinus,
      @NonNull Button buttonTitle, @NonNull ImageView imageViewSuppression,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch,
      @NonNull TextView textViewSuppressionHighDescription,
      @NonNull TextView textViewSuppressionHighTitle,
      @NonNull TextView textViewSuppressionLowDescription,
      @NonNull TextView textViewSuppressionLowTitle, @NonNull TextView textViewSuppressionStandard,
      @NonNull TextView textViewSuppressionStandardDescription,
      @NonNull TextView textViewSuppressionStandardTitle, @NonNull TextView textViewSuppressionTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonReset = buttonReset;
    this.buttonSubTitle = buttonSubTitle;
    this.buttonSuppressionAdd = buttonSuppressionAdd;
    this.buttonSuppressionMinus = buttonSuppressionMinus;
    this.buttonTitle = buttonTitle;
    this.imageViewSuppression = imageViewSuppression;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
    this.textViewSuppressionHighDescription = textViewSuppressionHighDescription;
    this.textViewSuppressionHighTitle = textViewSuppressionHighTitle;
    this.textViewSuppressionLowDescription = textViewSuppressionLowDescription;
    this.textViewSuppressionLowTitle = textViewSuppressionLowTitle;
    this.textViewSuppressionStandard = textViewSuppressionStandard;
    this.textViewSuppressionStandardDescription = textViewSuppressionStandardDescription;
    this.textViewSuppressionStandardTitle = textViewSuppressionStandardTitle;
    this.textViewSuppressionTitle = textViewSuppressionTitle;
  }

  /**
   * Returns RelativeLayout, narrower than the View type the ViewBinding interface declares, so
   * callers can use RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewNoiseSuppressionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewNoiseSuppressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attach is forced to false, so the inflater can create layout params
    // suited to parent without adding the view; the addView below does the attaching when asked.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_new_noise_suppression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so in the attach case a missing view throws when the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewNoiseSuppressionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the layout lacks textView_suppressionStandard, the first sixteen lookups
    // succeed, id ends as R.id.textView_suppressionStandard, and the last three are never tried.
    // When several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_configureSwitch;
      Button buttonConfigureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigureSwitch == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_subTitle;
      Button buttonSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubTitle == null) {
        break missingId;
      }

      id = R.id.button_suppressionAdd;
      Button buttonSuppressionAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuppressionAdd == null) {
        break missingId;
      }

      id = R.id.button_suppressionMinus;
      Button buttonSuppressionMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuppressionMinus == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.imageView_suppression;
      ImageView imageViewSuppression = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSuppression == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.textView_suppressionHighDescription;
      TextView textViewSuppressionHighDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuppressionHighDescription == null) {
        break missingId;
      }

      id = R.id.textView_suppressionHighTitle;
      TextView textViewSuppressionHighTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuppressionHighTitle == null) {
        break missingId;
      }

      id = R.id.textView_suppressionLowDescription;
      TextView textViewSuppressionLowDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuppressionLowDescription == null) {
        break missingId;
      }

      id = R.id.textView_suppressionLowTitle;
      TextView textViewSuppressionLowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuppressionLowTitle == null) {
        break missingId;
      }

      id = R.id.textView_suppressionStandard;
      TextView textViewSuppressionStandard = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuppressionStandard == null) {
        break missingId;
      }

      id = R.id.textView_suppressionStandardDescription;
      TextView textViewSuppressionStandardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuppressionStandardDescription == null) {
        break missingId;
      }

      id = R.id.textView_suppressionStandardTitle;
      TextView textViewSuppressionStandardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuppressionStandardTitle == null) {
        break missingId;
      }

      id = R.id.textView_suppressionTitle;
      TextView textViewSuppressionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuppressionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, and only after
      // all twenty lookups have passed.
      return new ActivityNewNoiseSuppressionBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonReset, buttonSubTitle, buttonSuppressionAdd,
          buttonSuppressionMinus, buttonTitle, imageViewSuppression, layoutBottom, layoutContent,
          layoutHeader, layoutSwitch, textViewSuppressionHighDescription,
          textViewSuppressionHighTitle, textViewSuppressionLowDescription,
          textViewSuppressionLowTitle, textViewSuppressionStandard,
          textViewSuppressionStandardDescription, textViewSuppressionStandardTitle,
          textViewSuppressionTitle);
    }
    // This turns the integer id into its resource name, e.g.
    // "com.belvemex.developer.clearlink:id/button_reset", so the message names the view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // With the missing standard text view from the example above, the message reads "Missing
    // required view with ID: com.belvemex.developer.clearlink:id/textView_suppressionStandard".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
