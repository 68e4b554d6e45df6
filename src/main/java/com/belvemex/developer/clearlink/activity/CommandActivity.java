/*
 * Shows a list of voice-command actions for a headset on the Gaia link, runs spoken command
 * recognition and training, and drives a crash alert countdown that ends in an emergency message.
 * Taps on list rows send Gaia commands directly, while the speak button, a device trigger packet
 * and the training dialogs all lead into getSpeechInput and voiceCommandStart. Those start
 * CommandService and Bluetooth SCO and schedule delayed readers through onFeatureTimer, which take
 * the recognized text from the shared static Gaia.COMMAND_VOICE and turn it into a device action,
 * a training result or the lifting of a crash alert. Incoming packets reach handlePacket through
 * the static GaiaHandler on the main looper, and the crash path goes on through
 * searchPreferenceContact and runOnUiThreadFeature into crashAlertCountDown. Run state lives in
 * inherited flags such as isVoiceCanceled, isActivityCommand, isCrashCanceled, isCanceled and
 * isCrashCommand, which keep runs from overlapping.
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.CommandAdapter;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;
import com.belvemex.developer.clearlink.listener.CommandClickListener;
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
 * Implements several listener interfaces so this one object receives text-to-speech init, button
 * clicks, custom dialog answers, list row clicks and per-row adapter callbacks.
 */
public class CommandActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener, AlertDialogListener, AdapterView.OnItemClickListener, CommandClickListener {

    private static final String TAG = "COMMAND ACTIVITY";

    private TextView tv_message;
    private TextView tv_speechInput;
    private Button b_back;
    private Button b_title;
    private Button b_speak;
    private LinearLayout l_track;
    private LinearLayout l_bottom;

    private ListView lv_command;
    private CommandAdapter adapter;

    /**
     * Both receivers react only to the SCO connected state, then route audio to Bluetooth SCO in
     * normal mode; any other state is ignored.
     */
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Holds the running 30 s crash countdown so that a new alert can cancel the previous timer
     * before starting its own.
     */
    private CountDownTimer crashCountDownTimer;
    private IntentFilter intentFilter;

    /**
     * Inflated once in setupCrashDefaultSetting and reused for every crash alert, so
     * crashAlertCountDown sets its title, text and cancel button again each time.
     */
    private View dialoglayout;
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;

    /**
     * Index order matters: index i is the row position handled in onItemClick, so 0 is battery and
     * 6 is the guide.
     */
    private String[] commandTitle;

    private AudioManager audioManager;
    private TextToSpeech textToSpeech;

    private CustomAlertDialog customAlertDialog;

    /**
     * True only between the training confirm dialog and the end of the 10 s training reader;
     * voiceCommandStart reads it to choose the training timings.
     */
    private boolean selectedTrainTitle;
    /**
     * Title of the command being trained. It is set when the guide dialog opens and is compared
     * with the recognized text when training ends.
     */
    private String selectedTitle;

    /**
     * The three main* fields arrive as intent extras and are passed back unchanged to
     * ConfigureActivity on back.
     */
    private String mainDeviceName;
    private boolean mainNewDevice;
    private String mainDeviceVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup runs in a fixed order. Views are looked up before fonts, listeners and visibility
        // changes touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_command);

        selectedTitle = "";
        selectedTrainTitle = false;
        mainDeviceName = "";
        mainDeviceVersion = "";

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

    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog = new CustomAlertDialog(this, this);

        // getStringExtra returns null when the extra is absent, which replaces the empty strings
        // set in onCreate.
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();

        // Only motion-model devices switch the command UI by the device's command switch response.
        // Values other than "disable" or "enable" leave the layout as inflated, and the location
        // check runs for every model.
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();

