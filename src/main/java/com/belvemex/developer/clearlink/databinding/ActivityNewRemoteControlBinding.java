/*
 * Wraps the views of the activity_new_remote_control layout in one object, so callers reach its 23
 * buttons and 4 nested layouts through typed final fields instead of separate lookups. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind finds every
 * required view by ID and passes them all to the private constructor. bind can also be called
 * directly on a tree that was inflated elsewhere. An instance exists only when every lookup
 * succeeds, so no field of an obtained binding is null.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewRemoteControlBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind requires this
   * view to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned exactly once, in the constructor, from a view that bind
   * has already found. The fields are declared in the same alphabetical order that bind uses for
   * its lookups.
   */
  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  @NonNull
  public final Button buttonIntercomControl;

  @NonNull
  public final Button buttonIntercomMax;

  @NonNull
  public final Button buttonIntercomMicrophone;

  @NonNull
  public final Button buttonIntercomMin;

  @NonNull
  public final Button buttonIntercomStart;

  @NonNull
  public final Button buttonIntercomStop;

  @NonNull
  public final Button buttonMusicControl;

  @NonNull
  public final Button buttonMusicMax;

  @NonNull
  public final Button buttonMusicMin;

  @NonNull
  public final Button buttonMusicNext;

  @NonNull
  public final Button buttonMusicPlayPause;

  @NonNull
  public final Button buttonMusicPrevious;

  @NonNull
  public final Button buttonPhoneControl;

  @NonNull
  public final Button buttonPhoneIntercom;

  @NonNull
  public final Button buttonPhoneMax;

  @NonNull
  public final Button buttonPhoneMin;

  @NonNull
  public final Button buttonPhoneRedial;

  @NonNull
  public final Button buttonPhoneVoiceDial;

  @NonNull
  public final Button buttonSubTitle;

  @NonNull
  public final Button buttonSwitch;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutSwitch;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The parameter order must match the argument order in bind's constructor
   * call exactly. Most arguments share the Button type, so a swap would still compile but would
   * wire fields to the wrong views.
   */
  private ActivityNewRemoteControlBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonConfigureSwitch,
      @NonNull Button buttonIntercomControl, @NonNull Button buttonIntercomMax,
      @NonNull Button buttonIntercomMicrophone, @NonNull Button buttonIntercomMin,
      @NonNull Button buttonIntercomStart, @NonNull Button buttonIntercomStop,
      @NonNull Button buttonMusicControl, @NonNull Button buttonMusicMax,
      @NonNull Button buttonMusicMin, @NonNull Button buttonMusicNext,
      @NonNull Button buttonMusicPlayPause, @NonNull Button buttonMusicPrevious,
      @NonNull Button buttonPhoneControl, @NonNull Button buttonPhoneIntercom,
      @NonNull Button buttonPhoneMax, @NonNull Button buttonPhoneMin,
      @NonNull Button buttonPhoneRedial, @NonNull Button buttonPhoneVoiceDial,
      @NonNull Button buttonSubTitle, @NonNull Button buttonSwitch, @NonNull Button buttonTitle,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonIntercomControl = buttonIntercomControl;
    this.buttonIntercomMax = buttonIntercomMax;
    this.buttonIntercomMicrophone = buttonIntercomMicrophone;
    this.buttonIntercomMin = buttonIntercomMin;
    this.buttonIntercomStart = buttonIntercomStart;
    this.buttonIntercomStop = buttonIntercomStop;
    this.buttonMusicControl = buttonMusicControl;
    this.buttonMusicMax = buttonMusicMax;
    this.buttonMusicMin = buttonMusicMin;
    this.buttonMusicNext = buttonMusicNext;
    this.buttonMusicPlayPause = buttonMusicPlayPause;
    this.buttonMusicPrevious = buttonMusicPrevious;
    this.buttonPhoneControl = buttonPhoneControl;
    this.buttonPhoneIntercom = buttonPhoneIntercom;
    this.buttonPhoneMax = buttonPhoneMax;
    this.buttonPhoneMin = buttonPhoneMin;
    this.buttonPhoneRedial = buttonPhoneRedial;
    this.buttonPhoneVoiceDial = buttonPhoneVoiceDial;
    this.buttonSubTitle = buttonSubTitle;
    this.buttonSwitch = buttonSwitch;
    this.buttonTitle = buttonTitle;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, which meets the ViewBinding contract for
    // getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityNewRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent without
    // attaching the view. Attachment then happens separately, so bind always receives the layout's
    // own root. Inflating with true would return parent instead of that root.
    View root = inflater.inflate(R.layout.activity_new_remote_control, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRemoteControlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one, so after a break it
    // still holds the ID that failed. For example, if the layout lacked button_musicMax, the first
    // ten lookups succeed and id stays at R.id.button_musicMax. The thrown message then ends with
    // that view's resource name.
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

      id = R.id.button_intercomControl;
      Button buttonIntercomControl = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntercomControl == null) {
        break missingId;
      }

      id = R.id.button_intercomMax;
      Button buttonIntercomMax = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntercomMax == null) {
        break missingId;
      }

      id = R.id.button_intercomMicrophone;
      Button buttonIntercomMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntercomMicrophone == null) {
        break missingId;
      }

      id = R.id.button_intercomMin;
      Button buttonIntercomMin = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntercomMin == null) {
        break missingId;
      }

      id = R.id.button_intercomStart;
      Button buttonIntercomStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntercomStart == null) {
        break missingId;
      }

      id = R.id.button_intercomStop;
      Button buttonIntercomStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntercomStop == null) {
        break missingId;
      }

      id = R.id.button_musicControl;
      Button buttonMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicControl == null) {
        break missingId;
      }

      id = R.id.button_musicMax;
      Button buttonMusicMax = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicMax == null) {
        break missingId;
      }

      id = R.id.button_musicMin;
      Button buttonMusicMin = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicMin == null) {
        break missingId;
      }

      id = R.id.button_musicNext;
      Button buttonMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicNext == null) {
        break missingId;
      }

      id = R.id.button_musicPlayPause;
      Button buttonMusicPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicPlayPause == null) {
        break missingId;
      }

      id = R.id.button_musicPrevious;
      Button buttonMusicPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicPrevious == null) {
        break missingId;
      }

      id = R.id.button_phoneControl;
      Button buttonPhoneControl = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneControl == null) {
        break missingId;
      }

      id = R.id.button_phoneIntercom;
      Button buttonPhoneIntercom = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneIntercom == null) {
        break missingId;
      }

      id = R.id.button_phoneMax;
      Button buttonPhoneMax = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneMax == null) {
        break missingId;
      }

      id = R.id.button_phoneMin;
      Button buttonPhoneMin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneMin == null) {
        break missingId;
      }

      id = R.id.button_phoneRedial;
      Button buttonPhoneRedial = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneRedial == null) {
        break missingId;
      }

      id = R.id.button_phoneVoiceDial;
      Button buttonPhoneVoiceDial = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneVoiceDial == null) {
        break missingId;
      }

      id = R.id.button_subTitle;
      Button buttonSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubTitle == null) {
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

      // The container lookups come after all the buttons, so a missing container is reported only
      // when every button was present.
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

      // This is the last lookup. Only after it succeeds can control reach the return, so the
      // statements after the block run only when a lookup has failed.
      id = R.id.layout_switch;
      RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout. A tree with any other root type
      // fails here with a ClassCastException, even though every child was found.
      return new ActivityNewRemoteControlBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonIntercomControl, buttonIntercomMax, buttonIntercomMicrophone,
          buttonIntercomMin, buttonIntercomStart, buttonIntercomStop, buttonMusicControl,
          buttonMusicMax, buttonMusicMin, buttonMusicNext, buttonMusicPlayPause,
          buttonMusicPrevious, buttonPhoneControl, buttonPhoneIntercom, buttonPhoneMax,
          buttonPhoneMin, buttonPhoneRedial, buttonPhoneVoiceDial, buttonSubTitle, buttonSwitch,
          buttonTitle, layoutBottom, layoutContent, layoutHeader, layoutSwitch);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example ending in
    // id/button_musicMax, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
