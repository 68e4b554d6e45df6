/*
 * Binds the views of the activity_old_configure layout to typed final fields, so callers can reach
 * each view without calling findViewById themselves. A caller gets an instance from inflate, which
 * inflates the layout and hands its root to bind, or calls bind directly when the hierarchy
 * already exists. bind looks up 98 child views by resource ID in a fixed order. It stops at the
 * first one it cannot find and throws with that view's resource name; otherwise it passes every
 * view to the private constructor. Every field is final, so an instance never changes after
 * construction, and getRoot returns the same layout on every call.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Holds 75 Button fields, 23 LinearLayout fields and the PercentRelativeLayout root. Each field
 * name is its view ID with the underscores removed and the letter after each underscore
 * capitalized. For example, button_autoVolumeDescription becomes buttonAutoVolumeDescription and
 * layout_voiceCommand_HDX becomes layoutVoiceCommandHDX. Because bind refers to each ID through
 * its R.id constant, renaming an ID means changing the lookup. Keeping the naming rule also means
 * changing the field, the constructor parameter and the argument in bind's return statement.
 */
public final class ActivityOldConfigureBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy. It is typed as PercentRelativeLayout because bind casts its
   * argument to that class before construction. Every other field was found below this view, and
   * getRoot hands it back unchanged.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * First of four AutoVolume buttons: Description, Icon, Off and On. The same four-button set
   * appears for fifteen names in this class, and each set has a LinearLayout field with the same
   * suffix, here layoutAutoVolume. The class only holds these references and sets no listener,
   * text or visibility on any of them.
   */
  @NonNull
  public final Button buttonAutoVolumeDescription;

  @NonNull
  public final Button buttonAutoVolumeIcon;

  @NonNull
  public final Button buttonAutoVolumeOff;

  @NonNull
  public final Button buttonAutoVolumeOn;

  /**
   * buttonBack has no Description, Icon or Off/On companions and no matching layout field. It is
   * looked up fifth in bind, right after the AutoVolume set, because bind's lookups follow the
   * alphabetical order of the field names.
   */
  @NonNull
  public final Button buttonBack;

  /**
   * The BassBoost set follows the AutoVolume shape. As in every set, Off is declared and looked up
   * before On, because "Off" sorts before "On".
   */
  @NonNull
  public final Button buttonBassBoostDescription;

  @NonNull
  public final Button buttonBassBoostIcon;

  @NonNull
  public final Button buttonBassBoostOff;

  @NonNull
  public final Button buttonBassBoostOn;

  /**
   * The Buddy set, with container layoutBuddy, has the same four roles as the sets above.
   */
  @NonNull
  public final Button buttonBuddyDescription;

  @NonNull
  public final Button buttonBuddyIcon;

  @NonNull
  public final Button buttonBuddyOff;

  @NonNull
  public final Button buttonBuddyOn;

  /**
   * The Crash set, with container layoutCrash. It has the full Description, Icon, Off and On
   * shape.
   */
  @NonNull
  public final Button buttonCrashDescription;

  @NonNull
  public final Button buttonCrashIcon;

  @NonNull
  public final Button buttonCrashOff;

  @NonNull
  public final Button buttonCrashOn;

  /**
   * The EchoCanceller set. Its layout IDs keep the camelCase name after the prefix,
   * button_echoCanceller... and layout_echoCanceller, with no extra underscore.
   */
  @NonNull
  public final Button buttonEchoCancellerDescription;

  @NonNull
  public final Button buttonEchoCancellerIcon;

  @NonNull
  public final Button buttonEchoCancellerOff;

  @NonNull
  public final Button buttonEchoCancellerOn;

  /**
   * The Equalizer set, with container layoutEqualizer.
   */
  @NonNull
  public final Button buttonEqualizerDescription;

  @NonNull
  public final Button buttonEqualizerIcon;

  @NonNull
  public final Button buttonEqualizerOff;

  @NonNull
  public final Button buttonEqualizerOn;

  /**
   * The Gesture set, with container layoutGesture.
   */
  @NonNull
  public final Button buttonGestureDescription;

  @NonNull
  public final Button buttonGestureIcon;

  @NonNull
  public final Button buttonGestureOff;

  @NonNull
  public final Button buttonGestureOn;

  /**
   * The Gsafe set. Its IDs are button_gsafe... and layout_gsafe, so the field names carry only a
   * capital G after the prefix.
   */
  @NonNull
  public final Button buttonGsafeDescription;

  @NonNull
  public final Button buttonGsafeIcon;

  @NonNull
  public final Button buttonGsafeOff;

  @NonNull
  public final Button buttonGsafeOn;

  /**
   * buttonLogo stands alone like buttonBack. bind still requires it, so a layout without
   * button_logo makes bind throw even when every other view is present.
   */
  @NonNull
  public final Button buttonLogo;

  /**
   * The MotionSensor set, with container layoutMotionSensor, in the full four-button shape.
   */
  @NonNull
  public final Button buttonMotionSensorDescription;

  @NonNull
  public final Button buttonMotionSensorIcon;

  @NonNull
  public final Button buttonMotionSensorOff;

  @NonNull
  public final Button buttonMotionSensorOn;

  /**
   * MusicFading has only Description and Icon buttons and no Off/On pair, but it still has its own
   * layoutMusicFading. NoiseSuppression, RemoteControl, Vox and VoiceCommandListHDX share this
   * two-button shape.
   */
  @NonNull
  public final Button buttonMusicFadingDescription;

  @NonNull
  public final Button buttonMusicFadingIcon;

  /**
   * The MusicOverlay set has all four buttons. Alphabetical order places it between MusicFading
   * and MuteMicrophone, because "Mus" sorts before "Mut".
   */
  @NonNull
  public final Button buttonMusicOverlayDescription;

  @NonNull
  public final Button buttonMusicOverlayIcon;

  @NonNull
  public final Button buttonMusicOverlayOff;

  @NonNull
  public final Button buttonMusicOverlayOn;

  /**
   * The MuteMicrophone set, with container layoutMuteMicrophone.
   */
  @NonNull
  public final Button buttonMuteMicrophoneDescription;

  @NonNull
  public final Button buttonMuteMicrophoneIcon;

  @NonNull
  public final Button buttonMuteMicrophoneOff;

  @NonNull
  public final Button buttonMuteMicrophoneOn;

  /**
   * NoiseSuppression has only Description and Icon buttons, with container layoutNoiseSuppression.
   */
  @NonNull
  public final Button buttonNoiseSuppressionDescription;

  @NonNull
  public final Button buttonNoiseSuppressionIcon;

  /**
   * RemoteControl has only Description and Icon buttons, with container layoutRemoteControl.
   */
  @NonNull
  public final Button buttonRemoteControlDescription;

  @NonNull
  public final Button buttonRemoteControlIcon;

  /**
   * The reset row fits neither shape. buttonResetConfiguration takes the place of a Description
   * button, there is no Off/On pair, and layoutReset is its matching container.
   */
  @NonNull
  public final Button buttonResetConfiguration;

  @NonNull
  public final Button buttonResetIcon;

  /**
   * buttonTitle stands alone. Like buttonBack and buttonLogo it has no matching layout field, yet
   * bind treats it as required.
   */
  @NonNull
  public final Button buttonTitle;

  /**
   * The VoiceAnswer set, with container layoutVoiceAnswer.
   */
  @NonNull
  public final Button buttonVoiceAnswerDescription;

  @NonNull
  public final Button buttonVoiceAnswerIcon;

  @NonNull
  public final Button buttonVoiceAnswerOff;

  @NonNull
  public final Button buttonVoiceAnswerOn;

  /**
   * The four VoiceCommand buttons are not declared next to each other. Alphabetical order puts the
   * four HDX fields between buttonVoiceCommandDescription and buttonVoiceCommandIcon, and the two
   * ListHDX fields between buttonVoiceCommandIcon and buttonVoiceCommandOff.
   */
  @NonNull
  public final Button buttonVoiceCommandDescription;

  /**
   * The HDX buttons form their own full Description, Icon, Off and On set, separate from the plain
   * VoiceCommand set. Their container is layoutVoiceCommandHDX.
   */
  @NonNull
  public final Button buttonVoiceCommandHDXDescription;

  @NonNull
  public final Button buttonVoiceCommandHDXIcon;

  @NonNull
  public final Button buttonVoiceCommandHDXOff;

  @NonNull
  public final Button buttonVoiceCommandHDXOn;

  @NonNull
  public final Button buttonVoiceCommandIcon;

  /**
   * ListHDX has only Description and Icon buttons. Its container's ID,
   * layout_voiceCommandList_HDX, has an underscore before HDX that the field name drops.
   */
  @NonNull
  public final Button buttonVoiceCommandListHDXDescription;

  @NonNull
  public final Button buttonVoiceCommandListHDXIcon;

  @NonNull
  public final Button buttonVoiceCommandOff;

  @NonNull
  public final Button buttonVoiceCommandOn;

  /**
   * The VoicePrompt set is the last full four-button set, with container layoutVoicePrompt.
   */
  @NonNull
  public final Button buttonVoicePromptDescription;

  @NonNull
  public final Button buttonVoicePromptIcon;

  @NonNull
  public final Button buttonVoicePromptOff;

  @NonNull
  public final Button buttonVoicePromptOn;

  /**
   * Vox has only Description and Icon buttons and is the last name in alphabetical order, so
   * buttonVoxIcon is the final button bind looks up.
   */
  @NonNull
  public final Button buttonVoxDescription;

  @NonNull
  public final Button buttonVoxIcon;

  /**
   * Layout fields start here and are declared after all buttons because "layout" sorts after
   * "button". Twenty-one of them share a name with a button set or the reset row. layoutBottom and
   * layoutConfiguration have no matching buttons.
   */
  @NonNull
  public final LinearLayout layoutAutoVolume;

  @NonNull
  public final LinearLayout layoutBassBoost;

  /**
   * layoutBottom matches no button name. bind still requires it, so a layout without layout_bottom
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBuddy;

  /**
   * layoutConfiguration is unrelated by name to buttonResetConfiguration. Its ID is
   * layout_configuration, while the reset row's container is layout_reset.
   */
  @NonNull
  public final LinearLayout layoutConfiguration;

  @NonNull
  public final LinearLayout layoutCrash;

  @NonNull
  public final LinearLayout layoutEchoCanceller;

  @NonNull
  public final LinearLayout layoutEqualizer;

  @NonNull
  public final LinearLayout layoutGesture;

  @NonNull
  public final LinearLayout layoutGsafe;

  @NonNull
  public final LinearLayout layoutMotionSensor;

  @NonNull
  public final LinearLayout layoutMusicFading;

  @NonNull
  public final LinearLayout layoutMusicOverlay;

  @NonNull
  public final LinearLayout layoutMuteMicrophone;

  @NonNull
  public final LinearLayout layoutNoiseSuppression;

  @NonNull
  public final LinearLayout layoutRemoteControl;

  /**
   * layoutReset is the container named like the reset row's buttons, buttonResetConfiguration and
   * buttonResetIcon.
   */
  @NonNull
  public final LinearLayout layoutReset;

  @NonNull
  public final LinearLayout layoutVoiceAnswer;

  @NonNull
  public final LinearLayout layoutVoiceCommand;

  /**
   * Its ID is layout_voiceCommand_HDX, with an underscore before HDX. The button IDs for the same
   * set have none, for example button_voiceCommandHDXOn.
   */
  @NonNull
  public final LinearLayout layoutVoiceCommandHDX;

  /**
   * Its ID is layout_voiceCommandList_HDX. Dropping the underscore gives the field name
   * layoutVoiceCommandListHDX.
   */
  @NonNull
  public final LinearLayout layoutVoiceCommandListHDX;

  @NonNull
  public final LinearLayout layoutVoicePrompt;

  @NonNull
  public final LinearLayout layoutVox;

  private ActivityOldConfigureBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button buttonAutoVolumeDescription, @NonNull Button buttonAutoVolumeIcon,
      @NonNull Button buttonAutoVolumeOff, @NonNull Button buttonAutoVolumeOn,
      @NonNull Button buttonBack, @NonNull Button buttonBassBoostDescription,
      @NonNull Button buttonBassBoostIcon, @NonNull Button buttonBassBoostOff,
      @NonNull Button buttonBassBoostOn, @NonNull Button buttonBuddyDescription,
      @NonNull Button buttonBuddyIcon, @NonNull Button buttonBuddyOff,
      @NonNull Button buttonBuddyOn, @NonNull Button buttonCrashDescription,
      @NonNull Button buttonCrashIcon, @NonNull Button buttonCrashOff,
      @NonNull Button buttonCrashOn, @NonNull Button buttonEchoCancellerDescription,
      @NonNull Button buttonEchoCancellerIcon, @NonNull Button buttonEchoCancellerOff,
      @NonNull Button buttonEchoCancellerOn, @NonNull Button buttonEqualizerDescription,
      @NonNull Button buttonEqualizerIcon, @NonNull Button buttonEqualizerOff,
      @NonNull Button buttonEqualizerOn, @NonNull Button buttonGestureDescription,
      @NonNull Button buttonGestureIcon, @NonNull Button buttonGestureOff,
      @NonNull Button buttonGestureOn, @NonNull Button buttonGsafeDescription,
      @NonNull Button buttonGsafeIcon, @NonNull Button buttonGsafeOff, @NonNull Button buttonGsafeOn,
      @NonNull Button buttonLogo, @NonNull Button buttonMotionSensorDescription,
      @NonNull Button buttonMotionSensorIcon, @NonNull Button buttonMotionSensorOff,
      @NonNull Button buttonMotionSensorOn, @NonNull Button buttonMusicFadingDescription,
      @NonNull Button buttonMusicFadingIcon, @NonNull Button buttonMusicOverlayDescription,
      @NonNull Button buttonMusicOverlayIcon, @NonNull Button buttonMusicOverlayOff,
      @NonNull Button buttonMusicOverlayOn, @NonNull Button buttonMuteMicrophoneDescription,
      @NonNull Button buttonMuteMicrophoneIcon, @NonNull Button buttonMuteMicrophoneOff,
      @NonNull Button buttonMuteMicrophoneOn, @NonNull Button buttonNoiseSuppressionDescription,
      @NonNull Button buttonNoiseSuppressionIcon, @NonNull Button buttonRemoteControlDescription,
      @NonNull Button buttonRemoteControlIcon, @NonNull Button buttonResetConfiguration,
      @NonNull Button buttonResetIcon, @NonNull Button buttonTitle,
      @NonNull Button buttonVoiceAnswerDescription, @NonNull Button buttonVoiceAnswerIcon,
      @NonNull Button buttonVoiceAnswerOff, @NonNull Button buttonVoiceAnswerOn,
      @NonNull Button buttonVoiceCommandDescription,
      @NonNull Button buttonVoiceCommandHDXDescription, @NonNull Button buttonVoiceCommandHDXIcon,
      @NonNull Button buttonVoiceCommandHDXOff, @NonNull Button buttonVoiceCommandHDXOn,
      @NonNull Button buttonVoiceCommandIcon,
      @NonNull Button buttonVoiceCommandListHDXDescription,
      @NonNull Button buttonVoiceCommandListHDXIcon, @NonNull Button buttonVoiceCommandOff,
      @NonNull Button buttonVoiceCommandOn, @NonNull Button buttonVoicePromptDescription,
      @NonNull Button buttonVoicePromptIcon, @NonNull Button buttonVoicePromptOff,
      @NonNull Button buttonVoicePromptOn, @NonNull Button buttonVoxDescription,
      @NonNull Button buttonVoxIcon, @NonNull LinearLayout layoutAutoVolume,
      @NonNull LinearLayout layoutBassBoost, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutBuddy, @NonNull LinearLayout layoutConfiguration,
      @NonNull LinearLayout layoutCrash, @NonNull LinearLayout layoutEchoCanceller,
      @NonNull LinearLayout layoutEqualizer, @NonNull LinearLayout layoutGesture,
      @NonNull LinearLayout layoutGsafe, @NonNull LinearLayout layoutMotionSensor,
      @NonNull LinearLayout layoutMusicFading, @NonNull LinearLayout layoutMusicOverlay,
      @NonNull LinearLayout layoutMuteMicrophone, @NonNull LinearLayout layoutNoiseSuppression,
      @NonNull LinearLayout layoutRemoteControl, @NonNull LinearLayout layoutReset,
      @NonNull LinearLayout layoutVoiceAnswer, @NonNull LinearLayout layoutVoiceCommand,
      @NonNull LinearLayout layoutVoiceCommandHDX,
      @NonNull LinearLayout layoutVoiceCommandListHDX, @NonNull LinearLayout layoutVoicePrompt,
      @NonNull LinearLayout layoutVox) {
    // Each assignment stores a reference, not a copy. Changes made later to a view through the
    // hierarchy are therefore visible through this binding, and the reverse holds too.
    this.rootView = rootView;
    this.buttonAutoVolumeDescription = buttonAutoVolumeDescription;
    this.buttonAutoVolumeIcon = buttonAutoVolumeIcon;
    this.buttonAutoVolumeOff = buttonAutoVolumeOff;
    this.buttonAutoVolumeOn = buttonAutoVolumeOn;
    this.buttonBack = buttonBack;
    this.buttonBassBoostDescription = buttonBassBoostDescription;
    this.buttonBassBoostIcon = buttonBassBoostIcon;
    this.buttonBassBoostOff = buttonBassBoostOff;
    this.buttonBassBoostOn = buttonBassBoostOn;
    this.buttonBuddyDescription = buttonBuddyDescription;
    this.buttonBuddyIcon = buttonBuddyIcon;
    this.buttonBuddyOff = buttonBuddyOff;
    this.buttonBuddyOn = buttonBuddyOn;
    this.buttonCrashDescription = buttonCrashDescription;
    this.buttonCrashIcon = buttonCrashIcon;
    this.buttonCrashOff = buttonCrashOff;
    this.buttonCrashOn = buttonCrashOn;
    this.buttonEchoCancellerDescription = buttonEchoCancellerDescription;
    this.buttonEchoCancellerIcon = buttonEchoCancellerIcon;
    this.buttonEchoCancellerOff = buttonEchoCancellerOff;
    this.buttonEchoCancellerOn = buttonEchoCancellerOn;
    this.buttonEqualizerDescription = buttonEqualizerDescription;
    this.buttonEqualizerIcon = buttonEqualizerIcon;
    this.buttonEqualizerOff = buttonEqualizerOff;
    this.buttonEqualizerOn = buttonEqualizerOn;
    this.buttonGestureDescription = buttonGestureDescription;
    this.buttonGestureIcon = buttonGestureIcon;
    this.buttonGestureOff = buttonGestureOff;
    this.buttonGestureOn = buttonGestureOn;
    this.buttonGsafeDescription = buttonGsafeDescription;
    this.buttonGsafeIcon = buttonGsafeIcon;
    this.buttonGsafeOff = buttonGsafeOff;
    this.buttonGsafeOn = buttonGsafeOn;
    this.buttonLogo = buttonLogo;
    this.buttonMotionSensorDescription = buttonMotionSensorDescription;
    this.buttonMotionSensorIcon = buttonMotionSensorIcon;
    this.buttonMotionSensorOff = buttonMotionSensorOff;
    this.buttonMotionSensorOn = buttonMotionSensorOn;
    this.buttonMusicFadingDescription = buttonMusicFadingDescription;
    this.buttonMusicFadingIcon = buttonMusicFadingIcon;
    this.buttonMusicOverlayDescription = buttonMusicOverlayDescription;
    this.buttonMusicOverlayIcon = buttonMusicOverlayIcon;
    this.buttonMusicOverlayOff = buttonMusicOverlayOff;
    this.buttonMusicOverlayOn = buttonMusicOverlayOn;
    this.buttonMuteMicrophoneDescription = buttonMuteMicrophoneDescription;
    this.buttonMuteMicrophoneIcon = buttonMuteMicrophoneIcon;
    this.buttonMuteMicrophoneOff = buttonMuteMicrophoneOff;
    this.buttonMuteMicrophoneOn = buttonMuteMicrophoneOn;
    this.buttonNoiseSuppressionDescription = buttonNoiseSuppressionDescription;
    this.buttonNoiseSuppressionIcon = buttonNoiseSuppressionIcon;
    this.buttonRemoteControlDescription = buttonRemoteControlDescription;
    this.buttonRemoteControlIcon = buttonRemoteControlIcon;
    this.buttonResetConfiguration = buttonResetConfiguration;
    this.buttonResetIcon = buttonResetIcon;
    this.buttonTitle = buttonTitle;
    this.buttonVoiceAnswerDescription = buttonVoiceAnswerDescription;
    this.buttonVoiceAnswerIcon = buttonVoiceAnswerIcon;
    this.buttonVoiceAnswerOff = buttonVoiceAnswerOff;
    this.buttonVoiceAnswerOn = buttonVoiceAnswerOn;
    this.buttonVoiceCommandDescription = buttonVoiceCommandDescription;
    this.buttonVoiceCommandHDXDescription = buttonVoiceCommandHDXDescription;
    this.buttonVoiceCommandHDXIcon = buttonVoiceCommandHDXIcon;
    this.buttonVoiceCommandHDXOff = buttonVoiceCommandHDXOff;
    this.buttonVoiceCommandHDXOn = buttonVoiceCommandHDXOn;
    this.buttonVoiceCommandIcon = buttonVoiceCommandIcon;
    this.buttonVoiceCommandListHDXDescription = buttonVoiceCommandListHDXDescription;
    this.buttonVoiceCommandListHDXIcon = buttonVoiceCommandListHDXIcon;
    this.buttonVoiceCommandOff = buttonVoiceCommandOff;
    this.buttonVoiceCommandOn = buttonVoiceCommandOn;
    this.buttonVoicePromptDescription = buttonVoicePromptDescription;
    this.buttonVoicePromptIcon = buttonVoicePromptIcon;
    this.buttonVoicePromptOff = buttonVoicePromptOff;
    this.buttonVoicePromptOn = buttonVoicePromptOn;
    this.buttonVoxDescription = buttonVoxDescription;
    this.buttonVoxIcon = buttonVoxIcon;
    // The layout fields are assigned after the 75 buttons, in the same order as the parameter
    // list.
    this.layoutAutoVolume = layoutAutoVolume;
    this.layoutBassBoost = layoutBassBoost;
    this.layoutBottom = layoutBottom;
    this.layoutBuddy = layoutBuddy;
    this.layoutConfiguration = layoutConfiguration;
    this.layoutCrash = layoutCrash;
    this.layoutEchoCanceller = layoutEchoCanceller;
    this.layoutEqualizer = layoutEqualizer;
    this.layoutGesture = layoutGesture;
    this.layoutGsafe = layoutGsafe;
    this.layoutMotionSensor = layoutMotionSensor;
    this.layoutMusicFading = layoutMusicFading;
    this.layoutMusicOverlay = layoutMusicOverlay;
    this.layoutMuteMicrophone = layoutMuteMicrophone;
    this.layoutNoiseSuppression = layoutNoiseSuppression;
    this.layoutRemoteControl = layoutRemoteControl;
    this.layoutReset = layoutReset;
    this.layoutVoiceAnswer = layoutVoiceAnswer;
    this.layoutVoiceCommand = layoutVoiceCommand;
    this.layoutVoiceCommandHDX = layoutVoiceCommandHDX;
    this.layoutVoiceCommandListHDX = layoutVoiceCommandListHDX;
    this.layoutVoicePrompt = layoutVoicePrompt;
    this.layoutVox = layoutVox;
  }

  /**
   * Returns the root that bind received, on every call. The return type is narrowed from
   * ViewBinding's View to PercentRelativeLayout, so callers can use that class without a cast.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore comes back unattached, and the inflater has
   * no parent from which to build layout parameters for it.
   */
  @NonNull
  public static ActivityOldConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form. With attachToParent false, that form never reaches
    // addView, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_old_configure and binds the result. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityOldConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot even when attachment is requested, so inflate returns the
    // layout's own root rather than parent. parent is still supplied so the inflater can build
    // layout parameters suited to it, and the root keeps them when addView runs below.
    View root = inflater.inflate(R.layout.activity_old_configure, parent, false);
    // Attachment happens before bind runs. If bind then throws because a view is missing, root is
    // already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so its lookups and its PercentRelativeLayout
    // cast apply to the layout itself.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as the one inflate passes. rootView must be a
   * PercentRelativeLayout, or the cast in the return statement throws ClassCastException. That
   * cast runs only after all 98 lookups have succeeded.
   */
  @NonNull
  public static ActivityOldConfigureBinding bind(@NonNull View rootView) {
    // Every lookup leaves the block with its id on the first missing view.
    int id;
    // The labelled block lets all 98 failure checks share one throw. Each failed lookup breaks out
    // with id set, and the code after the block builds the message. On success, the return inside
    // the block means the code after it never runs.
    missingId: {
      // id is assigned before each lookup instead of being passed inline, so it holds the current
      // lookup's value when a break leaves the block.
      id = R.id.button_autoVolumeDescription;
      // findChildViewById searches below rootView and returns null when no view there has the ID.
      // Its generic result is cast to Button at this assignment. A view of a different type under
      // this ID therefore throws ClassCastException instead of reaching the missing-view message.
      Button buttonAutoVolumeDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoVolumeDescription == null) {
        break missingId;
      }

      id = R.id.button_autoVolumeIcon;
      Button buttonAutoVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoVolumeIcon == null) {
        break missingId;
      }

      id = R.id.button_autoVolumeOff;
      Button buttonAutoVolumeOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoVolumeOff == null) {
        break missingId;
      }

      id = R.id.button_autoVolumeOn;
      Button buttonAutoVolumeOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoVolumeOn == null) {
        break missingId;
      }

      // Worked order: if both button_back and layout_vox are absent, this lookup fails first and
      // the exception names button_back. layout_vox is never checked, so each call reports at most
      // one missing view.
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_bassBoostDescription;
      Button buttonBassBoostDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonBassBoostDescription == null) {
        break missingId;
      }

      id = R.id.button_bassBoostIcon;
      Button buttonBassBoostIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBassBoostIcon == null) {
        break missingId;
      }

      id = R.id.button_bassBoostOff;
      Button buttonBassBoostOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonBassBoostOff == null) {
        break missingId;
      }

      id = R.id.button_bassBoostOn;
      Button buttonBassBoostOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonBassBoostOn == null) {
        break missingId;
      }

      id = R.id.button_buddyDescription;
      Button buttonBuddyDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuddyDescription == null) {
        break missingId;
      }

      id = R.id.button_buddyIcon;
      Button buttonBuddyIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuddyIcon == null) {
        break missingId;
      }

      id = R.id.button_buddyOff;
      Button buttonBuddyOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuddyOff == null) {
        break missingId;
      }

      id = R.id.button_buddyOn;
      Button buttonBuddyOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuddyOn == null) {
        break missingId;
      }

      id = R.id.button_crashDescription;
      Button buttonCrashDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrashDescription == null) {
        break missingId;
      }

      id = R.id.button_crashIcon;
      Button buttonCrashIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrashIcon == null) {
        break missingId;
      }

      id = R.id.button_crashOff;
      Button buttonCrashOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrashOff == null) {
        break missingId;
      }

      id = R.id.button_crashOn;
      Button buttonCrashOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrashOn == null) {
        break missingId;
      }

      id = R.id.button_echoCancellerDescription;
      Button buttonEchoCancellerDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonEchoCancellerDescription == null) {
        break missingId;
      }

      id = R.id.button_echoCancellerIcon;
      Button buttonEchoCancellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonEchoCancellerIcon == null) {
        break missingId;
      }

      id = R.id.button_echoCancellerOff;
      Button buttonEchoCancellerOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonEchoCancellerOff == null) {
        break missingId;
      }

      id = R.id.button_echoCancellerOn;
      Button buttonEchoCancellerOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonEchoCancellerOn == null) {
        break missingId;
      }

      id = R.id.button_equalizerDescription;
      Button buttonEqualizerDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonEqualizerDescription == null) {
        break missingId;
      }

      id = R.id.button_equalizerIcon;
      Button buttonEqualizerIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonEqualizerIcon == null) {
        break missingId;
      }

      id = R.id.button_equalizerOff;
      Button buttonEqualizerOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonEqualizerOff == null) {
        break missingId;
      }

      id = R.id.button_equalizerOn;
      Button buttonEqualizerOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonEqualizerOn == null) {
        break missingId;
      }

      id = R.id.button_gestureDescription;
      Button buttonGestureDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonGestureDescription == null) {
        break missingId;
      }

      id = R.id.button_gestureIcon;
      Button buttonGestureIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonGestureIcon == null) {
        break missingId;
      }

      id = R.id.button_gestureOff;
      Button buttonGestureOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonGestureOff == null) {
        break missingId;
      }

      id = R.id.button_gestureOn;
      Button buttonGestureOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonGestureOn == null) {
        break missingId;
      }

      id = R.id.button_gsafeDescription;
      Button buttonGsafeDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonGsafeDescription == null) {
        break missingId;
      }

      id = R.id.button_gsafeIcon;
      Button buttonGsafeIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonGsafeIcon == null) {
        break missingId;
      }

      id = R.id.button_gsafeOff;
      Button buttonGsafeOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonGsafeOff == null) {
        break missingId;
      }

      id = R.id.button_gsafeOn;
      Button buttonGsafeOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonGsafeOn == null) {
        break missingId;
      }

      // button_logo is required like every other view. Removing it from the layout makes every
      // bind call throw at this step.
      id = R.id.button_logo;
      Button buttonLogo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogo == null) {
        break missingId;
      }

      id = R.id.button_motionSensorDescription;
      Button buttonMotionSensorDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonMotionSensorDescription == null) {
        break missingId;
      }

      id = R.id.button_motionSensorIcon;
      Button buttonMotionSensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonMotionSensorIcon == null) {
        break missingId;
      }

      id = R.id.button_motionSensorOff;
      Button buttonMotionSensorOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonMotionSensorOff == null) {
        break missingId;
      }

      id = R.id.button_motionSensorOn;
      Button buttonMotionSensorOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonMotionSensorOn == null) {
        break missingId;
      }

      id = R.id.button_musicFadingDescription;
      Button buttonMusicFadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicFadingDescription == null) {
        break missingId;
      }

      id = R.id.button_musicFadingIcon;
      Button buttonMusicFadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicFadingIcon == null) {
        break missingId;
      }

      id = R.id.button_musicOverlayDescription;
      Button buttonMusicOverlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicOverlayDescription == null) {
        break missingId;
      }

      id = R.id.button_musicOverlayIcon;
      Button buttonMusicOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicOverlayIcon == null) {
        break missingId;
      }

      id = R.id.button_musicOverlayOff;
      Button buttonMusicOverlayOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicOverlayOff == null) {
        break missingId;
      }

      id = R.id.button_musicOverlayOn;
      Button buttonMusicOverlayOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicOverlayOn == null) {
        break missingId;
      }

      id = R.id.button_muteMicrophoneDescription;
      Button buttonMuteMicrophoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteMicrophoneDescription == null) {
        break missingId;
      }

      id = R.id.button_muteMicrophoneIcon;
      Button buttonMuteMicrophoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteMicrophoneIcon == null) {
        break missingId;
      }

      id = R.id.button_muteMicrophoneOff;
      Button buttonMuteMicrophoneOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteMicrophoneOff == null) {
        break missingId;
      }

      id = R.id.button_muteMicrophoneOn;
      Button buttonMuteMicrophoneOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteMicrophoneOn == null) {
        break missingId;
      }

      id = R.id.button_noiseSuppressionDescription;
      Button buttonNoiseSuppressionDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoiseSuppressionDescription == null) {
        break missingId;
      }

      id = R.id.button_noiseSuppressionIcon;
      Button buttonNoiseSuppressionIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoiseSuppressionIcon == null) {
        break missingId;
      }

      id = R.id.button_remoteControlDescription;
      Button buttonRemoteControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoteControlDescription == null) {
        break missingId;
      }

      id = R.id.button_remoteControlIcon;
      Button buttonRemoteControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoteControlIcon == null) {
        break missingId;
      }

      // The reset row's two buttons are looked up here, but its container, layout_reset, is
      // checked much later among the layouts, so a missing container is reported after any missing
      // button.
      id = R.id.button_resetConfiguration;
      Button buttonResetConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetConfiguration == null) {
        break missingId;
      }

      id = R.id.button_resetIcon;
      Button buttonResetIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetIcon == null) {
        break missingId;
      }

      // button_title is looked up like the rest, so a missing title stops binding even though no
      // other view depends on it here.
      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.button_voiceAnswerDescription;
      Button buttonVoiceAnswerDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceAnswerDescription == null) {
        break missingId;
      }

      id = R.id.button_voiceAnswerIcon;
      Button buttonVoiceAnswerIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceAnswerIcon == null) {
        break missingId;
      }

      id = R.id.button_voiceAnswerOff;
      Button buttonVoiceAnswerOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceAnswerOff == null) {
        break missingId;
      }

      id = R.id.button_voiceAnswerOn;
      Button buttonVoiceAnswerOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceAnswerOn == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandDescription;
      Button buttonVoiceCommandDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandDescription == null) {
        break missingId;
      }

      // HDX button IDs carry no underscore before HDX, unlike the two layout IDs at the end of the
      // lookups. Both forms still produce field names ending in HDX.
      id = R.id.button_voiceCommandHDXDescription;
      Button buttonVoiceCommandHDXDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandHDXDescription == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandHDXIcon;
      Button buttonVoiceCommandHDXIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandHDXIcon == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandHDXOff;
      Button buttonVoiceCommandHDXOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandHDXOff == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandHDXOn;
      Button buttonVoiceCommandHDXOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandHDXOn == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandIcon;
      Button buttonVoiceCommandIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandIcon == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandListHDXDescription;
      Button buttonVoiceCommandListHDXDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandListHDXDescription == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandListHDXIcon;
      Button buttonVoiceCommandListHDXIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandListHDXIcon == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandOff;
      Button buttonVoiceCommandOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandOff == null) {
        break missingId;
      }

      id = R.id.button_voiceCommandOn;
      Button buttonVoiceCommandOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceCommandOn == null) {
        break missingId;
      }

      id = R.id.button_voicePromptDescription;
      Button buttonVoicePromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoicePromptDescription == null) {
        break missingId;
      }

      id = R.id.button_voicePromptIcon;
      Button buttonVoicePromptIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoicePromptIcon == null) {
        break missingId;
      }

      id = R.id.button_voicePromptOff;
      Button buttonVoicePromptOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoicePromptOff == null) {
        break missingId;
      }

      id = R.id.button_voicePromptOn;
      Button buttonVoicePromptOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoicePromptOn == null) {
        break missingId;
      }

      id = R.id.button_voxDescription;
      Button buttonVoxDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoxDescription == null) {
        break missingId;
      }

      id = R.id.button_voxIcon;
      Button buttonVoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoxIcon == null) {
        break missingId;
      }

      // Layout lookups start here, after all 75 buttons. A missing container is therefore reported
      // only when every button ID was found.
      id = R.id.layout_autoVolume;
      LinearLayout layoutAutoVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoVolume == null) {
        break missingId;
      }

      id = R.id.layout_bassBoost;
      LinearLayout layoutBassBoost = ViewBindings.findChildViewById(rootView, id);
      if (layoutBassBoost == null) {
        break missingId;
      }

      // layout_bottom matches no button, yet it is required here like the named containers.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_buddy;
      LinearLayout layoutBuddy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuddy == null) {
        break missingId;
      }

      id = R.id.layout_configuration;
      LinearLayout layoutConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfiguration == null) {
        break missingId;
      }

      id = R.id.layout_crash;
      LinearLayout layoutCrash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrash == null) {
        break missingId;
      }

      id = R.id.layout_echoCanceller;
      LinearLayout layoutEchoCanceller = ViewBindings.findChildViewById(rootView, id);
      if (layoutEchoCanceller == null) {
        break missingId;
      }

      id = R.id.layout_equalizer;
      LinearLayout layoutEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (layoutEqualizer == null) {
        break missingId;
      }

      id = R.id.layout_gesture;
      LinearLayout layoutGesture = ViewBindings.findChildViewById(rootView, id);
      if (layoutGesture == null) {
        break missingId;
      }

      id = R.id.layout_gsafe;
      LinearLayout layoutGsafe = ViewBindings.findChildViewById(rootView, id);
      if (layoutGsafe == null) {
        break missingId;
      }

      id = R.id.layout_motionSensor;
      LinearLayout layoutMotionSensor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMotionSensor == null) {
        break missingId;
      }

      id = R.id.layout_musicFading;
      LinearLayout layoutMusicFading = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicFading == null) {
        break missingId;
      }

      id = R.id.layout_musicOverlay;
      LinearLayout layoutMusicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicOverlay == null) {
        break missingId;
      }

      id = R.id.layout_muteMicrophone;
      LinearLayout layoutMuteMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (layoutMuteMicrophone == null) {
        break missingId;
      }

      id = R.id.layout_noiseSuppression;
      LinearLayout layoutNoiseSuppression = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoiseSuppression == null) {
        break missingId;
      }

      id = R.id.layout_remoteControl;
      LinearLayout layoutRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteControl == null) {
        break missingId;
      }

      id = R.id.layout_reset;
      LinearLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.layout_voiceAnswer;
      LinearLayout layoutVoiceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceAnswer == null) {
        break missingId;
      }

      id = R.id.layout_voiceCommand;
      LinearLayout layoutVoiceCommand = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceCommand == null) {
        break missingId;
      }

      // This ID uses an underscore before HDX, unlike the button IDs for the same set. The R.id
      // constant keeps that underscore exactly as it is.
      id = R.id.layout_voiceCommand_HDX;
      LinearLayout layoutVoiceCommandHDX = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceCommandHDX == null) {
        break missingId;
      }

      // Also written with an underscore before HDX. Changing this ID means changing this R.id
      // reference as well.
      id = R.id.layout_voiceCommandList_HDX;
      LinearLayout layoutVoiceCommandListHDX = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceCommandListHDX == null) {
        break missingId;
      }

      id = R.id.layout_voicePrompt;
      LinearLayout layoutVoicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoicePrompt == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all 98 locals are non-null and in scope for the constructor
      // call below.
      id = R.id.layout_vox;
      LinearLayout layoutVox = ViewBindings.findChildViewById(rootView, id);
      if (layoutVox == null) {
        break missingId;
      }

      // The cast of rootView happens here, after all lookups. The arguments follow the
      // constructor's parameters exactly: buttons in alphabetical order, then layouts. Since most
      // arguments share the type Button, a swapped pair would compile but wire the wrong view.
      return new ActivityOldConfigureBinding((PercentRelativeLayout) rootView,
          buttonAutoVolumeDescription, buttonAutoVolumeIcon, buttonAutoVolumeOff,
          buttonAutoVolumeOn, buttonBack, buttonBassBoostDescription, buttonBassBoostIcon,
          buttonBassBoostOff, buttonBassBoostOn, buttonBuddyDescription, buttonBuddyIcon,
          buttonBuddyOff, buttonBuddyOn, buttonCrashDescription, buttonCrashIcon, buttonCrashOff,
          buttonCrashOn, buttonEchoCancellerDescription, buttonEchoCancellerIcon,
          buttonEchoCancellerOff, buttonEchoCancellerOn, buttonEqualizerDescription,
          buttonEqualizerIcon, buttonEqualizerOff, buttonEqualizerOn, buttonGestureDescription,
          buttonGestureIcon, buttonGestureOff, buttonGestureOn, buttonGsafeDescription,
          buttonGsafeIcon, buttonGsafeOff, buttonGsafeOn, buttonLogo, buttonMotionSensorDescription,
          buttonMotionSensorIcon, buttonMotionSensorOff, buttonMotionSensorOn,
          buttonMusicFadingDescription, buttonMusicFadingIcon, buttonMusicOverlayDescription,
          buttonMusicOverlayIcon, buttonMusicOverlayOff, buttonMusicOverlayOn,
          buttonMuteMicrophoneDescription, buttonMuteMicrophoneIcon, buttonMuteMicrophoneOff,
          buttonMuteMicrophoneOn, buttonNoiseSuppressionDescription, buttonNoiseSuppressionIcon,
          buttonRemoteControlDescription, buttonRemoteControlIcon, buttonResetConfiguration,
          buttonResetIcon, buttonTitle, buttonVoiceAnswerDescription, buttonVoiceAnswerIcon,
          buttonVoiceAnswerOff, buttonVoiceAnswerOn, buttonVoiceCommandDescription,
          buttonVoiceCommandHDXDescription, buttonVoiceCommandHDXIcon, buttonVoiceCommandHDXOff,
          buttonVoiceCommandHDXOn, buttonVoiceCommandIcon, buttonVoiceCommandListHDXDescription,
          buttonVoiceCommandListHDXIcon, buttonVoiceCommandOff, buttonVoiceCommandOn,
          buttonVoicePromptDescription, buttonVoicePromptIcon, buttonVoicePromptOff,
          buttonVoicePromptOn, buttonVoxDescription, buttonVoxIcon, layoutAutoVolume,
          layoutBassBoost, layoutBottom, layoutBuddy, layoutConfiguration, layoutCrash,
          layoutEchoCanceller, layoutEqualizer, layoutGesture, layoutGsafe, layoutMotionSensor,
          layoutMusicFading, layoutMusicOverlay, layoutMuteMicrophone, layoutNoiseSuppression,
          layoutRemoteControl, layoutReset, layoutVoiceAnswer, layoutVoiceCommand,
          layoutVoiceCommandHDX, layoutVoiceCommandListHDX, layoutVoicePrompt, layoutVox);
    }
    // This line is reached only through a break out of missingId, so id holds the identifier of
    // the first lookup that returned null. getResourceName turns it into the "package:type/entry"
    // form, for example "com.belvemex.developer.clearlink:id/button_back", so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here as a NullPointerException whose message is the fixed prefix
    // followed by the view's resource name. A caller can tell which view is missing from the
    // message alone, without the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
