/*
 * Gives the activity_old_voice_command layout a typed handle: each of its 37 required child views
 * is exposed as a final field, and the root is exposed as a ConstraintLayout. Control runs from
 * inflate to bind to the private constructor. inflate builds the view tree from the layout
 * resource, and bind looks up each child by id in a fixed order. Only when every lookup succeeds
 * does bind call the constructor, which stores the views beside the root. A binding holds no
 * mutable state, and every field points into the single tree it was bound from.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * The constructor is private, so instances come only from bind. Since every field is final and
 * non-null, a binding either holds all of its views or is never created.
 */
public final class ActivityOldVoiceCommandBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout. bind casts the view it is given to this type, so
   * the top element of the layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled from the child whose R.id matches its name, with underscores
   * dropped and the next letter capitalised. For example, button_showCommandList becomes
   * buttonShowCommandList and apro3_FW_Update_button becomes apro3FWUpdateButton.
   */
  @NonNull
  public final Button apro3FWUpdateButton;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonChinese;

  @NonNull
  public final Button buttonDeutsch;

  @NonNull
  public final Button buttonEnglish;

  @NonNull
  public final Button buttonFrancais;

  @NonNull
  public final Button buttonItalian;

  @NonNull
  public final Button buttonKorea;

  @NonNull
  public final Button buttonShowCommandList;

  @NonNull
  public final Button buttonSpanish;

  @NonNull
  public final Button buttonTitle;

  /**
   * The ten horizontal and eight vertical Guideline fields follow the order of their id strings,
   * which is why horizontalGuideline10 sits between 1 and 2. The constructor parameters and the
   * call in bind use that same order.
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
   * The view with id iv_voiceCommand must inflate to a PhotoView or a subclass. findChildViewById
   * returns a generic type, so a different class fails with ClassCastException at this assignment
   * in bind.
   */
  @NonNull
  public final PhotoView ivVoiceCommand;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Typed as plain View, like layoutFirmwareVersion and view1, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View layoutFirmwareLanguage;

  @NonNull
  public final View layoutFirmwareVersion;

  @NonNull
  public final TextView textViewFirmwareTitle;

  @NonNull
  public final TextView textViewFirmwareVersion;

  @NonNull
  public final TextView textViewMessage;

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

  @NonNull
  public final View view1;

  /**
   * Arguments are stored by position only. Many parameters share a type, so swapping two Button or
   * Guideline arguments in the call from bind still compiles but points fields at the wrong views.
   */
  private ActivityOldVoiceCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button apro3FWUpdateButton, @NonNull Button buttonBack,
      @NonNull Button buttonChinese, @NonNull Button buttonDeutsch, @NonNull Button buttonEnglish,
      @NonNull Button buttonFrancais, @NonNull Button buttonItalian, @NonNull Button buttonKorea,
      @NonNull Button buttonShowCommandList, @NonNull Button buttonSpanish,
      @NonNull Button buttonTitle, @NonNull Guideline horizontalGuideline1,
      @NonNull Guideline horizontalGuideline10, @NonNull Guideline horizontalGuideline2,
      @NonNull Guideline horizontalGuideline3, @NonNull Guideline horizontalGuideline4,
      @NonNull Guideline horizontalGuideline5, @NonNull Guideline horizontalGuideline6,
      @NonNull Guideline horizontalGuideline7, @NonNull Guideline horizontalGuideline8,
      @NonNull Guideline horizontalGuideline9, @NonNull PhotoView ivVoiceCommand,
      @NonNull LinearLayout layoutBottom, @NonNull View layoutFirmwareLanguage,
      @NonNull View layoutFirmwareVersion, @NonNull TextView textViewFirmwareTitle,
      @NonNull TextView textViewFirmwareVersion, @NonNull TextView textViewMessage,
      @NonNull Guideline verticalGuideline0, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2, @NonNull Guideline verticalGuideline3,
      @NonNull Guideline verticalGuideline4, @NonNull Guideline verticalGuideline5,
      @NonNull Guideline verticalGuideline6, @NonNull Guideline verticalGuideline7,
      @NonNull View view1) {
    this.rootView = rootView;
    this.apro3FWUpdateButton = apro3FWUpdateButton;
    this.buttonBack = buttonBack;
    this.buttonChinese = buttonChinese;
    this.buttonDeutsch = buttonDeutsch;
    this.buttonEnglish = buttonEnglish;
    this.buttonFrancais = buttonFrancais;
    this.buttonItalian = buttonItalian;
    this.buttonKorea = buttonKorea;
    this.buttonShowCommandList = buttonShowCommandList;
    this.buttonSpanish = buttonSpanish;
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
    this.layoutBottom = layoutBottom;
    this.layoutFirmwareLanguage = layoutFirmwareLanguage;
    this.layoutFirmwareVersion = layoutFirmwareVersion;
    this.textViewFirmwareTitle = textViewFirmwareTitle;
    this.textViewFirmwareVersion = textViewFirmwareVersion;
    this.textViewMessage = textViewMessage;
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

  /**
   * Returns the root that bind was given, narrowed from the View declared by ViewBinding to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. LayoutInflater then has no parent to build layout
   * params from, so the root's own layout_ attributes are not turned into params.
   */
  @NonNull
  public static ActivityOldVoiceCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityOldVoiceCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root.
    // Adding the root to the parent is left to the step below, which makes the add explicit and
    // conditional.
    View root = inflater.inflate(R.layout.activity_old_voice_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the views under rootView,
   * and the ids are checked in the fixed order written below. If both button_korea and view1 were
   * absent, id would hold R.id.button_korea at the break, and only that name would be reported.
   */
  @NonNull
  public static ActivityOldVoiceCommandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    // id is declared outside the labelled block so its last value survives the break. The label
    // shares its name with the String local declared after the block, which Java allows because
    // labels and variables live in separate namespaces.
    missingId: {
      // Every step assigns id before searching, so after a break id names exactly the lookup that
      // failed.
      id = R.id.apro3_FW_Update_button;
      Button apro3FWUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (apro3FWUpdateButton == null) {
        break missingId;
      }

      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_chinese;
      Button buttonChinese = ViewBindings.findChildViewById(rootView, id);
      if (buttonChinese == null) {
        break missingId;
      }

      id = R.id.button_deutsch;
      Button buttonDeutsch = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeutsch == null) {
        break missingId;
      }

      id = R.id.button_english;
      Button buttonEnglish = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnglish == null) {
        break missingId;
      }

      id = R.id.button_francais;
      Button buttonFrancais = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrancais == null) {
        break missingId;
      }

      id = R.id.button_italian;
      Button buttonItalian = ViewBindings.findChildViewById(rootView, id);
      if (buttonItalian == null) {
        break missingId;
      }

      id = R.id.button_korea;
      Button buttonKorea = ViewBindings.findChildViewById(rootView, id);
      if (buttonKorea == null) {
        break missingId;
      }

      id = R.id.button_showCommandList;
      Button buttonShowCommandList = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowCommandList == null) {
        break missingId;
      }

      id = R.id.button_spanish;
      Button buttonSpanish = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpanish == null) {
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

      // Unlike the Button and Guideline lookups, this one depends on the PhotoView library class
      // being what the layout inflates.
      id = R.id.iv_voiceCommand;
      PhotoView ivVoiceCommand = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCommand == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_Firmware_Language;
      View layoutFirmwareLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirmwareLanguage == null) {
        break missingId;
      }

      id = R.id.layout_Firmware_Version;
      View layoutFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.textView_firmwareTitle;
      TextView textViewFirmwareTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.textView_firmwareVersion;
      TextView textViewFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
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

      // The last of the 37 lookups; passing it means every required child was found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, even when all children exist.
      return new ActivityOldVoiceCommandBinding((ConstraintLayout) rootView, apro3FWUpdateButton,
          buttonBack, buttonChinese, buttonDeutsch, buttonEnglish, buttonFrancais, buttonItalian,
          buttonKorea, buttonShowCommandList, buttonSpanish, buttonTitle, horizontalGuideline1,
          horizontalGuideline10, horizontalGuideline2, horizontalGuideline3, horizontalGuideline4,
          horizontalGuideline5, horizontalGuideline6, horizontalGuideline7, horizontalGuideline8,
          horizontalGuideline9, ivVoiceCommand, layoutBottom, layoutFirmwareLanguage,
          layoutFirmwareVersion, textViewFirmwareTitle, textViewFirmwareVersion, textViewMessage,
          verticalGuideline0, verticalGuideline1, verticalGuideline2, verticalGuideline3,
          verticalGuideline4, verticalGuideline5, verticalGuideline6, verticalGuideline7, view1);
    }
    // getResourceName gives the full package:type/entry form. A missing button_korea would produce
    // a message ending in <package>:id/button_korea.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never holds a null field. Binding an unrelated view
    // fails at once rather than yielding a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
