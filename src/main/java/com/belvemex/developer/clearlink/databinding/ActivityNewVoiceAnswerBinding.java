/*
 * Binds the activity_new_voice_answer layout, a RelativeLayout root with four buttons and four
 * container layouts, to final typed fields. The inflate methods create the view tree and pass it
 * to bind. bind can also be called directly on an existing tree. bind resolves each child by ID in
 * a fixed order and either builds the binding or throws, naming the first missing ID.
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

public final class ActivityNewVoiceAnswerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the incoming view to RelativeLayout,
   * so a different root type fails with ClassCastException.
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
   * Private constructor; only bind creates instances, after it has found all eight children.
   */
  private ActivityNewVoiceAnswerBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityNewVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The resulting root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only lets the inflater produce matching layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_new_voice_answer, parent, false);
    // Attaching is done by hand and needs a non-null parent. Passing true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVoiceAnswerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the ID that produced the null.
    int id;
    // Any null lookup breaks out of this block to the throw below. The return inside runs only
    // when all eight views were found.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // Lookup order decides the error message. If button_configureSwitch and layout_switch are
      // both missing, only button_configureSwitch is reported.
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

      // The RelativeLayout cast relies on the layout's root element being of that type.
      return new ActivityNewVoiceAnswerBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonSubTitle, buttonTitle, layoutBottom, layoutContent,
          layoutHeader, layoutSwitch);
    }
    // Resolves the numeric ID to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported at bind time instead of surfacing as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
