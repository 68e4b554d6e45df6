/*
 * Binds the row_bluetooth_device_item layout: a LinearLayout root with two required TextViews
 * found by id. inflate creates the view and hands it to bind. bind builds the binding only when
 * both TextViews are found and otherwise throws a NullPointerException naming the absent id.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowBluetoothDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDeviceAddress;

  @NonNull
  public final TextView textViewDeviceName;

  /**
   * Private; only bind creates instances, and it always passes non-null views.
   */
  private RowBluetoothDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDeviceAddress, @NonNull TextView textViewDeviceName) {
    this.rootView = rootView;
    this.textViewDeviceAddress = textViewDeviceAddress;
    this.textViewDeviceName = textViewDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's LayoutParams; attaching happens
    // next and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_bluetooth_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBluetoothDeviceItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // The address lookup runs first, so if both TextViews are absent the error names
      // textView_deviceAddress.
      id = R.id.textView_deviceAddress;
      TextView textViewDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceAddress == null) {
        break missingId;
      }

      id = R.id.textView_deviceName;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new RowBluetoothDeviceItemBinding((LinearLayout) rootView, textViewDeviceAddress,
          textViewDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
