/*
 * Holds direct references to the views of the activity_old_manual layout, so callers reach them
 * through fields instead of repeated lookups. A binding comes from one of the two inflate methods,
 * which both end in bind, or from calling bind on a tree that is already inflated. bind resolves
 * fifteen child IDs in a fixed order and builds the object only when all of them are found.
 * Otherwise it throws, naming the first absent ID. The root must be a PercentRelativeLayout,
 * because bind casts it to that type.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belvemex.developer.clearlink.R;

import me.relex.circleindicator.CircleIndicator;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * views of the one tree it was bound to; binding another tree needs a new instance.
 */
public final class ActivityOldManualBinding implements ViewBinding {
  /**
   * Kept private and typed as the concrete root, so getRoot can return PercentRelativeLayout
   * rather than plain View as a covariant override of the ViewBinding method.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonBasicManual;

  @NonNull
  public final Button buttonFullManual;

  @NonNull
  public final Button buttonLive;

  @NonNull
  public final Button buttonLogo;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final CircleIndicator circleIndicatorGuide;

  @NonNull
  public final GifImageView gifImageViewGuide;

  @NonNull
  public final ImageView imageViewArrowLeft;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutGuide;

  @NonNull
  public final ViewPager viewPagerGuide;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private ActivityOldManualBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonBasicManual,
      @NonNull Button buttonFullManual, @NonNull Button buttonLive, @NonNull Button buttonLogo,
      @NonNull Button buttonSupport, @NonNull Button buttonTitle,
      @NonNull CircleIndicator circleIndicatorGuide, @NonNull GifImageView gifImageViewGuide,
      @NonNull ImageView imageViewArrowLeft, @NonNull ImageView imageViewArrowRight,
      @NonNull ImageView imageViewPlay, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutGuide, @NonNull ViewPager viewPagerGuide) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBasicManual = buttonBasicManual;
    this.buttonFullManual = buttonFullManual;
    this.buttonLive = buttonLive;
    this.buttonLogo = buttonLogo;
    this.buttonSupport = buttonSupport;
    this.buttonTitle = buttonTitle;
    this.circleIndicatorGuide = circleIndicatorGuide;
    this.gifImageViewGuide = gifImageViewGuide;
    this.imageViewArrowLeft = imageViewArrowLeft;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewPlay = imageViewPlay;
    this.layoutBottom = layoutBottom;
    this.layoutGuide = layoutGuide;
    this.viewPagerGuide = viewPagerGuide;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityOldManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater even when not attaching, so the root's layout params can be
    // built from it; attaching is done afterwards as a separate step.
    View root = inflater.inflate(R.layout.activity_old_manual, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required view fails at inflation rather
    // than at first field access.
    return bind(root);
  }

  @NonNull
  public static ActivityOldManualBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID that failed, and
    // the error message reports that ID.
    int id;
    // The labeled block acts as an early exit: a missing view breaks out to the throw below, and
    // success returns from inside the block. Lookups run in declaration order. For example, if
    // button_fullManual is absent, button_back and button_basicManual are found, id becomes
    // R.id.button_fullManual, and the break fires; the message names only that ID, even if later
    // ones are also absent.
    missingId: {
      id = R.id.button_back;
      // ViewBindings.findChildViewById searches beneath rootView and returns null, rather than
      // throwing, when no view has the ID.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_basicManual;
      Button buttonBasicManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonBasicManual == null) {
        break missingId;
      }

      id = R.id.button_fullManual;
      Button buttonFullManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullManual == null) {
        break missingId;
      }

      id = R.id.button_live;
      Button buttonLive = ViewBindings.findChildViewById(rootView, id);
      if (buttonLive == null) {
        break missingId;
      }

      id = R.id.button_logo;
      Button buttonLogo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogo == null) {
        break missingId;
      }

      id = R.id.button_support;
      Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.circleIndicator_guide;
      CircleIndicator circleIndicatorGuide = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorGuide == null) {
        break missingId;
      }

      id = R.id.gifImageView_guide;
      GifImageView gifImageViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (gifImageViewGuide == null) {
        break missingId;
      }

      id = R.id.imageView_arrowLeft;
      ImageView imageViewArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowLeft == null) {
        break missingId;
      }

      id = R.id.imageView_arrowRight;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.imageView_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      LinearLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.viewPager_guide;
      ViewPager viewPagerGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a PercentRelativeLayout, for
      // example when bind is handed a child view instead of the layout root.
      return new ActivityOldManualBinding((PercentRelativeLayout) rootView, buttonBack,
          buttonBasicManual, buttonFullManual, buttonLive, buttonLogo, buttonSupport, buttonTitle,
          circleIndicatorGuide, gifImageViewGuide, imageViewArrowLeft, imageViewArrowRight,
          imageViewPlay, layoutBottom, layoutGuide, viewPagerGuide);
    }
    // Turns the numeric ID into its full resource name so the message is readable; this local
    // shares the label's name, but labels and variables live in separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
