/*
 * Binds the row_file_item layout: a RelativeLayout root containing a CheckBox and three TextViews.
 * inflate creates the view tree and delegates to bind. bind looks up the four descendants by id,
 * in order, and constructs the binding only when all are present; the first missing id is reported
 * in a NullPointerException.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowFileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and assigned once from successful lookups, so none is null on a
   * constructed binding.
   */
  @NonNull
  public final CheckBox checkBoxFileSelected;

  @NonNull
  public final TextView textViewFileDateModify;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  private RowFileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxFileSelected, @NonNull TextView textViewFileDateModify,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize) {
    this.rootView = rootView;
    this.checkBoxFileSelected = checkBoxFileSelected;
    this.textViewFileDateModify = textViewFileDateModify;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive LayoutParams, since attachToRoot is false; the addView step
    // below is optional and needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFileItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // id is updated ahead of every lookup so that, after a break, it holds exactly the id that
      // came back null.
      id = R.id.checkBox_fileSelected;
      CheckBox checkBoxFileSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelected == null) {
        break missingId;
      }

      id = R.id.textView_fileDateModify;
      TextView textViewFileDateModify = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileDateModify == null) {
        break missingId;
      }

      id = R.id.textView_fileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textView_fileSize;
      TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSize == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new RowFileItemBinding((RelativeLayout) rootView, checkBoxFileSelected,
          textViewFileDateModify, textViewFileName, textViewFileSize);
    }
    // For a layout lacking only textView_fileSize, this resolves to a name ending in
    // id/textView_fileSize, which the message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
