/*
 * Binds the views of the activity_new_update layout to typed, non-null fields, so callers reach
 * them without repeated lookups. Callers get an instance in one of two ways: through either
 * inflate method, both of which end in bind, or by handing an already inflated tree straight to
 * bind. bind looks up every required child by resource ID in a fixed order and builds the object
 * only when all of them are found. Otherwise it throws and names the first ID that was absent. The
 * instance holds nothing but these final references, and getRoot returns the top-level layout to
 * install as the screen's content.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewUpdateBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to RelativeLayout, so a root of any other
   * type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once by the constructor from a child found by bind, so
   * none of them is ever null or swapped for another view.
   */
  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDone;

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

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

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
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor just stores the references.
   */
  private ActivityNewUpdateBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonCancel, @NonNull Button buttonDone, @NonNull Button buttonTitle,
      @NonNull Button buttonUpdate, @NonNull FrameLayout fragmentContainerUpdate,
      @NonNull ImageView imageViewProgressMeter, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutHeader,
      @NonNull ListView listViewAvailableUpdate, @NonNull ProgressBar progressBarReconnect,
      @NonNull TextView textViewFirmwareTitle, @NonNull TextView textViewProgress,
      @NonNull TextView textViewRemainingTime, @NonNull WebView webViewUpdateDescription) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.buttonTitle = buttonTitle;
    this.buttonUpdate = buttonUpdate;
    this.fragmentContainerUpdate = fragmentContainerUpdate;
    this.imageViewProgressMeter = imageViewProgressMeter;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.listViewAvailableUpdate = listViewAvailableUpdate;
    this.progressBarReconnect = progressBarReconnect;
    this.textViewFirmwareTitle = textViewFirmwareTitle;
    this.textViewProgress = textViewProgress;
    this.textViewRemainingTime = textViewRemainingTime;
    this.webViewUpdateDescription = webViewUpdateDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * Placing getRoot() on screen is left to the caller.
   */
  @NonNull
  public static ActivityNewUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so it can build layout
    // params for the root. Attaching happens in the step below, so bind always sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.activity_new_update, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUpdateBinding bind(@NonNull View rootView) {
    // Always holds the most recent ID tried, so after a break it identifies exactly the view that
    // was not found.
    int id;
    // The labeled block works as an early exit. Any failed lookup jumps past the return to the
    // throw below, so the return inside is reached only when all sixteen children exist.
    missingId: {
      id = R.id.button_back;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the declared type, so a view with this ID but of another class would fail here with
      // ClassCastException.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // The checks run in this order. If both button_cancel and button_done are absent, the
      // exception names button_cancel, and button_done is never looked up.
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

      // Reached only after every lookup succeeded. The cast assumes the layout's root element is a
      // RelativeLayout.
      return new ActivityNewUpdateBinding((RelativeLayout) rootView, buttonBack, buttonCancel,
          buttonDone, buttonTitle, buttonUpdate, fragmentContainerUpdate, imageViewProgressMeter,
          layoutBottom, layoutContent, layoutHeader, listViewAvailableUpdate, progressBarReconnect,
          textViewFirmwareTitle, textViewProgress, textViewRemainingTime, webViewUpdateDescription);
    }
    // Turns the failing numeric ID into its full resource name in the form package:id/entry, for
    // example one ending in id/button_back, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract: a layout without a required view fails at
    // bind time, not later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
