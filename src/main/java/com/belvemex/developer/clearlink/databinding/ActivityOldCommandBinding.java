/*
 * Connects the views of the activity_old_command layout to typed fields. Both inflate overloads
 * read the layout and pass its root to bind, which looks up eight child views by id and builds the
 * binding only if all are present. A missing view stops binding with a NullPointerException naming
 * its resource id, so a returned instance always has every field set.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityOldCommandBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to this type, so a root of another class
   * fails with a ClassCastException after the lookups succeed.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSpeak;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTrack;

  /**
   * Bound only as a ListView reference. No adapter or items are set here, so the list's contents
   * come from whoever holds the binding.
   */
  @NonNull
  public final ListView listViewCommand;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSpeechInput;

  /**
   * Private and reachable only through bind. Arguments must stay in the order bind passes them,
   * since several share a type.
   */
  private ActivityOldCommandBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonSpeak, @NonNull Button buttonTitle,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTrack,
      @NonNull ListView listViewCommand, @NonNull TextView textViewMessage,
      @NonNull TextView textViewSpeechInput) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSpeak = buttonSpeak;
    this.buttonTitle = buttonTitle;
    this.layoutBottom = layoutBottom;
    this.layoutTrack = layoutTrack;
    this.listViewCommand = listViewCommand;
    this.textViewMessage = textViewMessage;
    this.textViewSpeechInput = textViewSpeechInput;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent. parent still
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_old_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldCommandBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one not found is reported by its id.
    int id;
    // Any break skips the return, leaving id set to the lookup that failed. Lookups follow
    // alphabetical id order, so if layout_track and textView_speechInput are both absent, only
    // layout_track is reported.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_speak;
      Button buttonSpeak = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeak == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_track;
      LinearLayout layoutTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrack == null) {
        break missingId;
      }

      id = R.id.listView_command;
      ListView listViewCommand = ViewBindings.findChildViewById(rootView, id);
      if (listViewCommand == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_speechInput;
      TextView textViewSpeechInput = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeechInput == null) {
        break missingId;
      }

      return new ActivityOldCommandBinding((PercentRelativeLayout) rootView, buttonBack,
          buttonSpeak, buttonTitle, layoutBottom, layoutTrack, listViewCommand, textViewMessage,
          textViewSpeechInput);
    }
    // The int id becomes its full resource name, so the message names the missing view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
