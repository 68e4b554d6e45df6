/*
 * Holds a reference to every view in the activity_old_equalizer layout so callers can reach them
 * without repeated id lookups. A caller either passes a LayoutInflater to inflate, which builds
 * the view tree and hands it to bind, or passes an already-built tree to bind directly. bind
 * resolves all 31 ids in a fixed order and throws a NullPointerException naming the first id that
 * is absent. Otherwise it passes every view to the private constructor. Every field is final and
 * set once, so the references never change after construction, and getRoot exposes the top
 * PercentRelativeLayout.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
 * Implements ViewBinding so that code written against that interface can get the root view through
 * getRoot without knowing the concrete layout.
 */
public final class ActivityOldEqualizerBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; the only way out is getRoot, which returns it already typed
   * as PercentRelativeLayout rather than plain View.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Each public view field is non-null by construction, because bind calls the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonDefault;

  @NonNull
  public final Button buttonTitle;

  /**
   * The star images, and the title, value and slider views further down, come in bass, mid and
   * treble sets that share a naming pattern. bind looks each one up on its own, so every member of
   * every set needs its id in the layout.
   */
  @NonNull
  public final ImageView imageViewBassStar;

  @NonNull
  public final ImageView imageViewMidStar;

  @NonNull
  public final ImageView imageViewTrebleStar;

  /**
   * Container views are bound like any other. A missing container id fails bind even if the views
   * inside it are present.
   */
  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutEqualizerDescription;

  /**
   * A plain android.widget.SeekBar, while the three band sliders below are VerticalSeekBar
   * instances.
   */
  @NonNull
  public final SeekBar seekBarBalance;

  /**
   * Text views come in Title/Value pairs for bass, mid, treble, left and right, plus the
   * standalone Balance, Bass, Mid, Treble and Message labels. Each one is a separate required id.
   */
  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final TextView textViewBass;

  @NonNull
  public final TextView textViewBassTitle;

  @NonNull
  public final TextView textViewBassValue;

  @NonNull
  public final TextView textViewLeftTitle;

  @NonNull
  public final TextView textViewLeftValue;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewMid;

  @NonNull
  public final TextView textViewMidTitle;

  @NonNull
  public final TextView textViewMidValue;

  @NonNull
  public final TextView textViewRightTitle;

  @NonNull
  public final TextView textViewRightValue;

  @NonNull
  public final TextView textViewTreble;

  @NonNull
  public final TextView textViewTrebleTitle;

  @NonNull
  public final TextView textViewTrebleValue;

  @NonNull
  public final VerticalSeekBar verticalSeekBarBass;

  @NonNull
  public final VerticalSeekBar verticalSeekBarMid;

  @NonNull
  public final VerticalSeekBar verticalSeekBarTreble;

  /**
   * Typed as VerticalSeekBarWrapper rather than VerticalSeekBar, so the view found under each
   * wrapper id must be that class or a subclass.
   */
  @NonNull
  public final VerticalSeekBarWrapper wrapperBassContainer;

  @NonNull
  public final VerticalSeekBarWrapper wrapperMidContainer;

  @NonNull
  public final VerticalSeekBarWrapper wrapperTrebleContainer;

  /**
   * Private, so the only way to get an instance is through bind. bind guarantees that every
   * argument is a non-null view found under the given root.
   */
  private ActivityOldEqualizerBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonDefault, @NonNull Button buttonTitle,
      @NonNull ImageView imageViewBassStar, @NonNull ImageView imageViewMidStar,
      @NonNull ImageView imageViewTrebleStar, @NonNull LinearLayout layoutBalance,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutEqualizerDescription,
      @NonNull SeekBar seekBarBalance, @NonNull TextView textViewBalance,
      @NonNull TextView textViewBass, @NonNull TextView textViewBassTitle,
      @NonNull TextView textViewBassValue, @NonNull TextView textViewLeftTitle,
      @NonNull TextView textViewLeftValue, @NonNull TextView textViewMessage,
      @NonNull TextView textViewMid, @NonNull TextView textViewMidTitle,
      @NonNull TextView textViewMidValue, @NonNull TextView textViewRightTitle,
      @NonNull TextView textViewRightValue, @NonNull TextView textViewTreble,
      @NonNull TextView textViewTrebleTitle, @NonNull TextView textViewTrebleValue,
      @NonNull VerticalSeekBar verticalSeekBarBass, @NonNull VerticalSeekBar verticalSeekBarMid,
      @NonNull VerticalSeekBar verticalSeekBarTreble,
      @NonNull VerticalSeekBarWrapper wrapperBassContainer,
      @NonNull VerticalSeekBarWrapper wrapperMidContainer,
      @NonNull VerticalSeekBarWrapper wrapperTrebleContainer) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonDefault = buttonDefault;
    this.buttonTitle = buttonTitle;
    this.imageViewBassStar = imageViewBassStar;
    this.imageViewMidStar = imageViewMidStar;
    this.imageViewTrebleStar = imageViewTrebleStar;
    this.layoutBalance = layoutBalance;
    this.layoutBottom = layoutBottom;
    this.layoutEqualizerDescription = layoutEqualizerDescription;
    this.seekBarBalance = seekBarBalance;
    this.textViewBalance = textViewBalance;
    this.textViewBass = textViewBass;
    this.textViewBassTitle = textViewBassTitle;
    this.textViewBassValue = textViewBassValue;
    this.textViewLeftTitle = textViewLeftTitle;
    this.textViewLeftValue = textViewLeftValue;
    this.textViewMessage = textViewMessage;
    this.textViewMid = textViewMid;
    this.textViewMidTitle = textViewMidTitle;
    this.textViewMidValue = textViewMidValue;
    this.textViewRightTitle = textViewRightTitle;
    this.textViewRightValue = textViewRightValue;
    this.textViewTreble = textViewTreble;
    this.textViewTrebleTitle = textViewTrebleTitle;
    this.textViewTrebleValue = textViewTrebleValue;
    this.verticalSeekBarBass = verticalSeekBarBass;
    this.verticalSeekBarMid = verticalSeekBarMid;
    this.verticalSeekBarTreble = verticalSeekBarTreble;
    this.wrapperBassContainer = wrapperBassContainer;
    this.wrapperMidContainer = wrapperMidContainer;
    this.wrapperTrebleContainer = wrapperTrebleContainer;
  }

  /**
   * Returns the view that bind cast from the View it was given, so callers get the narrower type
   * without casting it themselves.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the tree is not attached anywhere. The caller must add getRoot() to a window or
   * container itself.
   */
  @NonNull
  public static ActivityOldEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityOldEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. parent only supplies
    // LayoutParams, and the inflater returns the new root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_old_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the tree has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any View tree, whether inflated here or elsewhere. rootView itself must be a
   * PercentRelativeLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ActivityOldEqualizerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before every lookup, so after a break it holds exactly the id that failed. Control
    // cannot fall off the end of the block, because the block ends in a return.
    missingId: {
      // Lookups run in field order, and only the first missing id is reported. If a layout lacks
      // several ids, each run reveals just one of them.
      id = R.id.button_back;
      // findChildViewById searches the views below rootView and has a generic return type. A view
      // of the wrong class therefore shows up as a ClassCastException on this assignment, not as a
      // missing id.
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

      id = R.id.imageView_bassStar;
      ImageView imageViewBassStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBassStar == null) {
        break missingId;
      }

      id = R.id.imageView_midStar;
      ImageView imageViewMidStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMidStar == null) {
        break missingId;
      }

      id = R.id.imageView_trebleStar;
      ImageView imageViewTrebleStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrebleStar == null) {
        break missingId;
      }

      id = R.id.layout_balance;
      LinearLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_equalizerDescription;
      LinearLayout layoutEqualizerDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutEqualizerDescription == null) {
        break missingId;
      }

      id = R.id.seekBar_balance;
      SeekBar seekBarBalance = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBalance == null) {
        break missingId;
      }

      id = R.id.textView_balance;
      TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textView_bass;
      TextView textViewBass = ViewBindings.findChildViewById(rootView, id);
      if (textViewBass == null) {
        break missingId;
      }

      id = R.id.textView_bassTitle;
      TextView textViewBassTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBassTitle == null) {
        break missingId;
      }

      id = R.id.textView_bassValue;
      TextView textViewBassValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewBassValue == null) {
        break missingId;
      }

      id = R.id.textView_leftTitle;
      TextView textViewLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeftTitle == null) {
        break missingId;
      }

      id = R.id.textView_leftValue;
      TextView textViewLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeftValue == null) {
        break missingId;
      }

      id = R.id.textView_message;
      // Example: if the layout had no textView_message, the sixteen earlier lookups succeed and
      // this one returns null. The thrown message then reads "Missing required view with ID:
      // <package>:id/textView_message", and the remaining fourteen ids are never checked.
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_mid;
      TextView textViewMid = ViewBindings.findChildViewById(rootView, id);
      if (textViewMid == null) {
        break missingId;
      }

      id = R.id.textView_midTitle;
      TextView textViewMidTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMidTitle == null) {
        break missingId;
      }

      id = R.id.textView_midValue;
      TextView textViewMidValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewMidValue == null) {
        break missingId;
      }

      id = R.id.textView_rightTitle;
      TextView textViewRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRightTitle == null) {
        break missingId;
      }

      id = R.id.textView_rightValue;
      TextView textViewRightValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewRightValue == null) {
        break missingId;
      }

      id = R.id.textView_treble;
      TextView textViewTreble = ViewBindings.findChildViewById(rootView, id);
      if (textViewTreble == null) {
        break missingId;
      }

      id = R.id.textView_trebleTitle;
      TextView textViewTrebleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrebleTitle == null) {
        break missingId;
      }

      id = R.id.textView_trebleValue;
      TextView textViewTrebleValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrebleValue == null) {
        break missingId;
      }

      // The band sliders are looked up after all text views. Their place in the sequence only
      // decides which id gets reported when several are absent.
      id = R.id.verticalSeekBar_bass;
      VerticalSeekBar verticalSeekBarBass = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBarBass == null) {
        break missingId;
      }

      id = R.id.verticalSeekBar_mid;
      VerticalSeekBar verticalSeekBarMid = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBarMid == null) {
        break missingId;
      }

      id = R.id.verticalSeekBar_treble;
      VerticalSeekBar verticalSeekBarTreble = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBarTreble == null) {
        break missingId;
      }

      id = R.id.wrapper_bassContainer;
      VerticalSeekBarWrapper wrapperBassContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapperBassContainer == null) {
        break missingId;
      }

      id = R.id.wrapper_midContainer;
      VerticalSeekBarWrapper wrapperMidContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapperMidContainer == null) {
        break missingId;
      }

      id = R.id.wrapper_trebleContainer;
      VerticalSeekBarWrapper wrapperTrebleContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapperTrebleContainer == null) {
        break missingId;
      }

      // Reached only when all 31 lookups have succeeded. The rootView cast happens here, after the
      // lookups, so a wrong root type is reported only once every id is present.
      return new ActivityOldEqualizerBinding((PercentRelativeLayout) rootView, buttonBack,
          buttonDefault, buttonTitle, imageViewBassStar, imageViewMidStar, imageViewTrebleStar,
          layoutBalance, layoutBottom, layoutEqualizerDescription, seekBarBalance, textViewBalance,
          textViewBass, textViewBassTitle, textViewBassValue, textViewLeftTitle, textViewLeftValue,
          textViewMessage, textViewMid, textViewMidTitle, textViewMidValue, textViewRightTitle,
          textViewRightValue, textViewTreble, textViewTrebleTitle, textViewTrebleValue,
          verticalSeekBarBass, verticalSeekBarMid, verticalSeekBarTreble, wrapperBassContainer,
          wrapperMidContainer, wrapperTrebleContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
