/*
 * Turns the activity_old_support_email layout into a typed object that holds one final reference
 * to each view the activity needs: buttons, text fields, spinners, labels and containers. Callers
 * get an instance either by inflating the layout through one of the inflate methods or by passing
 * an already inflated root to bind. Both paths end in bind, which looks up every required child by
 * resource ID and stops at the first one that is absent. An instance is built only when every
 * lookup succeeds, so callers can use each public field without null checks.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Instances can only be obtained through the static factories, because the constructor is private.
 * Each field is assigned once and never reassigned, so a binding stays tied to the one view tree
 * it was built from.
 */
public final class ActivityOldSupportEmailBinding implements ViewBinding {
  /**
   * The same object that bind received as its argument. It is returned by getRoot so the caller
   * can pass it to setContentView or add it to a parent.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Points to the same PercentRelativeLayout as rootView, because bind casts the root itself
   * rather than searching for a child. Changing one field's target without the other would break
   * that equality.
   */
  @NonNull
  public final PercentRelativeLayout FullLaySupport;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonLogo;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final EditText editTextDatePurchase;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextEmailAddress;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextPhoneNumber;

  @NonNull
  public final EditText editTextPlacePurchase;

  @NonNull
  public final EditText editTextSubject;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final PercentRelativeLayout layoutProgressBar;

  @NonNull
  public final PercentRelativeLayout percentRelativeLayout;

  @NonNull
  public final Spinner spinnerProductModel;

  @NonNull
  public final Spinner spinnerTechnicalIssue;

  @NonNull
  public final TextView textViewDatePurchase;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewEmailAddress;

  @NonNull
  public final TextView textViewFirstName;

  @NonNull
  public final TextView textViewLastName;

  @NonNull
  public final TextView textViewPhoneNumber;

  @NonNull
  public final TextView textViewPlacePurchase;

  @NonNull
  public final TextView textViewProductModel;

  @NonNull
  public final TextView textViewSubject;

  @NonNull
  public final TextView textViewTechnicalIssue;

