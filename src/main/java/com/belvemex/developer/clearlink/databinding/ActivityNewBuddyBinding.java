/*
 * Binds the views of the activity_new_buddy layout to typed fields, so callers can reach each
 * button, edit text, text view and container without repeated lookups. Either inflate overload
 * creates the layout and hands its root to bind. bind looks up every required id under that root
 * in a fixed order and stops at the first absent one, throwing with its resource name; when all
 * are found it passes the 41 views and the root to the private constructor. The resulting object
 * keeps no state other than these final view references and wires no listeners.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and assigned once there, so a binding never changes which views it refers to, and it cannot
 * outlive the meaning of the hierarchy it was built from.
 */
public final class ActivityNewBuddyBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is the same view bind received, cast to
   * RelativeLayout, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  @NonNull
  public final Button buttonEdit;

  /**
   * The ten coordinate buttons are declared in alphabetical order of their ordinal words (eighth,
   * fifth, first, fourth, ninth, second, seventh, sixth, tenth, third), not numeric order. The
   * edit-text and text-view groups follow the same order, so locate a row by name, never by
   * position in a list.
   */
  @NonNull
  public final Button buttonEighthBuddyCoordinate;

  @NonNull
  public final Button buttonFifthBuddyCoordinate;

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
  public final Button buttonSubTitle;

  @NonNull
  public final Button buttonTenthBuddyCoordinate;

  @NonNull
  public final Button buttonThirdBuddyCoordinate;

  @NonNull
  public final Button buttonTitle;

  /**
   * Each name edit text matches the coordinate button and name text view that share its ordinal
   * word. That pairing exists only through the names; no code in this class ties the three views
   * of a row together.
   */
  @NonNull
  public final EditText editTextEighthBuddyName;

  @NonNull
  public final EditText editTextFifthBuddyName;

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

  /**
   * layoutBottom and layoutContent are LinearLayouts, while layoutHeader and layoutSwitch are
   * RelativeLayouts. If a container's type in the layout changes, the field type, the constructor
   * parameter and the local variable in bind must all change with it.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final TextView textViewEighthBuddyName;

  @NonNull
  public final TextView textViewFifthBuddyName;

  @NonNull
  public final TextView textViewFirstBuddyName;

  @NonNull
  public final TextView textViewFourthBuddyName;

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
   * Parameter order mirrors field order. Many parameters share a type, so swapping two Button,
   * EditText or TextView arguments still compiles but binds the wrong view; the call in bind must
   * list them in exactly this order.
   */
  private ActivityNewBuddyBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonConfigureSwitch, @NonNull Button buttonEdit,
      @NonNull Button buttonEighthBuddyCoordinate, @NonNull Button buttonFifthBuddyCoordinate,
      @NonNull Button buttonFirstBuddyCoordinate, @NonNull Button buttonFourthBuddyCoordinate,
      @NonNull Button buttonNinthBuddyCoordinate, @NonNull Button buttonSecondBuddyCoordinate,
      @NonNull Button buttonSetup, @NonNull Button buttonSeventhBuddyCoordinate,
      @NonNull Button buttonSixthBuddyCoordinate, @NonNull Button buttonStart,
      @NonNull Button buttonSubTitle, @NonNull Button buttonTenthBuddyCoordinate,
      @NonNull Button buttonThirdBuddyCoordinate, @NonNull Button buttonTitle,
      @NonNull EditText editTextEighthBuddyName, @NonNull EditText editTextFifthBuddyName,
      @NonNull EditText editTextFirstBuddyName, @NonNull EditText editTextFourthBuddyName,
      @NonNull EditText editTextNinthBuddyName, @NonNull EditText editTextSecondBuddyName,
      @NonNull EditText editTextSeventhBuddyName, @NonNull EditText editTextSixthBuddyName,
      @NonNull EditText editTextTenthBuddyName, @NonNull EditText editTextThirdBuddyName,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch,
      @NonNull TextView textViewEighthBuddyName, @NonNull TextView textViewFifthBuddyName,
      @NonNull TextView textViewFirstBuddyName, @NonNull TextView textViewFourthBuddyName,
      @NonNull TextView textViewNinthBuddyName, @NonNull TextView textViewSecondBuddyName,
      @NonNull TextView textViewSeventhBuddyName, @NonNull TextView textViewSixthBuddyName,
      @NonNull TextView textViewTenthBuddyName, @NonNull TextView textViewThirdBuddyName) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonEdit = buttonEdit;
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
    this.buttonSubTitle = buttonSubTitle;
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
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
    this.textViewEighthBuddyName = textViewEighthBuddyName;
    this.textViewFifthBuddyName = textViewFifthBuddyName;
    this.textViewFirstBuddyName = textViewFirstBuddyName;
    this.textViewFourthBuddyName = textViewFourthBuddyName;
    this.textViewNinthBuddyName = textViewNinthBuddyName;
    this.textViewSecondBuddyName = textViewSecondBuddyName;
    this.textViewSeventhBuddyName = textViewSeventhBuddyName;
    this.textViewSixthBuddyName = textViewSixthBuddyName;
    this.textViewTenthBuddyName = textViewTenthBuddyName;
    this.textViewThirdBuddyName = textViewThirdBuddyName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root's concrete
   * class without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater creates no layout params for the root from a container and
   * attaches it nowhere. The caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityNewBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from parent while still returning the layout's own root. With true, inflate would
    // return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_new_buddy, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. Attaching happens before bind, so if a lookup then fails, the view is already in
    // parent when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ids of this layout. It makes one lookup per field,
   * and the first miss ends the call, so a partially filled binding is never returned.
   */
  @NonNull
  public static ActivityNewBuddyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The labeled block stands in for 41 nested ifs. Each break skips the return and reaches the
    // error path with id still holding the id that failed. Example: if button_back is found but
    // button_configureSwitch is not, id equals R.id.button_configureSwitch when the break runs,
    // and that name appears in the message.
    missingId: {
      id = R.id.button_back;
      // findChildViewById returns null when no view under rootView has the id. The result reaches
      // the Button variable through the generic return type, so a view with the right id but a
      // different class fails with ClassCastException here, not with the missing-view error.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_configureSwitch;
      Button buttonConfigureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigureSwitch == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      // Coordinate buttons are checked in field order, not numeric order. Example: if only the
      // first and eighth coordinate buttons are absent, the eighth is reported, because its lookup
      // runs earlier.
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

      // Non-row buttons are interleaved alphabetically with the coordinate buttons. A missing
      // button_setup is therefore found only after the eighth through second coordinate buttons
      // have passed.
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

      id = R.id.button_subTitle;
      Button buttonSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubTitle == null) {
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

      // Edit texts are checked only after all 17 buttons. A layout missing both a button and an
      // edit text reports only the button; fixing that one alone reveals the next failure on the
      // following run.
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

      // The four containers are looked up like any leaf view. A container that exists but has a
      // different type from the one expected fails with ClassCastException at this assignment.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      // Text views come last. When any text view is reported missing, every button, edit text and
      // container has already been found.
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

      id = R.id.textView_thirdBuddyName;
      TextView textViewThirdBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdBuddyName == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. The cast assumes the root is a RelativeLayout;
      // a root of another type throws ClassCastException here even though every child was found.
      return new ActivityNewBuddyBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonEdit, buttonEighthBuddyCoordinate, buttonFifthBuddyCoordinate,
          buttonFirstBuddyCoordinate, buttonFourthBuddyCoordinate, buttonNinthBuddyCoordinate,
          buttonSecondBuddyCoordinate, buttonSetup, buttonSeventhBuddyCoordinate,
          buttonSixthBuddyCoordinate, buttonStart, buttonSubTitle, buttonTenthBuddyCoordinate,
          buttonThirdBuddyCoordinate, buttonTitle, editTextEighthBuddyName, editTextFifthBuddyName,
          editTextFirstBuddyName, editTextFourthBuddyName, editTextNinthBuddyName,
          editTextSecondBuddyName, editTextSeventhBuddyName, editTextSixthBuddyName,
          editTextTenthBuddyName, editTextThirdBuddyName, layoutBottom, layoutContent, layoutHeader,
          layoutSwitch, textViewEighthBuddyName, textViewFifthBuddyName, textViewFirstBuddyName,
          textViewFourthBuddyName, textViewNinthBuddyName, textViewSecondBuddyName,
          textViewSeventhBuddyName, textViewSixthBuddyName, textViewTenthBuddyName,
          textViewThirdBuddyName);
    }
    // getResourceName turns the integer id into its qualified resource name, so the message
    // identifies the entry rather than an opaque number. If the id is not a known resource,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with null fields, which keeps the
    // @NonNull annotations on every field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
