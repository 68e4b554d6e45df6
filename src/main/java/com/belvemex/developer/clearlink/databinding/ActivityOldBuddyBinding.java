/*
 * Connects the views of the activity_old_buddy layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload reads the layout and hands its root to bind.
 * bind searches beneath that root for every expected id and stops at the first absent one with a
 * NullPointerException naming it. Only when every lookup succeeds does the private constructor
 * run, so a returned instance has every field set, and the fields never change afterwards. The
 * fields form ten numbered rows, each with a coordinate button, a name EditText and a name
 * TextView, plus shared controls and containers around them.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private;
 * each instance refers to the views of a single inflated tree.
 */
public final class ActivityOldBuddyBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to this type, so binding a view of
   * another class fails with a ClassCastException, and only after all child lookups have passed.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Every public field below is final and was checked to be non-null in bind, so callers may use
   * it without null tests for the life of the binding.
   */
  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonEighthBuddyCoordinate;

  @NonNull
  public final Button buttonFifthBuddyCoordinate;

  /**
   * The ten coordinate buttons are named by ordinal from First to Tenth. A row number maps to its
   * field only through that word, because no array or list ties the rows together.
   */
  @NonNull
  public final Button buttonFirstBuddyCoordinate;

  @NonNull
  public final Button buttonFourthBuddyCoordinate;

  @NonNull
  public final Button buttonNinthBuddyCoordinate;

  @NonNull
  public final Button buttonSecondBuddyCoordinate;

  @NonNull
  public final Button buttonSetup;

  @NonNull
  public final Button buttonSeventhBuddyCoordinate;

  @NonNull
  public final Button buttonSixthBuddyCoordinate;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final Button buttonTenthBuddyCoordinate;

  @NonNull
  public final Button buttonThirdBuddyCoordinate;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final EditText editTextEighthBuddyName;

  @NonNull
  public final EditText editTextFifthBuddyName;

  /**
   * Name EditText fields use the same First to Tenth naming and pair by ordinal with the
   * coordinate button and name TextView of the same row.
   */
  @NonNull
  public final EditText editTextFirstBuddyName;

  @NonNull
  public final EditText editTextFourthBuddyName;

  @NonNull
  public final EditText editTextNinthBuddyName;

  @NonNull
  public final EditText editTextSecondBuddyName;

  @NonNull
  public final EditText editTextSeventhBuddyName;

  @NonNull
  public final EditText editTextSixthBuddyName;

  @NonNull
  public final EditText editTextTenthBuddyName;

  @NonNull
  public final EditText editTextThirdBuddyName;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Found by id among the root's descendants like every other field, so it is a separate view from
   * rootView even though both are PercentRelativeLayout. The layout must contain a nested view
   * carrying this id.
   */
  @NonNull
  public final PercentRelativeLayout percentRelativeLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewEighthBuddyName;

  @NonNull
  public final TextView textViewFifthBuddyName;

  /**
   * Name labels follow the same ordinal naming as the EditText and button fields, one per row.
   */
  @NonNull
  public final TextView textViewFirstBuddyName;

  @NonNull
  public final TextView textViewFourthBuddyName;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNinthBuddyName;

  @NonNull
  public final TextView textViewSecondBuddyName;

  @NonNull
  public final TextView textViewSeventhBuddyName;

  @NonNull
  public final TextView textViewSixthBuddyName;

  @NonNull
  public final TextView textViewTenthBuddyName;

  @NonNull
  public final TextView textViewThirdBuddyName;

  /**
   * Private, so the only path to an instance is bind, which guarantees every argument is non-null.
   * Arguments must match the call in bind position for position: many neighbours share a type, so
   * a swap would still compile and bind the wrong view.
   */
  private ActivityOldBuddyBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonEighthBuddyCoordinate,
      @NonNull Button buttonFifthBuddyCoordinate, @NonNull Button buttonFirstBuddyCoordinate,
      @NonNull Button buttonFourthBuddyCoordinate, @NonNull Button buttonNinthBuddyCoordinate,
      @NonNull Button buttonSecondBuddyCoordinate, @NonNull Button buttonSetup,
      @NonNull Button buttonSeventhBuddyCoordinate, @NonNull Button buttonSixthBuddyCoordinate,
      @NonNull Button buttonStart, @NonNull Button buttonTenthBuddyCoordinate,
      @NonNull Button buttonThirdBuddyCoordinate, @NonNull Button buttonTitle,
      @NonNull EditText editTextEighthBuddyName, @NonNull EditText editTextFifthBuddyName,
      @NonNull EditText editTextFirstBuddyName, @NonNull EditText editTextFourthBuddyName,
      @NonNull EditText editTextNinthBuddyName, @NonNull EditText editTextSecondBuddyName,
      @NonNull EditText editTextSeventhBuddyName, @NonNull EditText editTextSixthBuddyName,
      @NonNull EditText editTextTenthBuddyName, @NonNull EditText editTextThirdBuddyName,
      @NonNull LinearLayout layoutBottom, @NonNull PercentRelativeLayout percentRelativeLayout,
      @NonNull ScrollView scrollView, @NonNull TextView textViewEighthBuddyName,
      @NonNull TextView textViewFifthBuddyName, @NonNull TextView textViewFirstBuddyName,
      @NonNull TextView textViewFourthBuddyName, @NonNull TextView textViewMessage,
      @NonNull TextView textViewNinthBuddyName, @NonNull TextView textViewSecondBuddyName,
      @NonNull TextView textViewSeventhBuddyName, @NonNull TextView textViewSixthBuddyName,
      @NonNull TextView textViewTenthBuddyName, @NonNull TextView textViewThirdBuddyName) {
    // Plain reference assignments. The binding holds the same view objects the tree contains, so
    // changes made through a field show on screen.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonEighthBuddyCoordinate = buttonEighthBuddyCoordinate;
    this.buttonFifthBuddyCoordinate = buttonFifthBuddyCoordinate;
    this.buttonFirstBuddyCoordinate = buttonFirstBuddyCoordinate;
    this.buttonFourthBuddyCoordinate = buttonFourthBuddyCoordinate;
    this.buttonNinthBuddyCoordinate = buttonNinthBuddyCoordinate;
    this.buttonSecondBuddyCoordinate = buttonSecondBuddyCoordinate;
    this.buttonSetup = buttonSetup;
    this.buttonSeventhBuddyCoordinate = buttonSeventhBuddyCoordinate;
    this.buttonSixthBuddyCoordinate = buttonSixthBuddyCoordinate;
    this.buttonStart = buttonStart;
    this.buttonTenthBuddyCoordinate = buttonTenthBuddyCoordinate;
    this.buttonThirdBuddyCoordinate = buttonThirdBuddyCoordinate;
    this.buttonTitle = buttonTitle;
    this.editTextEighthBuddyName = editTextEighthBuddyName;
    this.editTextFifthBuddyName = editTextFifthBuddyName;
    this.editTextFirstBuddyName = editTextFirstBuddyName;
    this.editTextFourthBuddyName = editTextFourthBuddyName;
    this.editTextNinthBuddyName = editTextNinthBuddyName;
    this.editTextSecondBuddyName = editTextSecondBuddyName;
    this.editTextSeventhBuddyName = editTextSeventhBuddyName;
    this.editTextSixthBuddyName = editTextSixthBuddyName;
    this.editTextTenthBuddyName = editTextTenthBuddyName;
    this.editTextThirdBuddyName = editTextThirdBuddyName;
    this.layoutBottom = layoutBottom;
    this.percentRelativeLayout = percentRelativeLayout;
    this.scrollView = scrollView;
    this.textViewEighthBuddyName = textViewEighthBuddyName;
    this.textViewFifthBuddyName = textViewFifthBuddyName;
    this.textViewFirstBuddyName = textViewFirstBuddyName;
    this.textViewFourthBuddyName = textViewFourthBuddyName;
    this.textViewMessage = textViewMessage;
    this.textViewNinthBuddyName = textViewNinthBuddyName;
    this.textViewSecondBuddyName = textViewSecondBuddyName;
    this.textViewSeventhBuddyName = textViewSeventhBuddyName;
    this.textViewSixthBuddyName = textViewSixthBuddyName;
    this.textViewTenthBuddyName = textViewTenthBuddyName;
    this.textViewThirdBuddyName = textViewThirdBuddyName;
  }

  /**
   * Returns the view given to bind, typed as PercentRelativeLayout rather than View, ready to pass
   * to setContentView.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container, and attaching
   * it is left to the caller.
   */
  @NonNull
  public static ActivityOldBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_old_buddy against parent and binds the result. When attachToParent is true
   * the root is also appended to parent, which must then be non-null.
   */
  @NonNull
  public static ActivityOldBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // layout root, and bind would search the wrong tree. parent is still passed so the root's
    // layout parameters are built from it.
    View root = inflater.inflate(R.layout.activity_old_buddy, parent, false);
    if (attachToParent) {
      // The root is added before binding, so if a required view is absent it is already inside
      // parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each expected view is searched for among the children of rootView and their descendants, not
   * at rootView itself. If rootView is not a ViewGroup, every lookup returns null and the
   * exception names button_back, the first id tried.
   */
  @NonNull
  public static ActivityOldBuddyBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one not found is reported by its id.
    int id;
    // A labelled block acts as the failure branch: any break jumps past the return to the
    // exception code, with id still holding the id just tried.
    missingId: {
      // Lookups run in alphabetical order of the id names, so when several views are missing only
      // the earliest is reported. For example, with button_setup and textView_message both absent,
      // the message names button_setup.
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_eighthBuddyCoordinate;
      Button buttonEighthBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonEighthBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_fifthBuddyCoordinate;
      Button buttonFifthBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonFifthBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_firstBuddyCoordinate;
      Button buttonFirstBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirstBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_fourthBuddyCoordinate;
      Button buttonFourthBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonFourthBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_ninthBuddyCoordinate;
      Button buttonNinthBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonNinthBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_secondBuddyCoordinate;
      Button buttonSecondBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_setup;
      Button buttonSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetup == null) {
        break missingId;
      }

      id = R.id.button_seventhBuddyCoordinate;
      Button buttonSeventhBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeventhBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_sixthBuddyCoordinate;
      Button buttonSixthBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSixthBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.button_tenthBuddyCoordinate;
      Button buttonTenthBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonTenthBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_thirdBuddyCoordinate;
      Button buttonThirdBuddyCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (buttonThirdBuddyCoordinate == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // Name EditText ids are checked from here. A view found under an id but of a different class
      // is not caught by the null test; it fails with a ClassCastException at this assignment.
      id = R.id.editText_eighthBuddyName;
      EditText editTextEighthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextEighthBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_fifthBuddyName;
      EditText editTextFifthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFifthBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_firstBuddyName;
      EditText editTextFirstBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_fourthBuddyName;
      EditText editTextFourthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFourthBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_ninthBuddyName;
      EditText editTextNinthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextNinthBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_secondBuddyName;
      EditText editTextSecondBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecondBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_seventhBuddyName;
      EditText editTextSeventhBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSeventhBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_sixthBuddyName;
      EditText editTextSixthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSixthBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_tenthBuddyName;
      EditText editTextTenthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTenthBuddyName == null) {
        break missingId;
      }

      id = R.id.editText_thirdBuddyName;
      EditText editTextThirdBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextThirdBuddyName == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The nested PercentRelativeLayout is required like any other view; its absence stops
      // binding even though the root has the same class.
      id = R.id.percentRelativeLayout;
      PercentRelativeLayout percentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // TextView ids are checked last, with textView_message falling between the fourth and ninth
      // name labels by alphabetical position.
      id = R.id.textView_eighthBuddyName;
      TextView textViewEighthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEighthBuddyName == null) {
        break missingId;
      }

      id = R.id.textView_fifthBuddyName;
      TextView textViewFifthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifthBuddyName == null) {
        break missingId;
      }

      id = R.id.textView_firstBuddyName;
      TextView textViewFirstBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstBuddyName == null) {
        break missingId;
      }

      id = R.id.textView_fourthBuddyName;
      TextView textViewFourthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourthBuddyName == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_ninthBuddyName;
      TextView textViewNinthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNinthBuddyName == null) {
        break missingId;
      }

      id = R.id.textView_secondBuddyName;
      TextView textViewSecondBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondBuddyName == null) {
        break missingId;
      }

      id = R.id.textView_seventhBuddyName;
      TextView textViewSeventhBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeventhBuddyName == null) {
        break missingId;
      }

      id = R.id.textView_sixthBuddyName;
      TextView textViewSixthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixthBuddyName == null) {
        break missingId;
      }

      id = R.id.textView_tenthBuddyName;
      TextView textViewTenthBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTenthBuddyName == null) {
        break missingId;
      }

      // Final lookup. Passing it means all thirty-eight expected views were found.
      id = R.id.textView_thirdBuddyName;
      TextView textViewThirdBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdBuddyName == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root cast is the one step not checked
      // beforehand, and the arguments follow the constructor's parameter order.
      return new ActivityOldBuddyBinding((PercentRelativeLayout) rootView, buttonBack,
          buttonEighthBuddyCoordinate, buttonFifthBuddyCoordinate, buttonFirstBuddyCoordinate,
          buttonFourthBuddyCoordinate, buttonNinthBuddyCoordinate, buttonSecondBuddyCoordinate,
          buttonSetup, buttonSeventhBuddyCoordinate, buttonSixthBuddyCoordinate, buttonStart,
          buttonTenthBuddyCoordinate, buttonThirdBuddyCoordinate, buttonTitle,
          editTextEighthBuddyName, editTextFifthBuddyName, editTextFirstBuddyName,
          editTextFourthBuddyName, editTextNinthBuddyName, editTextSecondBuddyName,
          editTextSeventhBuddyName, editTextSixthBuddyName, editTextTenthBuddyName,
          editTextThirdBuddyName, layoutBottom, percentRelativeLayout, scrollView,
          textViewEighthBuddyName, textViewFifthBuddyName, textViewFirstBuddyName,
          textViewFourthBuddyName, textViewMessage, textViewNinthBuddyName,
          textViewSecondBuddyName, textViewSeventhBuddyName, textViewSixthBuddyName,
          textViewTenthBuddyName, textViewThirdBuddyName);
    }
    // getResourceName turns the int id into its full resource name of the form package:type/entry,
    // so the message names the view rather than a number. It throws Resources.NotFoundException if
    // the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return type honest: a layout
    // without a required view fails at bind time instead of leaving a null field to surface later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
