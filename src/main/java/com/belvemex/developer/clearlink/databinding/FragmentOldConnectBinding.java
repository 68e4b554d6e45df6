/*
 * Binds the fragment_old_connect layout, whose root is a PercentRelativeLayout holding ten
 * required descendants, among them a ListView, a RecyclerView and a SwipeRefreshLayout. The
 * inflate overloads inflate the layout and delegate to bind, and bind can also wrap a view that
 * was inflated elsewhere. Every descendant is looked up by id before the private constructor runs.
 * A binding therefore either has all eleven references or is never created, and the first absent
 * id is reported in a NullPointerException.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class FragmentOldConnectBinding implements ViewBinding {
  /**
   * Exactly the view passed to bind, cast to PercentRelativeLayout; getRoot returns it unchanged
   * on every call.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Like every public field here, this one is final and filled once from a lookup that returned
   * non-null, so code using the binding need not null-check it.
   */
  @NonNull
  public final PercentFrameLayout layoutAvailableFrame;

  @NonNull
  public final PercentFrameLayout layoutPairFrame;

  @NonNull
  public final PercentRelativeLayout layoutProgressBar;

  @NonNull
  public final ListView listViewAvailableDevice;

  @NonNull
  public final RecyclerView recycleViewDeviceList;

  @NonNull
  public final SwipeRefreshLayout swipeContainerAvailableDevice;

  @NonNull
  public final TextView textViewAvailableDevice;

  @NonNull
  public final TextView textViewEmptyList;

  @NonNull
  public final TextView textViewNoAvailableDevice;

  @NonNull
  public final TextView textViewSelectDevice;

  /**
   * Private, so bind is the only path to an instance; the arguments arrive in the same order as
   * the field declarations.
   */
  private FragmentOldConnectBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentFrameLayout layoutAvailableFrame, @NonNull PercentFrameLayout layoutPairFrame,
      @NonNull PercentRelativeLayout layoutProgressBar, @NonNull ListView listViewAvailableDevice,
      @NonNull RecyclerView recycleViewDeviceList,
      @NonNull SwipeRefreshLayout swipeContainerAvailableDevice,
      @NonNull TextView textViewAvailableDevice, @NonNull TextView textViewEmptyList,
      @NonNull TextView textViewNoAvailableDevice, @NonNull TextView textViewSelectDevice) {
    this.rootView = rootView;
    this.layoutAvailableFrame = layoutAvailableFrame;
    this.layoutPairFrame = layoutPairFrame;
    this.layoutProgressBar = layoutProgressBar;
    this.listViewAvailableDevice = listViewAvailableDevice;
    this.recycleViewDeviceList = recycleViewDeviceList;
    this.swipeContainerAvailableDevice = swipeContainerAvailableDevice;
    this.textViewAvailableDevice = textViewAvailableDevice;
    this.textViewEmptyList = textViewEmptyList;
    this.textViewNoAvailableDevice = textViewNoAvailableDevice;
    this.textViewSelectDevice = textViewSelectDevice;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOldConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, which leaves the root unattached and without LayoutParams from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOldConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // attachToRoot stays false, and attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_old_connect, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOldConnectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so at a break it names the view that
      // was not found; if several are absent, the earliest one in this order is reported.
      id = R.id.layout_availableFrame;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id but of another class throws ClassCastException instead of reaching the break.
      PercentFrameLayout layoutAvailableFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailableFrame == null) {
        break missingId;
      }

      id = R.id.layout_pairFrame;
      PercentFrameLayout layoutPairFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairFrame == null) {
        break missingId;
      }

      id = R.id.layout_progressBar;
      PercentRelativeLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.listView_availableDevice;
      ListView listViewAvailableDevice = ViewBindings.findChildViewById(rootView, id);
      if (listViewAvailableDevice == null) {
        break missingId;
      }

      id = R.id.recycleView_deviceList;
      RecyclerView recycleViewDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewDeviceList == null) {
        break missingId;
      }

      id = R.id.swipeContainer_availableDevice;
      SwipeRefreshLayout swipeContainerAvailableDevice = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainerAvailableDevice == null) {
        break missingId;
      }

      id = R.id.textView_availableDevice;
      TextView textViewAvailableDevice = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailableDevice == null) {
        break missingId;
      }

      id = R.id.textView_emptyList;
      TextView textViewEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyList == null) {
        break missingId;
      }

      id = R.id.textView_noAvailableDevice;
      TextView textViewNoAvailableDevice = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoAvailableDevice == null) {
        break missingId;
      }

      id = R.id.textView_selectDevice;
      TextView textViewSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectDevice == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeeded; the root cast throws ClassCastException
      // unless the layout's top view is a PercentRelativeLayout.
      return new FragmentOldConnectBinding((PercentRelativeLayout) rootView, layoutAvailableFrame,
          layoutPairFrame, layoutProgressBar, listViewAvailableDevice, recycleViewDeviceList,
          swipeContainerAvailableDevice, textViewAvailableDevice, textViewEmptyList,
          textViewNoAvailableDevice, textViewSelectDevice);
    }
    // Converts the failing integer id to its resource name so the message is readable; for
    // example, a layout without textView_emptyList produces a message ending in
    // id/textView_emptyList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
