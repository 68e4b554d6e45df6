/*
 * Ties the eight views of the activity_new_mute_microphone layout to typed fields, so callers
 * reach them without their own lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind looks up each required view by id in a fixed order and
 * then passes them, with the root, to the private constructor. If any lookup fails, bind throws
 * rather than return a partly filled object, so every returned binding has all fields set; the
 * root must also be a RelativeLayout, since bind casts it.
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

public final class ActivityNewMuteMicrophoneBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the same object that was passed to bind and is what getRoot
   * returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  @NonNull
  public final Button buttonSubTitle;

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
   * Private, so bind is the one place an instance is made, and only after every lookup has
   * succeeded; each field is set once here and never changes.
   */
  private ActivityNewMuteMicrophoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonConfigureSwitch,
      @NonNull Button buttonSubTitle, @NonNull Button buttonTitle,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonSubTitle = buttonSubTitle;
    this.buttonTitle = buttonTitle;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMuteMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMuteMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that suit
    // parent without adding the view; the add, when asked for, happens just below. If
    // attachToParent is true, parent must not be null, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_new_mute_microphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMuteMicrophoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if button_back is found but button_configureSwitch is not, id still holds
    // R.id.button_configureSwitch when the break runs, and that id is named in the exception
    // below.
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

      id = R.id.button_subTitle;
      Button buttonSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubTitle == null) {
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // eight views were found.
      return new ActivityNewMuteMicrophoneBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonSubTitle, buttonTitle, layoutBottom, layoutContent,
          layoutHeader, layoutSwitch);
    }
    // This turns the integer id into its full name, e.g.
    // "com.belvemex.developer.clearlink:id/button_back", so the message names the view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
