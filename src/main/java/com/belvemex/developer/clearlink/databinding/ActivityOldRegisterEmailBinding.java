/*
 * Turns the activity_old_register_email layout into one object with a typed field for every
 * required view: buttons, text entry fields, two spinners, their matching text views and several
 * nested layouts. inflate loads the layout, attaches it to a parent only on request, and passes
 * the root to bind. bind checks 37 child ids in a fixed order and takes one field directly from
 * the root. It then either builds the binding or throws a NullPointerException naming the id that
 * was not found. The class holds only these references, fixed at construction.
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
 * Holds 38 public view fields plus the private root; every instance comes from bind, so each field
 * refers to a view that was found in the inflated tree.
 */
public final class ActivityOldRegisterEmailBinding implements ViewBinding {
  /**
   * The inflated top view, returned by getRoot with its concrete type;
   * layoutSpeakerSelectionDialog refers to this same object.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button barcodeImage;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonLogo;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final Button buttonSerialNumber;

  @NonNull
  public final Button buttonTitle;

  /**
   * Each of the twelve EditText fields has a TextView of matching name further down, and bind
   * requires both halves of every pair, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final EditText editTextAddress;

  @NonNull
  public final EditText editTextAddress2;

  @NonNull
  public final EditText editTextBluetoothAddress;

  @NonNull
  public final EditText editTextCity;

  @NonNull
  public final EditText editTextDatePurchase;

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
  public final EditText editTextPostalCode;

  @NonNull
  public final EditText editTextSerialNumber;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Found by id like the other views, so it must be present in the layout whatever its visibility;
   * findViewById still finds views that are not shown.
   */
  @NonNull
  public final PercentRelativeLayout layoutProgressBar;

  /**
   * Not a separate child: bind fills it by casting the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final PercentRelativeLayout layoutSpeakerSelectionDialog;

  /**
   * A descendant that has its own id, distinct from the root even though both share the
   * PercentRelativeLayout class.
   */
  @NonNull
  public final PercentRelativeLayout percentRelativeLayout;

  /**
   * Country and product model come from these two Spinners, each paired with the TextView of
   * matching name, rather than from EditText fields.
   */
  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerProductModel;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewAddress2;

  @NonNull
  public final TextView textViewBluetoothAddress;

  @NonNull
  public final TextView textViewCity;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewDatePurchase;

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
  public final TextView textViewPostalCode;

  @NonNull
  public final TextView textViewProductModel;

  @NonNull
  public final TextView textViewSerialNumber;

