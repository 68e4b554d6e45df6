/*
 * Binds the activity_old_audio layout, whose root and two inner containers are
 * PercentRelativeLayouts, to final typed fields. inflate creates the tree and hands it to bind;
 * bind also accepts a tree inflated elsewhere. bind checks twelve children by ID in a fixed order.
 * It builds the binding only if all of them exist and otherwise throws with the name of the first
 * missing ID. getRoot returns the root layout for use as the screen's content.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityOldAudioBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as PercentRelativeLayout rather than RelativeLayout. bind casts
   * to that class, so the layout's top element must be one.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final ImageView imageViewMicrophone;

  @NonNull
  public final ImageView imageViewMicrophoneTouched;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final ImageView imageViewStop;

  /**
   * Like the root, this container and layoutShare are looked up as PercentRelativeLayout, so
   * changing their element type in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final PercentRelativeLayout layoutPreview;

  @NonNull
  public final PercentRelativeLayout layoutShare;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewPreview;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewStop;

  /**
   * Private; bind is the only creator and passes references it has already checked for null.
   */
  private ActivityOldAudioBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonTitle,
      @NonNull ImageView imageViewMicrophone, @NonNull ImageView imageViewMicrophoneTouched,
      @NonNull ImageView imageViewPreview, @NonNull ImageView imageViewStop,
      @NonNull PercentRelativeLayout layoutPreview, @NonNull PercentRelativeLayout layoutShare,
      @NonNull TextView textViewCountdown, @NonNull TextView textViewPreview,
      @NonNull TextView textViewStatus, @NonNull TextView textViewStop) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonTitle = buttonTitle;
    this.imageViewMicrophone = imageViewMicrophone;
    this.imageViewMicrophoneTouched = imageViewMicrophoneTouched;
    this.imageViewPreview = imageViewPreview;
    this.imageViewStop = imageViewStop;
    this.layoutPreview = layoutPreview;
    this.layoutShare = layoutShare;
    this.textViewCountdown = textViewCountdown;
    this.textViewPreview = textViewPreview;
    this.textViewStatus = textViewStatus;
    this.textViewStop = textViewStop;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the root. parent only informs which layout params the
    // root receives.
    View root = inflater.inflate(R.layout.activity_old_audio, parent, false);
    // Attaching by hand requires a non-null parent. Calling with attachToParent true and a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldAudioBinding bind(@NonNull View rootView) {
    // Set before each lookup, so once a lookup fails it still holds that view's ID for the error
    // message.
    int id;
    // Any null breaks out of this labeled block to the throw below. The return inside is reached
    // only when all twelve views were found.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants and casts the result to ImageView. A
      // view with this ID of another class would throw ClassCastException rather than count as
      // missing.
      id = R.id.imageView_microphone;
      ImageView imageViewMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMicrophone == null) {
        break missingId;
      }

      // The checks run in this order. If both imageView_microphoneTouched and textView_status are
      // absent, the message names imageView_microphoneTouched and textView_status is never looked
      // up.
      id = R.id.imageView_microphoneTouched;
      ImageView imageViewMicrophoneTouched = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMicrophoneTouched == null) {
        break missingId;
      }

      id = R.id.imageView_preview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.imageView_stop;
      ImageView imageViewStop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStop == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      PercentRelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_share;
      PercentRelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textView_preview;
      TextView textViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreview == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textView_stop;
      TextView textViewStop = ViewBindings.findChildViewById(rootView, id);
      if (textViewStop == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The cast requires the root element to be a
      // PercentRelativeLayout.
      return new ActivityOldAudioBinding((PercentRelativeLayout) rootView, buttonBack, buttonTitle,
          imageViewMicrophone, imageViewMicrophoneTouched, imageViewPreview, imageViewStop,
          layoutPreview, layoutShare, textViewCountdown, textViewPreview, textViewStatus,
          textViewStop);
    }
    // Resolves the numeric ID to its package:id/entry form, for example one ending in
    // id/textView_stop, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time keeps every field non-null. A layout lacking a required view fails
    // here rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
