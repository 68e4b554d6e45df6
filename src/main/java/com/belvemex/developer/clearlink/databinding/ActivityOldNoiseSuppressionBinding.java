/*
 * Turns the activity_old_noise_suppression layout into one object with a typed field for each
 * required view. inflate loads the layout, attaches it to a parent only when asked, and passes the
 * root to bind. bind searches the root for every required id in a fixed order and either builds
 * the binding or throws a NullPointerException naming the id that was not found. The class holds
 * only the view references set at construction, and they never change afterwards.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

/**
 * Instances come only from bind through the private constructor, so once one exists every field
 * refers to a view that was actually found in the tree.
 */
public final class ActivityOldNoiseSuppressionBinding implements ViewBinding {
  /**
   * The top of the inflated tree; it stays private and is exposed through getRoot, which returns
   * the concrete PercentRelativeLayout type so callers need no cast.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonDefault;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final ImageView imageViewNoiseSuppressionStar;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutNoiseSuppression;

  @NonNull
  public final LinearLayout layoutNoiseSuppressionDescription;

  @NonNull
  public final TextView textViewHigh;

  @NonNull
  public final TextView textViewHighMessage;

  @NonNull
  public final TextView textViewLow;

  @NonNull
  public final TextView textViewLowMessage;

  @NonNull
  public final TextView textViewNoiseSuppression;

  @NonNull
  public final TextView textViewNoiseSuppressionDescription;

  @NonNull
  public final TextView textViewNoiseSuppressionTitle;

  @NonNull
  public final TextView textViewNoiseSuppressionValue;

  @NonNull
  public final TextView textViewStandard;

  @NonNull
  public final TextView textViewStandardMessage;

  /**
   * bind looks this bar up on its own, separately from the wrapper below, so both ids must be in
   * the layout; keeping the bar but dropping the wrapper still makes bind throw.
   */
  @NonNull
  public final VerticalSeekBar verticalSeekBarNoiseSuppression;

  @NonNull
  public final VerticalSeekBarWrapper wrapperNoiseSuppressionContainer;

