/*
 * Binds the activity_new_voice_prompt layout to final, typed, non-null fields covering buttons,
 * container layouts, a SeekBar, a Spinner and text views. Both inflate methods inflate the layout
 * and end in bind, which can also be used on a tree inflated elsewhere. bind looks up all eighteen
 * children by ID in a fixed order. It constructs the binding only when every lookup succeeds; the
 * first failure is reported as a NullPointerException carrying the resource name. The binding
 * holds no state besides these references, and getRoot returns the RelativeLayout at the top of
 * the tree.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewVoicePromptBinding implements ViewBinding {
  /**
   * Top of the bound tree. It comes from a cast in bind, so a root element that is not a
   * RelativeLayout fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and set exactly once from views that bind has already found, so
   * callers never need null checks on them.
   */
  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  @NonNull
  public final Button buttonMinus;

  @NonNull
  public final Button buttonOptionTitle;

  @NonNull
  public final Button buttonSubTitle;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final Button buttonVolumeTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final SeekBar seekBarValue;

  @NonNull
  public final Spinner spinnerPrompt;

  @NonNull
  public final TextView textViewMaxTitle;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewMinTitle;

  @NonNull
  public final TextView textViewValue;

  /**
   * Private so that instances exist only through bind, which guarantees all eighteen references
   * are non-null. No other validation happens here.
   */
  private ActivityNewVoicePromptBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAdd, @NonNull Button buttonBack,
      @NonNull Button buttonConfigureSwitch, @NonNull Button buttonMinus,
      @NonNull Button buttonOptionTitle, @NonNull Button buttonSubTitle,
      @NonNull Button buttonTitle, @NonNull Button buttonVolumeTitle,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch,
      @NonNull SeekBar seekBarValue, @NonNull Spinner spinnerPrompt,
      @NonNull TextView textViewMaxTitle, @NonNull TextView textViewMessage,
      @NonNull TextView textViewMinTitle, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonMinus = buttonMinus;
    this.buttonOptionTitle = buttonOptionTitle;
    this.buttonSubTitle = buttonSubTitle;
    this.buttonTitle = buttonTitle;
    this.buttonVolumeTitle = buttonVolumeTitle;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
    this.seekBarValue = seekBarValue;
    this.spinnerPrompt = spinnerPrompt;
    this.textViewMaxTitle = textViewMaxTitle;
    this.textViewMessage = textViewMessage;
    this.textViewMinTitle = textViewMinTitle;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, leaving the root without container layout
   * params. The caller decides where getRoot() goes.
   */
  @NonNull
  public static ActivityNewVoicePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVoicePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent, when given, is used only to create
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_new_voice_prompt, parent, false);
    // Manual attachment needs a non-null parent. attachToParent set to true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVoicePromptBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so that after a break it names the view that was
    // not found.
    int id;
    // Labeled block used as an early exit. Any null jumps straight to the throw after the block,
    // and the constructor call is reached only if every lookup returned a view.
    missingId: {
      id = R.id.button_add;
      // findChildViewById searches descendants of the root, not the root itself. Its result is
      // cast to Button here, so a view with this ID but of another class throws
      // ClassCastException.
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // The order of these checks sets the error. If button_configureSwitch and spinner_prompt are
      // both missing, the message names button_configureSwitch, because the later lookup never
      // runs.
      id = R.id.button_configureSwitch;
      Button buttonConfigureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigureSwitch == null) {
        break missingId;
      }

      id = R.id.button_minus;
      Button buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_optionTitle;
      Button buttonOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionTitle == null) {
        break missingId;
      }

      id = R.id.button_subTitle;
      Button buttonSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubTitle == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.button_volumeTitle;
      Button buttonVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonVolumeTitle == null) {
        break missingId;
      }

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

      id = R.id.seekBar_value;
      SeekBar seekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValue == null) {
        break missingId;
      }

      id = R.id.spinner_prompt;
      // The same typed lookup: a non-Spinner view carrying spinner_prompt fails here with a
      // ClassCastException instead of a missing-view error.
      Spinner spinnerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPrompt == null) {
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

      id = R.id.textView_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root is cast here, so the layout's
      // top element must be a RelativeLayout.
      return new ActivityNewVoicePromptBinding((RelativeLayout) rootView, buttonAdd, buttonBack,
          buttonConfigureSwitch, buttonMinus, buttonOptionTitle, buttonSubTitle, buttonTitle,
          buttonVolumeTitle, layoutBottom, layoutContent, layoutHeader, layoutSwitch, seekBarValue,
          spinnerPrompt, textViewMaxTitle, textViewMessage, textViewMinTitle, textViewValue);
    }
    // Converts the failing integer ID into a readable package:id/entry name, for example one
    // ending in id/seekBar_value.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here enforces the @NonNull contract on bind's result: a layout without one of these
    // views stops at binding instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
