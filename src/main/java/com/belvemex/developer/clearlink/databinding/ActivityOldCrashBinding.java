/*
 * Holds typed references to the views of the activity_old_crash layout: six buttons, twelve
 * EditText inputs, thirteen TextView labels, a bottom bar, a scroll view and a nested percent
 * layout. inflate builds the view tree and hands its root to bind, which finds each of these 34
 * children by id in a fixed order and passes them with the root to the private constructor. The
 * root must be a PercentRelativeLayout because bind casts it. If any child is absent, bind throws,
 * naming the first missing id in lookup order, and no binding is made.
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

public final class ActivityOldCrashBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonMode;

  @NonNull
  public final Button buttonSetup;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final Button buttonTopup;

  /**
   * The twelve EditText fields below come in groups named main, personal, second and third; the
   * binding holds only references, so any text lives in the views themselves and no copy is kept
   * here.
   */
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

  /**
   * A separate PercentRelativeLayout found inside the root; ViewBindings.findChildViewById
   * searches the root's descendants but not the root itself, so this is never the same view as
   * rootView.
   */
  @NonNull
  public final PercentRelativeLayout percentRelativeLayout;

  @NonNull
  public final ScrollView scrollView;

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
   * Parameters follow the same order as the fields and the call in bind; since many share a type,
   * swapping two of them still compiles and would silently bind a field to the wrong view.
   */
  private ActivityOldCrashBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonEdit, @NonNull Button buttonMode,
      @NonNull Button buttonSetup, @NonNull Button buttonTitle, @NonNull Button buttonTopup,
      @NonNull EditText editTextMainEmail, @NonNull EditText editTextMainName,
      @NonNull EditText editTextMainPhone, @NonNull EditText editTextPersonalContact,
      @NonNull EditText editTextPersonalEmail, @NonNull EditText editTextPersonalName,
      @NonNull EditText editTextSecondEmail, @NonNull EditText editTextSecondName,
      @NonNull EditText editTextSecondPhone, @NonNull EditText editTextThirdEmail,
      @NonNull EditText editTextThirdName, @NonNull EditText editTextThirdPhone,
      @NonNull LinearLayout layoutBottom, @NonNull PercentRelativeLayout percentRelativeLayout,
      @NonNull ScrollView scrollView, @NonNull TextView textViewMainContact,
      @NonNull TextView textViewMainEmail, @NonNull TextView textViewMainName,
      @NonNull TextView textViewMessage, @NonNull TextView textViewPersonalContact,
      @NonNull TextView textViewPersonalEmail, @NonNull TextView textViewPersonalName,
      @NonNull TextView textViewSecondEmail, @NonNull TextView textViewSecondName,
      @NonNull TextView textViewSecondPhone, @NonNull TextView textViewThirdEmail,
      @NonNull TextView textViewThirdName, @NonNull TextView textViewThirdPhone) {
    // Only assignment happens here; all null checks were already done in bind, which is the only
    // caller since the constructor is private.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonEdit = buttonEdit;
    this.buttonMode = buttonMode;
    this.buttonSetup = buttonSetup;
    this.buttonTitle = buttonTitle;
    this.buttonTopup = buttonTopup;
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
    this.percentRelativeLayout = percentRelativeLayout;
    this.scrollView = scrollView;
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
  public PercentRelativeLayout getRoot() {
    // Returns the root passed in by bind; the field is final, so repeated calls give the same
    // view.
    return rootView;
  }

  @NonNull
  public static ActivityOldCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and layout attributes on it that need
    // a parent's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching, when asked, happens in one place
    // below; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_old_crash, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so a null parent is fine unless attachToParent is true,
      // in which case addView on null throws.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOldCrashBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit: a break skips the return and falls
    // through to the error path, with id still holding the id that failed.
    missingId: {
      // Lookups run in the order of the fields, buttons first; for example, if button_back exists
      // but button_edit and textView_message are absent, only button_edit is reported because the
      // block stops at the first miss.
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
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

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.button_topup;
      Button buttonTopup = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopup == null) {
        break missingId;
      }

      // The twelve EditText lookups start here; findChildViewById returns a generic type, so a
      // view with the right id but another class fails with ClassCastException on assignment
      // rather than with the missing-view message.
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

      // These three non-text views sit between the EditText and TextView groups because the lookup
      // order is alphabetical by field name.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // This id is looked up below the root, so the layout must contain a second
      // PercentRelativeLayout with this id besides the root; the root alone does not satisfy it.
      id = R.id.percentRelativeLayout;
      PercentRelativeLayout percentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayout == null) {
        break missingId;
      }

      // findChildViewById searches descendants at any depth, so it does not matter whether the
      // remaining views sit inside this ScrollView or beside it.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The thirteen TextView lookups come last; textView_mainContact and textView_message have no
      // EditText counterpart by name, unlike the others.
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

      // This is the final check; reaching the return below means all 34 children were found.
      id = R.id.textView_thirdPhone;
      TextView textViewThirdPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPhone == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the root is cast here, so a root
      // of another class throws ClassCastException even after every child was found.
      return new ActivityOldCrashBinding((PercentRelativeLayout) rootView, buttonBack, buttonEdit,
          buttonMode, buttonSetup, buttonTitle, buttonTopup, editTextMainEmail, editTextMainName,
          editTextMainPhone, editTextPersonalContact, editTextPersonalEmail, editTextPersonalName,
          editTextSecondEmail, editTextSecondName, editTextSecondPhone, editTextThirdEmail,
          editTextThirdName, editTextThirdPhone, layoutBottom, percentRelativeLayout, scrollView,
          textViewMainContact, textViewMainEmail, textViewMainName, textViewMessage,
          textViewPersonalContact, textViewPersonalEmail, textViewPersonalName, textViewSecondEmail,
          textViewSecondName, textViewSecondPhone, textViewThirdEmail, textViewThirdName,
          textViewThirdPhone);
    }
    // Converts the numeric id of the first missing view into its full resource name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never receive a binding
    // with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
