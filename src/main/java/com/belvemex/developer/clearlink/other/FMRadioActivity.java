/*
 * Runs a screen that reacts to packets from a connected Gaia headset: crash, SOS, voice-command
 * and battery packets arrive through GaiaHandler, which passes them to handlePacket on the main
 * thread. A crash trigger, when the personal contact fields are all filled, shows a non-cancelable
 * dialog with a 30-second countdown that sends emergency messages when it runs out, unless the
 * cancel button, a spoken phrase or a packet lifts it first. A voice trigger starts CommandService
 * and Bluetooth SCO, and a later delayed post reads Gaia.COMMAND_VOICE and maps the text to a
 * device command or a spoken reply. Inherited boolean flags (isVoiceCanceled, isCrashCanceled,
 * isCanceled, isCrashCommand, isActivityCommand) carry state between these delayed steps.
 * featureHandler holds the delayed posts so onDestroy can drop them.
 */
package com.belvemex.developer.clearlink.other;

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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.lang.ref.WeakReference;

/**
 * Acts as its own TextToSpeech init listener, so onInit receives the status of the engine built in
 * onActivityResult.
 */
public class FMRadioActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    private static final String TAG = "FM RADIO ACTIVITY";

    private CustomAlertDialog customAlertDialog;

    // Composition GUI
    private Button  b_back;

    // BLUETOOTH
    private BroadcastReceiver crashReceiver;
    /**
     * The two receivers handle SCO the same way but are separate instances, so the crash path and
     * the voice path can each be registered and unregistered on their own.
     */
    private BroadcastReceiver voiceReceiver;
    /**
     * Single filter for SCO audio state updates, shared by both receivers.
     */
    private IntentFilter intentFilter;
    private AudioManager audioManager;

    // TEXT TO SPEECH
    private TextToSpeech textToSpeech;

    /**
     * Built once in setupCrashDefaultSetting and reused for every crash alert; it stays null until
     * onCreate reaches that step, which onDestroy checks.
     */
    private AlertDialog crashDialog;

    // Delayed feature and SCO posts, and the crash countdown, kept so they can be released
    private final Handler featureHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the latest countdown, assigned when an alert first shows, so onDestroy can cancel it.
     */
    private CountDownTimer crashCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_fm_radio);
        defaultSetting();
        // Order matters: setupLayout fills b_back before setupProjectImage uses it, and
        // setupCommandDefaultSetting assigns audioManager, which the receivers and the posted SCO
        // stop rely on.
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

    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
    }

    private void simpleDeviceChecking() {
        // Connection and configuration preferences are loaded first so deviceConnectModelName is
        // filled before the model check reads it.
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if(motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    private void setupTypeFace() {}

    private void setupLayout() {
        b_back = (Button) findViewById(R.id.button_back);
    }

    private void setupProjectImage() {
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    private void setupListener() {}

    //*****SCO CONNECTION*****//
    // BROADCAST RECEIVER
    private void setupBroadcastReceiver() {
        // CRASH
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields -1, which matches no SCO state, so only a real connected
                // update routes audio to the SCO link and resets the mode.
                int s = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if(s == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // VOICE
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int s = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if(s == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // Built here and used by both start methods when registering either receiver.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }
    //*****SCO CONNECTION*****//

    // TEXT TO SPEECH
    @Override
    public void onInit(int status) {
        // Passes the status and the engine to the inherited status handler.
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the voice-data check result is handled here; other request codes stop at the
        // superclass.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // data exists, so we instantiate the TTS engine
                textToSpeech = new TextToSpeech(this, this);
            } else {
                // data is missing, so we start the TTS installation process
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

    @Override
    protected void onDestroy() {
        // Pending posts and the countdown are released and SCO is dropped (ModelActivity releases
        // the receivers), and the engine is stopped and shut down before super.onDestroy so they
        // are released with the activity.
        featureHandler.removeCallbacksAndMessages(null);
        if (crashCountDownTimer != null) {
            crashCountDownTimer.cancel();
        }
        if (crashDialog != null && crashDialog.isShowing()) {
            crashDialog.dismiss();
        }
        // A set isVoiceCanceled means a voice command is mid-flight, so the command service is
        // stopped and the command flags are cleared.
        if (isVoiceCanceled) {
            onStopCommandService();
        }
        // audioManager is assigned during onCreate; the null check covers a destroy before that
        // point.
        if (audioManager != null) {
            onStopBluetoothSco();
        }
        if(textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String message) {
        // The engine is only created once the voice data check has passed
        if (textToSpeech != null) {
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop() {
        // Clearing Gaia.COMMAND_VOICE discards any stored voice text, so a later read in
        // onFeatureTimer sees an empty string unless new text arrives.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    // VIEW
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen re-reads the crash and command preferences while connected, so
        // values changed while paused are picked up; without a link the screen hands off to the
        // connect activity.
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
        gaiaLink.getBTAddress();
    }

    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed(); finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(this);
    }

    private void handlePacket(GaiaPacket packet) {
        // Each branch checks and logs the packet status first, and only a good status reaches its
        // receive step; unknown commands are only logged, and only when GAIA_DEBUG is on.
        switch (packet.getCommand()) {
            case 20512:
                boolean crashCommandStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", crashCommandStatus);
                if (crashCommandStatus) {
                    // Gaia.COMMAND_INPUT, a shared static, picks SOS handling when it equals that
                    // input string (case ignored) and normal crash handling for anything else.
                    if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) { // SOS COMMAND
                        receivePacketCrashSOSTrigger(packet);
                    } else { // NORMAL COMMAND
                        receivePacketCrashCommandTrigger(packet);
                    }
                }
                break;
            case 20528:
                boolean crashCommandCoordinateStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", crashCommandCoordinateStatus);
                if (crashCommandCoordinateStatus) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20513:
                boolean voiceCommandStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", voiceCommandStatus);
                if (voiceCommandStatus) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 770:
                boolean batteryLevelStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", batteryLevelStatus);
                if (batteryLevelStatus) {
                    int currentLevel = receivePacketGetCurrentBatteryLevel(packet);
                    // The level is spoken only when the battery voice command asked for it.
                    updateDisplayBattery(currentLevel);
                }
                break;
            case 20503:
                boolean bluetoothAddressStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", bluetoothAddressStatus);
                if (bluetoothAddressStatus) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    private void handleError(GaiaError mGaiaError) {
        String errorMessage;
        switch (mGaiaError.getType()) {
            case SENDING_FAILED:
                // With a positive command number the text is alert_send_command, then the number,
                // then alert_send_failed; for example command 5 gives that prefix, 5, then the
                // suffix, while zero or a negative number uses the generic text.
                errorMessage = (mGaiaError.getCommand() > 0) ? getResources().getString(R.string.alert_send_command) + mGaiaError.getCommand() + getResources().getString(R.string.alert_send_failed) : getResources().getString(R.string.alert_send_command_failed);
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, errorMessage + ": " + mGaiaError.getStringException());
                }
                setupToast(errorMessage);
                break;
            // Other error types produce no message.
            default:
                break;
        }
    }

    // VOICE COMMAND
    private void receivePacketCrashSOSTrigger(GaiaPacket mGaiaPacket) {
        // Only a good status together with a true boolean payload starts the SOS action; a false
        // payload does nothing.
        boolean triggerStatus = checkStatus(mGaiaPacket);
        if (triggerStatus) {
            boolean status = mGaiaPacket.getBoolean();
            if (status) {
                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket mGaiaPacket) {
        boolean triggerStatus = checkStatus(mGaiaPacket);
        if (triggerStatus) {
            boolean status = mGaiaPacket.getBoolean();
            if (status) {
                // isActivityCommand must be true before voiceCommandStart runs; without it that
                // method tears down the service and SCO instead of listening.
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** AUDIO ACTIVITY");
                // Stops speech and clears the stored voice text so the next result belongs to this
                // trigger.
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    // CRASH COMMAND
    private void receivePacketCrashCommandTrigger(GaiaPacket mGaiaPacket) {
        boolean triggerStatus = checkStatus(mGaiaPacket);
        if (triggerStatus) {
            // A true payload starts the alert; a false payload or a bad status lifts any running
            // alert through crashRecognizedSuccess, which only logs if none is showing.
            boolean status = mGaiaPacket.getBoolean();
            if (status) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** AUDIO ACTIVITY");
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
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    private void updateDisplayBattery(int currentLevel) {
        // isBatteryCommandCall is set here by the spoken battery command and cleared after one
        // announcement, so other battery replies stay silent.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(currentLevel) + "%");
            isBatteryCommandCall = false;
        }
    }

    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        // Posts an SCO stop with zero delay on the main looper, so it runs after onCreate returns;
        // timer 0 matches neither receiver branch, so nothing is unregistered.
        onStopBluetoothScoTimer(0);
    }

    private View dialoglayout;
    private AlertDialog.Builder crashAlert;

    private void setupCrashDefaultSetting() {
        LayoutInflater homeLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent and reused: every crash alert fills the same view and shows
        // the same dialog, so text from one alert stays until the next countdown overwrites it.
        dialoglayout = homeLayoutInflater.inflate(R.layout.dialog_new_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // Not cancelable, so the back key cannot close it; it closes through the cancel button, a
        // lifting phrase or packet, the 5-second close after sending, or onDestroy.
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String personalName, String personalPhone, String personalEmail) {
        // All three contact fields must be non-empty; if any is empty, a model-specific toast asks
        // for registration and the crash trigger on gaiaLink is set false, so no alert starts.
        if (!personalName.isEmpty() && !personalPhone.isEmpty() && !personalEmail.isEmpty()) {
            // Routed through runOnUiThreadFeature so the dialog is shown on the UI thread and not
            // while the activity is finishing.
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        } else {
            if ((deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX"))) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        }
    }

    private void crashAlertCountDown(final View dialogView, final AlertDialog alertDialog) {
        TextView textView_alertTitle = (TextView) dialogView.findViewById(R.id.textView_alertTitle);
        textView_alertTitle.setTypeface(Walkway_Expand_Black);
        textView_alertTitle.setTextSize(24.0F);
        textView_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = (TextView) dialogView.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20.0F);

        // Yes BUTTON
        Button b_train = (Button) dialogView.findViewById(R.id.button_alertYes);
        b_train.setTypeface(Walkway_Expand_Black);
        b_train.setTextSize(20.0F);
        b_train.setText(getResources().getString(R.string.crash_alert_cancel));
        b_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(alertDialog);
            }
        });

        // isCrashCanceled is true while an alert runs, so a repeat trigger only logs and leaves
        // the current countdown alone.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // Flags for a running alert: isCrashCanceled marks it active, isCanceled false
                // lets the timer run, and isCrashCommand makes the next voice trigger take the
                // crash path in voiceCommandStart.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                crashCountDownTimer = new CountDownTimer(30000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // isCanceled is set by crashRecognizedSuccess; the next tick cancels the
                        // timer, so onFinish does not run.
                        if (isCanceled) {
                            cancel();
                        } else {
                            // Integer division truncates: 21400 ms left gives 21, which speaks the
                            // reminder; reminders fall at 21, 14 and 7 seconds left.
                            timeRemaining = (millisUntilFinished / 1000);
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

                    @Override
                    public void onFinish() {
                        // Covers a lift that arrives after the last tick but before the finish
                        // call.
                        if (isCanceled) {
                            return;
                        }
                        // Clears the alert flags before sending so a later crash trigger can open
                        // a fresh alert; messages go to the three stored phones, and a call is
                        // requested to the main one.
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // After 5 seconds SCO is stopped, the dialog is closed, the crash trigger
                        // is cleared and graph data is sent.
                        onStopCrashBluetoothScoTimer(alertDialog, 5000);
                    }
                }.start();

            } catch (Exception e) {
                // Any exception from showing the dialog or starting the timer is passed to
                // Util.getErrorMessageData.
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            // CONNECTION CHECKING
            audioManager.startBluetoothSco();
            // BROADCAST
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        // Below Lollipop, SCO is not started and supportVersionChecking runs instead; otherwise
        // the receiver is registered so it can route audio once SCO reports connected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            // CONNECTION CHECKING
            audioManager.startBluetoothSco();
            // BROADCAST
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    // FEATURE
    private void getSpeechInput() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {   // check whether RECORD_AUDIO permission granted or not.
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {
        // isVoiceCanceled works as a busy flag. It is set here and cleared in
        // onStopCommandService or when the service fails to start. While it is set, or while the command service still runs, new
        // triggers are ignored.
        if (isVoiceCanceled || isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        } else {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";

            // isActivityCommand is true only after a trigger packet; without it the service and
            // SCO are torn down instead.
            if (isActivityCommand) {
                try {
                    // The service start is skipped when phoneDeviceManufacturerCheck returns true,
                    // while the timed steps below still run.
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(FMRadioActivity.this, CommandService.class));
                    }

                    // Crash path: one post reads the spoken text after 5 seconds. Voice path: SCO
                    // starts at 1.5 seconds, SCO stops and voiceReceiver is unregistered at 5
                    // seconds, and the text is evaluated at 8 seconds.
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException ise) {
                    isVoiceCanceled = false;
                    ise.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + ise.getMessage());
                } catch (ActivityNotFoundException anf) {
                    anf.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + anf.getMessage());
                }
            } else {
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        }
    }

    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(FMRadioActivity.this, CommandService.class));
        }
        // Clearing both flags here lets the next trigger pass the busy check in voiceCommandStart.
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        // Mode is set back to normal after SCO stops, matching the mode the receivers set on
        // connect.
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private void onFeatureTimer(final int timer) {
        // The delay value also chooses the action when the post fires: 1500 starts SCO, 5000
        // evaluates a crash-lifting phrase, and 5500 or 8000 evaluates a general voice command;
        // any other value posts a no-op.
        featureHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if (timer == 5000) {
                    // The service is stopped before Gaia.COMMAND_VOICE is read; an empty string
                    // means nothing was heard, and command_empty is passed instead.
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        String result = crashCommandRequest(Gaia.COMMAND_VOICE);
                        // A SUCCESS result lifts the alert; any other result is logged as
                        // unrecognized through crashRecognizedFailed.
                        if (result.equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (timer == 5500 || timer == 8000) {
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // voiceCommandRequest is called again for each comparison, and the first
                        // matching phrase wins; the device commands send the values 2, 3, 4 and 5
                        // through setVoiceCommandValue.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            // Requests the battery level; handlePacket case 770 passes the reply
                            // to updateDisplayBattery, which speaks it because
                            // isBatteryCommandCall is set.
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // "call" is recognized but triggers no action here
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

    private void onStopBluetoothScoTimer(final int timer) {
        // Each post stops SCO when it fires; 3000 also unregisters crashReceiver, 5000 unregisters
        // voiceReceiver, and 0 only stops SCO.
        featureHandler.postDelayed(new Runnable() {
            @Override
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

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {
        featureHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                // Only 5000 closes the dialog captured at post time, clears the crash trigger and
                // sends graph data; other values only stop SCO.
                if (timer == 5000) {
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    // FEATURE
    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(AlertDialog dialog) {
        // Acts only while an alert runs: setting isCanceled makes the countdown stop at its next
        // tick, and clearing the other flags lets a later trigger start a new alert; with no alert
        // it only logs.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            dialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            // speakStop also clears the stored voice text before the lift message is spoken.
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        } else {
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    // FEATURE
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String message) {
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    private void recognizedFailed(String message) {
        // Logs the unmatched text and tells the user aloud that it was not recognized.
        commandRecognizedFailed(TAG, "RESULT : " + message);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private static class GaiaHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a destroyed activity alive; get() returns
         * null once the activity is collected.
         */
        final WeakReference<FMRadioActivity> mActivity;

        public GaiaHandler(FMRadioActivity mainActivity) {
            mActivity = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            FMRadioActivity mainActivity = mActivity.get();
            GaiaLink.Message message = GaiaLink.Message.valueOf(msg.what);
            switch (message) {
                case PACKET:
                    try {
                        // A null activity or packet surfaces here as NullPointerException and is
                        // only logged.
                        mainActivity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException npe) {
                        Util.getErrorMessageData(npe.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message);
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message);
                    }
                    // On disconnect the user sees a toast and is sent to the connect screen.
                    LocationBasePermission.setupHandleMessageToast(mainActivity, mainActivity.getResources().getString(R.string.toast_disconnected));
                    mainActivity.startConnectActivity();
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message);
                    }
                    mainActivity.handleError((GaiaError) msg.obj);
                    break;
                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
                    break;
            }
        }
    }

    private void runOnUiThreadFeature(final String functionTitle, final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips all work once the activity is finishing, so no dialog is shown on a
                // closing window.
                if (!isFinishing()) {
                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The firmware version has its dots removed and is parsed as an integer:
                        // "1.3.1" becomes 131 and gets the config_crash text, while "1.2.9"
                        // becomes 129 and gets config_crash_limit.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        // Uses the shared inflated layout and the single crashDialog built in
                        // setupCrashDefaultSetting.
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }
}
