/*
 * Holds typed references to the views of the activity_old_voicecommandlist layout, so callers
 * reach them without repeated id lookups or casts. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds each of twenty-two required children by id, stops at the
 * first one missing and throws an exception that names it. Otherwise it calls the private
 * constructor with the root and every child. The resulting object only stores these references and
 * adds no behaviour: callers show getRoot() and use the public fields to reach its children.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Final, with a private constructor, so instances come only from bind or the inflate methods, and
 * every field is assigned exactly once and never changes afterwards.
 */
public final class ActivityOldVoicecommandlistBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonTitle;

  /**
   * The eighteen Guideline fields are ConstraintLayout helpers that other views are constrained to
   * and that are not drawn, but bind still requires each one, so removing any guideline from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalGuideline1;

  @NonNull
  public final Guideline horizontalGuideline10;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final Guideline horizontalGuideline3;

  @NonNull
  public final Guideline horizontalGuideline4;

  @NonNull
  public final Guideline horizontalGuideline5;

  @NonNull
  public final Guideline horizontalGuideline6;

  @NonNull
  public final Guideline horizontalGuideline7;

  @NonNull
  public final Guideline horizontalGuideline8;

  @NonNull
  public final Guideline horizontalGuideline9;

  /**
   * Declared as PhotoView so callers get that class's API without a cast; findChildViewById
   * returns whatever type the receiving variable asks for, so a view of another class under this
   * id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final PhotoView ivVoiceCommand;

  @NonNull
  public final Guideline verticalGuideline0;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  @NonNull
  public final Guideline verticalGuideline4;

  @NonNull
  public final Guideline verticalGuideline5;

  @NonNull
  public final Guideline verticalGuideline6;

  @NonNull
  public final Guideline verticalGuideline7;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup; callers that need a
   * subclass method must cast it themselves.
   */
  @NonNull
  public final View view1;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Most
   * parameters share the Guideline type, so the argument order in bind must match this list
   * exactly: a swap would still compile but would store guidelines under the wrong fields.
   */
  private ActivityOldVoicecommandlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonTitle,
      @NonNull Guideline horizontalGuideline1, @NonNull Guideline horizontalGuideline10,
      @NonNull Guideline horizontalGuideline2, @NonNull Guideline horizontalGuideline3,
      @NonNull Guideline horizontalGuideline4, @NonNull Guideline horizontalGuideline5,
      @NonNull Guideline horizontalGuideline6, @NonNull Guideline horizontalGuideline7,
      @NonNull Guideline horizontalGuideline8, @NonNull Guideline horizontalGuideline9,
      @NonNull PhotoView ivVoiceCommand, @NonNull Guideline verticalGuideline0,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
      @NonNull Guideline verticalGuideline3, @NonNull Guideline verticalGuideline4,
      @NonNull Guideline verticalGuideline5, @NonNull Guideline verticalGuideline6,
      @NonNull Guideline verticalGuideline7, @NonNull View view1) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonTitle = buttonTitle;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.horizontalGuideline10 = horizontalGuideline10;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.horizontalGuideline3 = horizontalGuideline3;
    this.horizontalGuideline4 = horizontalGuideline4;
    this.horizontalGuideline5 = horizontalGuideline5;
    this.horizontalGuideline6 = horizontalGuideline6;
    this.horizontalGuideline7 = horizontalGuideline7;
    this.horizontalGuideline8 = horizontalGuideline8;
    this.horizontalGuideline9 = horizontalGuideline9;
    this.ivVoiceCommand = ivVoiceCommand;
    this.verticalGuideline0 = verticalGuideline0;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline4 = verticalGuideline4;
    this.verticalGuideline5 = verticalGuideline5;
    this.verticalGuideline6 = verticalGuideline6;
    this.verticalGuideline7 = verticalGuideline7;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldVoicecommandlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, which suits a view that will
    // be set as an activity's whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldVoicecommandlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs; the parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_old_voicecommandlist, parent, false);
    // attachToParent true requires a non-null parent, because the root is then added to it with
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldVoicecommandlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Every failed lookup breaks out of this block and skips the return inside it, so control
    // reaches the throw below only when a view is missing. Lookups run in name order, with
    // horizontal_guideline_10 before horizontal_guideline_2; if both were absent, id would hold
    // horizontal_guideline_10 at the break, and that is the name reported.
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

      id = R.id.horizontal_guideline_1;
      Guideline horizontalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline1 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_10;
      Guideline horizontalGuideline10 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline10 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_2;
      Guideline horizontalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_3;
      Guideline horizontalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline3 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_4;
      Guideline horizontalGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline4 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_5;
      Guideline horizontalGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline5 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_6;
      Guideline horizontalGuideline6 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline6 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_7;
      Guideline horizontalGuideline7 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline7 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_8;
      Guideline horizontalGuideline8 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline8 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_9;
      Guideline horizontalGuideline9 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline9 == null) {
        break missingId;
      }

      id = R.id.iv_voiceCommand;
      PhotoView ivVoiceCommand = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCommand == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_0;
      Guideline verticalGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline0 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_3;
      Guideline verticalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_4;
      Guideline verticalGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline4 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_5;
      Guideline verticalGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline5 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_6;
      Guideline verticalGuideline6 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline6 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_7;
      Guideline verticalGuideline7 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline7 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view; the root cast is the one step that
      // can still fail.
      return new ActivityOldVoicecommandlistBinding((ConstraintLayout) rootView, buttonBack,
          buttonTitle, horizontalGuideline1, horizontalGuideline10, horizontalGuideline2,
          horizontalGuideline3, horizontalGuideline4, horizontalGuideline5, horizontalGuideline6,
          horizontalGuideline7, horizontalGuideline8, horizontalGuideline9, ivVoiceCommand,
          verticalGuideline0, verticalGuideline1, verticalGuideline2, verticalGuideline3,
          verticalGuideline4, verticalGuideline5, verticalGuideline6, verticalGuideline7, view1);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // an entry such as view1 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, is what keeps the @NonNull promise on bind's
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
