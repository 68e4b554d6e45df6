/*
 * Shows the status of a Bluetooth device reached through a Gaia link and reacts to the packets it
 * sends. On resume, when the link is connected, getInformation asks the device for its address,
 * model, firmware, voice prompt language and battery level. GaiaHandler delivers each reply on the
 * main looper to handlePacket, which fills the labels and saves preferences; the firmware reply
 * also starts a registration lookup and a server firmware check that may enable the update button.
 * Trigger packets from the device start either a 30 second crash countdown or a voice command
 * window that routes audio over Bluetooth SCO. Crash and voice flags, contact details and the
 * battery level live in the base activity and are shared by these paths, and timers keyed by their
 * delay value decide which step runs next.
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.ListViewAdapter;
import com.belvemex.developer.clearlink.api.ApiClient;
import com.belvemex.developer.clearlink.api.ApiListener;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;
import com.belvemex.developer.clearlink.listener.ItemClickListener;
import com.belvemex.developer.clearlink.model.GeneralList;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Formatter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, text-to-speech init, dialog-answer and list-item listener, so every view
 * and dialog created here reports back into the methods below.
 */
public class MainActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener, AlertDialogListener, ItemClickListener {

    private static final String TAG = "MAIN ACTIVITY";
    /**
     * Static and bound to the main looper, so battery polls posted here run on the UI thread and
     * are shared by every instance; onPause removes the pending poll.
     */
    private static final Handler mBatteryHandler = new Handler(Looper.getMainLooper());

    private ImageView iv_battery, iv_deviceImage;
    private Button b_rename, b_registerDevice, b_home, b_manual, b_renameIcon, b_sosInfo;
    private Button b_configuration, b_update, b_updateIcon;
    private Button b_title, b_logo, b_switch, b_addNewDevice, b_support;

    private View l_update, layout_deviceName;
    private TextView tv_deviceName, tv_update, tv_batteryTitle;
    private TextView tv_batteryLevel, tv_batteryPercentage, tv_firmwareTitle;
    private TextView tv_firmwareVersion, tv_modelTitle, tv_modelName, tv_sos, tv_sosStatus;
    /**
     * Name of the private app file that the logo button writes a six-digit code into and that
     * compareOtp reads back.
     */
    private String filename = "getOTP";
    /**
     * isBatteryCheck turns on the spoken and dialog battery report in updateDisplayBattery;
     * isCharging is set only by charger-connection notifications and picks the charging icons.
     */
    private boolean isBatteryCheck = false, isCharging = false;
    /**
     * True when the linked device is not the one last saved under the same address; passed to the
     * configuration screen and cleared after a successful rename.
     */
    private boolean mainNewDevice = false;
    /**
     * Set by a title tap that starts a background check and cleared when that check ends; volatile
     * because the worker thread writes it.
     */
    private volatile boolean thread_started = false;

    /** Main Work Declaration **/
    private volatile int number_of_clicks = 0;
    /**
     * mainDeviceVersion holds the firmware text built in receiveDeviceFirmwareNumber, such as
     * 01.02; it stays empty until that reply arrives, and the update and beta screens read it.
     */
    private String deviceName = "", mainDeviceVersion = "";
    /**
     * deviceModel is the decimal sum of the first two payload bytes of the model reply, kept as a
     * string; estimateTime is the hours and minutes text that batteryEstimateTime builds for the
     * battery-life dialog.
     */
    private String deviceModel = "", deviceModelName = "", estimateTime = "";

    /** BETA TESTING **/
    private int mode = 0;

    /** Command Work Declaration **/
    private int count = 0;
    /**
     * Numeric form of deviceModel for the server firmware query; it keeps its previous value, 0 at
     * first, when the model string is not one of the listed codes.
     */
    private int modelId;
    /**
     * Server region: 2 for the country codes listed in userCountryAmpDevice, 1 for the rest or a
     * null code; 0 until that method first runs.
     */
    private int region;
    /**
     * Obtained in setupCommandDefaultSetting, which onCreate runs before any SCO start or stop can
     * use it.
     */
    private AudioManager audioManager;
    /**
     * Both receivers are built by setupBroadcastReceiver and registered against intentFilter;
     * crashReceiver is released by a 3000 ms stop timer and voiceReceiver by a 5000 ms one.
     */
    private BroadcastReceiver crashReceiver, voiceReceiver;
    /**
     * At most one countdown is kept; starting a new crash countdown cancels the previous one
     * first.
     */
    private CountDownTimer crashCountDownTimer;
    /**
     * Matches SCO audio state updates and is shared by both receivers.
     */
    private IntentFilter intentFilter;
    /**
     * Null until the voice data check passes in onActivityResult; speak and speakStop test for
     * null, so nothing is spoken before that.
     */
    private TextToSpeech textToSpeech;

    /** Crash Work Declaration **/
    private View dialoglayout;
    /**
     * crashAlert builds crashDialog once in setupCrashDefaultSetting; the same dialog and its
     * layout are reused for every crash alert, and crashAlertCountDown rebinds the layout's views
     * each time.
     */
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;

    /**
     * Created anew by each showDialog call; onAdapterClickListener dismisses it, so an item click
     * assumes showDialog has run.
     */
    private Dialog listViewDialog;
    /**
     * Static, so shared by every instance: set in onResume, cleared in onStop, and read by the
     * delayed firmware-check callbacks so they skip UI changes while the screen is stopped.
     */
    private static boolean isActive = false;

    /**
     * Shows the beta, battery and theme dialogs and reports answers to the option listener methods
     * below.
     */
    private CustomAlertDialog customAlertDialog;


    /**
     * Order matters: preferences are read first so later steps see the saved device and mode,
     * views are looked up before fonts, images and listeners touch them, and the audio manager is
     * obtained before the SCO receivers that call it are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_main2);
        simpleDeviceChecking();
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();

        // Loaded before the crash and command defaults are built; onResume reloads them while
        // linked.
        getCrashPreference();
        getCommandTrainPreference();

        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        // Receivers are only created here; they are registered when SCO starts.
        setupBroadcastReceiver();
    }

    /**
     * When set the true, it means beta mode, false means normal mode.
     */
    private void internalBatteryBetaTest() {
        /** BETA TESTING MODE - TRUE (BETA MODE), FALSE (NORMAL MODE) **/
        isBatteryCheck = false;
    }

    /**
     * Applies the saved language before any dialog is built and points folder at the manual
     * directory from FilesHelper; filesHelper and folder are fields of the base activity.
     */
    private void defaultSetting() {
        String language = getLanguageCodePreference();
        setAppLocale(language);

        customAlertDialog = new CustomAlertDialog(this);
        // This second construction, which also registers this activity as the option listener,
        // replaces the first and is the instance kept.
        customAlertDialog = new CustomAlertDialog(this,this);


        filesHelper = new FilesHelper(MainActivity.this);
        folder = new File(filesHelper.getManualDirectoryPath());
    }

    /**
     * Runs the saved-device preference reads and the model location check before any view is
     * looked up, so nothing here may touch the layout.
     */
    private void simpleDeviceChecking() {
        getDeviceConnectPreference();

        getConfigurationModePreference();

        deviceModelLocationDetectCheck();
    }

    /**
     * Binds every view field to the layout set in onCreate; setupTypeFace, setupProjectImage and
     * setupListener dereference these fields, so this must run before them.
     */
    private void setupLayout() {
        iv_deviceImage = findViewById(R.id.imageView_deviceImage);

        layout_deviceName = findViewById(R.id.layout_deviceName);
        l_update = findViewById(R.id.layout_update);

        b_logo = findViewById(R.id.button_logo);
        b_title = findViewById(R.id.button_title);
        b_switch = findViewById(R.id.button_switch);
        b_rename = findViewById(R.id.button_rename);
        b_renameIcon = findViewById(R.id.button_renameIcon);
        b_configuration = findViewById(R.id.button_configuration);
        b_update = findViewById(R.id.button_update);
        b_updateIcon = findViewById(R.id.button_updateIcon);
        b_registerDevice = findViewById(R.id.button_registerDevice);
        b_home = findViewById(R.id.button_home);
        b_support = findViewById(R.id.button_support);
        b_addNewDevice = findViewById(R.id.button_addNewDevice);
        b_manual = findViewById(R.id.button_manual);
        b_sosInfo = findViewById(R.id.button_sosInfo);

        tv_deviceName = findViewById(R.id.textView_deviceName);
        tv_update = findViewById(R.id.textView_update);

        tv_batteryTitle = findViewById(R.id.textView_batteryTitle);
        tv_batteryLevel = findViewById(R.id.textView_batteryLevel);
        tv_batteryPercentage = findViewById(R.id.textView_batteryPercentage);
        tv_firmwareTitle = findViewById(R.id.textView_firmwareTitle);
        tv_firmwareVersion = findViewById(R.id.textView_firmwareVersion);
        tv_modelTitle = findViewById(R.id.textView_modelTitle);
        tv_modelName = findViewById(R.id.textView_modelName);

        tv_sos = findViewById(R.id.textView_sos);
        tv_sosStatus = findViewById(R.id.textView_sosLimitandNumber);

        iv_battery = findViewById(R.id.imageView_battery);
    }

