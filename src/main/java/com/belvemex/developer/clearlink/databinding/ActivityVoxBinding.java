/*
 * Holds typed references to the views of the activity_vox layout, whose root is a
 * PercentRelativeLayout. inflate builds the tree without attaching it, adds it to a parent if
 * asked, and hands the root to bind. bind looks up seventeen required children by id in a fixed
 * order and throws on the first one that is absent. Otherwise it builds the object through the
 * private constructor. The object only stores these references, which callers reach through
 * getRoot and the public fields.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityVoxBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to PercentRelativeLayout, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonDefault;

  @NonNull
  public final Button buttonTitle;

  /**
   * Container views are bound as their concrete layout classes so callers can use LinearLayout or
   * RelativeLayout methods directly; changing a container's class in the layout makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutVox;

  @NonNull
  public final LinearLayout layoutVoxDescription;

  @NonNull
  public final TextView textViewHigh;

  @NonNull
  public final TextView textViewHighMessage;

  @NonNull
  public final TextView textViewLow;

  @NonNull
  public final TextView textViewLowMessage;

  @NonNull
  public final TextView textViewStandard;

  @NonNull
  public final TextView textViewVox;

  @NonNull
  public final TextView textViewVox2;

  @NonNull
  public final TextView textViewVoxDescription;

  @NonNull
  public final TextView textViewVoxValue;

  /**
   * The seek bar and its wrapper are separate required lookups, each under its own id, so both
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final VerticalSeekBar verticalSeekBarVox;

  @NonNull
  public final VerticalSeekBarWrapper wrapperVoxContainer;

  /**
   * Only bind calls this, with every argument already checked non-null. Twelve parameters are
   * Buttons or TextViews, so the argument order in bind must follow this list exactly, or views
   * would land in the wrong fields without any compile error.
   */
  private ActivityVoxBinding(@NonNull PercentRelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonDefault, @NonNull Button buttonTitle,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutVox,
      @NonNull LinearLayout layoutVoxDescription, @NonNull TextView textViewHigh,
      @NonNull TextView textViewHighMessage, @NonNull TextView textViewLow,
      @NonNull TextView textViewLowMessage, @NonNull TextView textViewStandard,
      @NonNull TextView textViewVox, @NonNull TextView textViewVox2,
      @NonNull TextView textViewVoxDescription, @NonNull TextView textViewVoxValue,
      @NonNull VerticalSeekBar verticalSeekBarVox,
      @NonNull VerticalSeekBarWrapper wrapperVoxContainer) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonDefault = buttonDefault;
    this.buttonTitle = buttonTitle;
    this.layoutBottom = layoutBottom;
    this.layoutVox = layoutVox;
    this.layoutVoxDescription = layoutVoxDescription;
    this.textViewHigh = textViewHigh;
    this.textViewHighMessage = textViewHighMessage;
    this.textViewLow = textViewLow;
    this.textViewLowMessage = textViewLowMessage;
    this.textViewStandard = textViewStandard;
    this.textViewVox = textViewVox;
    this.textViewVox2 = textViewVox2;
    this.textViewVoxDescription = textViewVoxDescription;
    this.textViewVoxValue = textViewVoxValue;
    this.verticalSeekBarVox = verticalSeekBarVox;
    this.wrapperVoxContainer = wrapperVoxContainer;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    // Returns the root bind received, not a copy, so adding it to a container or setting it as
    // content shows the views these fields point to.
    return rootView;
  }

  @NonNull
  public static ActivityVoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params; suited to setting it
    // as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root itself, not the parent, which is what bind
    // must receive; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_vox, parent, false);
    // A true attachToParent needs a non-null parent, since the root is then passed to
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks out of this block, so the throw below runs only for a missing view.
    // Lookups follow name order: if textView_high and textView_low were both missing,
    // textView_high is checked first and its name is the one reported.
    missingId: {
      id = R.id.button_back;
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_vox;
      RelativeLayout layoutVox = ViewBindings.findChildViewById(rootView, id);
      if (layoutVox == null) {
        break missingId;
      }

      id = R.id.layout_voxDescription;
      LinearLayout layoutVoxDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoxDescription == null) {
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

      id = R.id.textView_standard;
      TextView textViewStandard = ViewBindings.findChildViewById(rootView, id);
      if (textViewStandard == null) {
        break missingId;
      }

      id = R.id.textView_vox;
      TextView textViewVox = ViewBindings.findChildViewById(rootView, id);
      if (textViewVox == null) {
        break missingId;
      }

      id = R.id.textView_vox2;
      TextView textViewVox2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewVox2 == null) {
        break missingId;
      }

      id = R.id.textView_voxDescription;
      TextView textViewVoxDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVoxDescription == null) {
        break missingId;
      }

      id = R.id.textView_voxValue;
      TextView textViewVoxValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewVoxValue == null) {
        break missingId;
      }

      id = R.id.verticalSeekBar_vox;
      VerticalSeekBar verticalSeekBarVox = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBarVox == null) {
        break missingId;
      }

      id = R.id.wrapper_voxContainer;
      VerticalSeekBarWrapper wrapperVoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapperVoxContainer == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; only the cast of the root to PercentRelativeLayout
      // can still throw.
      return new ActivityVoxBinding((PercentRelativeLayout) rootView, buttonBack, buttonDefault,
          buttonTitle, layoutBottom, layoutVox, layoutVoxDescription, textViewHigh,
          textViewHighMessage, textViewLow, textViewLowMessage, textViewStandard, textViewVox,
          textViewVox2, textViewVoxDescription, textViewVoxValue, verticalSeekBarVox,
          wrapperVoxContainer);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception names the
    // missing view, for example an entry such as textView_vox2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
