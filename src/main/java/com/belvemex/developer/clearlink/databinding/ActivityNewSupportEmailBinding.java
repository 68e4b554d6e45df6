/*
 * Wraps the support-email form layout and gives callers typed, non-null references to its buttons,
 * text fields, spinners, labels and section containers. The inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind looks up every required child by id and
 * either builds an instance holding them all or throws, naming the first id that could not be
 * found. All fields are final and set once in the private constructor, so a binding never holds a
 * partial set of views.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Holds one reference per required view; fields whose names start with textView are the labels
 * beside the matching editText and spinner inputs.
 */
public final class ActivityNewSupportEmailBinding implements ViewBinding {
  /**
   * The root view, stored as a RelativeLayout because bind casts the passed root to that type
   * before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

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
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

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
   * Private so that bind is the only way to create an instance, which keeps every field backed by
   * a successful lookup.
   */
  private ActivityNewSupportEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonSend, @NonNull Button buttonTitle,
      @NonNull EditText editTextDatePurchase, @NonNull EditText editTextDescription,
      @NonNull EditText editTextEmailAddress, @NonNull EditText editTextFirstName,
      @NonNull EditText editTextLastName, @NonNull EditText editTextPhoneNumber,
      @NonNull EditText editTextPlacePurchase, @NonNull EditText editTextSubject,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull Spinner spinnerProductModel,
      @NonNull Spinner spinnerTechnicalIssue, @NonNull TextView textViewDatePurchase,
      @NonNull TextView textViewDescription, @NonNull TextView textViewEmailAddress,
      @NonNull TextView textViewFirstName, @NonNull TextView textViewLastName,
      @NonNull TextView textViewPhoneNumber, @NonNull TextView textViewPlacePurchase,
      @NonNull TextView textViewProductModel, @NonNull TextView textViewSubject,
      @NonNull TextView textViewTechnicalIssue) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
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
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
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
   * Returns the top of the inflated or bound tree, which is what an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes get no
   * parent to build LayoutParams from; use the three-argument overload when a container is known.
   */
  @NonNull
  public static ActivityNewSupportEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSupportEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
    // root is the layout's own root rather than the parent; the parent is still passed so the
    // inflater can create matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_new_support_email, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates the id lookups to bind, so inflated and pre-existing trees go through the same
    // checks.
    return bind(root);
  }

  /**
   * Checks all 26 required child ids in a fixed order and stops at the first one whose lookup
   * returns null. Exceptions come only from the failure path or the final cast; a successful call
   * returns a fully populated binding.
   */
  @NonNull
  public static ActivityNewSupportEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A labelled block lets each failed check jump straight past the constructor call to the error
    // code below, with id still holding the id that failed. For example, if button_back and
    // button_send resolve but button_title does not, id equals R.id.button_title when the block is
    // left.
    missingId: {
      id = R.id.button_back;
      // ViewBindings.findChildViewById searches below the given root, and its null result is what
      // each check tests.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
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

      // The eight editText lookups cover the user-entered form fields; any one missing aborts the
      // whole bind.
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

      // Container layouts are required too, so a layout variant that drops the bottom bar, content
      // area or header fails here even if all inputs exist.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Both spinners are looked up as Spinner; the returned view is assigned to that declared
      // type, so a view with this id but a type that is not a Spinner would throw
      // ClassCastException here.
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

      // The ten label TextViews are checked last, so a missing input or container is reported
      // before any missing label.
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

      // Reached only when every lookup succeeded; the cast requires the root itself to be a
      // RelativeLayout, otherwise ClassCastException is thrown instead of the missing-view error.
      return new ActivityNewSupportEmailBinding((RelativeLayout) rootView, buttonBack, buttonSend,
          buttonTitle, editTextDatePurchase, editTextDescription, editTextEmailAddress,
          editTextFirstName, editTextLastName, editTextPhoneNumber, editTextPlacePurchase,
          editTextSubject, layoutBottom, layoutContent, layoutHeader, spinnerProductModel,
          spinnerTechnicalIssue, textViewDatePurchase, textViewDescription, textViewEmailAddress,
          textViewFirstName, textViewLastName, textViewPhoneNumber, textViewPlacePurchase,
          textViewProductModel, textViewSubject, textViewTechnicalIssue);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the message
    // names the view; this lookup runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a non-null field could not be filled; the message
    // carries the resource name of the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
