/*
 * Gives typed access to the views of the activity_new_track layout, so callers can reach them
 * without findViewById calls or casts. An instance comes either from inflate, which builds the
 * tree from R.layout.activity_new_track and then hands its root to bind, or from bind directly
 * with a tree the caller already has. bind looks up each view by its R.id constant in a fixed
 * order and builds the object only when every lookup found a view. Otherwise it throws, naming the
 * first id that was not found. All fields are final and set once in the constructor, so a binding
 * stays tied to the tree it was built from, and a rebuilt tree needs a new binding.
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

public final class ActivityNewTrackBinding implements ViewBinding {
  /**
   * Top of the bound view tree and the value getRoot returns. It is typed as RelativeLayout
   * because bind casts the view it receives to that type, so a tree whose root is any other view
   * type cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each Button field refers to the view bind found under the matching R.id.button_* constant. The
   * field is never null on a constructed binding, because bind gives up before construction when
   * any lookup comes back null.
   */
  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfigureSwitch;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonSetup;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final Button buttonSubTitle;

  @NonNull
  public final Button buttonTitle;

  /**
   * The EditText fields hand out the live input widgets themselves. This class keeps no copy of
   * their text and does no checking of it, so reading or writing an entry goes straight to the
   * widget.
   */
  @NonNull
  public final EditText editTextEightName;

  @NonNull
  public final EditText editTextEightPhone;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextFirstPhone;

  @NonNull
  public final EditText editTextFiveName;

  @NonNull
  public final EditText editTextFivePhone;

  @NonNull
  public final EditText editTextFourthName;

  @NonNull
  public final EditText editTextFourthPhone;

  @NonNull
  public final EditText editTextNineName;

  @NonNull
  public final EditText editTextNinePhone;

  @NonNull
  public final EditText editTextPersonalContact;

  @NonNull
  public final EditText editTextPersonalGroupPassword;

  @NonNull
  public final EditText editTextPersonalName;

  @NonNull
  public final EditText editTextSecondName;

  @NonNull
  public final EditText editTextSecondPhone;

  @NonNull
  public final EditText editTextSevenName;

  @NonNull
  public final EditText editTextSevenPhone;

  @NonNull
  public final EditText editTextSixName;

  @NonNull
  public final EditText editTextSixPhone;

  @NonNull
  public final EditText editTextTenName;

  @NonNull
  public final EditText editTextTenPhone;

  @NonNull
  public final EditText editTextThirdName;

  @NonNull
  public final EditText editTextThirdPhone;

  /**
   * Container views of the layout, bound like the other fields. Their declared types must match
   * the element types in the layout XML. A mismatch shows up as a ClassCastException in bind, not
   * as the missing-view error.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutSwitch;

  /**
   * The TextView fields follow the same rule as the others: each one is the non-null view found
   * under the matching R.id.textView_* constant.
   */
  @NonNull
  public final TextView textViewEightName;

  @NonNull
  public final TextView textViewEightPhone;

  @NonNull
  public final TextView textViewFirstName;

  @NonNull
  public final TextView textViewFirstPhone;

  @NonNull
  public final TextView textViewFiveContact;

  @NonNull
  public final TextView textViewFiveName;

  @NonNull
  public final TextView textViewFourthName;

  @NonNull
  public final TextView textViewFourthPhone;

  @NonNull
  public final TextView textViewNineName;

  @NonNull
  public final TextView textViewNinePhone;

  @NonNull
  public final TextView textViewPersonalContact;

  @NonNull
  public final TextView textViewPersonalGroupPassword;

  @NonNull
  public final TextView textViewPersonalName;

  @NonNull
  public final TextView textViewSecondName;

  @NonNull
  public final TextView textViewSecondPhone;

  @NonNull
  public final TextView textViewSevenName;

  @NonNull
  public final TextView textViewSevenPhone;

  @NonNull
  public final TextView textViewSixName;

  @NonNull
  public final TextView textViewSixPhone;

  @NonNull
  public final TextView textViewTenName;

  @NonNull
  public final TextView textViewTenPhone;

  @NonNull
  public final TextView textViewThirdName;

  @NonNull
  public final TextView textViewThirdPhone;

  /**
   * Takes every view already found by bind and only stores them. Many parameters share a type, so
   * swapping two arguments of the same type at the call in bind would still compile but would tie
   * fields to the wrong widgets. The parameter order and the argument order in bind must be kept
   * in step.
   */
  private ActivityNewTrackBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonConfigureSwitch, @NonNull Button buttonEdit, @NonNull Button buttonSetup,
      @NonNull Button buttonStart, @NonNull Button buttonSubTitle, @NonNull Button buttonTitle,
      @NonNull EditText editTextEightName, @NonNull EditText editTextEightPhone,
      @NonNull EditText editTextFirstName, @NonNull EditText editTextFirstPhone,
      @NonNull EditText editTextFiveName, @NonNull EditText editTextFivePhone,
      @NonNull EditText editTextFourthName, @NonNull EditText editTextFourthPhone,
      @NonNull EditText editTextNineName, @NonNull EditText editTextNinePhone,
      @NonNull EditText editTextPersonalContact, @NonNull EditText editTextPersonalGroupPassword,
      @NonNull EditText editTextPersonalName, @NonNull EditText editTextSecondName,
      @NonNull EditText editTextSecondPhone, @NonNull EditText editTextSevenName,
      @NonNull EditText editTextSevenPhone, @NonNull EditText editTextSixName,
      @NonNull EditText editTextSixPhone, @NonNull EditText editTextTenName,
      @NonNull EditText editTextTenPhone, @NonNull EditText editTextThirdName,
      @NonNull EditText editTextThirdPhone, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutHeader,
      @NonNull RelativeLayout layoutSwitch, @NonNull TextView textViewEightName,
      @NonNull TextView textViewEightPhone, @NonNull TextView textViewFirstName,
      @NonNull TextView textViewFirstPhone, @NonNull TextView textViewFiveContact,
      @NonNull TextView textViewFiveName, @NonNull TextView textViewFourthName,
      @NonNull TextView textViewFourthPhone, @NonNull TextView textViewNineName,
      @NonNull TextView textViewNinePhone, @NonNull TextView textViewPersonalContact,
      @NonNull TextView textViewPersonalGroupPassword, @NonNull TextView textViewPersonalName,
      @NonNull TextView textViewSecondName, @NonNull TextView textViewSecondPhone,
      @NonNull TextView textViewSevenName, @NonNull TextView textViewSevenPhone,
      @NonNull TextView textViewSixName, @NonNull TextView textViewSixPhone,
      @NonNull TextView textViewTenName, @NonNull TextView textViewTenPhone,
      @NonNull TextView textViewThirdName, @NonNull TextView textViewThirdPhone) {
    // No checks are made here. The non-null guarantee comes entirely from bind, which calls this
    // constructor only after every lookup returned a view.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfigureSwitch = buttonConfigureSwitch;
    this.buttonEdit = buttonEdit;
    this.buttonSetup = buttonSetup;
    this.buttonStart = buttonStart;
    this.buttonSubTitle = buttonSubTitle;
    this.buttonTitle = buttonTitle;
    this.editTextEightName = editTextEightName;
    this.editTextEightPhone = editTextEightPhone;
    this.editTextFirstName = editTextFirstName;
    this.editTextFirstPhone = editTextFirstPhone;
    this.editTextFiveName = editTextFiveName;
    this.editTextFivePhone = editTextFivePhone;
    this.editTextFourthName = editTextFourthName;
    this.editTextFourthPhone = editTextFourthPhone;
    this.editTextNineName = editTextNineName;
    this.editTextNinePhone = editTextNinePhone;
    this.editTextPersonalContact = editTextPersonalContact;
    this.editTextPersonalGroupPassword = editTextPersonalGroupPassword;
    this.editTextPersonalName = editTextPersonalName;
    this.editTextSecondName = editTextSecondName;
    this.editTextSecondPhone = editTextSecondPhone;
    this.editTextSevenName = editTextSevenName;
    this.editTextSevenPhone = editTextSevenPhone;
    this.editTextSixName = editTextSixName;
    this.editTextSixPhone = editTextSixPhone;
    this.editTextTenName = editTextTenName;
    this.editTextTenPhone = editTextTenPhone;
    this.editTextThirdName = editTextThirdName;
    this.editTextThirdPhone = editTextThirdPhone;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutSwitch = layoutSwitch;
    this.textViewEightName = textViewEightName;
    this.textViewEightPhone = textViewEightPhone;
    this.textViewFirstName = textViewFirstName;
    this.textViewFirstPhone = textViewFirstPhone;
    this.textViewFiveContact = textViewFiveContact;
    this.textViewFiveName = textViewFiveName;
    this.textViewFourthName = textViewFourthName;
    this.textViewFourthPhone = textViewFourthPhone;
    this.textViewNineName = textViewNineName;
    this.textViewNinePhone = textViewNinePhone;
    this.textViewPersonalContact = textViewPersonalContact;
    this.textViewPersonalGroupPassword = textViewPersonalGroupPassword;
    this.textViewPersonalName = textViewPersonalName;
    this.textViewSecondName = textViewSecondName;
    this.textViewSecondPhone = textViewSecondPhone;
    this.textViewSevenName = textViewSevenName;
    this.textViewSevenPhone = textViewSevenPhone;
    this.textViewSixName = textViewSixName;
    this.textViewSixPhone = textViewSixPhone;
    this.textViewTenName = textViewTenName;
    this.textViewTenPhone = textViewTenPhone;
    this.textViewThirdName = textViewThirdName;
    this.textViewThirdPhone = textViewThirdPhone;
  }

  /**
   * Returns the same root object on every call. That object is the view passed to bind, which is
   * the freshly inflated layout root when the binding came from inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching. The inflated root
   * therefore gets no layout parameters from a parent, and the caller must place it somewhere
   * itself.
   */
  @NonNull
  public static ActivityNewTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_new_track, optionally attaches the result to parent, and then binds
   * it. When parent is given but attachToParent is false, parent is still passed to the inflater,
   * so the root gets layout parameters fitting that parent without being added to it.
   */
  @NonNull
  public static ActivityNewTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching is done by hand on the next lines.
    // This keeps root pointing at the layout's own root view rather than at parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_new_track, parent, false);
    // With attachToParent true, parent must not be null; otherwise the addView call throws
    // NullPointerException before any binding is attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach. If bind throws because a view is not found, the
    // root has already been added to parent in the attaching case.
    return bind(root);
  }

  /**
   * Binds an existing view tree without inflating anything. rootView must contain a view under
   * each required id and must itself be a RelativeLayout. If any id is not found it throws
   * NullPointerException; a wrong view type ends in ClassCastException.
   */
  @NonNull
  public static ActivityNewTrackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // The success path returns from inside this labelled block. Any break skips that return and
    // lands on the error code below, so every failing check in the block shares one exit. The
    // lookup order is buttons, then edit texts, then layouts, then text views, each group sorted
    // by id name. For example, if both button_edit and textView_tenName are absent, the message
    // names button_edit.
    missingId: {
      // id is set before each lookup rather than after, so it already holds the failing constant
      // when the following break leaves the block.
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no view with that id is found, and this is the only
      // signal the method acts on. A null here ends binding immediately, and later ids are not
      // looked up.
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

      id = R.id.button_setup;
      Button buttonSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetup == null) {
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

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // Edit text lookups follow the same set-id, find, test-for-null pattern. Each found view is
      // kept in a local until the constructor call at the end of the block.
      id = R.id.editText_eightName;
      EditText editTextEightName = ViewBindings.findChildViewById(rootView, id);
      if (editTextEightName == null) {
        break missingId;
      }

      id = R.id.editText_eightPhone;
      EditText editTextEightPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextEightPhone == null) {
        break missingId;
      }

      id = R.id.editText_firstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editText_firstPhone;
      EditText editTextFirstPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstPhone == null) {
        break missingId;
      }

      id = R.id.editText_fiveName;
      EditText editTextFiveName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFiveName == null) {
        break missingId;
      }

      id = R.id.editText_fivePhone;
      EditText editTextFivePhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextFivePhone == null) {
        break missingId;
      }

      id = R.id.editText_fourthName;
      EditText editTextFourthName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFourthName == null) {
        break missingId;
      }

      id = R.id.editText_fourthPhone;
      EditText editTextFourthPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextFourthPhone == null) {
        break missingId;
      }

      id = R.id.editText_nineName;
      EditText editTextNineName = ViewBindings.findChildViewById(rootView, id);
      if (editTextNineName == null) {
        break missingId;
      }

      id = R.id.editText_ninePhone;
      EditText editTextNinePhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextNinePhone == null) {
        break missingId;
      }

      id = R.id.editText_personalContact;
      EditText editTextPersonalContact = ViewBindings.findChildViewById(rootView, id);
      if (editTextPersonalContact == null) {
        break missingId;
      }

      id = R.id.editText_personalGroupPassword;
      EditText editTextPersonalGroupPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPersonalGroupPassword == null) {
        break missingId;
      }

      id = R.id.editText_personalName;
      EditText editTextPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (editTextPersonalName == null) {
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

      id = R.id.editText_sevenName;
      EditText editTextSevenName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSevenName == null) {
        break missingId;
      }

      id = R.id.editText_sevenPhone;
      EditText editTextSevenPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextSevenPhone == null) {
        break missingId;
      }

      id = R.id.editText_sixName;
      EditText editTextSixName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSixName == null) {
        break missingId;
      }

      id = R.id.editText_sixPhone;
      EditText editTextSixPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextSixPhone == null) {
        break missingId;
      }

      id = R.id.editText_tenName;
      EditText editTextTenName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTenName == null) {
        break missingId;
      }

      id = R.id.editText_tenPhone;
      EditText editTextTenPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextTenPhone == null) {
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

      // The result of findChildViewById is cast to the declared local type on assignment. If the
      // view under layout_bottom exists but is not a LinearLayout, a ClassCastException is thrown
      // here instead of taking the missing-id path.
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

      // Text view lookups come last, so a missing text view is reported only when every button,
      // edit text and layout before it was found.
      id = R.id.textView_eightName;
      TextView textViewEightName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEightName == null) {
        break missingId;
      }

      id = R.id.textView_eightPhone;
      TextView textViewEightPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewEightPhone == null) {
        break missingId;
      }

      id = R.id.textView_firstName;
      TextView textViewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstName == null) {
        break missingId;
      }

      id = R.id.textView_firstPhone;
      TextView textViewFirstPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstPhone == null) {
        break missingId;
      }

      id = R.id.textView_fiveContact;
      TextView textViewFiveContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiveContact == null) {
        break missingId;
      }

      id = R.id.textView_fiveName;
      TextView textViewFiveName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiveName == null) {
        break missingId;
      }

      id = R.id.textView_fourthName;
      TextView textViewFourthName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourthName == null) {
        break missingId;
      }

      id = R.id.textView_fourthPhone;
      TextView textViewFourthPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourthPhone == null) {
        break missingId;
      }

      id = R.id.textView_nineName;
      TextView textViewNineName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNineName == null) {
        break missingId;
      }

      id = R.id.textView_ninePhone;
      TextView textViewNinePhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewNinePhone == null) {
        break missingId;
      }

      id = R.id.textView_personalContact;
      TextView textViewPersonalContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalContact == null) {
        break missingId;
      }

      id = R.id.textView_personalGroupPassword;
      TextView textViewPersonalGroupPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalGroupPassword == null) {
        break missingId;
      }

      id = R.id.textView_personalName;
      TextView textViewPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalName == null) {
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

      id = R.id.textView_sevenName;
      TextView textViewSevenName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSevenName == null) {
        break missingId;
      }

      id = R.id.textView_sevenPhone;
      TextView textViewSevenPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewSevenPhone == null) {
        break missingId;
      }

      id = R.id.textView_sixName;
      TextView textViewSixName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixName == null) {
        break missingId;
      }

      id = R.id.textView_sixPhone;
      TextView textViewSixPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixPhone == null) {
        break missingId;
      }

      id = R.id.textView_tenName;
      TextView textViewTenName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTenName == null) {
        break missingId;
      }

      id = R.id.textView_tenPhone;
      TextView textViewTenPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewTenPhone == null) {
        break missingId;
      }

      id = R.id.textView_thirdName;
      TextView textViewThirdName = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName == null) {
        break missingId;
      }

      // Last required lookup. Getting past this check means every id was found, so only the
      // construction below remains.
      id = R.id.textView_thirdPhone;
      TextView textViewThirdPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPhone == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, after all child lookups succeeded.
      // A tree with all ids present but a different root type therefore fails here with
      // ClassCastException. The argument order must match the constructor's parameter order
      // exactly.
      return new ActivityNewTrackBinding((RelativeLayout) rootView, buttonBack,
          buttonConfigureSwitch, buttonEdit, buttonSetup, buttonStart, buttonSubTitle, buttonTitle,
          editTextEightName, editTextEightPhone, editTextFirstName, editTextFirstPhone,
          editTextFiveName, editTextFivePhone, editTextFourthName, editTextFourthPhone,
          editTextNineName, editTextNinePhone, editTextPersonalContact,
          editTextPersonalGroupPassword, editTextPersonalName, editTextSecondName,
          editTextSecondPhone, editTextSevenName, editTextSevenPhone, editTextSixName,
          editTextSixPhone, editTextTenName, editTextTenPhone, editTextThirdName,
          editTextThirdPhone, layoutBottom, layoutContent, layoutHeader, layoutSwitch,
          textViewEightName, textViewEightPhone, textViewFirstName, textViewFirstPhone,
          textViewFiveContact, textViewFiveName, textViewFourthName, textViewFourthPhone,
          textViewNineName, textViewNinePhone, textViewPersonalContact,
          textViewPersonalGroupPassword, textViewPersonalName, textViewSecondName,
          textViewSecondPhone, textViewSevenName, textViewSevenPhone, textViewSixName, textViewSixPhone,
          textViewTenName, textViewTenPhone, textViewThirdName, textViewThirdPhone);
    }
    // Turns the numeric id into a readable resource name for the message, e.g. R.id.button_back
    // gives "com.belvemex.developer.clearlink:id/button_back". This runs only when the block was
    // left by a break, so id holds the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers
    // see it as a runtime failure unless they catch that type. The message is the fixed prefix
    // followed by the resource name looked up just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
