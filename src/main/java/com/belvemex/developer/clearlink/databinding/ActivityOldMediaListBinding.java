/*
 * Binds the activity_old_media_list layout, a ConstraintLayout root with seventeen required
 * children, nine of them Guideline objects. The inflate methods load the layout and hand it to
 * bind, and bind can also be called on a tree that already exists. bind looks up each ID in a
 * fixed order. It either returns a fully populated binding or throws, naming the first ID it could
 * not find, so no field is ever null after construction.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Every field is final and assigned only in the private constructor, so the references stay tied
 * to the tree passed to bind.
 */
public final class ActivityOldMediaListBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, so getRoot can return that type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonTitle;

  /**
   * Guideline fields are bound like any other view and make bind fail if absent, even though a
   * Guideline only serves as an anchor for positioning other children.
   */
  @NonNull
  public final Guideline h15gl;

  @NonNull
  public final Guideline h6gl;

  @NonNull
  public final Guideline h85gl;

  @NonNull
  public final Guideline h88gl;

  @NonNull
  public final Guideline h95gl;

  @NonNull
  public final ImageButton imageButtonCancel;

  @NonNull
  public final ImageButton imageButtonDelete;

  @NonNull
  public final ImageButton imageButtonShare;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final ImageView imageViewRight;

  @NonNull
  public final RecyclerView recycleViewMediaList;

  @NonNull
  public final Guideline v15gl;

  @NonNull
  public final Guideline v25gl;

  @NonNull
  public final Guideline v75gl;

  @NonNull
  public final Guideline v85gl;

  /**
   * Private; bind is its only caller and passes only references it has already checked for null.
   */
  private ActivityOldMediaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonTitle, @NonNull Guideline h15gl,
      @NonNull Guideline h6gl, @NonNull Guideline h85gl, @NonNull Guideline h88gl,
      @NonNull Guideline h95gl, @NonNull ImageButton imageButtonCancel,
      @NonNull ImageButton imageButtonDelete, @NonNull ImageButton imageButtonShare,
      @NonNull ImageView imageViewLeft, @NonNull ImageView imageViewRight,
      @NonNull RecyclerView recycleViewMediaList, @NonNull Guideline v15gl, @NonNull Guideline v25gl,
      @NonNull Guideline v75gl, @NonNull Guideline v85gl) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonTitle = buttonTitle;
    this.h15gl = h15gl;
    this.h6gl = h6gl;
    this.h85gl = h85gl;
    this.h88gl = h88gl;
    this.h95gl = h95gl;
    this.imageButtonCancel = imageButtonCancel;
    this.imageButtonDelete = imageButtonDelete;
    this.imageButtonShare = imageButtonShare;
    this.imageViewLeft = imageViewLeft;
    this.imageViewRight = imageViewRight;
    this.recycleViewMediaList = recycleViewMediaList;
    this.v15gl = v15gl;
    this.v25gl = v25gl;
    this.v75gl = v75gl;
    this.v85gl = v85gl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent: the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ActivityOldMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching, if requested, is a
    // separate addView call below.
    View root = inflater.inflate(R.layout.activity_old_media_list, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants route through bind, so a missing view surfaces at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityOldMediaListBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a break fires it holds exactly the ID that was not
    // found.
    int id;
    // A labeled block gives a single failure exit: any null breaks to the throw, and full success
    // returns from inside. For example, if imageButton_delete is missing, the first eight lookups
    // succeed, id becomes R.id.imageButton_delete, the break jumps past the return, and the nine
    // later IDs are never checked.
    missingId: {
      id = R.id.button_back;
      // findChildViewById searches beneath rootView and signals absence by returning null, which
      // each check below relies on.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.h15gl;
      Guideline h15gl = ViewBindings.findChildViewById(rootView, id);
      if (h15gl == null) {
        break missingId;
      }

      id = R.id.h6gl;
      Guideline h6gl = ViewBindings.findChildViewById(rootView, id);
      if (h6gl == null) {
        break missingId;
      }

      id = R.id.h85gl;
      Guideline h85gl = ViewBindings.findChildViewById(rootView, id);
      if (h85gl == null) {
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

      id = R.id.imageButton_cancel;
      ImageButton imageButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCancel == null) {
        break missingId;
      }

      id = R.id.imageButton_delete;
      ImageButton imageButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      id = R.id.imageButton_share;
      ImageButton imageButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonShare == null) {
        break missingId;
      }

      id = R.id.imageView_left;
      ImageView imageViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.imageView_right;
      ImageView imageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.recycleView_mediaList;
      RecyclerView recycleViewMediaList = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewMediaList == null) {
        break missingId;
      }

      id = R.id.v15gl;
      Guideline v15gl = ViewBindings.findChildViewById(rootView, id);
      if (v15gl == null) {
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

      id = R.id.v85gl;
      Guideline v85gl = ViewBindings.findChildViewById(rootView, id);
      if (v85gl == null) {
        break missingId;
      }

      // Casting throws ClassCastException if bind receives a root that is not a ConstraintLayout,
      // even when all seventeen children were found.
      return new ActivityOldMediaListBinding((ConstraintLayout) rootView, buttonBack, buttonTitle,
          h15gl, h6gl, h85gl, h88gl, h95gl, imageButtonCancel, imageButtonDelete, imageButtonShare,
          imageViewLeft, imageViewRight, recycleViewMediaList, v15gl, v25gl, v75gl, v85gl);
    }
    // Turns the numeric ID into its resource name for the message; the local variable name does
    // not clash with the label, because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
