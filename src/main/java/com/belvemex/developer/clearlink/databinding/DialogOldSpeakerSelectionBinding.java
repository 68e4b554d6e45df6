/*
 * Gives typed access to the views of the R.layout.dialog_old_speaker_selection layout: a cancel
 * button, four image views, two text views and two PercentRelativeLayout fields, under a
 * PercentRelativeLayout root. The inflate overloads create the tree and hand it to bind. bind
 * fills eight of the child fields by id lookup, and it sets layoutSpeakerSelectionDialog to the
 * root itself. Every field is final and non-null once bind returns.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class DialogOldSpeakerSelectionBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageView imageViewBoostPlus;

  @NonNull
  public final ImageView imageViewBoostPro;

  @NonNull
  public final ImageView imageViewProMic;

  @NonNull
  public final ImageView imageViewV2Speaker;

  @NonNull
  public final PercentRelativeLayout layoutSpeakerSelection;

  /**
   * The same object as rootView, because bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final PercentRelativeLayout layoutSpeakerSelectionDialog;

  @NonNull
  public final TextView textViewSelectDescription;

  @NonNull
  public final TextView textViewSelectSpeaker;

  /**
   * Private, so bind is the only caller, and it passes rootView twice: once as the root and once
   * as layoutSpeakerSelectionDialog.
   */
  private DialogOldSpeakerSelectionBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull ImageView imageViewBoostPlus,
      @NonNull ImageView imageViewBoostPro, @NonNull ImageView imageViewProMic,
      @NonNull ImageView imageViewV2Speaker,
      @NonNull PercentRelativeLayout layoutSpeakerSelection,
      @NonNull PercentRelativeLayout layoutSpeakerSelectionDialog,
      @NonNull TextView textViewSelectDescription, @NonNull TextView textViewSelectSpeaker) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.imageViewBoostPlus = imageViewBoostPlus;
    this.imageViewBoostPro = imageViewBoostPro;
    this.imageViewProMic = imageViewProMic;
    this.imageViewV2Speaker = imageViewV2Speaker;
    this.layoutSpeakerSelection = layoutSpeakerSelection;
    this.layoutSpeakerSelectionDialog = layoutSpeakerSelectionDialog;
    this.textViewSelectDescription = textViewSelectDescription;
    this.textViewSelectSpeaker = textViewSelectSpeaker;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldSpeakerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static DialogOldSpeakerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root, while parent still lets it
    // build layout params for the root.
    View root = inflater.inflate(R.layout.dialog_old_speaker_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a PercentRelativeLayout, since it is cast without a check both for
   * layoutSpeakerSelectionDialog and for the root.
   */
  @NonNull
  public static DialogOldSpeakerSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.imageView_boostPlus;
      ImageView imageViewBoostPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoostPlus == null) {
        break missingId;
      }

      id = R.id.imageView_boostPro;
      ImageView imageViewBoostPro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoostPro == null) {
        break missingId;
      }

      id = R.id.imageView_proMic;
      ImageView imageViewProMic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProMic == null) {
        break missingId;
      }

      id = R.id.imageView_v2Speaker;
      ImageView imageViewV2Speaker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewV2Speaker == null) {
        break missingId;
      }

      // This nested PercentRelativeLayout is found by id below the root, unlike
      // layoutSpeakerSelectionDialog.
      id = R.id.layout_speakerSelection;
      PercentRelativeLayout layoutSpeakerSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeakerSelection == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because the root is the view itself and was passed
      // in non-null. findChildViewById searches below the root, so looking up the root's own id
      // would not return it.
      PercentRelativeLayout layoutSpeakerSelectionDialog = (PercentRelativeLayout) rootView;

      id = R.id.textView_selectDescription;
      TextView textViewSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectDescription == null) {
        break missingId;
      }

      id = R.id.textView_selectSpeaker;
      TextView textViewSelectSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectSpeaker == null) {
        break missingId;
      }

      // layoutSpeakerSelectionDialog and the first argument refer to the same root view.
      return new DialogOldSpeakerSelectionBinding((PercentRelativeLayout) rootView, buttonCancel,
          imageViewBoostPlus, imageViewBoostPro, imageViewProMic, imageViewV2Speaker,
          layoutSpeakerSelection, layoutSpeakerSelectionDialog, textViewSelectDescription,
          textViewSelectSpeaker);
    }
    // id is the last id that was assigned before the break, so it names the first missing child in
    // lookup order. For example, if imageView_proMic and textView_selectSpeaker are both missing,
    // imageView_proMic is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
