/*
 * Binds the progress_bar_update layout, whose root is itself the single ProgressBar, so no child
 * lookup is done and both fields refer to the same object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvemex.developer.clearlink.R;

public final class ProgressBarUpdateBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * The same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final ProgressBar progressBarUpdate;

  private ProgressBarUpdateBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBarUpdate) {
    this.rootView = rootView;
    this.progressBarUpdate = progressBarUpdate;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bar_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarUpdateBinding bind(@NonNull View rootView) {
    // An explicit check for a null argument; it throws a NullPointerException with the message
    // rootView before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the bar itself; a root that is not a ProgressBar throws
    // ClassCastException here.
    ProgressBar progressBarUpdate = (ProgressBar) rootView;

    return new ProgressBarUpdateBinding((ProgressBar) rootView, progressBarUpdate);
  }
}
