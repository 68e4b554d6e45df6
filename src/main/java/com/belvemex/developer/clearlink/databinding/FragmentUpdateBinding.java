/*
 * Binds the fragment_update layout: a RelativeLayout root with four required descendants, among
 * them a Button, a RecyclerView and a plain View. The inflate overloads create the view tree and
 * hand it to bind. bind looks up each descendant by id and builds the binding only when all four
 * are found; otherwise it throws a NullPointerException with the missing id's name.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonFirmwareUpdate;

  @NonNull
  public final RecyclerView recycleViewFile;

  @NonNull
  public final TextView textViewNoAvailableFile;

  /**
   * Declared as a plain View, so a view of any class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private; bind is the only caller and passes the views in field order.
   */
  private FragmentUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonFirmwareUpdate, @NonNull RecyclerView recycleViewFile,
      @NonNull TextView textViewNoAvailableFile, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonFirmwareUpdate = buttonFirmwareUpdate;
    this.recycleViewFile = recycleViewFile;
    this.textViewNoAvailableFile = textViewNoAvailableFile;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent without
    // adding it; the optional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // Each lookup first stores its id, so when a break happens id holds the missing view's id
      // and the code after the block can name it.
      id = R.id.button_firmwareUpdate;
      Button buttonFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.recycleView_file;
      RecyclerView recycleViewFile = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewFile == null) {
        break missingId;
      }

      id = R.id.textView_noAvailableFile;
      TextView textViewNoAvailableFile = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoAvailableFile == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all four lookups returned a view; the root must be a RelativeLayout for
      // this cast to succeed.
      return new FragmentUpdateBinding((RelativeLayout) rootView, buttonFirmwareUpdate,
          recycleViewFile, textViewNoAvailableFile, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
