/*
 * Binds the eight views of the activity_old_gesture layout to final fields around a
 * PercentRelativeLayout root. inflate builds the tree and calls bind, while bind alone can wrap a
 * tree inflated elsewhere. bind looks up each id in a fixed order, stops at the first one it
 * cannot find and throws a NullPointerException naming it. If every lookup succeeds, it hands all
 * eight views to the private constructor.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityOldGestureBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final ImageView imageViewGesture;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Held only as a reference; nothing here sets the spinner's entries or selection handling.
   */
  @NonNull
  public final Spinner spinnerGesture;

  @NonNull
  public final TextView textViewGesture;

  @NonNull
  public final TextView textViewGestureGuide;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Private, so every instance comes from bind, which passes only views that were found.
   */
  private ActivityOldGestureBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonTitle,
      @NonNull ImageView imageViewGesture, @NonNull LinearLayout layoutContent,
      @NonNull Spinner spinnerGesture, @NonNull TextView textViewGesture,
      @NonNull TextView textViewGestureGuide, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonTitle = buttonTitle;
    this.imageViewGesture = imageViewGesture;
    this.layoutContent = layoutContent;
    this.spinnerGesture = spinnerGesture;
    this.textViewGesture = textViewGesture;
    this.textViewGestureGuide = textViewGestureGuide;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the new tree is not attached and the root's layout_ attributes are
   * not applied against a container.
   */
  @NonNull
  public static ActivityOldGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the new root itself; attaching, when
    // asked for, happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_old_gesture, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. Because bind runs after this, a
      // missing id throws with the tree already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldGestureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the id just tried, so each of the eight lookups has its own failure message.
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

      id = R.id.imageView_gesture;
      ImageView imageViewGesture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGesture == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.spinner_gesture;
      Spinner spinnerGesture = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGesture == null) {
        break missingId;
      }

      id = R.id.textView_gesture;
      TextView textViewGesture = ViewBindings.findChildViewById(rootView, id);
      if (textViewGesture == null) {
        break missingId;
      }

      id = R.id.textView_gestureGuide;
      TextView textViewGestureGuide = ViewBindings.findChildViewById(rootView, id);
      if (textViewGestureGuide == null) {
        break missingId;
      }

      // Example: if only textView_message is missing, the first seven lookups pass and the
      // exception names <package>:id/textView_message.
      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Casting rootView can still throw ClassCastException after all lookups succeed if the
      // layout's root is not a PercentRelativeLayout.
      return new ActivityOldGestureBinding((PercentRelativeLayout) rootView, buttonBack, buttonTitle,
          imageViewGesture, layoutContent, spinnerGesture, textViewGesture, textViewGestureGuide,
          textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
