/*
 * Binds the views of the activity_old_landing layout to typed fields so callers can reach each one
 * without their own findViewById calls. A caller either inflates the layout through one of the
 * inflate overloads, which end in bind, or passes an already inflated view straight to bind. bind
 * looks up seventeen child views by ID in a fixed order. Only when all are found does it build an
 * instance through the private constructor; the first ID that is not found stops the lookup and is
 * reported by its resource name. Every field is final and set once, so an instance never changes
 * after it is built.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

/**
 * Instances come only from bind, since the constructor is private; the inflate methods also return
 * through bind.
 */
public final class ActivityOldLandingBinding implements ViewBinding {
  /**
   * The inflated top-level view. bind casts the view it is given to PercentRelativeLayout, so a
   * root of any other type fails there with a ClassCastException rather than being stored.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final Button buttonLogo;

  @NonNull
  public final Button buttonManual;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonSwitch;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final ImageButton imageButtonFacebook;

  @NonNull
  public final ImageButton imageButtonGooglePlus;

  @NonNull
  public final ImageButton imageButtonInstagram;

  @NonNull
  public final ImageButton imageButtonTwitter;

  @NonNull
  public final ImageButton imageButtonYoutube;

  @NonNull
  public final ImageView imageViewUclearLogo;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final TextView textViewFollowUS;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final TextView textViewWebsite;

  /**
   * Stores the views it is given; bind checks that none of them is null before it calls this.
   */
  private ActivityOldLandingBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonConnect, @NonNull Button buttonLogo, @NonNull Button buttonManual,
      @NonNull Button buttonSupport, @NonNull Button buttonSwitch, @NonNull Button buttonTitle,
      @NonNull ImageButton imageButtonFacebook, @NonNull ImageButton imageButtonGooglePlus,
      @NonNull ImageButton imageButtonInstagram, @NonNull ImageButton imageButtonTwitter,
      @NonNull ImageButton imageButtonYoutube, @NonNull ImageView imageViewUclearLogo,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutSwitch,
      @NonNull TextView textViewFollowUS, @NonNull TextView textViewVersion,
      @NonNull TextView textViewWebsite) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.buttonLogo = buttonLogo;
    this.buttonManual = buttonManual;
    this.buttonSupport = buttonSupport;
    this.buttonSwitch = buttonSwitch;
    this.buttonTitle = buttonTitle;
    this.imageButtonFacebook = imageButtonFacebook;
    this.imageButtonGooglePlus = imageButtonGooglePlus;
    this.imageButtonInstagram = imageButtonInstagram;
    this.imageButtonTwitter = imageButtonTwitter;
    this.imageButtonYoutube = imageButtonYoutube;
    this.imageViewUclearLogo = imageViewUclearLogo;
    this.layoutBottom = layoutBottom;
    this.layoutSwitch = layoutSwitch;
    this.textViewFollowUS = textViewFollowUS;
    this.textViewVersion = textViewVersion;
    this.textViewWebsite = textViewWebsite;
  }

  /**
   * Returns the same root that bind received, so an activity can pass it to setContentView.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With no parent, the layout
   * parameters declared on the layout's root element are not applied.
   */
  @NonNull
  public static ActivityOldLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the view is added to it directly
   * after inflation.
   */
  @NonNull
  public static ActivityOldLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // parameters for the root, and inflate returns the new root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_old_landing, parent, false);
    // Attaching by hand after inflation gives the same view tree as letting the inflater attach,
    // while the returned view stays the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a view inflated elsewhere, for example by a fragment or an adapter, as long as
   * it holds all seventeen IDs below.
   */
  @NonNull
  public static ActivityOldLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found. Reaching the return at the end means every lookup succeeded.
    missingId: {
      id = R.id.button_connect;
      // The generic return type is inferred from the variable, so a view with this ID but a
      // different class fails here with a ClassCastException instead of being reported as missing.
      Button buttonConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.button_logo;
      Button buttonLogo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogo == null) {
        break missingId;
      }

      id = R.id.button_manual;
      Button buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      id = R.id.button_support;
      Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.button_switch;
      Button buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.imageButton_facebook;
      ImageButton imageButtonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFacebook == null) {
        break missingId;
      }

      id = R.id.imageButton_googlePlus;
      ImageButton imageButtonGooglePlus = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonGooglePlus == null) {
        break missingId;
      }

      id = R.id.imageButton_instagram;
      ImageButton imageButtonInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInstagram == null) {
        break missingId;
      }

      id = R.id.imageButton_twitter;
      ImageButton imageButtonTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTwitter == null) {
        break missingId;
      }

      id = R.id.imageButton_youtube;
      ImageButton imageButtonYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonYoutube == null) {
        break missingId;
      }

      id = R.id.imageView_uclearLogo;
      ImageView imageViewUclearLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUclearLogo == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.textView_followUS;
      TextView textViewFollowUS = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowUS == null) {
        break missingId;
      }

      id = R.id.textView_version;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.textView_website;
      TextView textViewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textViewWebsite == null) {
        break missingId;
      }

      // Lookups run in declaration order. For example, if both button_logo and textView_website
      // are absent, only button_logo is named in the error.
      return new ActivityOldLandingBinding((PercentRelativeLayout) rootView, buttonConnect,
          buttonLogo, buttonManual, buttonSupport, buttonSwitch, buttonTitle, imageButtonFacebook,
          imageButtonGooglePlus, imageButtonInstagram, imageButtonTwitter, imageButtonYoutube,
          imageViewUclearLogo, layoutBottom, layoutSwitch, textViewFollowUS, textViewVersion,
          textViewWebsite);
    }
    // getResourceName turns the numeric ID into its full name with package, type and entry for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, since every field is marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