            if (commandSwitchResponse.equalsIgnoreCase("disable")) {
                tv_message.setVisibility(View.VISIBLE);
                l_track.setVisibility(View.GONE);
                tv_speechInput.setVisibility(View.GONE);
                l_bottom.setVisibility(View.GONE);
            } else if (commandSwitchResponse.equalsIgnoreCase("enable")) {
                tv_message.setVisibility(View.GONE);
                l_track.setVisibility(View.VISIBLE);
                tv_speechInput.setVisibility(View.VISIBLE);
                l_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    private void setupLayout() {
        b_back = findViewById(R.id.button_back);
        b_title = findViewById(R.id.button_title);

        tv_message = findViewById(R.id.textView_message);

        l_track = findViewById(R.id.layout_track);
        l_bottom = findViewById(R.id.layout_bottom);

        tv_speechInput = findViewById(R.id.textView_speechInput);
        b_speak = findViewById(R.id.button_speak);

        lv_command = findViewById(R.id.listView_command);
    }

    private void setupTypeFace() {
        tv_message.setTypeface(Walkway_SemiBold);
        tv_speechInput.setTypeface(Walkway_Expand_Black);
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_speak.setTypeface(Walkway_Expand_Black);
    }

    private void setupProjectImage() {
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    private void setupListener() {
        b_back.setOnClickListener(this);
        b_speak.setOnClickListener(this);

        // Titles come from localized resources, so onAdapterClickListener and the speech readers
        // match against the same strings in the current language.
        commandTitle = new String[7];
        commandTitle[0] = getResources().getString(R.string.command_battery);
        commandTitle[1] = getResources().getString(R.string.command_redial);
        commandTitle[2] = getResources().getString(R.string.command_microphone);
        commandTitle[3] = getResources().getString(R.string.command_music);
        commandTitle[4] = getResources().getString(R.string.command_intercom);
        commandTitle[5] = getResources().getString(R.string.command_call_username);
        commandTitle[6] = getResources().getString(R.string.command_guide);

        // The adapter gets this activity as its CommandClickListener, so per-row training taps
        // come back through onAdapterClickListener.
        adapter = new CommandAdapter(this, commandTitle, appLanguage, this);
        lv_command.setAdapter(adapter);
        lv_command.setOnItemClickListener(this);
    }

    private void setupBroadcastReceiver() {
        // Registered in onStartCrashBluetoothSco and unregistered by the 3000 ms case of
        // onStopBluetoothScoTimer.
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state_changed = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state_changed) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        // Registered in onStartBluetoothSco, which the 1500 ms reader calls, and unregistered by
        // the 5000 and 7000 ms cases of onStopBluetoothScoTimer.
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state_changed = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state_changed) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        // One filter serves both receivers, since they listen to the same SCO audio state
        // broadcast.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // Called once the engine created in onActivityResult is ready; status handling is handed
        // over together with the engine instance.
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The engine is created only when the voice data check passes. Otherwise data install is
        // requested, and speak does nothing because textToSpeech is still null.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                textToSpeech = new TextToSpeech(this, this);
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
        // Stops any utterance and releases the engine before the activity is torn down.
        if(textToSpeech != null)
        {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    private void speak(String text) {
        // Returns silently while no engine exists, for example before the voice data check result
        // arrives.
        if (textToSpeech == null) {
            return;
        }
        // QUEUE_FLUSH drops queued utterances, so a new prompt cuts off the one playing. The
        // four-argument overload is used from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop() {
        // Clearing the shared recognition text keeps a later reader from acting on stale speech.
        Gaia.COMMAND_VOICE = "";

        if (textToSpeech!=null){
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.button_back) {        //BACK
            onBackPressed();
        } else if (id == R.id.button_speak) {        //SPEAK
            // Marks the run as started from this activity, so voiceCommandStart listens instead of
            // taking its stop branch.
            isActivityCommand = true;
            getSpeechInput();
        }
    }

    @Override
    public void onSimpleOptionYesListener(String tag) {

        // Last step of the training flow. The user has read the practice guide, so the training
        // flag is set before recognition starts, and voiceCommandStart then uses the 10 s training
        // timings.
        if (tag.equalsIgnoreCase("VOICE_COMMAND_TRAIN_CONFIRM")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_TRAIN_CONFIRM_YES");

            selectedTrainTitle = true;
            isActivityCommand = true;
            getSpeechInput();
        }
    }

    @Override
    public void onBooleanOptionYesListener(String tag) {

        // Second step of training. A yes on the guide dialog opens a confirm dialog whose tag
        // sends its answer to onSimpleOptionYesListener.
        if (tag.equalsIgnoreCase("VOICE_COMMAND_TRAIN")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_TRAIN_YES");

            String voiceTitle = getReplaceAppMessage(getResources().getString(R.string.command_train_practice_guide));
            String ok = getResources().getString(R.string.util_ok);
            customAlertDialog.simpleActionAlertDialogListener("VOICE_COMMAND_TRAIN_CONFIRM", selectedTitle, voiceTitle, ok);
        }
    }

    @Override
    public void onBooleanOptionNoListener(String tag) {
        // Declining only logs. selectedTitle stays set, but selectedTrainTitle remains false.
        if (tag.equalsIgnoreCase("VOICE_COMMAND_TRAIN")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_TRAIN_NO");
        }
    }

    @Override
    public void onAdapterClickListener(String title) {

        // Titles are compared with the localized strings, ignoring case. Only battery, redial,
        // microphone, music and intercom start training, so username and guide pass through with
        // no action. Each records a training usage entry with the same id as that row's plain
        // usage entry.
        if (title.equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
            voiceCommandGuideMessage(title);
            // COMMAND TRAIN COUNT UPDATE -- BATTERY
            updateCommandUsageData("1", "COMMAND_BATTERY_TRAIN");

        } else if (title.equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
            voiceCommandGuideMessage(title);
            // COMMAND TRAIN COUNT UPDATE -- REDIAL
            updateCommandUsageData("2", "COMMAND_REDIAL_TRAIN");

        } else if (title.equalsIgnoreCase(getResources().getString(R.string.command_microphone))) {
            voiceCommandGuideMessage(title);
            // COMMAND TRAIN COUNT UPDATE -- MICROPHONE
            updateCommandUsageData("3", "COMMAND_MICROPHONE_TRAIN");

        } else if (title.equalsIgnoreCase(getResources().getString(R.string.command_music))) {
            voiceCommandGuideMessage(title);
            // COMMAND TRAIN COUNT UPDATE -- MUSIC
            updateCommandUsageData("4", "COMMAND_MUSIC_TRAIN");

        } else if (title.equalsIgnoreCase(getResources().getString(R.string.command_intercom))) {
            voiceCommandGuideMessage(title);
            // COMMAND TRAIN COUNT UPDATE -- INTERCOM
            updateCommandUsageData("5", "COMMAND_INTERCOM_TRAIN");
        }
    }

    /**
     * Locks every control during a recognition run and turns the speak button into a red stop
     * label; onButtonEnable undoes each change.
     */
    private void onButtonDisable() {
        b_back.setEnabled(false);
        b_title.setEnabled(false);
        tv_speechInput.setEnabled(false);
        b_speak.setEnabled(false);
        lv_command.setEnabled(false);

        b_speak.setText(getResources().getString(R.string.command_voice_stop));

        Context context = getApplicationContext();

        // Both branches give the same color; ContextCompat is used from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b_speak.setBackgroundColor(ContextCompat.getColor(context, R.color.red_dark));
        } else {
            b_speak.setBackgroundColor(getResources().getColor(R.color.red_dark));
        }
    }

    private void onButtonEnable() {
        b_back.setEnabled(true);
        b_title.setEnabled(true);
        tv_speechInput.setEnabled(true);
        b_speak.setEnabled(true);
        lv_command.setEnabled(true);

        b_speak.setText(getResources().getString(R.string.command_voice_start));

        Context context = getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b_speak.setBackgroundColor(ContextCompat.getColor(context, R.color.button_color));
        } else {
            b_speak.setBackgroundColor(getResources().getColor(R.color.button_color));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Row positions follow commandTitle. Battery requests the level with packet 770 and sets a
        // flag so the reply is spoken. Rows 1 to 4 send voice command values 2 to 5. Username only
        // highlights and counts, and guide speaks the menu. Each case records a usage id one
        // higher than its position, so position 3 records "4".
        switch (i) {
            case 0:     //BATTERY
                isBatteryCommandCall=true;
                sendGaiaPacket(770);
                listColor(i);
                // COMMAND TOTAL COUNT UPDATE -- BATTERY
                updateCommandUsageData("1", "COMMAND_BATTERY");
                break;
            case 1:     //REDIAL
                gaiaLink.setVoiceCommandValue(2);
                listColor(i);
                // COMMAND TOTAL COUNT UPDATE -- REDIAL
                updateCommandUsageData("2", "COMMAND_REDIAL");
                break;
            case 2:     //MICROPHONE
                gaiaLink.setVoiceCommandValue(3);
                listColor(i);
                // COMMAND TOTAL COUNT UPDATE -- MICROPHONE
                updateCommandUsageData("3", "COMMAND_MICROPHONE");
                break;
            case 3:     //MUSIC
                gaiaLink.setVoiceCommandValue(4);
                listColor(i);
                // COMMAND TOTAL COUNT UPDATE -- MUSIC
                updateCommandUsageData("4", "COMMAND_MUSIC");
                break;
            case 4:     //INTERCOM
                gaiaLink.setVoiceCommandValue(5);
                listColor(i);
                // COMMAND TOTAL COUNT UPDATE -- INTERCOM
                updateCommandUsageData("5", "COMMAND_INTERCOM");
                break;
            case 5:     //USERNAME
                listColor(i);
                // COMMAND TOTAL COUNT UPDATE -- USERNAME
                updateCommandUsageData("6", "COMMAND_CALL_USERNAME");
                break;
            case 6:     //GUIDE
                speak(getResources().getString(R.string.command_menu));
                listColor(i);
                // COMMAND TOTAL COUNT UPDATE -- MENU
                updateCommandUsageData("7", "COMMAND_MENU");
                break;
            default:
                break;
        }
    }

    private void listColor(final int position) {

        // ListView keeps only the visible rows as children, so the adapter position is shifted by
        // the first visible position. For example, tapping position 5 with position 2 at the top
        // reads child 3. The row turns gray and is set back to black 500 ms later on the main
        // looper.
        final View row = lv_command.getChildAt(position - lv_command.getFirstVisiblePosition());
        row.setBackgroundColor(Color.GRAY);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Actions to do after 0.5 second
                row.setBackgroundColor(Color.BLACK);
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A lost link saves the disconnect state and moves to the connect screen. Otherwise, on
        // every resume, preferences and model data are reloaded and the Bluetooth address is
        // requested; its reply arrives as packet 20503.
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

        // Returns to ConfigureActivity with the same three extras this screen received, then
        // finishes so this screen is not left on the back stack.
        Intent intent = new Intent(CommandActivity.this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();

    }

    @Override
    protected Handler getGaiaHandler() {
        // Each call returns a new handler that holds this activity through a weak reference.
        return new GaiaHandler(this);
    }

    private void handlePacket(GaiaPacket packet) {
        boolean status;

        // Replies are sorted by command number. Each branch first checks and logs the packet
        // status, and acts only on success.
        switch (packet.getCommand()) {
            // The battery reply is spoken only when a battery request set isBatteryCommandCall.
            case 770:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", status);
                if (status) {
                    int value = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(value);
                }
                break;
            // A voice trigger from the device starts recognition as if the speak button had been
            // pressed.
            case 20513:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", status);
                if (status) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            // Crash packets are acted on only when name, phone and email are all set; otherwise
            // the model-specific registration prompt is shown and the device's crash trigger is
            // switched off. When the shared Gaia.COMMAND_INPUT equals "0x5020_03", the SOS path
            // runs instead of the crash countdown.
            case 20512:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", status);

                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {

                    if (status) {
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
            case 20503:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", status);

                if (status) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            case 20528:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", status);

                if (status) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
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

    private void handleError(GaiaError ge) {
        String msg = null;
        // Only send failures produce a toast. The message names the command number when it is
        // positive, and uses a generic failure text otherwise. All other error types are ignored.
        switch(ge.getType()) {
            case SENDING_FAILED:
                if (ge.getCommand() > 0) {
                    msg = getResources().getString(R.string.alert_send_command) + ge.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    msg = getResources().getString(R.string.alert_send_command_failed);
                }

                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, msg + ": " + ge.getStringException());
                }
                setupToast(msg);
                break;
            default:
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        // The SOS flow starts only when the status is successful and the payload boolean is true;
        // any other packet is ignored.
        boolean checkStatus = checkStatus(packet);
        boolean checkValue;

        if (checkStatus) {
            checkValue = packet.getBoolean();
            if (checkValue) {
                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean checkStatus = checkStatus(packet);
        boolean checkValue;

        if (checkStatus) {
            // True means the device asked for a voice command. Playback stops, the shared input is
            // reset and recognition starts.
            checkValue = packet.getBoolean();
            if (checkValue) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** COMMAND ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean checkStatus = checkStatus(packet);
        boolean checkValue;

        if (checkStatus) {
            // A true payload starts the crash countdown. A false payload or a failed status lifts
            // any running alert, and crashRecognizedSuccess does that only if an alert is showing.
            checkValue = packet.getBoolean();
            if (checkValue) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** COMMAND ACTIVITY");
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
        // Uses the inherited personal contact fields that handlePacket also checks.
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    private void updateDisplayBattery(int value) {
        // Speaks only replies requested by this screen, then clears the flag so a battery reply
        // nobody asked for stays silent. The spoken text is the level prefix, the percentage from
        // batteryLevelPercentageNew and a "%" sign.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(value) + "%");
            isBatteryCommandCall=false;
        }
    }

    private void setupCommandDefaultSetting() {
        // The audio manager must exist before any SCO start or stop. The 0 ms stop ends any active
        // SCO at start without unregistering a receiver, since 0 matches no unregister case.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    private void setupCrashDefaultSetting() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The builder is not cancelable, so back press cannot close the dialog. Only the cancel
        // button, a crash voice reply, a false device packet or the countdown's end can close it.
        dialoglayout = li.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog =crashAlert.create();
    }

    private void searchPreferenceContact(String name, String phone, String email) {
        // Shows the countdown on the UI thread when all three contact fields are set. Otherwise it
        // shows the same model-specific prompt as handlePacket and turns off the device's crash
        // trigger.
        if (!name.isEmpty() && !phone.isEmpty() && !email.isEmpty()) {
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

    private void crashAlertCountDown(final View view, final AlertDialog dialog) {
        // Views are looked up in the reused layout each time, and the cancel listener is replaced
        // so it targets the dialog passed in.
        TextView tv_alertTitle = (TextView) view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = (TextView) view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        Button b_cancel = (Button) view.findViewById(R.id.button_alertYes);
        b_cancel.setTypeface(Walkway_Expand_Black);
        b_cancel.setTextSize(20);
        b_cancel.setText(getResources().getString(R.string.crash_alert_cancel));
        b_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crashRecognizedSuccess(dialog);
            }
        });

        // isCrashCanceled is true while an alert is running, so a second trigger only logs and
        // does not restart the countdown.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");

        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");

            try {
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                // Sets the flags for a running alert. isCanceled false lets the ticks run,
                // isCrashCommand sends the next recognition run to the 5 s crash reader, and the
                // coordinate value is reset to 0.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);

                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Runs 30 s with 1 s ticks. Remaining seconds come from integer division, so 21400
                // ms shows 21, and a spoken reminder plays when the count reads 21, 14 or 7. A
                // cancel sets isCanceled; the next tick then cancels the timer, and onFinish
                // checks the same flag.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {

                        if (isCanceled) {
                            cancel();

                        } else {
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
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        // When time runs out, the alert state is cleared and the emergency message
                        // goes to the three stored phones. The crash is recorded, the device is
                        // asked to call the main phone, and after 5 s SCO stops and the dialog
                        // closes.
                        String subject = getCrashSubject(nPersonalName);
                        String msg = getTextMessage(nPersonalName);

                        sendEmergencyMessage(subject, msg, nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();

            } catch (Exception e) {
                // Failures while showing the dialog or starting the timer are only logged.
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        // Before Lollipop no SCO is started and supportVersionChecking runs instead. From Lollipop
        // on, the receiver is registered so the connected broadcast can switch audio routing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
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

    private void getSpeechInput() {

        // Recognition starts only when RECORD_AUDIO is granted; otherwise the permission is
        // requested and this run ends here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();

        } else {
            // Permission has already been granted
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {

        // isVoiceCanceled works as a running flag. A new run starts only when it is false and
        // CommandService is not running, and it is set at once, so later presses or triggers are
        // ignored until onStopCommandService clears it.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");

            isVoiceCanceled = true;

            Gaia.COMMAND_VOICE = "";

            if (isActivityCommand) {
                try {
                    // The service is not started when phoneDeviceManufacturerCheck returns true.
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }

                    // Controls stay disabled until the 5 s, 8 s or 10 s reader calls onButtonEnable.
                    // The crash path re-enables them in its 5 s reader.
                    onButtonDisable();

                    // In training, SCO starts at 1.5 s, stops at 7 s, and the result is read at 10
                    // s. In a crash run, only the 5 s reader is scheduled and no SCO is started.
                    // For a plain command, SCO starts at 1.5 s, stops at 5 s, and the result is
                    // read at 8 s.
                    if (selectedTrainTitle) {
                        onFeatureTimer(1500);
                        trainCommandStop();

                    } else if (isCrashCommand) {
                        crashCommandStop();

                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }

                } catch (IllegalStateException ise) {
                    // Clearing the running flag lets the user try again after a failed service
                    // start.
                    isVoiceCanceled = false;
                    ise.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + ise.getMessage());
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + anfe.getMessage());
                }

            } else {
                // A run not started from this activity stops the service and SCO instead of
                // listening.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }

        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    private void onStopCommandService() {
        // Clearing both flags here is what lets the next voiceCommandStart begin a new run.
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(CommandActivity.this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        // Puts the audio mode back to normal after SCO stops.
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * 1500 starts SCO, 5000 reads a crash reply, 5500 or 8000 reads a plain command, and 7500 or
     * 10000 reads a training attempt; any other delay does nothing. This class passes only 1500,
     * 5000, 8000 and 10000.
     */
    private void onFeatureTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay value selects the action to run

                if (timer == 1500) {
                    onStartBluetoothSco();

                } else if (timer == 5000) {
                    // Crash reader. A reply that crashCommandRequest rates as "SUCCESS" lifts the
                    // alert, and any other reply is reported as failed. Silence is passed on as
                    // the empty-command text, and its result is ignored.
                    onStopCommandService();

                    onButtonEnable();

                    String crashCommand;
                    if (Gaia.COMMAND_VOICE.length() > 0) {

                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);

                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }

                    } else {
                        crashCommand = getResources().getString(R.string.command_empty);
                        crashCommandRequest(crashCommand);
                    }
                } else if (timer == 5500 || timer == 8000) {
                    // Command reader. SCO stops through the 0 ms case, which unregisters no
                    // receiver, and voiceCommandRequest maps the recognized text to a localized
                    // command title. Battery sends packet 770 with the spoken-reply flag; redial,
                    // microphone, music and intercom send values 2 to 5; "call" takes no action
                    // here; menu is spoken; anything else speaks the failure prompt.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();

                    onButtonEnable();

                    String voiceCommand, voiceSuccessMessage;
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        tv_speechInput.setText(Gaia.COMMAND_VOICE);

                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            voiceSuccessMessage = getResources().getString(R.string.command_redial);
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(voiceSuccessMessage);

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // "call" needs no further action here

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))) {
                            voiceSuccessMessage = getResources().getString(R.string.command_microphone);
                            gaiaLink.setVoiceCommandValue(3);
                            recognizedSuccess(voiceSuccessMessage);

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_music))) {
                            voiceSuccessMessage = getResources().getString(R.string.command_music);
                            gaiaLink.setVoiceCommandValue(4);
                            recognizedSuccess(voiceSuccessMessage);

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_intercom))) {
                            voiceSuccessMessage = getResources().getString(R.string.command_intercom);
                            gaiaLink.setVoiceCommandValue(5);
                            recognizedSuccess(voiceSuccessMessage);

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_menu))) {
                            voiceSuccessMessage = getResources().getString(R.string.command_menu);
                            speak(voiceSuccessMessage);

                        } else {
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }

                    } else {
                        // Silence shows the empty-command text and passes it to
                        // voiceCommandRequest, whose result is not used.
                        tv_speechInput.setText(getResources().getString(R.string.command_empty));
                        voiceCommand = getResources().getString(R.string.command_empty);
                        voiceCommandRequest(voiceCommand);
                    }
                    b_speak.setText(getResources().getString(R.string.command_voice_start));

                } else if (timer == 7500 || timer == 10000) {
                    // Training reader. Chinese locales use the variant that also takes the title
                    // length. The flag is then cleared so the next run is a plain command run.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();

                    onButtonEnable();

                    if (appLanguage.contains("zh_CN") || appLanguage.contains("zh_TW")) {
                        tv_speechInput.setText(chineseVoiceCommandTrain(selectedTitle, selectedTitle.length(), Gaia.COMMAND_VOICE));
                    } else {
                        tv_speechInput.setText(voiceCommandTrain(selectedTitle, Gaia.COMMAND_VOICE));
                    }
                    selectedTrainTitle = false;
                }
            }
        }, timer);
    }

    private void onStopBluetoothScoTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // SCO stops for every delay. A receiver is unregistered only for 3000 (crash
                // receiver) or for 5000 and 7000 (voice receiver). Each must match an earlier
                // registration, because unregisterReceiver throws IllegalArgumentException for a
                // receiver that is not registered.
                onStopBluetoothSco();

                if (timer == 3000) {
                    unregisterReceiver(crashReceiver);

                } else if (timer == 5000) {
                    unregisterReceiver(voiceReceiver);

                } else if (timer == 7000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 5000 ms the dialog closes, the device's crash trigger is switched off and
                // graph data is sent; other delays only stop SCO.
                onStopBluetoothSco();

                if (timer == 5000) {
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);

                    sendLineGraphData();
                }
            }
        }, timer);
    }

    private void trainCommandStop() {
        // The on-screen timer dialog lasts the same 10 s as the reader, while SCO capture ends 3 s
        // earlier, at 7 s.
        onStopBluetoothScoTimer(7000);
        onFeatureTimer(10000);
        customAlertDialog.simpleTimerAlertDialog(getResources().getString(R.string.command_speech_prompt), 10000);

    }

    private void crashCommandStop() {
        // Schedules no SCO and no prompt dialog; the crash reader runs alone after 5 s.
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(AlertDialog dialog) {
        // Acts only while an alert is showing. It closes the dialog, stops the device trigger, and
        // sets isCanceled so the countdown stops on its next tick. It also clears the alert flags
        // and announces that the alert was lifted.
        if (isCrashCanceled) {
            crashDialogStatus(TAG,"CANCEL ALERT DIALOG SHOW");
            dialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);

            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;

            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));

        } else {
            crashDialogStatus(TAG,"NO ALERT DIALOG");
        }
    }

    private void voiceCommandStop() {
        // Follows the training pattern with shorter times. Capture ends at 5 s and the result is
        // read at 8 s, which matches the 8 s prompt dialog.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
        customAlertDialog.simpleTimerAlertDialog(getResources().getString(R.string.command_speech_prompt), 8000);
    }

    private void recognizedSuccess(String recognizedCommand) {
        String executeCommand = getResources().getString(R.string.command_execute);
        String command = getResources().getString(R.string.command);
    }

    private void recognizedFailed(String result) {
        // Logs the unrecognized text and speaks a generic failure prompt.
        commandRecognizedFailed(TAG, "RESULT : " + result);
        String recognizedFailedCommand = getResources().getString(R.string.speak_recognized_fail);
        speak(recognizedFailedCommand);
    }

    private void runOnUiThreadFeature(final String functionTitle, final String value) {
        runOnUiThread(new Runnable() {
            public void run() {
                // Skipped once the activity is finishing, so no dialog appears on a closing
                // screen.
                if (!isFinishing()) {

                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        String crashNetworkErrorMessage;

                        // The dots are removed from the firmware version and the rest is parsed as
                        // a number. "1.3.1" becomes 131 and uses the full crash text, while
                        // "1.2.9" becomes 129 and uses the limited one.
                        int checkFirmwareVersion = Integer.parseInt(getFirmwareVersionPreference().replace(".", ""));
                        if (checkFirmwareVersion >= 131) {
                            crashNetworkErrorMessage = getResources().getString(R.string.config_crash);
                        } else {
                            crashNetworkErrorMessage = getResources().getString(R.string.config_crash_limit);
                        }

                        simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(crashNetworkErrorMessage));

                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }

            }
        });

    }

    private void voiceCommandGuideMessage(String title) {
        // Stored first because the later confirm dialog and the training reader both read
        // selectedTitle.
        selectedTitle = title;

        String guideTitle = getVoiceCommandMessage(title);

        String yes = getResources().getString(R.string.util_yes);
        String cancel = getResources().getString(R.string.util_cancel);

        // The "VOICE_COMMAND_TRAIN" tag sends the answer to onBooleanOptionYesListener or
        // onBooleanOptionNoListener.
        customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_TRAIN", title, guideTitle, yes, cancel);
    }

    /* local handler */
    private static class GaiaHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding a destroyed activity alive, so get
         * can return null.
         */
        final WeakReference<CommandActivity> mActivity;

        public GaiaHandler(CommandActivity activity) {
            // Bound to the main looper so packet handling can change views directly.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<CommandActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommandActivity activity = mActivity.get();
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case PACKET:
                    /* Handle received packets from Gaia. */
                    try {
                        // A null activity, or a null value met inside packet handling, raises
                        // NullPointerException, which is caught and only logged. DISCONNECTED and
                        // ERROR check for null first.
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }
                    /* Connected to the device. */
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    /* Handle disconnection from the device. */
                    if (activity == null) {
                        break;
                    }
                    // On disconnect a toast is shown and the screen hands over to the connect
                    // flow.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }
                    /* An error occurred. */
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
                    break;
                case STREAM:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "STREAM");
                    }
                    break;
                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
                    break;
            }
        }
    }
}
