/*
 * Runs a screen for a connected headset that turns device packets from the Gaia link into
 * voice-command and crash-alert flows. Packets reach handlePacket through GaiaHandler. A voice
 * trigger starts CommandService and a chain of delayed steps on featureHandler that open Bluetooth
 * SCO, close it, and then match the static Gaia.COMMAND_VOICE text against command names. A crash
 * trigger shows a 30-second countdown dialog; unless the button or a recognized spoken reply lifts
 * it, the emergency message goes to the stored phones. Flags not declared here (isActivityCommand,
 * isVoiceCanceled, isCrashCommand, isCrashCanceled, isCanceled) carry state between these
 * callbacks and pick the branch each one takes.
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
 * Implements OnInitListener so the activity itself can be passed as the listener when the
 * TextToSpeech engine is created in onActivityResult.
 */
public class TWSActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    private static final String TAG = "TWS ACTIVITY";

    private CustomAlertDialog customAlertDialog;

    private TextToSpeech textToSpeech;

    /**
     * Both receivers react to ACTION_SCO_AUDIO_STATE_UPDATED; voiceReceiver is registered when the
     * voice flow opens SCO and unregistered by the 5000 ms stop timer.
     */
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Only one countdown is kept; crashAlertCountDown cancels the previous one before replacing
     * it.
     */
    private CountDownTimer crashCountDownTimer;

    private AudioManager audioManager;

    /**
     * Dialog view, builder and dialog are built once in setupCrashDefaultSetting and reused by
     * every crash alert, so show, dismiss and text updates all act on the same AlertDialog
     * instance.
     */
    private View dialoglayout;
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;

    private IntentFilter intentFilter;

    /**
     * All delayed voice, crash and SCO steps are posted here on the main looper, so their
     * runnables run on the UI thread and onDestroy can drop every pending one with a single
     * removeCallbacksAndMessages(null).
     */
    private final Handler featureHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_tws);

        // Locale is applied first so string resources read later in setup come from the chosen
        // language.
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();

        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();
        // Sets audioManager, which later SCO steps need; its 0 ms stop timer runs on a later pass
        // of the main looper, after onCreate has returned.
        setupCommandDefaultSetting();
        // Builds the reusable crash dialog that the countdown and crashRecognizedSuccess act on.
        setupCrashDefaultSetting();
        // Only creates the receivers and their filter; registration happens later, when a voice
        // command opens SCO.
        setupBroadcastReceiver();
    }

    private void setupLayout() {

    }

    private void setupTypeFace() {

    }

    private void setupProjectImage() {

    }

    private void setupListener() {

    }

    /**
     * Loads the connection and configuration preferences so deviceConnectModelName is set before
     * the model check reads it; both outcomes of the check then run the same location detection
     * check.
     */
    private void simpleDeviceChecking() {

        // checking device Preferences Request
        getDeviceConnectPreference();
        getConfigurationModePreference();

        if (motionModelDeviceCheck(deviceConnectModelName)) {

            deviceModelLocationDetectCheck();

        } else {

            deviceModelLocationDetectCheck();

        }
    }

    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
    }

    /**
     * Both receivers behave the same way: when an SCO state update reports CONNECTED, Bluetooth
     * SCO is switched on and the audio mode is set to normal. A broadcast without the extra yields
     * -1, which is not SCO_AUDIO_STATE_CONNECTED, so it is ignored.
     */
    private void setupBroadcastReceiver() {

        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                int audioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == audioState) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                int audioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == audioState) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        // One filter for the SCO state broadcast is shared by both registerReceiver calls.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);

    }

    @Override
    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The engine is created only when the voice-data check passes; otherwise the data install
        // is launched and textToSpeech stays null, which speak, speakStop and onDestroy handle by
        // checking for null.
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

    @Override
    protected void onDestroy() {

        // isCanceled stops a running crash countdown on its next tick and makes its finish step
        // return without sending. Removing all featureHandler callbacks drops pending SCO,
        // unregister and command-evaluation steps so none run against the destroyed activity.
        isCanceled = true;
        featureHandler.removeCallbacksAndMessages(null);
        onStopBluetoothSco();
        onStopCommandService();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, so each new prompt replaces the previous one;
     * without an engine the call does nothing.
     */
    private void speak(String text) { if (textToSpeech != null) textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null); }

    /**
     * Besides silencing speech, clears the static Gaia.COMMAND_VOICE so text left from an earlier
     * command is not evaluated by the next timer step.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // When the link is down, the state is saved as disconnected and the connect screen opens
        // instead of a refresh; otherwise crash, training and model settings are reloaded on every
        // resume, not only in onCreate, and the Bluetooth address is requested.
        if (!gaiaLink.isConnected()) {

            saveConnectionPreference("disconnect");
            startConnectActivity();

        } else {

            saveConnectionPreference("connect");

            // =======   CRASH & TRAINING PREFERENCES =================
            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();

            getInformation();
        }
    }

    private void getInformation() {
        // Only sends the request over gaiaLink; any return value is ignored here.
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

    /**
     * A new GaiaHandler is returned on each call; it reaches this activity only through a weak
     * reference.
     */
    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(this);
    }

    /**
     * Each case first checks the packet status with checkStatus, logs the result under the label
     * given, and processes the payload only when the check passes; the receive helpers below call
     * checkStatus again themselves. Unlisted commands are only logged, and only when
     * Constant.GAIA_DEBUG is set.
     */
    private void handlePacket(final GaiaPacket packet) {

        switch (packet.getCommand()) {

            case 770:
                boolean isBatteryLevelAck = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isBatteryLevelAck);
                if (isBatteryLevelAck) {
                    // The level is read from the packet and spoken only if a spoken battery
                    // command asked for it.
                    int batteryLevel = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(batteryLevel);
                }
                break;

            case 20503:
                boolean deviceBTAddressStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", deviceBTAddressStatus);
                if(deviceBTAddressStatus) {
                    receiveDeviceBTAddress(packet);
                }
                break;

            case 20528:
                boolean isGetCrashCommandCoordinateAck = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isGetCrashCommandCoordinateAck);
                if (isGetCrashCommandCoordinateAck) {

                    receivePacketCrashCommandCoordinateTrigger(packet);

                }
                break;

            case 20512:
                boolean isGetCrashCommandAck = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isGetCrashCommandAck);
                if (isGetCrashCommandAck) {

                    // Gaia.COMMAND_INPUT sets the meaning of this crash packet: the "0x5020_03"
                    // value routes it to the SOS trigger, any other value to the crash countdown
                    // path.
                    if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {

                        receivePacketCrashSOSTrigger(packet);

                    } else {

                        receivePacketCrashCommandTrigger(packet);

                    }
                }
                break;

            case 20513:
                boolean isGetVoiceCommandAck = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isGetVoiceCommandAck);
                if (isGetVoiceCommandAck) {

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
     * Only SENDING_FAILED produces a message; other error types are dropped. A positive command
     * number is placed between the two resource strings, otherwise the generic failure text is
     * used; the text is shown as a toast and also logged when Constant.GAIA_DEBUG is set.
     */
    private void handleError(final GaiaError error) {

        switch (error.getType()) {

            case SENDING_FAILED:

                String information;

                if (error.getCommand() > 0) {
                    information = getResources().getString(R.string.alert_send_command) + error.getCommand() +
                            getResources().getString(R.string.alert_send_failed);
                } else {
                    information = getResources().getString(R.string.alert_send_command_failed);
                }

                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, information + ": " + error.getStringException());
                }

                setupToast(information);

                break;

            default:
                break;
        }

    }

    /**
     * Fires the device SOS action only when the status check passes and the packet's boolean
     * payload is true; other packets are ignored.
     */
    private void receivePacketCrashSOSTrigger(final GaiaPacket packet) {

        if (checkStatus(packet)) {

            if (packet.getBoolean()) {

                onRealUnitSOSTrigger();

            }
        }

    }

    /**
     * A true voice trigger marks the command as raised by this activity, silences speech and
     * clears old voice text, resets the command input, then asks for speech input.
     * isActivityCommand must be set first because voiceCommandStart reads it to decide whether to
     * run the timed steps.
     */
    private void receivePacketVoiceCommandTrigger(final GaiaPacket packet) {

        if (checkStatus(packet) && packet.getBoolean()) {

            isActivityCommand = true;

            Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** TWS ACTIVITY");

            speakStop();

            resetGaiaCommandInput();

            getSpeechInput();
        }
    }

    /**
     * A true crash trigger starts the contact check that may open the countdown. A false payload
     * or a failed status instead lifts an alert that is already showing; crashRecognizedSuccess
     * does nothing when no alert is active.
     */
    private void receivePacketCrashCommandTrigger(final GaiaPacket packet) {

        if (checkStatus(packet)) {

            if (packet.getBoolean()) {

                isActivityCommand = true;

                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** TWS ACTIVITY");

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

        // SEARCH FOR PERSONAL AVAILABILITY
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);

    }

    /**
     * isBatteryCommandCall is set by the spoken battery command before packet 770 is sent and
     * cleared here after one announcement, so battery replies not asked for by voice are not
     * spoken.
     */
    private void updateDisplayBattery(int batteryLevel) {

        if (isBatteryCommandCall) {

            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(batteryLevel) + "%");
            isBatteryCommandCall = false;
        }
    }


    /**
     * Static nested class holding the activity through a WeakReference, so queued messages do not
     * keep a finished activity reachable.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<TWSActivity> mActivity;

        public GaiaHandler(TWSActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            TWSActivity activity = mActivity.get();

            switch (GaiaLink.Message.valueOf(msg.what)) {
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    // DISCONNECTED and ERROR check for a cleared reference before touching the
                    // activity.
                    if (activity == null) {
                        break;
                    }
                    // Shows the disconnect toast, then returns to the connect screen.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));

                    activity.startConnectActivity();

                    break;
                case PACKET:
                    // No null check here; a NullPointerException from a cleared reference or from
                    // inside handlePacket is caught and handed to Util.getErrorMessageData.
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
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
                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
                    break;
            }

        }
    }

    /**
     * All three contact fields must be non-empty to start the countdown, which is posted to the UI
     * thread because it shows a dialog. For example, a stored name and phone with an empty email
     * fall to the else branch: a toast asks for a contact to be registered, worded for the two
     * named models or with the SOS wording for any other model, and the device crash trigger is
     * cleared.
     */
    private void searchPreferenceContact(String name, String phone, String email) {

        /*
         * ====================================================================
         * If Contact available then start the crash alert countdown
         */

        if (!name.isEmpty() && !phone.isEmpty() && !email.isEmpty()) {

            // start the crash alert countdown
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");

        } else {

            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {

                // display toast
                setupToast(getResources().getString(R.string.crash_register_request_message));


            } else {

                // display toast
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));

            }

            gaiaLink.setCrashCommandTriger(false);

        }
    }

    /**
     * Fills the reused dialog's title, description and cancel button, then starts an alert only if
     * none is active. isCrashCanceled is set when the alert is shown and cleared when it finishes,
     * is lifted or fails to show, so a second trigger during a countdown only logs.
     */
    private void crashAlertCountDown(final View dialoglayout, final AlertDialog alert01) {

        TextView tvTitle = (TextView) dialoglayout.findViewById(R.id.textView_alertTitle);
        tvTitle.setTypeface(Walkway_Expand_Black);
        tvTitle.setTextSize(24.0F);
        tvTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = dialoglayout.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20.0F);

        Button btn_yes = (Button) dialoglayout.findViewById(R.id.button_alertYes);
        btn_yes.setTypeface(Walkway_Expand_Black);
        btn_yes.setTextSize(20.0F);
        btn_yes.setText(getResources().getString(R.string.crash_alert_cancel));
        // The cancel button lifts the alert through the same path as a recognized spoken reply.
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // CRASH ALERT DISMISS
                crashRecognizedSuccess(alert01);

            }
        });

        if (isCrashCanceled) {

            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");

        } else {

            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");

            try {

                alert01.show();
                alert01.setCanceledOnTouchOutside(false);

                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                // isCanceled false lets the new timer run; isCrashCommand true sends a voice
                // trigger during the countdown to crashCommandStop, which evaluates the reply as a
                // crash command.
                isCrashCanceled = true;

                isCanceled = false;
                isCrashCommand = true;

                setCoordinateValue(0);

                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                // Cancels a timer left from an earlier alert so it does not keep updating the same
                // dialog.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // 30000 ms countdown ticking every 1000 ms; the text shows whole seconds by
                // integer division, e.g. 20750 ms left shows 20.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        if (isCanceled) {
                            cancel();
                        } else {
                            timeRemaining = millisUntilFinished / 1000;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            // Reminder spoken on the tick whose whole-second value is 21, 14 or 7,
                            // e.g. when 21000 to 21999 ms remain for the first one.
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
                        // A lifted alert or a destroyed activity sets isCanceled, so nothing is
                        // sent even if the timer reaches its end.
                        if (isCanceled) {
                            return;
                        }

                        isCrashCanceled = false;
                        isCrashCommand = false;
                        // Sends to the three stored phone numbers, records the crash, and sets the
                        // main phone as the device's call target.
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);

                        onRealCrashDetectUpdate();

                        // Crash call configuration
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));

                        // speakStop also clears any pending voice text before the success message
                        // is spoken.
                        speakStop();

                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // After 5000 ms SCO stops, the dialog closes, the device trigger is
                        // cleared and the line graph data is sent.
                        onStopCrashBluetoothScoTimer(alert01, 5000);

                    }
                }.start();

            } catch (Exception e) {
                // If showing the dialog or starting the timer throws, flags are reset and the
                // device trigger is cleared so a later crash trigger can open the alert again.
                Util.getErrorMessageData(e.getMessage());
                isCrashCanceled = false;
                isCrashCommand = false;
                alert01.dismiss();
                gaiaLink.setCrashCommandTriger(false);
            }

        }
    }

    private void setupCommandDefaultSetting() {

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        ttsDataCheck();

        // A 0 ms delay only stops SCO and resets the audio mode; no receiver is unregistered for
        // this value.
        onStopBluetoothScoTimer(0);

    }

    private void setupCrashDefaultSetting() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is attached through the builder;
        // setCancelable(false) keeps back presses from closing the alert, leaving the button, a
        // recognized reply or the finish step to dismiss it.
        dialoglayout = inflater.inflate(R.layout.dialog_new_alert_simple, null);

        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);

        crashDialog = crashAlert.create();

    }

    private void onStartCrashBluetoothSco() {

        if (Build.VERSION.SDK_INT < 21) {

            supportVersionChecking();

        } else {

            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);

        }
    }

    /**
     * Below API level 21 only the version check runs and SCO is not started; otherwise SCO is
     * requested and voiceReceiver waits for it to connect before switching SCO on.
     */
    private void onStartBluetoothSco() {

        if (Build.VERSION.SDK_INT < 21) {

            supportVersionChecking();

        } else {

            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);

        }
    }

    private void getSpeechInput() {

        // Without RECORD_AUDIO permission only the request is made, and the voice command does not
        // start in this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            requestRecordAudioPermission();

        } else {

            voiceCommandStart();

        }
    }

    private void voiceCommandStart() {

        // isVoiceCanceled acts as a lock: it is set as soon as a command starts and cleared in
        // onStopCommandService, so a second trigger while one is in progress, or while
        // isCommandServiceRunning reports true, is only logged.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {

            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");

            isVoiceCanceled = true;

            Gaia.COMMAND_VOICE = "";

            // Only a command raised by this activity's trigger runs the timed steps; otherwise the
            // service and SCO are stopped.
            if (isActivityCommand) {

                try {

                    // CommandService is started unless phoneDeviceManufacturerCheck returns true;
                    // onStopCommandService skips stopService under the same condition.
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }

                    // During a crash countdown the reply is evaluated at 5000 ms as a crash
                    // command. Otherwise the voice timeline is: SCO opens at 1500 ms, SCO closes
                    // and voiceReceiver is unregistered at 5000 ms, and the spoken command is
                    // evaluated at 8000 ms.
                    if (isCrashCommand) {

                        crashCommandStop();

                    } else {

                        onFeatureTimer(1500);

                        voiceCommandStop();
                    }

                } catch (IllegalStateException e) {

                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                    // Stopping the service also releases the lock so the next trigger can start
                    // again.
                    onStopCommandService();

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

    private void onStopCommandService() {

        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }

        // Clearing isVoiceCanceled and isActivityCommand releases the lock set by
        // voiceCommandStart, so the next trigger can start a new command.
        isVoiceCanceled = false;

        isActivityCommand = false;

    }

    private void onStopBluetoothSco() {

        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);

    }

    /**
     * The delay also selects the action when the runnable fires: 1500 opens SCO, 5000 evaluates a
     * crash reply, 5500 or 8000 evaluates a voice command, and any other value posts a runnable
     * that does nothing.
     */
    private void onFeatureTimer(final int timer) {

        featureHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (timer == 1500) {

                    onStartBluetoothSco();

                } else if (timer == 5000) {

                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {

                        // Only a result equal to "SUCCESS", ignoring case, lifts the alert; any
                        // other result reports the text that was not recognized.
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {

                            crashRecognizedSuccess(crashDialog);

                        } else {

                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);

                        }

                    } else {

                        // Empty voice text still goes through crashCommandRequest with the
                        // empty-command string, and the result is not used.
                        crashCommandRequest(getResources().getString(R.string.command_empty));

                    }

                } else if (timer == 5500 || timer == 8000) {

                    // The SCO stop is queued with no delay before the service is stopped and the
                    // text is read.
                    onStopBluetoothScoTimer(0);

                    onStopCommandService();

                    if (Gaia.COMMAND_VOICE.length() > 0) {

                        // Each branch passes the same text to voiceCommandRequest again and
                        // compares the result with a localized command name. Battery sets
                        // isBatteryCommandCall and sends packet 770 so the reply is spoken in
                        // updateDisplayBattery; redial, microphone, music and intercom set device
                        // values 2, 3, 4 and 5; menu is spoken back.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {

                            isBatteryCommandCall = true;

                            sendGaiaPacket(770);

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {

                            gaiaLink.setVoiceCommandValue(2);

                            recognizedSuccess(getResources().getString(R.string.command_redial));

                        } else if (!voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {

                            if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))) {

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

                        }
                    } else {

                        // Empty voice text is passed on as the empty-command string; the result is
                        // not used.
                        voiceCommandRequest(getResources().getString(R.string.command_empty));

                    }

                }

            }

        }, timer);
    }

    /**
     * The delay also picks which receiver to unregister: 3000 crashReceiver, 5000 voiceReceiver; 0
     * or any other value only stops SCO.
     */
    private void onStopBluetoothScoTimer(final int timer) {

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

    /**
     * Only the 5000 ms delay used by the countdown's finish step closes the alert and clears the
     * device trigger; other values only stop SCO.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog alert, final int timer) {

        featureHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                onStopBluetoothSco();

                if (timer == 5000) {

                    alert.dismiss();

                    gaiaLink.setCrashCommandTriger(false);

                    sendLineGraphData();

                }

            }

        }, timer);

    }

    /**
     * Evaluates the spoken crash reply 5000 ms after the command starts, with no separate SCO open
     * step.
     */
    private void crashCommandStop() {

        onFeatureTimer(5000);

    }

    /**
     * Acts only while an alert is active. Setting isCanceled stops the countdown at its next tick
     * and blocks its finish step, so the emergency message is not sent; the announcement follows
     * speakStop so it replaces any reminder in progress.
     */
    private void crashRecognizedSuccess(AlertDialog alert01) {

        if (isCrashCanceled) {

            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");

            alert01.dismiss();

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
     * Both steps are queued at once, so the 5000 ms SCO stop runs before the 8000 ms evaluation.
     */
    private void voiceCommandStop() {

        onStopBluetoothScoTimer(5000);

        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String command) {

        String executeCommand = getResources().getString(R.string.command_execute);
        String command_extra = getResources().getString(R.string.command);

    }

    /**
     * Logs the unrecognized text and tells the user by speech.
     */
    private void recognizedFailed(String command) {

        commandRecognizedFailed(TAG,"RESULT : " + command);

        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * Runs the named feature on the UI thread and skips it once the activity is finishing, so no
     * dialog is shown on a closing screen; feature_data is not read.
     */
    private void runOnUiThreadFeature(final String functionTitle, final String feature_data) {
        runOnUiThread(new Runnable() {
            public void run() {

                if (!isFinishing()) {

                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // Dots are removed from the firmware version and the rest is parsed as an
                        // integer, e.g. "1.3.1" becomes 131, which meets the threshold and picks
                        // the config_crash text, while "1.2.9" becomes 129 and picks
                        // config_crash_limit; any other non-digit character makes parseInt throw.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".","")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }

                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {

                        crashAlertCountDown(dialoglayout, crashDialog);

                    }
                }
            }

        });
    }

}
