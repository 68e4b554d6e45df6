/*
 * Binds the single ImageView of the activity_old_intro layout, imageView_splashLogo, together with
 * its PercentRelativeLayout root. It follows the same inflate-then-bind flow as the larger
 * bindings: inflate builds the tree, and bind looks up the one id and either constructs the
 * binding or throws a NullPointerException naming that id.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityOldIntroBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView imageViewSplashLogo;

  private ActivityOldIntroBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView imageViewSplashLogo) {
    this.rootView = rootView;
    this.imageViewSplashLogo = imageViewSplashLogo;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout parameters while the inflater
    // still returns the new root.
    View root = inflater.inflate(R.layout.activity_old_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view if it is not found.
    int id;
    missingId: {
      // With only one id, the only possible failure message names imageView_splashLogo.
      id = R.id.imageView_splashLogo;
      ImageView imageViewSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSplashLogo == null) {
        break missingId;
      }

      // A root that is not a PercentRelativeLayout makes this cast throw ClassCastException, even
      // though the logo was found.
      return new ActivityOldIntroBinding((PercentRelativeLayout) rootView, imageViewSplashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
