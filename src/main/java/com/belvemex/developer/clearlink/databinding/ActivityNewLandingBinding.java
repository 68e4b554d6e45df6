/*
 * Holds typed references to the views of the activity_new_landing layout, so callers can reach
 * them without looking each one up again. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated view to bind. Both paths end in bind, which
 * resolves 18 child views by id in a fixed order and only then builds the instance. The
 * constructor is private and bind is its only caller, so an instance exists only when every lookup
 * succeeded, and each field is assigned exactly once.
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

public final class ActivityNewLandingBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; bind casts the view it is given to RelativeLayout
   * before storing it here, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The eight Button fields, like every public field below, are final and come straight from the
   * lookups in bind, so they stay non-null for the life of the binding.
   */
  @NonNull
  public final Button buttonAudio;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfiguration;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonSwitch;

  @NonNull
  public final Button buttonTitle;

  /**
   * The four ImageView fields, from imageViewFacebook to imageViewYoutube, are resolved by the
   * same id search as the buttons.
   */
  @NonNull
  public final ImageView imageViewFacebook;

  @NonNull
  public final ImageView imageViewInstagram;

  @NonNull
  public final ImageView imageViewUclearLogo;

  @NonNull
  public final ImageView imageViewYoutube;

  /**
   * The one LinearLayout and the two RelativeLayout children are bound as containers, so callers
   * can show, hide or fill whole sections through them.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView textViewFollowUS;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final TextView textViewWebsite;

  private ActivityNewLandingBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAudio,
      @NonNull Button buttonBack, @NonNull Button buttonConfiguration,
      @NonNull Button buttonConnect, @NonNull Button buttonHome, @NonNull Button buttonSupport,
      @NonNull Button buttonSwitch, @NonNull Button buttonTitle,
      @NonNull ImageView imageViewFacebook, @NonNull ImageView imageViewInstagram,
      @NonNull ImageView imageViewUclearLogo, @NonNull ImageView imageViewYoutube,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView textViewFollowUS,
      @NonNull TextView textViewVersion, @NonNull TextView textViewWebsite) {
    this.rootView = rootView;
    this.buttonAudio = buttonAudio;
    this.buttonBack = buttonBack;
    this.buttonConfiguration = buttonConfiguration;
    this.buttonConnect = buttonConnect;
    this.buttonHome = buttonHome;
    this.buttonSupport = buttonSupport;
    this.buttonSwitch = buttonSwitch;
    this.buttonTitle = buttonTitle;
    this.imageViewFacebook = imageViewFacebook;
    this.imageViewInstagram = imageViewInstagram;
    this.imageViewUclearLogo = imageViewUclearLogo;
    this.imageViewYoutube = imageViewYoutube;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.textViewFollowUS = textViewFollowUS;
    this.textViewVersion = textViewVersion;
    this.textViewWebsite = textViewWebsite;
  }

  /**
   * Returns the same RelativeLayout on every call; no new view is created here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * window or container itself.
   */
  @NonNull
  public static ActivityNewLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static ActivityNewLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps the returned view as the layout's own root rather than the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.activity_new_landing, parent, false);
    // Attaching happens here rather than in the inflater so the view handed to bind is still the
    // layout root, for example a RelativeLayout, not the parent ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the 18 ids has no matching view below rootView; a
   * rootView that is not a RelativeLayout fails the cast at the end instead.
   */
  @NonNull
  public static ActivityNewLandingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing ends the block
    // and its id is reported in the exception below.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was not found.
    missingId: {
      id = R.id.button_audio;
      Button buttonAudio = ViewBindings.findChildViewById(rootView, id);
      // Example: if both button_back and button_home are absent, the search stops here at
      // button_back, and only that name reaches the exception.
      if (buttonAudio == null) {
        break missingId;
      }

      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_configuration;
      Button buttonConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfiguration == null) {
        break missingId;
      }

      id = R.id.button_connect;
      Button buttonConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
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

      id = R.id.imageView_facebook;
      ImageView imageViewFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFacebook == null) {
        break missingId;
      }

      id = R.id.imageView_instagram;
      ImageView imageViewInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInstagram == null) {
        break missingId;
      }

      id = R.id.imageView_uclearLogo;
      ImageView imageViewUclearLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUclearLogo == null) {
        break missingId;
      }

      id = R.id.imageView_youtube;
      ImageView imageViewYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imageViewYoutube == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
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

      // The cast runs only after every child was found, so a rootView of the wrong type is
      // detected after the lookups, not before.
      return new ActivityNewLandingBinding((RelativeLayout) rootView, buttonAudio, buttonBack,
          buttonConfiguration, buttonConnect, buttonHome, buttonSupport, buttonSwitch, buttonTitle,
          imageViewFacebook, imageViewInstagram, imageViewUclearLogo, imageViewYoutube,
          layoutBottom, layoutContent, layoutHeader, textViewFollowUS, textViewVersion,
          textViewWebsite);
    }
    // getResourceName yields the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: com.belvemex.developer.clearlink:id/button_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
