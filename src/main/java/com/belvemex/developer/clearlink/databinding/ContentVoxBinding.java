/*
 * Wraps the content_vox layout, whose root is a ConstraintLayout, and binds no child views, so
 * getRoot is its only reference. inflate builds the tree and passes it to bind, which only checks
 * and casts the root.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvemex.developer.clearlink.R;

public final class ContentVoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentVoxBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_vox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVoxBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what rejects a null root; without it the cast
    // below would succeed on null and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other class throws ClassCastException here.
    return new ContentVoxBinding((ConstraintLayout) rootView);
  }
}
