/*
 * Holds typed references to the views of the activity_new_register_email layout so callers can
 * reach them without repeated lookups. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout and hand its root to bind, or calls bind directly on a view
 * tree it already has. bind looks up each required child by resource id in a fixed order. If every
 * child is present, it passes them all to the private constructor, which stores them in final
 * fields; the first absent id instead stops bind with a NullPointerException naming that id. The
 * references never change after construction, and getRoot returns the top-level RelativeLayout.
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
 * Implements ViewBinding so code that accepts any binding can reach the root through getRoot; each
 * instance is tied to the one view tree it was bound from, and its fields are final, so it does
 * not track views added or removed later.
 */
public final class ActivityNewRegisterEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once construction succeeds, because bind rejects any null
   * lookup before it calls the constructor.
   */
  @NonNull
  public final Button barcodeImage;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final Button buttonSerialNumber;

  @NonNull
  public final Button buttonTitle;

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

  /**
   * The three layout containers are bound like any input view, so their ids are just as required
   * in the layout as those of the text fields.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * The binding only holds the spinner references; it sets no adapter or selection on them.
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
   * Private so instances come only from bind, which has already checked every argument. The
   * parameter order must match the argument list in bind exactly: many neighbouring parameters
   * share a type, so a swap would compile but wire fields to the wrong views.
   */
  private ActivityNewRegisterEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button barcodeImage, @NonNull Button buttonBack, @NonNull Button buttonSend,
      @NonNull Button buttonSerialNumber, @NonNull Button buttonTitle,
      @NonNull EditText editTextAddress, @NonNull EditText editTextAddress2,
      @NonNull EditText editTextBluetoothAddress, @NonNull EditText editTextCity,
      @NonNull EditText editTextDatePurchase, @NonNull EditText editTextEmailAddress,
      @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName,
      @NonNull EditText editTextPhoneNumber, @NonNull EditText editTextPlacePurchase,
      @NonNull EditText editTextPostalCode, @NonNull EditText editTextSerialNumber,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerProductModel, @NonNull TextView textViewAddress,
      @NonNull TextView textViewAddress2, @NonNull TextView textViewBluetoothAddress,
      @NonNull TextView textViewCity, @NonNull TextView textViewCountry,
      @NonNull TextView textViewDatePurchase, @NonNull TextView textViewEmailAddress,
      @NonNull TextView textViewFirstName, @NonNull TextView textViewLastName,
      @NonNull TextView textViewPhoneNumber, @NonNull TextView textViewPlacePurchase,
      @NonNull TextView textViewPostalCode, @NonNull TextView textViewProductModel,
      @NonNull TextView textViewSerialNumber) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.buttonBack = buttonBack;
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
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind or produced by inflate, already narrowed to
    // RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityNewRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's XML layout params are therefore not
    // resolved against any container, and the caller must put the root into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout's own root rather than
    // the parent. A non-null parent is still used to build the root's layout params, and attaching
    // is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_new_register_email, parent, false);
    // When attachToParent is true, parent must be non-null; with false, a null parent is accepted
    // and the view stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached; if bind throws, a root already
    // added to parent stays in it.
    return bind(root);
  }

  /**
   * Works on any view tree that has every required id under rootView, such as one inflated
   * elsewhere. rootView itself must be a RelativeLayout, or the cast at the end throws
   * ClassCastException even when every child is found.
   */
  @NonNull
  public static ActivityNewRegisterEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. The block ends
    // in a return, so reaching the code after it always means some id was missing, and id then
    // holds the one that failed.
    missingId: {
      id = R.id.barcodeImage;
      // findChildViewById searches the descendants of rootView for the id and returns null if none
      // matches. The result is assigned to a Button variable, so a view of an incompatible class
      // under this id fails with ClassCastException instead of the missing-view error.
      Button barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are absent only the first in this
      // sequence is reported. For example, if both button_back and button_send are missing, the
      // message names button_back.
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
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

      // Removing any of these container ids from the layout while this lookup remains makes every
      // call to bind fail.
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

      // The spinners are found the same way; a spinner id missing from the layout fails bind like
      // any other view.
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

      // Reached only when all 36 child lookups succeeded; the result always has every field set,
      // since no partial binding can be returned.
      return new ActivityNewRegisterEmailBinding((RelativeLayout) rootView, barcodeImage, buttonBack,
          buttonSend, buttonSerialNumber, buttonTitle, editTextAddress, editTextAddress2,
          editTextBluetoothAddress, editTextCity, editTextDatePurchase, editTextEmailAddress,
          editTextFirstName, editTextLastName, editTextPhoneNumber, editTextPlacePurchase,
          editTextPostalCode, editTextSerialNumber, layoutBottom, layoutContent, layoutHeader,
          spinnerCountry, spinnerProductModel, textViewAddress, textViewAddress2,
          textViewBluetoothAddress, textViewCity, textViewCountry, textViewDatePurchase,
          textViewEmailAddress, textViewFirstName, textViewLastName, textViewPhoneNumber,
          textViewPlacePurchase, textViewPostalCode, textViewProductModel, textViewSerialNumber);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a half-filled binding. For
    // example, a layout without editText_city yields a message ending in id/editText_city.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
