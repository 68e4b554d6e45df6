/*
 * Runs the music fading screen for a connected headset: a vertical seek bar shows the fading level
 * read from the device over the Gaia link and writes any change back. While the screen is open it
 * also answers device-raised voice-command and crash triggers. onCreate binds views, loads
 * preferences, prepares text-to-speech, the AudioManager and a reusable crash dialog; onResume
 * either routes to the connect screen or requests the Bluetooth address and current fading value.
 * Incoming link messages reach handlePacket on the main thread through GaiaHandler, and a
 * fading-value reply moves the seek bar, whose listener updates the label and background. Voice
 * and crash flows are chains of delayed main-looper posts keyed by their delay value, coordinated
 * through inherited flags and the static Gaia.COMMAND_VOICE text.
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

/**
 * The activity itself is the text-to-speech init listener, the seek bar listener and the click
 * listener. gaiaLink, the typefaces, the preference values and the command flags used here are
 * inherited, because none is declared in this class.
 */
public class MusicFadingActivity extends ModelActivity implements TextToSpeech.OnInitListener
                                                                , SeekBar.OnSeekBarChangeListener
                                                                , View.OnClickListener {

    private static final String TAG = "MUSIC FADING ACTIVITY";

    // Custom Layout Dialog Class
    private CustomAlertDialog customAlertDialog;

    // TextToSpeech
    private TextToSpeech textToSpeech;

    // Audio Manager
    private AudioManager audioManager;

    // Broadcast Receiver
    private BroadcastReceiver crashReceiver;
    /**
     * Kept apart from crashReceiver so that each can be unregistered on its own:
     * onStopBluetoothScoTimer unregisters crashReceiver for a 3000 delay and voiceReceiver for a
     * 5000 delay.
     */
    private BroadcastReceiver voiceReceiver;

    // Intent Filter
    private IntentFilter intentFilter;

    // Alert Dialog Crash
    private AlertDialog crashDialog;
    private AlertDialog.Builder crashAlert;
    /**
     * Inflated once in setupCrashDefaultSetting and reused by every crash countdown. Its title,
     * description and button views are looked up again on each alert.
     */
    private View dialoglayout;
    /**
     * Null until the first countdown starts. It is kept so that crashRecognizedSuccess can cancel
     * the running timer from outside its callbacks.
     */
    private CountDownTimer crashCountDownTimer;

    // Project Button ( 3 )
    private Button b_back;
    private Button b_title;
    private Button b_default;

    // Project TextView ( 10 )
    private TextView tv_musicFadingDescription;
    private TextView tv_high;
    private TextView tv_highMessage;
    private TextView tv_standard;
    private TextView tv_standardMessage;
    private TextView tv_low;
    private TextView tv_lowMessage;
    private TextView tv_musicFading;
    private TextView tv_musicFadingTitle;
    private TextView tv_musicFadingValue;

    // Project SeekBar ( 1 )
    private VerticalSeekBarWrapper sbw_musicFadingContainer;
    /**
     * Its progress is the fading level. The same number forms the drawable name, so progress 4
     * selects "fading_4db" for the wrapper background.
     */
    private SeekBar vsb_musicFading;

    // TAKE THE DEVICE NAME
    private String mainDeviceName = "";
    /**
     * getStringExtra returns null when the extra is absent, so this "" default lasts only if
     * defaultSetting is never run.
     */
    private String mainDeviceVersion = "";
    private boolean mainNewDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_music_fading);
        // Order matters here. setupLayout must run before setupTypeFace and setupListener, which
        // dereference the view fields. setupCommandDefaultSetting assigns audioManager, which the
        // receivers and the SCO helpers use. setupCrashDefaultSetting builds crashDialog before
        // any crash packet can arrive.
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
     * Applies the stored language, then copies the device name, new-device flag and firmware
     * version from the launching intent. onBackPressed passes these same three values on to
     * ConfigureActivity.
     */
    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(MusicFadingActivity.this);
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev",false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    /**
     * Loads the connect and configuration preferences first, so deviceConnectModelName is filled
     * before the model check. The location-detect check then runs for either result.
     */
    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if(motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    private void setupLayout() {
        b_back = (Button) findViewById(R.id.button_back);
        b_title = (Button) findViewById(R.id.button_title);
        b_default = (Button) findViewById(R.id.button_default);
        tv_musicFadingDescription = (TextView) findViewById(R.id.textView_musicFadingDescription);
        tv_high = (TextView) findViewById(R.id.textView_high);
        tv_highMessage = (TextView) findViewById(R.id.textView_highMessage);
        tv_standard = (TextView) findViewById(R.id.textView_standard);
        tv_standardMessage = (TextView) findViewById(R.id.textView_standardMessage);
        tv_low = (TextView) findViewById(R.id.textView_low);
        tv_lowMessage = (TextView) findViewById(R.id.textView_lowMessage);
        tv_musicFading = (TextView) findViewById(R.id.textView_musicFading);
        tv_musicFadingTitle = (TextView) findViewById(R.id.textView_musicFadingTitle);
        tv_musicFadingValue = (TextView) findViewById(R.id.textView_musicFadingValue);
        sbw_musicFadingContainer = (VerticalSeekBarWrapper) findViewById(R.id.wrapper_musicFadingContainer);
        vsb_musicFading = (SeekBar) findViewById(R.id.verticalSeekBar_musicFading);
    }

    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_default.setTypeface(Walkway_Expand_Black);
        tv_musicFadingDescription.setTypeface(Walkway_SemiBold);
        tv_high.setTypeface(Walkway_Expand_Black);
        tv_highMessage.setTypeface(Walkway_SemiBold);
        tv_standard.setTypeface(Walkway_Expand_Black);
        tv_standardMessage.setTypeface(Walkway_SemiBold);
        tv_low.setTypeface(Walkway_Expand_Black);
        tv_lowMessage.setTypeface(Walkway_SemiBold);
        tv_musicFading.setTypeface(Walkway_SemiBold);
        tv_musicFadingTitle.setTypeface(Walkway_SemiBold);
        tv_musicFadingValue.setTypeface(Walkway_SemiBold);
    }

    private void setupProjectImage() {
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    private void setupListener() {
        b_back.setOnClickListener(MusicFadingActivity.this);
        b_default.setOnClickListener(MusicFadingActivity.this);
        vsb_musicFading.setOnSeekBarChangeListener(MusicFadingActivity.this);
    }

    /**
     * Both receivers act the same way. The state extra defaults to -1 when missing, and only the
     * value 1 (AudioManager.SCO_AUDIO_STATE_CONNECTED) routes audio to Bluetooth SCO and resets
     * the mode to normal. They are only created here; onStartCrashBluetoothSco and
     * onStartBluetoothSco register them.
     */
    private void setupBroadcastReceiver() {
        // COMMAND FOR BLUETOOTH DEVICE
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (state == 1) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // VOICE FOR BLUETOOTH DEVICE
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (state == 1) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // INTENT FILTER FOR BLUETOOTH DEVICE
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // Passes the init status and the engine to the inherited handler, which decides whether
        // the engine can be used.
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                textToSpeech = new TextToSpeech(this, MusicFadingActivity.this);
            }
            else {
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
        // Stops any utterance and releases the engine before the activity is torn down. The null
        // check covers the case where voice data never passed the check.
        if(textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * QUEUE_FLUSH drops any pending utterance, so a newer message always replaces an older one.
     * API 21 and later take the four-argument form with a Bundle and an utterance id.
     */
    private void speak(String text) {
        if (textToSpeech == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
        else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop() {
        // Clearing the shared recognized text here means a delayed onFeatureTimer run that fires
        // afterwards sees an empty command.
        Gaia.COMMAND_VOICE = "";
        if(textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.button_default) {
            // Restores level 3 on the device, the bar, the label and the background.
            // setProgress(3) can also fire onProgressChanged, which writes the same value again.
            gaiaLink.setMusicFadingValue(3);
            vsb_musicFading.setProgress(3);
            tv_musicFadingValue.setText(String.valueOf(3));
            int musicFadingBackground = getResources().getIdentifier("fading_"+3+"db", "drawable", getApplicationContext().getPackageName());
            sbw_musicFadingContainer.setBackgroundResource(musicFadingBackground);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.verticalSeekBar_musicFading) {
            int musicFadingProgress = seekBar.getProgress();
            Util.loggingError(TAG, "MUSIC FADING : "+musicFadingProgress);
            tv_musicFadingValue.setText(String.valueOf(musicFadingProgress));
            int musicFadingBackground = getResources().getIdentifier("fading_"+musicFadingProgress+"db", "drawable", getApplicationContext().getPackageName());
            sbw_musicFadingContainer.setBackgroundResource(musicFadingBackground);
            gaiaLink.setMusicFadingValue(musicFadingProgress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the final position once more when the finger lifts.
        if (seekBar.getId() == R.id.verticalSeekBar_musicFading) {
            int musicFadingProgress = seekBar.getProgress();
            gaiaLink.setMusicFadingValue(musicFadingProgress);
        }
    }

    // ENTER THE RESUME FUNCTION
    @Override
    protected void onResume() {
        super.onResume();
        // A dropped link sends the user to the connect screen. Otherwise the crash, command and
        // model preferences are reloaded before the information requests, so the packet handlers
        // use current values.
        if (!gaiaLink.isConnected()) {
            saveConnectionPreference("disconnect");
            startConnectActivity();
        } else {
            saveConnectionPreference("connect");
            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();
            getInformation();
        }
    }

    // COMMAND FOR GET INFORMATION
    private void getInformation() {
        // Both are requests only. Their replies come back as packets, and the 0x5037 reply sets
        // the seek bar.
        gaiaLink.getBTAddress();
        gaiaLink.getMusicFadingValue();
    }

    // START CONNECT ACTIVITY
    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MusicFadingActivity.this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        // Each call returns a fresh handler bound to the main looper, so the packet handling below
        // runs on the UI thread.
        return new GaiaHandler(this);
    }

    private void handlePacket(GaiaPacket packet) {
        boolean result;
        // Dispatches on the command id. Every case except the fading value first checks the packet
        // status with checkStatus and logs the outcome.
        switch (packet.getCommand()) {
            case 0x0302: { // current battery level
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", result);
                if (result) {
                    int batteryLevel = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(batteryLevel);
                }
            }
            break;
            case 0x5017: { // device bluetooth address
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", result);
                if (result) receiveDeviceBTAddress(packet);
            }
            break;
            case 0x5030: { // crash command coordinate
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", result);
                if (result) receivePacketCrashCommandCoordinateTrigger(packet);
            }
            break;
            case 0x5020: { // crash command
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", result);
                // The contact check runs before the status result is used. If any of name, phone
                // or email is empty, the device crash trigger is switched off whatever the packet
                // status was.
                if(nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    if(deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    if (result) {
                        // The command-input marker chooses the path: "0x5020_03" goes to the SOS
                        // handler, and anything else starts the crash countdown flow.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) receivePacketCrashSOSTrigger(packet);
                        else receivePacketCrashCommandTrigger(packet);
                    }
                }
            }
            break;
            case 0x5021: { // voice command
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", result);
                if (result) receivePacketVoiceCommandTrigger(packet);
            }
            break;
            case 0x5037: { // music fading value
                // The packet status is not checked here; the payload is read directly.
                receivePacketGetMusicFadingValue(packet);
            }
            break;
            default:
                // Unhandled commands are only logged, and only when GAIA_DEBUG is on.
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    /**
     * Handle an error from the GaiaLink.
     *
     * @param error The error from the SPP link.
     */
    private void handleError(GaiaError error) {
        // Only SENDING_FAILED shows a toast; other error types leave message null and do nothing.
        // A positive command number is placed between the two alert strings; otherwise a generic
        // failure text is used.
        String message = null;
        switch (error.getType()) {
            case SENDING_FAILED:
                if (error.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) Util.loggingWarn(TAG, message + ": " + error.getStringException());
                setupToast(message);
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        boolean succeed = checkStatus(packet);
        if (succeed) {
            // The payload boolean tells whether the device actually raised SOS; false is ignored.
            boolean trigger = packet.getBoolean();
            if(trigger) onRealUnitSOSTrigger();
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean succeed = checkStatus(packet);
        if (succeed) {
            boolean trigger = packet.getBoolean();
            if (trigger) {
                // Marks this screen as the owner of the command, so voiceCommandStart runs the
                // full flow instead of stopping at once. Speech is silenced and the input reset
                // before listening begins.
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** MUSIC FADING ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean succeed = checkStatus(packet);
        // A true trigger starts the contact check and the countdown. A false trigger or a failed
        // status cancels any running alert through crashRecognizedSuccess, which does nothing when
        // no alert is showing.
        if(succeed) {
            boolean trigger = packet.getBoolean();
            if(trigger) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** MUSIC FADING ACTIVITY");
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

    private void receivePacketGetMusicFadingValue(GaiaPacket packet) {
        // Only index 1 is used and index 0 is skipped, so a payload shorter than two bytes leaves
        // the bar unchanged. For example, a two-byte payload whose second byte is 5 sets progress
        // 5, and that in turn updates the label and the drawable.
        for(int i = 1; i < packet.getPayload().length; i++) {
            if(i == 1) {
                int musicFadingValue = packet.getByte(i);
                vsb_musicFading.setProgress(musicFadingValue);
            }
        }
    }

    private void updateDisplayBattery(int batteryNewValue) {
        // The level is spoken only after a voice "battery" command has set the flag. The flag is
        // cleared afterwards, so later battery replies stay silent.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level)+Util.batteryLevelPercentageNew(batteryNewValue)+"%");
            isBatteryCommandCall = false;
        }
    }

    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        // A zero delay posts an immediate SCO stop. Because 0 matches neither receiver branch,
        // nothing is unregistered.
        onStopBluetoothScoTimer(0);
    }

    private void setupCrashDefaultSetting() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // Not cancelable, so the back key cannot close the alert; it closes only through
        // crashRecognizedSuccess or the finish path.
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String name, String phone, String email) {
        // Repeats the contact check made for the 0x5020 packet. When all three values are present,
        // the countdown is started through runOnUiThreadFeature so the dialog is shown on the UI
        // thread.
        if(name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
            if(deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        } else {
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        }
    }

    private void crashAlertCountDown(View view, final AlertDialog dialog) {
        TextView alertTitle = (TextView) view.findViewById(R.id.textView_alertTitle);
        alertTitle.setTypeface(Walkway_Expand_Black);
        alertTitle.setTextSize(24.0f);
        alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView alertMessage = (TextView) view.findViewById(R.id.textView_alertDescription);
        alertMessage.setTypeface(Walkway_Expand_Black);
        alertMessage.setTextSize(20.0f);

        Button alertOkButton = (Button) view.findViewById(R.id.button_alertYes);
        alertOkButton.setTypeface(Walkway_Expand_Black);
        alertOkButton.setTextSize(20.0f);
        alertOkButton.setText(getResources().getString(R.string.crash_alert_cancel));
        alertOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(dialog);
            }
        });

        // isCrashCanceled serves as the alert-showing flag: while it is set, a repeated crash
        // trigger only logs and does not start a second dialog or timer.
        if(isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                // isCanceled is reset so that ticks of the new timer keep running, and
                // isCrashCommand makes a voice trigger during the alert take the crash-cancel path
                // in voiceCommandStart.
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                // A 30-second countdown with one tick per second. Each tick shows the whole
                // seconds left, for example 21400 ms left gives 21.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cancel path sets isCanceled, so a tick that is still queued stops
                        // the timer itself.
                        if(isCanceled) {
                            cancel();
                        } else {
                            timeRemaining = (millisUntilFinished / 1000);
                            alertMessage.setText(getCountdownMessage(Long.toString(timeRemaining)));

                            // Reminders are spoken at 21, 14 and 7 seconds left, so the rider
                            // hears a prompt about every seven seconds.
                            if(timeRemaining == 21) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if(timeRemaining == 14) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if(timeRemaining == 7) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clearing both flags lets a later crash trigger show a new alert. The
                        // emergency message goes to the three stored numbers, and the device is
                        // asked to call the main number.
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        alertMessage.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // After 5000 ms this stops SCO, dismisses the dialog, clears the device
                        // trigger and sends the graph data.
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();
            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    // COMMAND FOR BLUETOOTH SIGNAL START
    private void onStartCrashBluetoothSco() {
        // Below API 21 it defers to supportVersionChecking. Otherwise it opens SCO and registers
        // crashReceiver, which only onStopBluetoothScoTimer(3000) unregisters.
        if(Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            this.registerReceiver(crashReceiver, intentFilter);
        }
    }

    // COMMAND FOR BLUETOOTH SIGNAL START
    private void onStartBluetoothSco() {
        // Same as the crash variant, but it registers voiceReceiver, which voiceCommandStop later
        // unregisters through onStopBluetoothScoTimer(5000).
        if(Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            this.registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput() {
        // Without microphone permission it only requests it; the voice flow does not start for
        // this trigger.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {
        // isVoiceCanceled works as a busy flag. It is set here and cleared in
        // onStopCommandService or when the service fails to start, so a second trigger is ignored until the current command ends.
        if(!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";

            if (isActivityCommand) {
                try {
                    if(!phoneDeviceManufacturerCheck()) {
                        Intent runIntent = new Intent(MusicFadingActivity.this, CommandService.class);
                        startService(runIntent);
                    }
                    // During a crash alert, the spoken text is judged 5000 ms later as a cancel
                    // phrase. Otherwise SCO opens at 1500 ms, closes at 5000 ms, and the command
                    // is judged at 8000 ms.
                    if(isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException e) {
                    isVoiceCanceled = false;
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : "+e.getMessage());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : "+e.getMessage());
                }
            } else {
                // A trigger not owned by this screen is closed at once: the service is stopped,
                // the busy flags are cleared and SCO is released.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    /**
     * Clears both flags so the next device trigger is accepted. The service is stopped only when
     * the manufacturer check allowed it to be started.
     */
    private void onStopCommandService() {
        if(!phoneDeviceManufacturerCheck()) {
            Intent runIntent = new Intent(MusicFadingActivity.this, CommandService.class);
            stopService(runIntent);
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    // STOP BLUETOOTH SIGNAL
    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    // RUN THE DELAYED FEATURE FOR THE GIVEN TIMER
    private void onFeatureTimer(int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if(timer == 5000) {
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        String crashCommand = crashCommandRequest(Gaia.COMMAND_VOICE);
                        // Only a "SUCCESS" result lifts the alert; any other result is logged as a
                        // failed recognition, and the countdown continues.
                        if (crashCommand.equalsIgnoreCase("SUCCESS")) {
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
                        // Each branch maps the request result to one action. "battery" sends a
                        // 0x0302 request whose reply is spoken through updateDisplayBattery.
                        // Redial, microphone, music and intercom send values 2 to 5 to the device.
                        // "call" does nothing, "menu" is spoken, and anything else is reported as
                        // a failure.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(0x0302);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // no action for "call"
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))) {
                            gaiaLink.setVoiceCommandValue(3);
                            recognizedSuccess(getResources().getString(R.string.command_microphone));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_music))) {
                            gaiaLink.setVoiceCommandValue(4);
                            recognizedSuccess(getResources().getString(R.string.command_music));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_intercom))) {
                            gaiaLink.setVoiceCommandValue(5);
                            recognizedSuccess(getResources().getString(R.string.command_intercom));
                        } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_menu))) {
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

    // UNREGISTER RECEIVER & REMOVE BLUETOOTH SCO SETTING
    private void onStopBluetoothScoTimer(int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if(timer == 3000) {
                    unregisterReceiver(crashReceiver);
                } else if(timer == 5000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                // Only a 5000 delay closes the alert and resets the device; other delays only
                // release SCO.
                if (timer == 5000) {
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    /**
     * Acts only while an alert is showing. It sets isCanceled for any queued tick, cancels the
     * timer directly and clears both crash flags so a new alert can start; then it announces that
     * the alert is lifted.
     */
    private void crashRecognizedSuccess(AlertDialog dialog) {
        if(isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            dialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            isCanceled = true;
            if (crashCountDownTimer != null) {
                crashCountDownTimer.cancel();
            }
            isCrashCanceled = false;
            isCrashCommand = false;
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        } else {
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    private void voiceCommandStop() {
        // The two posts go out together: SCO is released and voiceReceiver dropped at 5000 ms, and
        // the recognized text is judged 3 seconds later at 8000 ms.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String result) {
        String successMessage = getResources().getString(R.string.command_execute);
        String commandMessage = getResources().getString(R.string.command);
    }

    private void recognizedFailed(String result) {
        // Logs the unrecognized text and tells the user by voice that recognition failed.
        commandRecognizedFailed(TAG, "RESULT : "+result);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * Static, and it holds the activity only through a WeakReference, so queued link messages do
     * not keep a destroyed activity alive. It runs on the main looper.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<MusicFadingActivity> mActivity;

        public GaiaHandler(MusicFadingActivity activity) {
            super(Looper.getMainLooper());
            this.mActivity = new
                    WeakReference<MusicFadingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicFadingActivity activity = mActivity.get();
            // Maps the integer message code to the link's message enum. In the PACKET case a
            // cleared activity ends in the caught NullPointerException. The DISCONNECTED and ERROR
            // cases check for a cleared activity before using it.
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case PACKET:
                    try {
                        activity.handlePacket(((GaiaPacket) msg.obj));
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    if (activity == null) {
                        break;
                    }
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    // A disconnect shows a toast and sends the user to the connect screen, as
                    // onResume does when the link is down.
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
                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
                    break;
            }
        }
    }

    /**
     * The title string acts as the action key. Nothing runs once the activity is finishing, so no
     * dialog is shown on a closing window.
     */
    private void runOnUiThreadFeature(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()) {
                    if(title.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The firmware string is compared as digits with the dots removed. For
                        // example, "1.3.1" becomes 131 and uses the full crash text, while "1.2.9"
                        // becomes 129 and uses the limited one. A value with other non-digit
                        // characters makes parseInt throw NumberFormatException.
                        if(Integer.parseInt(getFirmwareVersionPreference().replace(".","")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title)
                                    , getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title)
                                    , getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if(title.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }

}
