/*
 * Binds the views of the activity_new_command layout to typed fields. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up the 13 required ids in a fixed
 * order and builds the binding only when all are present; the first absent id stops the lookups
 * and is reported by resource name in a NullPointerException. Besides the four containers and six
 * buttons, it exposes a ListView and two text views, and it holds nothing but these final view
 * references and the root.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Instances come only from bind through the private constructor, and every field is assigned once,
 * so a binding always points at the same views.
 */
public final class ActivityNewCommandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  @NonNull
  public final Button buttonGuide;

  @NonNull
  public final Button buttonSpeak;

  @NonNull
  public final Button buttonSubTitle;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutSwitch;

  /**
   * bind assigns whatever view carries listView_command, so the layout must declare that id on a
   * ListView or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ListView listViewCommand;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSpeechInput;

  /**
   * Several parameters share a type. Swapping two Button or TextView arguments still compiles but
   * binds the wrong view, so bind must pass them in this exact order.
   */
  private ActivityNewCommandBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonConfigureSwitch, @NonNull Button buttonGuide,
      @NonNull Button buttonSpeak, @NonNull Button buttonSubTitle, @NonNull Button buttonTitle,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch,
      @NonNull ListView listViewCommand, @NonNull TextView textViewMessage,
      @NonNull TextView textViewSpeechInput) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonGuide = buttonGuide;
    this.buttonSpeak = buttonSpeak;
    this.buttonSubTitle = buttonSubTitle;
    this.buttonTitle = buttonTitle;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
    this.listViewCommand = listViewCommand;
    this.textViewMessage = textViewMessage;
    this.textViewSpeechInput = textViewSpeechInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout's own root,
    // which bind needs for its search and cast. The parent still supplies layout params when it is
    // non-null.
    View root = inflater.inflate(R.layout.activity_new_command, parent, false);
    // A true attachToParent requires a non-null parent. The view is added before bind runs, so it
    // stays attached even if a lookup then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCommandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Example: with only textView_speechInput absent, all twelve earlier lookups succeed and id is
    // R.id.textView_speechInput at the break. If button_guide were also absent, only button_guide
    // would be reported.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_configureSwitch;
      Button buttonConfigureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigureSwitch == null) {
        break missingId;
      }

      id = R.id.button_guide;
      Button buttonGuide = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuide == null) {
        break missingId;
      }

      id = R.id.button_speak;
      Button buttonSpeak = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeak == null) {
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

      id = R.id.listView_command;
      ListView listViewCommand = ViewBindings.findChildViewById(rootView, id);
      if (listViewCommand == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_speechInput;
      TextView textViewSpeechInput = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeechInput == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded. A root that is not a RelativeLayout fails with
      // ClassCastException at this cast.
      return new ActivityNewCommandBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonGuide, buttonSpeak, buttonSubTitle, buttonTitle, layoutBottom,
          layoutContent, layoutHeader, layoutSwitch, listViewCommand, textViewMessage,
          textViewSpeechInput);
    }
    // The id is turned into its resource name for a readable message. An id that is not a known
    // resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
