/*
 * Wraps the inflated activity_new_media_list layout in an object whose final fields point straight
 * at its views, so each view is looked up only once. Both inflate overloads build the view tree
 * and pass its root to bind. bind searches for every required child id in a fixed order, then
 * either builds the holder or throws naming the first id it could not find. The root must be a
 * ConstraintLayout and is returned by getRoot; fifteen child views, nine of them Guidelines, are
 * public.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewMediaListBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to ConstraintLayout and never
   * reassigned, so getRoot always returns that one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonTitle;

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

  /**
   * The element with this id must be a RecyclerView or a subclass. Any other view class fails at
   * the typed assignment in bind with a ClassCastException, not with the missing-view error.
   */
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
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ActivityNewMediaListBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonTitle, @NonNull Guideline h15gl, @NonNull Guideline h6gl,
      @NonNull Guideline h85gl, @NonNull Guideline h88gl, @NonNull Guideline h95gl,
      @NonNull ImageButton imageButtonCancel, @NonNull ImageButton imageButtonDelete,
      @NonNull ImageButton imageButtonShare, @NonNull RecyclerView recycleViewMediaList,
      @NonNull Guideline v15gl, @NonNull Guideline v25gl, @NonNull Guideline v75gl,
      @NonNull Guideline v85gl) {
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

  @NonNull
  public static ActivityNewMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is then called on it.
   */
  @NonNull
  public static ActivityNewMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent still supplies the root's layout
    // params, but the inflater returns the layout's own root rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.activity_new_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the fifteen ids is absent under rootView, so a layout
   * lacking even one of these views cannot be bound.
   */
  @NonNull
  public static ActivityNewMediaListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If button_back is present but
      // button_title is absent, id holds R.id.button_title at the break and no later view is
      // checked.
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

      // rootView itself must be a ConstraintLayout. The cast runs only after every child lookup,
      // so a wrong root type fails here with ClassCastException.
      return new ActivityNewMediaListBinding((ConstraintLayout) rootView, buttonBack, buttonTitle,
          h15gl, h6gl, h85gl, h88gl, h95gl, imageButtonCancel, imageButtonDelete, imageButtonShare,
          recycleViewMediaList, v15gl, v25gl, v75gl, v85gl);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so the
    // button_title example yields a message ending in id/button_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