    /**
     * Walkway_SemiBold and Walkway_Expand_Black are typefaces held by the base activity; the
     * status labels get the first, most buttons the second.
     */
    private void setupTypeFace() {
        tv_deviceName.setTypeface(Walkway_SemiBold);
        tv_update.setTypeface(Walkway_Expand_Black);

        tv_batteryTitle.setTypeface(Walkway_SemiBold);
        tv_batteryLevel.setTypeface(Walkway_SemiBold);
        tv_batteryPercentage.setTypeface(Walkway_SemiBold);
        tv_firmwareTitle.setTypeface(Walkway_SemiBold);
        tv_firmwareVersion.setTypeface(Walkway_SemiBold);
        tv_modelTitle.setTypeface(Walkway_SemiBold);
        tv_modelName.setTypeface(Walkway_SemiBold);

        tv_sosStatus.setTypeface(Walkway_SemiBold);
        tv_sos.setTypeface(Walkway_SemiBold);

        b_logo.setTypeface(Walkway_Expand_Black);
        b_title.setTypeface(Walkway_Expand_Black);
        b_switch.setTypeface(Walkway_Expand_Black);
        b_configuration.setTypeface(Walkway_Expand_Black);
        b_update.setTypeface(Walkway_Expand_Black);
        b_updateIcon.setTypeface(Walkway_Expand_Black);
        b_registerDevice.setTypeface(Walkway_Expand_Black);
        b_home.setTypeface(Walkway_Expand_Black);
        b_support.setTypeface(Walkway_Expand_Black);
        b_addNewDevice.setTypeface(Walkway_Expand_Black);
        b_manual.setTypeface(Walkway_Expand_Black);
        b_sosInfo.setTypeface(Walkway_SemiBold);
    }

