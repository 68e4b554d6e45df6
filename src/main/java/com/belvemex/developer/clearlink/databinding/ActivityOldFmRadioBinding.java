/*
 * Binds the five views of the activity_old_fm_radio layout (three buttons, a GridView and a bottom
 * LinearLayout) to final fields. inflate builds the tree from the layout and passes it to bind,
 * and bind also accepts a tree built elsewhere. bind checks the ids in order and throws a
 * NullPointerException naming the first absent one; otherwise it constructs the binding around the
 * PercentRelativeLayout root.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityOldFmRadioBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSetup;

  @NonNull
  public final Button buttonTitle;

  /**
   * Only the reference is held; nothing here sets an adapter on the grid.
   */
  @NonNull
  public final GridView gridViewRadioStation;

  @NonNull
  public final LinearLayout layoutBottom;

  private ActivityOldFmRadioBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonSetup, @NonNull Button buttonTitle,
      @NonNull GridView gridViewRadioStation, @NonNull LinearLayout layoutBottom) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSetup = buttonSetup;
    this.buttonTitle = buttonTitle;
    this.gridViewRadioStation = gridViewRadioStation;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldFmRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldFmRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the root by hand when asked. This way bind always
    // receives the new root rather than parent, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_old_fm_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldFmRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_setup;
      Button buttonSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetup == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // Example: if gridView_radioStation is absent, the three button lookups succeed and this one
      // returns null. The exception then names <package>:id/gridView_radioStation, and
      // layout_bottom is never checked.
      id = R.id.gridView_radioStation;
      GridView gridViewRadioStation = ViewBindings.findChildViewById(rootView, id);
      if (gridViewRadioStation == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The root must be a PercentRelativeLayout; any other root type fails this cast with
      // ClassCastException even though all five ids were found.
      return new ActivityOldFmRadioBinding((PercentRelativeLayout) rootView, buttonBack,
          buttonSetup, buttonTitle, gridViewRadioStation, layoutBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
