/*
 * Holds the views of the activity_old_video layout: a texture view, several image buttons, two
 * text views and five Guideline objects, all under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id in a set order and builds the
 * binding only if none is missing; otherwise it throws naming the first absent id. The layoutVideo
 * field is not looked up but is the root view itself, so it and getRoot return the same object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.view.AutoFitTextureView;

public final class ActivityOldVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AutoFitTextureView is this program's own view class; it is found by id and cast to that type
   * like any other child.
   */
  @NonNull
  public final AutoFitTextureView autoFitTextureViewVideo;

  /**
   * The Guideline fields are required just like the buttons, so a layout without any one of them
   * makes bind throw.
   */
  @NonNull
  public final Guideline h6gl;

  @NonNull
  public final Guideline h88gl;

  @NonNull
  public final Guideline h95gl;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonPreview;

  @NonNull
  public final ImageButton imageButtonRecordVideo;

  @NonNull
  public final ImageButton imageButtonShare;

  @NonNull
  public final ImageButton imageButtonStopRecord;

  /**
   * Holds the same object as rootView, so no separate id must exist in the layout for it.
   */
  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final TextView textViewRecordTimer;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Guideline v25gl;

  @NonNull
  public final Guideline v75gl;

  /**
   * Private; only bind creates instances, and it does so once every required child has been found.
   */
  private ActivityOldVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitTextureView autoFitTextureViewVideo, @NonNull Guideline h6gl,
      @NonNull Guideline h88gl, @NonNull Guideline h95gl, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonPreview, @NonNull ImageButton imageButtonRecordVideo,
      @NonNull ImageButton imageButtonShare, @NonNull ImageButton imageButtonStopRecord,
      @NonNull ConstraintLayout layoutVideo, @NonNull TextView textViewRecordTimer,
      @NonNull TextView textViewTitle, @NonNull Guideline v25gl, @NonNull Guideline v75gl) {
    this.rootView = rootView;
    this.autoFitTextureViewVideo = autoFitTextureViewVideo;
    this.h6gl = h6gl;
    this.h88gl = h88gl;
    this.h95gl = h95gl;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonPreview = imageButtonPreview;
    this.imageButtonRecordVideo = imageButtonRecordVideo;
    this.imageButtonShare = imageButtonShare;
    this.imageButtonStopRecord = imageButtonStopRecord;
    this.layoutVideo = layoutVideo;
    this.textViewRecordTimer = textViewRecordTimer;
    this.textViewTitle = textViewTitle;
    this.v25gl = v25gl;
    this.v75gl = v75gl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, which keeps the returned View equal to the layout root;
    // the optional attach happens below, so bind always sees that root.
    View root = inflater.inflate(R.layout.activity_old_video, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that failed, which
    // the code after the block uses in its message.
    missingId: {
      id = R.id.autoFitTextureView_video;
      AutoFitTextureView autoFitTextureViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (autoFitTextureViewVideo == null) {
        break missingId;
      }

      id = R.id.h6gl;
      Guideline h6gl = ViewBindings.findChildViewById(rootView, id);
      if (h6gl == null) {
        break missingId;
      }

      id = R.id.h88gl;
      Guideline h88gl = ViewBindings.findChildViewById(rootView, id);
      if (h88gl == null) {
        break missingId;
      }

      id = R.id.h95gl;
      Guideline h95gl = ViewBindings.findChildViewById(rootView, id);
      if (h95gl == null) {
        break missingId;
      }

      id = R.id.imageButton_back;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButton_preview;
      ImageButton imageButtonPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPreview == null) {
        break missingId;
      }

      id = R.id.imageButton_recordVideo;
      ImageButton imageButtonRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRecordVideo == null) {
        break missingId;
      }

      id = R.id.imageButton_share;
      ImageButton imageButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonShare == null) {
        break missingId;
      }

      id = R.id.imageButton_stopRecord;
      ImageButton imageButtonStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonStopRecord == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so id is not changed here. A later
      // miss, such as textView_recordTimer, is therefore still reported under its own id.
      ConstraintLayout layoutVideo = (ConstraintLayout) rootView;

      id = R.id.textView_recordTimer;
      TextView textViewRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordTimer == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.v25gl;
      Guideline v25gl = ViewBindings.findChildViewById(rootView, id);
      if (v25gl == null) {
        break missingId;
      }

      id = R.id.v75gl;
      Guideline v75gl = ViewBindings.findChildViewById(rootView, id);
      if (v75gl == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. Both casts act on the same object, so a
      // root that is not a ConstraintLayout would already have failed at the earlier cast.
      return new ActivityOldVideoBinding((ConstraintLayout) rootView, autoFitTextureViewVideo, h6gl,
          h88gl, h95gl, imageButtonBack, imageButtonPreview, imageButtonRecordVideo,
          imageButtonShare, imageButtonStopRecord, layoutVideo, textViewRecordTimer, textViewTitle,
          v25gl, v75gl);
    }
    // Runs only after a break; getResourceName gives the full package:type/entry name of the
    // missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
