/*
 * Binds the activity_old_music_fading layout, whose PercentRelativeLayout root holds nineteen
 * required views, among them a VerticalSeekBar and its VerticalSeekBarWrapper. A binding comes
 * from the inflate methods, which end in bind, or from passing an existing tree to bind. bind
 * resolves the IDs one after another and keeps the current ID, so on the first miss it can throw
 * with that ID's resource name. A successful bind yields a binding whose fields are all non-null
 * and final, fixed to the views of that one tree.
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
 * Instances are immutable: every view reference is final and set once, so rebinding after the
 * layout is inflated again requires a new binding.
 */
public final class ActivityOldMusicFadingBinding implements ViewBinding {
  /**
   * Private and typed as PercentRelativeLayout, so getRoot can override the ViewBinding method
   * with that narrower return type.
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
  public final ImageView imageViewMusicFadingStar;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutMusicFading;

  @NonNull
  public final LinearLayout layoutMusicFadingDescription;

  @NonNull
  public final TextView textViewHigh;

  @NonNull
  public final TextView textViewHighMessage;

  @NonNull
  public final TextView textViewLow;

  @NonNull
  public final TextView textViewLowMessage;

  @NonNull
  public final TextView textViewMusicFading;

  @NonNull
  public final TextView textViewMusicFadingDescription;

  @NonNull
  public final TextView textViewMusicFadingTitle;

  @NonNull
  public final TextView textViewMusicFadingValue;

  @NonNull
  public final TextView textViewStandard;

  @NonNull
  public final TextView textViewStandardMessage;

  /**
   * The seek bar and its wrapper are separate fields, each found independently by its own ID
   * beneath the root, so code can reach the bar without going through the wrapper.
   */
  @NonNull
  public final VerticalSeekBar verticalSeekBarMusicFading;

  @NonNull
  public final VerticalSeekBarWrapper wrapperMusicFadingContainer;

  /**
   * Private; bind is the only caller and supplies all nineteen references only after each has
   * passed its null check.
   */
  private ActivityOldMusicFadingBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonDefault, @NonNull Button buttonTitle,
      @NonNull ImageView imageViewMusicFadingStar, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutMusicFading, @NonNull LinearLayout layoutMusicFadingDescription,
      @NonNull TextView textViewHigh, @NonNull TextView textViewHighMessage,
      @NonNull TextView textViewLow, @NonNull TextView textViewLowMessage,
      @NonNull TextView textViewMusicFading, @NonNull TextView textViewMusicFadingDescription,
      @NonNull TextView textViewMusicFadingTitle, @NonNull TextView textViewMusicFadingValue,
      @NonNull TextView textViewStandard, @NonNull TextView textViewStandardMessage,
      @NonNull VerticalSeekBar verticalSeekBarMusicFading,
      @NonNull VerticalSeekBarWrapper wrapperMusicFadingContainer) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonDefault = buttonDefault;
    this.buttonTitle = buttonTitle;
    this.imageViewMusicFadingStar = imageViewMusicFadingStar;
    this.layoutBottom = layoutBottom;
    this.layoutMusicFading = layoutMusicFading;
    this.layoutMusicFadingDescription = layoutMusicFadingDescription;
    this.textViewHigh = textViewHigh;
    this.textViewHighMessage = textViewHighMessage;
    this.textViewLow = textViewLow;
    this.textViewLowMessage = textViewLowMessage;
    this.textViewMusicFading = textViewMusicFading;
    this.textViewMusicFadingDescription = textViewMusicFadingDescription;
    this.textViewMusicFadingTitle = textViewMusicFadingTitle;
    this.textViewMusicFadingValue = textViewMusicFadingValue;
    this.textViewStandard = textViewStandard;
    this.textViewStandardMessage = textViewStandardMessage;
    this.verticalSeekBarMusicFading = verticalSeekBarMusicFading;
    this.wrapperMusicFadingContainer = wrapperMusicFadingContainer;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflated root has no parent layout params until
   * it is placed somewhere.
   */
  @NonNull
  public static ActivityOldMusicFadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldMusicFadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; attachToRoot stays false
    // here and attaching is handled just below.
    View root = inflater.inflate(R.layout.activity_old_music_fading, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants end in bind, so any required view missing from the layout throws
    // immediately at inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityOldMusicFadingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so at the throw it still carries the ID of the view that was
    // not found.
    int id;
    // The labeled block is the single failure exit: a null result breaks out to the throw, and
    // success returns from inside. For example, if textView_lowMessage is absent, the first ten
    // lookups succeed, id becomes R.id.textView_lowMessage, the break fires, and the remaining
    // eight IDs are never checked, so the message names only that view.
    missingId: {
      id = R.id.button_back;
      // findChildViewById searches beneath rootView and returns null rather than throwing when
      // nothing carries the ID.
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

      id = R.id.imageView_musicFadingStar;
      ImageView imageViewMusicFadingStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMusicFadingStar == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_musicFading;
      RelativeLayout layoutMusicFading = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicFading == null) {
        break missingId;
      }

      id = R.id.layout_musicFadingDescription;
      LinearLayout layoutMusicFadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicFadingDescription == null) {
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

      id = R.id.textView_musicFading;
      TextView textViewMusicFading = ViewBindings.findChildViewById(rootView, id);
      if (textViewMusicFading == null) {
        break missingId;
      }

      id = R.id.textView_musicFadingDescription;
      TextView textViewMusicFadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewMusicFadingDescription == null) {
        break missingId;
      }

      id = R.id.textView_musicFadingTitle;
      TextView textViewMusicFadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMusicFadingTitle == null) {
        break missingId;
      }

      id = R.id.textView_musicFadingValue;
      TextView textViewMusicFadingValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewMusicFadingValue == null) {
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

      id = R.id.verticalSeekBar_musicFading;
      VerticalSeekBar verticalSeekBarMusicFading = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBarMusicFading == null) {
        break missingId;
      }

      // A layout that keeps the bar but drops the wrapper still fails here, and the message names
      // the wrapper's ID even though the bar was found.
      id = R.id.wrapper_musicFadingContainer;
      VerticalSeekBarWrapper wrapperMusicFadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapperMusicFadingContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a PercentRelativeLayout, for example
      // when bind is handed a nested view rather than the layout root, even though all children
      // were found.
      return new ActivityOldMusicFadingBinding((PercentRelativeLayout) rootView, buttonBack,
          buttonDefault, buttonTitle, imageViewMusicFadingStar, layoutBottom, layoutMusicFading,
          layoutMusicFadingDescription, textViewHigh, textViewHighMessage, textViewLow,
          textViewLowMessage, textViewMusicFading, textViewMusicFadingDescription,
          textViewMusicFadingTitle, textViewMusicFadingValue, textViewStandard,
          textViewStandardMessage, verticalSeekBarMusicFading, wrapperMusicFadingContainer);
    }
    // Turns the failing numeric ID into its full resource name so the exception text identifies
    // the view; the local's name does not clash with the label, since Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
