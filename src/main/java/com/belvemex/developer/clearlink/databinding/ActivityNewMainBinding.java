/*
 * Holds typed references to the views of the activity_new_main layout so screen code can update
 * them without repeated lookups. Control enters through inflate, which creates the view tree and
 * forwards it, or directly through bind when the tree already exists. bind searches for 32 child
 * views by id, one after another, and stops at the first that is missing. Only a full set of
 * matches reaches the private constructor, which stores each reference once in a final field, so
 * the binding never holds a partial or null view. getRoot exposes the top-level RelativeLayout
 * that the caller installs as its content.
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

/**
 * Carries no behavior beyond getRoot and the three static factories; every view reference is fixed
 * at construction and never replaced.
 */
public final class ActivityNewMainBinding implements ViewBinding {
  /**
   * Top-level container of the layout; it is typed RelativeLayout because bind casts the given
   * view to that class before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fourteen Button fields, from buttonAudio to buttonVersionStatus, are set once from bind's
   * lookups and are never reassigned.
   */
  @NonNull
  public final Button buttonAudio;

  @NonNull
  public final Button buttonConfiguration;

  @NonNull
  public final Button buttonConnectDevice;

  @NonNull
  public final Button buttonEstimateHour;

  @NonNull
  public final Button buttonEstimateHourTitle;

  @NonNull
  public final Button buttonEstimateMinute;

  @NonNull
  public final Button buttonEstimateMinuteTitle;

  @NonNull
  public final Button buttonEstimateTitle;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonSwitch;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final Button buttonVersionStatus;

  /**
   * The four ImageView fields, imageViewBattery, imageViewBattery2, imageViewDeviceImage and
   * imageViewEdit, are found by id like the buttons and are equally non-null.
   */
  @NonNull
  public final ImageView imageViewBattery;

  @NonNull
  public final ImageView imageViewBattery2;

  @NonNull
  public final ImageView imageViewDeviceImage;

  @NonNull
  public final ImageView imageViewEdit;

  /**
   * The layout fields mix container types: layoutBatteryTime and layoutBottom are LinearLayout,
   * while layoutBatteryStatus, layoutContent, layoutContent2, layoutHeader and layoutTitle are
   * RelativeLayout, and a changed type for any of them must match the declared field type.
   */
  @NonNull
  public final RelativeLayout layoutBatteryStatus;

  @NonNull
  public final LinearLayout layoutBatteryTime;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutContent2;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * The seven TextView fields, from textViewBatteryLevel to textViewModelTitle, complete the 32
   * child references passed to the constructor.
   */
  @NonNull
  public final TextView textViewBatteryLevel;

  @NonNull
  public final TextView textViewBatteryPercentage;

  @NonNull
  public final TextView textViewBatteryTitle;

  @NonNull
  public final TextView textViewFirmwareTitle;

  @NonNull
  public final TextView textViewFirmwareVersion;

  @NonNull
  public final TextView textViewModelName;

  @NonNull
  public final TextView textViewModelTitle;

