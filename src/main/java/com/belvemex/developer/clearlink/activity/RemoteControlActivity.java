/*
 * Runs the headset remote-control screen. Taps on the phone, intercom and music controls become
 * remote-control codes sent over gaiaLink, and packets the headset sends back are handled here.
 * Replies arrive through GaiaHandler on the main looper, and handlePacket routes them. A voice
 * trigger starts speech capture through CommandService over Bluetooth SCO audio. A crash trigger
 * opens a 30-second countdown dialog that sends emergency messages unless it is cancelled. A
 * requested battery reading is spoken through text to speech. The voice and crash flows are driven
 * by delayed main-thread callbacks whose delay value also picks the action, and they share flags
 * such as isVoiceCanceled, isCrashCanceled, isCanceled and isCrashCommand with the parent
 * activity.
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Implements OnInitListener so the TextToSpeech built in onActivityResult reports back through
 * onInit, and OnClickListener so a single onClick, keyed on view id, serves every control
 * registered in setupListener.
 */
public class RemoteControlActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    /**
     * Log and status tag passed to every Util logging call and status helper in this class.
     */
    private final static String TAG = "REMOTE CONTROL ACTIVITY";

    private Button b_back, b_title;
    /**
     * Phone and intercom control icons; the two recording icons and their labels are hidden in
     * setupLayout.
     */
    private ImageView iv_phoneVoiceDial, iv_phoneRedial, iv_phoneIntercom, iv_phoneMin, iv_phoneMax, iv_phoneRecording;
    private ImageView iv_intercomStart, iv_intercomStop, iv_intercomMicrophone, iv_intercomMin, iv_intercomMax, iv_intercomRecording;
    private ImageButton ib_musicMin, ib_musicPrevious, ib_musicPlayPause, ib_musicNext, ib_musicMax;
    private TextView tv_phoneControl, tv_intercomControl, tv_musicControl;
    private TextView tv_phoneVoiceDial, tv_phoneRedial, tv_phoneIntercom, tv_phoneMin, tv_phoneMax, tv_phoneRecording;
    private TextView tv_intercomStart, tv_intercomStop, tv_intercomMicrophone, tv_intercomMin, tv_intercomMax, tv_intercomRecording;

    /**
     * The crash dialog is built once in setupCrashDefaultSetting and reused for every crash alert,
     * so crashAlertCountDown re-finds and re-styles its views on each run.
     */
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;
    /**
     * Single inflated layout shared by every crash alert shown through crashDialog.
     */
    private View dialoglayout;
    private CustomAlertDialog customAlertDialog;

    /**
     * Both receivers react to SCO state broadcasts. crashReceiver is registered by
     * onStartCrashBluetoothSco and voiceReceiver by onStartBluetoothSco, and
     * onStopBluetoothScoTimer unregisters them with delays 3000 and 5000 respectively.
     */
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Holds the running crash countdown so crashAlertCountDown can cancel an earlier timer before
     * starting a new one; at most one is kept.
     */
    private CountDownTimer crashCountDownTimer;
    private IntentFilter intentFilter;
    private AudioManager audioManager;
    private TextToSpeech textToSpeech;

    /**
     * Filled from the intent extras in defaultSetting and handed back unchanged in onBackPressed,
     * so ConfigureActivity receives the same device identity it sent.
     */
    private String mainDeviceName = "", mainDeviceVersion = "";
    private boolean mainNewDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: setupLayout must bind the views before the typeface, image and
        // listener steps touch them. setupCommandDefaultSetting creates the audio manager, and
        // setupBroadcastReceiver creates the receivers and filter that the SCO helpers later use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_remote_control);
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
     * Applies the stored language before the dialogs and speech strings are built. It then reads
     * "devName", "fwVer" and "newDev" from the launching intent, with newDev defaulting to false
     * when absent.
     */
    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    /**
     * Loads the connected model name and configuration mode from preferences.
     * deviceModelLocationDetectCheck runs whichever result motionModelDeviceCheck gives.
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
     * Binds every view from the layout. The phone and intercom recording rows are hidden here, so
     * only the remaining controls are visible.
     */
    private void setupLayout() {
        b_back = findViewById(R.id.button_back);
        b_title = findViewById(R.id.button_title);
        iv_phoneVoiceDial = findViewById(R.id.imageView_phoneVoiceDial);
        iv_phoneRedial = findViewById(R.id.imageView_phoneRedial);
        iv_phoneIntercom = findViewById(R.id.imageView_phoneIntercom);
        iv_phoneMin = findViewById(R.id.imageView_phoneMin);
        iv_phoneMax = findViewById(R.id.imageView_phoneMax);
        iv_phoneRecording = findViewById(R.id.imageView_phoneRecording);
        iv_intercomStart = findViewById(R.id.imageView_intercomStart);
        iv_intercomStop = findViewById(R.id.imageView_intercomStop);
        iv_intercomMicrophone = findViewById(R.id.imageView_intercomMicrophone);
        iv_intercomMin = findViewById(R.id.imageView_intercomMin);
        iv_intercomMax = findViewById(R.id.imageView_intercomMax);
        iv_intercomRecording = findViewById(R.id.imageView_intercomRecording);
        tv_phoneControl = findViewById(R.id.textView_phoneControl);
        tv_intercomControl = findViewById(R.id.textView_intercomControl);
        tv_musicControl = findViewById(R.id.textView_musicControl);
        tv_phoneVoiceDial = findViewById(R.id.textView_phoneVoiceDial);
        tv_phoneRedial = findViewById(R.id.textView_phoneRedial);
        tv_phoneIntercom = findViewById(R.id.textView_phoneIntercom);
        tv_phoneMin = findViewById(R.id.textView_phoneMin);
        tv_phoneMax = findViewById(R.id.textView_phoneMax);
        tv_phoneRecording = findViewById(R.id.textView_phoneRecording);
        tv_intercomStart = findViewById(R.id.textView_intercomStart);
        tv_intercomStop = findViewById(R.id.textView_intercomStop);
        tv_intercomMicrophone = findViewById(R.id.textView_intercomMicrophone);
        tv_intercomMin = findViewById(R.id.textView_intercomMin);
        tv_intercomMax = findViewById(R.id.textView_intercomMax);
        tv_intercomRecording = findViewById(R.id.textView_intercomRecording);
        ib_musicMin = findViewById(R.id.imageButton_musicMin);
        ib_musicPrevious = findViewById(R.id.imageButton_musicPrevious);
        ib_musicPlayPause = findViewById(R.id.imageButton_musicPlayPause);
        ib_musicNext = findViewById(R.id.imageButton_musicNext);
        ib_musicMax = findViewById(R.id.imageButton_musicMax);
        iv_phoneRecording.setVisibility(View.GONE);
        iv_intercomRecording.setVisibility(View.GONE);
        tv_phoneRecording.setVisibility(View.GONE);
        tv_intercomRecording.setVisibility(View.GONE);
    }

    /**
     * Section headings and the title and back buttons get Walkway_Expand_Black, and each control
     * label gets Walkway_SemiBold; both typefaces come from the parent activity.
     */
    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        tv_phoneControl.setTypeface(Walkway_Expand_Black);
        tv_intercomControl.setTypeface(Walkway_Expand_Black);
        tv_musicControl.setTypeface(Walkway_Expand_Black);
        tv_phoneVoiceDial.setTypeface(Walkway_SemiBold);
        tv_phoneRedial.setTypeface(Walkway_SemiBold);
        tv_phoneIntercom.setTypeface(Walkway_SemiBold);
        tv_phoneMin.setTypeface(Walkway_SemiBold);
        tv_phoneMax.setTypeface(Walkway_SemiBold);
        tv_phoneRecording.setTypeface(Walkway_SemiBold);
        tv_intercomStart.setTypeface(Walkway_SemiBold);
        tv_intercomStop.setTypeface(Walkway_SemiBold);
        tv_intercomMicrophone.setTypeface(Walkway_SemiBold);
        tv_intercomMin.setTypeface(Walkway_SemiBold);
        tv_intercomMax.setTypeface(Walkway_SemiBold);
        tv_intercomRecording.setTypeface(Walkway_SemiBold);
    }

    /**
     * Icons come from Constant so the artwork can be set in one place.
     */
    private void setupProjectImage() {
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
        iv_intercomStart.setImageResource(Constant.IMAGE_INTERCOM_CONNECT);
        iv_intercomStop.setImageResource(Constant.IMAGE_INTERCOM_DISCONNECT);
        iv_intercomRecording.setImageResource(Constant.IMAGE_INTERCOM_RECORDING);
        iv_phoneIntercom.setImageResource(Constant.IMAGE_PHONE_INTERCOM);
        iv_phoneRecording.setImageResource(Constant.IMAGE_PHONE_RECORDING);
        ib_musicMin.setBackgroundResource(Constant.IMAGE_MUSIC_VOLUME_DOWN);
        ib_musicMax.setBackgroundResource(Constant.IMAGE_MUSIC_VOLUME_UP);
        ib_musicPrevious.setBackgroundResource(Constant.IMAGE_MUSIC_PREVIOUS);
        ib_musicPlayPause.setBackgroundResource(Constant.IMAGE_MUSIC_PLAY_PAUSE);
        ib_musicNext.setBackgroundResource(Constant.IMAGE_MUSIC_NEXT);
        // For the five listed model names, matched case-insensitively, the intercom microphone
        // control is greyed and disabled, so Android delivers no click for it and its code 1 is
        // never sent from those devices.
        if (deviceConnectModelName.equalsIgnoreCase("AMP GO2") || deviceConnectModelName.equalsIgnoreCase("AMP GO4") || deviceConnectModelName.equalsIgnoreCase("AMP GO-X")
                || deviceConnectModelName.equalsIgnoreCase("AMP 100C") || deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
            iv_intercomMicrophone.setImageResource(R.drawable.ic_microphone_mute_grey);
            tv_intercomMicrophone.setTextColor(Color.parseColor("#FF9C9C9C"));
            iv_intercomMicrophone.setEnabled(false);
            tv_intercomMicrophone.setEnabled(false);
        }
    }

    /**
     * Every control shares this activity as its listener; onClick tells them apart by view id.
     */
    private void setupListener() {
        b_back.setOnClickListener(this);
        iv_phoneVoiceDial.setOnClickListener(this);
        iv_phoneRedial.setOnClickListener(this);
        iv_phoneIntercom.setOnClickListener(this);
        iv_phoneMin.setOnClickListener(this);
        iv_phoneMax.setOnClickListener(this);
        iv_intercomStart.setOnClickListener(this);
        iv_intercomStop.setOnClickListener(this);
        iv_intercomMicrophone.setOnClickListener(this);
        iv_intercomMin.setOnClickListener(this);
        iv_intercomMax.setOnClickListener(this);
        ib_musicMin.setOnClickListener(this);
        ib_musicPrevious.setOnClickListener(this);
        ib_musicPlayPause.setOnClickListener(this);
        ib_musicNext.setOnClickListener(this);
        ib_musicMax.setOnClickListener(this);
    }

    private void setupBroadcastReceiver() {
        // When SCO reports connected, audio is routed over Bluetooth SCO and the mode is reset to
        // normal. Any other state, including the -1 default used when the extra is missing, is
        // ignored.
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
        // Same handling as crashReceiver, kept as a separate instance so the voice and crash flows
        // can register and unregister their own receiver.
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
        // One filter for SCO state updates, shared by both receivers.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /**
     * Forwards the engine's init status, with the engine itself, to the parent's
     * textToSpeechStatus.
     */
    @Override
    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for MY_DATA_CHECK_CODE is handled. Passing voice data creates the speech
        // engine with this activity as its init listener; any other result starts ttsDataInstall
        // instead, and textToSpeech stays null.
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
        // The engine exists only if the voice data check passed; stopping and shutting it down
        // releases it with the activity.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String text) {
        // text to speech is only created once the voice data check passed
        if (textToSpeech == null) {
            return;
        }
        // The four-argument speak with an utterance id exists from API 21; older systems use the
        // three-argument form. QUEUE_FLUSH drops anything still queued, so each message cuts off
        // the previous one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Clears the shared static Gaia.COMMAND_VOICE so a stale transcript is not evaluated by a
     * later timer, then halts any speech in progress.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * Each control sends one fixed code through gaiaLink.setRemoteControl; for example, Next sends
     * 32 and Previous sends 33. Codes fall into groups: phone controls 17 to 22, music 32 to 36,
     * and intercom 48 to 52 plus 1 for the microphone. Back goes through onBackPressed so the
     * device extras are forwarded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.imageView_intercomStart:
                gaiaLink.setRemoteControl(48);
                break;

            case R.id.imageView_intercomStop:
                gaiaLink.setRemoteControl(49);
                break;

            case R.id.imageView_intercomMicrophone:
                gaiaLink.setRemoteControl(1);
                break;

            case R.id.imageView_intercomMin:
                gaiaLink.setRemoteControl(51);
                break;

            case R.id.imageView_intercomMax:
                gaiaLink.setRemoteControl(50);
                break;

            case R.id.imageView_intercomRecording:
                gaiaLink.setRemoteControl(52);
                break;

            case R.id.imageButton_musicPrevious:
                gaiaLink.setRemoteControl(33);
                break;

            case R.id.imageButton_musicPlayPause:
                gaiaLink.setRemoteControl(34);
                break;

            case R.id.imageButton_musicNext:
                gaiaLink.setRemoteControl(32);
                break;

            case R.id.imageButton_musicMin:
                gaiaLink.setRemoteControl(36);
                break;

            case R.id.imageButton_musicMax:
                gaiaLink.setRemoteControl(35);
                break;

            case R.id.imageView_phoneVoiceDial:
                gaiaLink.setRemoteControl(17);
                break;

            case R.id.imageView_phoneRedial:
                gaiaLink.setRemoteControl(18);
                break;

            case R.id.imageView_phoneIntercom:
                gaiaLink.setRemoteControl(22);
                break;

            case R.id.imageView_phoneMin:
                gaiaLink.setRemoteControl(20);
                break;

            case R.id.imageView_phoneMax:
                gaiaLink.setRemoteControl(19);
                break;

            case R.id.imageView_phoneRecording:
                gaiaLink.setRemoteControl(21);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen. If the link is down, "disconnect" is stored and the
        // connect screen opens. Otherwise "connect" is stored, the crash and command-train
        // preferences and model checks are reloaded so changes made on other screens take effect,
        // and the device address is requested.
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
        // Replaces the default back action by reopening ConfigureActivity with the three extras
        // this screen received, then finishes so this activity does not stay on the back stack.
        Intent intent = new Intent(RemoteControlActivity.this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        // Hands the parent a fresh handler on each call; it is bound to this activity only weakly.
        return new GaiaHandler(this);
    }

    /**
     * Static nested class with a weak reference so queued link messages do not keep a destroyed
     * activity in memory. It is bound to the main looper, so packet handling can touch views,
     * dialogs and toasts directly.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<RemoteControlActivity> mActivity;

        public GaiaHandler(RemoteControlActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be collected and null here. The DISCONNECTED and ERROR
            // branches check for that, while PACKET relies on the catch below.
            RemoteControlActivity activity = mActivity.get();
            // Converts the int message code into the link's Message enum before switching on it.
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case PACKET:
                    // Any NullPointerException, whether from a collected activity or from inside
                    // handlePacket, is reported through Util.getErrorMessageData and the packet is
                    // dropped.
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: CONNECTED");
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: DISCONNECTED");
                    }
                    if (activity == null) {
                        break;
                    }
                    // Warns the user with a toast and returns to the connect screen.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: ERROR");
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

    private void handlePacket(final GaiaPacket packet) {
        // Each known command first checks the packet status with checkStatus and logs that result
        // through packetBooleanMessage under a readable label. Unknown commands are only logged in
        // debug builds, with the command id in hex and the payload as text.
        switch (packet.getCommand()) {
            case 20503:
                boolean deviceBluetooth = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", deviceBluetooth);
                if (deviceBluetooth) {
                    receiveDeviceBTAddress(packet);
                }
                break;

            //CRASH DETECT FEATURE
            case 20512:
                boolean crash_sos = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", crash_sos);
                // If any of the personal name, phone or email is empty, the crash trigger is
                // refused whatever the status. The two MOTION models get one registration message
                // and other models the SOS variant, and the device trigger is cleared with
                // setCrashCommandTriger(false).
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    // With contacts present and a good status, a Gaia.COMMAND_INPUT equal to
                    // "0x5020_03" goes to the SOS path, and any other value goes to the crash
                    // countdown path.
                    if (crash_sos) {
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;

            case 20528:
                boolean crash_coordinate = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", crash_coordinate);
                if (crash_coordinate) {
                    // Coordinate handling is done by the parent's
                    // receivePacketCrashCommandCoordinateTrigger.
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;

            //APP SEND VOICE COMMAND
            case 20513:
                boolean voiceCommand = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", voiceCommand);
                if (voiceCommand) {
                    // Starts the listening flow in receivePacketVoiceCommandTrigger when the
                    // status is good.
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;

            case 770:
                boolean battery = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", battery);
                // The level is extracted by the parent and passed on; updateDisplayBattery speaks
                // it only when a voice command asked for it.
                if (battery) {
                    int level = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(level);
                }
                break;

            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    private void handleError(final GaiaError error) {
        String message = "";
        // Only SENDING_FAILED produces output. Any other error type leaves the message empty and
        // shows nothing.
        switch (error.getType()) {
            case SENDING_FAILED:
                // A positive command number is placed between the two alert strings; zero or
                // negative falls back to the generic send-failure text.
                if (error.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, message + ": " + error.getStringException());
                }
                setupToast(message);
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        // The status is checked again before reading the boolean payload. true runs the parent's
        // onRealUnitSOSTrigger, and false does nothing.
        if (checkStatus(packet)) {
            boolean result = packet.getBoolean();
            if (result) {
                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        // On a true payload it marks the request as coming from this activity, so
        // voiceCommandStart takes the listening path. It also stops speech and clears the last
        // transcript, resets the command input, and then asks for microphone access or starts
        // listening. A false payload is ignored.
        if (checkStatus(packet)) {
            boolean voiceTriger = packet.getBoolean();
            if (voiceTriger) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** REMOTE ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        // A true payload with a good status starts the countdown through offlineSearch. A false
        // payload or a bad status resets the command input and lifts any alert already showing;
        // crashRecognizedSuccess only logs when no alert is up.
        if (checkStatus(packet)) {
            boolean result = packet.getBoolean();
            if (result) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** REMOTE ACTIVITY");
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
        // Passes the stored personal contact fields into the contact check.
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    private void updateDisplayBattery(int level) {
        // isBatteryCommandCall is set only when a recognised voice command requested the level.
        // Clearing it after speaking keeps a later, unrequested battery packet silent.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(level) + "%");
            isBatteryCommandCall = false;
        }
    }

    //START COMMAND FUNCTION
    private void setupCommandDefaultSetting() {
        // The audio manager must exist before the receivers or SCO helpers run. The zero-delay
        // stop posts straight away to end any SCO session and reset the audio mode; with 0,
        // neither receiver is unregistered.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    /**
     * The layout is inflated without a parent, which the lint suppression covers. The dialog is
     * not cancelable, so back does not dismiss it; only the cancel button, a recognised voice
     * cancel or the timer's cleanup closes it.
     */
    @SuppressLint("InflateParams")
    private void setupCrashDefaultSetting() {
        LayoutInflater misc = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialoglayout = misc.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(final String name, final String phone, final String email) {
        // Applies the same empty-contact rule as handlePacket. With all three fields set, the
        // countdown is started through runOnUiThreadFeature, so the dialog is shown on the UI
        // thread and skipped if the activity is finishing.
        if (name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        } else {
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        }
    }

    /**
     * Styles the shared dialog's title, description and button, and wires the button to
     * crashRecognizedSuccess. The alert is shown only if none is already up; isCrashCanceled being
     * true means one is running, so a repeat trigger is just logged.
     */
    @SuppressLint("SetTextI18n")
    private void crashAlertCountDown(View v, final AlertDialog dialog) {
        final TextView tv_alertTitle = v.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = v.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        final Button button = v.findViewById(R.id.button_alertYes);
        button.setTypeface(Walkway_Expand_Black);
        button.setTextSize(20);
        button.setText(getResources().getString(R.string.crash_alert_cancel));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(dialog);
            }
        });
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // Flag meanings from here on: isCrashCanceled marks the alert as showing,
                // isCanceled false lets the timer run, isCrashCommand routes voiceCommandStart to
                // the crash path, and the stored coordinate value is reset to 0.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Counts down 30 seconds in one-second ticks.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // isCanceled is set by crashRecognizedSuccess; the next tick then stops
                        // the timer so onFinish never sends messages.
                        if (isCanceled) {
                            cancel();
                        } else {
                            // Remaining seconds are found by integer division, so 21400 ms gives
                            // 21 and plays the first reminder. Reminders are spoken at 21, 14 and
                            // 7 seconds left, and the description shows the live count.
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

                    @Override
                    public void onFinish() {
                        // A cancel that lands between the last tick and the finish still prevents
                        // the emergency send.
                        if (isCanceled) {
                            return;
                        }
                        // Unless cancelled, flags are cleared first so a later crash trigger can open a fresh alert.
                        // The contacts are then messaged and the main number is handed to
                        // setVoiceCommandCall. Five seconds later the dialog is dismissed and the
                        // device trigger cleared.
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        // Messages go to the main, second and third stored numbers, with subject
                        // and body built from the personal name.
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
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        // Below API 21 only supportVersionChecking runs and no receiver is registered. Otherwise
        // SCO is started and crashReceiver switches the audio route once SCO reports connected.
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        // Voice counterpart of onStartCrashBluetoothSco. Its voiceReceiver is unregistered by the
        // 5000 ms stop that voiceCommandStop schedules.
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput() {
        // Listening needs RECORD_AUDIO. Without it, the permission request is made and no
        // listening starts on this trigger.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {
        // isVoiceCanceled acts as a busy flag. It is set here and cleared in onStopCommandService
        // or when the service fails to start, so a second trigger while listening is logged and ignored.
        if (isVoiceCanceled || isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        } else {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            // isActivityCommand is true only after a trigger handled here. Otherwise any running
            // service and SCO session are stopped and the busy flag is cleared.
            if (isActivityCommand) {
                try {
                    // The service is started only when phoneDeviceManufacturerCheck is false, and
                    // onStopCommandService uses the same check, so starts and stops stay paired.
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }
                    // The crash path only schedules the five-second result check. The voice path
                    // starts SCO at 1.5 s, stops it at 5 s and evaluates the transcript at 8 s,
                    // giving roughly 3.5 s of SCO listening time.
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException e) {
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
        }
    }

    /**
     * Pairs with the service start in voiceCommandStart and clears the busy and activity flags, so
     * the next trigger is accepted.
     */
    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * Ends the SCO session and puts the audio mode back to normal, undoing what the receivers set.
     */
    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * One runnable serves several flows, and the delay value also selects the action: 1500 starts
     * voice SCO, 5000 checks a crash-cancel phrase, and 5500 or 8000 evaluates a voice command.
     * Any other delay does nothing.
     */
    private void onFeatureTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if (timer == 5000) {
                    onStopCommandService();
                    // After a crash trigger, a transcript for which crashCommandRequest returns
                    // "SUCCESS" lifts the alert; any other transcript is reported as not
                    // recognised. With no transcript, the empty-command text is passed and its
                    // result ignored.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (timer == 5500 || timer == 8000) {
                    // SCO is stopped at once with delay 0, which unregisters nothing;
                    // voiceReceiver is removed by the separate 5000 ms stop.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Each branch calls voiceCommandRequest again and compares the result with
                        // a localised command word. Battery requests packet 770 and marks the call
                        // so its reply is spoken. Redial, microphone, music and intercom send
                        // values 2, 3, 4 and 5; for example, a transcript matching command_music
                        // sends setVoiceCommandValue(4).
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // "call" is recognised but triggers no action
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
                            // The menu word is spoken back.
                            speak(getResources().getString(R.string.command_menu));
                        } else {
                            // Anything unmatched is logged and a failure phrase is spoken.
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }
                    } else {
                        // With no transcript, the empty-command text is passed and its result
                        // ignored.
                        voiceCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }
            }
        }, timer);
    }

    /**
     * The delay also picks which receiver to drop: 3000 unregisters crashReceiver, 5000
     * voiceReceiver, and other values only stop SCO. The matching receiver must already be
     * registered, because unregisterReceiver throws IllegalArgumentException for one that is not.
     */
    private void onStopBluetoothScoTimer(final int timer) {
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

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {
        // With the 5000 ms delay used by onFinish, it also dismisses the alert, clears the
        // device's crash trigger and sends the line graph data after SCO stops.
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
     * Schedules the crash-cancel voice check five seconds after listening starts.
     */
    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(AlertDialog dialog) {
        // Acts only while an alert is showing. Setting isCanceled makes the next tick cancel the
        // countdown and onFinish return early, and clearing the crash flags lets a later trigger
        // open a fresh alert. Queued speech is flushed before the lifted message is spoken.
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
     * Schedules the SCO stop and voiceReceiver removal at 5 s and the transcript evaluation at 8
     * s, both timed from the same moment.
     */
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String str) {
        String success = getResources().getString(R.string.command_execute);
        String message = getResources().getString(R.string.command);
    }

    private void recognizedFailed(String str) {
        // Logs the unmatched transcript, then tells the user by voice that it was not understood.
        commandRecognizedFailed(TAG, "RESULT : " + str);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }
    //END COMMAND FUNCTION

    private void runOnUiThreadFeature(final String functionTitle, final String value) {
        // Runs the named action on the UI thread, and skips it if the activity is finishing so no
        // dialog opens on a closing window.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The firmware version has its dots removed and is parsed as an integer,
                        // so "1.3.1" becomes 131 and gets the config_crash message, while "1.3.0"
                        // becomes 130 and gets config_crash_limit. Any other non-digit character
                        // makes parseInt throw NumberFormatException.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        // Starts the countdown on the shared dialog and its layout.
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }
}
