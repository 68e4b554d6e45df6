/*
 * Gathers the 10 buttons and 4 nested layouts of the activity_new_support layout into final fields
 * of one object. Either inflate method creates the view tree and passes its root to bind. bind
 * looks up each required child by ID and constructs the binding only when all of them are present.
 * If any lookup fails, bind throws instead of returning a partly filled binding.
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

public final class ActivityNewSupportBinding implements ViewBinding {
  /**
   * This view is returned by getRoot and must be a RelativeLayout because of the cast in bind. The
   * public fields below are assigned only in the constructor, each from a view that bind has
   * already checked for null.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAboutUs;

  @NonNull
  public final Button buttonAudio;

  @NonNull
  public final Button buttonConfiguration;

  @NonNull
  public final Button buttonFaq;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonLiveChat;

  @NonNull
  public final Button buttonManual;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonSupportTicket;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContent2;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * Reachable only through bind. The parameter order must match bind's argument list exactly,
   * because most parameters share the Button type and a mismatch would bind fields to the wrong
   * views without any compile error.
   */
  private ActivityNewSupportBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAboutUs,
      @NonNull Button buttonAudio, @NonNull Button buttonConfiguration, @NonNull Button buttonFaq,
      @NonNull Button buttonHome, @NonNull Button buttonLiveChat, @NonNull Button buttonManual,
      @NonNull Button buttonSupport, @NonNull Button buttonSupportTicket,
      @NonNull Button buttonTitle, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutContent2,
      @NonNull RelativeLayout layoutHeader) {
    this.rootView = rootView;
    this.buttonAboutUs = buttonAboutUs;
    this.buttonAudio = buttonAudio;
    this.buttonConfiguration = buttonConfiguration;
    this.buttonFaq = buttonFaq;
    this.buttonHome = buttonHome;
    this.buttonLiveChat = buttonLiveChat;
    this.buttonManual = buttonManual;
    this.buttonSupport = buttonSupport;
    this.buttonSupportTicket = buttonSupportTicket;
    this.buttonTitle = buttonTitle;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutContent2 = layoutContent2;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the layout's own root as the return value. Passing
    // parent still lets the inflater size LayoutParams for it before the separate addView.
    View root = inflater.inflate(R.layout.activity_new_support, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSupportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    // For example, if layout_content2 were absent, the twelve lookups before it succeed, and the
    // exception names that view's ID.
    missingId: {
      id = R.id.button_aboutUs;
      Button buttonAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutUs == null) {
        break missingId;
      }

      id = R.id.button_audio;
      Button buttonAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudio == null) {
        break missingId;
      }

      id = R.id.button_configuration;
      Button buttonConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfiguration == null) {
        break missingId;
      }

      id = R.id.button_faq;
      Button buttonFaq = ViewBindings.findChildViewById(rootView, id);
      if (buttonFaq == null) {
        break missingId;
      }

      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_liveChat;
      Button buttonLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveChat == null) {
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

      id = R.id.button_supportTicket;
      Button buttonSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupportTicket == null) {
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

      id = R.id.layout_content2;
      LinearLayout layoutContent2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent2 == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded. The cast throws a
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActivityNewSupportBinding((RelativeLayout) rootView, buttonAboutUs, buttonAudio,
          buttonConfiguration, buttonFaq, buttonHome, buttonLiveChat, buttonManual, buttonSupport,
          buttonSupportTicket, buttonTitle, layoutBottom, layoutContent, layoutContent2,
          layoutHeader);
    }
    // Converts the failed numeric ID into its resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
