/*
 * Holds typed references to the views of the dialog_audio_player layout. inflate builds the tree
 * and passes its root to bind. bind looks up twelve children by id, throws on the first one
 * missing, and otherwise builds the object through the private constructor.
 * layoutAudioPlayerDialog is not looked up: it is the root itself, so getRoot and that field
 * return the same object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class DialogAudioPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to PercentRelativeLayout in bind; the same object is also
   * exposed as layoutAudioPlayerDialog.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final EditText editTextAudioName;

  @NonNull
  public final ImageView imageViewAudioWave;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ImageView imageViewSave;

  @NonNull
  public final ImageView imageViewStop;

  /**
   * A nested PercentRelativeLayout found by id below the root, distinct from
   * layoutAudioPlayerDialog.
   */
  @NonNull
  public final PercentRelativeLayout layoutAudioPlayer;

  /**
   * Same object as rootView, kept as its own public field so callers can reach the root under this
   * name without calling getRoot.
   */
  @NonNull
  public final PercentRelativeLayout layoutAudioPlayerDialog;

  @NonNull
  public final SeekBar seekBarAudioTimeline;

  @NonNull
  public final TextView textViewCountdown;

  /**
   * These three are typed only as View, so any view class satisfies the lookup; callers needing
   * subclass methods must cast.
   */
  @NonNull
  public final View viewDelete;

  @NonNull
  public final View viewSave;

  @NonNull
  public final View viewShare;

  /**
   * Only bind calls this, once every lookup has succeeded. Several parameters share ImageView or
   * View types, so the argument order in bind must match this list, or views would be stored under
   * the wrong fields without a compile error.
   */
  private DialogAudioPlayerBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull EditText editTextAudioName, @NonNull ImageView imageViewAudioWave,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewPlay,
      @NonNull ImageView imageViewSave, @NonNull ImageView imageViewStop,
      @NonNull PercentRelativeLayout layoutAudioPlayer,
      @NonNull PercentRelativeLayout layoutAudioPlayerDialog,
      @NonNull SeekBar seekBarAudioTimeline, @NonNull TextView textViewCountdown,
      @NonNull View viewDelete, @NonNull View viewSave, @NonNull View viewShare) {
    this.rootView = rootView;
    this.editTextAudioName = editTextAudioName;
    this.imageViewAudioWave = imageViewAudioWave;
    this.imageViewDelete = imageViewDelete;
    this.imageViewPlay = imageViewPlay;
    this.imageViewSave = imageViewSave;
    this.imageViewStop = imageViewStop;
    this.layoutAudioPlayer = layoutAudioPlayer;
    this.layoutAudioPlayerDialog = layoutAudioPlayerDialog;
    this.seekBarAudioTimeline = seekBarAudioTimeline;
    this.textViewCountdown = textViewCountdown;
    this.viewDelete = viewDelete;
    this.viewSave = viewSave;
    this.viewShare = viewShare;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    // Returns the root bind received, which is also the object in layoutAudioPlayerDialog.
    return rootView;
  }

  @NonNull
  public static DialogAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; the root both feeds bind
    // and becomes layoutAudioPlayerDialog.
    View root = inflater.inflate(R.layout.dialog_audio_player, parent, false);
    // When attachToParent is true, parent must not be null, since the root is then added to it
    // with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks out of this block, so the throw below runs only when a view is
    // missing. The first gap in lookup order is the one reported: if imageView_play and view_share
    // were both absent, id would hold imageView_play at the break.
    missingId: {
      id = R.id.editText_audioName;
      EditText editTextAudioName = ViewBindings.findChildViewById(rootView, id);
      if (editTextAudioName == null) {
        break missingId;
      }

      id = R.id.imageView_audioWave;
      ImageView imageViewAudioWave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioWave == null) {
        break missingId;
      }

      id = R.id.imageView_delete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageView_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.imageView_save;
      ImageView imageViewSave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSave == null) {
        break missingId;
      }

      id = R.id.imageView_stop;
      ImageView imageViewStop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStop == null) {
        break missingId;
      }

      id = R.id.layout_audioPlayer;
      PercentRelativeLayout layoutAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayer == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so it needs no id and can never break out of
      // the block. If the root is not a PercentRelativeLayout, this cast throws ClassCastException
      // before the remaining lookups run.
      PercentRelativeLayout layoutAudioPlayerDialog = (PercentRelativeLayout) rootView;

      id = R.id.seekBar_audioTimeline;
      SeekBar seekBarAudioTimeline = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAudioTimeline == null) {
        break missingId;
      }

      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.view_delete;
      View viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      id = R.id.view_save;
      View viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      id = R.id.view_share;
      View viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held in
      // layoutAudioPlayerDialog, so this cast cannot fail once that one has succeeded.
      return new DialogAudioPlayerBinding((PercentRelativeLayout) rootView, editTextAudioName,
          imageViewAudioWave, imageViewDelete, imageViewPlay, imageViewSave, imageViewStop,
          layoutAudioPlayer, layoutAudioPlayerDialog, seekBarAudioTimeline, textViewCountdown,
          viewDelete, viewSave, viewShare);
    }
    // getResourceName gives the full package:type/entry name for the failing id, so the message
    // names a view such as view_save instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
