/*
 * Binds the seven required views of the activity_new_connect layout into one object of final
 * fields. Either inflate overload inflates the layout and hands the root to bind. bind looks the
 * views up in declaration order and constructs the binding only once every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final FrameLayout fragmentContainerConnect;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  private ActivityNewConnectBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonReset, @NonNull Button buttonTitle,
      @NonNull FrameLayout fragmentContainerConnect, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutHeader) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonReset = buttonReset;
    this.buttonTitle = buttonTitle;
    this.fragmentContainerConnect = fragmentContainerConnect;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's own layout parameters from a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind requires. Attaching happens afterwards, by hand, and only on request.
    View root = inflater.inflate(R.layout.activity_new_connect, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewConnectBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw, so the constructor below runs only
    // when all seven views were found.
    missingId: {
      // Setting id before each lookup leaves it naming the failing view after a break. If only
      // layout_header were missing, the first six lookups succeed and the message reports
      // layout_header.
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.fragment_container_connect;
      FrameLayout fragmentContainerConnect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerConnect == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Four of the views are Buttons
      // or RelativeLayouts that share a type, so a swapped pair would still compile.
      return new ActivityNewConnectBinding((RelativeLayout) rootView, buttonBack, buttonReset,
          buttonTitle, fragmentContainerConnect, layoutBottom, layoutContent, layoutHeader);
    }
    // The numeric id is turned into its package:type/entry resource name for the message, and only
    // the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
