/*
 * Gathers the views of the activity_new_crash layout into one immutable object so callers reach
 * them as typed fields. The views are seven buttons, twelve EditTexts, four container layouts and
 * thirteen TextViews. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up all thirty-six views in declaration order, stops at the first one that is absent
 * and reports it in a NullPointerException. Only when every lookup succeeds does it call the
 * private constructor, so every binding this class hands out has all its fields filled.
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

public final class ActivityNewCrashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonMode;

  @NonNull
  public final Button buttonSetup;

  @NonNull
  public final Button buttonSubTitle;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final EditText editTextMainEmail;

  @NonNull
  public final EditText editTextMainName;

  @NonNull
  public final EditText editTextMainPhone;

  @NonNull
  public final EditText editTextPersonalContact;

  @NonNull
  public final EditText editTextPersonalEmail;

  @NonNull
  public final EditText editTextPersonalName;

  @NonNull
  public final EditText editTextSecondEmail;

  @NonNull
  public final EditText editTextSecondName;

  @NonNull
  public final EditText editTextSecondPhone;

  @NonNull
  public final EditText editTextThirdEmail;

  @NonNull
  public final EditText editTextThirdName;

  @NonNull
  public final EditText editTextThirdPhone;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final TextView textViewMainContact;

  @NonNull
  public final TextView textViewMainEmail;

  @NonNull
  public final TextView textViewMainName;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewPersonalContact;

  @NonNull
  public final TextView textViewPersonalEmail;

  @NonNull
  public final TextView textViewPersonalName;

  @NonNull
  public final TextView textViewSecondEmail;

  @NonNull
  public final TextView textViewSecondName;

  @NonNull
  public final TextView textViewSecondPhone;

  @NonNull
  public final TextView textViewThirdEmail;

  @NonNull
  public final TextView textViewThirdName;

  @NonNull
  public final TextView textViewThirdPhone;

  /**
   * The constructor takes the root plus thirty-six views, matched purely by position. Its
   * parameter order must stay identical to the argument order in bind, because same-typed
   * neighbours such as the twelve EditTexts could be swapped without any compile error.
   */
  private ActivityNewCrashBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonConfigureSwitch, @NonNull Button buttonEdit, @NonNull Button buttonMode,
      @NonNull Button buttonSetup, @NonNull Button buttonSubTitle, @NonNull Button buttonTitle,
      @NonNull EditText editTextMainEmail, @NonNull EditText editTextMainName,
      @NonNull EditText editTextMainPhone, @NonNull EditText editTextPersonalContact,
      @NonNull EditText editTextPersonalEmail, @NonNull EditText editTextPersonalName,
      @NonNull EditText editTextSecondEmail, @NonNull EditText editTextSecondName,
      @NonNull EditText editTextSecondPhone, @NonNull EditText editTextThirdEmail,
      @NonNull EditText editTextThirdName, @NonNull EditText editTextThirdPhone,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch,
      @NonNull TextView textViewMainContact, @NonNull TextView textViewMainEmail,
      @NonNull TextView textViewMainName, @NonNull TextView textViewMessage,
      @NonNull TextView textViewPersonalContact, @NonNull TextView textViewPersonalEmail,
      @NonNull TextView textViewPersonalName, @NonNull TextView textViewSecondEmail,
      @NonNull TextView textViewSecondName, @NonNull TextView textViewSecondPhone,
      @NonNull TextView textViewThirdEmail, @NonNull TextView textViewThirdName,
      @NonNull TextView textViewThirdPhone) {
    // Plain field assignment; the constructor does no checks of its own and relies on bind having
    // rejected every null beforehand.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonEdit = buttonEdit;
    this.buttonMode = buttonMode;
    this.buttonSetup = buttonSetup;
    this.buttonSubTitle = buttonSubTitle;
    this.buttonTitle = buttonTitle;
    this.editTextMainEmail = editTextMainEmail;
    this.editTextMainName = editTextMainName;
    this.editTextMainPhone = editTextMainPhone;
    this.editTextPersonalContact = editTextPersonalContact;
    this.editTextPersonalEmail = editTextPersonalEmail;
    this.editTextPersonalName = editTextPersonalName;
    this.editTextSecondEmail = editTextSecondEmail;
    this.editTextSecondName = editTextSecondName;
    this.editTextSecondPhone = editTextSecondPhone;
    this.editTextThirdEmail = editTextThirdEmail;
    this.editTextThirdName = editTextThirdName;
    this.editTextThirdPhone = editTextThirdPhone;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
    this.textViewMainContact = textViewMainContact;
    this.textViewMainEmail = textViewMainEmail;
    this.textViewMainName = textViewMainName;
    this.textViewMessage = textViewMessage;
    this.textViewPersonalContact = textViewPersonalContact;
    this.textViewPersonalEmail = textViewPersonalEmail;
    this.textViewPersonalName = textViewPersonalName;
    this.textViewSecondEmail = textViewSecondEmail;
    this.textViewSecondName = textViewSecondName;
    this.textViewSecondPhone = textViewSecondPhone;
    this.textViewThirdEmail = textViewThirdEmail;
    this.textViewThirdName = textViewThirdName;
    this.textViewThirdPhone = textViewThirdPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root is therefore inflated without
    // layout parameters from any container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting layout parameters for the root,
    // while attachToRoot stays false. With true, the inflater would return the parent rather than
    // this layout's root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_new_crash, parent, false);
    // parent must not be null here, since addView is called on it directly. Attaching before bind
    // has no effect on the lookups, which search beneath root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCrashBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed check one shared exit to the throw after it, so no
    // partially filled binding is ever built.
    missingId: {
      // Setting id before each lookup leaves it holding the id that failed once a break happens.
      // For example, if editText_secondName is absent, the fourteen lookups before it succeed. id
      // then holds R.id.editText_secondName, and the remaining twenty-one lookups never run.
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

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_mode;
      Button buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.button_setup;
      Button buttonSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetup == null) {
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

      id = R.id.editText_mainEmail;
      EditText editTextMainEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextMainEmail == null) {
        break missingId;
      }

      id = R.id.editText_mainName;
      EditText editTextMainName = ViewBindings.findChildViewById(rootView, id);
      if (editTextMainName == null) {
        break missingId;
      }

      id = R.id.editText_mainPhone;
      EditText editTextMainPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextMainPhone == null) {
        break missingId;
      }

      id = R.id.editText_personalContact;
      EditText editTextPersonalContact = ViewBindings.findChildViewById(rootView, id);
      if (editTextPersonalContact == null) {
        break missingId;
      }

      id = R.id.editText_personalEmail;
      EditText editTextPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextPersonalEmail == null) {
        break missingId;
      }

      id = R.id.editText_personalName;
      EditText editTextPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (editTextPersonalName == null) {
        break missingId;
      }

      id = R.id.editText_secondEmail;
      EditText editTextSecondEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecondEmail == null) {
        break missingId;
      }

      id = R.id.editText_secondName;
      EditText editTextSecondName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecondName == null) {
        break missingId;
      }

      id = R.id.editText_secondPhone;
      EditText editTextSecondPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecondPhone == null) {
        break missingId;
      }

      id = R.id.editText_thirdEmail;
      EditText editTextThirdEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextThirdEmail == null) {
        break missingId;
      }

      id = R.id.editText_thirdName;
      EditText editTextThirdName = ViewBindings.findChildViewById(rootView, id);
      if (editTextThirdName == null) {
        break missingId;
      }

      id = R.id.editText_thirdPhone;
      EditText editTextThirdPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextThirdPhone == null) {
        break missingId;
      }

      // The container lookups follow all twelve EditText lookups. A layout missing both an
      // EditText and a container reports only the EditText.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // The result is assigned to LinearLayout here, so the layout_content element in this layout
      // must be a LinearLayout for the assignment to succeed.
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

      // The thirteen TextView lookups run last. A missing label is therefore only discovered after
      // every button, EditText and container has been found.
      id = R.id.textView_mainContact;
      TextView textViewMainContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainContact == null) {
        break missingId;
      }

      id = R.id.textView_mainEmail;
      TextView textViewMainEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainEmail == null) {
        break missingId;
      }

      id = R.id.textView_mainName;
      TextView textViewMainName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainName == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_personalContact;
      TextView textViewPersonalContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalContact == null) {
        break missingId;
      }

      id = R.id.textView_personalEmail;
      TextView textViewPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalEmail == null) {
        break missingId;
      }

      id = R.id.textView_personalName;
      TextView textViewPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalName == null) {
        break missingId;
      }

      id = R.id.textView_secondEmail;
      TextView textViewSecondEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondEmail == null) {
        break missingId;
      }

      id = R.id.textView_secondName;
      TextView textViewSecondName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondName == null) {
        break missingId;
      }

      id = R.id.textView_secondPhone;
      TextView textViewSecondPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondPhone == null) {
        break missingId;
      }

      id = R.id.textView_thirdEmail;
      TextView textViewThirdEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdEmail == null) {
        break missingId;
      }

      id = R.id.textView_thirdName;
      TextView textViewThirdName = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName == null) {
        break missingId;
      }

      id = R.id.textView_thirdPhone;
      TextView textViewThirdPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPhone == null) {
        break missingId;
      }

      // All thirty-six arguments are known non-null at this point, because each one passed its
      // check above. Their order must track the constructor's parameter list exactly.
      return new ActivityNewCrashBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonEdit, buttonMode, buttonSetup, buttonSubTitle, buttonTitle,
          editTextMainEmail, editTextMainName, editTextMainPhone, editTextPersonalContact,
          editTextPersonalEmail, editTextPersonalName, editTextSecondEmail, editTextSecondName,
          editTextSecondPhone, editTextThirdEmail, editTextThirdName, editTextThirdPhone,
          layoutBottom, layoutContent, layoutHeader, layoutSwitch, textViewMainContact,
          textViewMainEmail, textViewMainName, textViewMessage, textViewPersonalContact,
          textViewPersonalEmail, textViewPersonalName, textViewSecondEmail, textViewSecondName,
          textViewSecondPhone, textViewThirdEmail, textViewThirdName, textViewThirdPhone);
    }
    // getResourceName converts the numeric id into its package:type/entry name for a readable
    // message. If several views are absent, only the first in lookup order is named, so fixing one
    // may expose the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
