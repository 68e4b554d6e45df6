/*
 * Lets the user read and set a connected device's noise suppression level over a Gaia link, and
 * handles the voice-command and crash-alert triggers the device sends while this screen is open.
 * On resume it asks the device for the current value; the reply goes through GaiaHandler into
 * handlePacket, which moves the vertical slider, and every slider change updates the label and
 * background image and sends the value back. Voice and crash triggers run as chains of delayed
 * main-thread runnables that start and stop Bluetooth SCO, run CommandService and then read the
 * static Gaia.COMMAND_VOICE. Flags inherited from the superclass (isCrashCanceled, isCanceled,
 * isVoiceCanceled, isActivityCommand, isCrashCommand) stop these chains from starting twice.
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
import android.widget.SeekBar;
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
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import java.lang.ref.WeakReference;

public class NoiseSuppressionActivity extends ModelActivity implements TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private static final String TAG = "NOISE SUPPRESSION ACTIVITY";

    /**
     * Obtained in setupCommandDefaultSetting; the SCO receivers and the start/stop SCO helpers
     * dereference it, so it must be set before any trigger can arrive.
     */
    private AudioManager audioManager;
    /**
     * Stays null until onActivityResult reports that the voice data check passed; speak and
     * speakStop skip it while null.
     */
    private TextToSpeech textToSpeech;
    /**
     * Shared by both receivers; it matches only SCO audio state updates.
     */
    private IntentFilter intentFilter;
    private BroadcastReceiver crashReceiver, voiceReceiver;
    private CountDownTimer crashCountDownTimer;

    /**
     * The builder, dialog and layout are created once in setupCrashDefaultSetting and reused for
     * every crash alert, so crashAlertCountDown looks up and rewires the layout's views each time
     * it runs.
     */
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;
    private View dialoglayout;

    private TextView tv_noiseSuppressionDescription, tv_high, tv_highMessage, tv_standard,
            tv_standardMessage, tv_low, tv_lowMessage, tv_noiseSuppression, tv_noiseSuppressionTitle,
            tv_noiseSuppressionValue;

    private VerticalSeekBarWrapper sbw_noiseSuppressionContainer;

    private SeekBar vsb_noiseSuppression;

    private Button b_title, b_back, b_default;

    private CustomAlertDialog customAlertDialog;

    /**
     * Copied from the launching intent and passed back unchanged in onBackPressed; getStringExtra
     * returns null for an absent extra, which replaces these empty defaults.
     */
    private String mainDeviceName = "", mainDeviceVersion = "";

    private boolean mainNewDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_old_noise_suppression);

        // setupLayout must run before setupTypeFace and setupListener, which dereference the views
        // it finds; setupCommandDefaultSetting and setupCrashDefaultSetting prepare the audio
        // manager and crash dialog that later packet handling uses.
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

    private void defaultSetting(){
        // Applies the saved language before the dialog helper and extras are read.
        setAppLocale(getLanguageCodePreference());

        customAlertDialog = new CustomAlertDialog(this);

        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    private void simpleDeviceChecking(){
        getDeviceConnectPreference();
        getConfigurationModePreference();
        // Both outcomes run the same location check; the model test only decides which branch is
        // taken.
        if(motionModelDeviceCheck(deviceConnectModelName)){
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    private void setupLayout(){
        b_back = (Button) findViewById(R.id.button_back);
        b_title = (Button) findViewById(R.id.button_title);
        b_default = (Button) findViewById(R.id.button_default);
        tv_noiseSuppressionDescription = (TextView) findViewById(R.id.textView_noiseSuppressionDescription);
        tv_high = (TextView) findViewById(R.id.textView_high);
        tv_highMessage = (TextView) findViewById(R.id.textView_highMessage);
        tv_standard = (TextView) findViewById(R.id.textView_standard);
        tv_standardMessage = (TextView) findViewById(R.id.textView_standardMessage);
        tv_low = (TextView) findViewById(R.id.textView_low);
        tv_lowMessage = (TextView) findViewById(R.id.textView_lowMessage);
        tv_noiseSuppression = (TextView) findViewById(R.id.textView_noiseSuppression);
        tv_noiseSuppressionTitle = (TextView) findViewById(R.id.textView_noiseSuppressionTitle);
        tv_noiseSuppressionValue = (TextView) findViewById(R.id.textView_noiseSuppressionValue);
        sbw_noiseSuppressionContainer = (VerticalSeekBarWrapper) findViewById(R.id.wrapper_noiseSuppressionContainer);
        vsb_noiseSuppression = (SeekBar) findViewById(R.id.verticalSeekBar_noiseSuppression);
    }

    private void setupTypeFace(){
        b_title.setTypeface(Walkway_Expand_Black);
        b_default.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        tv_noiseSuppressionDescription.setTypeface(Walkway_SemiBold);
        tv_high.setTypeface(Walkway_Expand_Black);
        tv_highMessage.setTypeface(Walkway_SemiBold);
        tv_standard.setTypeface(Walkway_Expand_Black);
        tv_standardMessage.setTypeface(Walkway_SemiBold);
        tv_low.setTypeface(Walkway_Expand_Black);
        tv_lowMessage.setTypeface(Walkway_SemiBold);
        tv_noiseSuppression.setTypeface(Walkway_SemiBold);
        tv_noiseSuppressionTitle.setTypeface(Walkway_SemiBold);
        tv_noiseSuppressionValue.setTypeface(Walkway_SemiBold);
    }

    /**
     * Only the back button gets a project-specific image; the other views keep their layout
     * backgrounds.
     */
    private void setupProjectImage(){
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    private void setupListener(){
        b_back.setOnClickListener(this);
        b_default.setOnClickListener(this);
        vsb_noiseSuppression.setOnSeekBarChangeListener(this);
    }

    private void setupBroadcastReceiver(){
        // Both receivers act identically: once the SCO link reports connected, audio is routed
        // over Bluetooth SCO and the audio mode is put back to normal. They are registered
        // separately so the crash and voice flows can unregister their own one.
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default -1 never equals the connected state, so an intent without the extra
                // is ignored.
                if(AudioManager.SCO_AUDIO_STATE_CONNECTED == intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)){
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(AudioManager.SCO_AUDIO_STATE_CONNECTED == intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)){
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // Called by the TextToSpeech engine created in onActivityResult; the status handling is
        // delegated to the superclass helper.
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the voice data check is handled here; passing creates the engine with
        // this activity as its init listener, otherwise the superclass starts the data install.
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
        // The engine is stopped and shut down before super.onDestroy so no utterance outlives the
        // activity.
        if(textToSpeech != null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * QUEUE_FLUSH drops anything still queued or speaking, so each call interrupts the previous
     * announcement. API 21 and later use the overload that takes a Bundle and utterance id, both
     * passed as null.
     */
    private void speak(String text){
        if(textToSpeech == null){
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }else{
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop(){
        // Clearing the shared recognized text means a timer already posted by onFeatureTimer sees
        // an empty command and takes its empty branch.
        Gaia.COMMAND_VOICE = "";
        if(textToSpeech != null){
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.button_default:
                // The default level is 50. setProgress(50) also fires onProgressChanged when the
                // slider was elsewhere, which sends the value again and redraws the same label and
                // image.
                gaiaLink.setNoiseSuppressionValue(50);
                vsb_noiseSuppression.setProgress(50);
                tv_noiseSuppressionValue.setText(String.valueOf(50));
                // getIdentifier returns 0 when no drawable has that name, and
                // setBackgroundResource(0) then removes the background.
                int id = getResources().getIdentifier("noise_" + 50 + "db" , "drawable", getApplicationContext().getPackageName());
                sbw_noiseSuppressionContainer.setBackgroundResource(id);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(seekBar.getId() == R.id.verticalSeekBar_noiseSuppression){
            int value = seekBar.getProgress();
            Util.loggingError(TAG, "NOISE SUPPRESSION : " + value);
            tv_noiseSuppressionValue.setText(String.valueOf(value));
            // The background is picked by name from the level: progress 35 looks up the drawable
            // "noise_35db" in this package.
            int id = getResources().getIdentifier("noise_" + seekBar.getProgress() + "db" , "drawable", getApplicationContext().getPackageName());
            sbw_noiseSuppressionContainer.setBackgroundResource(id);
            // Sent on every step of a drag, not only on release.
            gaiaLink.setNoiseSuppressionValue(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Resends the final slider position when the user lets go, after the intermediate values
        // already sent from onProgressChanged.
        if(seekBar.getId() == R.id.verticalSeekBar_noiseSuppression){
            int value = seekBar.getProgress();
            gaiaLink.setNoiseSuppressionValue(value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A lost link saves "disconnect" and leaves for the connect screen; otherwise the crash
        // and command preferences are reloaded and the device is queried, because they may have
        // changed while the screen was hidden.
        if (!gaiaLink.isConnected()) {
            saveConnectionPreference("disconnect");
            startConnectActivity();
        } else {
            saveConnectionPreference("connect");
            getCrashPreference();
            getCommandTrainPreference();
            getInformation();
        }
    }

    @Override
    protected Handler getGaiaHandler() {
        // The handler only holds this activity through a WeakReference, so messages still queued
        // cannot keep a finished activity alive.
        return new GaiaHandler(this);
    }

    private void getInformation(){
        gaiaLink.getBTAddress();
        // The reply is handled in handlePacket by receivePacketGetNoiseSuppressionValue, which
        // moves the slider.
        gaiaLink.getNoiseSuppressionValue();
    }

    private void startConnectActivity(){
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        // Returns to ConfigureActivity with the same three extras this screen was opened with,
        // then finishes so this screen is not left on the back stack.
        Intent intent = new Intent(this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    private static class GaiaHandler extends Handler {
        final WeakReference<NoiseSuppressionActivity> mActivity;

        public GaiaHandler(NoiseSuppressionActivity activity) {
            // Bound to the main looper so every branch below may touch views and start activities
            // directly.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // May be null once the activity is collected; the ERROR and DISCONNECTED branches
            // check for that before using it.
            NoiseSuppressionActivity activity = mActivity.get();
            GaiaLink.Message message = GaiaLink.Message.valueOf(msg.what);
            switch (message) {
                case CONNECTED:
                    if(Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    break;
                case PACKET:
                    try{
                        // With a null activity this call throws NullPointerException, which is
                        // caught here and only passed to the error-message helper.
                        activity.handlePacket((GaiaPacket) msg.obj);
                    }catch (NullPointerException e){
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case ERROR:
                    if(Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    if(activity != null)
                        activity.handleError((GaiaError) msg.obj);
                    break;
                case DISCONNECTED:
                    if(Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    if(activity == null)
                        break;
                    // Shows a disconnect toast and then sends the user to the connect screen, as
                    // onResume does when the link is down.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;
                default:
                    if(Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    break;
            }
        }
    }

    /**
     * Dispatches on the numeric command of each incoming packet; the labels passed to
     * packetBooleanMessage name each case. Status-checked cases act only when checkStatus passes,
     * while the noise suppression case reads its payload without a status check.
     */
    private void handlePacket(GaiaPacket packet) {
        switch (packet.getCommand()) {
            case 20503:
                boolean btAddress = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", btAddress);
                if(btAddress) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            case 770:
                boolean batteryData = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", batteryData);
                if(batteryData) {
                    // This reply is requested by the battery voice command through
                    // sendGaiaPacket(770); updateDisplayBattery speaks it only when that command
                    // set isBatteryCommandCall.
                    int batteryValue = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(batteryValue);
                }
                break;
            case 20512:
                boolean crashCommand = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", crashCommand);
                // A crash or SOS trigger is acted on only when name, phone and email are all
                // stored; otherwise a model-specific registration toast is shown and the device's
                // crash trigger is switched off.
                if(!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()){
                    if(crashCommand) {
                        // The stored command input decides whether this packet is treated as the
                        // SOS button or as a crash detection.
                        if(Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")){
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    if(deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")){
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 20528:
                boolean crashCoordinate = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", crashCoordinate);
                if(crashCoordinate) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20513:
                boolean voiceCommand = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", voiceCommand);
                if(voiceCommand) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 20526:
                // Read with no status check, unlike the other cases.
                receivePacketGetNoiseSuppressionValue(packet);
                break;
            default:
                if(Constant.GAIA_DEBUG)
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId())
                            + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                break;
        }
    }

    private void handleError(GaiaError msg) {
        switch (msg.getType()) {
            case SENDING_FAILED:
                String message;
                // A positive command number is inserted between the two message parts; zero or
                // negative falls back to the generic send-failed text.
                if (msg.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) +  msg.getCommand()
                            + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }
                if(Constant.GAIA_DEBUG)
                    Util.loggingWarn(TAG, message + ": " + msg.getStringException());
                setupToast(message);
                break;
            default:
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(GaiaPacket packet){
        if(checkStatus(packet)){
            // The SOS flow starts only when the payload's boolean is true.
            if(packet.getBoolean()){
                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet){
        if(checkStatus(packet)) {
            // A true trigger stops any speech and clears the shared recognized text before
            // starting capture, so leftovers from an earlier command cannot be evaluated.
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** NOISE ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    /**
     * A true trigger starts the crash countdown through offlineSearch. A false payload or a failed
     * status dismisses an alert already showing; crashRecognizedSuccess does nothing when no alert
     * is active.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet){
        if(checkStatus(packet)) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** NOISE ACTIVITY");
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

    private void offlineSearch(){
        // Uses the contact details loaded by getCrashPreference; searchPreferenceContact checks
        // them again.
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    private void receivePacketGetNoiseSuppressionValue(GaiaPacket packet){
        // Only the byte at index 1 is used, so a payload shorter than two bytes leaves the slider
        // unchanged. Example: payload {0, 40} sets progress to 40, which then runs
        // onProgressChanged as described there.
        for (int i = 1; i < packet.getPayload().length; i++) {
            if (i == 1) {
                int value = packet.getByte(i);
                vsb_noiseSuppression.setProgress(value);
            }
        }
    }

    private void updateDisplayBattery(int value){
        // Battery replies that no voice command asked for are not announced; the flag is cleared
        // after one announcement.
        if(isBatteryCommandCall){
            int batteryValue = Util.batteryLevelPercentageNew(value);
            speak(getResources().getString(R.string.command_battery_level) + batteryValue + "%");
            isBatteryCommandCall = false;
        }
    }

    private void setupCommandDefaultSetting(){
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // ttsDataCheck leads to onActivityResult, where the speech engine is created. The
        // zero-delay stop makes sure SCO is off at startup and unregisters no receiver, because
        // only delays 3000 and 5000 do that.
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    private void setupCrashDefaultSetting(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout is attached only through the dialog's setView.
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // The crash alert cannot be dismissed with the back key; only its cancel button, the
        // countdown end or a false crash packet close it.
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();

    }

    private void searchPreferenceContact(String name, String phone, String email) {
        // On missing contact data the user is asked to register, with a toast text chosen by model
        // name, and the device's crash trigger is switched off so it does not fire again.
        if (name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
            if(deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")){
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        } else {
            // The countdown is posted to the UI thread because it shows a dialog and starts a
            // CountDownTimer.
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        }
    }

    /**
     * Shows the crash alert and runs a 30-second countdown; if nobody cancels it, the emergency
     * messages are sent and a call to the main phone is requested on the device. isCrashCanceled
     * marks an alert as showing, and isCanceled stops the countdown once crashRecognizedSuccess
     * runs.
     */
    private void crashAlertCountDown(View view, final AlertDialog dialog){
        TextView tv_alertTitle, tv_alertDescription;
        Button button_alertYes;

        tv_alertTitle = (TextView) view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        tv_alertDescription = (TextView) view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        button_alertYes = (Button) view.findViewById(R.id.button_alertYes);
        button_alertYes.setTypeface(Walkway_Expand_Black);
        button_alertYes.setTextSize(20);
        button_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));
        button_alertYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling from the dialog runs the same path as a recognized voice cancel or a
                // false crash packet.
                crashRecognizedSuccess(dialog);
            }
        });
        // A second trigger while an alert is already showing only logs, so the timer and dialog
        // are not restarted.
        if(isCrashCanceled){
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try{
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                isCrashCanceled = true;
                isCanceled = false;
                // isCrashCommand sends any voice trigger during the countdown into the crash
                // recognition path in voiceCommandStart instead of the normal command set.
                isCrashCommand = true;
                setCoordinateValue(0);

                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                // Cancels an earlier timer before replacing it so two countdowns never update the
                // same dialog.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Ticks about once per second for 30 seconds.
                crashCountDownTimer = new CountDownTimer(30000L, 1000L){
                    @Override
                    public void onTick(long l) {
                        if (!isCanceled) {
                            // Integer division drops the milliseconds: 21400 ms left gives 21,
                            // which triggers the first spoken reminder.
                            timeRemaining = l / 1000;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            // Spoken reminder at 21, 14 and 7 seconds remaining.
                            if (timeRemaining == 21L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 14L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 7L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        } else {
                            // After a cancel the timer stops itself on the next tick, so the
                            // countdown text stops changing.
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // A cancelled alert must not send messages even if the timer still reaches
                        // its end.
                        if (isCanceled) {
                            return;
                        }
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        // Messages go to the main, second and third phone numbers with a subject
                        // and text built from the stored name.
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        // Stops the countdown speech first so the success announcement is not
                        // queued behind it; the dialog is dismissed five seconds later.
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();
            } catch (Exception e){
                Util.getErrorMessageData(e.getMessage());
            }
        }

    }

    private void onStartCrashBluetoothSco(){
        // Below API 21 no SCO is started and the superclass version check runs instead; on newer
        // versions the crash receiver is registered so audio is routed over SCO once it connects.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco(){
        // Same as the crash variant but registers the voice receiver, which
        // onStopBluetoothScoTimer(5000) later unregisters.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput(){
        // Without microphone permission it only requests it; capture is not started automatically
        // here.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            requestRecordAudioPermission();
        }else {
            voiceCommandStart();
        }
    }

    /**
     * isVoiceCanceled is set here and cleared in onStopCommandService or when the service fails
     * to start, so a second trigger
     * arriving mid-capture just logs and is ignored.
     */
    private void voiceCommandStart(){
        // Capture starts only if no earlier capture is marked active and CommandService is not
        // already running.
        if(!isVoiceCanceled &&  !isCommandServiceRunning()){
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            if(isActivityCommand){
                try{
                    // On phones for which the manufacturer check returns true, CommandService is
                    // neither started here nor stopped later.
                    if(!phoneDeviceManufacturerCheck()){
                        Intent intent = new Intent(this, CommandService.class);
                        startService(intent);
                    }
                    // During a crash countdown the recognized text is checked for a cancel after 5
                    // seconds. Otherwise SCO is started at 1.5 s, stopped with its receiver
                    // unregistered at 5 s, and the command is evaluated at 8 s.
                    if(isCrashCommand){
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException e){
                    isVoiceCanceled = false;
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                } catch (ActivityNotFoundException e){
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + e.getMessage());
                }
            } else {
                // Without a device-triggered command nothing is captured; the service and SCO are
                // stopped and the flags are reset at once.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    private void onStopCommandService(){
        if(!phoneDeviceManufacturerCheck()){
            stopService(new Intent(this, CommandService.class));
        }
        // Clearing both flags lets the next device trigger start a new capture.
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco(){
        audioManager.stopBluetoothSco();
        // Resets the audio mode after stopping SCO so normal playback routing resumes.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay value also selects the action: 1500 starts SCO, 5000 evaluates a crash cancel, and
     * 5500 or 8000 evaluates a voice command. Any other delay posts a runnable that does nothing.
     */
    private void onFeatureTimer(final int timer){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(timer == 1500){
                    onStartBluetoothSco();
                } else if(timer == 5000){
                    onStopCommandService();
                    // A recognized phrase that crashCommandRequest reports as "SUCCESS" lifts the
                    // crash alert; any other phrase is reported as not recognized and the
                    // countdown goes on.
                    if(Gaia.COMMAND_VOICE.length() > 0){
                        if(crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")){
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        // With no recognized text the empty-command string is passed through and
                        // the result is not used.
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if(timer == 5500 || timer == 8000){
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if(Gaia.COMMAND_VOICE.length() > 0){
                        // Each phrase maps to an action: battery asks the device for its level and
                        // speaks the reply later, redial, microphone, music and intercom send
                        // values 2 to 5 to the device, and menu is only spoken back. Any other
                        // phrase is announced as a failure.
                        if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))){
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))){
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")){
                            // "call" is recognized but triggers nothing here.
                        } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))){
                            gaiaLink.setVoiceCommandValue(3);
                            recognizedSuccess(getResources().getString(R.string.command_microphone));
                        } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_music))){
                            gaiaLink.setVoiceCommandValue(4);
                            recognizedSuccess(getResources().getString(R.string.command_music));
                        } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_intercom))){
                            gaiaLink.setVoiceCommandValue(5);
                            recognizedSuccess(getResources().getString(R.string.command_intercom));
                        } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_menu))){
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

    private void onStopBluetoothScoTimer(final int timer){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                // The delay also picks the receiver: 3000 unregisters the crash receiver, 5000 the
                // voice receiver, and other delays such as 0 only stop SCO.
                if(timer == 3000){
                    unregisterReceiver(crashReceiver);
                } else if(timer == 5000){
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                // Only a 5000 ms delay closes the alert, switches off the device's crash trigger
                // and sends the line graph data; other delays just stop SCO.
                if(timer == 5000){
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    private void crashCommandStop(){
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(final AlertDialog dialog){
        // Acts only while an alert is showing. Setting isCanceled makes the pending countdown stop
        // on its next tick and skip its finish action.
        if(isCrashCanceled){
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            dialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        } else{
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    private void voiceCommandStop(){
        // Stops SCO and unregisters the voice receiver at 5 s, three seconds before the recognized
        // command is evaluated at 8 s.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String result){
        // Looks up the two strings without using the result or the passed command name, so a
        // successful command gives no spoken or visible feedback.
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    private void recognizedFailed(String result){
        commandRecognizedFailed(TAG, "RESULT : " + result);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private void runOnUiThreadFeature(final String functionTitle, final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the work once the activity is finishing, since the posted runnable may run
                // after the user has left.
                if(!isFinishing()){
                    if(functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")){
                        // Dots are removed from the stored firmware version and the rest is
                        // compared as a number: "1.3.1" becomes 131 and gets the full crash
                        // message, while "1.2.9" becomes 129 and gets the limited one.
                        if(Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131){
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if(functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")){
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }

}
