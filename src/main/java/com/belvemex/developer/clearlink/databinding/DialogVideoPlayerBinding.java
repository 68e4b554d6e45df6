/*
 * Gives typed access to the views of the R.layout.dialog_video_player layout: a ConstraintLayout
 * root with a name button, three image buttons, four Guideline views and an exomedia VideoView.
 * The inflate overloads create the tree and pass it to bind. bind finds all nine children before
 * it builds the object, so the final fields are either all set or no object is returned.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class DialogVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMediaName;

  /**
   * The Guideline fields are bound like any other child view, so a layout without any one of them
   * fails in bind.
   */
  @NonNull
  public final Guideline h6gl;

  @NonNull
  public final Guideline h88gl;

  @NonNull
  public final Guideline h95gl;

  @NonNull
  public final ImageButton imageButtonDelete;

  @NonNull
  public final ImageButton imageButtonDismiss;

  @NonNull
  public final ImageButton imageButtonShare;

  @NonNull
  public final Guideline v90gl;

  /**
   * Declared with the exomedia VideoView type, so the view with this id must be that class when
   * bind assigns it.
   */
  @NonNull
  public final VideoView videoViewDisplayScreen;

  /**
   * Only bind calls this, after each of the nine lookups has returned a non-null view.
   */
  private DialogVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMediaName, @NonNull Guideline h6gl, @NonNull Guideline h88gl,
      @NonNull Guideline h95gl, @NonNull ImageButton imageButtonDelete,
      @NonNull ImageButton imageButtonDismiss, @NonNull ImageButton imageButtonShare,
      @NonNull Guideline v90gl, @NonNull VideoView videoViewDisplayScreen) {
    this.rootView = rootView;
    this.buttonMediaName = buttonMediaName;
    this.h6gl = h6gl;
    this.h88gl = h88gl;
    this.h95gl = h95gl;
    this.imageButtonDelete = imageButtonDelete;
    this.imageButtonDismiss = imageButtonDismiss;
    this.imageButtonShare = imageButtonShare;
    this.v90gl = v90gl;
    this.videoViewDisplayScreen = videoViewDisplayScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with addView
   * after inflation.
   */
  @NonNull
  public static DialogVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build ConstraintLayout root params suited to it, while
    // false keeps the inflater from attaching the root, so the root is added in one place only.
    View root = inflater.inflate(R.layout.dialog_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast without a check when the binding is
   * built. The children are searched in field order, starting with button_mediaName and ending
   * with videoView_displayScreen.
   */
  @NonNull
  public static DialogVideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_mediaName;
      Button buttonMediaName = ViewBindings.findChildViewById(rootView, id);
      if (buttonMediaName == null) {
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

      id = R.id.imageButton_delete;
      ImageButton imageButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      id = R.id.imageButton_dismiss;
      ImageButton imageButtonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDismiss == null) {
        break missingId;
      }

      id = R.id.imageButton_share;
      ImageButton imageButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonShare == null) {
        break missingId;
      }

      id = R.id.v90gl;
      Guideline v90gl = ViewBindings.findChildViewById(rootView, id);
      if (v90gl == null) {
        break missingId;
      }

      id = R.id.videoView_displayScreen;
      VideoView videoViewDisplayScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoViewDisplayScreen == null) {
        break missingId;
      }

      // All nine lookups passed, so none of the fields of the returned binding is null.
      return new DialogVideoPlayerBinding((ConstraintLayout) rootView, buttonMediaName, h6gl, h88gl,
          h95gl, imageButtonDelete, imageButtonDismiss, imageButtonShare, v90gl,
          videoViewDisplayScreen);
    }
    // id names the first child in lookup order that was not found. For example, if h88gl and
    // imageButton_share are both missing, h88gl is reported, because it comes earlier in the
    // sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
