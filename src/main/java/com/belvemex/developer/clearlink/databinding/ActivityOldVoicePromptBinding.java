/*
 * Gives the activity_old_voice_prompt layout a typed handle: 20 required child views become final
 * fields, and the root is exposed as a PercentRelativeLayout. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id in a fixed order and stops at the first one
 * absent. Only a complete set reaches the private constructor, so every field of a returned
 * binding is non-null and belongs to the same tree.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Built only through bind, since the constructor is private. All fields are final, so the binding
 * never changes after creation.
 */
public final class ActivityOldVoicePromptBinding implements ViewBinding {
  /**
   * bind casts its argument to PercentRelativeLayout, so the layout's top element must be of that
   * class.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Each field is filled from the child whose id matches its name with underscores removed, for
   * example button_add becomes buttonAdd.
   */
  @NonNull
  public final Button buttonAdd;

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
  public final Button buttonMinus;

  @NonNull
  public final Button buttonSpanish;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final LinearLayout layoutValue;

  @NonNull
  public final LinearLayout layoutVoicePromptDescription;

  @NonNull
  public final ScrollView scrollView;

  /**
   * bind only locates this SeekBar and sets no range or listener. Its range and handlers come from
   * the layout or from code that uses this binding.
   */
  @NonNull
  public final SeekBar seekBarValue;

  @NonNull
  public final TextView textViewMaxTitle;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewMinTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  /**
   * Parameters are matched by position. Several share the types Button and TextView, so a
   * reordered call from bind still compiles but swaps views.
   */
  private ActivityOldVoicePromptBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonAdd, @NonNull Button buttonBack, @NonNull Button buttonChinese,
      @NonNull Button buttonDeutsch, @NonNull Button buttonEnglish, @NonNull Button buttonFrancais,
      @NonNull Button buttonItalian, @NonNull Button buttonKorea, @NonNull Button buttonMinus,
      @NonNull Button buttonSpanish, @NonNull Button buttonTitle, @NonNull LinearLayout layoutValue,
      @NonNull LinearLayout layoutVoicePromptDescription, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekBarValue, @NonNull TextView textViewMaxTitle,
      @NonNull TextView textViewMessage, @NonNull TextView textViewMinTitle,
      @NonNull TextView textViewTitle, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonBack = buttonBack;
    this.buttonChinese = buttonChinese;
    this.buttonDeutsch = buttonDeutsch;
    this.buttonEnglish = buttonEnglish;
    this.buttonFrancais = buttonFrancais;
    this.buttonItalian = buttonItalian;
    this.buttonKorea = buttonKorea;
    this.buttonMinus = buttonMinus;
    this.buttonSpanish = buttonSpanish;
    this.buttonTitle = buttonTitle;
    this.layoutValue = layoutValue;
    this.layoutVoicePromptDescription = layoutVoicePromptDescription;
    this.scrollView = scrollView;
    this.seekBarValue = seekBarValue;
    this.textViewMaxTitle = textViewMaxTitle;
    this.textViewMessage = textViewMessage;
    this.textViewMinTitle = textViewMinTitle;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
  }

  /**
   * Returns the root that bind was given, narrowed to PercentRelativeLayout.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params derived from a parent.
   */
  @NonNull
  public static ActivityOldVoicePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldVoicePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Adding the root is done
    // by the check below.
    View root = inflater.inflate(R.layout.activity_old_voice_prompt, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in the order below, and the first null lookup decides which id is
   * reported. If button_minus and textView_value were both absent, only button_minus would appear
   * in the message.
   */
  @NonNull
  public static ActivityOldVoicePromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    // id lives outside the labelled block so its value survives the break. Every step sets id
    // before its lookup, so it names the failed one.
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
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

      id = R.id.button_minus;
      Button buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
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

      id = R.id.layout_value;
      LinearLayout layoutValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutValue == null) {
        break missingId;
      }

      id = R.id.layout_voicePromptDescription;
      LinearLayout layoutVoicePromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoicePromptDescription == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBar_value;
      SeekBar seekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValue == null) {
        break missingId;
      }

      id = R.id.textView_maxTitle;
      TextView textViewMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaxTitle == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_minTitle;
      TextView textViewMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMinTitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed. The cast throws ClassCastException if rootView
      // is not a PercentRelativeLayout.
      return new ActivityOldVoicePromptBinding((PercentRelativeLayout) rootView, buttonAdd,
          buttonBack, buttonChinese, buttonDeutsch, buttonEnglish, buttonFrancais, buttonItalian,
          buttonKorea, buttonMinus, buttonSpanish, buttonTitle, layoutValue,
          layoutVoicePromptDescription, scrollView, seekBarValue, textViewMaxTitle, textViewMessage,
          textViewMinTitle, textViewTitle, textViewValue);
    }
    // getResourceName returns the package:type/entry form, so the message names the id, for
    // example <package>:id/button_minus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
