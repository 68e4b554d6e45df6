/*
 * Binds the progress_bar_download layout, a PercentRelativeLayout root that holds one ProgressBar
 * and two TextViews. inflate builds the view tree and passes it to bind. bind looks up the three
 * children by id in a fixed order and constructs the binding only when every one is present;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ProgressBarDownloadBinding implements ViewBinding {
  /**
   * The view given to bind, cast to PercentRelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final TextView textViewProgressBarDescription;

  @NonNull
  public final TextView textViewProgressBarTitle;

  private ProgressBarDownloadBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ProgressBar progressBarDownload,
      @NonNull TextView textViewProgressBarDescription,
      @NonNull TextView textViewProgressBarTitle) {
    this.rootView = rootView;
    this.progressBarDownload = progressBarDownload;
    this.textViewProgressBarDescription = textViewProgressBarDescription;
    this.textViewProgressBarTitle = textViewProgressBarTitle;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams, because attachToRoot is false; attachToParent
    // then decides whether addView is called, and that call requires parent to be non-null.
    View root = inflater.inflate(R.layout.progress_bar_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarDownloadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the view that was not
      // found.
      id = R.id.progressBar_download;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.textView_progressBarDescription;
      TextView textViewProgressBarDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressBarDescription == null) {
        break missingId;
      }

      id = R.id.textView_progressBarTitle;
      TextView textViewProgressBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressBarTitle == null) {
        break missingId;
      }

      return new ProgressBarDownloadBinding((PercentRelativeLayout) rootView, progressBarDownload,
          textViewProgressBarDescription, textViewProgressBarTitle);
    }
    // Resolves the failing id to its resource name; if only textView_progressBarTitle is absent,
    // the message ends in id/textView_progressBarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
