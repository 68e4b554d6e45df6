/*
 * Wraps the inflated activity_new_music_fading layout in an object whose twenty final public
 * fields reference its child views directly. The RelativeLayout root is kept private and returned
 * by getRoot. Both inflate overloads create the tree and hand its root to bind, which resolves
 * every id in the order the fields are declared. bind then either builds the holder or throws
 * naming the first id it could not find. Because the constructor is private and bind checks each
 * lookup for null, every field of a built instance refers to a real view.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewMusicFadingBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to RelativeLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  /**
   * Declared as Button, so the element with this id must be a Button or a subclass. Another view
   * class makes the assignment in bind throw ClassCastException before the null check runs.
   */
  @NonNull
  public final Button buttonFadingAdd;

  @NonNull
  public final Button buttonFadingMinus;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonSubTitle;

  @NonNull
  public final Button buttonTitle;

  /**
   * An ImageButton under this id would still bind, since ImageButton extends ImageView.
   */
  @NonNull
  public final ImageView imageViewFading;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutSwitch;

  /**
   * Eight TextView fields follow. Because Button extends TextView, a Button under one of these ids
   * would still bind, but a plain TextView could not fill a Button field.
   */
  @NonNull
  public final TextView textViewFadingHighDescription;

  @NonNull
  public final TextView textViewFadingHighTitle;

  @NonNull
  public final TextView textViewFadingLowDescription;

  @NonNull
  public final TextView textViewFadingLowTitle;

  @NonNull
  public final TextView textViewFadingStandard;

  @NonNull
  public final TextView textViewFadingStandardDescription;

  @NonNull
  public final TextView textViewFadingStandardTitle;

  @NonNull
  public final TextView textViewFadingTitle;

  /**
   * Private and called only from bind, so all twenty view arguments have been checked non-null
   * before they reach these final fields.
   */
  private ActivityNewMusicFadingBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonConfigureSwitch, @NonNull Button buttonFadingAdd,
      @NonNull Button buttonFadingMinus, @NonNull Button buttonReset, @NonNull Button buttonSubTitle,
      @NonNull Button buttonTitle, @NonNull ImageView imageViewFading,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch,
      @NonNull TextView textViewFadingHighDescription, @NonNull TextView textViewFadingHighTitle,
      @NonNull TextView textViewFadingLowDescription, @NonNull TextView textViewFadingLowTitle,
      @NonNull TextView textViewFadingStandard,
      @NonNull TextView textViewFadingStandardDescription,
      @NonNull TextView textViewFadingStandardTitle, @NonNull TextView textViewFadingTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonFadingAdd = buttonFadingAdd;
    this.buttonFadingMinus = buttonFadingMinus;
    this.buttonReset = buttonReset;
    this.buttonSubTitle = buttonSubTitle;
    this.buttonTitle = buttonTitle;
    this.imageViewFading = imageViewFading;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
    this.textViewFadingHighDescription = textViewFadingHighDescription;
    this.textViewFadingHighTitle = textViewFadingHighTitle;
    this.textViewFadingLowDescription = textViewFadingLowDescription;
    this.textViewFadingLowTitle = textViewFadingLowTitle;
    this.textViewFadingStandard = textViewFadingStandard;
    this.textViewFadingStandardDescription = textViewFadingStandardDescription;
    this.textViewFadingStandardTitle = textViewFadingStandardTitle;
    this.textViewFadingTitle = textViewFadingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityNewMusicFadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityNewMusicFadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach. The inflater then returns the
    // layout's own root rather than the parent, which is what bind needs, and the attach is done
    // by hand just after.
    View root = inflater.inflate(R.layout.activity_new_music_fading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twenty lookups run in declared order, and the first null ends the search. Only one missing id
   * is reported per call, even when several are absent.
   */
  @NonNull
  public static ActivityNewMusicFadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if the seven buttons and the image are present but layout_bottom is absent, the
      // ninth step breaks with id equal to R.id.layout_bottom, and the exception names that id.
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

      id = R.id.button_fadingAdd;
      Button buttonFadingAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonFadingAdd == null) {
        break missingId;
      }

      id = R.id.button_fadingMinus;
      Button buttonFadingMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonFadingMinus == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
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

      id = R.id.imageView_fading;
      ImageView imageViewFading = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFading == null) {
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

      // The TextView lookups come last, so a layout lacking only text views fails after all
      // buttons and containers were found.
      id = R.id.textView_fadingHighDescription;
      TextView textViewFadingHighDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadingHighDescription == null) {
        break missingId;
      }

      id = R.id.textView_fadingHighTitle;
      TextView textViewFadingHighTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadingHighTitle == null) {
        break missingId;
      }

      id = R.id.textView_fadingLowDescription;
      TextView textViewFadingLowDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadingLowDescription == null) {
        break missingId;
      }

      id = R.id.textView_fadingLowTitle;
      TextView textViewFadingLowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadingLowTitle == null) {
        break missingId;
      }

      id = R.id.textView_fadingStandard;
      TextView textViewFadingStandard = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadingStandard == null) {
        break missingId;
      }

      id = R.id.textView_fadingStandardDescription;
      TextView textViewFadingStandardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadingStandardDescription == null) {
        break missingId;
      }

      id = R.id.textView_fadingStandardTitle;
      TextView textViewFadingStandardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadingStandardTitle == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every required child exists and only the root
      // cast remains.
      id = R.id.textView_fadingTitle;
      TextView textViewFadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadingTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since many neighbouring
      // arguments share a type and a swap would still compile.
      return new ActivityNewMusicFadingBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonFadingAdd, buttonFadingMinus, buttonReset, buttonSubTitle,
          buttonTitle, imageViewFading, layoutBottom, layoutContent, layoutHeader, layoutSwitch,
          textViewFadingHighDescription, textViewFadingHighTitle, textViewFadingLowDescription,
          textViewFadingLowTitle, textViewFadingStandard, textViewFadingStandardDescription,
          textViewFadingStandardTitle, textViewFadingTitle);
    }
    // Reached only through a break, when id names the missing view; getResourceName gives its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