  /**
   * Stores views that bind has already checked for null and does no lookups of its own; keeping it
   * private leaves bind as the only way to create a binding.
   */
  private ActivityOldNoiseSuppressionBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonDefault, @NonNull Button buttonTitle,
      @NonNull ImageView imageViewNoiseSuppressionStar, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutNoiseSuppression,
      @NonNull LinearLayout layoutNoiseSuppressionDescription, @NonNull TextView textViewHigh,
      @NonNull TextView textViewHighMessage, @NonNull TextView textViewLow,
      @NonNull TextView textViewLowMessage, @NonNull TextView textViewNoiseSuppression,
      @NonNull TextView textViewNoiseSuppressionDescription,
      @NonNull TextView textViewNoiseSuppressionTitle,
      @NonNull TextView textViewNoiseSuppressionValue, @NonNull TextView textViewStandard,
      @NonNull TextView textViewStandardMessage,
      @NonNull VerticalSeekBar verticalSeekBarNoiseSuppression,
      @NonNull VerticalSeekBarWrapper wrapperNoiseSuppressionContainer) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonDefault = buttonDefault;
    this.buttonTitle = buttonTitle;
    this.imageViewNoiseSuppressionStar = imageViewNoiseSuppressionStar;
    this.layoutBottom = layoutBottom;
    this.layoutNoiseSuppression = layoutNoiseSuppression;
    this.layoutNoiseSuppressionDescription = layoutNoiseSuppressionDescription;
    this.textViewHigh = textViewHigh;
    this.textViewHighMessage = textViewHighMessage;
    this.textViewLow = textViewLow;
    this.textViewLowMessage = textViewLowMessage;
    this.textViewNoiseSuppression = textViewNoiseSuppression;
    this.textViewNoiseSuppressionDescription = textViewNoiseSuppressionDescription;
    this.textViewNoiseSuppressionTitle = textViewNoiseSuppressionTitle;
    this.textViewNoiseSuppressionValue = textViewNoiseSuppressionValue;
    this.textViewStandard = textViewStandard;
    this.textViewStandardMessage = textViewStandardMessage;
    this.verticalSeekBarNoiseSuppression = verticalSeekBarNoiseSuppression;
    this.wrapperNoiseSuppressionContainer = wrapperNoiseSuppressionContainer;
  }

  /**
   * Returns the same object on every call; this is the view to pass to setContentView or to add to
   * a container.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityOldNoiseSuppressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldNoiseSuppressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root rather than the
    // parent; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_old_noise_suppression, parent, false);
    // Attaching is done by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when a required view is missing the exception comes while
    // the root is already inside the parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated anywhere, as long as it is a PercentRelativeLayout that holds all 19
   * required ids; a root of another ViewGroup type passes the lookups and then fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityOldNoiseSuppressionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each search, so at any break it already holds the id that failed, and
    // the message needs no extra bookkeeping; the block ends only by return or break.
    missingId: {
      id = R.id.button_back;
      // findChildViewById searches the children of rootView and below, never rootView itself, and
      // returns null for a root that is not a ViewGroup, so such a root is reported as missing
      // button_back; a view with this id but another class fails here with ClassCastException.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_default;
      Button buttonDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonDefault == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.imageView_noiseSuppressionStar;
      ImageView imageViewNoiseSuppressionStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoiseSuppressionStar == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_noiseSuppression;
      RelativeLayout layoutNoiseSuppression = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoiseSuppression == null) {
        break missingId;
      }

      id = R.id.layout_noiseSuppressionDescription;
      LinearLayout layoutNoiseSuppressionDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoiseSuppressionDescription == null) {
        break missingId;
      }

      id = R.id.textView_high;
      TextView textViewHigh = ViewBindings.findChildViewById(rootView, id);
      if (textViewHigh == null) {
        break missingId;
      }

      id = R.id.textView_highMessage;
      TextView textViewHighMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighMessage == null) {
        break missingId;
      }

      id = R.id.textView_low;
      TextView textViewLow = ViewBindings.findChildViewById(rootView, id);
      if (textViewLow == null) {
        break missingId;
      }

      id = R.id.textView_lowMessage;
      TextView textViewLowMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLowMessage == null) {
        break missingId;
      }

      id = R.id.textView_noiseSuppression;
      TextView textViewNoiseSuppression = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoiseSuppression == null) {
        break missingId;
      }

      id = R.id.textView_noiseSuppressionDescription;
      TextView textViewNoiseSuppressionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoiseSuppressionDescription == null) {
        break missingId;
      }

      id = R.id.textView_noiseSuppressionTitle;
      TextView textViewNoiseSuppressionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoiseSuppressionTitle == null) {
        break missingId;
      }

      id = R.id.textView_noiseSuppressionValue;
      TextView textViewNoiseSuppressionValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoiseSuppressionValue == null) {
        break missingId;
      }

      id = R.id.textView_standard;
      TextView textViewStandard = ViewBindings.findChildViewById(rootView, id);
      if (textViewStandard == null) {
        break missingId;
      }

      id = R.id.textView_standardMessage;
      TextView textViewStandardMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewStandardMessage == null) {
        break missingId;
      }

      id = R.id.verticalSeekBar_noiseSuppression;
      VerticalSeekBar verticalSeekBarNoiseSuppression = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBarNoiseSuppression == null) {
        break missingId;
      }

      id = R.id.wrapper_noiseSuppressionContainer;
      VerticalSeekBarWrapper wrapperNoiseSuppressionContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNoiseSuppressionContainer == null) {
        break missingId;
      }

      // Reached only when all 19 lookups have returned a view; the root and the 19 views become
      // the 20 constructor arguments.
      return new ActivityOldNoiseSuppressionBinding((PercentRelativeLayout) rootView, buttonBack,
          buttonDefault, buttonTitle, imageViewNoiseSuppressionStar, layoutBottom,
          layoutNoiseSuppression, layoutNoiseSuppressionDescription, textViewHigh,
          textViewHighMessage, textViewLow, textViewLowMessage, textViewNoiseSuppression,
          textViewNoiseSuppressionDescription, textViewNoiseSuppressionTitle,
          textViewNoiseSuppressionValue, textViewStandard, textViewStandardMessage,
          verticalSeekBarNoiseSuppression, wrapperNoiseSuppressionContainer);
    }
    // Only the first missing view is reported. If several are absent, each one must be restored
    // before the next appears in the message. The name comes from the resource table, for example
    // "com.belvemex.developer.clearlink:id/button_back".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it, and a layout missing a
    // view fails at runtime on the first bind rather than at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
