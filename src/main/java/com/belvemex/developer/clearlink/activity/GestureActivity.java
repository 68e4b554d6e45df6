/*
 * Shows and switches the headset's gesture control setting, and also serves the voice commands,
 * crash alerts and battery queries that the connected device raises over a GAIA link. Device
 * replies reach GaiaHandler on the main thread, which hands packets to handlePacket; that routes
 * each command number to a receive method that updates the view, saves a preference or starts a
 * voice or crash flow. Voice commands run as a chain of delayed main-thread runnables, chosen by
 * their delay value, that start and stop Bluetooth SCO audio and then act on the text left in the
 * static Gaia.COMMAND_VOICE. Crash alerts reuse one dialog with a 30-second countdown that is
 * either lifted or ends by sending the emergency message. Flags not declared here, such as
 * isCrashCanceled, isCanceled and isVoiceCanceled, carry state between these steps.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.SpinnerAdapter;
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

public class GestureActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    private static final String TAG = "GESTURE ACTIVITY";

    /**
     * Set in setupCommandDefaultSetting; both SCO receivers and every SCO start and stop use it,
     * so it must exist before any of them run.
     */
    private AudioManager audioManager;
    /**
     * Stays null until onActivityResult sees a passed voice data check, so speak and speakStop
     * both test it first.
     */
    private TextToSpeech textToSpeech;
    /**
     * Matches only SCO audio state updates; the two receivers below are registered with it when
     * SCO is started.
     */
    private IntentFilter intentFilter;

    /**
     * crashReceiver and voiceReceiver react to SCO state in the same way; they are separate
     * objects so the crash and voice paths can register and unregister theirs independently.
     */
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Kept so a new crash countdown can cancel the one before it.
     */
    private CountDownTimer crashCountDownTimer;

    /**
     * Built once in setupCrashDefaultSetting over dialoglayout and reused for every crash alert.
     */
    private AlertDialog crashDialog;
    private AlertDialog.Builder crashAlert;

    private View dialoglayout;
    private Button b_back;
    private Button b_title;
    private Spinner s_gesture;
    private SpinnerAdapter gestureAdapter;

    private String[] mGestureArray;
    private boolean selected_gesture;

    private TextView tv_gesture;
    private TextView tv_message;
    private TextView tv_gestureGuide;
    private ImageView iv_gesture;
    private LinearLayout l_content;
    private CustomAlertDialog customAlertDialog;

    /**
     * Last spinner text picked; compared with the gesture_control_old and gesture_control_new
     * strings to choose interface config 0 or 1.
     */
    private String selectedGesture = "";
    /**
     * The three mainDevice values come from the launching intent and are passed back unchanged in
     * onBackPressed.
     */
    private String mainDeviceName = "";
    private String mainDeviceVersion = "";
    private boolean mainNewDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_gesture);

        // Runs first so the saved locale is applied before any string resource is read below.
        defaultSetting();

        // Views must be bound here before setupTypeFace, setupListener and simpleDeviceChecking
        // touch them.
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();

        // Creates audioManager and begins the text-to-speech data check; setupBroadcastReceiver
        // only builds the receivers, which are registered later when SCO starts.
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    private void defaultSetting() {
        final String languages = getLanguageCodePreference();
        setAppLocale(languages);

        customAlertDialog = new CustomAlertDialog(this);

        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    /**
     * Both branches run deviceModelLocationDetectCheck; only a model accepted by
     * motionModelDeviceCheck toggles the content. A gestureSwitchResponse that is neither "enable"
     * nor "disable" leaves visibility as the layout set it.
     */
    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
            if (gestureSwitchResponse.equalsIgnoreCase("disable")) {
                tv_message.setVisibility(View.VISIBLE);
                l_content.setVisibility(View.GONE);
            } else if (gestureSwitchResponse.equalsIgnoreCase("enable")) {
                tv_message.setVisibility(View.GONE);
                l_content.setVisibility(View.VISIBLE);
            }
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    private void setupLayout() {
        b_back = (Button) findViewById(R.id.button_back);
        b_title = (Button) findViewById(R.id.button_title);
        s_gesture = (Spinner) findViewById(R.id.spinner_gesture);
        tv_message = (TextView) findViewById(R.id.textView_message);
        l_content = (LinearLayout) findViewById(R.id.layout_content);
        tv_gesture = (TextView) findViewById(R.id.textView_gesture);
        tv_gestureGuide = (TextView) findViewById(R.id.textView_gestureGuide);
        iv_gesture = (ImageView) findViewById(R.id.imageView_gesture);
    }

    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
		b_back.setTypeface(Walkway_Expand_Black);
        tv_gesture.setTypeface(Walkway_SemiBold);
        tv_message.setTypeface(Walkway_SemiBold);
        tv_gestureGuide.setTypeface(Walkway_SemiBold);
    }

    private void setupProjectImage() {
		b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    private void setupListener() {
        b_back.setOnClickListener(this);
        b_title.setOnClickListener(this);

        selected_gesture = false;
        // The adapter is given the flag as false, so no gesture is marked chosen until the spinner
        // reports one.
        mGestureArray = getResources().getStringArray(R.array.gesture_array_update);
        gestureAdapter = new SpinnerAdapter(this, mGestureArray, Walkway_SemiBold, selected_gesture);

        s_gesture.setAdapter(gestureAdapter);
        s_gesture.setOnItemSelectedListener(this);
    }


    private void setupBroadcastReceiver() {
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the extra is missing, so such intents match no state and
                // are ignored.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                // Once the SCO link reports connected, routing is switched to Bluetooth SCO and
                // the mode reset to normal.
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // Hands the engine status to the shared textToSpeechStatus together with this activity's
        // engine.
        textToSpeechStatus(status, textToSpeech);
    }

    //voice
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the voice data check is handled here; a failed check starts the data
        // install instead of creating an engine.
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
        //voice
        if (textToSpeech != null) {
            // stop then shutdown releases the engine; without shutdown the engine's service
            // binding would outlive the activity.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * textToSpeech is created only after the voice data check passes in onActivityResult; until
     * then nothing is spoken. QUEUE_FLUSH drops speech still queued.
     */
    private void speak(final String text) {
        if (textToSpeech == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    //speak stop
    private void speakStop() {
        // Gaia.COMMAND_VOICE is static, so clearing it here discards any recognized text still
        // waiting to be read by a pending command runnable.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_setup:
                // Sends interface config 0 for the old gesture string and 1 for the new one; any
                // other selection sends nothing.
                if (selectedGesture.equalsIgnoreCase(getResources().getString(R.string.gesture_control_old))) {
                    gaiaLink.setGestureInterfaceConfig(0);
                } else if (selectedGesture.equalsIgnoreCase(getResources().getString(R.string.gesture_control_new))) {
                    gaiaLink.setGestureInterfaceConfig(1);
                }
                break;

            case R.id.button_back:
                // The title button is also registered but falls through this switch with no
                // action.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int id = adapterView.getId();
        switch (id) {
            case R.id.spinner_gesture:
                // Picking the old or new gesture entry both redraws the guide and writes the
                // matching config to the device; other entries only update selectedGesture.
                selectedGesture = adapterView.getItemAtPosition(i).toString();
                if (selectedGesture.equalsIgnoreCase(getResources().getString(R.string.gesture_control_old))) {
                    gestureControlOld();
                } else if (selectedGesture.equalsIgnoreCase(getResources().getString(R.string.gesture_control_new))) {
                    gestureControlNew();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }


    /**
     * The guide image is picked by appLanguage, with English as the fallback for any code not
     * listed, e.g. "ja" shows gesture_control_old_en. Ends by writing interface config 0 to the
     * device.
     */
    private void gestureControlOld(){
        tv_gestureGuide.setText(getResources().getString(R.string.gesture_classic_alert));
        if (appLanguage.equalsIgnoreCase("zh_TW")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_old_tw);
        } else if (appLanguage.equalsIgnoreCase("zh_CN")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_old_cn);
        } else if (appLanguage.equalsIgnoreCase("de")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_old_de);
        } else if (appLanguage.equalsIgnoreCase("es")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_old_es);
        } else if (appLanguage.equalsIgnoreCase("fr")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_old_fr);
        } else if (appLanguage.equalsIgnoreCase("it")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_old_it);
        } else {
            iv_gesture.setImageResource(R.drawable.gesture_control_old_en);
        }
        gaiaLink.setGestureInterfaceConfig(0);
    }

    /**
     * Same language-to-image choice as gestureControlOld, using the new-gesture images and ending
     * with interface config 1.
     */
    private void gestureControlNew(){
        tv_gestureGuide.setText(getResources().getString(R.string.gesture_default_alert));
        Util.loggingInfo("TAG", "GESTURE : " + appLanguage);
        if (appLanguage.equalsIgnoreCase("zh_TW")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_new_tw);
        } else if (appLanguage.equalsIgnoreCase("zh_CN")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_new_cn);
        } else if (appLanguage.equalsIgnoreCase("de")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_new_de);
        } else if (appLanguage.equalsIgnoreCase("es")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_new_es);
        } else if (appLanguage.equalsIgnoreCase("fr")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_new_fr);
        } else if (appLanguage.equalsIgnoreCase("it")) {
            iv_gesture.setImageResource(R.drawable.gesture_control_new_it);
        } else {
            iv_gesture.setImageResource(R.drawable.gesture_control_new_en);
        }
        gaiaLink.setGestureInterfaceConfig(1);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // A dropped link sends the user to the connect screen; otherwise preferences are reread
        // and the device is asked for its address and gesture settings, whose replies arrive as
        // packets 20503, 20520 and 20529.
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
        // These three requests only send; results are applied in handlePacket when the device
        // answers.
        gaiaLink.getBTAddress();
        gaiaLink.getGestureConfig();
        gaiaLink.getGestureInterfaceConfig();
    }

    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        // Reopens the configure screen with the same device name, new-device flag and firmware
        // version that this activity received, then finishes so it is not left on the back stack.
        final Intent activity = new Intent(this, ConfigureActivity.class);
        activity.putExtra("devName", mainDeviceName);
        activity.putExtra("newDev", mainNewDevice);
        activity.putExtra("fwVer", mainDeviceVersion);
        startActivity(activity);
        finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        // A fresh handler is created for each call; it runs on the main looper so packet handling
        // can touch views directly.
        return new GaiaHandler(this);
    }

    /**
     * Holds the activity weakly so queued GAIA messages do not keep a destroyed activity alive.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<GestureActivity> mActivity;

        public GaiaHandler(final GestureActivity activity) {
            super(Looper.getMainLooper());

            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {

            // May be null once the activity has been collected; DISCONNECTED and ERROR check for
            // that before using it.
            final GestureActivity activity = mActivity.get();

            switch (GaiaLink.Message.valueOf(msg.what)) {

                case PACKET:
                    // A NullPointerException raised while handling a packet is passed to
                    // Util.getErrorMessageData rather than ending the app.
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException exception) {
                        Util.getErrorMessageData(exception.getMessage());
                    }
                    break;

                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG,"Handle a message from Gaia: " + "CONNECTED");
                    }
                    break;

                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG,"Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    if (activity == null) {
                        break;
                    }
                    // Shows the disconnect toast and then moves to the connect screen.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;

                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG,"Handle a message from Gaia: " + "ERROR");
                    }
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
                    break;

                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG,"Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
            }
        }

    }

    private void handlePacket(final GaiaPacket packet) {
        boolean packetStatusMessage;
        // Each case checks the packet status first and logs it; the receive step runs only on a
        // good status, except the crash case, which checks contact details before status.
        switch (packet.getCommand()) {

            //battery
            case 770:
                // Battery replies are spoken only when a voice command asked for them, via
                // isBatteryCommandCall.
                packetStatusMessage = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", packetStatusMessage);
                if (packetStatusMessage) {
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }
                break;

            //crash command
            case 20512:
                // 20512 is 0x5020, the same prefix as the "0x5020_03" input value that selects the
                // SOS path below instead of the crash path.
                packetStatusMessage = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", packetStatusMessage);
                // All three personal contact fields must be non-empty; if any is empty the user
                // gets a toast, whose text depends on the model name, and the crash trigger is
                // cleared on the device.
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {
                    if (packetStatusMessage) {
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    // Model names other than "MOTION INFINITY" and "MOTION HDX" get the SOS
                    // wording, e.g. "MOTION X" shows crash_register_request_message_sos.
                    if (!deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY")
                            && !deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;

            //voice command
            case 20513:
                packetStatusMessage = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", packetStatusMessage);
                if (packetStatusMessage) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;

            //device bluetooth address
            case 20503:
                packetStatusMessage = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress",packetStatusMessage);
                if (packetStatusMessage) {
                    receiveDeviceBTAddress(packet);
                }
                break;

            //crash command coordinate
            case 20528:
                packetStatusMessage = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", packetStatusMessage);
                if (packetStatusMessage) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;

            //gesture sensor
            case 20520:
                packetStatusMessage = checkStatus(packet);
                packetBooleanMessage(TAG, "GetGestureSensorResponsensorResponse", packetStatusMessage);
                if (packetStatusMessage) {
                    receivePacketGestureSensorSetting(packet);
                }
                break;

            //gesture interface
            case 20529:
                packetStatusMessage = checkStatus(packet);
                packetBooleanMessage(TAG, "GaiaCommand_GetGestureSensorInterface", packetStatusMessage);
                if (packetStatusMessage) {
                    receivePacketGestureInterfaceTrigger(packet);
                }
                break;

            //default
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG,"Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId())
                            + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
        }
    }

    private void handleError(final GaiaError error) {
        String errorMessage;
        switch (error.getType()) {

            case SENDING_FAILED:
                // A positive command number is placed into the message, e.g. 770 gives
                // alert_send_command + "770" + alert_send_failed; zero or less uses the generic
                // text. Other error types are ignored.
                if (error.getCommand() > 0) {
                    errorMessage = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    errorMessage = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG,errorMessage + ": " + error.getStringException());
                }
                setupToast(errorMessage);
                break;
            default:
                break;
        }
    }

    //crash command sos
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        boolean checkCrashStatus = checkStatus(packet);
        // Needs both a good status and a true payload before the SOS is raised.
        if (checkCrashStatus && packet.getBoolean()) {
            onRealUnitSOSTrigger();
        }
    }

    //voice command
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean voiceStatus = checkStatus(packet);
        if (voiceStatus) {
            // A true payload starts a voice command: speech is stopped, the command input reset
            // and the microphone permission checked before listening.
            boolean trigger = packet.getBoolean();
            if (trigger) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** AUDIO ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    //gesture sensor
    private void receivePacketGestureSensorSetting(GaiaPacket pakcet) {
        boolean gestureSensorStatus = checkStatus(pakcet);
        if (gestureSensorStatus) {
            boolean gestureSensorPacketValue = pakcet.getBoolean();
            if (gestureSensorPacketValue) {
                // The packet value is saved as GESTURE_SWITCH, but the view decision below reads
                // gestureSwitchResponse rather than the packet value. A bad status saves "disable"
                // and leaves the view as it is.
                saveConfigurationModePreference("GESTURE_SWITCH", "enable");
            } else {
                saveConfigurationModePreference("GESTURE_SWITCH", "disable");
            }
            if (gestureSwitchResponse.equalsIgnoreCase("disable")) {
                tv_message.setVisibility(View.VISIBLE);
                l_content.setVisibility(View.GONE);
            } else if (gestureSwitchResponse.equalsIgnoreCase("enable")) {
                tv_message.setVisibility(View.GONE);
                l_content.setVisibility(View.VISIBLE);
            }
        } else {
            saveConfigurationModePreference("GESTURE_SWITCH", "disable");
        }
    }

    //gesture interface
    private void receivePacketGestureInterfaceTrigger(GaiaPacket pakcet) {
        Util.loggingInfo(TAG, "GESTURE CONTROL : " + pakcet.getByte());
        // Byte 0 selects spinner position 1 and byte 1 position 2, so those positions must hold
        // the old and new gesture entries of gesture_array_update. Any other byte changes nothing.
        // Each branch also writes the same config back to the device.
        if (pakcet.getByte() == 0) {
            s_gesture.setSelection(1);
            gestureControlOld();
        } else if (pakcet.getByte() == 1) {
            s_gesture.setSelection(2);
            gestureControlNew();
        }
    }

    //crash
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean checkCrashStatus = checkStatus(packet);
        // A true payload starts the crash alert flow; a false payload or a bad status tries to
        // lift an alert that may be showing.
        if (checkCrashStatus) {
            boolean crashCommandValue = packet.getBoolean();
            if (crashCommandValue) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** AUDIO ACTIVITY");
                resetGaiaCommandInput();
                // Reaches crashAlertCountDown only after searchPreferenceContact rechecks the
                // contact fields.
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


    //crash offline
    private void offlineSearch() {
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    //battery
    private void updateDisplayBattery(int batteryLevel) {
        // The flag is set by the battery voice command and cleared after one announcement, so
        // unrequested battery replies stay silent. The level goes through
        // Util.batteryLevelPercentageNew before "%" is added.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(batteryLevel) + "%");
            isBatteryCommandCall = false;
        }
    }

    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        // A zero delay stops any SCO link left open, and matches neither 3000 nor 5000, so no
        // receiver is unregistered.
        onStopBluetoothScoTimer(0);
    }

    private void setupCrashDefaultSetting() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent; crashAlertCountDown finds its views in this layout each
        // time an alert is shown.
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);

        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // Not cancelable, so the alert can only close through the cancel button, a recognized
        // cancel command or the post-send timer.
        crashAlert.setCancelable(false);

        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String name, String phone, String email) {
        if (name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
            if (!deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY")
                    && !deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            }
            gaiaLink.setCrashCommandTriger(false);
        } else {
            // The countdown touches views and shows a dialog, so it is sent to the UI thread.
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START","");
        }
    }

    /**
     * isCrashCanceled works as an "alert is showing" flag: when it is already true nothing new is
     * shown, which keeps one countdown at a time. The cancel button is rebound on each call so it
     * refers to the given dialog.
     */
    private void crashAlertCountDown(View v, final AlertDialog alert) {
        TextView tv_alertTitle = (TextView) v.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = (TextView) v.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        Button b_alertCancel = (Button) v.findViewById(R.id.button_alertYes);
        b_alertCancel.setTypeface(Walkway_Expand_Black);
        b_alertCancel.setTextSize(20);
        b_alertCancel.setText(getResources().getString(R.string.crash_alert_cancel));
        b_alertCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                crashRecognizedSuccess(alert);
            }
        });

        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try{
                alert.show();
                alert.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                // Sets isCanceled to false so the new countdown is not stopped at its first tick
                // by an earlier cancel.
                setCoordinateValue(0);

                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                // This is a 30 s countdown that ticks each second. timeRemaining is whole seconds
                // by integer division, e.g. 20950 ms gives 20. Reminders are spoken at 21, 14 and
                // 7 seconds left. The timer is kept in a field so a new countdown cancels any
                // earlier one; otherwise cancelling works through isCanceled being polled here.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                crashCountDownTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (isCanceled) {
                            cancel();
                        } else {
                            timeRemaining = (millisUntilFinished / 1000);
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));

                            if(timeRemaining == 21){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if(timeRemaining == 14){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if(timeRemaining == 7){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    public void onFinish() {
                        // A countdown that was lifted sends nothing.
                        if (isCanceled) {
                            return;
                        }
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        String crashSubject = getCrashSubject(nPersonalName);
                        // The emergency message goes to the three stored phone numbers; the main
                        // number is then also sent to the device as a voice call.
                        sendEmergencyMessage(crashSubject, getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // After 5 s SCO is stopped, the dialog dismissed, the crash trigger
                        // cleared and sendLineGraphData called.
                        onStopCrashBluetoothScoTimer(alert, 5000);
                    }
                }.start();
            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        // Below Lollipop SCO is not started and supportVersionChecking runs instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            // The receiver is registered after startBluetoothSco; it switches routing once the
            // link reports connected.
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private void getSpeechInput() {
        // Without microphone permission only the request is made; listening is not started on this
        // path.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {
        // isVoiceCanceled marks a command as in progress; it is set below and cleared in
        // onStopCommandService, so a second trigger while one runs, or while CommandService runs,
        // is only logged.
        if (isVoiceCanceled) {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        } else if (isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        } else {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            if (isActivityCommand) {
                try {
                    // When phoneDeviceManufacturerCheck is true, CommandService is neither started
                    // here nor stopped in onStopCommandService.
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }
                    // During a crash alert the spoken words are read as a cancel command after 5
                    // s; otherwise SCO starts at 1.5 s, stops at 5 s and the command is read at 8
                    // s.
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException ex) {
                    // Clearing the flag lets a later trigger try again after this failure.
                    isVoiceCanceled = false;
                    ex.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + ex.getMessage());
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + ex.getMessage());
                }
            } else {
                // Without an activity-raised command the service and SCO are stopped at once.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        }
    }

    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * The delay also selects the action when it fires: 1500 starts SCO, 5000 reads a crash cancel
     * command, 5500 or 8000 reads a normal command, and any other value does nothing.
     */
    private void onFeatureTimer(final int timer) {
        Handler audio = new Handler(Looper.getMainLooper());
        audio.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if (timer == 5000) {          //crash command
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Only a "SUCCESS" result from crashCommandRequest lifts the alert; other
                        // text is reported as a failed recognition. With no text the request is
                        // made with command_empty and its result is not used.
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (timer == 5500 || timer == 8000) {          //command normal
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Each comparison calls voiceCommandRequest on the same text again.
                        // Battery sends packet 770 and waits for its reply; redial, microphone,
                        // music and intercom send values 2 to 5; menu is only spoken; anything
                        // else is reported as failed.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // "call" is recognized but triggers no action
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
     * Always stops SCO when it fires; a delay of 3000 also unregisters crashReceiver and 5000
     * unregisters voiceReceiver, e.g. voiceCommandStop uses 5000 to undo the registration made by
     * onStartBluetoothSco.
     */
    private void onStopBluetoothScoTimer(final int timer) {
        Handler audio = new Handler(Looper.getMainLooper());
        audio.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (timer == 3000) {
                    unregisterReceiver(crashReceiver);
                } else if (timer == 5000){
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }

    /**
     * Only a delay of 5000 closes the alert and clears the device trigger; other delays just stop
     * SCO.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog alert, final int timer) {
        Handler audio = new Handler(Looper.getMainLooper());
        audio.postDelayed(new Runnable() {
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

    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    /**
     * Acts only while an alert is showing. Setting isCanceled makes the running countdown cancel
     * itself on its next tick and skip its send in onFinish.
     */
    private void crashRecognizedSuccess(AlertDialog alert) {
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            alert.dismiss();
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

    private void voiceCommandStop() {
        // SCO is stopped at 5 s, before the 8 s read, so listening lasts about 3.5 s after SCO
        // starts at 1.5 s.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String value) {
        String success = getResources().getString(R.string.command_execute);
        String command = getResources().getString(R.string.command);
    }

    private void recognizedFailed(String result) {
        // Logs the unrecognized text and tells the user by speech.
        commandRecognizedFailed(TAG, "RESULT : " + result);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private void runOnUiThreadFeature(final String functionTitle, final String message){
        runOnUiThread(new Runnable() {
            public void run() {
                // Skipped when the activity is finishing, so no dialog is shown on a closing
                // window.
                if(!isFinishing()) {
                    if(functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")){
                        // Dots are removed before parsing, e.g. "1.3.1" becomes 131 and picks
                        // config_crash, while "1.2.9" becomes 129 and picks config_crash_limit. A
                        // version with other non-digits makes parseInt throw
                        // NumberFormatException.
                        int firmwareInteger = Integer.parseInt(getFirmwareVersionPreference().replace(".", ""));
                        if (firmwareInteger >= 131) {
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
