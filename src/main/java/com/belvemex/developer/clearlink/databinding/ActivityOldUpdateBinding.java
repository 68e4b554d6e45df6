/*
 * Wraps the views of the activity_old_update layout in one object so callers reach each button,
 * list, text view and web view without separate lookups. The path is inflate, then bind, then the
 * private constructor: inflate builds the view tree from the layout, bind finds every required
 * child by id, and only a fully found set reaches the constructor. If any id is absent, bind
 * throws before an instance exists. As a result, every field of a returned binding is set.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Immutable holder: the fields are final and assigned once, so a binding always points at the
 * views of the one tree it was built from.
 */
public final class ActivityOldUpdateBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept under its layout type and handed back by
   * getRoot.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonLogo;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final FrameLayout fragmentContainerUpdate;

  @NonNull
  public final ImageView imageViewProgressMeter;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * A second PercentRelativeLayout inside the root, found by its own id like the other children
   * rather than being the root itself.
   */
  @NonNull
  public final PercentRelativeLayout layoutUpdate;

  @NonNull
  public final ListView listViewAvailableUpdate;

  @NonNull
  public final ProgressBar progressBarReconnect;

  @NonNull
  public final TextView textViewFirmwareTitle;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final TextView textViewRemainingTime;

  @NonNull
  public final WebView webViewUpdateDescription;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all
   * sixteen lookups succeed.
   */
  private ActivityOldUpdateBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonCancel, @NonNull Button buttonDone,
      @NonNull Button buttonLogo, @NonNull Button buttonTitle, @NonNull Button buttonUpdate,
      @NonNull FrameLayout fragmentContainerUpdate, @NonNull ImageView imageViewProgressMeter,
      @NonNull LinearLayout layoutBottom, @NonNull PercentRelativeLayout layoutUpdate,
      @NonNull ListView listViewAvailableUpdate, @NonNull ProgressBar progressBarReconnect,
      @NonNull TextView textViewFirmwareTitle, @NonNull TextView textViewProgress,
      @NonNull TextView textViewRemainingTime, @NonNull WebView webViewUpdateDescription) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.buttonLogo = buttonLogo;
    this.buttonTitle = buttonTitle;
    this.buttonUpdate = buttonUpdate;
    this.fragmentContainerUpdate = fragmentContainerUpdate;
    this.imageViewProgressMeter = imageViewProgressMeter;
    this.layoutBottom = layoutBottom;
    this.layoutUpdate = layoutUpdate;
    this.listViewAvailableUpdate = listViewAvailableUpdate;
    this.progressBarReconnect = progressBarReconnect;
    this.textViewFirmwareTitle = textViewFirmwareTitle;
    this.textViewProgress = textViewProgress;
    this.textViewRemainingTime = textViewRemainingTime;
    this.webViewUpdateDescription = webViewUpdateDescription;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflated root gets no layout params from a container
    // and the caller must add it to one later, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot: the parent then only supplies layout params, and the
    // method still gets the layout's own root back. If true were passed here, inflate would return
    // the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_old_update, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out of it. The local id always holds the last id
    // tried, so the code after the block knows which view was missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if button_back is
      // found but button_cancel is not, the break leaves id equal to R.id.button_cancel, and later
      // views are never checked.
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_logo;
      Button buttonLogo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogo == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.fragment_container_update;
      FrameLayout fragmentContainerUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerUpdate == null) {
        break missingId;
      }

      id = R.id.imageView_progressMeter;
      ImageView imageViewProgressMeter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgressMeter == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_update;
      PercentRelativeLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.listView_availableUpdate;
      ListView listViewAvailableUpdate = ViewBindings.findChildViewById(rootView, id);
      if (listViewAvailableUpdate == null) {
        break missingId;
      }

      id = R.id.progressBar_reconnect;
      ProgressBar progressBarReconnect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarReconnect == null) {
        break missingId;
      }

      id = R.id.textView_firmwareTitle;
      TextView textViewFirmwareTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.textView_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.textView_remainingTime;
      TextView textViewRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.webView_updateDescription;
      WebView webViewUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (webViewUpdateDescription == null) {
        break missingId;
      }

      // The root must itself be a PercentRelativeLayout; any other root type fails this cast with
      // a ClassCastException even when every child was found.
      return new ActivityOldUpdateBinding((PercentRelativeLayout) rootView, buttonBack, buttonCancel,
          buttonDone, buttonLogo, buttonTitle, buttonUpdate, fragmentContainerUpdate,
          imageViewProgressMeter, layoutBottom, layoutUpdate, listViewAvailableUpdate,
          progressBarReconnect, textViewFirmwareTitle, textViewProgress, textViewRemainingTime,
          webViewUpdateDescription);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the exception message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