  /**
   * Only stores references and does no checks. Every argument comes from bind after its null
   * checks, and the first two arguments are the same object.
   */
  private ActivityOldSupportEmailBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout FullLaySupport, @NonNull Button buttonBack,
      @NonNull Button buttonLogo, @NonNull Button buttonSend, @NonNull Button buttonTitle,
      @NonNull EditText editTextDatePurchase, @NonNull EditText editTextDescription,
      @NonNull EditText editTextEmailAddress, @NonNull EditText editTextFirstName,
      @NonNull EditText editTextLastName, @NonNull EditText editTextPhoneNumber,
      @NonNull EditText editTextPlacePurchase, @NonNull EditText editTextSubject,
      @NonNull LinearLayout layoutBottom, @NonNull PercentRelativeLayout layoutProgressBar,
      @NonNull PercentRelativeLayout percentRelativeLayout, @NonNull Spinner spinnerProductModel,
      @NonNull Spinner spinnerTechnicalIssue, @NonNull TextView textViewDatePurchase,
      @NonNull TextView textViewDescription, @NonNull TextView textViewEmailAddress,
      @NonNull TextView textViewFirstName, @NonNull TextView textViewLastName,
      @NonNull TextView textViewPhoneNumber, @NonNull TextView textViewPlacePurchase,
      @NonNull TextView textViewProductModel, @NonNull TextView textViewSubject,
      @NonNull TextView textViewTechnicalIssue) {
    this.rootView = rootView;
    this.FullLaySupport = FullLaySupport;
    this.buttonBack = buttonBack;
    this.buttonLogo = buttonLogo;
    this.buttonSend = buttonSend;
    this.buttonTitle = buttonTitle;
    this.editTextDatePurchase = editTextDatePurchase;
    this.editTextDescription = editTextDescription;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPlacePurchase = editTextPlacePurchase;
    this.editTextSubject = editTextSubject;
    this.layoutBottom = layoutBottom;
    this.layoutProgressBar = layoutProgressBar;
    this.percentRelativeLayout = percentRelativeLayout;
    this.spinnerProductModel = spinnerProductModel;
    this.spinnerTechnicalIssue = spinnerTechnicalIssue;
    this.textViewDatePurchase = textViewDatePurchase;
    this.textViewDescription = textViewDescription;
    this.textViewEmailAddress = textViewEmailAddress;
    this.textViewFirstName = textViewFirstName;
    this.textViewLastName = textViewLastName;
    this.textViewPhoneNumber = textViewPhoneNumber;
    this.textViewPlacePurchase = textViewPlacePurchase;
    this.textViewProductModel = textViewProductModel;
    this.textViewSubject = textViewSubject;
    this.textViewTechnicalIssue = textViewTechnicalIssue;
  }

  /**
   * Returns the root with its concrete PercentRelativeLayout type, which narrows the View return
   * type declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated tree stays detached and its root layout
   * params are not resolved against any container.
   */
  @NonNull
  public static ActivityOldSupportEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With attachToParent true,
   * parent.addView is called on it directly, so a null parent would raise a NullPointerException
   * there.
   */
  @NonNull
  public static ActivityOldSupportEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so the returned view is the layout's own root rather
    // than the parent. That root is what bind expects to cast and search. Passing the parent still
    // lets the root's layout params be generated from it.
    View root = inflater.inflate(R.layout.activity_old_support_email, parent, false);
    // Attaching by hand after inflation, instead of letting the inflater attach, keeps root
    // pointing at the layout root whatever the flag is.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and externally supplied roots go through the same lookups, so both paths fail the
    // same way when the layout lacks an ID.
    return bind(root);
  }

  /**
   * The argument must be the root of this layout and must be a PercentRelativeLayout, or the cast
   * inside throws ClassCastException before any lookup. Lookups run in a fixed order, and the
   * first missing view ends the method with an exception naming that view's ID.
   */
  @NonNull
  public static ActivityOldSupportEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block acts as a single exit for every failed lookup. Each break leaves id
    // holding the ID that was not found, and the code after the block reports it.
    missingId: {
      // No lookup is done here because this field is the root itself, so it can never be missing.
      PercentRelativeLayout FullLaySupport = (PercentRelativeLayout) rootView;

      // Assigning id before each lookup is what lets the error path report the right name. If a
      // new lookup skipped this assignment, a failure would be reported under the previous view's
      // ID.
      id = R.id.button_back;
      // Searches the views beneath rootView and returns null if no view carries this ID. The
      // result is assigned to the declared widget type, so a view of another class under that ID
      // fails with a ClassCastException rather than being reported as missing.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search, so later views are not looked up. Only the first absent
      // ID, in this order, is ever reported.
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_logo;
      Button buttonLogo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogo == null) {
        break missingId;
      }

      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.editText_datePurchase;
      EditText editTextDatePurchase = ViewBindings.findChildViewById(rootView, id);
      if (editTextDatePurchase == null) {
        break missingId;
      }

      id = R.id.editText_description;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editText_emailAddress;
      EditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editText_firstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editText_lastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editText_phoneNumber;
      EditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editText_placePurchase;
      EditText editTextPlacePurchase = ViewBindings.findChildViewById(rootView, id);
      if (editTextPlacePurchase == null) {
        break missingId;
      }

      id = R.id.editText_subject;
      EditText editTextSubject = ViewBindings.findChildViewById(rootView, id);
      if (editTextSubject == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_progressBar;
      PercentRelativeLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      // This view shares its name with its class, PercentRelativeLayout, but it is a separate
      // child found by ID, unlike FullLaySupport.
      id = R.id.percentRelativeLayout;
      PercentRelativeLayout percentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.spinner_productModel;
      Spinner spinnerProductModel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProductModel == null) {
        break missingId;
      }

      id = R.id.spinner_technicalIssue;
      Spinner spinnerTechnicalIssue = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTechnicalIssue == null) {
        break missingId;
      }

      id = R.id.textView_datePurchase;
      TextView textViewDatePurchase = ViewBindings.findChildViewById(rootView, id);
      if (textViewDatePurchase == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_emailAddress;
      TextView textViewEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailAddress == null) {
        break missingId;
      }

      id = R.id.textView_firstName;
      TextView textViewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstName == null) {
        break missingId;
      }

      id = R.id.textView_lastName;
      TextView textViewLastName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastName == null) {
        break missingId;
      }

      id = R.id.textView_phoneNumber;
      TextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textView_placePurchase;
      TextView textViewPlacePurchase = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlacePurchase == null) {
        break missingId;
      }

      id = R.id.textView_productModel;
      TextView textViewProductModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductModel == null) {
        break missingId;
      }

      id = R.id.textView_subject;
      TextView textViewSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubject == null) {
        break missingId;
      }

      id = R.id.textView_technicalIssue;
      TextView textViewTechnicalIssue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTechnicalIssue == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views, so every @NonNull field of the
      // new binding is filled. The root is cast again here even though FullLaySupport already
      // holds the same cast value.
      return new ActivityOldSupportEmailBinding((PercentRelativeLayout) rootView, FullLaySupport,
          buttonBack, buttonLogo, buttonSend, buttonTitle, editTextDatePurchase,
          editTextDescription, editTextEmailAddress, editTextFirstName, editTextLastName,
          editTextPhoneNumber, editTextPlacePurchase, editTextSubject, layoutBottom,
          layoutProgressBar, percentRelativeLayout, spinnerProductModel, spinnerTechnicalIssue,
          textViewDatePurchase, textViewDescription, textViewEmailAddress, textViewFirstName,
          textViewLastName, textViewPhoneNumber, textViewPlacePurchase, textViewProductModel,
          textViewSubject, textViewTechnicalIssue);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.belvemex.developer.clearlink:id/button_send if the send button were absent. This gives a
    // message that can be read without a resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown to signal a missing required view. A failed bind therefore
    // surfaces to the caller, usually the activity's setup, with no partially filled binding left
    // behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