  /**
   * Only stores references that bind has already checked; its 39 parameters follow the same order
   * as the values passed in the return statement of bind.
   */
  private ActivityOldRegisterEmailBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button barcodeImage, @NonNull Button buttonBack, @NonNull Button buttonLogo,
      @NonNull Button buttonSend, @NonNull Button buttonSerialNumber, @NonNull Button buttonTitle,
      @NonNull EditText editTextAddress, @NonNull EditText editTextAddress2,
      @NonNull EditText editTextBluetoothAddress, @NonNull EditText editTextCity,
      @NonNull EditText editTextDatePurchase, @NonNull EditText editTextEmailAddress,
      @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName,
      @NonNull EditText editTextPhoneNumber, @NonNull EditText editTextPlacePurchase,
      @NonNull EditText editTextPostalCode, @NonNull EditText editTextSerialNumber,
      @NonNull LinearLayout layoutBottom, @NonNull PercentRelativeLayout layoutProgressBar,
      @NonNull PercentRelativeLayout layoutSpeakerSelectionDialog,
      @NonNull PercentRelativeLayout percentRelativeLayout, @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerProductModel, @NonNull TextView textViewAddress,
      @NonNull TextView textViewAddress2, @NonNull TextView textViewBluetoothAddress,
      @NonNull TextView textViewCity, @NonNull TextView textViewCountry,
      @NonNull TextView textViewDatePurchase, @NonNull TextView textViewEmailAddress,
      @NonNull TextView textViewFirstName, @NonNull TextView textViewLastName,
      @NonNull TextView textViewPhoneNumber, @NonNull TextView textViewPlacePurchase,
      @NonNull TextView textViewPostalCode, @NonNull TextView textViewProductModel,
      @NonNull TextView textViewSerialNumber) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.buttonBack = buttonBack;
    this.buttonLogo = buttonLogo;
    this.buttonSend = buttonSend;
    this.buttonSerialNumber = buttonSerialNumber;
    this.buttonTitle = buttonTitle;
    this.editTextAddress = editTextAddress;
    this.editTextAddress2 = editTextAddress2;
    this.editTextBluetoothAddress = editTextBluetoothAddress;
    this.editTextCity = editTextCity;
    this.editTextDatePurchase = editTextDatePurchase;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPlacePurchase = editTextPlacePurchase;
    this.editTextPostalCode = editTextPostalCode;
    this.editTextSerialNumber = editTextSerialNumber;
    this.layoutBottom = layoutBottom;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutSpeakerSelectionDialog = layoutSpeakerSelectionDialog;
    this.percentRelativeLayout = percentRelativeLayout;
    this.spinnerCountry = spinnerCountry;
    this.spinnerProductModel = spinnerProductModel;
    this.textViewAddress = textViewAddress;
    this.textViewAddress2 = textViewAddress2;
    this.textViewBluetoothAddress = textViewBluetoothAddress;
    this.textViewCity = textViewCity;
    this.textViewCountry = textViewCountry;
    this.textViewDatePurchase = textViewDatePurchase;
    this.textViewEmailAddress = textViewEmailAddress;
    this.textViewFirstName = textViewFirstName;
    this.textViewLastName = textViewLastName;
    this.textViewPhoneNumber = textViewPhoneNumber;
    this.textViewPlacePurchase = textViewPlacePurchase;
    this.textViewPostalCode = textViewPostalCode;
    this.textViewProductModel = textViewProductModel;
    this.textViewSerialNumber = textViewSerialNumber;
  }

  /**
   * Returns the same object on every call, which is also the value of
   * layoutSpeakerSelectionDialog.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static ActivityOldRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater hands back the layout root instead of the
    // parent, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_old_register_email, parent, false);
    // Attaching is manual, so attachToParent true with a null parent throws NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so if a required view is missing the exception comes after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all 37 required child ids and whose root is a
   * PercentRelativeLayout; both conditions are checked in the order of the steps below, so a
   * failure names only the first problem reached.
   */
  @NonNull
  public static ActivityOldRegisterEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break leaves it holding the failing id for the message
    // after the block; the block ends only by return or break.
    missingId: {
      id = R.id.barcodeImage;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. A plain View root therefore produces the
      // missing-view message for barcodeImage, not a ClassCastException. A view with this id but a
      // class other than Button fails here with ClassCastException.
      Button barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.button_serialNumber;
      Button buttonSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonSerialNumber == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.editText_address;
      EditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editText_address_2;
      EditText editTextAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress2 == null) {
        break missingId;
      }

      id = R.id.editText_bluetoothAddress;
      EditText editTextBluetoothAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextBluetoothAddress == null) {
        break missingId;
      }

      id = R.id.editText_city;
      EditText editTextCity = ViewBindings.findChildViewById(rootView, id);
      if (editTextCity == null) {
        break missingId;
      }

      id = R.id.editText_datePurchase;
      EditText editTextDatePurchase = ViewBindings.findChildViewById(rootView, id);
      if (editTextDatePurchase == null) {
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

      id = R.id.editText_postalCode;
      EditText editTextPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostalCode == null) {
        break missingId;
      }

      id = R.id.editText_serialNumber;
      EditText editTextSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextSerialNumber == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_progress_bar;
      PercentRelativeLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by cast because the child search never
      // matches the root. The cast runs after the first 20 lookups, so a ViewGroup root of the
      // wrong class throws ClassCastException here, even if some later ids are also missing.
      PercentRelativeLayout layoutSpeakerSelectionDialog = (PercentRelativeLayout) rootView;

      // Must be a descendant with this id; the root being a PercentRelativeLayout does not satisfy
      // this lookup.
      id = R.id.percentRelativeLayout;
      PercentRelativeLayout percentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.spinner_country;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinner_productModel;
      Spinner spinnerProductModel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProductModel == null) {
        break missingId;
      }

      id = R.id.textView_address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textView_address_2;
      TextView textViewAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress2 == null) {
        break missingId;
      }

      id = R.id.textView_bluetoothAddress;
      TextView textViewBluetoothAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewBluetoothAddress == null) {
        break missingId;
      }

      id = R.id.textView_city;
      TextView textViewCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.textView_country;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.textView_datePurchase;
      TextView textViewDatePurchase = ViewBindings.findChildViewById(rootView, id);
      if (textViewDatePurchase == null) {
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

      id = R.id.textView_postalCode;
      TextView textViewPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostalCode == null) {
        break missingId;
      }

      id = R.id.textView_productModel;
      TextView textViewProductModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductModel == null) {
        break missingId;
      }

      id = R.id.textView_serialNumber;
      TextView textViewSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewSerialNumber == null) {
        break missingId;
      }

      // Reached only after all 37 lookups have succeeded; the leading cast repeats the one done
      // for layoutSpeakerSelectionDialog and always succeeds here.
      return new ActivityOldRegisterEmailBinding((PercentRelativeLayout) rootView, barcodeImage,
          buttonBack, buttonLogo, buttonSend, buttonSerialNumber, buttonTitle, editTextAddress,
          editTextAddress2, editTextBluetoothAddress, editTextCity, editTextDatePurchase,
          editTextEmailAddress, editTextFirstName, editTextLastName, editTextPhoneNumber,
          editTextPlacePurchase, editTextPostalCode, editTextSerialNumber, layoutBottom,
          layoutProgressBar, layoutSpeakerSelectionDialog, percentRelativeLayout, spinnerCountry,
          spinnerProductModel, textViewAddress, textViewAddress2, textViewBluetoothAddress,
          textViewCity, textViewCountry, textViewDatePurchase, textViewEmailAddress, textViewFirstName,
          textViewLastName, textViewPhoneNumber, textViewPlacePurchase, textViewPostalCode,
          textViewProductModel, textViewSerialNumber);
    }
    // Only the first missing view in lookup order is reported, for example
    // "com.belvemex.developer.clearlink:id/barcodeImage" if that one is absent. Later gaps show up
    // only after earlier ones are restored.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so a layout that lacks a required view fails at runtime on the first bind
    // rather than at compile time, and callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
