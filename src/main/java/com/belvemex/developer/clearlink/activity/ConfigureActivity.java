/*
 * Shows the configuration screen for a connected Bluetooth device. It reads the stored model name
 * and firmware version and hides or greys out each feature row the model or firmware cannot use.
 * Each On or Off press sends the matching setting over the Gaia link, then recolours the button
 * pair, records a click and saves a preference. On every resume it checks the link, reloads
 * preferences and sends a batch of get requests; their replies reach handlePacket through
 * GaiaHandler and recolour the buttons. The same packet path carries device-triggered voice and
 * crash events, which start a timed speech capture over Bluetooth SCO or a 30 second crash
 * countdown with spoken prompts.
 */
package com.belvemex.developer.clearlink.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.api.ApiClient;
import com.belvemex.developer.clearlink.api.ApiListener;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;
import com.belvemex.developer.clearlink.listener.SpeakerOnItemClickListener;
import com.belvemex.developer.clearlink.model.UserList;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Formatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, text-to-speech init, dialog and list-item listener, so every button wired
 * in setupListener reports to onClick and the reset-pairing confirmation answers arrive in
 * onBooleanOptionYesListener and onBooleanOptionNoListener. Many members used here, such as
 * gaiaLink, deviceConnectModelName, the flag fields and the preference getters and savers, are not
 * declared in this class and are inherited.
 */
public class ConfigureActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener, AlertDialogListener, SpeakerOnItemClickListener {

    /**
     * Log tag passed to the Util logging calls and to inherited status helpers such as
     * packetBooleanMessage, crashDialogStatus and commandStatus.
     */
    private static final String TAG = "CONFIGURE ACTIVITY";

    private RelativeLayout layout;
    /**
     * Row containers, one per feature; simpleDeviceChecking hides rows with View.GONE for models
     * that lack the feature, while rows that stay visible but cannot be used have their buttons
     * greyed out instead.
     */
    private LinearLayout l_equalizer, l_autoVolume, l_voiceAnswer, l_bassBoost, l_voicePrompt, l_voiceCommandHDX,
            l_voiceCommandListHDX, l_voiceCommand, l_crash, l_gsafe, l_buddy, l_muteMicrophone, l_remoteControl, l_musicFading, l_motionSensor,
            l_gesture, l_noiseSuppression, l_vox, l_echoCanceller, l_musicOverlay, l_reset;
    /**
     * Each feature row has an info icon button, a description button that opens a sub-screen for
     * some features, and for switchable features an Off and On pair whose background colours show
     * which side is selected.
     */
    private Button b_logo, b_title, b_back, b_equalizerIcon, b_equalizerDescription, b_equalizerOff, b_equalizerOn,
            b_autoVolumeIcon, b_autoVolumeDescription, b_autoVolumeOff, b_autoVolumeOn, b_voiceAnswerIcon, b_voiceAnswerDescription, b_voiceAnswerOff, b_voiceAnswerOn,
            b_bassBoostIcon, b_bassBoostDescription, b_bassBoostOff, b_bassBoostOn, b_voicePromptIcon, b_voicePromptDescription, b_voicePromptOff, b_voicePromptOn,
            b_voiceCommandHDXIcon, b_voiceCommandHDXDescription, b_voiceCommandHDXOff, b_voiceCommandHDXOn, b_voiceCommandListHDXIcon, b_voiceCommandListHDXDescription,
            b_voiceCommandIcon, b_voiceCommandDescription, b_voiceCommandOff, b_voiceCommandOn, b_crashIcon, b_crashDescription, b_crashOff, b_crashOn,
            b_gsafeIcon, b_gsafeDescription, b_gsafeOff, b_gsafeOn, b_buddyIcon, b_buddyDescription, b_buddyOff, b_buddyOn,
            b_muteMicrophoneIcon, b_muteMicrophoneDescription, b_muteMicrophoneOff, b_muteMicrophoneOn, b_remoteControlIcon, b_remoteControlDescription,
            b_resetIcon, b_resetConfiguration, b_musicFadingIcon, b_musicFadingDescription, b_motionSensorIcon, b_motionSensorDescription, b_motionSensorOff, b_motionSensorOn,
            b_gestureIcon, b_gestureDescription, b_gestureOff, b_gestureOn, b_noiseSuppressionIcon, b_noiseSuppressionDescription, b_voxIcon, b_voxDescription,
            b_echoCancellerIcon, b_echoCancellerDescription, b_echoCancellerOff, b_echoCancellerOn, b_musicOverlayIcon, b_musicOverlayDescription, b_musicOverlayOff, b_musicOverlayOn;
    /**
     * defaultLanguageSelect is set only by receiveApro3FirmwareVersion, so the voice command list
     * button opens nothing until that reply has arrived.
     */
    private String mainDeviceName = "", mainDeviceVersion = "", currentVersion, defaultLanguageSelect = "";

    /**
     * Value of the newDev launch extra, false when the extra is missing; activityIntent forwards
     * it unchanged to the next screen.
     */
    private boolean mainNewDevice;
    /**
     * Inflated crash alert layout; crashDialog is built around it, and crashAlertCountDown looks
     * up the title, description and cancel views inside it on each alert.
     */
    private View dialoglayout;
    /**
     * Used once in setupCrashDefaultSetting to build crashDialog.
     */
    private AlertDialog.Builder crashAlert;
    /**
     * Single non-cancelable dialog reused for every crash countdown; crashRecognizedSuccess and
     * the five second step after the countdown are what dismiss it.
     */
    private AlertDialog crashDialog;
    /**
     * Stays null until onActivityResult reports that the voice data check passed; until then speak
     * returns without saying anything.
     */
    private TextToSpeech textToSpeech;
    /**
     * Both receivers react to SCO audio state updates. voiceReceiver is registered in
     * onStartBluetoothSco and unregistered by onStopBluetoothScoTimer(5000); crashReceiver is
     * registered in onStartCrashBluetoothSco and unregistered by onStopBluetoothScoTimer(3000).
     */
    private BroadcastReceiver crashReceiver, voiceReceiver;
    /**
     * Held in a field so a new countdown can cancel the previous timer before it starts.
     */
    private CountDownTimer crashCountDownTimer;
    /**
     * Filter for AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED, built in setupBroadcastReceiver and
     * shared by both receiver registrations.
     */
    private IntentFilter intentFilter;
    /**
     * Assigned in setupCommandDefaultSetting; the SCO helpers and both receivers dereference it,
     * so it must be set before any of them runs.
     */
    private AudioManager audioManager;
    /**
     * The instance kept is the one built with this activity as its listener, which is how
     * confirmation answers reach the onBooleanOption methods.
     */
    private CustomAlertDialog customAlertDialog;
    private ProgressDialog progressDialog;

