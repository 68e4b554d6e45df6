/*
 * Hosts a layout with a texture view and image buttons, and reacts to packets from a device
 * connected over GaiaLink. Messages arrive through GaiaHandler on the main thread, and
 * handlePacket routes them. A battery reply is spoken, and a voice trigger starts a timed command
 * session. A crash trigger shows a 30-second countdown dialog that calls sendEmergencyMessage
 * unless the alert is lifted. Delayed steps are posted on timerHandler, so bluetooth SCO start,
 * SCO stop and command dispatch happen in a fixed delay order. The inherited flags
 * isCrashCanceled, isCanceled, isCrashCommand, isVoiceCanceled and isActivityCommand carry state
 * between packet handling, the timers and the dialog.
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.AutoFitTextureView;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.lang.ref.WeakReference;

/**
 * Registered as its own TextToSpeech init listener and button click listener, so onInit and
 * onClick receive those callbacks.
 */
public class VideoActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener {
    private static final String TAG = "VIDEO ACTIVITY";

    /**
     * Stays null until onActivityResult sees a passing voice-data check; speak and speakStop skip
     * it while it is null.
     */
    private TextToSpeech textToSpeech;

    private CustomAlertDialog customAlertDialog;

    /* crash dialog setup */
    private View dialoglayout;
    private AlertDialog.Builder crashAlert;
    /**
     * Created once in setupCrashDefaultSetting from dialoglayout. The countdown shows it, and
     * either crashRecognizedSuccess or the step after the emergency send dismisses it.
     */
    private AlertDialog crashDialog;

    /* crash sco setup */
    private AudioManager audioManager;
    /**
     * One filter for SCO audio state updates, shared by both receivers. It is built in
     * setupBroadcastReceiver, so any SCO start has to come after onCreate finishes.
     */
    private IntentFilter intentFilter;
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;

    /* delayed timer setup */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Held so onDestroy can cancel a countdown that is still running; it is replaced each time a
     * new crash alert starts.
     */
    private CountDownTimer crashCountDownTimer;

