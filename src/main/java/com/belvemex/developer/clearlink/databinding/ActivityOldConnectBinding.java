/*
 * Holds typed references to the views of the activity_old_connect layout so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind, which finds each required child by id and passes all eight to the private constructor. The
 * root itself must be a PercentRelativeLayout, because bind casts it. If any child is absent, bind
 * throws rather than returning a partly filled binding.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityOldConnectBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonLogo;

  @NonNull
  public final Button buttonManual;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final PercentFrameLayout fragmentContainerConnect;

  @NonNull
  public final LinearLayout layoutBottom;

  private ActivityOldConnectBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonLogo, @NonNull Button buttonManual,
      @NonNull Button buttonReset, @NonNull Button buttonSupport, @NonNull Button buttonTitle,
      @NonNull PercentFrameLayout fragmentContainerConnect, @NonNull LinearLayout layoutBottom) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonLogo = buttonLogo;
    this.buttonManual = buttonManual;
    this.buttonReset = buttonReset;
    this.buttonSupport = buttonSupport;
    this.buttonTitle = buttonTitle;
    this.fragmentContainerConnect = fragmentContainerConnect;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is left unattached, and the inflater has no parent from
    // which to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params from the parent without
    // attaching; the view is added by hand below. If attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_old_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldConnectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break out of this block leaves id naming the missing
    // view, which the lines after the block report.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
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

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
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

      id = R.id.fragment_container_connect;
      PercentFrameLayout fragmentContainerConnect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerConnect == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a PercentRelativeLayout.
      return new ActivityOldConnectBinding((PercentRelativeLayout) rootView, buttonBack, buttonLogo,
          buttonManual, buttonReset, buttonSupport, buttonTitle, fragmentContainerConnect,
          layoutBottom);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