    /**
     * The order of the setup calls matters: defaultSetting applies the locale and reads the launch
     * extras first, setupLayout binds the views that every later setup call dereferences, and
     * setupCommandDefaultSetting creates audioManager before the SCO stop it posts can run. The
     * broadcast receivers are only created here; they are registered later, when a voice command
     * starts SCO.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_old_configure);

        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupTextUnderline();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        // simpleDeviceChecking loads the device connection preference itself before it branches on
        // the model name, so it does not depend on setupModelChecking having done so.
        simpleDeviceChecking();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    /**
     * Applies the stored language before any string resource is read, then copies the three launch
     * extras that activityIntent later forwards. getStringExtra returns null for a missing devName
     * or fwVer extra, and such a null is forwarded as it is.
     */
    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        // This construction replaces the one on the line above; passing this as the listener
        // routes the reset-pairing answers back into this activity.
        customAlertDialog = new CustomAlertDialog(this, this);
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
        // filesHelper and folder are inherited fields; folder is pointed at the manual directory
        // path that FilesHelper reports.
        filesHelper = new FilesHelper(this);
        folder = new File(filesHelper.getManualDirectoryPath());
    }

    /**
     * Binds every button and row by its layout id. It must run before setupTypeFace,
     * setupProjectImage, setupTextUnderline, setupListener and simpleDeviceChecking, all of which
     * dereference these fields and would throw NullPointerException on an unbound one.
     */
    private void setupLayout() {
        b_logo = (Button) findViewById(R.id.button_logo);
        b_title = (Button) findViewById(R.id.button_title);
        b_back = (Button) findViewById(R.id.button_back);

        b_equalizerIcon = (Button) findViewById(R.id.button_equalizerIcon);
        b_equalizerDescription = (Button) findViewById(R.id.button_equalizerDescription);
        b_equalizerOff = (Button) findViewById(R.id.button_equalizerOff);
        b_equalizerOn = (Button) findViewById(R.id.button_equalizerOn);

        b_autoVolumeIcon = (Button) findViewById(R.id.button_autoVolumeIcon);
        b_autoVolumeDescription = (Button) findViewById(R.id.button_autoVolumeDescription);
        b_autoVolumeOff = (Button) findViewById(R.id.button_autoVolumeOff);
        b_autoVolumeOn = (Button) findViewById(R.id.button_autoVolumeOn);

        b_voiceAnswerIcon = (Button) findViewById(R.id.button_voiceAnswerIcon);
        b_voiceAnswerDescription = (Button) findViewById(R.id.button_voiceAnswerDescription);
        b_voiceAnswerOff = (Button) findViewById(R.id.button_voiceAnswerOff);
        b_voiceAnswerOn = (Button) findViewById(R.id.button_voiceAnswerOn);

        b_bassBoostIcon = (Button) findViewById(R.id.button_bassBoostIcon);
        b_bassBoostDescription = (Button) findViewById(R.id.button_bassBoostDescription);
        b_bassBoostOff = (Button) findViewById(R.id.button_bassBoostOff);
        b_bassBoostOn = (Button) findViewById(R.id.button_bassBoostOn);

        b_motionSensorIcon = (Button) findViewById(R.id.button_motionSensorIcon);
        b_motionSensorDescription = (Button) findViewById(R.id.button_motionSensorDescription);
        b_motionSensorOff = (Button) findViewById(R.id.button_motionSensorOff);
        b_motionSensorOn = (Button) findViewById(R.id.button_motionSensorOn);

        b_noiseSuppressionIcon = (Button) findViewById(R.id.button_noiseSuppressionIcon);
        b_noiseSuppressionDescription = (Button) findViewById(R.id.button_noiseSuppressionDescription);

        b_voxIcon = (Button) findViewById(R.id.button_voxIcon);
        b_voxDescription = (Button) findViewById(R.id.button_voxDescription);

        b_echoCancellerIcon = (Button) findViewById(R.id.button_echoCancellerIcon);
        b_echoCancellerDescription = (Button) findViewById(R.id.button_echoCancellerDescription);
        b_echoCancellerOff = (Button) findViewById(R.id.button_echoCancellerOff);
        b_echoCancellerOn = (Button) findViewById(R.id.button_echoCancellerOn);

        b_musicOverlayIcon = (Button) findViewById(R.id.button_musicOverlayIcon);
        b_musicOverlayDescription = (Button) findViewById(R.id.button_musicOverlayDescription);
        b_musicOverlayOff = (Button) findViewById(R.id.button_musicOverlayOff);
        b_musicOverlayOn = (Button) findViewById(R.id.button_musicOverlayOn);

        b_gestureIcon = (Button) findViewById(R.id.button_gestureIcon);
        b_gestureDescription = (Button) findViewById(R.id.button_gestureDescription);
        b_gestureOff = (Button) findViewById(R.id.button_gestureOff);
        b_gestureOn = (Button) findViewById(R.id.button_gestureOn);

        b_voicePromptIcon = (Button) findViewById(R.id.button_voicePromptIcon);
        b_voicePromptDescription = (Button) findViewById(R.id.button_voicePromptDescription);
        b_voicePromptOff = (Button) findViewById(R.id.button_voicePromptOff);
        b_voicePromptOn = (Button) findViewById(R.id.button_voicePromptOn);

        b_voiceCommandHDXIcon = (Button) findViewById(R.id.button_voiceCommandHDXIcon);
        b_voiceCommandHDXDescription = (Button) findViewById(R.id.button_voiceCommandHDXDescription);
        b_voiceCommandHDXOff = (Button) findViewById(R.id.button_voiceCommandHDXOff);
        b_voiceCommandHDXOn = (Button) findViewById(R.id.button_voiceCommandHDXOn);

        b_voiceCommandListHDXIcon = (Button) findViewById(R.id.button_voiceCommandListHDXIcon);
        b_voiceCommandListHDXDescription = (Button) findViewById(R.id.button_voiceCommandListHDXDescription);

        b_voiceCommandIcon = (Button) findViewById(R.id.button_voiceCommandIcon);
        b_voiceCommandDescription = (Button) findViewById(R.id.button_voiceCommandDescription);
        b_voiceCommandOff = (Button) findViewById(R.id.button_voiceCommandOff);
        b_voiceCommandOn = (Button) findViewById(R.id.button_voiceCommandOn);

        b_crashIcon = (Button) findViewById(R.id.button_crashIcon);
        b_crashDescription = (Button) findViewById(R.id.button_crashDescription);
        b_crashOff = (Button) findViewById(R.id.button_crashOff);
        b_crashOn = (Button) findViewById(R.id.button_crashOn);

        b_gsafeIcon = (Button) findViewById(R.id.button_gsafeIcon);
        b_gsafeDescription = (Button) findViewById(R.id.button_gsafeDescription);
        b_gsafeOff = (Button) findViewById(R.id.button_gsafeOff);
        b_gsafeOn = (Button) findViewById(R.id.button_gsafeOn);

        b_buddyIcon = (Button) findViewById(R.id.button_buddyIcon);
        b_buddyDescription = (Button) findViewById(R.id.button_buddyDescription);
        b_buddyOff = (Button) findViewById(R.id.button_buddyOff);
        b_buddyOn = (Button) findViewById(R.id.button_buddyOn);

        b_muteMicrophoneIcon = (Button) findViewById(R.id.button_muteMicrophoneIcon);
        b_muteMicrophoneDescription = (Button) findViewById(R.id.button_muteMicrophoneDescription);
        b_muteMicrophoneOff = (Button) findViewById(R.id.button_muteMicrophoneOff);
        b_muteMicrophoneOn = (Button) findViewById(R.id.button_muteMicrophoneOn);

        b_resetIcon = (Button) findViewById(R.id.button_resetIcon);
        b_resetConfiguration = (Button) findViewById(R.id.button_resetConfiguration);

        b_remoteControlIcon = (Button) findViewById(R.id.button_remoteControlIcon);
        b_remoteControlDescription = (Button) findViewById(R.id.button_remoteControlDescription);

        b_musicFadingIcon = (Button) findViewById(R.id.button_musicFadingIcon);
        b_musicFadingDescription = (Button) findViewById(R.id.button_musicFadingDescription);

        l_equalizer = (LinearLayout) findViewById(R.id.layout_equalizer);
        l_autoVolume = (LinearLayout) findViewById(R.id.layout_autoVolume);
        l_voiceAnswer = (LinearLayout) findViewById(R.id.layout_voiceAnswer);
        l_bassBoost = (LinearLayout) findViewById(R.id.layout_bassBoost);
        l_motionSensor = (LinearLayout) findViewById(R.id.layout_motionSensor);
        l_noiseSuppression = (LinearLayout) findViewById(R.id.layout_noiseSuppression);
        l_noiseSuppression = (LinearLayout) findViewById(R.id.layout_vox);
        l_echoCanceller = (LinearLayout) findViewById(R.id.layout_echoCanceller);
        l_musicOverlay = (LinearLayout) findViewById(R.id.layout_musicOverlay);
        l_gesture = (LinearLayout) findViewById(R.id.layout_gesture);
        l_voicePrompt = (LinearLayout) findViewById(R.id.layout_voicePrompt);
        l_voiceCommandHDX = (LinearLayout) findViewById(R.id.layout_voiceCommand_HDX);
        l_voiceCommandListHDX = (LinearLayout) findViewById(R.id.layout_voiceCommandList_HDX);
        l_voiceCommand = (LinearLayout) findViewById(R.id.layout_voiceCommand);
        l_crash = (LinearLayout) findViewById(R.id.layout_crash);
        l_gsafe = (LinearLayout) findViewById(R.id.layout_gsafe);
        l_buddy = (LinearLayout) findViewById(R.id.layout_buddy);
        l_muteMicrophone = (LinearLayout) findViewById(R.id.layout_muteMicrophone);
        l_reset = (LinearLayout) findViewById(R.id.layout_reset);
        l_remoteControl = (LinearLayout) findViewById(R.id.layout_remoteControl);
        l_musicFading = (LinearLayout) findViewById(R.id.layout_musicFading);
        l_vox = (LinearLayout) findViewById(R.id.layout_vox);
        // The vox row starts hidden; only simpleDeviceChecking shows it again, and only for models
        // whose stored firmware passes that model's threshold, so models without a check keep it
        // hidden.
        l_vox.setVisibility(View.GONE);
    }

    /**
     * Applies the inherited Walkway_Expand_Black typeface to the title, the back button and every
     * feature button; b_logo is left out since it shows only a background image.
     */
    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_equalizerIcon.setTypeface(Walkway_Expand_Black);
        b_equalizerDescription.setTypeface(Walkway_Expand_Black);
        b_equalizerOff.setTypeface(Walkway_Expand_Black);
        b_equalizerOn.setTypeface(Walkway_Expand_Black);
        b_autoVolumeIcon.setTypeface(Walkway_Expand_Black);
        b_autoVolumeDescription.setTypeface(Walkway_Expand_Black);
        b_autoVolumeOff.setTypeface(Walkway_Expand_Black);
        b_autoVolumeOn.setTypeface(Walkway_Expand_Black);
        b_voiceAnswerIcon.setTypeface(Walkway_Expand_Black);
        b_voiceAnswerDescription.setTypeface(Walkway_Expand_Black);
        b_voiceAnswerOff.setTypeface(Walkway_Expand_Black);
        b_voiceAnswerOn.setTypeface(Walkway_Expand_Black);
        b_bassBoostIcon.setTypeface(Walkway_Expand_Black);
        b_bassBoostDescription.setTypeface(Walkway_Expand_Black);
        b_bassBoostOff.setTypeface(Walkway_Expand_Black);
        b_bassBoostOn.setTypeface(Walkway_Expand_Black);
        b_motionSensorIcon.setTypeface(Walkway_Expand_Black);
        b_motionSensorDescription.setTypeface(Walkway_Expand_Black);
        b_motionSensorOff.setTypeface(Walkway_Expand_Black);
        b_motionSensorOn.setTypeface(Walkway_Expand_Black);
        b_noiseSuppressionIcon.setTypeface(Walkway_Expand_Black);
        b_noiseSuppressionDescription.setTypeface(Walkway_Expand_Black);
        b_voxIcon.setTypeface(Walkway_Expand_Black);
        b_voxDescription.setTypeface(Walkway_Expand_Black);
        b_echoCancellerIcon.setTypeface(Walkway_Expand_Black);
        b_echoCancellerDescription.setTypeface(Walkway_Expand_Black);
        b_echoCancellerOff.setTypeface(Walkway_Expand_Black);
        b_echoCancellerOn.setTypeface(Walkway_Expand_Black);
        b_musicOverlayIcon.setTypeface(Walkway_Expand_Black);
        b_musicOverlayDescription.setTypeface(Walkway_Expand_Black);
        b_musicOverlayOff.setTypeface(Walkway_Expand_Black);
        b_musicOverlayOn.setTypeface(Walkway_Expand_Black);
        b_gestureIcon.setTypeface(Walkway_Expand_Black);
        b_gestureDescription.setTypeface(Walkway_Expand_Black);
        b_gestureOff.setTypeface(Walkway_Expand_Black);
        b_gestureOn.setTypeface(Walkway_Expand_Black);
        b_voicePromptIcon.setTypeface(Walkway_Expand_Black);
        b_voicePromptDescription.setTypeface(Walkway_Expand_Black);
        b_voicePromptOff.setTypeface(Walkway_Expand_Black);
        b_voicePromptOn.setTypeface(Walkway_Expand_Black);
        b_voiceCommandHDXIcon.setTypeface(Walkway_Expand_Black);
        b_voiceCommandHDXDescription.setTypeface(Walkway_Expand_Black);
        b_voiceCommandHDXOff.setTypeface(Walkway_Expand_Black);
        b_voiceCommandHDXOn.setTypeface(Walkway_Expand_Black);
        b_voiceCommandListHDXIcon.setTypeface(Walkway_Expand_Black);
        b_voiceCommandListHDXDescription.setTypeface(Walkway_Expand_Black);
        b_voiceCommandIcon.setTypeface(Walkway_Expand_Black);
        b_voiceCommandDescription.setTypeface(Walkway_Expand_Black);
        b_voiceCommandOff.setTypeface(Walkway_Expand_Black);
        b_voiceCommandOn.setTypeface(Walkway_Expand_Black);
        b_crashIcon.setTypeface(Walkway_Expand_Black);
        b_crashDescription.setTypeface(Walkway_Expand_Black);
        b_crashOff.setTypeface(Walkway_Expand_Black);
        b_crashOn.setTypeface(Walkway_Expand_Black);
        b_gsafeIcon.setTypeface(Walkway_Expand_Black);
        b_gsafeDescription.setTypeface(Walkway_Expand_Black);
        b_gsafeOff.setTypeface(Walkway_Expand_Black);
        b_gsafeOn.setTypeface(Walkway_Expand_Black);
        b_buddyIcon.setTypeface(Walkway_Expand_Black);
        b_buddyDescription.setTypeface(Walkway_Expand_Black);
        b_buddyOff.setTypeface(Walkway_Expand_Black);
        b_buddyOn.setTypeface(Walkway_Expand_Black);
        b_muteMicrophoneIcon.setTypeface(Walkway_Expand_Black);
        b_muteMicrophoneDescription.setTypeface(Walkway_Expand_Black);
        b_muteMicrophoneOff.setTypeface(Walkway_Expand_Black);
        b_muteMicrophoneOn.setTypeface(Walkway_Expand_Black);
        b_resetIcon.setTypeface(Walkway_Expand_Black);
        b_resetConfiguration.setTypeface(Walkway_Expand_Black);
        b_remoteControlIcon.setTypeface(Walkway_Expand_Black);
        b_remoteControlDescription.setTypeface(Walkway_Expand_Black);
        b_musicFadingIcon.setTypeface(Walkway_Expand_Black);
        b_musicFadingDescription.setTypeface(Walkway_Expand_Black);
        b_musicOverlayIcon.setTypeface(Walkway_Expand_Black);
        b_musicOverlayDescription.setTypeface(Walkway_Expand_Black);
    }

    /**
     * Sets the logo image and gives every feature icon button the same info image; pressing an
     * icon shows that feature's info text through onClick.
     */
    private void setupProjectImage() {
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);
        b_equalizerIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_autoVolumeIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_voiceAnswerIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_bassBoostIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_motionSensorIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_noiseSuppressionIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_voxIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_echoCancellerIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_musicOverlayIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_gestureIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_voicePromptIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_voiceCommandHDXIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_voiceCommandListHDXIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_voiceCommandIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_crashIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_gsafeIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_buddyIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_muteMicrophoneIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_remoteControlIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_musicFadingIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
        b_resetIcon.setBackgroundResource(Constant.IMAGE_ICON_INFO);
    }

    /**
     * The fourteen underlined description buttons are exactly the ones that have a case in
     * onClick; the other description buttons, such as auto volume or echo canceller, are
     * registered for clicks but have no case, so pressing them does nothing.
     */
    private void setupTextUnderline() {
        getUnderline(b_remoteControlDescription);
        getUnderline(b_crashDescription);
        getUnderline(b_gsafeDescription);
        getUnderline(b_buddyDescription);
        getUnderline(b_gestureDescription);
        getUnderline(b_equalizerDescription);
        getUnderline(b_voicePromptDescription);
        getUnderline(b_voiceCommandHDXDescription);
        getUnderline(b_voiceCommandListHDXDescription);
        getUnderline(b_voiceCommandDescription);
        getUnderline(b_noiseSuppressionDescription);
        getUnderline(b_voxDescription);
        getUnderline(b_musicFadingDescription);
        getUnderline(b_musicOverlayDescription);
    }

    /**
     * Every button reports to onClick, which dispatches on the view id; a button without a case in
     * that switch is registered but ignored.
     */
    private void setupListener() {
        b_logo.setOnClickListener(this);
        b_title.setOnClickListener(this);
        b_back.setOnClickListener(this);
        b_equalizerIcon.setOnClickListener(this);
        b_equalizerDescription.setOnClickListener(this);
        b_equalizerOff.setOnClickListener(this);
        b_equalizerOn.setOnClickListener(this);
        b_autoVolumeIcon.setOnClickListener(this);
        b_autoVolumeDescription.setOnClickListener(this);
        b_autoVolumeOff.setOnClickListener(this);
        b_autoVolumeOn.setOnClickListener(this);
        b_voiceAnswerIcon.setOnClickListener(this);
        b_voiceAnswerDescription.setOnClickListener(this);
        b_voiceAnswerOff.setOnClickListener(this);
        b_voiceAnswerOn.setOnClickListener(this);
        b_bassBoostIcon.setOnClickListener(this);
        b_bassBoostDescription.setOnClickListener(this);
        b_bassBoostOff.setOnClickListener(this);
        b_bassBoostOn.setOnClickListener(this);
        b_motionSensorIcon.setOnClickListener(this);
        b_motionSensorDescription.setOnClickListener(this);
        b_motionSensorOff.setOnClickListener(this);
        b_motionSensorOn.setOnClickListener(this);
        b_noiseSuppressionIcon.setOnClickListener(this);
        b_noiseSuppressionDescription.setOnClickListener(this);
        b_voxIcon.setOnClickListener(this);
        b_voxDescription.setOnClickListener(this);
        b_echoCancellerIcon.setOnClickListener(this);
        b_echoCancellerDescription.setOnClickListener(this);
        b_echoCancellerOff.setOnClickListener(this);
        b_echoCancellerOn.setOnClickListener(this);
        b_musicOverlayIcon.setOnClickListener(this);
        b_musicOverlayDescription.setOnClickListener(this);
        b_musicOverlayOff.setOnClickListener(this);
        b_musicOverlayOn.setOnClickListener(this);
        b_gestureIcon.setOnClickListener(this);
        b_gestureDescription.setOnClickListener(this);
        b_gestureOff.setOnClickListener(this);
        b_gestureOn.setOnClickListener(this);
        b_voicePromptIcon.setOnClickListener(this);
        b_voicePromptDescription.setOnClickListener(this);
        b_voicePromptOff.setOnClickListener(this);
        b_voicePromptOn.setOnClickListener(this);
        b_voiceCommandHDXIcon.setOnClickListener(this);
        b_voiceCommandHDXDescription.setOnClickListener(this);
        b_voiceCommandHDXOff.setOnClickListener(this);
        b_voiceCommandHDXOn.setOnClickListener(this);
        b_voiceCommandListHDXIcon.setOnClickListener(this);
        b_voiceCommandListHDXDescription.setOnClickListener(this);
        b_voiceCommandIcon.setOnClickListener(this);
        b_voiceCommandDescription.setOnClickListener(this);
        b_voiceCommandOff.setOnClickListener(this);
        b_voiceCommandOn.setOnClickListener(this);
        b_crashIcon.setOnClickListener(this);
        b_crashDescription.setOnClickListener(this);
        b_crashOff.setOnClickListener(this);
        b_crashOn.setOnClickListener(this);
        b_gsafeIcon.setOnClickListener(this);
        b_gsafeDescription.setOnClickListener(this);
        b_gsafeOff.setOnClickListener(this);
        b_gsafeOn.setOnClickListener(this);
        b_buddyIcon.setOnClickListener(this);
        b_buddyDescription.setOnClickListener(this);
        b_buddyOff.setOnClickListener(this);
        b_buddyOn.setOnClickListener(this);
        b_muteMicrophoneIcon.setOnClickListener(this);
        b_muteMicrophoneDescription.setOnClickListener(this);
        b_muteMicrophoneOff.setOnClickListener(this);
        b_muteMicrophoneOn.setOnClickListener(this);
        b_remoteControlIcon.setOnClickListener(this);
        b_remoteControlDescription.setOnClickListener(this);
        b_musicFadingIcon.setOnClickListener(this);
        b_musicFadingDescription.setOnClickListener(this);
        b_resetIcon.setOnClickListener(this);
        b_resetConfiguration.setOnClickListener(this);
    }

    /**
     * Both receivers carry the same body: when the SCO audio state extra reports connected, they
     * turn Bluetooth SCO routing on and set the audio mode back to normal. A missing extra yields
     * -1, which matches no state, so such an intent is ignored. Other states, such as
     * disconnected, also pass without any change.
     */
    private void setupBroadcastReceiver() {
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // One filter object serves both receivers, so each registration listens for the same SCO
        // state action.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /**
     * Decides which rows and buttons the connected model may use. It hides rows that no branch
     * shows again, loads the stored model name and mode, then branches on motionModelDeviceCheck.
     * Each model name gets its own hidden rows and greyed buttons, a vox row shown only above a
     * firmware threshold, and, while a network is available, a registration lookup through
     * searchContact. Firmware strings are compared after the dots are removed, so 1.62 becomes
     * 162.
     */
    private void simpleDeviceChecking() {
        // These three rows are hidden before any model branch runs and no later branch makes them
        // visible again.
        l_musicFading.setVisibility(View.GONE);
        l_muteMicrophone.setVisibility(View.GONE);
        l_bassBoost.setVisibility(View.GONE);
        // DEVICE CONNECTION PREFERENCE
        getDeviceConnectPreference();
        getConfigurationModePreference();

        // Like the three rows above, gsafe, buddy and motion sensor stay hidden whichever branch
        // runs below.
        l_gsafe.setVisibility(View.GONE);
        l_buddy.setVisibility(View.GONE);
        l_motionSensor.setVisibility(View.GONE);

        // The nested test excludes two model names, which keep the default crash description;
        // every other model in this family gets the SOS wording.
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            if (!deviceConnectModelName.equalsIgnoreCase("MOTION HDX") && !deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY")) {
                b_crashDescription.setText(R.string.crash_mode_sos);
            }
            // Each model in this family has bass boost, motion sensor, gsafe and buddy set to off
            // and greyed. Through setButtonConfigurationOff this also stores each switch as
            // disable, and the gsafe and buddy helpers save their off-dialog preference too.
            bassBoostFeatureDisable();
            motionSensorFeatureDisable();
            gsafeFeatureDisable();
            buddyFeatureDisable();

            deviceModelLocationDetectCheck();
            // The boolean returned here is not used; the same check later decides whether
            // CommandService is started or stopped and whether an off voice command reply resets
            // the buttons.
            phoneDeviceManufacturerCheck();

            // For the two models named here the vox row appears from firmware 162 upward after dot
            // removal, so 1.62 shows it and 1.61 does not.
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {

                if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 162) {
                    l_vox.setVisibility(View.VISIBLE);
                }

                // The registration lookup is sent only while a network is available; its result is
                // handled later in the searchContact callback, not here.
                if (Util.isNetworkAvailable(this)) {
                    searchContact(nPersonalName, nPersonalPhone, nPersonalEmail, nMainName, nMainPhone, nMainEmail, nSecondName, nSecondPhone, nSecondEmail, nThirdName, nThirdPhone, nThirdEmail);
                }
                // For the second model of this pair the vox threshold is 110, lower than the 162
                // above, so any version from 1.10 shows the row; this model also hides the gesture
                // and standard voice command rows and keeps the HDX rows, while the other model of
                // the pair hides the HDX rows instead.
                if (deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 110) {
                        l_vox.setVisibility(View.VISIBLE);
                    }
                    l_gesture.setVisibility(View.GONE);
                    l_voiceCommand.setVisibility(View.GONE);
                } else {
                    l_voiceCommandHDX.setVisibility(View.GONE);
                    l_voiceCommandListHDX.setVisibility(View.GONE);
                }
            } else if (deviceConnectModelName.equalsIgnoreCase("MOTION 6")) {
                // This model uses the same 162 vox threshold, hides both HDX voice command rows
                // and gets the SOS crash description.
                if (Util.isNetworkAvailable(this)) {
                    searchContact(nPersonalName, nPersonalPhone, nPersonalEmail, nMainName, nMainPhone, nMainEmail, nSecondName, nSecondPhone, nSecondEmail, nThirdName, nThirdPhone, nThirdEmail);
                }
                if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 162) {
                    l_vox.setVisibility(View.VISIBLE);
                }
                l_voiceCommandHDX.setVisibility(View.GONE);
                l_voiceCommandListHDX.setVisibility(View.GONE);
                b_crashDescription.setText(R.string.crash_mode_sos);
            } else if (deviceConnectModelName.equalsIgnoreCase("MOTION 4 LITE")) {
                // This model also hides gesture and both voice command variants;
                // gestureFeatureDisable additionally stores the gesture switch as disable even
                // though its row is hidden.
                if (Util.isNetworkAvailable(this)) {
                    searchContact(nPersonalName, nPersonalPhone, nPersonalEmail, nMainName, nMainPhone, nMainEmail, nSecondName, nSecondPhone, nSecondEmail, nThirdName, nThirdPhone, nThirdEmail);
                }
                if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 162) {
                    l_vox.setVisibility(View.VISIBLE);
                }
                l_gesture.setVisibility(View.GONE);
                b_crashDescription.setText(R.string.crash_mode_sos);
                gestureFeatureDisable();
                l_voiceCommand.setVisibility(View.GONE);
                l_voiceCommandHDX.setVisibility(View.GONE);
                l_voiceCommandListHDX.setVisibility(View.GONE);
            } else if (deviceConnectModelName.equalsIgnoreCase("EXO-COM")) {
                // This model hides the remote control, gesture, HDX and bass boost rows and greys
                // the remote control, gesture and both voice command buttons. It has no vox
                // threshold, so the vox row stays hidden from setupLayout.
                if (Util.isNetworkAvailable(this)) {
                    searchContact(nPersonalName, nPersonalPhone, nPersonalEmail, nMainName, nMainPhone, nMainEmail, nSecondName, nSecondPhone, nSecondEmail, nThirdName, nThirdPhone, nThirdEmail);
                }
                l_remoteControl.setVisibility(View.GONE);
                l_gesture.setVisibility(View.GONE);
                l_voiceCommandHDX.setVisibility(View.GONE);
                l_voiceCommandListHDX.setVisibility(View.GONE);
                l_bassBoost.setVisibility(View.GONE);
                remoteControlFeatureDisable();
                gestureFeatureDisable();
                voiceCommandHDXFeatureDisable();
                voiceCommandFeatureDisable();

                b_crashDescription.setText(R.string.crash_mode_sos);
            }
        } else {
            // Models outside the motion family still run the location check. The four models named
            // in the next test share one block, with vox thresholds of 122, 113 and 103 after dot
            // removal for the first three and the vox row hidden for the fourth.
            deviceModelLocationDetectCheck();
            if (deviceConnectModelName.equalsIgnoreCase("AMP GO2") || deviceConnectModelName.equalsIgnoreCase("AMP GO4") ||
                    deviceConnectModelName.equalsIgnoreCase("AMP GO-X") || deviceConnectModelName.equalsIgnoreCase("AMP 100C")) {
                if (Util.isNetworkAvailable(this)) {
                    searchContact(nPersonalName, nPersonalPhone, nPersonalEmail, nMainName, nMainPhone, nMainEmail, nSecondName, nSecondPhone, nSecondEmail, nThirdName, nThirdPhone, nThirdEmail);
                }
                if (deviceConnectModelName.equalsIgnoreCase("AMP GO2")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 122) {
                        l_vox.setVisibility(View.VISIBLE);
                    }
                } else if (deviceConnectModelName.equalsIgnoreCase("AMP GO4")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 113) {
                        l_vox.setVisibility(View.VISIBLE);
                    }
                } else if (deviceConnectModelName.equalsIgnoreCase("AMP GO-X")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 103) {
                        l_vox.setVisibility(View.VISIBLE);
                    }
                } else {
                    l_vox.setVisibility(View.GONE);
                }
                // All four models of this block share the SOS wording, greyed bass boost and mute
                // microphone buttons, and hidden voice command, gesture and HDX rows.
                b_crashDescription.setText(R.string.crash_mode_sos);
                bassBoostFeatureDisable();
                l_voiceCommand.setVisibility(View.GONE);
                l_gesture.setVisibility(View.GONE);
                muteMicrophoneFeatureDisable();
                l_voiceCommandHDX.setVisibility(View.GONE);
                l_voiceCommandListHDX.setVisibility(View.GONE);
            } else {
                // This single model keeps remote control and equalizer but greys music overlay,
                // bass boost, mute microphone and music fading.
                if (deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
                    if (Util.isNetworkAvailable(this)) {
                        searchContact(nPersonalName, nPersonalPhone, nPersonalEmail, nMainName, nMainPhone, nMainEmail, nSecondName, nSecondPhone, nSecondEmail, nThirdName, nThirdPhone, nThirdEmail);
                    }
                    l_vox.setVisibility(View.GONE);
                    b_crashDescription.setText(R.string.crash_mode_sos);
                    musicOverlayFeatureDisable();
                    bassBoostFeatureDisable();
                    muteMicrophoneFeatureDisable();
                    musicFadingFeatureDisable();
                    l_gesture.setVisibility(View.GONE);
                    l_voiceCommandHDX.setVisibility(View.GONE);
                    l_voiceCommandListHDX.setVisibility(View.GONE);
                } else {
                    // Any other model name, an unrecognised one included, lands here and has
                    // remote control, equalizer, voice prompt, noise suppression, mute microphone
                    // and music fading greyed out.
                    l_vox.setVisibility(View.GONE);
                    b_crashDescription.setText(R.string.crash_mode_sos);
                    remoteControlFeatureDisable();
                    equalizerFeatureDisable();
                    voicePromptFeatureDisable();
                    noiseSuppressionFeatureDisable();
                    muteMicrophoneFeatureDisable();
                    musicFadingFeatureDisable();
                    l_gesture.setVisibility(View.GONE);
                    l_voiceCommandHDX.setVisibility(View.GONE);
                    l_voiceCommandListHDX.setVisibility(View.GONE);
                }
            }
            // These steps run after whichever inner branch ran for a model outside the motion
            // family, so gsafe, buddy, gesture and motion sensor end up disabled and the gesture
            // and HDX rows hidden in every such case.
            b_crashDescription.setText(R.string.crash_mode_sos);
            gsafeFeatureDisable();
            buddyFeatureDisable();
            gestureFeatureDisable();
            motionSensorFeatureDisable();
            l_gesture.setVisibility(View.GONE);
            l_voiceCommandHDX.setVisibility(View.GONE);
            l_voiceCommandListHDX.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the engine's init status together with the instance to the inherited
     * textToSpeechStatus.
     */
    @Override
    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    /**
     * Handles the result of the voice data check identified by MY_DATA_CHECK_CODE. A pass creates
     * the TextToSpeech instance with this activity as its init listener; any other result calls
     * ttsDataInstall and leaves textToSpeech null, so speak stays silent.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                textToSpeech = new TextToSpeech(this, this);
            } else {
                ttsDataInstall();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops any current utterance and releases the engine before the superclass teardown; the null
     * check covers the case where the voice data check never passed.
     */
    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Says msg at once, dropping anything queued or playing because of QUEUE_FLUSH. From Lollipop
     * the four-argument overload is used with no params and no utterance id; older versions use
     * the deprecated three-argument form. Without an engine the call returns silently.
     */
    @SuppressWarnings("deprecation")
    private void speak(String msg) {
        if (textToSpeech == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Clears the shared recognized-text field Gaia.COMMAND_VOICE as well as stopping speech, so a
     * later timer step that reads it sees no pending command.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * Dispatches on the pressed view's id. Icon buttons post an info dialog; Off and On buttons
     * send the Gaia setting, then recolour the pair, record a click id and name, and save the
     * switch preference; description buttons open a sub-screen through activityIntent, which
     * finishes this screen. Several cases first compare the stored firmware, with dots removed,
     * against a threshold and show a limit message instead when it is lower.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The logo and title buttons are registered for clicks but have no action.
            case R.id.button_logo:

                break;
            case R.id.button_equalizerIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_equalizer_info));
                break;
            case R.id.button_equalizerDescription:
                activityIntent(EqualizerActivity.class);
                break;
            case R.id.button_equalizerOff:
                // The setting is sent to the device first; the colours and preference then change
                // without waiting for a reply from the device.
                gaiaLink.setEqualizerConfig(false);
                setButtonConfigurationOffUpdate(b_equalizerOff, b_equalizerOn, "3", "EQUALIZER_OFF", "EQUALIZER_SWITCH", "disable");
                break;
            case R.id.button_equalizerOn:
                // After enabling, the equalizer state is requested again so the reply in
                // receivePacketEqualizerSetting recolours the pair from the device's own value.
                gaiaLink.setEqualizerConfig(true);
                gaiaLink.getEqualizerConfig();
                setButtonConfigurationOnUpdate(b_equalizerOff, b_equalizerOn, "3", "EQUALIZER_ON", "EQUALIZER_SWITCH", "enable");
                break;
            case R.id.button_autoVolumeIcon:
                // Info text only; the auto volume row has no description action.
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_auto_volume_info));
                break;
            case R.id.button_autoVolumeOff:
                gaiaLink.setAutoLoudness(false);
                setButtonConfigurationOffUpdate(b_autoVolumeOff, b_autoVolumeOn, "6", "AUTO_VOLUME_OFF", "VOLUME_SWITCH", "disable");
                break;
            case R.id.button_autoVolumeOn:
                gaiaLink.setAutoLoudness(true);
                setButtonConfigurationOnUpdate(b_autoVolumeOff, b_autoVolumeOn, "6", "AUTO_VOLUME_ON", "VOLUME_SWITCH", "enable");
                break;
            case R.id.button_voiceAnswerIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_voice_answer_info));
                break;
            case R.id.button_voiceAnswerOff:
                gaiaLink.setVoiceAnswer(false);
                setButtonConfigurationOffUpdate(b_voiceAnswerOff, b_voiceAnswerOn, "7", "VOICE_ANSWER_OFF", "ANSWER_SWITCH", "disable");
                break;
            case R.id.button_voiceAnswerOn:
                gaiaLink.setVoiceAnswer(true);
                setButtonConfigurationOnUpdate(b_voiceAnswerOff, b_voiceAnswerOn, "7", "VOICE_ANSWER_ON", "ANSWER_SWITCH", "enable");
                break;
            case R.id.button_bassBoostIcon:
                // Motion-family models get the plain info text. Other models get it plainly from
                // firmware 241 up; below that the limit note for 2.41 is appended, so 2.40 gives
                // 240 and shows the note.
                if (motionModelDeviceCheck(deviceConnectModelName)) {
                    runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_bass_boost_info));
                } else {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 241) {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_bass_boost_info));
                    } else {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_bass_boost_info) + getConfigurationLimitInfo("2.41"));
                    }
                }
                break;
            case R.id.button_bassBoostOff:
                gaiaLink.setBassBoostControl(false);
                setButtonConfigurationOffUpdate(b_bassBoostOff, b_bassBoostOn, "8", "BASS_BOOST_OFF", "BASS_SWITCH", "disable");
                break;
            case R.id.button_bassBoostOn:
                gaiaLink.setBassBoostControl(true);
                setButtonConfigurationOnUpdate(b_bassBoostOff, b_bassBoostOn, "8", "BASS_BOOST_ON", "BASS_SWITCH", "enable");
                break;
            case R.id.button_motionSensorIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_motion_sensor_info));
                break;
            case R.id.button_motionSensorOff:
                // The motion sensor switch is wired here, but simpleDeviceChecking hides this row
                // for every model, so these cases are reached only if the row becomes visible some
                // other way.
                gaiaLink.setMotionSensorConfig(false);
                setButtonConfigurationOffUpdate(b_motionSensorOff, b_motionSensorOn, "14", "MOTION_SENSOR_OFF", "MOTION_SWITCH", "disable");
                break;
            case R.id.button_motionSensorOn:
                gaiaLink.setMotionSensorConfig(true);
                setButtonConfigurationOnUpdate(b_motionSensorOff, b_motionSensorOn, "14", "MOTION_SENSOR_ON", "MOTION_SWITCH", "enable");
                break;
            case R.id.button_noiseSuppressionIcon:
                // The noise suppression icon shows the same config_vox text as the vox icon below.
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_vox));
                break;
            case R.id.button_noiseSuppressionDescription:
                // The click is recorded before leaving, because activityIntent finishes this
                // screen right after starting the next one.
                updateButtonClickData("9", "NOISE_SUPPRESSION_PROFILE");
                activityIntent(NoiseSuppressionActivity.class);
                break;
            case R.id.button_voxIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_vox));
                break;
            case R.id.button_voxDescription:
                // Vox settings open without a firmware check here; the check that matters is the
                // one that decides whether simpleDeviceChecking shows the vox row at all.
                activityIntent(VoxActivity.class);
                break;
            case R.id.button_echoCancellerIcon:
                // Same gating as the bass boost icon: the limit note for 2.41 is appended only for
                // non-motion models below 241.
                if (motionModelDeviceCheck(deviceConnectModelName)) {
                    runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_rider_passenger_info));
                } else {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 241) {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_rider_passenger_info));
                    } else {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_rider_passenger_info) + getConfigurationLimitInfo("2.41"));
                    }
                }
                break;
            case R.id.button_echoCancellerOff:
                gaiaLink.setRiderPassengerResp(false);
                setButtonConfigurationOffUpdate(b_echoCancellerOff, b_echoCancellerOn, "10", "RIDER_PASSENGER_ECHO_CANCELLER_OFF", "ECHO_SWITCH", "disable");
                break;
            case R.id.button_echoCancellerOn:
                gaiaLink.setRiderPassengerResp(true);
                setButtonConfigurationOnUpdate(b_echoCancellerOff, b_echoCancellerOn, "10", "RIDER_PASSENGER_ECHO_CANCELLER_ON", "ECHO_SWITCH", "enable");
                break;
            case R.id.button_musicOverlayIcon:
                // This case tests bluetoothVersion5Check rather than the motion family, so the
                // models that see the plain text can differ from the two icon cases above.
                if (bluetoothVersion5Check(deviceConnectModelName)) {
                    runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_music_overlay_info));
                } else {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 241) {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_music_overlay_info));
                    } else {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_music_overlay_info) + getConfigurationLimitInfo("2.41"));
                    }
                }
                break;
            case R.id.button_musicOverlayOff:
                gaiaLink.setMusicOverlayResp(false);
                setButtonConfigurationOffUpdate(b_musicOverlayOff, b_musicOverlayOn, "11", "MUSIC_OVERLAY_OFF", "OVERLAY_SWITCH", "disable");
                break;
            case R.id.button_musicOverlayOn:
                gaiaLink.setMusicOverlayResp(true);
                setButtonConfigurationOnUpdate(b_musicOverlayOff, b_musicOverlayOn, "11", "MUSIC_OVERLAY_ON", "OVERLAY_SWITCH", "enable");
                break;
            case R.id.button_gestureIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_gesture_info));
                break;
            case R.id.button_gestureDescription:
                // Gesture settings open from firmware 124 upward, so 1.24 opens them and 1.23
                // shows the limit message for 1.24.
                if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 124) {
                    activityIntent(GestureActivity.class);
                } else {
                    runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.24"));
                }
                break;
            case R.id.button_gestureOff:
                gaiaLink.setGestureConfig(false);
                setButtonConfigurationOffUpdate(b_gestureOff, b_gestureOn, "2", "GESTURE_SENSOR_OFF", "GESTURE_SWITCH", "disable");
                break;
            case R.id.button_gestureOn:
                gaiaLink.setGestureConfig(true);
                setButtonConfigurationOnUpdate(b_gestureOff, b_gestureOn, "2", "GESTURE_SENSOR_ON", "GESTURE_SWITCH", "enable");
                break;
            case R.id.button_voicePromptIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_prompt_info));
                break;
            case R.id.button_voicePromptDescription:
                voicePromptClicked();
                break;
            case R.id.button_voicePromptOff:
                gaiaLink.setVoicePromptConfig(false);
                setButtonConfigurationOffUpdate(b_voicePromptOff, b_voicePromptOn, "4", "VOICE_PROMPT_OFF", "PROMPT_SWITCH", "disable");
                break;
            case R.id.button_voicePromptOn:
                gaiaLink.setVoicePromptConfig(true);
                setButtonConfigurationOnUpdate(b_voicePromptOff, b_voicePromptOn, "4", "VOICE_PROMPT_ON", "PROMPT_SWITCH", "enable");
                break;
            case R.id.button_voiceCommandHDXIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getBrandNameMessage(getResources().getString(R.string.config_command_HDX_info)));
                break;
            case R.id.button_voiceCommandHDXDescription:
                activityIntent(VoiceCommandActivity.class);
                break;
            case R.id.button_voiceCommandHDXOff:
                gaiaLink.setVoiceCommandConfig(false);
                setButtonConfigurationOffUpdate(b_voiceCommandHDXOff, b_voiceCommandHDXOn, "5", "VOICE_COMMAND_OFF", "COMMAND_SWITCH", "disable");
                break;
            case R.id.button_voiceCommandHDXOn:
                gaiaLink.setVoiceCommandConfig(true);
                setButtonConfigurationOnUpdate(b_voiceCommandHDXOff, b_voiceCommandHDXOn, "5", "VOICE_COMMAND_ON", "COMMAND_SWITCH", "enable");
                break;
            case R.id.button_voiceCommandListHDXIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getBrandNameMessage(getResources().getString(R.string.config_command_HDX_info)));
                break;
            case R.id.button_voiceCommandListHDXDescription:
                // defaultLanguageSelect is matched against two-character codes: 00, 01 and 06 open
                // the English list, 02 Spanish, 03 French, 04 German and 05 Italian. Any other
                // value matches no branch and nothing opens.
                if (defaultLanguageSelect.equalsIgnoreCase("00")) {
                    copyReadAssets("voice_cmd_v1.6_English.pdf");
                } else if (defaultLanguageSelect.equalsIgnoreCase("01")) {
                    copyReadAssets("voice_cmd_v1.6_English.pdf");
                } else if (defaultLanguageSelect.equalsIgnoreCase("02")) {
                    copyReadAssets("voice_cmd_v1.6_Spanish.pdf");
                } else if (defaultLanguageSelect.equalsIgnoreCase("03")) {
                    copyReadAssets("voice_cmd_v1.6_French.pdf");
                } else if (defaultLanguageSelect.equalsIgnoreCase("04")) {
                    copyReadAssets("voice_cmd_v1.6_German.pdf");
                } else if (defaultLanguageSelect.equalsIgnoreCase("05")) {
                    copyReadAssets("voice_cmd_v1.6_Italian.pdf");
                } else if (defaultLanguageSelect.equalsIgnoreCase("06")) {
                    copyReadAssets("voice_cmd_v1.6_English.pdf");
                }
                break;
            case R.id.button_voiceCommandIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getBrandNameMessage(getResources().getString(R.string.config_command_info)));
                break;
            case R.id.button_voiceCommandDescription:
                activityIntent(CommandActivity.class);
                break;
            case R.id.button_voiceCommandOff:
                gaiaLink.setVoiceCommandConfig(false);
                setButtonConfigurationOffUpdate(b_voiceCommandOff, b_voiceCommandOn, "5", "VOICE_COMMAND_OFF", "COMMAND_SWITCH", "disable");
                break;
            case R.id.button_voiceCommandOn:
                gaiaLink.setVoiceCommandConfig(true);
                setButtonConfigurationOnUpdate(b_voiceCommandOff, b_voiceCommandOn, "5", "VOICE_COMMAND_ON", "COMMAND_SWITCH", "enable");
                break;
            case R.id.button_crashIcon:
                // The two models named here get the crash info wording, all others the SOS
                // wording, matching the description text that simpleDeviceChecking chose.
                if (deviceConnectModelName.equalsIgnoreCase("MOTION HDX") || deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY")) {
                    runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_crash_info));
                } else {
                    runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_crash_sos_info));
                }
                break;
            case R.id.button_crashDescription:
                activityIntent(CrashActivity.class);
                break;
            case R.id.button_crashOff:
                // Both crash calls pass 0 as the first argument; the second is 0 to turn crash off
                // and 1 to turn it on. Turning it off also saves the crash-off dialog preference.
                gaiaLink.setCrashConfig(0, 0);
                setButtonConfigurationOffUpdate(b_crashOff, b_crashOn, "1", "USAFE_OFF", "CRASH_SWITCH", "disable");
                saveCrashOffDialogAlertPreference();
                break;
            case R.id.button_crashOn:
                gaiaLink.setCrashConfig(0, 1);
                setButtonConfigurationOnUpdate(b_crashOff, b_crashOn, "1", "USAFE_ON", "CRASH_SWITCH", "enable");
                break;
            case R.id.button_gsafeIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_gsafe_info));
                break;
            case R.id.button_gsafeDescription:
                activityIntent(TrackActivity.class);
                break;
            case R.id.button_gsafeOff:
                // Gsafe and buddy send no device command; only the colours, click record and
                // preferences change.
                setButtonConfigurationOffUpdate(b_gsafeOff, b_gsafeOn, "15", "GSAFE_OFF", "GSAFE_SWITCH", "disable");
                saveGsafeOffDialogAlertPreference();
                break;
            case R.id.button_gsafeOn:
                setButtonConfigurationOnUpdate(b_gsafeOff, b_gsafeOn, "15", "GSAFE_ON", "GSAFE_SWITCH", "enable");
                break;
            case R.id.button_buddyIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_buddy_info));
                break;
            case R.id.button_buddyDescription:
                activityIntent(BuddyActivity.class);
                break;
            case R.id.button_buddyOff:
                // As with gsafe, turning buddy off also saves its off-dialog preference.
                setButtonConfigurationOffUpdate(b_buddyOff, b_buddyOn, "16", "BUDDY_TRACKING_OFF", "BUDDY_SWITCH", "disable");
                saveBuddyOffDialogAlertPreference();
                break;
            case R.id.button_buddyOn:
                setButtonConfigurationOnUpdate(b_buddyOff, b_buddyOn, "16", "BUDDY_TRACKING_ON", "BUDDY_SWITCH", "enable");
                break;
            case R.id.button_muteMicrophoneIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_mute_microphone_info));
                break;
            case R.id.button_muteMicrophoneOff:
                // Mute microphone is sent to the device like the other switches, though
                // simpleDeviceChecking hides its row for every model.
                gaiaLink.setMuteMicrophoneConfig(false);
                setButtonConfigurationOffUpdate(b_muteMicrophoneOff, b_muteMicrophoneOn, "12", "MUTE_MICROPHONE_OFF", "MUTE_SWITCH", "disable");
                break;
            case R.id.button_muteMicrophoneOn:
                gaiaLink.setMuteMicrophoneConfig(true);
                setButtonConfigurationOnUpdate(b_muteMicrophoneOff, b_muteMicrophoneOn, "12", "MUTE_MICROPHONE_ON", "MUTE_SWITCH", "enable");
                break;
            case R.id.button_remoteControlIcon:
                // getAppNameMessage fills the remote control info text before it is shown.
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getAppNameMessage(getResources().getString(R.string.config_remote_control_info)));
                break;
            // Access depends on the model and firmware: the three models in the first test need
            // 146 or more, the next model passes for any value of 1 or more, and each remaining
            // model has its own threshold, with one model let through without a check. A model
            // name that matches none of these opens nothing and shows nothing.
            case R.id.button_remoteControlDescription:
                if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION 6") || deviceConnectModelName.equalsIgnoreCase("MOTION 4 LITE")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 146) {
                        updateButtonClickData("17", "REMOTE_CONTROL");
                        activityIntent(RemoteControlActivity.class);
                    } else {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.46"));
                    }
                } else if (deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                    // A stored version of 0.00 gives 0, which fails this test, and then nothing
                    // opens and no message appears.
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 1) {
                        updateButtonClickData("17", "REMOTE_CONTROL");
                        activityIntent(RemoteControlActivity.class);
                    }
                } else {
                    if (deviceConnectModelName.equalsIgnoreCase("AMP GO2")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 115) {
                            updateButtonClickData("17", "REMOTE_CONTROL");
                            activityIntent(RemoteControlActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.03"));
                        }
                    } else if (deviceConnectModelName.equalsIgnoreCase("AMP GO4") || deviceConnectModelName.equalsIgnoreCase("AMP 100C") || deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 103) {
                            updateButtonClickData("17", "REMOTE_CONTROL");
                            activityIntent(RemoteControlActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.03"));
                        }
                    } else if (deviceConnectModelName.equalsIgnoreCase("AMP GO-X")) {
                        updateButtonClickData("17", "REMOTE_CONTROL");
                        activityIntent(RemoteControlActivity.class);
                    } else if (deviceConnectModelName.equalsIgnoreCase("EXO-COM")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 105) {
                            updateButtonClickData("17", "REMOTE_CONTROL");
                            activityIntent(RemoteControlActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.05"));
                        }
                    }
                }
                break;
            case R.id.button_musicFadingIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_music_fading_info));
                break;
            // Same model and firmware gating as remote control, but it records click 18 and opens
            // MusicFadingActivity.
            case R.id.button_musicFadingDescription:
                if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION 6") || deviceConnectModelName.equalsIgnoreCase("MOTION 4 LITE")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 146) {
                        updateButtonClickData("18", "MUSIC_FADING");
                        activityIntent(MusicFadingActivity.class);
                    } else {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.46"));
                    }
                } else if (deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 1) {
                        updateButtonClickData("18", "MUSIC_FADING");
                        activityIntent(MusicFadingActivity.class);
                    }
                } else {
                    if (deviceConnectModelName.equalsIgnoreCase("AMP GO2")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 115) {
                            updateButtonClickData("18", "MUSIC_FADING");
                            activityIntent(MusicFadingActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.03"));
                        }
                    } else if (deviceConnectModelName.equalsIgnoreCase("AMP GO4") || deviceConnectModelName.equalsIgnoreCase("AMP 100C") || deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 103) {
                            updateButtonClickData("18", "MUSIC_FADING");
                            activityIntent(MusicFadingActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.03"));
                        }
                    } else if (deviceConnectModelName.equalsIgnoreCase("AMP GO-X")) {
                        updateButtonClickData("18", "MUSIC_FADING");
                        activityIntent(MusicFadingActivity.class);
                    } else if (deviceConnectModelName.equalsIgnoreCase("EXO-COM")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 105) {
                            updateButtonClickData("18", "MUSIC_FADING");
                            activityIntent(MusicFadingActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.05"));
                        }
                    }
                }
                break;
            // Follows the music fading gating and opens the same MusicFadingActivity.
            case R.id.button_musicOverlayDescription:
                if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION 6") || deviceConnectModelName.equalsIgnoreCase("MOTION 4 LITE")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 146) {
                        updateButtonClickData("18", "MUSIC_FADING");
                        activityIntent(MusicFadingActivity.class);
                    } else {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.46"));
                    }
                } else if (deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 1) {
                        updateButtonClickData("17", "REMOTE_CONTROL");
                        activityIntent(MusicFadingActivity.class);
                    }
                } else {
                    if (deviceConnectModelName.equalsIgnoreCase("AMP GO2")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 115) {
                            updateButtonClickData("18", "MUSIC_FADING");
                            activityIntent(MusicFadingActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.03"));
                        }
                    } else if (deviceConnectModelName.equalsIgnoreCase("AMP GO4") || deviceConnectModelName.equalsIgnoreCase("AMP 100C") || deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 103) {
                            updateButtonClickData("18", "MUSIC_FADING");
                            activityIntent(MusicFadingActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.03"));
                        }
                    } else if (deviceConnectModelName.equalsIgnoreCase("AMP GO-X")) {
                        updateButtonClickData("18", "MUSIC_FADING");
                        activityIntent(MusicFadingActivity.class);
                    } else if (deviceConnectModelName.equalsIgnoreCase("EXO-COM")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 105) {
                            updateButtonClickData("18", "MUSIC_FADING");
                            activityIntent(MusicFadingActivity.class);
                        } else {
                            runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("1.05"));
                        }
                    }
                }
                break;
            case R.id.button_resetIcon:
                runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getResources().getString(R.string.config_reset_info));
                break;
            // The click is recorded before the firmware gate, so it is logged even when only the
            // limit message appears. Bluetooth 5 models, or firmware 241 and above, get the
            // confirmation dialog keyed RESET_PAIRING; the reset itself is sent only from
            // onBooleanOptionYesListener.
            case R.id.button_resetConfiguration:
                updateButtonClickData("13", "RESET_ALL_PAIRING");
                if (bluetoothVersion5Check(deviceConnectModelName)) {
                    runOnUiThreadFeature("THREAD_RESET_ALL_PAIRING", "");
                } else {
                    if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 241) {
                        runOnUiThreadFeature("THREAD_RESET_ALL_PAIRING", "");
                    } else {
                        runOnUiThreadFeature("THREAD_CONFIG_MESSAGE", getConfigurationLimitInfo("2.41"));
                    }
                }
                break;
            case R.id.button_title:
                break;
            case R.id.button_back:
                // Back from the header button takes the same path as the system back key.
                onBackPressed();
                break;
        }
    }

    /**
     * Only logs; the key is not examined.
     */
    @Override
    public void onSimpleOptionYesListener(String key) {
        Util.loggingInfo(TAG, "BOOLEAN OPTION : ");
    }

    /**
     * Only the RESET_PAIRING key acts, compared ignoring case: a yes answer asks the device to
     * reset its pairing information.
     */
    @Override
    public void onBooleanOptionYesListener(String key) {
        if (key.equalsIgnoreCase("RESET_PAIRING")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "RESET_PAIRING_YES");
            gaiaLink.resetPairingInfo();
        }
    }

    /**
     * A no answer to RESET_PAIRING is only logged; nothing is sent to the device.
     */
    @Override
    public void onBooleanOptionNoListener(String key) {
        if (key.equalsIgnoreCase("RESET_PAIRING")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "RESET_PAIRING_NO");
        }
    }

    /**
     * Starts the target screen with the three launch values held by this screen, then finishes
     * this one so it leaves the back stack. mainDeviceName may differ from the launch extra by
     * then, since receivePacketDeviceName replaces it when the device reports its name. Every
     * navigation in this class, back included, goes through here.
     */
    private void activityIntent(Class classData) {
        Intent nextScreen = new Intent(this, classData);
        nextScreen.putExtra("devName", mainDeviceName);
        nextScreen.putExtra("newDev", mainNewDevice);
        nextScreen.putExtra("fwVer", mainDeviceVersion);
        startActivity(nextScreen);
        finish();
    }

    /**
     * Opens the voice prompt screen through activityIntent, like the other description buttons.
     */
    private void voicePromptClicked() {
        activityIntent(VoicePromptActivity.class);
    }

    /**
     * Maps a list position to bass boost: positions 0 to 3 all switch it on, 4 switches it off,
     * and any other position does nothing. Unlike the button path, no click is recorded.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                gaiaLink.setBassBoostControl(true);
                setButtonConfigurationOn(b_bassBoostOff, b_bassBoostOn, "BASS_SWITCH", "enable");
                break;
            case 4:
                gaiaLink.setBassBoostControl(false);
                setButtonConfigurationOff(b_bassBoostOff, b_bassBoostOn, "BASS_SWITCH", "disable");
                break;
        }
    }

    /**
     * Runs on every return to the screen. Without a live link it stores disconnect and hands off
     * to the connect screen. With one it stores connect, reloads preferences and model checks,
     * requests the address and device details, shows a loading dialog, issues the get requests and
     * dismisses the dialog in the same call; the buttons update later, when the replies reach
     * handlePacket.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!gaiaLink.isConnected()) {
            saveConnectionPreference("disconnect");
            startConnectActivity();
        } else {
            saveConnectionPreference("connect");
            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();
            getInformation();
            configureInfoDialogShow();
            getConfigurationSetting();
            configureInfoDialogDismiss();
        }
    }

    /**
     * Shows the inherited progress dialog with the loading text.
     */
    private void configureInfoDialogShow() {
        onProgressDialog(getResources().getString(R.string.progress_loading));
    }

    /**
     * dialog is inherited; the isShowing check lets this run more than once, as it does here in
     * onResume and again when the voice answer reply arrives.
     */
    private void configureInfoDialogDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Nothing is read back here; the device's answers are handled as packets in handlePacket.
     */
    private void getInformation() {
        gaiaLink.getBTAddress();
        gaiaLink.getApro3Details();
    }

    /**
     * For models without Bluetooth 5, firmware below 241 greys echo canceller, music overlay and
     * reset before the state requests go out; 2.40 gives 240 and disables all three. A null stored
     * version makes replace throw NullPointerException, which is caught and logged, leaving those
     * three enabled.
     */
    private void getConfigurationSetting() {
        getDeviceConnectPreference();
        if (!bluetoothVersion5Check(deviceConnectModelName)) {
            try {
                if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) < 241) {
                    echoCancelFeatureDisable();
                    musicOverlayFeatureDisable();
                    resetFeatureDisable();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Util.getErrorMessageData("getConfigurationSetting - NullPointerException : " + e.getMessage());
            }
        }
        // Twelve get requests follow; each reply is handled by a receivePacket method that colours
        // its switch from the reported value or greys the row when the status check fails.
        gaiaLink.getCrashConfig();
        gaiaLink.getGestureConfig();
        gaiaLink.getEqualizerConfig();
        gaiaLink.getVoicePromptConfig();
        gaiaLink.getVoiceCommandConfig();
        gaiaLink.getAutoLoudness();
        gaiaLink.getVoiceAnswer();
        gaiaLink.getBassBoostControl();
        gaiaLink.getRiderPassengerResp();
        gaiaLink.getMusicOverlayResp();
        gaiaLink.getMuteMicrophoneConfig();
        gaiaLink.getMotionSensorConfig();
    }

    /**
     * Hands off to the inherited onConnectActivity; GaiaHandler also calls this on a disconnect.
     */
    private void startConnectActivity() {
        onConnectActivity();
    }

    /**
     * Back goes to MainActivity through activityIntent, which forwards the launch values and
     * finishes this screen.
     */
    @Override
    public void onBackPressed() {
        activityIntent(MainActivity.class);
    }

    /**
     * Features without an Off and On pair are disabled by greying and disabling only their
     * description button, and no preference is saved for them.
     */
    private void remoteControlFeatureDisable() {
        b_remoteControlDescription.setEnabled(false);
        b_remoteControlDescription.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
    }

    /**
     * Sets the crash switch to off in the UI and preference, greys the whole row and saves the
     * crash-off dialog preference; receivePacketCrashSensorSetting uses it when the device reply
     * fails the status check.
     */
    private void crashFeatureDisable() {
        setButtonConfigurationOff(b_crashOff, b_crashOn, "CRASH_SWITCH", "disable");
        setButtonConfigurationDisable(b_crashDescription, b_crashOff, b_crashOn);
        saveCrashOffDialogAlertPreference();
    }

    /**
     * Same steps as the crash helper, for gsafe: off state, greyed row and the gsafe-off dialog
     * preference.
     */
    private void gsafeFeatureDisable() {
        setButtonConfigurationOff(b_gsafeOff, b_gsafeOn, "GSAFE_SWITCH", "disable");
        setButtonConfigurationDisable(b_gsafeDescription, b_gsafeOff, b_gsafeOn);
        saveGsafeOffDialogAlertPreference();
    }

    /**
     * Same steps for buddy tracking, ending with the buddy-off dialog preference.
     */
    private void buddyFeatureDisable() {
        setButtonConfigurationOff(b_buddyOff, b_buddyOn, "BUDDY_SWITCH", "disable");
        setButtonConfigurationDisable(b_buddyDescription, b_buddyOff, b_buddyOn);
        saveBuddyOffDialogAlertPreference();
    }

    /**
     * The helpers from here on store the switch as disable and then grey the row; unlike crash,
     * gsafe and buddy they save no extra dialog preference.
     */
    private void gestureFeatureDisable() {
        setButtonConfigurationOff(b_gestureOff, b_gestureOn, "GESTURE_SWITCH", "disable");
        setButtonConfigurationDisable(b_gestureDescription, b_gestureOff, b_gestureOn);
    }

    private void equalizerFeatureDisable() {
        setButtonConfigurationOff(b_equalizerOff, b_equalizerOn, "EQUALIZER_SWITCH", "disable");
        setButtonConfigurationDisable(b_equalizerDescription, b_equalizerOff, b_equalizerOn);
    }

    private void voicePromptFeatureDisable() {
        setButtonConfigurationOff(b_voicePromptOff, b_voicePromptOn, "PROMPT_SWITCH", "disable");
        setButtonConfigurationDisable(b_voicePromptDescription, b_voicePromptOff, b_voicePromptOn);
    }

    private void voiceCommandHDXFeatureDisable() {
        setButtonConfigurationOff(b_voiceCommandHDXOff, b_voiceCommandHDXOn, "COMMAND_SWITCH", "disable");
        setButtonConfigurationDisable(b_voiceCommandHDXDescription, b_voiceCommandHDXOff, b_voiceCommandHDXOn);
    }

    /**
     * The standard and HDX voice command helpers both save under COMMAND_SWITCH, so whichever runs
     * last sets the stored value.
     */
    private void voiceCommandFeatureDisable() {
        setButtonConfigurationOff(b_voiceCommandOff, b_voiceCommandOn, "COMMAND_SWITCH", "disable");
        setButtonConfigurationDisable(b_voiceCommandDescription, b_voiceCommandOff, b_voiceCommandOn);
    }

    private void motionSensorFeatureDisable() {
        setButtonConfigurationOff(b_motionSensorOff, b_motionSensorOn, "MOTION_SWITCH", "disable");
        setButtonConfigurationDisable(b_motionSensorDescription, b_motionSensorOff, b_motionSensorOn);
    }

    private void autoVolumeFeatureDisable() {
        setButtonConfigurationOff(b_autoVolumeOff, b_autoVolumeOn, "VOLUME_SWITCH", "disable");
        setButtonConfigurationDisable(b_autoVolumeDescription, b_autoVolumeOff, b_autoVolumeOn);
    }

    private void voiceAnswerFeatureDisable() {
        setButtonConfigurationOff(b_voiceAnswerOff, b_voiceAnswerOn, "ANSWER_SWITCH", "disable");
        setButtonConfigurationDisable(b_voiceAnswerDescription, b_voiceAnswerOff, b_voiceAnswerOn);
    }

    private void bassBoostFeatureDisable() {
        setButtonConfigurationOff(b_bassBoostOff, b_bassBoostOn, "BASS_SWITCH", "disable");
        setButtonConfigurationDisable(b_bassBoostDescription, b_bassBoostOff, b_bassBoostOn);
    }

    private void noiseSuppressionFeatureDisable() {
        b_noiseSuppressionDescription.setEnabled(false);
        b_noiseSuppressionDescription.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
    }

    private void voxFeatureDisable() {
        b_voxDescription.setEnabled(false);
        b_voxDescription.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
    }

    private void musicFadingFeatureDisable() {
        b_musicFadingDescription.setEnabled(false);
        b_musicFadingDescription.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
    }

    private void musicOverlayFeatureDisable() {
        setButtonConfigurationOff(b_musicOverlayOff, b_musicOverlayOn, "OVERLAY_SWITCH", "disable");
        setButtonConfigurationDisable(b_musicOverlayDescription, b_musicOverlayOff, b_musicOverlayOn);
    }

    private void echoCancelFeatureDisable() {
        setButtonConfigurationOff(b_echoCancellerOff, b_echoCancellerOn, "ECHO_SWITCH", "disable");
        setButtonConfigurationDisable(b_echoCancellerDescription, b_echoCancellerOff, b_echoCancellerOn);
    }

    private void muteMicrophoneFeatureDisable() {
        setButtonConfigurationOff(b_muteMicrophoneOff, b_muteMicrophoneOn, "MUTE_SWITCH", "disable");
        setButtonConfigurationDisable(b_muteMicrophoneDescription, b_muteMicrophoneOff, b_muteMicrophoneOn);
    }

    private void resetFeatureDisable() {
        b_resetConfiguration.setEnabled(false);
        b_resetConfiguration.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
    }

    /**
     * Disables all three buttons and paints fixed grey backgrounds, the Off button taking the
     * disabled colour constant. It saves no preference, so the feature helpers call
     * setButtonConfigurationOff first to store the switch as disable.
     */
    private void setButtonConfigurationDisable(Button clickName, Button offCondition, Button onCondition) {
        clickName.setEnabled(false);
        offCondition.setEnabled(false);
        onCondition.setEnabled(false);
        clickName.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
        offCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON_DISABLE));
        onCondition.setBackgroundColor(Color.parseColor("#FF3C3C3C"));
    }

    /**
     * The selected side takes COLOR_CONFIGURATION_ON, so in the off state the Off button is
     * highlighted and On is dimmed. It saves the switch name with the given function; it records
     * no click and sends nothing to the device, which suits the reply handlers.
     */
    private void setButtonConfigurationOff(Button offCondition, Button onCondition, String switchName, String switchFunction) {
        offCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON));
        onCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveConfigurationModePreference(switchName, switchFunction);
    }

    /**
     * Mirror of the off case. For the crash, gsafe and buddy switches it also posts the matching
     * on-dialog preference save to the UI thread; other switch names skip that block.
     */
    private void setButtonConfigurationOn(Button offCondition, Button onCondition, String switchName, String switchFunction) {
        offCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        onCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON));
        if (switchName.equalsIgnoreCase("CRASH_SWITCH") || switchName.equalsIgnoreCase("GSAFE_SWITCH") || switchName.equalsIgnoreCase("BUDDY_SWITCH")) {
            if (switchName.equalsIgnoreCase("CRASH_SWITCH")) {
                runOnUiThreadFeature("THREAD_CRASH_ON_CLICK", "");
            } else if (switchName.equalsIgnoreCase("GSAFE_SWITCH")) {
                runOnUiThreadFeature("THREAD_GSAFE_ON_CLICK", "");
            } else if (switchName.equalsIgnoreCase("BUDDY_SWITCH")) {
                runOnUiThreadFeature("THREAD_BUDDY_ON_CLICK", "");
            }
        }
        saveConfigurationModePreference(switchName, switchFunction);
    }

    /**
     * Same colouring and preference as setButtonConfigurationOff, plus a click record with the
     * given id and name; the onClick Off cases use this variant, while device replies use the one
     * without a click record.
     */
    private void setButtonConfigurationOffUpdate(Button offCondition, Button onCondition, String clickID, String clickName, String switchName, String switchFunction) {
        offCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON));
        onCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        updateButtonClickData(clickID, clickName);
        saveConfigurationModePreference(switchName, switchFunction);
    }

    /**
     * On-side counterpart used by onClick; the crash, gsafe and buddy names also trigger the same
     * UI-thread preference save as setButtonConfigurationOn.
     */
    private void setButtonConfigurationOnUpdate(Button offCondition, Button onCondition, String clickID, String clickName, String switchName, String switchFunction) {
        offCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        onCondition.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON));
        if (switchName.equalsIgnoreCase("CRASH_SWITCH") || switchName.equalsIgnoreCase("GSAFE_SWITCH") || switchName.equalsIgnoreCase("BUDDY_SWITCH")) {
            if (switchName.equalsIgnoreCase("CRASH_SWITCH")) {
                runOnUiThreadFeature("THREAD_CRASH_ON_CLICK", "");
            } else if (switchName.equalsIgnoreCase("GSAFE_SWITCH")) {
                runOnUiThreadFeature("THREAD_GSAFE_ON_CLICK", "");
            } else if (switchName.equalsIgnoreCase("BUDDY_SWITCH")) {
                runOnUiThreadFeature("THREAD_BUDDY_ON_CLICK", "");
            }
        }
        updateButtonClickData(clickID, clickName);
        saveConfigurationModePreference(switchName, switchFunction);
    }

    /**
     * Overrides the superclass hook with a GaiaHandler bound to this activity; a new handler is
     * created on each call, each holding the activity only weakly.
     */
    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(this);
    }

    /**
     * Routes a device packet by its command code. Most cases run checkStatus, log the result
     * through packetBooleanMessage and pass successful packets to a receivePacket method that
     * recolours one switch. One case answers the battery request made by a voice command, and
     * three carry device-triggered events: a crash trigger, a voice command trigger and crash
     * coordinates.
     */
    private void handlePacket(GaiaPacket packet) {
        switch (packet.getCommand()) {
            // This case skips the outer status check and log; receivePacketBassBoostSetting
            // performs its own checkStatus.
            case 661:
                receivePacketBassBoostSetting(packet);
                break;
            // The same code is sent by sendGaiaPacket(770) in the battery voice command step;
            // updateDisplayBattery speaks the level only while isBatteryCommandCall is set.
            case 770: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isSuccess);
                if (isSuccess) {
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }
                break;
            }
            case 20496: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetHubDeviceNameResponse", isSuccess);
                if (isSuccess) {
                    receivePacketDeviceName(packet);
                }
                break;
            }
            case 20497: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetHubVoiceAnswerResponse", isSuccess);
                if (isSuccess) {
                    receivePacketVoiceAnswerSetting(packet);
                }
                break;
            }
            case 20502: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetHubAutoLoudnessResponse", isSuccess);
                if (isSuccess) {
                    receivePacketAutoVolumeSetting(packet);
                }
                break;
            }
            case 20503: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isSuccess);
                if (isSuccess) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            }
            case 20504: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetRiderPassengerResponse", isSuccess);
                if (isSuccess) {
                    receivePacketEchoCancelSetting(packet);
                }
                break;
            }
            case 20507: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetEqualizerResponse", isSuccess);
                if (isSuccess) {
                    receivePacketEqualizerSetting(packet);
                }
                break;
            }
            case 20510: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetMusicOverlayResponse", isSuccess);
                if (isSuccess) {
                    receivePacketMusicOverlaySetting(packet);
                }
                break;
            }
            // The trigger is acted on only when the personal name, phone and email are all
            // non-empty, whatever the status; otherwise a model-dependent registration toast
            // appears and the device's crash trigger is cleared. With contacts present and a good
            // status, the value of Gaia.COMMAND_INPUT chooses between the SOS path and the crash
            // countdown path.
            case 20512: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isSuccess);
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {
                    if (isSuccess) {
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            }
            // A voice command trigger from the device starts the capture sequence through
            // receivePacketVoiceCommandTrigger.
            case 20513: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isSuccess);
                if (isSuccess) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            }
            case 20514: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashSensorResponse", isSuccess);
                if (isSuccess) {
                    receivePacketCrashSensorSetting(packet);
                }
                break;
            }
            case 20516: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommandResponse", isSuccess);
                if (isSuccess) {
                    receivePacketVoiceCommandSetting(packet);
                }
                break;
            }
            case 20518: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoicePromptResponse", isSuccess);
                if (isSuccess) {
                    receivePacketVoicePromptSetting(packet);
                }
                break;
            }
            case 20520: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetGestureSensorResponsensorResponse", isSuccess);
                if (isSuccess) {
                    receivePacketGestureSensorSetting(packet);
                }
                break;
            }
            case 20524: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetMuteMicrophoneResponse", isSuccess);
                if (isSuccess) {
                    receivePacketMuteMicrophoneSetting(packet);
                }
                break;
            }
            case 20528: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isSuccess);
                if (isSuccess) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            }
            case 20542: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetMotionSensorResponse", isSuccess);
                if (isSuccess) {
                    receivePacketMotionSensorSetting(packet);
                }
                break;
            }
            case 20545: {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetAPRO3", isSuccess);
                if (isSuccess) {
                    receiveApro3FirmwareVersion(packet);
                }
                break;
            }

            // Unhandled codes are dropped; in debug builds their id and payload are logged.
            default: {

                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
            }
        }
    }

    /**
     * Writes the bytes from index 1 on as two hex digits each, then takes the first two bytes
     * swapped as the version and the rest as the language code. For bytes 0x41, 0x02, 0x03 the
     * string is 410203, currentVersion becomes 02.41 and defaultLanguageSelect 03. With fewer than
     * two bytes after the first, substring(2, 4) throws StringIndexOutOfBoundsException.
     */
    private void receiveApro3FirmwareVersion(GaiaPacket packet) {
        Formatter formatterVersion = new Formatter();
        for (int i = 1; i < packet.getPayload().length; i++) {
            formatterVersion.format("%02x", packet.getByte(i));
        }
        String fwVersion = formatterVersion.toString();

        currentVersion = fwVersion.substring(2, 4) + "." + fwVersion.substring(0, 2);
        defaultLanguageSelect = fwVersion.substring(4);
    }

    /**
     * Only SENDING_FAILED reaches the user: a positive command number is placed between the two
     * alert strings, otherwise a generic failure text is shown. Other error types are ignored.
     */
    private void handleError(GaiaError error) {
        switch (error.getType()) {
            case SENDING_FAILED:
                String errorMessage;
                if (error.getCommand() > 0) {
                    errorMessage = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    errorMessage = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, errorMessage + ": " + error.getStringException());
                }
                setupToast(errorMessage);
                break;
            default:
                break;
        }
    }

    /**
     * A true value starts the inherited SOS handling; false or a failed status does nothing.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                onRealUnitSOSTrigger();
            }
        }
    }

    /**
     * A true trigger marks the command as coming from this screen, stops speech, clears the
     * command input and then requests permission or starts capture. isActivityCommand must be set
     * first, because voiceCommandStart starts capture only when it is true.
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** CONFIGURE ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    /**
     * True starts the countdown path through offlineSearch. False or a failed status lifts an
     * alert that is already running; crashRecognizedSuccess only logs when none is.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** CONFIGURE ACTIVITY");
                resetGaiaCommandInput();
                offlineSearch();
            } else {
                resetGaiaCommandInput();
                crashRecognizedSuccess(crashDialog);
            }
        } else {
            resetGaiaCommandInput();
            crashRecognizedSuccess(crashDialog);
        }
    }

    /**
     * Checks only the personal contact before starting the countdown.
     */
    private void offlineSearch() {
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /**
     * Rebuilds the name one character per byte: each byte from index 1 on is written as two hex
     * digits and parsed back, so bytes 0x41 0x42 give 4142 and then AB. The result replaces the
     * devName value that activityIntent forwards.
     */
    private void receivePacketDeviceName(GaiaPacket packet) {

        Formatter formatter = new Formatter();
        for (int i = 1; i < packet.getPayload().length; i++) {
            formatter.format("%02x", packet.getByte(i));
        }
        String sensorValue = formatter.toString();
        StringBuilder output = new StringBuilder();
        for (int k = 0; k < sensorValue.length(); k += 2) {
            String str = sensorValue.substring(k, k + 2);
            output.append((char) Integer.parseInt(str, 16));
        }
        mainDeviceName = String.valueOf(output);
    }

    /**
     * A good status colours the pair from the reported value; a failed status greys the row and
     * stores the switch as disable. Most single-switch receivers below follow this pattern.
     */
    private void receivePacketMuteMicrophoneSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_muteMicrophoneOff, b_muteMicrophoneOn, "MUTE_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_muteMicrophoneOff, b_muteMicrophoneOn, "MUTE_SWITCH", "disable");
            }
        } else {
            muteMicrophoneFeatureDisable();
        }
    }

    /**
     * On enable, checkGpsStatus also runs; on disable, the crash-off dialog preference is saved,
     * as when the user turns crash off.
     */
    private void receivePacketCrashSensorSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_crashOff, b_crashOn, "CRASH_SWITCH", "enable");
                checkGpsStatus();
            } else {
                setButtonConfigurationOff(b_crashOff, b_crashOn, "CRASH_SWITCH", "disable");
                saveCrashOffDialogAlertPreference();
            }
        } else {
            crashFeatureDisable();
        }
    }

    /**
     * Same pattern for gsafe; an off reply also saves the gsafe-off dialog preference.
     */
    private void receivePacketTrackListSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_gsafeOff, b_gsafeOn, "GSAFE_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_gsafeOff, b_gsafeOn, "GSAFE_SWITCH", "disable");
                saveGsafeOffDialogAlertPreference();
            }
        } else {
            gsafeFeatureDisable();
        }
    }

    /**
     * Same pattern for buddy tracking; an off reply also saves the buddy-off dialog preference.
     */
    private void receivePacketBuddyListSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_buddyOff, b_buddyOn, "BUDDY_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_buddyOff, b_buddyOn, "BUDDY_SWITCH", "disable");
                saveBuddyOffDialogAlertPreference();
            }
        } else {
            buddyFeatureDisable();
        }
    }

    private void receivePacketGestureSensorSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_gestureOff, b_gestureOn, "GESTURE_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_gestureOff, b_gestureOn, "GESTURE_SWITCH", "disable");
            }
        } else {
            gestureFeatureDisable();
        }
    }

    /**
     * Logs the reported flag before recolouring; this also handles the reply to the get request
     * sent right after enabling.
     */
    private void receivePacketEqualizerSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean isEnabled = packet.getBoolean();
            Util.loggingInfo(TAG, "Received Equalizer packet with a " + isEnabled + " status.");
            if (isEnabled) {
                setButtonConfigurationOn(b_equalizerOff, b_equalizerOn, "EQUALIZER_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_equalizerOff, b_equalizerOn, "EQUALIZER_SWITCH", "disable");
            }
        } else {
            equalizerFeatureDisable();
        }
    }

    private void receivePacketVoicePromptSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_voicePromptOff, b_voicePromptOn, "PROMPT_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_voicePromptOff, b_voicePromptOn, "PROMPT_SWITCH", "disable");
            }
        } else {
            voicePromptFeatureDisable();
        }
    }

    /**
     * One reply drives both the HDX and the standard voice command pairs. An off value resets them
     * only when phoneDeviceManufacturerCheck is false, and a failed status leaves both pairs as
     * they are rather than greying them.
     */
    private void receivePacketVoiceCommandSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_voiceCommandHDXOff, b_voiceCommandHDXOn, "COMMAND_SWITCH", "enable");
                setButtonConfigurationOn(b_voiceCommandOff, b_voiceCommandOn, "COMMAND_SWITCH", "enable");
            } else {
                if (!phoneDeviceManufacturerCheck()) {
                    setButtonConfigurationOff(b_voiceCommandHDXOff, b_voiceCommandHDXOn, "COMMAND_SWITCH", "disable");
                    setButtonConfigurationOff(b_voiceCommandOff, b_voiceCommandOn, "COMMAND_SWITCH", "disable");
                }
            }
        }
    }

    private void receivePacketAutoVolumeSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_autoVolumeOff, b_autoVolumeOn, "VOLUME_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_autoVolumeOff, b_autoVolumeOn, "VOLUME_SWITCH", "disable");
            }
        } else {
            autoVolumeFeatureDisable();
        }
    }

    /**
     * Besides the switch, this reply dismisses the loading dialog again; the isShowing guard makes
     * that harmless when it is already gone.
     */
    private void receivePacketVoiceAnswerSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_voiceAnswerOff, b_voiceAnswerOn, "ANSWER_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_voiceAnswerOff, b_voiceAnswerOn, "ANSWER_SWITCH", "disable");
            }
        } else {
            voiceAnswerFeatureDisable();
        }
        configureInfoDialogDismiss();
    }

    /**
     * An off value on a Bluetooth 5 model greys the whole row instead of just selecting Off.
     */
    private void receivePacketBassBoostSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_bassBoostOff, b_bassBoostOn, "BASS_SWITCH", "enable");
            } else {
                if (bluetoothVersion5Check(deviceConnectModelName)) {
                    bassBoostFeatureDisable();
                } else {
                    setButtonConfigurationOff(b_bassBoostOff, b_bassBoostOn, "BASS_SWITCH", "disable");
                }
            }
        } else {
            bassBoostFeatureDisable();
        }
    }

    private void receivePacketEchoCancelSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_echoCancellerOff, b_echoCancellerOn, "ECHO_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_echoCancellerOff, b_echoCancellerOn, "ECHO_SWITCH", "disable");
            }
        } else {
            echoCancelFeatureDisable();
        }
    }

    /**
     * An off value for the one model named here greys the row; other models just select Off.
     */
    private void receivePacketMusicOverlaySetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_musicOverlayOff, b_musicOverlayOn, "OVERLAY_SWITCH", "enable");
            } else {
                if (deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
                    musicOverlayFeatureDisable();
                } else {
                    setButtonConfigurationOff(b_musicOverlayOff, b_musicOverlayOn, "OVERLAY_SWITCH", "disable");
                }
            }
        } else {
            musicOverlayFeatureDisable();
        }
    }

    private void receivePacketMotionSensorSetting(GaiaPacket packet) {
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                setButtonConfigurationOn(b_motionSensorOff, b_motionSensorOn, "MOTION_SWITCH", "enable");
            } else {
                setButtonConfigurationOff(b_motionSensorOff, b_motionSensorOn, "MOTION_SWITCH", "disable");
            }
        } else {
            motionSensorFeatureDisable();
        }
    }

    /**
     * Speaks the level only for a request made by the battery voice command, then clears the flag
     * so later battery packets stay silent. Util.batteryLevelPercentageNew converts the raw level
     * for the spoken text.
     */
    private void updateDisplayBattery(int batteryLevel) {
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(batteryLevel) + "%");
            isBatteryCommandCall = false;
        }
    }

    /**
     * Creates audioManager before any audio helper runs, calls ttsDataCheck, whose result is
     * handled in onActivityResult, and posts an SCO stop with no delay; a delay of 0 unregisters
     * no receiver.
     */
    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    /**
     * Builds the crash dialog once from its own layout. setCancelable(false) keeps the back key
     * from closing it; crashRecognizedSuccess or the five second step after the countdown
     * dismisses it.
     */
    private void setupCrashDefaultSetting() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    /**
     * With all three personal fields non-empty the countdown starts on the UI thread; otherwise
     * the registration toast shows and the device trigger is cleared, matching the check in
     * handlePacket.
     */
    private void searchPreferenceContact(String personalName, String personalPhone, String personalEmail) {
        if (!personalName.isEmpty() && !personalPhone.isEmpty() && !personalEmail.isEmpty()) {
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        } else {
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        }
    }

    /**
     * Fills the dialog texts and, unless an alert is already running, shows it and starts a 30
     * second timer ticking each second. isCrashCanceled is true while it runs and blocks a second
     * start; isCanceled, set by crashRecognizedSuccess, stops the ticks and makes onFinish return
     * early.
     */
    @SuppressWarnings("deprecation")
    private void crashAlertCountDown(View dialoglayout, final AlertDialog dialog) {
        TextView tv_alertTitle = (TextView) dialoglayout.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = (TextView) dialoglayout.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        Button b_alertYes = (Button) dialoglayout.findViewById(R.id.button_alertYes);
        b_alertYes.setTypeface(Walkway_Expand_Black);
        b_alertYes.setTextSize(20);
        b_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));
        // The cancel button lifts the alert through crashRecognizedSuccess with this same dialog.
        b_alertYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crashRecognizedSuccess(dialog);
            }
        });

        if (!isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                // The previous timer is cancelled first so two countdowns do not update the same
                // text.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                crashCountDownTimer = new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        if (isCanceled) {
                            cancel();
                        } else {
                            // Integer division truncates, so a tick at 21400 ms counts as 21 and
                            // triggers the first spoken reminder; reminders follow at 14 and 7.
                            timeRemaining = millisUntilFinished / 1000;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            if (timeRemaining == 21) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 14) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 7) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    // When not cancelled, sends the emergency message to the three stored phones,
                    // reports the crash, asks the device to call the main phone and speaks the
                    // success text. Five seconds later onStopCrashBluetoothScoTimer stops SCO,
                    // closes the dialog, clears the device trigger and sends the line graph data.
                    public void onFinish() {
                        if (isCanceled) {
                            return;
                        }
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();
            } catch (Exception e) {
                // An exception while showing the dialog or starting the timer resets both flags,
                // so a later trigger can start a new alert.
                isCrashCanceled = false;
                isCrashCommand = false;
                Util.getErrorMessageData(e.getMessage());
            }
        } else {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        }
    }

    /**
     * From Lollipop up it starts SCO and registers crashReceiver; older versions only run
     * supportVersionChecking. The matching unregister is onStopBluetoothScoTimer(3000).
     */
    private void onStartCrashBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    /**
     * Registers voiceReceiver. It must be unregistered exactly once, which
     * onStopBluetoothScoTimer(5000) does at the 5 s step of voiceCommandStop, or ModelActivity's
     * onDestroy does if the screen closes first. Below Lollipop only
     * supportVersionChecking runs and nothing is registered.
     */
    private void onStartBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    /**
     * Capture starts only when RECORD_AUDIO is granted; otherwise the permission is requested and
     * this trigger starts nothing.
     */
    private void getSpeechInput() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /**
     * Guarded by isVoiceCanceled and isCommandServiceRunning, so a second trigger during a capture
     * is only logged. For a trigger from this screen it starts CommandService unless
     * phoneDeviceManufacturerCheck is true; during a crash alert it evaluates the command after 5
     * s, otherwise it starts SCO after 1.5 s, stops it and unregisters the receiver at 5 s, and
     * reads Gaia.COMMAND_VOICE at 8 s. Without isActivityCommand it stops the service and SCO at
     * once.
     */
    private void voiceCommandStart() {
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            if (isActivityCommand) {
                try {
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException clears isVoiceCanceled so a later trigger can start
                    // again.
                    isVoiceCanceled = false;
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + e.getMessage());
                }
            } else {
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    /**
     * Clears both flags so the next trigger can start; the stopService call mirrors the
     * conditional start in voiceCommandStart.
     */
    private void onStopCommandService() {
        if(!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * Stops SCO and returns the audio mode to normal; receivers are left to
     * onStopBluetoothScoTimer.
     */
    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Posts one delayed step on the main looper, and the delay also selects the step: 1500 starts
     * SCO, 5000 evaluates a crash cancel command, 5500 and 8000 evaluate a normal voice command.
     * Any other delay runs nothing when it fires.
     */
    private void onFeatureTimer(int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if (timer == 5000) {
                    onStopCommandService();
                    // A non-empty result that crashCommandRequest reports as SUCCESS lifts the
                    // alert; anything else is logged as a failed crash command and the countdown
                    // keeps running.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        // With no recognized text, crashCommandRequest receives the empty-command
                        // string and its result is ignored.
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (timer == 5500 || timer == 8000) {
                    // Stops SCO at once and stops the command service, then matches the recognized
                    // text; voiceCommandRequest is called again for each comparison.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Battery sets isBatteryCommandCall and sends 770, whose reply
                        // updateDisplayBattery speaks; redial, microphone, music and intercom each
                        // send their own value to the device; menu is only spoken; any other text
                        // speaks the failure prompt.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // no action for a call command
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))) {
                            gaiaLink.setVoiceCommandValue(3);
                            recognizedSuccess(getResources().getString(R.string.command_microphone));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_music))) {
                            gaiaLink.setVoiceCommandValue(4);
                            recognizedSuccess(getResources().getString(R.string.command_music));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_intercom))) {
                            gaiaLink.setVoiceCommandValue(5);
                            recognizedSuccess(getResources().getString(R.string.command_intercom));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_menu))) {
                            speak(getResources().getString(R.string.command_menu));
                        } else {
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }
                    } else {
                        voiceCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }
            }
        }, timer);
    }

    /**
     * Stops SCO after the delay, and the delay picks which receiver to unregister: 3000 for
     * crashReceiver, 5000 for voiceReceiver, any other value none. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so those two delays must
     * follow the matching registration.
     */
    private void onStopBluetoothScoTimer(int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                onStopBluetoothSco();
                if (timer == 3000) {
                    unregisterReceiver(crashReceiver);
                } else if (timer == 5000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }

    /**
     * Stops SCO after the delay; only with 5000 does it also dismiss the dialog, clear the
     * device's crash trigger and send the line graph data.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                onStopBluetoothSco();
                if (timer == 5000) {
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    /**
     * In crash mode only the 5 s evaluation step is scheduled; no SCO start is posted.
     */
    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    /**
     * Acts only while an alert is running, which isCrashCanceled marks: it closes the dialog,
     * clears the device trigger, sets isCanceled so the timer stops at its next tick and onFinish
     * returns early, resets the alert flags and speaks the lifted message.
     */
    private void crashRecognizedSuccess(AlertDialog dialog) {
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            dialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        } else {
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    /**
     * Schedules the 5 s SCO stop that unregisters voiceReceiver and the 8 s command evaluation;
     * the onFeatureTimer(1500) posted just before in voiceCommandStart registers the receiver
     * first.
     */
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String values) {
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    /**
     * Logs the unrecognized text and speaks the recognition failure prompt.
     */
    private void recognizedFailed(String values) {
        commandRecognizedFailed(TAG, "RESULT : " + values);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * Runs the action named by title on the UI thread and skips it once the activity is finishing,
     * so no dialog opens on a closing screen. Titles are matched ignoring case, an unknown title
     * does nothing, and message is used only for THREAD_CONFIG_MESSAGE.
     */
    private void runOnUiThreadFeature(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (title.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The crash network message uses a different string below firmware 131, so
                        // 1.30 gets the limited wording.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (title.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    } else if (title.equalsIgnoreCase("THREAD_CONFIG_MESSAGE")) {
                        simpleAlertDialogMessage(getResources().getString(R.string.util_info), message);
                    } else if (title.equalsIgnoreCase("THREAD_CRASH_ON_CLICK")) {
                        saveCrashOnDialogAlertPreference();
                    } else if (title.equalsIgnoreCase("THREAD_GSAFE_ON_CLICK")) {
                        saveGsafeOnDialogAlertPreference();
                    } else if (title.equalsIgnoreCase("THREAD_BUDDY_ON_CLICK")) {
                        saveBuddyOnDialogAlertPreference();
                    } else if (title.equalsIgnoreCase("THREAD_RESET_ALL_PAIRING")) {
                        // RESET_PAIRING is the key that onBooleanOptionYesListener checks before
                        // resetting.
                        customAlertDialog.booleanActionAlertDialogListener("RESET_PAIRING", getResources().getString(R.string.config_reset_pairing_info), getResources().getString(R.string.config_btn_reset_pairing_info),
                                getResources().getString(R.string.util_yes), getResources().getString(R.string.util_cancel));
                    }
                }
            }
        });
    }

    /**
     * Sends the personal and three emergency contacts to the profile API; the callback runs later.
     * A null body is ignored, a value of 1 is only logged, and any other value is logged and saves
     * the crash alert preference. A failed call only prints its stack trace.
     */
    private void searchContact(String personalName, String personalPhone, String personalEmail, String mainName, String mainPhone, String mainEmail, String secondName, String secondPhone, String secondEmail, String thirdName, String thirdPhone, String thirdEmail) {
        ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        Call<UserList> call = apiListener.searchData(personalName, personalPhone, personalEmail, mainName, mainPhone, mainEmail, secondName, secondPhone, secondEmail, thirdName, thirdPhone, thirdEmail);
        call.enqueue(new Callback<UserList>() {
            @Override
            public void onResponse(Call<UserList> call, Response<UserList> response) {
                if (response.body() == null) {
                    return;
                }
                String status = response.body().getValue();
                String message = response.body().getMessage();
                if (status.equals("1")) {
                    Util.loggingInfo(TAG, "USAFE REGISTRATION MESSAGE : " + message);
                } else {
                    Util.loggingInfo(TAG, "USAFE REGISTRATION MESSAGE : " + message);
                    saveCrashAlertPreference();
                }
            }

            @Override
            public void onFailure(Call<UserList> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Runs link messages on the main looper and holds the activity through a WeakReference, so
     * pending messages do not keep a destroyed screen reachable.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<ConfigureActivity> cActivity;

        public GaiaHandler(ConfigureActivity activity) {
            super(Looper.getMainLooper());
            cActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // activity is null once the screen has been collected. In the PACKET case the call
            // then throws NullPointerException, which is caught and logged along with any thrown
            // inside handlePacket; DISCONNECTED and ERROR check for null first.
            final ConfigureActivity activity = cActivity.get();
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case PACKET:
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch(NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;

                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }
                    break;

                // A disconnect shows a toast and sends the user to the connect screen.
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    if (activity == null) {
                        break;
                    }
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;

                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
                    break;

                // Stream messages are only logged in debug builds.
                case STREAM:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "STREAM");
                    }
                    break;

                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "OTHER MESSAGE: " + msg);
                    }
                    break;
            }
        }
    }

}
