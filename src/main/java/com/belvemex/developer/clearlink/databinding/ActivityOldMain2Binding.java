/*
 * Wraps one inflated activity_old_main2 layout tree and exposes each of its identified child views
 * as a final, non-null field, so callers can reach them without repeated lookups. Instances come
 * only from the static factories. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind resolves every child id beneath that root, in a fixed order, before
 * calling the private constructor. Either all fields are filled or bind throws, so a created
 * instance never holds a null view, and getRoot returns the same root view that bind received.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Implements ViewBinding, so code that works with bindings generically can call getRoot to reach
 * the top view of this layout without knowing the concrete class.
 */
public final class ActivityOldMain2Binding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the view it receives to ConstraintLayout, so the layout's
   * top element must be a ConstraintLayout, or bind fails with a ClassCastException after all
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup in bind that has
   * already passed its null check, so the NonNull annotation holds for the binding's whole life.
   */
  @NonNull
  public final Button buttonAddNewDevice;

  @NonNull
  public final Button buttonConfiguration;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonLogo;

  @NonNull
  public final Button buttonManual;

  @NonNull
  public final Button buttonRegisterDevice;

  @NonNull
  public final Button buttonRename;

  @NonNull
  public final Button buttonRenameIcon;

  @NonNull
  public final Button buttonSosInfo;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonSwitch;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final Button buttonUpdateIcon;

  /**
   * Guideline fields are found by id like any other view. Because they all share one type, the
   * compiler cannot catch two of them being passed to the constructor in swapped positions.
   */
  @NonNull
  public final Guideline horizontalGuideline1;

  /**
   * Fields are ordered alphabetically as text, which is why guideline 10 sits between 1 and 2. The
   * constructor parameters and the argument list in bind follow the same order and must stay
   * aligned with it.
   */
  @NonNull
  public final Guideline horizontalGuideline10;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final Guideline horizontalGuideline3;

  @NonNull
  public final Guideline horizontalGuideline4;

  @NonNull
  public final Guideline horizontalGuideline5;

  @NonNull
  public final Guideline horizontalGuideline6;

  @NonNull
  public final Guideline horizontalGuideline7;

  @NonNull
  public final Guideline horizontalGuideline8;

  @NonNull
  public final Guideline horizontalGuideline9;

  @NonNull
  public final ImageView imageViewBattery;

  @NonNull
  public final ImageView imageViewDeviceImage;

  /**
   * The only field typed as LinearLayout, so the element with this id in the layout must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Layout fields declared as plain View can hold any view class, so callers get only View methods
   * on them unless they cast.
   */
  @NonNull
  public final View layoutConfiguration;

  @NonNull
  public final View layoutDeviceImage;

  @NonNull
  public final View layoutDeviceInfo;

  @NonNull
  public final View layoutDeviceName;

  @NonNull
  public final View layoutUpdate;

  @NonNull
  public final TextView textViewBatteryLevel;

  @NonNull
  public final TextView textViewBatteryPercentage;

  @NonNull
  public final TextView textViewBatteryTitle;

  @NonNull
  public final TextView textViewDeviceName;

  @NonNull
  public final TextView textViewFirmwareTitle;

  @NonNull
  public final TextView textViewFirmwareVersion;

  @NonNull
  public final TextView textViewModelName;

  @NonNull
  public final TextView textViewModelTitle;

  @NonNull
  public final TextView textViewSos;

  @NonNull
  public final TextView textViewSosLimitandNumber;

  @NonNull
  public final TextView textViewUpdate;

  /**
   * Vertical guidelines are numbered from 0 while horizontal ones start at 1; the field names
   * follow the resource ids vertical_guideline_0 and horizontal_guideline_1 as they stand.
   */
  @NonNull
  public final Guideline verticalGuideline0;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  @NonNull
  public final Guideline verticalGuideline4;

  @NonNull
  public final Guideline verticalGuideline5;

  @NonNull
  public final Guideline verticalGuideline6;

  @NonNull
  public final Guideline verticalGuideline7;

  /**
   * view1 and view6 are bound from the ids view1 and view6 and, being typed as View, expose no
   * more specific API.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view6;

  /**
   * Private, so every instance comes through bind, which has already null-checked each argument.
   * The constructor only stores the references and does no checking of its own.
   */
  private ActivityOldMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddNewDevice, @NonNull Button buttonConfiguration,
      @NonNull Button buttonHome, @NonNull Button buttonLogo, @NonNull Button buttonManual,
      @NonNull Button buttonRegisterDevice, @NonNull Button buttonRename,
      @NonNull Button buttonRenameIcon, @NonNull Button buttonSosInfo,
      @NonNull Button buttonSupport, @NonNull Button buttonSwitch, @NonNull Button buttonTitle,
      @NonNull Button buttonUpdate, @NonNull Button buttonUpdateIcon,
      @NonNull Guideline horizontalGuideline1, @NonNull Guideline horizontalGuideline10,
      @NonNull Guideline horizontalGuideline2, @NonNull Guideline horizontalGuideline3,
      @NonNull Guideline horizontalGuideline4, @NonNull Guideline horizontalGuideline5,
      @NonNull Guideline horizontalGuideline6, @NonNull Guideline horizontalGuideline7,
      @NonNull Guideline horizontalGuideline8, @NonNull Guideline horizontalGuideline9,
      @NonNull ImageView imageViewBattery, @NonNull ImageView imageViewDeviceImage,
      @NonNull LinearLayout layoutBottom, @NonNull View layoutConfiguration,
      @NonNull View layoutDeviceImage, @NonNull View layoutDeviceInfo,
      @NonNull View layoutDeviceName, @NonNull View layoutUpdate,
      @NonNull TextView textViewBatteryLevel, @NonNull TextView textViewBatteryPercentage,
      @NonNull TextView textViewBatteryTitle, @NonNull TextView textViewDeviceName,
      @NonNull TextView textViewFirmwareTitle, @NonNull TextView textViewFirmwareVersion,
      @NonNull TextView textViewModelName, @NonNull TextView textViewModelTitle,
      @NonNull TextView textViewSos, @NonNull TextView textViewSosLimitandNumber,
      @NonNull TextView textViewUpdate, @NonNull Guideline verticalGuideline0,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
      @NonNull Guideline verticalGuideline3, @NonNull Guideline verticalGuideline4,
      @NonNull Guideline verticalGuideline5, @NonNull Guideline verticalGuideline6,
      @NonNull Guideline verticalGuideline7, @NonNull View view1, @NonNull View view6) {
    // Kept for getRoot; each remaining assignment copies one parameter into the field of the same
    // name.
    this.rootView = rootView;
    this.buttonAddNewDevice = buttonAddNewDevice;
    this.buttonConfiguration = buttonConfiguration;
    this.buttonHome = buttonHome;
    this.buttonLogo = buttonLogo;
    this.buttonManual = buttonManual;
    this.buttonRegisterDevice = buttonRegisterDevice;
    this.buttonRename = buttonRename;
    this.buttonRenameIcon = buttonRenameIcon;
    this.buttonSosInfo = buttonSosInfo;
    this.buttonSupport = buttonSupport;
    this.buttonSwitch = buttonSwitch;
    this.buttonTitle = buttonTitle;
    this.buttonUpdate = buttonUpdate;
    this.buttonUpdateIcon = buttonUpdateIcon;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.horizontalGuideline10 = horizontalGuideline10;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.horizontalGuideline3 = horizontalGuideline3;
    this.horizontalGuideline4 = horizontalGuideline4;
    this.horizontalGuideline5 = horizontalGuideline5;
    this.horizontalGuideline6 = horizontalGuideline6;
    this.horizontalGuideline7 = horizontalGuideline7;
    this.horizontalGuideline8 = horizontalGuideline8;
    this.horizontalGuideline9 = horizontalGuideline9;
    this.imageViewBattery = imageViewBattery;
    this.imageViewDeviceImage = imageViewDeviceImage;
    this.layoutBottom = layoutBottom;
    this.layoutConfiguration = layoutConfiguration;
    this.layoutDeviceImage = layoutDeviceImage;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutDeviceName = layoutDeviceName;
    this.layoutUpdate = layoutUpdate;
    this.textViewBatteryLevel = textViewBatteryLevel;
    this.textViewBatteryPercentage = textViewBatteryPercentage;
    this.textViewBatteryTitle = textViewBatteryTitle;
    this.textViewDeviceName = textViewDeviceName;
    this.textViewFirmwareTitle = textViewFirmwareTitle;
    this.textViewFirmwareVersion = textViewFirmwareVersion;
    this.textViewModelName = textViewModelName;
    this.textViewModelTitle = textViewModelTitle;
    this.textViewSos = textViewSos;
    this.textViewSosLimitandNumber = textViewSosLimitandNumber;
    this.textViewUpdate = textViewUpdate;
    this.verticalGuideline0 = verticalGuideline0;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline4 = verticalGuideline4;
    this.verticalGuideline5 = verticalGuideline5;
    this.verticalGuideline6 = verticalGuideline6;
    this.verticalGuideline7 = verticalGuideline7;
    this.view1 = view1;
    this.view6 = view6;
  }

  /**
   * Returns the root held since construction without any lookup, so repeated calls yield the same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater gives the layout root no parent-derived layout
   * parameters and attaches it nowhere; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityOldMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against an optional parent: when one is given, the inflater uses it to build the
   * root's layout parameters, and attachToParent decides whether the root is then added to it.
   */
  @NonNull
  public static ActivityOldMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout root
    // itself rather than the parent. bind needs that root because its lookups and its
    // ConstraintLayout cast start from it.
    View root = inflater.inflate(R.layout.activity_old_main2, parent, false);
    // Attaching by hand after inflation means the root's layout parameters, derived from the
    // parent, are already set when addView places it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind propagates out of inflate as an exception. When attachToParent is
    // true, the root has already been added to the parent by that point.
    return bind(root);
  }

  /**
   * Resolves each required child of an already inflated tree. It can also wrap a view inflated
   * elsewhere, as long as that view is a ConstraintLayout and contains every id looked up below.
   */
  @NonNull
  public static ActivityOldMain2Binding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the resource id being looked up, so when a lookup fails the
    // code after the block knows which one failed without separate tracking.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, while full success returns
    // from inside the block, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if button_addNewDevice
      // is present but button_configuration is not, id ends as R.id.button_configuration, and the
      // exception names only that view even if later ones are missing too.
      id = R.id.button_addNewDevice;
      Button buttonAddNewDevice = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries this id; the same check follows every
      // lookup below.
      if (buttonAddNewDevice == null) {
        break missingId;
      }

      id = R.id.button_configuration;
      Button buttonConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfiguration == null) {
        break missingId;
      }

      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_logo;
      Button buttonLogo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogo == null) {
        break missingId;
      }

      id = R.id.button_manual;
      Button buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      id = R.id.button_registerDevice;
      Button buttonRegisterDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterDevice == null) {
        break missingId;
      }

      id = R.id.button_rename;
      Button buttonRename = ViewBindings.findChildViewById(rootView, id);
      if (buttonRename == null) {
        break missingId;
      }

      id = R.id.button_renameIcon;
      Button buttonRenameIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonRenameIcon == null) {
        break missingId;
      }

      id = R.id.button_sosInfo;
      Button buttonSosInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonSosInfo == null) {
        break missingId;
      }

      id = R.id.button_support;
      Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.button_switch;
      Button buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.button_updateIcon;
      Button buttonUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateIcon == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_1;
      Guideline horizontalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline1 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_10;
      Guideline horizontalGuideline10 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline10 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_2;
      Guideline horizontalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_3;
      Guideline horizontalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline3 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_4;
      Guideline horizontalGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline4 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_5;
      Guideline horizontalGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline5 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_6;
      Guideline horizontalGuideline6 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline6 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_7;
      Guideline horizontalGuideline7 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline7 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_8;
      Guideline horizontalGuideline8 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline8 == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_9;
      Guideline horizontalGuideline9 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline9 == null) {
        break missingId;
      }

      id = R.id.imageView_battery;
      ImageView imageViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBattery == null) {
        break missingId;
      }

      id = R.id.imageView_deviceImage;
      ImageView imageViewDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeviceImage == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic cast, so a view that has this id
      // but is of another class is not reported as missing; it fails with a ClassCastException at
      // this assignment instead. The same holds for every typed lookup here.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Lookups typed as View accept any view class, so only the presence of the id is checked.
      id = R.id.layout_configuration;
      View layoutConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfiguration == null) {
        break missingId;
      }

      id = R.id.layout_deviceImage;
      View layoutDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceImage == null) {
        break missingId;
      }

      id = R.id.layout_deviceInfo;
      View layoutDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.layout_deviceName;
      View layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceName == null) {
        break missingId;
      }

      id = R.id.layout_update;
      View layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      // The text views are required even when a caller may only write to some of them; a layout
      // without any one of these ids makes bind throw.
      id = R.id.textView_batteryLevel;
      TextView textViewBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryLevel == null) {
        break missingId;
      }

      id = R.id.textView_batteryPercentage;
      TextView textViewBatteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryPercentage == null) {
        break missingId;
      }

      id = R.id.textView_batteryTitle;
      TextView textViewBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryTitle == null) {
        break missingId;
      }

      id = R.id.textView_deviceName;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      id = R.id.textView_firmwareTitle;
      TextView textViewFirmwareTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.textView_firmwareVersion;
      TextView textViewFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.textView_modelName;
      TextView textViewModelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewModelName == null) {
        break missingId;
      }

      id = R.id.textView_modelTitle;
      TextView textViewModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewModelTitle == null) {
        break missingId;
      }

      id = R.id.textView_sos;
      TextView textViewSos = ViewBindings.findChildViewById(rootView, id);
      if (textViewSos == null) {
        break missingId;
      }

      id = R.id.textView_sosLimitandNumber;
      TextView textViewSosLimitandNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewSosLimitandNumber == null) {
        break missingId;
      }

      id = R.id.textView_update;
      TextView textViewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdate == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_0;
      Guideline verticalGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline0 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_3;
      Guideline verticalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_4;
      Guideline verticalGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline4 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_5;
      Guideline verticalGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline5 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_6;
      Guideline verticalGuideline6 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline6 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_7;
      Guideline verticalGuideline7 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline7 == null) {
        break missingId;
      }

      // view1 and view6 are required just like the named widgets, so removing either from the
      // layout makes every bind call fail.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The ConstraintLayout cast of rootView is the
      // last check, and the arguments must stay in the constructor's parameter order, since many
      // share a type.
      return new ActivityOldMain2Binding((ConstraintLayout) rootView, buttonAddNewDevice,
          buttonConfiguration, buttonHome, buttonLogo, buttonManual, buttonRegisterDevice,
          buttonRename, buttonRenameIcon, buttonSosInfo, buttonSupport, buttonSwitch, buttonTitle,
          buttonUpdate, buttonUpdateIcon, horizontalGuideline1, horizontalGuideline10,
          horizontalGuideline2, horizontalGuideline3, horizontalGuideline4, horizontalGuideline5,
          horizontalGuideline6, horizontalGuideline7, horizontalGuideline8, horizontalGuideline9,
          imageViewBattery, imageViewDeviceImage, layoutBottom, layoutConfiguration,
          layoutDeviceImage, layoutDeviceInfo, layoutDeviceName, layoutUpdate, textViewBatteryLevel,
          textViewBatteryPercentage, textViewBatteryTitle, textViewDeviceName,
          textViewFirmwareTitle, textViewFirmwareVersion, textViewModelName, textViewModelTitle,
          textViewSos, textViewSosLimitandNumber, textViewUpdate, verticalGuideline0,
          verticalGuideline1, verticalGuideline2, verticalGuideline3, verticalGuideline4,
          verticalGuideline5, verticalGuideline6, verticalGuideline7, view1, view6);
    }
    // Converts the failing numeric id to its full resource name, which Resources reports in the
    // form package:type/entry, such as com.belvemex.developer.clearlink:id/button_configuration in
    // the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a layout lacking a
    // required view fails at bind time rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