  /**
   * Takes the root plus 32 children in the same order bind finds them; the argument order must
   * match this parameter list exactly, since many neighbouring parameters share a type and a swap
   * would still compile.
   */
  private ActivityNewMainBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAudio,
      @NonNull Button buttonConfiguration, @NonNull Button buttonConnectDevice,
      @NonNull Button buttonEstimateHour, @NonNull Button buttonEstimateHourTitle,
      @NonNull Button buttonEstimateMinute, @NonNull Button buttonEstimateMinuteTitle,
      @NonNull Button buttonEstimateTitle, @NonNull Button buttonHome, @NonNull Button buttonSupport,
      @NonNull Button buttonSwitch, @NonNull Button buttonTitle, @NonNull Button buttonUpdate,
      @NonNull Button buttonVersionStatus, @NonNull ImageView imageViewBattery,
      @NonNull ImageView imageViewBattery2, @NonNull ImageView imageViewDeviceImage,
      @NonNull ImageView imageViewEdit, @NonNull RelativeLayout layoutBatteryStatus,
      @NonNull LinearLayout layoutBatteryTime, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutContent2,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView textViewBatteryLevel, @NonNull TextView textViewBatteryPercentage,
      @NonNull TextView textViewBatteryTitle, @NonNull TextView textViewFirmwareTitle,
      @NonNull TextView textViewFirmwareVersion, @NonNull TextView textViewModelName,
      @NonNull TextView textViewModelTitle) {
    this.rootView = rootView;
    this.buttonAudio = buttonAudio;
    this.buttonConfiguration = buttonConfiguration;
    this.buttonConnectDevice = buttonConnectDevice;
    this.buttonEstimateHour = buttonEstimateHour;
    this.buttonEstimateHourTitle = buttonEstimateHourTitle;
    this.buttonEstimateMinute = buttonEstimateMinute;
    this.buttonEstimateMinuteTitle = buttonEstimateMinuteTitle;
    this.buttonEstimateTitle = buttonEstimateTitle;
    this.buttonHome = buttonHome;
    this.buttonSupport = buttonSupport;
    this.buttonSwitch = buttonSwitch;
    this.buttonTitle = buttonTitle;
    this.buttonUpdate = buttonUpdate;
    this.buttonVersionStatus = buttonVersionStatus;
    this.imageViewBattery = imageViewBattery;
    this.imageViewBattery2 = imageViewBattery2;
    this.imageViewDeviceImage = imageViewDeviceImage;
    this.imageViewEdit = imageViewEdit;
    this.layoutBatteryStatus = layoutBatteryStatus;
    this.layoutBatteryTime = layoutBatteryTime;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutContent2 = layoutContent2;
    this.layoutHeader = layoutHeader;
    this.layoutTitle = layoutTitle;
    this.textViewBatteryLevel = textViewBatteryLevel;
    this.textViewBatteryPercentage = textViewBatteryPercentage;
    this.textViewBatteryTitle = textViewBatteryTitle;
    this.textViewFirmwareTitle = textViewFirmwareTitle;
    this.textViewFirmwareVersion = textViewFirmwareVersion;
    this.textViewModelName = textViewModelName;
    this.textViewModelTitle = textViewModelTitle;
  }

  /**
   * Returns the stored root as a RelativeLayout; repeated calls give the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout unattached, which suits a caller that will pass the returned root to its
   * own container or window.
   */
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only when attachToParent is false; with true, addView is invoked on
   * parent unconditionally.
   */
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false for attachment gives the new view layout params fitted
    // to that parent, yet returns the layout root itself rather than the parent, keeping the later
    // cast in bind valid.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    // Attaching by hand after inflation, rather than letting the inflater do it, means bind still
    // receives the layout's own root view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so inflated views are checked by the same lookups as views
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws NullPointerException naming the first missing id;
   * rootView must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing ends the block
    // and its id is reported in the exception below.
    int id;
    // id sits outside the labeled block so its last value survives a break and can be turned into
    // a resource name below.
    missingId: {
      // The lookups run in the order of the constructor's parameters, so the reported id is the
      // earliest missing one in that order.
      id = R.id.button_audio;
      Button buttonAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudio == null) {
        // Breaking out of the block skips the return and falls through to the exception; no later
        // ids are looked up once one fails.
        break missingId;
      }

      id = R.id.button_configuration;
      Button buttonConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfiguration == null) {
        break missingId;
      }

      id = R.id.button_connectDevice;
      Button buttonConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectDevice == null) {
        break missingId;
      }

      id = R.id.button_estimateHour;
      Button buttonEstimateHour = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimateHour == null) {
        break missingId;
      }

      id = R.id.button_estimateHourTitle;
      Button buttonEstimateHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimateHourTitle == null) {
        break missingId;
      }

      id = R.id.button_estimateMinute;
      Button buttonEstimateMinute = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimateMinute == null) {
        break missingId;
      }

      id = R.id.button_estimateMinuteTitle;
      Button buttonEstimateMinuteTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimateMinuteTitle == null) {
        break missingId;
      }

      id = R.id.button_estimateTitle;
      Button buttonEstimateTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimateTitle == null) {
        break missingId;
      }

      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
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

      id = R.id.button_versionStatus;
      Button buttonVersionStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonVersionStatus == null) {
        break missingId;
      }

      id = R.id.imageView_battery;
      ImageView imageViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBattery == null) {
        break missingId;
      }

      // imageView_battery2 is a separate id from imageView_battery, and each one must be present
      // for the binding to be built.
      id = R.id.imageView_battery2;
      ImageView imageViewBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBattery2 == null) {
        break missingId;
      }

      id = R.id.imageView_deviceImage;
      ImageView imageViewDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeviceImage == null) {
        break missingId;
      }

      id = R.id.imageView_edit;
      ImageView imageViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.layout_batteryStatus;
      RelativeLayout layoutBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryStatus == null) {
        break missingId;
      }

      id = R.id.layout_batteryTime;
      LinearLayout layoutBatteryTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryTime == null) {
        break missingId;
      }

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

      // Example: if layout_content2 is the only id that is absent, 22 lookups succeed before this
      // one, and the exception names layout_content2.
      id = R.id.layout_content2;
      RelativeLayout layoutContent2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent2 == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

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

      // This is the 32nd and last lookup; once it succeeds, every local below the block holds a
      // non-null view.
      id = R.id.textView_modelTitle;
      TextView textViewModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewModelTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all children are found, so a wrong root type is
      // reported after the lookups finish.
      return new ActivityNewMainBinding((RelativeLayout) rootView, buttonAudio, buttonConfiguration,
          buttonConnectDevice, buttonEstimateHour, buttonEstimateHourTitle, buttonEstimateMinute,
          buttonEstimateMinuteTitle, buttonEstimateTitle, buttonHome, buttonSupport, buttonSwitch,
          buttonTitle, buttonUpdate, buttonVersionStatus, imageViewBattery, imageViewBattery2,
          imageViewDeviceImage, imageViewEdit, layoutBatteryStatus, layoutBatteryTime, layoutBottom,
          layoutContent, layoutContent2, layoutHeader, layoutTitle, textViewBatteryLevel,
          textViewBatteryPercentage, textViewBatteryTitle, textViewFirmwareTitle,
          textViewFirmwareVersion, textViewModelName, textViewModelTitle);
    }
    // Reached only through a break, when id holds a resource that was not found; getResourceName
    // turns it into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends with an exception rather than a null return, so callers never have to
    // check the result of bind or inflate for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
