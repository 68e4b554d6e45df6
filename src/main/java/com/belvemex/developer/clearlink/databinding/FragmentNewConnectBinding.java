/*
 * Binds the fragment_new_connect layout by keeping its root RelativeLayout and nine descendant
 * views as typed, final fields. Both inflate overloads inflate the layout and then call bind, and
 * bind can also be given a view that was inflated elsewhere. bind finds every listed child before
 * the private constructor runs, so an instance exists only when all ten references are present.
 * Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class FragmentNewConnectBinding implements ViewBinding {
  /**
   * Always the exact view handed to bind, cast to RelativeLayout, so getRoot returns the top of
   * the layout and not one of its children.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and is set once in the constructor from a lookup in bind that
   * succeeded, so none is null on a built instance.
   */
  @NonNull
  public final Button buttonBluetoothGuide;

  @NonNull
  public final ImageView imageViewBluetoothScanner;

  @NonNull
  public final RelativeLayout layoutEmptyList;

  @NonNull
  public final FrameLayout layoutPairFrame;

  @NonNull
  public final RelativeLayout layoutProgressBar;

  @NonNull
  public final RecyclerView recycleViewDeviceList;

  @NonNull
  public final TextView textViewBluetoothDescription;

  @NonNull
  public final TextView textViewSearch;

  @NonNull
  public final TextView textViewSelectDevice;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * fields are declared.
   */
  private FragmentNewConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBluetoothGuide, @NonNull ImageView imageViewBluetoothScanner,
      @NonNull RelativeLayout layoutEmptyList, @NonNull FrameLayout layoutPairFrame,
      @NonNull RelativeLayout layoutProgressBar, @NonNull RecyclerView recycleViewDeviceList,
      @NonNull TextView textViewBluetoothDescription, @NonNull TextView textViewSearch,
      @NonNull TextView textViewSelectDevice) {
    this.rootView = rootView;
    this.buttonBluetoothGuide = buttonBluetoothGuide;
    this.imageViewBluetoothScanner = imageViewBluetoothScanner;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutPairFrame = layoutPairFrame;
    this.layoutProgressBar = layoutProgressBar;
    this.recycleViewDeviceList = recycleViewDeviceList;
    this.textViewBluetoothDescription = textViewBluetoothDescription;
    this.textViewSearch = textViewSearch;
    this.textViewSelectDevice = textViewSelectDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent is used only to create
    // matching LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_new_connect, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewConnectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; this order decides which missing view is reported when several are absent.
      id = R.id.button_bluetoothGuide;
      Button buttonBluetoothGuide = ViewBindings.findChildViewById(rootView, id);
      if (buttonBluetoothGuide == null) {
        break missingId;
      }

      id = R.id.imageView_bluetoothScanner;
      ImageView imageViewBluetoothScanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBluetoothScanner == null) {
        break missingId;
      }

      id = R.id.layout_emptyList;
      RelativeLayout layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.layout_pairFrame;
      FrameLayout layoutPairFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairFrame == null) {
        break missingId;
      }

      id = R.id.layout_progressBar;
      RelativeLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.recycleView_deviceList;
      RecyclerView recycleViewDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewDeviceList == null) {
        break missingId;
      }

      id = R.id.textView_bluetoothDescription;
      TextView textViewBluetoothDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewBluetoothDescription == null) {
        break missingId;
      }

      id = R.id.textView_search;
      TextView textViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearch == null) {
        break missingId;
      }

      id = R.id.textView_selectDevice;
      TextView textViewSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectDevice == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view; the cast requires the inflated root to
      // be a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentNewConnectBinding((RelativeLayout) rootView, buttonBluetoothGuide,
          imageViewBluetoothScanner, layoutEmptyList, layoutPairFrame, layoutProgressBar,
          recycleViewDeviceList, textViewBluetoothDescription, textViewSearch, textViewSelectDevice);
    }
    // Turns the failing integer id into its resource name, so a layout lacking only
    // textView_search yields a message ending in id/textView_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
