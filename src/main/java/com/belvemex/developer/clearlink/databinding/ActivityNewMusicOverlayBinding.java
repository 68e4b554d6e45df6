/*
 * Wraps the inflated activity_new_music_overlay layout in an object with final fields for its
 * eight named children, under a private RelativeLayout root returned by getRoot. Both inflate
 * overloads pass the new tree to bind. bind looks up each id in a fixed order, then either builds
 * the holder or throws naming the first id not found.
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

public final class ActivityNewMusicOverlayBinding implements ViewBinding {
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
   * Private, so bind is the only caller and all eight children arrive already checked non-null.
   */
  private ActivityNewMusicOverlayBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityNewMusicOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityNewMusicOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root itself rather than
    // parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_new_music_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMusicOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break id names exactly the missing
      // view. For example, a layout without button_configureSwitch stops at the second step.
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

      // Containers are typed: a view under layout_bottom or layout_content that is not a
      // LinearLayout throws ClassCastException at the assignment, not the missing-view exception.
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

      // The cast to RelativeLayout happens only after all eight children are found, so a root of
      // another class fails here.
      return new ActivityNewMusicOverlayBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonSubTitle, buttonTitle, layoutBottom, layoutContent,
          layoutHeader, layoutSwitch);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message names
    // the view, for example ending in id/button_configureSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