    /* layout setup */
    AutoFitTextureView autoFitTextureView_video;
    ImageButton ib_back, ib_recordVideo, ib_stopRecord, ib_share, ib_preview;
    TextView tv_title, tv_recordTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_video);

        // Order matters here. Views are found before listeners attach to them, and audioManager is
        // set in setupCommandDefaultSetting before the receivers built later can use it.
        // crashDialog must also exist before any crash packet reaches runOnUiThreadFeature.
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    /**
     * this code written: get ready default setting without layout
     */
    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
    }

    /**
     * this code written: device detection without layout
     */
    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * this code written: get ready default layout setting
     */
    private void setupLayout() {
        autoFitTextureView_video = findViewById(R.id.autoFitTextureView_video);
        ib_back = findViewById(R.id.imageButton_back);
        ib_recordVideo = findViewById(R.id.imageButton_recordVideo);
        ib_stopRecord = findViewById(R.id.imageButton_stopRecord);
        ib_share = findViewById(R.id.imageButton_share);
        ib_preview = findViewById(R.id.imageButton_preview);
        tv_title = findViewById(R.id.textView_title);
        tv_recordTimer = findViewById(R.id.textView_recordTimer);
    }

    /**
     * this code written: get ready listener for this activity
     */
    private void setupListener() {
        // All five buttons share this activity's onClick.
        ib_back.setOnClickListener(this);
        ib_recordVideo.setOnClickListener(this);
        ib_stopRecord.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        ib_preview.setOnClickListener(this);

    }

    /**
     * this code written: get ready default broadcast receiver setting for bluetooth manager
     */
    private void setupBroadcastReceiver() {
        // Both receivers act the same way: once the broadcast reports SCO connected, they turn SCO
        // on and keep the mode normal. Any other state, or a missing extra (read as -1), is
        // ignored.
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }

            }
        };
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MY_DATA_CHECK_CODE comes from the base class; other request codes only reach super.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // success, create the TTS instance
                textToSpeech = new TextToSpeech(this, this);
            } else {
                // missing data, install it
                ttsDataInstall();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed steps are cleared first, so none of them runs after teardown begins,
        // such as unregistering a receiver or dismissing the dialog.
        timerHandler.removeCallbacksAndMessages(null);
        if (crashCountDownTimer != null) {
            crashCountDownTimer.cancel();
        }
        // Stopping the service and SCO before the TTS shutdown returns the audio mode to normal as
        // the screen goes away.
        onStopCommandService();
        onStopBluetoothSco();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String text) {
        if (textToSpeech != null) {
            // QUEUE_FLUSH drops anything still being spoken, so each prompt replaces the last one.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop() {
        // Clearing the shared recognized-text slot means a later timed check sees an empty command
        // unless new text is stored first.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen rechecks the link. When connected, it reloads crash and
        // command preferences and the model, then asks for the device address; otherwise it
        // records the disconnect and opens the connect screen.
        if (gaiaLink.isConnected()) {
            saveConnectionPreference("connect");
            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();
            getInformation();
        } else {
            saveConnectionPreference("disconnect");
            startConnectActivity();
        }
    }

    private void getInformation() {
        // The reply comes back as a packet, which handlePacket routes to receiveDeviceBTAddress
        // under the case labelled device bluetooth address.
        gaiaLink.getBTAddress();
    }

    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        // Supplies the handler the base class uses for GaiaLink messages; each call returns a new
        // instance.
        return new GaiaHandler(this);
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the activity
     * reachable; get() returns null once it has been collected.
     */
    private static class GaiaHandler extends Handler {
        final WeakReference<VideoActivity> mActivity;

        public GaiaHandler(final VideoActivity service) {
            // Bound to the main looper, so handlePacket and handleError run on the UI thread.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(final Message msg) {
            final VideoActivity activity = mActivity.get();
            // msg.what is mapped to a GaiaLink.Message constant, and the switch picks its case.
            final GaiaLink.Message message = GaiaLink.Message.valueOf(msg.what);

            switch (message) {
                case PACKET:
                    // Any NullPointerException here, including one from a collected activity, is
                    // caught and passed to Util.getErrorMessageData.
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message.toString());
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message.toString());
                    }
                    // DISCONNECTED and ERROR skip their work once the activity is gone.
                    if (activity == null) {
                        break;
                    }
                    // Shows the disconnected toast and sends the user back to the connect screen.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message.toString());
                    }
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
                    break;
                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
                    break;
            }
        }
    }

    /**
     * Every routed case first runs checkStatus and logs the outcome through packetBooleanMessage.
     * Commands not listed are only logged, with the id formatted by getIntToHexadecimal, and only
     * when GAIA_DEBUG is set.
     */
    private void handlePacket(final GaiaPacket packet) {
        boolean isPacketSuccess;
        switch (packet.getCommand()) {
            case 0x0302: // current battery level
                isPacketSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isPacketSuccess);
                if (isPacketSuccess) {
                    // updateDisplayBattery speaks the level only when a voice battery command has
                    // set isBatteryCommandCall.
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }
                break;
            case 0x5017: // device bluetooth address
                isPacketSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isPacketSuccess);
                if (isPacketSuccess) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            case 0x5030: // crash command coordinate
                isPacketSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isPacketSuccess);
                if (isPacketSuccess) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 0x5020: // crash command
                isPacketSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isPacketSuccess);
                // This check runs even when the status failed. If the name, phone or email is
                // empty, a toast asks the user to register, with different wording for the two
                // named models, and the device's crash trigger is reset through
                // setCrashCommandTriger(false).
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    if (isPacketSuccess) {
                        // COMMAND_INPUT equal to 0x5020_03 (in any case) takes the SOS route; any
                        // other value takes the crash countdown route.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;
            case 0x5021: // voice command
                isPacketSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isPacketSuccess);
                if (isPacketSuccess) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) +
                            " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    /**
     * Only SENDING_FAILED produces feedback. For command 770 the message is alert_send_command +
     * "770" + alert_send_failed, while a command of 0 or below gets the generic failure text.
     */
    private void handleError(final GaiaError error) {
        switch (error.getType()) {
            case SENDING_FAILED:
                int command = error.getCommand();
                String message;
                if (command > 0) {
                    message = getResources().getString(R.string.alert_send_command) + command + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, message + ": " + error.getStringException());
                }
                setupToast(message);
                break;
            default:
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(final GaiaPacket packet) {
        // The status is checked again here; only a successful packet whose boolean is true fires
        // onRealUnitSOSTrigger, and anything else does nothing.
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketVoiceCommandTrigger(final GaiaPacket packet) {
        if (checkStatus(packet)) {
            // A true trigger marks the command as coming from this screen, silences speech and
            // resets the input. It then checks the microphone permission before starting a
            // session.
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** VIDEO ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    private void receivePacketCrashCommandTrigger(final GaiaPacket packet) {
        // True starts the countdown path. False, or a failed status, lifts any alert already
        // showing through crashRecognizedSuccess, which only logs when no alert is up.
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** VIDEO ACTIVITY");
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

    private void offlineSearch() {
        // Passes the registration fields already checked in handlePacket; searchPreferenceContact
        // checks them once more.
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    private void updateDisplayBattery(int value) {
        // Speech only follows a request made by the battery voice command. The flag is cleared
        // after one announcement, so battery packets that arrive without a request stay silent.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(value) + "%");
            isBatteryCommandCall = false;
        }
    }

    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        // The zero-delay post stops SCO and resets the mode once the main queue runs. It touches
        // no receiver, since only the 3000 and 5000 delays unregister one.
        onStopBluetoothScoTimer(0);
    }

    private void setupCrashDefaultSetting() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once and reused: every countdown looks up its title, text and button in this
        // same view.
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null, false);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // Non-cancelable, so the back key does not close the alert. Only crashRecognizedSuccess or
        // the post-send step dismisses it.
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String name, String mainPhone, String emailAddress) {
        if (!name.isEmpty() && !mainPhone.isEmpty() && !emailAddress.isEmpty()) {
            // The countdown dialog is built on the UI thread, so the start is passed through
            // runOnUiThreadFeature.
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
     * this code written: crash alert dialog
     */
    private void crashAlertCountDown(View v, final AlertDialog alertDialog) {

        TextView tv_Title = v.findViewById(R.id.textView_alertTitle);
        tv_Title.setTypeface(Walkway_Expand_Black);
        tv_Title.setTextSize(24);
        tv_Title.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = v.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        Button btn_ok = v.findViewById(R.id.button_alertYes);
        btn_ok.setTypeface(Walkway_Expand_Black);
        btn_ok.setTextSize(20);
        btn_ok.setText(getResources().getString(R.string.crash_alert_cancel));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crashRecognizedSuccess(alertDialog);
            }
        });

        // isCrashCanceled is true while an alert is up, so a repeated trigger only logs and
        // neither restarts the countdown nor shows the dialog again.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");

            try {
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // isCrashCanceled marks the alert as up. isCanceled is cleared so an earlier lift
                // cannot stop this countdown, and isCrashCommand sends the next voice session to
                // crash handling in voiceCommandStart.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                // Runs 30 seconds with 1-second ticks.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Set by crashRecognizedSuccess. cancel() stops the timer on its next
                        // tick, and onFinish also checks it.
                        if (isCanceled) {
                            cancel();
                        } else {
                            // Uses integer division, so 21999 ms left gives 21. The prompt is
                            // therefore spoken when the shown value is 21, 14 and 7.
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

                    public void onFinish() {
                        if (isCanceled) {
                            return;
                        }
                        // Reached only when the alert was not lifted. The flags are reset so a new
                        // trigger can start a fresh alert, messages go to the three stored
                        // numbers, and the main number is handed to the device through
                        // setVoiceCommandCall.
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // Five seconds later, SCO is stopped, the dialog is dismissed, the crash
                        // trigger is reset and sendLineGraphData is called.
                        onStopCrashBluetoothScoTimer(alertDialog, 5000);
                    }
                }.start();
            } catch (Exception e) {
                // Any exception while showing the dialog or starting the timer is logged here.
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        // Below API 21, SCO is not started and supportVersionChecking runs instead.
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            // The receiver is registered after startBluetoothSco; it turns SCO on once the state
            // broadcast reports connected.
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            // voiceReceiver registered here is the one the 5000 step of onStopBluetoothScoTimer
            // unregisters.
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput() {
        // Holds the permission check result, not a request code. Without RECORD_AUDIO, the
        // permission is requested instead of starting a session.
        int RECORD_AUDIO_CODE = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (RECORD_AUDIO_CODE != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {
        // isVoiceCanceled and a running CommandService both block a new session, so repeated
        // triggers while one is active only log.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            // isActivityCommand is set by the packet triggers; without it, the session is torn
            // down at once and SCO is stopped.
            if (isActivityCommand) {
                try {
                    // When phoneDeviceManufacturerCheck returns true, CommandService is not
                    // started, and onStopCommandService likewise skips stopping it.
                    if (!phoneDeviceManufacturerCheck()){
                        Intent myService = new Intent(this, CommandService.class);
                        startService(myService);
                    }
                    // During a crash alert, the session goes to crashCommandStop, which checks the
                    // result at 5 s. Otherwise SCO starts at 1.5 s, stops with voiceReceiver
                    // unregistered at 5 s, and the command is dispatched at 8 s.
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException ex) {
                    // Clearing the guard lets the next trigger try again.
                    isVoiceCanceled = false;
                    ex.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + ex.getMessage());
                } catch (ActivityNotFoundException a) {
                    a.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + a.getMessage());
                }
            } else {
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()){
            Intent myService = new Intent(this, CommandService.class);
            stopService(myService);
        }
        // Resetting both flags reopens voiceCommandStart for the next trigger.
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * value is both the delay in milliseconds and the selector for the step. 1500 starts SCO, 5000
     * checks for a crash cancel command, and 5500 or 8000 dispatch a voice command; any other
     * value posts a step that does nothing.
     */
    private void onFeatureTimer(int value) {
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (value == 1500) onStartBluetoothSco();
                else if (value == 5000) {
                    onStopCommandService();
                    // Gaia.COMMAND_VOICE holds the recognized text. It was cleared when the
                    // session started, so an empty string means nothing has been stored by now.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // crashCommandRequest returning SUCCESS (in any case) lifts the alert. Any
                        // other result goes to crashRecognizedFailed, and the countdown keeps
                        // running.
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        // With nothing heard, the empty-command string is still passed to
                        // crashCommandRequest, and its result is not used.
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (value == 5500 || value == 8000) {
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Each branch compares voiceCommandRequest's result with a command string
                        // resource, ignoring case, in order; the first match wins.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            // Requests the battery level. The reply arrives as a packet and is
                            // spoken by updateDisplayBattery because the flag is now set.
                            sendGaiaPacket(0x0302);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            // The numbers 2 to 5 passed to setVoiceCommandValue pair with the
                            // redial, microphone, music and intercom commands in turn.
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {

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
                            // An unmatched command is logged and a failure prompt is spoken.
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }
                    } else {
                        voiceCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }
            }
        }, value);
    }

    /**
     * SCO is stopped for any delay, but a receiver is unregistered only for 3000 (crash) or 5000
     * (voice). The unregister must therefore follow its matching register, as in the voice
     * sequence, where registration happens at 1.5 s.
     */
    private void onStopBluetoothScoTimer(int value) {
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (value == 3000) unregisterReceiver(crashReceiver);
                else if (value == 5000) unregisterReceiver(voiceReceiver);
            }
        }, value);
    }

    private void onStopCrashBluetoothScoTimer(AlertDialog alertDialog, int value) {
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                // Only 5000, the delay used after the emergency send, also closes the alert and
                // resets the device's crash trigger.
                if (value == 5000) {
                    alertDialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, value);
    }

    private void crashCommandStop() {
        // Only the 5000 crash check is queued here; no SCO start or receiver step is posted on
        // this path.
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(AlertDialog alertDialog) {
        // Acts only while an alert is up; with no alert showing, a call has no effect beyond a log
        // line.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            alertDialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            // The running CountDownTimer reads this on its next tick or in onFinish and sends
            // nothing.
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            // Stops current speech and clears the recognized text before announcing the lift.
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        } else {
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    private void voiceCommandStop() {
        // Both steps are posted together: SCO stops at 5 s, and dispatch runs 3 s later at 8 s.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String result) {
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    private void recognizedFailed(String result) {
        commandRecognizedFailed(TAG, "RESULT : " + result);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private void setupProjectImage() {

    }

    private void setupTypeFace() {

    }

    private void runOnUiThreadFeature(final String status, final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped while the activity is finishing, so no dialog is shown on a closing
                // screen.
                if (!isFinishing()) {
                    if (status.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The dots are removed before parsing, so 1.3.1 becomes 131 and picks the
                        // config_crash wording, while 1.3.0 becomes 130 and picks the
                        // config_crash_limit wording.
                        int version = Integer.parseInt(getFirmwareVersionPreference().replace(".", ""));
                        if (version >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (status.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        // Uses the layout and dialog built in setupCrashDefaultSetting.
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }
}
