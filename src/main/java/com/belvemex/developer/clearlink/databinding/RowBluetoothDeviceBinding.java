/*
 * Binds the row_bluetooth_device layout, whose root is a single TextView; bind reuses that root as
 * textViewDevice instead of searching for a child, so both fields hold the same object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvemex.developer.clearlink.R;

public final class RowBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewDevice;

  private RowBluetoothDeviceBinding(@NonNull TextView rootView, @NonNull TextView textViewDevice) {
    this.rootView = rootView;
    this.textViewDevice = textViewDevice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBluetoothDeviceBinding bind(@NonNull View rootView) {
    // Rejects a null argument with a NullPointerException that carries the message rootView, ahead
    // of the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a TextView; no id is checked, so any
    // TextView is accepted.
    TextView textViewDevice = (TextView) rootView;

    return new RowBluetoothDeviceBinding((TextView) rootView, textViewDevice);
  }
}