    /**
     * Icon images come from Constant, so the logo and info buttons show whatever drawables those
     * constants name.
     */
    private void setupProjectImage() {
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);
        b_sosInfo.setBackgroundResource(Constant.IMAGE_ICON_INFO);
    }

    /**
     * Every button reports to onClick, which dispatches on the view id; a button added to the
     * layout needs a case there or it falls to the not-implemented toast.
     */
    private void setupListener() {
        b_logo.setOnClickListener(this);
        b_title.setOnClickListener(this);
        b_switch.setOnClickListener(this);
        b_rename.setOnClickListener(this);
        b_renameIcon.setOnClickListener(this);
        b_configuration.setOnClickListener(this);
        b_update.setOnClickListener(this);
        b_updateIcon.setOnClickListener(this);
        b_registerDevice.setOnClickListener(this);
        b_home.setOnClickListener(this);
        b_support.setOnClickListener(this);
        b_addNewDevice.setOnClickListener(this);
        b_manual.setOnClickListener(this);
        b_sosInfo.setOnClickListener(this);

    }

    /**
     * Builds two receivers with the same body: when the broadcast's SCO state is connected, audio
     * is routed to Bluetooth SCO and the mode set to normal. A missing extra reads as -1 and, like
     * any other state, changes nothing.
     */
    private void setupBroadcastReceiver() {

        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                        -1);
                // Reacts only once SCO reports connected; connecting and disconnected states leave
                // the audio settings alone.
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                        -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /**
     * Forwards the engine's init status to the base activity's textToSpeechStatus together with
     * the engine it concerns.
     */
    @Override
    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    /**
     * Only the voice data check result is handled here: a pass creates the engine with this
     * activity as init listener, any other result starts the data install.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                textToSpeech = new TextToSpeech(this, this);
            } else {
                ttsDataInstall();
            }
        }
    }

    /**
     * Stops the minute-by-minute battery polling, drops the charger notification, and marks the
     * link as outside the app so a disconnect does not reopen the connect screen. The update
     * control is reset to disabled and half transparent; the firmware check run from onResume is
     * what can enable it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mBatteryHandler.removeCallbacks(batteryRunnable);
        // cancelNotification goes over the link, so it is sent only while linked.
        if (gaiaLink.isConnected()) {
            gaiaLink.cancelNotification(Gaia.EventId.CHARGER_CONNECTION);
        }
        gaiaLink.setIsInsideApp(false);

        tv_update.setText(getResources().getString(R.string.update_title));
        l_update.setAlpha(0.5f);
        b_update.setEnabled(false);
        b_updateIcon.setVisibility(View.GONE);
    }

    /**
     * Clears the static flag that the firmware-check callbacks test before touching views.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Stops any speech and releases the engine before teardown; the null test covers the case
     * where the voice data check never passed.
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
     * QUEUE_FLUSH drops whatever is still queued, so each call interrupts earlier speech; API 21
     * and later take the overload with an utterance id, left null here.
     */
    private void speak(String msg) {
        if (textToSpeech == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Also clears the shared Gaia.COMMAND_VOICE text so a previous recognition result is not acted
     * on again.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public void receivePacketCommandUpdate(GaiaPacket packet) {
        packet.getByte(1);
    }

    /**
     * Dispatches on the view id; an icon and its label share a case where both do the same thing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_logo:
                // Writes a fresh six-digit code to the private file named by filename, replacing
                // any earlier one.
                generateOTPFiles(filename);
                break;

            case R.id.button_switch:
                showDialog();
                break;

            case R.id.button_manual:
                onManualActivity();
                break;

            case R.id.button_renameIcon:
            case R.id.button_rename:

                /** Input Rename Alert Dialog **/
                renameDevice(getResources().getString(R.string.alert_device_name),
                        tv_deviceName.getText().toString(),
                        getResources().getString(R.string.util_cancel),
                        getResources().getString(R.string.util_save));
                break;

            case R.id.button_sosInfo:
                simpleAlertDialogMessage(getResources().getString(R.string.crash_limit_alert_remain),
                        getResources().getString(R.string.config_crash_request_update_limit_main));
                break;

            // Opens the configuration screen with the shown name, the new-device flag and the
            // firmware text, then shows a loading dialog.
            case R.id.button_configuration:
                onConfigureActivity(tv_deviceName.getText().toString(), mainNewDevice, mainDeviceVersion);
                onProgressDialog(getResources().getString(R.string.progress_loading));
                break;

            case R.id.button_updateIcon:
            case R.id.button_update:
                // Saves the prompt-update value 1 before opening the update screen with the model
                // code, region and firmware text.
                savePromptUpdatePreference(1);
                onUpdateActivity(deviceModel, region, mainDeviceVersion);
                break;

            case R.id.button_registerDevice:
                onRegisterEmailActivity();
                break;
            case R.id.button_home:
                onLandingActivity();
                break;
            case R.id.button_support:
                onSupportActivity();
                break;
            case R.id.button_addNewDevice:
                startConnectActivity();
                break;

            case R.id.button_title:
                number_of_clicks++;
                // Each tap increments the counter. A background check posts the beta firmware
                // prompt when the count is exactly 7 and then resets it to 0. thread_started stops
                // overlapping checks, except on the seventh tap.
                final int clicks = number_of_clicks;
                if (!thread_started || clicks == 7) {
                    thread_started = true;
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                if (clicks == 7) {
                                    runOnUiThreadFeature("THREAD_BETA_FIRMWARE_VERSION", "");
                                    number_of_clicks = 0;
                                }
                                thread_started = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("onClick - Exception : " + e.getMessage());
                            }
                        }
                    }).start();
                }
                break;
            default:
                setupToast(getResources().getString(R.string.toast_not_implemented));
                break;
        }
    }

    /**
     * Simple options only log; the option text is not used.
     */
    @Override
    public void onSimpleOptionYesListener(String Option) {
        Util.loggingInfo(TAG, "SIMPLE OPTION : ");
    }

    /**
     * BETA_FIRMWARE sets mode to 1, saves it as the prompt-update value and opens the update
     * screen with the firmware text, model code and mode as extras; SWITCH_USER_INTERFACE only
     * saves the new interface preference. Matching ignores case and other options are ignored.
     */
    @Override
    public void onBooleanOptionYesListener(String option) {
        String eventType = "MAIN ACTIVITY";
        if (option.equalsIgnoreCase("BETA_FIRMWARE")) {
            Util.loggingInfo(eventType, "BOOLEAN OPTION : BETA_FIRMWARE_YES");
            mode = 1;
            savePromptUpdatePreference(mode);
            // Extras fwVer, devModel and mode are what the update screen receives on the beta
            // path; the normal update button goes through onUpdateActivity instead.
            Intent intent = new Intent(getBaseContext(), UpdateActivity.class);
            intent.putExtra("fwVer", mainDeviceVersion);
            intent.putExtra("devModel", deviceModel);
            intent.putExtra("mode", mode);
            startActivity(intent);
        } else if (option.equalsIgnoreCase("SWITCH_USER_INTERFACE")) {

            saveUserInterfacePreference("NEW_USER_INTERFACE");

        }
    }

    /**
     * Declining either option changes no state; only the beta refusal is logged.
     */
    @Override
    public void onBooleanOptionNoListener(String option) {
        String eventType = "MAIN ACTIVITY";
        if (option.equalsIgnoreCase("BETA_FIRMWARE")) {
            Util.loggingInfo(eventType, "BOOLEAN OPTION : BETA_FIRMWARE_NO");
        }
    }

    /**
     * Compares the clicked text with localized labels, so list items must be built from the same
     * string resources; the battery item shows estimateTime, which is empty until a battery reply
     * has been handled.
     */
    @Override
    public void onAdapterClickListener(String item) {
        if (item.equalsIgnoreCase(getResources().getString(R.string.util_battery_life))) {
            customAlertDialog.batteryAlertDialogListener(getResources().getString(R.string.util_battery_life), estimateTime, 5000);
            listViewDialog.dismiss();
        }else if (item.equalsIgnoreCase(getResources().getString(R.string.util_app_themes))) {
            // Asks before switching the interface; the answer comes back to
            // onBooleanOptionYesListener under SWITCH_USER_INTERFACE.
            customAlertDialog.booleanActionAlertDialogListener("SWITCH_USER_INTERFACE", getResources().getString(R.string.util_notice), getAppNameMessage(getResources().getString(R.string.device_switch_new_version_message)), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
            listViewDialog.dismiss();
        }

    }

    /**
     * Receives link messages on the main looper and forwards packets and errors to the activity.
     * It holds the activity through a WeakReference so a queued message does not keep a finished
     * activity alive.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<MainActivity> mActivity;

        public GaiaHandler(MainActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // May be null once the activity has been collected; the packet and error cases rely on
            // their NullPointerException catch for that, and the disconnect case tests for null.
            final MainActivity activity = mActivity.get();

            // Message.valueOf maps msg.what to the link's message kind.
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug("MAIN ACTIVITY", "Handle a message from Gaia: " + "CONNECTED");
                    }
                    break;
                case PACKET:
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug("MAIN ACTIVITY", "Handle a message from Gaia: " + "ERROR");
                    }
                    try {
                        activity.handleError((GaiaError) msg.obj);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Util.getErrorMessageData("handleMessage - NullPointerException : " + e.getMessage());
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug("MAIN ACTIVITY", "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    // On disconnect the connect screen opens only while the app is in the
                    // foreground as tracked by setIsInsideApp, and the device image switches to
                    // its off-mode picture either way. Without a link object a toast is shown and
                    // the connect screen opened.
                    if (activity != null) {
                        if (activity.gaiaLink != null) {
                            if (activity.gaiaLink.isInsideApp()) {
                                activity.startConnectActivity();
                            } else {
                                Util.loggingError("MAIN ACTIVITY", "DISCONNECTED, NOT IN APP.");
                            }
                            activity.iv_deviceImage.setBackgroundResource(Constant.IMAGE_BRAND_DEVICE_OFF_MODE);
                        } else {
                            LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                            activity.startConnectActivity();
                        }
                    }
                    break;
                case STREAM:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug("MAIN ACTIVITY", "Handle a message from Gaia: " + "STREAM");
                    }
                    break;
                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug("MAIN ACTIVITY", "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
                    break;
            }
        }
    }

    /**
     * Posts the model id, saved language id and region as a form to the firmware detail endpoint
     * and compares the returned version with the device's. The connection is configured on the
     * caller's thread, but the request and reading run on a new thread, and the result is applied
     * back on the UI thread. Nothing happens without network.
     */
    protected void checkNewFirmware(final int deviceModeId, int region) {

        String lang = "";

        if (appLanguage.contains("zh_TW")) {
            lang = "zh_TW";

        } else if (appLanguage.equals("zh_CN")) {
            lang = "zh_CN";

        } else if (appLanguage.equals("es")) {
            lang = "es";

        } else if (appLanguage.equals("fr")) {
            lang = "fr";

        } else if (appLanguage.equals("de")) {
            lang = "de";

        } else if (appLanguage.equals("it")) {
            lang = "it";

        } else {
            lang = "en";

        }

        // Constant.BASE_URL supplies the host; the endpoint name is appended.
        final String str_url = Constant.BASE_URL + "query_firmware_detail.php";
        // Example: model 33, language id 2 and region 1 give model_id=33&language_id=2&region=1.
        final String parameters = "model_id=" + deviceModeId + "&language_id=" + getLanguageIDPreference() + "&region=" + region;

        if (Util.isNetworkAvailable(MainActivity.this)) {

            try {
                Util.loggingInfo(TAG, "DEVIVE MODEL ID : " + deviceModeId + "\tLANGUAGE ID : " + getLanguageIDPreference() + "\tREGION : " + region);
                URL url = new URL(str_url);

                // openConnection does not contact the server; the first I/O happens in
                // getOutputStream on the worker thread, so the UI thread does not wait on the
                // network.
                final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Connect and read each give up after five seconds, raising an exception that is
                // caught below and leaves isChecked false.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestMethod("POST");

                new Thread(new Runnable() {
                    // Written only on the worker thread before runOnUiThread queues the UI step
                    // that reads them; newest means the device is at or past the server version,
                    // isChecked that a reply was parsed.
                    boolean newest = false;
                    boolean isChecked = false;

                    @Override
                    public void run() {
                        try {

                            // Writes the form as UTF-8; closing the writer also closes the output
                            // stream and completes the body.
                            OutputStream outputStream = connection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                            bufferedWriter.write(parameters);
                            bufferedWriter.flush();
                            bufferedWriter.close();

                            InputStream is = connection.getInputStream();
                            InputStreamReader streamReader = new InputStreamReader(is);
                            BufferedReader bufferedReader = new BufferedReader(streamReader);
                            StringBuilder stringBuilder = new StringBuilder();
                            String response;
                            // Reads the whole body, keeping line breaks, before parsing.
                            while ((response = bufferedReader.readLine()) != null) {
                                stringBuilder.append(response + "\n");
                            }
                            response = stringBuilder.toString();
                            Util.loggingInfo(TAG, "DEVIVE STATUS : " + response);

                            // The reply must be a JSON array whose first object carries ver; an
                            // empty array or a missing key throws, and nothing is shown.
                            JSONArray jsonArray = new JSONArray(response);

                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String firmwareVer = jsonObject.getString("ver");

                            // Versions compare as floats: device text 01.02 becomes 1.02, so a
                            // server ver of 1.05 leaves newest false and the update control is
                            // enabled, while 1.02 or lower sets newest. A version text that is not
                            // a number throws and skips the update.
                            float firmwareVersion = Float.parseFloat(firmwareVer);
                            float deviceVersion = Float.parseFloat(mainDeviceVersion);

                            if (deviceVersion >= firmwareVersion) {
                                newest = true;
                            }
                            // Set only after both versions have parsed.
                            isChecked = true;

                            streamReader.close();
                            bufferedReader.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.getErrorMessageData("checkNewFirmware - Exception : " + e.getMessage());
                        } finally {
                            // Disconnects whether or not the exchange succeeded; the UI step below
                            // still runs after a failure but does nothing since isChecked stays
                            // false.
                            connection.disconnect();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs only while the screen is active, and schedules a delayed
                                // enable rather than enabling at once.
                                if (isActive) {

                                    if (!newest) {

                                        if (isChecked) {

                                            // After three seconds the control is enabled only if
                                            // the screen is still active, since onStop may have
                                            // happened in between; onPause resets it again.
                                            Handler handler = new Handler(Looper.getMainLooper());
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isActive) {
                                                        l_update.setAlpha(1f);
                                                        b_update.setEnabled(true);
                                                        b_updateIcon.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }, 3000L);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }).start();

            } catch (IOException e) {
                // Reached when the URL is malformed or the connection cannot be opened; no thread
                // is started then.
                Util.loggingError(TAG, "ERROR");
            }
        }
    }

    /**
     * Shows a rename dialog prefilled with the current name. The field accepts up to 30
     * characters, but the save handler also limits the encoded byte length to 16, since the name
     * is sent to the device as bytes.
     */
    private void renameDevice(String title, String currentName, String button_cancel, String button_save) {

        final View dialogview = getLayoutInflater().inflate(R.layout.dialog_old_alert_rename, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogview);
        builder.setCancelable(false);

        TextView tv_alertTitle = dialogview.findViewById(R.id.textView_deviceName);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24f);
        tv_alertTitle.setText(title);

        final EditText et_rename = dialogview.findViewById(R.id.editText_rename);
        et_rename.setTypeface(Walkway_Expand_Black);
        // Caps typing at 30 characters; the byte check on save is stricter for most text.
        et_rename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        et_rename.setTextSize(20f);
        et_rename.setText(currentName);
        // Places the cursor after the prefilled text.
        et_rename.setSelection(et_rename.getText().length());
        et_rename.setFocusable(true);
        // When the field gains focus the soft keyboard is forced open.
        et_rename.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_rename, InputMethodManager.SHOW_FORCED);
                }
            }
        });

        // builder.show() returns the dialog so the button handlers below can dismiss it; touches
        // outside do not close it.
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);

        final Button b_save = dialogview.findViewById(R.id.button_alertSave);
        b_save.setTypeface(Walkway_Expand_Black);
        b_save.setTextSize(20f);
        b_save.setText(button_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
                // The dialog closes before validation, so a rejected name needs the dialog opened
                // again.
                dialog.dismiss();

                String deviceName_enter = getEditText(et_rename);
                String deviceName_check = deviceName_enter;
                // getBytes uses the platform charset, UTF-8 on Android. Example: an eight-letter
                // ASCII name is 8 bytes and passes; six CJK characters are 18 bytes and are
                // rejected.
                byte[] deviceName_utf_8 = deviceName_check.getBytes();

                // Tests the raw field length, while the saved name comes from getEditText.
                if (et_rename.getText().length() <= 0) {
                    runOnUiThreadFeature("THREAD_RENAME_DEVICE_LESS_ERROR", "");
                } else {
                    if (deviceName_utf_8.length > 16) {
                        runOnUiThreadFeature("THREAD_RENAME_DEVICE_MORE_ERROR", "");
                    } else {
                        // Sends the bytes to the device, then records the name with the device
                        // address so getInformation shows it for this address next time, and
                        // clears the new-device flag.
                        gaiaLink.setDeviceName(deviceName_utf_8);

                        deviceName = deviceName_enter;
                        mainNewDevice = false;
                        saveLastBluetoothPreference(deviceName, gaiaLink.getBluetoothDevice().getAddress());

                        runOnUiThreadFeature("THREAD_RENAME_DEVICE_SUCCESS", "");
                        // The label shows the text as read again from the field.
                        tv_deviceName.setText(getEditText(et_rename));
                    }
                }
            }
        });

        final Button b_cancel = dialogview.findViewById(R.id.button_alertCancel);
        b_cancel.setTypeface(Walkway_Expand_Black);
        b_cancel.setTextSize(20f);
        b_cancel.setText(button_cancel);
        // Hides the keyboard using the button's window token before dismissing; nothing is saved.
        b_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

    }

    /**
     * With no link, records disconnect and goes to the intro screen; otherwise reloads crash and
     * command preferences, records the Bluetooth module version and asks the device for its
     * details through getInformation. The link is marked inside the app in both cases so a later
     * disconnect reopens the connect screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isActive = true;

        if (!gaiaLink.isConnected()) {
            saveConnectionPreference("disconnect");
            onIntroScreenActivity();
        } else {
            saveConnectionPreference("connect");

            getCrashPreference();
            getCommandTrainPreference();
            // setupBluetoothModel and setupModelChecking run before the requests in getInformation
            // are sent.
            setupBluetoothModel();
            setupModelChecking();
            getInformation();

        }
        gaiaLink.setIsInsideApp(true);

        // Half a second later the device picture and region are set from countryCode and the shown
        // model name, and the picture's frame animation is started.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                userCountryAmpDevice(countryCode, iv_deviceImage, getTextView(tv_modelName));

                try {
                    // The cast expects the background set by userCountryAmpDevice to be an
                    // AnimationDrawable; a null background yields null here, and the start call's
                    // NullPointerException is caught.
                    AnimationDrawable frameAnimation = (AnimationDrawable) iv_deviceImage.getBackground();
                    frameAnimation.start();
                } catch (NullPointerException e) {
                    Util.getErrorMessageData("NullPointerException : " + e.getMessage());
                }
            }
        }, 500);

    }

    /**
     * Chooses the device picture from the model name and the firmware region from the country
     * code. The picture depends only on motionModelDeviceCheck; the country code only sets region.
     * Example: JP gives region 2, while US or a null code gives region 1. Matching ignores case.
     */
    private void userCountryAmpDevice(String countryCode, ImageView icon, String modelName) {
        if (countryCode != null) {

            /** Asian country codes use region 2. **/
            if (countryCode.equalsIgnoreCase("TW") || countryCode.equalsIgnoreCase("SG") || countryCode.equalsIgnoreCase("KR")
                    || countryCode.equalsIgnoreCase("CN")|| countryCode.equalsIgnoreCase("AZ")|| countryCode.equalsIgnoreCase("AM")
                    || countryCode.equalsIgnoreCase("BH")|| countryCode.equalsIgnoreCase("BD")|| countryCode.equalsIgnoreCase("BT")
                    || countryCode.equalsIgnoreCase("BN")|| countryCode.equalsIgnoreCase("KH")|| countryCode.equalsIgnoreCase("CX")
                    || countryCode.equalsIgnoreCase("CC")|| countryCode.equalsIgnoreCase("IO")|| countryCode.equalsIgnoreCase("GE")
                    || countryCode.equalsIgnoreCase("HK")|| countryCode.equalsIgnoreCase("IN")|| countryCode.equalsIgnoreCase("ID")
                    || countryCode.equalsIgnoreCase("IR")|| countryCode.equalsIgnoreCase("IQ")|| countryCode.equalsIgnoreCase("IL")
                    || countryCode.equalsIgnoreCase("JP")|| countryCode.equalsIgnoreCase("JO")|| countryCode.equalsIgnoreCase("KZ")
                    || countryCode.equalsIgnoreCase("KP")|| countryCode.equalsIgnoreCase("MO")|| countryCode.equalsIgnoreCase("LB")
                    || countryCode.equalsIgnoreCase("LA")|| countryCode.equalsIgnoreCase("KG")|| countryCode.equalsIgnoreCase("KW")
                    || countryCode.equalsIgnoreCase("MY")|| countryCode.equalsIgnoreCase("MV")|| countryCode.equalsIgnoreCase("MN")
                    || countryCode.equalsIgnoreCase("MM")|| countryCode.equalsIgnoreCase("NP")|| countryCode.equalsIgnoreCase("SA")
                    || countryCode.equalsIgnoreCase("QA")|| countryCode.equalsIgnoreCase("PH")|| countryCode.equalsIgnoreCase("PK")
                    || countryCode.equalsIgnoreCase("OM")|| countryCode.equalsIgnoreCase("LK")|| countryCode.equalsIgnoreCase("SY")
                    || countryCode.equalsIgnoreCase("TJ")|| countryCode.equalsIgnoreCase("TH")|| countryCode.equalsIgnoreCase("TR")
                    || countryCode.equalsIgnoreCase("TM")|| countryCode.equalsIgnoreCase("AE")|| countryCode.equalsIgnoreCase("UZ")
                    || countryCode.equalsIgnoreCase("VN")|| countryCode.equalsIgnoreCase("YE")|| countryCode.equalsIgnoreCase("PS")
                    || countryCode.equalsIgnoreCase("AF")) {

                // The picture is chosen the same way in every branch; only region differs.
                if (motionModelDeviceCheck(modelName)) {
                    icon.setBackgroundResource(Constant.IMAGE_BRAND_NEW_DEVICE);
                } else {
                    icon.setBackgroundResource(Constant.IMAGE_BRAND_OLD_DEVICE);
                }
                region = 2;
            } else {
                if (motionModelDeviceCheck(modelName)) {
                    icon.setBackgroundResource(Constant.IMAGE_BRAND_NEW_DEVICE);
                } else {
                    icon.setBackgroundResource(Constant.IMAGE_BRAND_OLD_DEVICE);
                }
                region = 1;
            }
        } else {
            if (motionModelDeviceCheck(modelName)) {
                icon.setBackgroundResource(Constant.IMAGE_BRAND_NEW_DEVICE);
            } else {
                icon.setBackgroundResource(Constant.IMAGE_BRAND_OLD_DEVICE);
            }
            region = 1;
        }
    }

    /**
     * Stores the link address with 5.0 or 4.0 according to bluetoothVersion5Check on the saved
     * model name.
     */
    private void setupBluetoothModel() {
        /** When connect the device, bluetooth module version. **/
        if (bluetoothVersion5Check(deviceConnectModelName)) {
            saveConnectedDevicePreference(gaiaLink.getBluetoothAddress(), "5.0");
        } else {
            saveConnectedDevicePreference(gaiaLink.getBluetoothAddress(), "4.0");
        }
    }

    /**
     * Chooses the displayed name, then sends requests for the address, model, firmware, charger
     * notifications, voice prompt language and battery; each answer arrives later as a packet
     * handled in handlePacket.
     */
    private void getInformation() {
        getLastBluetoothPreference();

        // The newDev extra can only clear mainNewDevice here; true leaves the current value.
        boolean newDevice = getIntent().getBooleanExtra("newDev", false);
        if (!newDevice) {
            mainNewDevice = newDevice;
        }

        // The saved name is shown only when the last saved address matches the linked device and
        // it is not flagged new; otherwise the device's own Bluetooth name is shown and the flag
        // set.
        if (lastDeviceAddress.equalsIgnoreCase(gaiaLink.getBluetoothAddress()) && !mainNewDevice) {
            tv_deviceName.setText(lastDeviceName);
            mainNewDevice = false;
        } else {
            if (lastDeviceAddress.equalsIgnoreCase(gaiaLink.getBluetoothAddress()) && !mainNewDevice) {
                mainNewDevice = true;
                if (lastDeviceName.equalsIgnoreCase("NULLName")) {
                    tv_deviceName.setText(gaiaLink.getBluetoothDevice().getName());
                } else {
                    tv_deviceName.setText(lastDeviceName);
                }
            } else {
                tv_deviceName.setText(gaiaLink.getBluetoothDevice().getName());
                mainNewDevice = true;
            }
        }

        gaiaLink.getBTAddress();
        gaiaLink.getDeviceModel();
        gaiaLink.getDeviceFirmwareVersion();

        // Registering charger notifications lets handleNotification update isCharging; onPause
        // cancels the registration.
        gaiaLink.registerNotification(Gaia.EventId.CHARGER_CONNECTION);
        // The progress dialog stays for one second: the sleep runs on the calling thread, the UI
        // thread when reached from onResume, and an interrupt only ends the wait early.
        onProgressDialog(getResources().getString(R.string.progress_loading));
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {

        }
        offDialog();

        // The language reply also closes any progress dialog through offDialog in handlePacket.
        gaiaLink.getVoicePromptLanguageConfig();

        // Request the current battery level.
        sendGaiaPacket(770);

    }

    /**
     * Single path to the connect screen shared by the add-device button and the disconnect
     * handler.
     */
    private void startConnectActivity() {
        onConnectActivity();
    }

    /**
     * Calls finish after the default back handling so the screen always closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds a new list dialog each time, with this activity as item listener. The list holds only
     * the battery life entry for any country code; countryCode must not be null, since
     * equalsIgnoreCase is called on it.
     */
    private void showDialog() {
        listViewDialog = new Dialog(this);
        View myview;
        LayoutInflater myinflater = getLayoutInflater();
        myview = myinflater.inflate(R.layout.dialog_list_item, null);

        String[] list;
        ListViewAdapter adapter;
        if (countryCode.equalsIgnoreCase("CN")) {
            list = new String[]{getResources().getString(R.string.util_battery_life)};
        } else {
            list = new String[]{getResources().getString(R.string.util_battery_life)};
        }

        ListView listview_item = myview.findViewById(R.id.listView_item);
        adapter = new ListViewAdapter(this, list, this);
        listview_item.setAdapter(adapter);

        listViewDialog.setContentView(myview);
        listViewDialog.show();

    }

    /**
     * Each call creates a new GaiaHandler bound to the main looper and holding this activity
     * weakly.
     */
    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(this);
    }

    /**
     * Dispatches each reply or notification by command number. Most replies first pass checkStatus
     * and their payload is read only on success; the language reply and the contact check of the
     * crash trigger act regardless of status.
     */
    private void handlePacket(GaiaPacket packet) {

        Gaia.Status status = packet.getStatus();

        switch (packet.getCommand()) {
            case 1600:
                // VM upgrade connect
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug("MAIN ACTIVITY", "Received " + "COMMAND_VM_UPGRADE_CONNECT" + " packet with a " + status + " status.");
                }
                // The firmware update button becomes visible unless the device answers
                // NOT_SUPPORTED; 1601 is sent in every case.
                if (!status.equals(Gaia.Status.NOT_SUPPORTED))
                    findViewById(R.id.button_firmwareUpdate).setVisibility(View.VISIBLE);
                sendGaiaPacket(1601);
                break;
            case 16387:
                // Notification
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug("MAIN ACTIVITY", "Received Notification packet.");
                }
                handleNotification(packet);
                break;
            case 770:
                // Current battery level
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isSuccess);
                if (isSuccess) {

                    // The level is read from the same packet three times: updateDisplayBattery
                    // draws it, batteryEstimateTime refreshes the estimate text, and batteryLevel
                    // keeps it for later charger notifications.
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                    batteryEstimateTime(receivePacketGetCurrentBatteryLevel(packet));

                    /** IMPORTANT : SEND BATTERY LEVEL TO USERS **/
                    batteryLevel = receivePacketGetCurrentBatteryLevel(packet);

                    // Each successful battery reply schedules batteryRunnable one minute later on
                    // the static handler; onPause removes it.
                    mBatteryHandler.postDelayed(batteryRunnable, 60000);
                }
                break;
            case 20503:
                // Device bluetooth address
                boolean isSuccess2 = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isSuccess2);
                if (isSuccess2) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            case 20500:
                // Hub device model
                boolean isSuccess3 = checkStatus(packet);
                packetBooleanMessage(TAG, "GetHubDeviceModelonse", isSuccess3);
                if (isSuccess3) {
                    // A payload of one byte or less is ignored, since the model code reads bytes 0
                    // and 1.
                    if (packet.getPayload().length > 1) {
                        receiveDeviceModelNumber(packet);
                    }
                }
                break;
            case 20501:
                // Hub device firmware version
                boolean isSuccess4 = checkStatus(packet);
                packetBooleanMessage(TAG, "GetHubDeviceFirmwareVersionResponse", isSuccess4);
                if (isSuccess4) {
                    receiveDeviceFirmwareNumber(packet);
                }
                break;
            case 20531:
                // GET LANGUAGE ID
                offDialog();

                receivePacketGetVoicePromptLanguageValue(packet);

                // count alternates between 0 and 1: the first language reply only sets it to 1,
                // the next brings it back to 0 and updates the SOS label, and so on. Example: with
                // 2 of 3 used the label reads 2/3; when the inherited checkStatus value is above 0
                // and the used count has reached the maximum, it shows the exceed-limit text
                // instead.
                if (count == 0){
                    count += 1;
                } else {

                    if (this.checkStatus > 0) {
                        count -= 1;

                        if (numberOfCrashSOSCount >= numberOfCrashSOSCountMax) {
                            tv_sosStatus.setText(getResources().getString(R.string.sos_exceed_limit));
                        } else {
                            tv_sosStatus.setText(numberOfCrashSOSCount + "/" + numberOfCrashSOSCountMax);
                        }
                    } else {
                        count -= 1;
                        tv_sosStatus.setText(numberOfCrashSOSCount + "/" + numberOfCrashSOSCountMax);
                    }
                }

                break;
            case 20514:
                // Crash Alert Request Response
                boolean isSuccess7 = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashSensorResponse", isSuccess7);
                if (isSuccess7) {
                    receivePacketCrashSensorSetting(packet);
                }
                break;
            case 20512:
                // Crash Alert Request Response
                boolean isSuccess8 = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isSuccess8);

                /** IMPORTANT : Alert If user information isn't registration, start count down dialog. **/
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    // The model name decides which registration reminder appears; the device's
                    // crash trigger is turned off in both cases, so no countdown starts.
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    // With contact details present, a successful reply is routed by the last
                    // command input: the SOS trigger for the 0x5020_03 input, otherwise the crash
                    // command trigger.
                    if (isSuccess8) {
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;
            case 20513:
                // User Voice Command Request Response
                boolean isSuccess9 = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isSuccess9);
                if (isSuccess9) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 20528:
                // Crash Alert Coordinate Response
                boolean isSuccess10 = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isSuccess10);
                if (isSuccess10) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20544:
                // Command update response
                boolean isSuccess11 = checkStatus(packet);
                packetBooleanMessage(TAG, "GaiaCommand_GetCommandUpdateResponse", isSuccess11);
                if (isSuccess11) {
                    receivePacketCommandUpdate(packet);
                }
                break;
            default:
                // Other command ID received
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug("MAIN ACTIVITY", "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    /**
     * Only send failures produce feedback; the toast names the command number when one is known
     * (greater than 0). Other error kinds are ignored.
     */
    private void handleError(GaiaError error) {

        String message;
        switch (error.getType()) {
            case SENDING_FAILED:
                if (error.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }

                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn("MAIN ACTIVITY", message + ": " + error.getStringException());
                }
                setupToast(message);
                break;
            default:
                break;
        }
    }

    /**
     * Charger notifications carry the state in payload byte 1, with 0x01 meaning charging. The
     * stored batteryLevel is redrawn so the icon switches between the charging and plain sets
     * without a new request.
     */
    private void handleNotification(GaiaPacket packet) {

        Gaia.EventId event = packet.getEvent();
        switch (event) {
            case CHARGER_CONNECTION:
                isCharging = packet.getPayload()[1] == 0x01;
                updateDisplayBattery(batteryLevel);
                batteryEstimateTime(batteryLevel);
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingError("MAIN ACTIVITY", "Received event: " + event);
                }
                break;
        }
    }

    /**
     * Only payload index 2 is examined, so replies shorter than three bytes save nothing. When
     * packet.getByte() is 0x01 and index 2 holds 1 to 6, that value is saved as the language id;
     * with 0x00, or with index 2 equal to 0, the id saved is 0; other combinations save nothing.
     * Example: index 2 holding 4 with getByte() 0x01 saves 4.
     */
    private void receivePacketGetVoicePromptLanguageValue(GaiaPacket packet) {
        for (int i = 1; i < packet.getPayload().length ; i++){
            if (i == 2) {

                if (packet.getByte(i) == 6 && packet.getByte() == 0x01) {
                    saveLanguageIDPreference(6);
                } else if (packet.getByte(i) == 6 && packet.getByte() == 0x00) {
                    saveLanguageIDPreference(0);
                } else if (packet.getByte(i) == 5 && packet.getByte() == 0x01) {
                    saveLanguageIDPreference(5);
                } else if (packet.getByte(i) == 5 && packet.getByte() == 0x00) {
                    saveLanguageIDPreference(0);
                } else if (packet.getByte(i) == 4 && packet.getByte() == 0x01) {
                    saveLanguageIDPreference(4);
                } else if (packet.getByte(i) == 4 && packet.getByte() == 0x00) {
                    saveLanguageIDPreference(0);
                } else if (packet.getByte(i) == 3 && packet.getByte() == 0x01) {
                    saveLanguageIDPreference(3);
                } else if (packet.getByte(i) == 3 && packet.getByte() == 0x00) {
                    saveLanguageIDPreference(0);
                } else if (packet.getByte(i) == 2 && packet.getByte() == 0x01) {
                    saveLanguageIDPreference(2);
                } else if (packet.getByte(i) == 2 && packet.getByte() == 0x00) {
                    saveLanguageIDPreference(0);
                } else if (packet.getByte(i) == 1 && packet.getByte() == 0x01) {
                    saveLanguageIDPreference(1);
                } else if (packet.getByte(i) == 1 && packet.getByte() == 0x00) {
                    saveLanguageIDPreference(0);
                } else if (packet.getByte(i) == 0 && packet.getByte() == 0x01) {
                    saveLanguageIDPreference(0);
                } else if (packet.getByte(i) == 0 && packet.getByte() == 0x00) {
                    saveLanguageIDPreference(0);
                }
            }
        }
    }

    /**
     * GPS status is checked only when the reply succeeds and its boolean is true.
     */
    private void receivePacketCrashSensorSetting(GaiaPacket packet) {
        boolean isSuccess = checkStatus(packet);

        if (isSuccess) {
            if (packet.getBoolean()) {
                checkGpsStatus();
            }
        }
    }

    /**
     * A true SOS trigger from the device starts the real-unit SOS flow; false or failure does
     * nothing.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        boolean isSuccess = checkStatus(packet);
        if (isSuccess) {
            if (packet.getBoolean()) {
                onRealUnitSOSTrigger();
            }
        }
    }

    /**
     * A true trigger marks the command as coming from this screen, stops speech and clears the
     * stored voice text, resets the command input and starts speech capture, asking for microphone
     * permission first when it is missing.
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean isSuccess = checkStatus(packet);
        if (isSuccess) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** MAIN ACTIVITY");

                speakStop();

                resetGaiaCommandInput();

                getSpeechInput();
            }
        }
    }

    /**
     * True starts the contact check and countdown; false or failure lifts a running crash alert
     * through crashRecognizedSuccess, which does nothing when none is showing.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean isSuccess = checkStatus(packet);
        if (isSuccess) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** MAIN ACTIVITY");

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
     * Passes the saved contact fields to the check that decides whether the countdown starts.
     */
    private void offlineSearch() {
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /**
     * Shows the raw level and the percentage from Util.batteryLevelPercentageNew, then picks an
     * icon by percentage band with a charging variant in each band. Example: 60 percent gives the
     * quarter icon, or its charging form when charging; 2 percent gives the empty icon when not
     * charging. Only a negative percentage falls through to the full icon.
     */
    private void updateDisplayBattery(int level) {

        // A spoken battery request sets isBatteryCommandCall; the level is spoken once and the
        // flag cleared.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(level) + "%");
            isBatteryCommandCall = false;
        }

        /** Just in case to display the battery level. - Work on BETA TEST **/
        if (isBatteryCheck) {

            // Beta report: the same level through both percentage tables, spoken and shown in a
            // timed dialog.
            String buffer = "";
            buffer = "CURRENT DATE TIME : " + getDateTime()
                    + "\n\n" + "BATTERY LEVEL : " + level
                    + "\n\n" + "NEW BATTERY TABLE : " + Util.batteryLevelPercentageNew(level) + "%"
                    + "\n\n" + "OLD BATTERY TABLE : " + Util.oldBatteryLevelPercentage(level) + "%";

            speak(buffer);
            customAlertDialog.simpleTimerAlertDialog(buffer, 10000);
        }
        tv_batteryLevel.setText(String.valueOf(level));
        tv_batteryPercentage.setText(Util.batteryLevelPercentageNew(level) + "%");

        Util.loggingInfo(TAG, "\n" + "==========================================================" + "\nBATTERY LEVEL : " + level + "\nNEW BATTERY TABLE : " + Util.batteryLevelPercentageNew(level) + "%\nOLD BATTERY TABLE : " + Util.oldBatteryLevelPercentage(level) + "%" + "\n" + "==========================================================");

        if (isCharging && (Util.batteryLevelPercentageNew(level) >= 95)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_full_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) >= 95) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_full);
        } else if (isCharging && (Util.batteryLevelPercentageNew(level) >= 85)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_qtr_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) >= 85) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_qtr);
        } else if (isCharging && (Util.batteryLevelPercentageNew(level) >= 70)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_qtr_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) >= 70) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_qtr);
        } else if (isCharging && (Util.batteryLevelPercentageNew(level) >= 55)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_qtr_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) >= 55) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_qtr);
        } else if (isCharging && (Util.batteryLevelPercentageNew(level) >= 40)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_half_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) >= 40) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_half);
        } else if (isCharging && (Util.batteryLevelPercentageNew(level) >= 25)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_half_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) >= 25) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_half);
        } else if (isCharging && (Util.batteryLevelPercentageNew(level) >= 10)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_low_batt_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) >= 10) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_low_batt);
        } else if (isCharging && (Util.batteryLevelPercentageNew(level) > 2)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_low_batt_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) > 2) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_low_batt);
        } else if (isCharging && (Util.batteryLevelPercentageNew(level) >= 0)) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_low_batt_w_charging_icon);
        } else if (Util.batteryLevelPercentageNew(level) >= 0) {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_empty);
        } else {
            iv_battery.setImageResource(R.drawable.battery_level_indicator_full);
        }
    }


    /**
     * Builds estimateTime from a capacity and a divisor picked by model name, scaled by a factor
     * from the level band. Example: the default pair (500, 120) at level 4100 falls in the 4060 to
     * 4170 band, so capacity becomes 450; 4100 × 450 / 120 / 1000 = 15.375, shown as 15 with the
     * hour label and 22 with the minute label (0.375 × 60 = 22.5, truncated).
     */
    public void batteryEstimateTime(int battLevel) {

        double mah = 500;
        double watth = 120;

        // Model names come from the saved connection preference, not from deviceModelName set by
        // the model reply; unlisted names keep 500 and 120.
        if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION 6") ||
                deviceConnectModelName.equalsIgnoreCase("MOTION 4 LITE") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
            //motion 6
            mah = 650;
            watth = 156;
        } else if (deviceConnectModelName.equalsIgnoreCase("EXO-COM")) {
            //EXO-COM
            mah = 700;
            watth = 168;
        } else if (deviceConnectModelName.equalsIgnoreCase("AMP PRO") || deviceConnectModelName.equalsIgnoreCase("AMP PLUS") ||
                deviceConnectModelName.equalsIgnoreCase("AMP") || deviceConnectModelName.equalsIgnoreCase("AMP 300") ||
                deviceConnectModelName.equalsIgnoreCase("AMP 8") || deviceConnectModelName.equalsIgnoreCase("AMP GO") ||
                deviceConnectModelName.equalsIgnoreCase("AMP GO X")) {
            mah = 500;
            watth = 120;
        }

        // Scale the capacity by the remaining charge for the measured voltage.
        if(battLevel>4170) {
            // Each lower band lowers the capacity factor: 0.9 above 4060 up to 4170, down in steps
            // of 0.1 to 0.1, then halving from 0.05 to 0.00625 below 3680.
            mah=1.0*mah;
        } else if(battLevel>4060 && battLevel<=4170) {
            mah=0.9*mah;
        } else if(battLevel>3980 && battLevel<=4060) {
            mah=0.8*mah;
        } else if(battLevel>3920 && battLevel<=3980) {
            mah=0.7*mah;
        } else if(battLevel>3870  && battLevel<=3920) {
            mah=0.6*mah;
        } else if(battLevel>3820  && battLevel<=3870) {
            mah=0.5*mah;
        } else if(battLevel>3790  && battLevel<=3820) {
            mah=0.4*mah;
        } else if(battLevel>3770  && battLevel<=3790) {
            mah=0.3*mah;
        } else if(battLevel>3740  && battLevel<=3770) {
            mah=0.2*mah;
        } else if(battLevel>3680  && battLevel<=3740) {
            mah=0.1*mah;
        } else if(battLevel>3350   && battLevel<=3680) {
            mah=0.05*mah;
        } else if(battLevel>3290   && battLevel<=3350) {
            mah=0.025*mah;
        } else if(battLevel>3180   && battLevel<=3290) {
            mah=0.0125*mah;
        } else if(battLevel>3000   && battLevel<=3180) {
            mah=0.00625*mah;
        } else if(battLevel<=3000) {
            // At 3000 or below the capacity is zero, so the result is 0.0 and the text reads 0
            // hours and 0 minutes.
            mah=0*mah;
        }

        double batteryWh = (battLevel * mah / watth) / 1000;
        Util.loggingInfo(TAG, "Battery Watts-hour (Wh) : " + batteryWh);

        // Splitting the decimal text relies on String.valueOf giving plain notation with a dot;
        // the fraction becomes minutes, and the integer part of the minute value is kept.
        String[] getEstimateTime = String.valueOf(batteryWh).split("\\.");
        double estimateTimeMinute = Double.parseDouble("0." + getEstimateTime[1]) * 60;
        String[] modifyEstimateTime = String.valueOf(estimateTimeMinute).split("\\.");

        estimateTime = getEstimateTime[0] + " " +
                getResources().getString(R.string.main_hour) + " " +
                Integer.parseInt(modifyEstimateTime[0]) + " " +
                getResources().getString(R.string.main_minute);
    }

    /**
     * The model code is the sum of payload bytes 0 and 1 written in decimal; for example bytes 0
     * and 12 give 12. Several codes share a display name. An unknown code shows UNKNOWN but keeps
     * the previous model name field. The model is saved while the link is connected, and the
     * selected-device preference is rewritten only when it differs.
     */
    private void receiveDeviceModelNumber(GaiaPacket packet) {
        try {
            deviceModel = "" + (packet.getByte(0) + packet.getByte(1));
            if (deviceModel.equalsIgnoreCase("12")) {
                deviceModelName = "AMP PRO";
                tv_modelName.setText("AMP PRO");
            } else if (deviceModel.equalsIgnoreCase("13")) {
                deviceModelName = "AMP PLUS";
                tv_modelName.setText("AMP PLUS");
            } else if (deviceModel.equalsIgnoreCase("14")) {
                deviceModelName = "AMP";
                tv_modelName.setText("AMP");
            } else if (deviceModel.equalsIgnoreCase("15")) {
                deviceModelName = "AMP 300";
                tv_modelName.setText("AMP 300");
            } else if (deviceModel.equalsIgnoreCase("16")) {
                deviceModelName = "AMP 8";
                tv_modelName.setText("AMP 8");
            } else if (deviceModel.equalsIgnoreCase("17")) {
                deviceModelName = "AMP GO";
                tv_modelName.setText("AMP GO");
            } else if (deviceModel.equalsIgnoreCase("20")) {
                deviceModelName = "AMP GO2";
                tv_modelName.setText("AMP GO2");
            } else if (deviceModel.equalsIgnoreCase("24")) {
                deviceModelName = "AMP GO4";
                tv_modelName.setText("AMP GO4");
            } else if (deviceModel.equalsIgnoreCase("25")) {
                deviceModelName = "AMP 100S";
                tv_modelName.setText("AMP 100S");
            } else if (deviceModel.equalsIgnoreCase("32")) {
                deviceModelName = "MOTION INFINITY";
                tv_modelName.setText("MOTION INFINITY");
            } else if (deviceModel.equalsIgnoreCase("33")) {
                deviceModelName = "MOTION 6";
                tv_modelName.setText("MOTION 6");
            } else if (deviceModel.equalsIgnoreCase("34")) {
                deviceModelName = "MOTION INFINITY";
                tv_modelName.setText("MOTION INFINITY");
            } else if (deviceModel.equalsIgnoreCase("35")) {
                deviceModelName = "MOTION 6";
                tv_modelName.setText("MOTION 6");
            } else if (deviceModel.equalsIgnoreCase("36")) {
                deviceModelName = "MOTION 4 LITE";
                tv_modelName.setText("MOTION 4 LITE");
            } else if (deviceModel.equalsIgnoreCase("37")) {
                deviceModelName = "MOTION 4 LITE";
                tv_modelName.setText("MOTION 4 LITE");
            } else if (deviceModel.equalsIgnoreCase("38")) {
                deviceModelName = "EXO-COM";
                tv_modelName.setText("EXO-COM");
            } else if (deviceModel.equalsIgnoreCase("39")) {
                deviceModelName = "AMP 100C";
                tv_modelName.setText("AMP 100C");
            } else if (deviceModel.equalsIgnoreCase("41")) {
                deviceModelName = "AMP GO-X";
                tv_modelName.setText("AMP GO-X");
            }else if (deviceModel.equalsIgnoreCase("40")) {
                deviceModelName = "MOTION HDX";
                tv_modelName.setText("MOTION HDX");
            } else {
                tv_modelName.setText("UNKNOWN");
            }

            // Reloads saved new-device data before the connected name and address are read; a null
            // Bluetooth device throws NullPointerException, which the catch at the end logs.
            getNewBluetoothPreference();
            String deviceName = gaiaLink.getBluetoothDevice().getName();
            String deviceBTAddr = gaiaLink.getBluetoothDevice().getAddress();
            // Preferences are written only while linked, so a reply handled after a disconnect
            // leaves saved data unchanged.
            if (gaiaLink.isConnected()) {
                // If bluetooth device has connected status, then saved the device model name and id.
                saveNewBluetoothPreference(deviceName, deviceBTAddr, deviceModel);
                saveDeviceConnectPreference(deviceModel, deviceModelName);
            }

            if (deviceBTAddr.isEmpty()) {
                Util.loggingError(TAG, "Device BT Address : null");
            } else {
                Util.loggingError(TAG, "Device BT Address : " + deviceBTAddr);
            }

            if (Constant.GAIA_DEBUG) {
                Util.loggingDebug(TAG, "Device Model : " + deviceModel);
            }


            /*
             * SAVED NEW DEVICE INFO ON SHARED PREFERENCE
             */
            getSelectedDevicePreference();

            /** IMPORTANT : checking the detail information on connect device, update the information. **/
            getNewBluetoothPreference();
            // newDeviceModel is reloaded just above, after the save, so this compares the selected
            // model with the one just stored.
            if (!selectedDeviceModel.equalsIgnoreCase(newDeviceModel)) {
                saveSelectedDevicePreference(deviceModel, deviceModelName);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            Util.getErrorMessageData("receiveDeviceModelNumber - NullPointerException : " + e.getMessage());
        }

    }

    /**
     * Payload bytes from index 1 are written as two-digit hex and the first two digits moved after
     * a dot. Example: bytes 02 01 give 0201, stored as 01.02. The payload must hold at least two
     * bytes or substring(2) throws. A non-empty version triggers the registration lookup and, once
     * modelId is set from the model code, the server firmware check when online.
     */
    private void receiveDeviceFirmwareNumber(GaiaPacket packet) {
        Formatter formatter = new Formatter();
        for (int i = 1; i < packet.getPayload().length; ++i) {
            formatter.format("%02x", packet.getByte(i));
        }

        String fwVersion = formatter.toString();
        mainDeviceVersion = fwVersion.substring(2) + "." + fwVersion.substring(0, 2);
        // Saved so runOnUiThreadFeature can compare the firmware when choosing its crash network
        // message.
        saveFirmwareVersionPreference(mainDeviceVersion);

        Util.loggingInfo(TAG, "Device Firmware : " + mainDeviceVersion);
        tv_firmwareVersion.setText(mainDeviceVersion);

        if (!mainDeviceVersion.isEmpty()) {
            if (Util.isNetworkAvailable(this)) {
                // bluetoothAddress is a base-activity field; the lookup uses whatever address it
                // holds when the firmware reply arrives.
                registrationCheck(bluetoothAddress);
            }
        }

        if (deviceModel != null) {
            if (deviceModel.equalsIgnoreCase("12")) {
                modelId = 12;
            } else if (deviceModel.equalsIgnoreCase("13")) {
                modelId = 13;
            } else if (deviceModel.equalsIgnoreCase("14")) {
                modelId = 14;
            } else if (deviceModel.equalsIgnoreCase("15")) {
                modelId = 15;
            } else if (deviceModel.equalsIgnoreCase("16")) {
                modelId = 16;
            } else if (deviceModel.equalsIgnoreCase("17")) {
                modelId = 17;
            } else if (deviceModel.equalsIgnoreCase("20")) {
                modelId = 20;
            } else if (deviceModel.equalsIgnoreCase("24")) {
                modelId = 24;
            } else if (deviceModel.equalsIgnoreCase("25")) {
                modelId = 25;
            } else if (deviceModel.equalsIgnoreCase("32")) {
                modelId = 32;
            } else if (deviceModel.equalsIgnoreCase("33")) {
                modelId = 33;
            } else if (deviceModel.equalsIgnoreCase("34")) {
                modelId = 34;
            } else if (deviceModel.equalsIgnoreCase("35")) {
                modelId = 35;
            } else if (deviceModel.equalsIgnoreCase("36")) {
                modelId = 36;
            } else if (deviceModel.equalsIgnoreCase("37")) {
                modelId = 37;
            } else if (deviceModel.equalsIgnoreCase("38")) {
                modelId = 38;
            } else if (deviceModel.equalsIgnoreCase("39")) {
                modelId = 39;
            } else if (deviceModel.equalsIgnoreCase("40")) {
                modelId = 40;
            } else if (deviceModel.equalsIgnoreCase("41")) {
                modelId = 41;
            }
            if (deviceModel != null) {
                boolean isNetworkConnected = Util.isNetworkAvailable(MainActivity.this);
                if (isNetworkConnected) {
                    // region is whatever userCountryAmpDevice last set, which happens half a
                    // second after onResume.
                    checkNewFirmware(modelId, region);
                }
            }
        }
    }

    /**
     * Gets the audio manager, starts the base activity's text-to-speech data check, and posts an
     * immediate SCO stop with no receiver to release.
     */
    private void setupCommandDefaultSetting() {

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    /**
     * Inflates the crash layout once and builds a dialog around it that back cannot dismiss;
     * crashAlertCountDown later fills its title, text and button.
     */
    private void setupCrashDefaultSetting() {

        LayoutInflater inflater = (LayoutInflater) MainActivity.this
                .getSystemService(LAYOUT_INFLATER_SERVICE);

        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);

        crashAlert = new AlertDialog.Builder(MainActivity.this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);

        crashDialog = crashAlert.create();

    }

    /**
     * Re-checks the contact fields: with any of name, phone or email empty it shows the
     * registration reminder and turns off the device's crash trigger; otherwise the countdown
     * starts on the UI thread.
     */
    private void searchPreferenceContact(String nPersonalName, String nPersonalPhone, String nPersonalEmail) {
        if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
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
     * isCrashCanceled acts as the alert-running flag: when already true, a second trigger only
     * logs and the running countdown continues. Otherwise the dialog is shown, the flags set, the
     * coordinate value reset and a 30 second countdown started.
     */
    private void crashAlertCountDown(View view, final AlertDialog dialog) {

        TextView tv_alertTitle = view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24f);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20f);

        final Button b_cancel = view.findViewById(R.id.button_alertYes);
        b_cancel.setTypeface(Walkway_Expand_Black);
        b_cancel.setTextSize(20f);
        b_cancel.setText(getResources().getString(R.string.crash_alert_cancel));
        // Cancel lifts the alert through crashRecognizedSuccess, which sets isCanceled so the
        // timer stops at its next tick and onFinish does nothing.
        b_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crashRecognizedSuccess(dialog);
            }
        });

        if (isCrashCanceled) {
            // If another crash call
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {

            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");

            try {

                // The builder already made the dialog non-cancelable by back; outside touches are
                // blocked after showing.
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;

                setCoordinateValue(0);

                // 30 second countdown before the emergency message is sent
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Ticks each second; timeRemaining is the whole seconds left by integer division,
                // so a tick at 21,400 ms shows 21. Reminders are spoken at 21, 14 and 7 seconds.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long l) {

                        if(isCanceled)
                            this.cancel();
                        else {
                            timeRemaining = l / 1000;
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

                        // A cancel that lands after the last tick is still honoured here.
                        if (isCanceled) {
                            return;
                        }

                        // Clearing both flags first lets a later trigger start a new alert.
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        final String crashSubject = getCrashSubject(nPersonalName);
                        final String crashMessage = getTextMessage(nPersonalName);

                        // Sends the subject and message built from the user's name to the three
                        // saved phones, then runs onRealCrashDetectUpdate and asks the device to
                        // call the main phone.
                        sendEmergencyMessage(crashSubject, crashMessage, nMainPhone, nSecondPhone, nThirdPhone);

                        onRealCrashDetectUpdate();

                        // send call for emergency
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));

                        // Five seconds later SCO is stopped, the dialog dismissed, the device
                        // trigger turned off and line graph data sent.
                        onStopCrashBluetoothScoTimer(dialog, 5000);

                    }

                }.start();

            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    /**
     * Below Lollipop only supportVersionChecking runs; otherwise SCO starts and crashReceiver is
     * registered, which a 3000 ms onStopBluetoothScoTimer unregisters.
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
     * Below Lollipop only supportVersionChecking runs; otherwise SCO starts and voiceReceiver is
     * registered, which the 5000 ms onStopBluetoothScoTimer unregisters.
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
     * Recording permission is requested when missing; otherwise the command starts at once.
     */
    private void getSpeechInput() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /**
     * isVoiceCanceled works as a busy flag: it is set on entry and cleared by
     * onStopCommandService, so a second trigger while one runs, or while the command service runs,
     * only logs.
     */
    private void voiceCommandStart() {
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");

            isVoiceCanceled = true;
            // SPEECH INPUT SET TO EMPTY STRING
            Gaia.COMMAND_VOICE = "";

            if (isActivityCommand) {
                try {
                    // The command service is started unless phoneDeviceManufacturerCheck is true.
                    if (!phoneDeviceManufacturerCheck()) {
                        Intent myInt = new Intent(this, CommandService.class);
                        startService(myInt);
                    }
                    // Crash mode evaluates the speech after 5 seconds. Voice mode starts SCO after
                    // 1.5 seconds, stops SCO and releases voiceReceiver at 5 seconds, and
                    // evaluates the speech at 8 seconds.
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException e) {
                    // A failed start clears the busy flag so a later trigger can try again.
                    isVoiceCanceled = false;
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + e.getMessage());
                }
            } else {
                // Without a command from this screen the service and SCO are stopped right away.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    /**
     * Clears both the busy flag and the command-origin flag, so the next trigger can start a new
     * session.
     */
    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            Intent service = new Intent(this, CommandService.class);
            stopService(service);
        }

        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * Stops SCO and restores the normal audio mode.
     */
    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay value also selects the action: 1500 starts SCO, 5000 evaluates a crash phrase,
     * 5500 or 8000 evaluates a voice command; any other value only waits. Callers must pass these
     * exact values.
     */
    private void onFeatureTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if (timer == 5000) {
                    onStopCommandService();
                    // A crash phrase that crashCommandRequest accepts lifts the alert; any other
                    // phrase is reported as not recognized. An empty capture passes the
                    // empty-command text and ignores the result.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // CRASH DETECT AND UPDATED
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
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
                    // The phrase is matched against localized command words. Battery sets
                    // isBatteryCommandCall and requests the level, which updateDisplayBattery then
                    // speaks; redial, microphone, music and intercom send values 2 to 5 to the
                    // device; call does nothing; menu is spoken; anything else is reported as not
                    // recognized.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // VOICE COMMAND
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // no action for the call command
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
     * Stops SCO after the delay; 3000 also unregisters crashReceiver and 5000 voiceReceiver.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * those values require the matching start first.
     */
    private void onStopBluetoothScoTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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
     * Stops SCO after the delay; only 5000 also closes the dialog, turns off the device trigger
     * and sends line graph data.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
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
     * Schedules the crash phrase evaluation five seconds later.
     */
    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    /**
     * Acts only while an alert runs: it closes the dialog, turns off the device trigger, sets
     * isCanceled so the countdown stops, clears the running flags and announces the lift. With no
     * alert it only logs.
     */
    private void crashRecognizedSuccess(AlertDialog dialog) {

        if (isCrashCanceled) {
            // If the canceled the alert dialog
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
     * Schedules the receiver release at 5 seconds and the command evaluation at 8 seconds; with
     * the 1.5 second SCO start from voiceCommandStart this forms the voice window.
     */
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String command) {
        String executeCommand = getResources().getString(R.string.command_execute);
        String commandRepalce = getResources().getString(R.string.command);
    }

    /**
     * Logs the unrecognized phrase and speaks the failure prompt.
     */
    private void recognizedFailed(String result) {
        commandRecognizedFailed(TAG, "RESULT : " + result);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * Runs a named UI action on the main thread, skipped once the activity is finishing. Names
     * match ignoring case; an unknown name does nothing.
     */
    private void runOnUiThreadFeature(final String functionTitle, final String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stuff that updates the UI
                if (!isFinishing()) {

                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The saved firmware text with its dot removed is read as an integer:
                        // 01.02 becomes 102, below 131, so the limited crash message is used. A
                        // text that is not numeric throws here.
                        if ((Integer.parseInt(getFirmwareVersionPreference().replace(".", ""))) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    } else if (functionTitle.equalsIgnoreCase("THREAD_BETA_FIRMWARE_VERSION")) {
                        customAlertDialog.booleanActionAlertDialogListener("BETA_FIRMWARE", getResources().getString(R.string.alert_beta_title), getResources().getString(R.string.alert_beta_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                        // Also clears the tap counter on the UI thread, alongside the reset done
                        // by the worker.
                        number_of_clicks = 0;
                    } else if (functionTitle.equalsIgnoreCase("THREAD_RENAME_DEVICE_LESS_ERROR")) {
                        simpleAlertDialogMessage(getResources().getString(R.string.util_notice), getResources().getString(R.string.main_character_limit_min));
                    } else if (functionTitle.equalsIgnoreCase("THREAD_RENAME_DEVICE_MORE_ERROR")) {
                        simpleAlertDialogMessage(getResources().getString(R.string.util_notice), getResources().getString(R.string.main_character_limit_max));
                    } else if (functionTitle.equalsIgnoreCase("THREAD_RENAME_DEVICE_SUCCESS")) {
                        simpleAlertDialogMessage(getResources().getString(R.string.util_notice), getResources().getString(R.string.main_name_register));
                    }
                }
            }
        });
    }

    /**
     * Asks the user profile service asynchronously whether this address is registered. A null body
     * is ignored; value 1 only logs, any other value saves the registration alert preference; a
     * failed call only prints the trace.
     */
    private void registrationCheck(String bluetoothAddress) {
        ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        Call<GeneralList> call_user = apiListener.registrationCheck(bluetoothAddress);
        call_user.enqueue(new Callback<GeneralList>() {
            @Override
            public void onResponse(Call<GeneralList> call, Response<GeneralList> response) {

                if (response.body() == null) {
                    return;
                }
                String mValue = response.body().getValue();
                String result = response.body().getMessage();

                if (mValue.equals("1")) {
                    Util.loggingInfo(TAG, "REGISTRATION MESSAGE : " + result);
                } else {
                    Util.loggingInfo(TAG, "REGISTRATION MESSAGE : " + result);
                    saveRegistrationAlertPreference();
                }
            }

            @Override
            public void onFailure(Call<GeneralList> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * nextInt(900000) returns 0 to 899999, so the code runs from 100000 to 999999 and always has
     * six digits. The private file is replaced on each call, and a write failure is ignored.
     */
    private void generateOTPFiles(String fileName) {

        SecureRandom rand = new SecureRandom();

        // Generate a random integer in range 100000 to 999999
        int rand_int1 = rand.nextInt(900000) + 100000;

        String getOTPCode = String.format("%06d", rand_int1);

        FileOutputStream outputStream = null;

        try {

            // MODE_PRIVATE keeps the file to this app and truncates existing content.
            outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(getOTPCode.getBytes());
            outputStream.close();

        } catch (IOException e) {}

    }

    /**
     * Rebuilds the file text with a newline after each line and compares it with code ignoring
     * case. A missing file or read error returns false.
     */
    private boolean compareOtp(String fileName, String code) {

        FileInputStream fis = null;
        try {

            fis = openFileInput(fileName);

            InputStreamReader isr = new InputStreamReader(fis);

            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append("\n");
            }

            fis.close();
            isr.close();
            bufferedReader.close();

            if (sb.toString().equalsIgnoreCase(code)) {
                return true;
            }

        } catch (IOException e) {}

        return false;
    }

}
