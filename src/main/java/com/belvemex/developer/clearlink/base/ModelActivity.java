/*
 * Shared base for the headset screens: onCreate loads fonts, storage paths, the Bluetooth adapter,
 * country and language, and each resume points the GaiaLink from GaiaLink.getInstance at the
 * screen's own handler. Most methods copy SharedPreferences values into public fields, so a getter
 * must run before its fields are read. Crash, SOS, equalizer, usage and voice training events go
 * to the server through ApiClient, whose main-thread callbacks log, refresh the SOS counters or
 * chain the next request. Voice phrases are matched against command titles and trained phrases,
 * and crash alerts gather up to thirty location samples for sendLineGraphData.
 */
package com.belvemex.developer.clearlink.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.activity.ConfigureActivity;
import com.belvemex.developer.clearlink.activity.ConnectActivity;
import com.belvemex.developer.clearlink.activity.MainActivity;
import com.belvemex.developer.clearlink.activity.ManualActivity;
import com.belvemex.developer.clearlink.activity.RegisterEmailActivity;
import com.belvemex.developer.clearlink.activity.SupportActivity;
import com.belvemex.developer.clearlink.activity.SupportEmailActivity;
import com.belvemex.developer.clearlink.activity.UpdateActivity;
import com.belvemex.developer.clearlink.api.ApiClient;
import com.belvemex.developer.clearlink.api.ApiListener;
import com.belvemex.developer.clearlink.model.CommandList;
import com.belvemex.developer.clearlink.model.CrashDetect;
import com.belvemex.developer.clearlink.model.CrashDetectList;
import com.belvemex.developer.clearlink.model.CrashSOSDetect;
import com.belvemex.developer.clearlink.model.CrashSOSDetectList;
import com.belvemex.developer.clearlink.model.EqualizerDetectList;
import com.belvemex.developer.clearlink.model.GeneralList;
import com.belvemex.developer.clearlink.model.RiderTrack;
import com.belvemex.developer.clearlink.model.UserList;
import com.belvemex.developer.clearlink.other.MapsActivity;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen that talks to the headset. It holds the shared link, preference, crash,
 * voice command and text state, and hands each resumed screen's Gaia handler to the link, so the
 * screen in front receives the headset's messages.
 */
public abstract class ModelActivity extends BaseActivity {
    private static final String TAG = "MODEL ACTIVITY";

    /**
     * Request code of the voice data check started by ttsDataCheck.
     */
    public static final int MY_DATA_CHECK_CODE = 1000;

    /**
     * The crash alert collects one coordinate sample per headset request, 30 at most.
     */
    private static final int COORDINATE_SAMPLES = 30;

    /**
     * Receivers registered through registerReceiver(receiver, filter) and not unregistered yet;
     * onDestroy releases them and sets receiversReleased.
     */
    private final Set<BroadcastReceiver> registeredReceivers = new HashSet<>();
    private boolean receiversReleased = false;

    /**
     * Map-extra prefixes for the ten buddies, in the same order as buddyName1 to buddyName10;
     * getMapsIntent and getBuddyCoordinateWithDirection build keys such as "3RD_RIDER_LATITUDE"
     * from them.
     */
    private static final String[] RIDER_KEYS = {"1ST", "2ND", "3RD", "4TH", "5TH", "6TH", "7TH", "8TH", "9TH", "10TH"};

    /**
     * Trained phrases: one row per trainable command, in the order of COMMAND_TITLE_IDS.
     */
    private static final String[][] TRAIN_KEYS = {
            {Constant.TRAIN_BATTERY_1, Constant.TRAIN_BATTERY_2, Constant.TRAIN_BATTERY_3, Constant.TRAIN_BATTERY_4},
            {Constant.TRAIN_REDIAL_1, Constant.TRAIN_REDIAL_2, Constant.TRAIN_REDIAL_3, Constant.TRAIN_REDIAL_4},
            {Constant.TRAIN_MICROPHONE_1, Constant.TRAIN_MICROPHONE_2, Constant.TRAIN_MICROPHONE_3, Constant.TRAIN_MICROPHONE_4},
            {Constant.TRAIN_MUSIC_1, Constant.TRAIN_MUSIC_2, Constant.TRAIN_MUSIC_3, Constant.TRAIN_MUSIC_4},
            {Constant.TRAIN_INTERCOM_1, Constant.TRAIN_INTERCOM_2, Constant.TRAIN_INTERCOM_3, Constant.TRAIN_INTERCOM_4}};
    /**
     * Parallel to TRAIN_KEYS: row i of TRAIN_KEYS and of commandTrainWords belongs to the title at
     * index i here. The menu title is matched in voiceCommandRequest but has no row, so
     * saveCommandTrainWord ignores it; a new trainable command needs both a key row and an id at
     * the same index.
     */
    private static final int[] COMMAND_TITLE_IDS = {R.string.command_battery, R.string.command_redial,
            R.string.command_microphone, R.string.command_music, R.string.command_intercom};

    /**
     * Taken from GaiaLink.getInstance in onCreate, so every screen drives the same link object and
     * only its receive handler changes between screens.
     */
    public GaiaLink gaiaLink;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Empty until receiveDeviceBTAddress decodes the headset's address; the crash, SOS and
     * equalizer requests key their server records by this value, so a request made earlier sends
     * "".
     */
    public String bluetoothAddress = "";
    public int batteryLevel;
    public Runnable batteryRunnable;
    /**
     * Written by readSOSDetect: 1 when the server returned or created this headset's SOS record, 0
     * when a read found none.
     */
    public int checkStatus;
    /**
     * Filled by setSOSDetect from the server's SOS record: the SOS count so far and its limit,
     * each 0 when the server's text is blank or not a number.
     */
    public int numberOfCrashSOSCount, numberOfCrashSOSCountMax;

    /**
     * Model name saved by saveDeviceConnectPreference; loaded only by getDeviceConnectPreference
     * or setupModelChecking, and sent inside getRiderInformation.
     */
    public String deviceConnectModelName = "";
    /**
     * Loaded by getConfigurationModePreference, which reads back only these six switches although
     * saveConfigurationModePreference writes fourteen different keys.
     */
    public String commandSwitchResponse = "", gestureSwitchResponse = "", equalizerSwitchResponse = "",
            promptSwitchResponse = "", gsafeSwitchResponse = "", buddySwitchResponse = "";
    /**
     * The rider's own details, loaded by getCrashPreference; the personal name, phone and e-mail
     * fill several sender and rider slots of each emergency and coordinate request.
     */
    public String nPersonalName = "", nPersonalPhone = "", nPersonalEmail = "";
    /**
     * Emergency contacts one to three: getContactEmails joins their e-mails, and
     * onRealUnitSOSTrigger passes all three phones and hands nMainPhone to the link.
     */
    public String nMainName = "", nMainPhone = "", nMainEmail = "";
    public String nSecondName = "", nSecondPhone = "", nSecondEmail = "";
    public String nThirdName = "", nThirdPhone = "", nThirdEmail = "";
    public String newDeviceName = "", newDeviceModel = "";
    public String lastDeviceName = "", lastDeviceAddress = "";
    /**
     * Loaded by getSelectedDevicePreference; getSelectedDeviceModelPreference reads the same model
     * code without touching these fields.
     */
    public String selectedDeviceModel = "", selectedDeviceModelName = "";
    /**
     * The group rider's identity, loaded by getGroupPreference; riderName labels the PERSONAL
     * marker in getBuddyCoordinateWithDirection.
     */
    public String riderID = "", riderName = "", riderPhone = "", riderPassword = "";
    public List<RiderTrack> riderTrackList = new ArrayList<>();
    /**
     * Buddy n pairs with RIDER_KEYS[n - 1] when the map intent is built. This class reads only the
     * names; the latitude and longitude fields are not read here.
     */
    public String buddyName1 = "", buddyName2 = "", buddyName3 = "", buddyName4 = "", buddyName5 = "",
            buddyName6 = "", buddyName7 = "", buddyName8 = "", buddyName9 = "", buddyName10 = "";
    public String buddyLatitude1 = "", buddyLatitude2 = "", buddyLatitude3 = "", buddyLatitude4 = "", buddyLatitude5 = "",
            buddyLatitude6 = "", buddyLatitude7 = "", buddyLatitude8 = "", buddyLatitude9 = "", buddyLatitude10 = "";
    public String buddyLongitude1 = "", buddyLongitude2 = "", buddyLongitude3 = "", buddyLongitude4 = "", buddyLongitude5 = "",
            buddyLongitude6 = "", buddyLongitude7 = "", buddyLongitude8 = "", buddyLongitude9 = "", buddyLongitude10 = "";
    public String buddyStatus = "";

    /**
     * appLanguage is the applied locale as Locale.toString(), for example "en", "zh_TW" or "zh_CN".
     * countryCode is the phone's ISO country in capitals, for example "TW".
     */
    public String appLanguage = "", countryCode = "", urlLanguage = "url_en";

    /**
     * These flags and timeRemaining are neither read nor written in this class; the screens own
     * their meaning.
     */
    public boolean isActivityCommand, isVoiceCanceled, isCrashCanceled, isCanceled, isCrashCommand, isBatteryCommandCall;
    public long timeRemaining;

    /**
     * Created in onCreate from the font files under fonts/ in the assets, once per screen
     * instance.
     */
    public Typeface Walkway_Expand_Black, Walkway_SemiBold, OCRAStd;
    /**
     * Holds the latest dialog created by onProgressDialog, the one offDialog dismisses.
     */
    public ProgressDialog dialog;
    /**
     * Main-thread handler created in onCreate; batteryRunnable and a subclass's runnable are
     * posted on it, and onPause removes runnable from it.
     */
    public Handler handler;
    public Runnable runnable;
    public FilesHelper filesHelper;
    /**
     * Must be assigned by the screen before copyReadAssets, which creates the directory and writes
     * the PDF into it.
     */
    public File folder;
    /**
     * Set in onCreate: the audio and media directories from FilesHelper, and the screen's opening
     * time stamp, which saveAudioFileNamePreference may replace.
     */
    public String directoryPath = "", uclearDirectoryPath = "", currentDateandTime = "";

    /**
     * Four trained phrases per command. The slots hold null until getCommandTrainPreference first
     * runs and "" for untrained slots after that.
     */
    private final String[][] commandTrainWords = new String[TRAIN_KEYS.length][4];
    /**
     * Parallel sample arrays: index k holds the latitude, longitude and altitude captured on the
     * k-th coordinate request of the current alert.
     */
    private final String[] coordinateX = new String[COORDINATE_SAMPLES];
    private final String[] coordinateY = new String[COORDINATE_SAMPLES];
    private final String[] coordinateZ = new String[COORDINATE_SAMPLES];
    /**
     * How many samples are filled, from 0 to COORDINATE_SAMPLES; it is also the index the next
     * sample is written to.
     */
    private int coordinateValue;

    /**
     * The screen's own handler for the link's messages. Each call may return a new handler.
     */
    protected abstract Handler getGaiaHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so BaseActivity has chosen the brand values in Constant before
        // anything below reads resources or builds server calls.
        super.onCreate(savedInstanceState);
        // Only the shared link is fetched here; this screen becomes its receiver in onResume, not
        // now.
        gaiaLink = GaiaLink.getInstance(this);

        Walkway_Expand_Black = Typeface.createFromAsset(getAssets(), "fonts/Walkway_Expand_Black.ttf");
        Walkway_SemiBold = Typeface.createFromAsset(getAssets(), "fonts/Walkway_SemiBold.ttf");
        OCRAStd = Typeface.createFromAsset(getAssets(), "fonts/OCRAStd.otf");

        // A local helper only supplies the two directory paths; the filesHelper field is not set
        // by this method.
        FilesHelper helper = new FilesHelper(this);
        directoryPath = helper.getAudioDirectoryPath();
        uclearDirectoryPath = helper.getMediaDirectoryPath();
        // File-name safe, so it can name the recording of this screen.
        currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());

        // getSystemService may return null, and getAdapter returns null on a phone without
        // Bluetooth, so bluetoothAdapter can stay null and users of the field need a null check.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        // Bound to the main looper, so runnables posted here run on the UI thread whichever thread
        // posts them.
        handler = new Handler(Looper.getMainLooper());
        // Asks the headset for its battery again; MainActivity posts this a minute after each reply.
        batteryRunnable = new Runnable() {
            @Override
            public void run() {
                // The request goes out only while the link reports a connection; otherwise the run
                // does nothing and nothing here posts it again.
                if (gaiaLink.isConnected()) {
                    sendGaiaPacket(770);
                }
            }
        };

        // countryCode feeds the server requests, and appLanguage comes from the configuration this
        // screen was created with, so it reflects a locale applied to that configuration.
        countryCode = getPhoneCountryCode();
        appLanguage = getResources().getConfiguration().locale.toString();
        // For example "zh_TW" gives "url_zh", "zh_CN" gives "url_cn", and "fr" falls through to
        // "url_en".
        urlLanguage = getUrlLanguage(appLanguage);
    }

    @Override
    protected void onResume() {
        // A subclass that builds a new handler in getGaiaHandler gets it installed on every
        // resume; the previous screen's handler is replaced, not removed separately.
        super.onResume();
        // The link is shared by all screens, so the screen in front takes over its messages.
        gaiaLink.setReceiveHandler(getGaiaHandler());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A screen that loops on handler with runnable (LandingActivity) posts it again on every
        // resume, so the old loop stops here.
        if (runnable != null) {
            // removeCallbacks drops only pending posts of this exact Runnable object; pending
            // batteryRunnable posts stay queued.
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * The screens register their voice and crash receivers for a few seconds and unregister them
     * from delayed runnables. Those still registered are released here, and a delayed unregister
     * that runs after this has nothing left to do.
     */
    @Override
    protected void onDestroy() {
        // super.unregisterReceiver is used because this class's override removes from
        // registeredReceivers, and doing that while this loop iterates the set would throw
        // ConcurrentModificationException.
        for (BroadcastReceiver receiver : registeredReceivers) {
            super.unregisterReceiver(receiver);
        }
        registeredReceivers.clear();
        // Set before super.onDestroy so a delayed unregister that runs later returns early instead
        // of unregistering a second time, which Android rejects with IllegalArgumentException.
        receiversReleased = true;
        super.onDestroy();
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Only this two-argument overload is tracked; receivers registered through other overloads
        // are not released by onDestroy. A null receiver is passed on without tracking.
        if (receiver != null) {
            registeredReceivers.add(receiver);
        }
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // After onDestroy every tracked receiver is already gone, so the call returns without
        // reaching the framework.
        if (receiversReleased) {
            return;
        }
        // Removing from the set first keeps onDestroy from unregistering this receiver a second
        // time.
        registeredReceivers.remove(receiver);
        super.unregisterReceiver(receiver);
    }

    /*
    PREFERENCES
    */

    public void saveConnectionPreference(String status) {
        // commit writes to disk before it returns, unlike apply; here and in the other savers its
        // boolean result is not checked.
        SharedPreferences generalPreference = getSharedPreferences(Constant.GENERAL_PREFERENCE, MODE_PRIVATE);
        generalPreference.edit().putString(Constant.CONNECTION_STATUS_VALUE, status).commit();
    }

    public void getDeviceConnectPreference() {
        SharedPreferences connectPreference = getSharedPreferences(Constant.CONNECT_DEVICE_PREFERENCE, MODE_PRIVATE);
        // "" when no model was ever saved, and motionModelDeviceCheck returns false for that.
        deviceConnectModelName = connectPreference.getString(Constant.CONNECT_DEVICE_MODEL_NAME, "");
    }

    public void saveDeviceConnectPreference(String modelCode, String modelName) {
        SharedPreferences connectPreference = getSharedPreferences(Constant.CONNECT_DEVICE_PREFERENCE, MODE_PRIVATE);
        // The code and the name go into one editor and one commit, so they are stored together.
        connectPreference.edit().putString(Constant.CONNECT_DEVICE_MODEL, modelCode)
                .putString(Constant.CONNECT_DEVICE_MODEL_NAME, modelName).commit();
    }

    /**
     * Each value is "enable" or "disable", or "" when the switch was never saved.
     */
    public void getConfigurationModePreference() {
        SharedPreferences modePreference = getSharedPreferences(Constant.CONFIGURATION_MODE_PREFERENCE, MODE_PRIVATE);
        commandSwitchResponse = modePreference.getString(Constant.CONFIGURATION_COMMAND_SWITCH_VALUE, "");
        gestureSwitchResponse = modePreference.getString(Constant.CONFIGURATION_GESTURE_SWITCH_VALUE, "");
        equalizerSwitchResponse = modePreference.getString(Constant.CONFIGURATION_EQUALIZER_SWITCH_VALUE, "");
        promptSwitchResponse = modePreference.getString(Constant.CONFIGURATION_PROMPT_SWITCH_VALUE, "");
        gsafeSwitchResponse = modePreference.getString(Constant.CONFIGURATION_GSAFE_SWITCH_VALUE, "");
        buddySwitchResponse = modePreference.getString(Constant.CONFIGURATION_BUDDY_SWITCH_VALUE, "");
    }

    public void saveConfigurationModePreference(String switchName, String value) {
        String key;
        switch (switchName.toUpperCase(Locale.US)) {
            case "GSAFE_SWITCH": key = Constant.CONFIGURATION_GSAFE_SWITCH_VALUE; break;
            case "GESTURE_SWITCH": key = Constant.CONFIGURATION_GESTURE_SWITCH_VALUE; break;
            case "MOTION_SWITCH": key = Constant.CONFIGURATION_MOTION_SWITCH_VALUE; break;
            case "CRASH_SWITCH": key = Constant.CONFIGURATION_CRASH_SWITCH_VALUE; break;
            case "MUTE_SWITCH": key = Constant.CONFIGURATION_MUTE_SWITCH_VALUE; break;
            case "PROMPT_SWITCH": key = Constant.CONFIGURATION_PROMPT_SWITCH_VALUE; break;
            case "COMMAND_SWITCH": key = Constant.CONFIGURATION_COMMAND_SWITCH_VALUE; break;
            case "ANSWER_SWITCH": key = Constant.CONFIGURATION_ANSWER_SWITCH_VALUE; break;
            case "VOLUME_SWITCH": key = Constant.CONFIGURATION_VOLUME_SWITCH_VALUE; break;
            case "EQUALIZER_SWITCH": key = Constant.CONFIGURATION_EQUALIZER_SWITCH_VALUE; break;
            case "BASS_SWITCH": key = Constant.CONFIGURATION_BASS_SWITCH_VALUE; break;
            case "ECHO_SWITCH": key = Constant.CONFIGURATION_ECHO_SWITCH_VALUE; break;
            case "OVERLAY_SWITCH": key = Constant.CONFIGURATION_OVERLAY_SWITCH_VALUE; break;
            case "BUDDY_SWITCH": key = Constant.CONFIGURATION_BUDDY_SWITCH_VALUE; break;
            // An unknown name is only logged; nothing is written and the caller gets no signal.
            default:
                Util.loggingError(TAG, "UNKNOWN CONFIGURATION SWITCH : " + switchName);
                return;
        }
        SharedPreferences modePreference = getSharedPreferences(Constant.CONFIGURATION_MODE_PREFERENCE, MODE_PRIVATE);
        modePreference.edit().putString(key, value).commit();
    }

    /**
     * Loads the rider and the three emergency contacts that the crash settings screen saved.
     */
    public void getCrashPreference() {
        SharedPreferences crashPreference = getSharedPreferences(Constant.CRASH_PREFERENCE, MODE_PRIVATE);
        // Every missing key reads as "", so callers test isEmpty rather than null.
        nPersonalName = crashPreference.getString(Constant.CRASH_PERSONAL_NAME, "");
        nPersonalPhone = crashPreference.getString(Constant.CRASH_PERSONAL_PHONE, "");
        nPersonalEmail = crashPreference.getString(Constant.CRASH_PERSONAL_EMAIL, "");
        nMainName = crashPreference.getString(Constant.CRASH_1ST_CONTACT_NAME, "");
        nMainPhone = crashPreference.getString(Constant.CRASH_1ST_CONTACT_PHONE, "");
        nMainEmail = crashPreference.getString(Constant.CRASH_1ST_CONTACT_EMAIL, "");
        nSecondName = crashPreference.getString(Constant.CRASH_2ND_CONTACT_NAME, "");
        nSecondPhone = crashPreference.getString(Constant.CRASH_2ND_CONTACT_PHONE, "");
        nSecondEmail = crashPreference.getString(Constant.CRASH_2ND_CONTACT_EMAIL, "");
        nThirdName = crashPreference.getString(Constant.CRASH_3RD_CONTACT_NAME, "");
        nThirdPhone = crashPreference.getString(Constant.CRASH_3RD_CONTACT_PHONE, "");
        nThirdEmail = crashPreference.getString(Constant.CRASH_3RD_CONTACT_EMAIL, "");
    }

    /**
     * Loads the phrases trained for each voice command; voiceCommandRequest accepts them as well as
     * the command titles.
     */
    public void getCommandTrainPreference() {
        // A never-trained slot reads as "", which saveCommandTrainWord treats as a free slot.
        SharedPreferences trainPreference = getSharedPreferences(Constant.COMMAND_TRAIN_PREFERENCE, MODE_PRIVATE);
        for (int i = 0; i < TRAIN_KEYS.length; i++) {
            for (int j = 0; j < TRAIN_KEYS[i].length; j++) {
                commandTrainWords[i][j] = trainPreference.getString(TRAIN_KEYS[i][j], "");
            }
        }
    }

    /**
     * Digits and dots only, for example "01.31"; "0.00" until the headset has reported one.
     */
    public String getFirmwareVersionPreference() {
        SharedPreferences generalPreference = getSharedPreferences(Constant.GENERAL_PREFERENCE, MODE_PRIVATE);
        return generalPreference.getString(Constant.FIRMWARE_VERSION_VALUE, "0.00");
    }

    public void saveFirmwareVersionPreference(String version) {
        SharedPreferences generalPreference = getSharedPreferences(Constant.GENERAL_PREFERENCE, MODE_PRIVATE);
        generalPreference.edit().putString(Constant.FIRMWARE_VERSION_VALUE, version).commit();
    }

    /**
     * The code setAppLocale saved last. Before any choice it is the phone's language, with "za"
     * for Simplified Chinese as setAppLocale expects.
     */
    public String getLanguageCodePreference() {
        // Locale.getDefault, not the app configuration, decides the first-run code: a phone set to
        // zh_CN yields "za", while zh_TW yields "zh".
        Locale phoneLocale = Locale.getDefault();
        String phoneLanguage = phoneLocale.getLanguage();
        if (phoneLanguage.equals("zh") && phoneLocale.getCountry().equalsIgnoreCase("CN")) {
            phoneLanguage = "za";
        }
        SharedPreferences generalPreference = getSharedPreferences(Constant.GENERAL_PREFERENCE, MODE_PRIVATE);
        // A saved code always wins, since the second argument is used only when the key is
        // missing.
        return generalPreference.getString(Constant.LANGUAGE_CODE_VALUE, phoneLanguage);
    }

    public void saveLanguageIDPreference(int languageID) {
        SharedPreferences languagePreference = getSharedPreferences(Constant.SELECTED_LANGUAGE_PREFERENCE, MODE_PRIVATE);
        languagePreference.edit().putInt(Constant.SELECTED_LANGUAGE_ID, languageID).commit();
    }

    public int getLanguageIDPreference() {
        SharedPreferences languagePreference = getSharedPreferences(Constant.SELECTED_LANGUAGE_PREFERENCE, MODE_PRIVATE);
        // 0 when no language was ever selected.
        return languagePreference.getInt(Constant.SELECTED_LANGUAGE_ID, 0);
    }

    public void savePromptUpdatePreference(int promptUpdate) {
        SharedPreferences promptPreference = getSharedPreferences(Constant.PROMPT_UPDATE_PREFERENCE, MODE_PRIVATE);
        promptPreference.edit().putInt(Constant.PROMPT_UPDATE_ID, promptUpdate).commit();
    }

    public int getPromptUpdatePreference() {
        SharedPreferences promptPreference = getSharedPreferences(Constant.PROMPT_UPDATE_PREFERENCE, MODE_PRIVATE);
        // 0 when never saved; onUpdateActivity forwards this value as the "mode" extra.
        return promptPreference.getInt(Constant.PROMPT_UPDATE_ID, 0);
    }

    /**
     * The connect screen and its list read the same store, with "None" for a missing value.
     */
    public void saveNewBluetoothPreference(String name, String address, String modelCode) {
        SharedPreferences bluetoothPreference = getSharedPreferences(Constant.BLUETOOTH_DEVICE_PREFERENCE, MODE_PRIVATE);
        bluetoothPreference.edit().putString(Constant.NEW_DEVICE_NAME, name)
                .putString(Constant.NEW_DEVICE_ADDRESS, address)
                .putString(Constant.NEW_DEVICE_MODEL, modelCode).commit();
    }

    public void getNewBluetoothPreference() {
        SharedPreferences bluetoothPreference = getSharedPreferences(Constant.BLUETOOTH_DEVICE_PREFERENCE, MODE_PRIVATE);
        newDeviceName = bluetoothPreference.getString(Constant.NEW_DEVICE_NAME, "None");
        newDeviceModel = bluetoothPreference.getString(Constant.NEW_DEVICE_MODEL, "None");
    }

    public void saveLastBluetoothPreference(String name, String address) {
        SharedPreferences bluetoothPreference = getSharedPreferences(Constant.BLUETOOTH_DEVICE_PREFERENCE, MODE_PRIVATE);
        bluetoothPreference.edit().putString(Constant.LAST_DEVICE_NAME, name)
                .putString(Constant.LAST_DEVICE_ADDRESS, address).commit();
    }

    /**
     * "NULLName" stands for a headset that was never renamed.
     */
    public void getLastBluetoothPreference() {
        SharedPreferences bluetoothPreference = getSharedPreferences(Constant.BLUETOOTH_DEVICE_PREFERENCE, MODE_PRIVATE);
        lastDeviceName = bluetoothPreference.getString(Constant.LAST_DEVICE_NAME, "NULLName");
        lastDeviceAddress = bluetoothPreference.getString(Constant.LAST_DEVICE_ADDRESS, "");
    }

    /**
     * Version "5.0" reconnects over SPP and "4.0" over GAIA (BluetoothReceiver, ConnectFragment).
     */
    public void saveConnectedDevicePreference(String address, String version) {
        SharedPreferences connectedPreference = getSharedPreferences(Constant.CONNECTED_DEVICE_PREFERENCE, MODE_PRIVATE);
        connectedPreference.edit().putString(Constant.CONNECTED_DEVICE_ADDRESS, address)
                .putString(Constant.CONNECTED_DEVICE_VERSION, version).commit();
    }

    public void saveSelectedDevicePreference(String modelCode, String modelName) {
        SharedPreferences selectedPreference = getSharedPreferences(Constant.SELECTED_DEVICE_PREFERENCE, MODE_PRIVATE);
        selectedPreference.edit().putString(Constant.SELECTED_DEVICE_MODEL, modelCode)
                .putString(Constant.SELECTED_DEVICE_MODEL_NAME, modelName).commit();
    }

    public void getSelectedDevicePreference() {
        SharedPreferences selectedPreference = getSharedPreferences(Constant.SELECTED_DEVICE_PREFERENCE, MODE_PRIVATE);
        selectedDeviceModel = selectedPreference.getString(Constant.SELECTED_DEVICE_MODEL, "");
        selectedDeviceModelName = selectedPreference.getString(Constant.SELECTED_DEVICE_MODEL_NAME, "");
    }

    /**
     * The model code, for example "40".
     */
    public String getSelectedDeviceModelPreference() {
        SharedPreferences selectedPreference = getSharedPreferences(Constant.SELECTED_DEVICE_PREFERENCE, MODE_PRIVATE);
        return selectedPreference.getString(Constant.SELECTED_DEVICE_MODEL, "");
    }

    public void saveGroupPreference(String id, String name, String phone, String password) {
        SharedPreferences groupPreference = getSharedPreferences(Constant.GSAFE_PREFERENCE, MODE_PRIVATE);
        groupPreference.edit().putString(Constant.GSAFE_PERSONAL_ID, id)
                .putString(Constant.GSAFE_PERSONAL_NAME, name)
                .putString(Constant.GSAFE_PERSONAL_PHONE, phone)
                .putString(Constant.GSAFE_PERSONAL_PASSWORD, password).commit();
    }

    public void getGroupPreference() {
        SharedPreferences groupPreference = getSharedPreferences(Constant.GSAFE_PREFERENCE, MODE_PRIVATE);
        riderID = groupPreference.getString(Constant.GSAFE_PERSONAL_ID, "");
        riderName = groupPreference.getString(Constant.GSAFE_PERSONAL_NAME, "");
        riderPhone = groupPreference.getString(Constant.GSAFE_PERSONAL_PHONE, "");
        riderPassword = groupPreference.getString(Constant.GSAFE_PERSONAL_PASSWORD, "");
    }

    /**
     * Called from the registration worker thread; it touches no view.
     */
    public void saveRegisterPreference(String firstName, String lastName, String email, String phone, String dateOfPurchase,
                                       String placeOfPurchase, String postalCode, String address, String address2) {
        SharedPreferences registerPreference = getSharedPreferences(Constant.REGISTER_PREFERENCE, MODE_PRIVATE);
        registerPreference.edit().putString(Constant.REGISTER_FIRST_NAME, firstName)
                .putString(Constant.REGISTER_LAST_NAME, lastName)
                .putString(Constant.REGISTER_EMAIL, email)
                .putString(Constant.REGISTER_PHONE, phone)
                .putString(Constant.REGISTER_DATE_OF_PURCHASE, dateOfPurchase)
                .putString(Constant.REGISTER_PLACE_OF_PURCHASE, placeOfPurchase)
                .putString(Constant.REGISTER_POSTAL_CODE, postalCode)
                .putString(Constant.REGISTER_ADDRESS, address)
                .putString(Constant.REGISTER_ADDRESS_2, address2).commit();
    }

    public void getRegisterPreference() {
        SharedPreferences registerPreference = getSharedPreferences(Constant.REGISTER_PREFERENCE, MODE_PRIVATE);
        // Only logs the stored name and e-mail; no field is filled, and missing keys show as empty
        // parts between the spaces.
        Util.loggingInfo(TAG, "REGISTERED : " + registerPreference.getString(Constant.REGISTER_FIRST_NAME, "")
                + " " + registerPreference.getString(Constant.REGISTER_LAST_NAME, "")
                + " " + registerPreference.getString(Constant.REGISTER_EMAIL, ""));
    }

    public void saveAudioFileNamePreference(String fileName) {
        // currentDateandTime is set when the screen opens; a recording named by it takes the time it starts at (to the
        // millisecond), so a second recording on the same screen does not overwrite the first.
        if (fileName.equals(currentDateandTime)) {
            // currentDateandTime takes the new stamp as well, so a later caller that passes
            // currentDateandTime is compared against the new value and gets a fresh stamp again.
            fileName = currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        }
        SharedPreferences generalPreference = getSharedPreferences(Constant.GENERAL_PREFERENCE, MODE_PRIVATE);
        generalPreference.edit().putString(Constant.AUDIO_FILENAME_VALUE, fileName).commit();
    }

    public String getAudioFileNamePreference() {
        SharedPreferences generalPreference = getSharedPreferences(Constant.GENERAL_PREFERENCE, MODE_PRIVATE);
        // Falls back to the screen's opening stamp while no name has been saved.
        return generalPreference.getString(Constant.AUDIO_FILENAME_VALUE, currentDateandTime);
    }

    /**
     * The permissionPrefs flags are true while their first-launch notice is still due
     * (ConnectFragment sets them true again for a new headset).
     */
    public void savePermissionPreference() {
        savePermissionFlag(Constant.FIRST_LAUNCH, false);
    }

    public void saveRegistrationAlertPreference() {
        savePermissionFlag(Constant.FIRST_LAUNCH_REGISTRATION, false);
    }

    public void saveCrashAlertPreference() {
        savePermissionFlag(Constant.FIRST_LAUNCH_CRASH, false);
    }

    public void saveCrashOnDialogAlertPreference() {
        // In this class the first-launch notice flags are only cleared, while the crash, gsafe and
        // buddy dialog flags are set by the On variants and cleared by the Off variants.
        savePermissionFlag(Constant.FIRST_LAUNCH_CRASH_DIALOG, true);
    }

    public void saveGsafeOnDialogAlertPreference() {
        savePermissionFlag(Constant.FIRST_LAUNCH_GSAFE_DIALOG, true);
    }

    public void saveBuddyOnDialogAlertPreference() {
        savePermissionFlag(Constant.FIRST_LAUNCH_BUDDY_DIALOG, true);
    }

    public void saveCrashOffDialogAlertPreference() {
        savePermissionFlag(Constant.FIRST_LAUNCH_CRASH_DIALOG, false);
    }

    public void saveGsafeOffDialogAlertPreference() {
        savePermissionFlag(Constant.FIRST_LAUNCH_GSAFE_DIALOG, false);
    }

    public void saveBuddyOffDialogAlertPreference() {
        savePermissionFlag(Constant.FIRST_LAUNCH_BUDDY_DIALOG, false);
    }

    /**
     * All permission flags share PERMISSION_PREFERENCE; each wrapper above fixes one key and one
     * value.
     */
    private void savePermissionFlag(String key, boolean value) {
        SharedPreferences permissionPreference = getSharedPreferences(Constant.PERMISSION_PREFERENCE, MODE_PRIVATE);
        permissionPreference.edit().putBoolean(key, value).commit();
    }

    /*
    NAVIGATION
    */

    public void onConnectActivity() {
        startActivity(new Intent(this, ConnectActivity.class));
    }

    public void onMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    public void onManualActivity() {
        startActivity(new Intent(this, ManualActivity.class));
    }

    public void onSupportActivity() {
        startActivity(new Intent(this, SupportActivity.class));
    }

    public void onSupportEmailActivity() {
        startActivity(new Intent(this, SupportEmailActivity.class));
    }

    public void onRegisterEmailActivity() {
        startActivity(new Intent(this, RegisterEmailActivity.class));
    }

    /**
     * The configure screen returns by starting a new main screen, so this one finishes.
     */
    public void onConfigureActivity(String devName, boolean newDev, String fwVer) {
        // The extra keys devName, newDev and fwVer form the contract with ConfigureActivity, so
        // renaming one here needs the same change where the extras are read.
        Intent intent = new Intent(this, ConfigureActivity.class);
        intent.putExtra("devName", devName);
        intent.putExtra("newDev", newDev);
        intent.putExtra("fwVer", fwVer);
        startActivity(intent);
        finish();
    }

    /**
     * "mode" carries the saved prompt update mode. The update screen returns by starting a new
     * main screen, so this one finishes.
     */
    public void onUpdateActivity(String devModel, int region, String fwVer) {
        // region is passed as an int extra and mode is read fresh from the prompt update
        // preference at call time.
        Intent intent = new Intent(this, UpdateActivity.class);
        intent.putExtra("devModel", devModel);
        intent.putExtra("region", region);
        intent.putExtra("fwVer", fwVer);
        intent.putExtra("mode", getPromptUpdatePreference());
        startActivity(intent);
        finish();
    }

    /*
    GAIA PACKET
    */

    public boolean checkStatus(GaiaPacket packet) {
        // Only Gaia.Status.SUCCESS counts as true; every other status gives false.
        return packet.getStatus() == Gaia.Status.SUCCESS;
    }

    public void packetBooleanMessage(String tag, String label, boolean status) {
        if (status) {
            Util.loggingInfo(tag, label + " : SUCCESS");
        } else {
            Util.loggingError(tag, label + " : FAILED");
        }
    }

    /**
     * The battery voltage in millivolts, sent big-endian after the status byte.
     */
    public int receivePacketGetCurrentBatteryLevel(GaiaPacket packet) {
        // Masking with 0xFF stops the sign extension of Java's signed bytes: bytes 0x0F and 0xA0
        // give (15 << 8) | 160 = 4000.
        return ((packet.getByte(1) & 0xFF) << 8) | (packet.getByte(2) & 0xFF);
    }

    /**
     * Keeps the headset's address, in the form "AA:BB:CC:DD:EE:FF", for the server calls and
     * reads this headset's SOS counter.
     */
    public String receiveDeviceBTAddress(GaiaPacket packet) {
        // Bytes 1 to 6 follow the status byte at index 0; %02X pads each to two upper-case hex
        // digits, so byte 0x0A prints as "0A".
        bluetoothAddress = String.format("%02X:%02X:%02X:%02X:%02X:%02X", packet.getByte(1) & 0xFF, packet.getByte(2) & 0xFF,
                packet.getByte(3) & 0xFF, packet.getByte(4) & 0xFF, packet.getByte(5) & 0xFF, packet.getByte(6) & 0xFF);
        Util.loggingInfo(TAG, "DEVICE BLUETOOTH ADDRESS : " + bluetoothAddress);
        // The SOS counters are only read here, never incremented, and only with a network;
        // readSOSDetect uses the address stored just above.
        if (Util.isNetworkAvailable(this)) {
            readSOSDetect(false);
        }
        return bluetoothAddress;
    }

    public void sendGaiaPacket(int command) {
        // Every command goes out under the vendor id Gaia.VENDOR_CSR.
        gaiaLink.sendCommand(Gaia.VENDOR_CSR, command);
    }

    public void resetGaiaCommandInput() {
        // COMMAND_INPUT is a static field of the Gaia class, so clearing it affects every screen
        // that uses the library.
        Gaia.COMMAND_INPUT = "";
    }

    public boolean motionModelDeviceCheck(String modelName) {
        // Whole names compared ignoring case: "Motion 6" matches, while "MOTION 6 PLUS" or "" does
        // not.
        return modelName.equalsIgnoreCase("MOTION INFINITY") || modelName.equalsIgnoreCase("MOTION HDX")
                || modelName.equalsIgnoreCase("MOTION 6") || modelName.equalsIgnoreCase("MOTION 4 LITE")
                || modelName.equalsIgnoreCase("EXO-COM");
    }

    /**
     * The motion series and EXO-COM carry the Bluetooth 5 module and connect over SPP.
     */
    public boolean bluetoothVersion5Check(String modelName) {
        return motionModelDeviceCheck(modelName);
    }

    /**
     * Reloads the connected model from the preferences.
     */
    public void setupModelChecking() {
        // Must run before getRiderInformation or any check on deviceConnectModelName, which is
        // otherwise "" or left from an earlier load.
        getDeviceConnectPreference();
        Util.loggingInfo(TAG, "MODEL : " + deviceConnectModelName + " - MOTION : " + motionModelDeviceCheck(deviceConnectModelName));
    }

    /**
     * Starts location updates, which the crash and buddy messages carry. Missing location access
     * is asked for first, together with the other permissions the app uses.
     */
    public void deviceModelLocationDetectCheck() {
        // While the inherited googleApiClient is non-null nothing happens, so repeated calls do
        // not restart the location setup.
        if (googleApiClient != null) {
            return;
        }
        if (checkPermission()) {
            enableLocationSetting();
        } else {
            requestAllPermission();
        }
    }

    /*
    CRASH, SOS AND EMERGENCY
    */

    public void crashDialogStatus(String tag, String message) {
        Util.loggingInfo(tag, "CRASH : " + message);
    }

    public String getCountdownMessage(String seconds) {
        // For seconds "10" the result is the first string, " (10)", a line break, then the second
        // string.
        return getResources().getString(R.string.crash_alert_complete_message_half) + " (" + seconds + ")\n"
                + getResources().getString(R.string.crash_alert_counting_half);
    }

    public String getCrashSubject(String personalName) {
        return getResources().getString(R.string.crash_alert_title) + " : " + personalName;
    }

    public String getTextMessage(String personalName) {
        // Four lines: the subject, then the inherited getAddress, getLocation and
        // getNearByHospital values as they stand at the moment of the call.
        return getCrashSubject(personalName) + "\n" + getAddress() + "\n" + getLocation() + "\n" + getNearByHospital();
    }

    /**
     * The server sends the message to the contacts with the given phones and the stored e-mails.
     */
    public void sendEmergencyMessage(String subject, String message, String firstPhone, String secondPhone, String thirdPhone) {
        // Creating the ApiListener per call means a change of Constant.BASE_URL, which makes
        // ApiClient build a new Retrofit, takes effect on the next request.
        ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        // The personal name, phone and e-mail fill three groups of slots; the phones come from the
        // arguments while names and e-mails come from the fields, so getCrashPreference must have
        // run first.
        Call<UserList> call = apiListener.sendData(nPersonalName, nPersonalPhone, nPersonalEmail,
                nMainName, firstPhone, nMainEmail, nSecondName, secondPhone, nSecondEmail, nThirdName, thirdPhone, nThirdEmail,
                getContactEmails(), subject, nPersonalName, nPersonalEmail, message, getAddress(), getLocation(), getNearByHospital(),
                getRiderInformation(), nPersonalName, nPersonalPhone, nPersonalEmail);
        // The result is only logged: a reply without a body logs its HTTP code, and nothing
        // retries after a failure. Callbacks run on the main thread through ApiClient's executor.
        call.enqueue(new Callback<UserList>() {
            @Override
            public void onResponse(Call<UserList> call, Response<UserList> response) {
                UserList userList = response.body();
                Util.loggingInfo(TAG, "EMERGENCY MESSAGE : " + (userList != null ? userList.getMessage() : response.code()));
            }

            @Override
            public void onFailure(Call<UserList> call, Throwable t) {
                Util.loggingError(TAG, "EMERGENCY MESSAGE : " + t.getMessage());
            }
        });
    }

    /**
     * Counts this crash in the headset's crash record on the server, creating the record first.
     */
    public void onRealCrashDetectUpdate() {
        // The record is keyed by bluetoothAddress, which is "" until receiveDeviceBTAddress has
        // run.
        final ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        apiListener.readDetectData(bluetoothAddress).enqueue(new Callback<CrashDetectList>() {
            @Override
            public void onResponse(Call<CrashDetectList> call, Response<CrashDetectList> response) {
                CrashDetectList detectList = response.body();
                // A record counts as found only when the value is "1" and the list is non-empty;
                // any other reply, including an error with no body, leads to the create call.
                if (detectList != null && detectList.getValue().equals("1") && !detectList.getCrashDetectList().isEmpty()) {
                    updateCrashDetect(apiListener, detectList.getCrashDetectList().get(0));
                } else {
                    // The create reply carries the new record, which then gets the same increment,
                    // so a new record whose count is blank or "0" is stored with count 1.
                    apiListener.createDetectData(bluetoothAddress).enqueue(new Callback<CrashDetectList>() {
                        @Override
                        public void onResponse(Call<CrashDetectList> call, Response<CrashDetectList> response) {
                            CrashDetectList createList = response.body();
                            if (createList != null && createList.getValue().equals("1") && !createList.getCrashDetectList().isEmpty()) {
                                updateCrashDetect(apiListener, createList.getCrashDetectList().get(0));
                            }
                        }

                        @Override
                        public void onFailure(Call<CrashDetectList> call, Throwable t) {
                            Util.loggingError(TAG, "CRASH DETECT CREATE : " + t.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CrashDetectList> call, Throwable t) {
                Util.loggingError(TAG, "CRASH DETECT READ : " + t.getMessage());
            }
        });
    }

    private void updateCrashDetect(ApiListener apiListener, CrashDetect crashDetect) {
        // getNumber turns a blank or malformed count into 0, so "" is sent as "1" and "7" as "8".
        String numberOfCrash = String.valueOf(getNumber(crashDetect.getNumberOfCrash()) + 1);
        // The test counters go back unchanged apart from normalisation, so " 2" is sent as "2" and
        // a blank as "0".
        apiListener.updateDetectData(crashDetect.getId(), bluetoothAddress, nPersonalName, nPersonalPhone, nPersonalEmail,
                numberOfCrash, String.valueOf(getNumber(crashDetect.getNumberOfTest())),
                String.valueOf(getNumber(crashDetect.getNumberOfTestLimit())), countryCode, getDateTime())
                .enqueue(new Callback<CrashDetectList>() {
                    @Override
                    public void onResponse(Call<CrashDetectList> call, Response<CrashDetectList> response) {
                        CrashDetectList detectList = response.body();
                        Util.loggingInfo(TAG, "CRASH DETECT UPDATE : " + (detectList != null ? detectList.getMessage() : response.code()));
                    }

                    @Override
                    public void onFailure(Call<CrashDetectList> call, Throwable t) {
                        Util.loggingError(TAG, "CRASH DETECT UPDATE : " + t.getMessage());
                    }
                });
    }

    /**
     * The headset's SOS button: the emergency message goes out at once, the headset dials the first
     * contact and the SOS is counted on the server.
     */
    public void onRealUnitSOSTrigger() {
        resetGaiaCommandInput();
        // The subject is the SOS label plus the rider's name, and all three stored phones are
        // passed; the contact fields must be loaded by getCrashPreference first.
        sendEmergencyMessage(getResources().getString(R.string.crash_mode_sos) + " : " + nPersonalName,
                getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
        gaiaLink.setVoiceCommandCall(nMainPhone);
        gaiaLink.setCrashCommandTriger(false);
        readSOSDetect(true);
        // The toast reports success once the requests are queued; the server's replies only reach
        // the log.
        setupToast(getResources().getString(R.string.crash_alert_send_success));
    }

    /**
     * Reads this headset's SOS record into the SOS counter fields. With countSOS the record is
     * created when missing and one SOS is added.
     */
    private void readSOSDetect(final boolean countSOS) {
        final ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        apiListener.readSOSDetectData(bluetoothAddress).enqueue(new Callback<CrashSOSDetectList>() {
            @Override
            public void onResponse(Call<CrashSOSDetectList> call, Response<CrashSOSDetectList> response) {
                CrashSOSDetectList sosList = response.body();
                // Found means value "1" and a non-empty list, the same test as the crash record; a
                // null body counts as not found.
                boolean found = sosList != null && sosList.getValue().equals("1") && !sosList.getCrashSOSDetectList().isEmpty();
                // Written on every reply, so a read that finds nothing resets checkStatus to 0
                // even after an earlier read found a record.
                checkStatus = found ? 1 : 0;
                if (found) {
                    // The counters show the server's values before this SOS is added;
                    // updateSOSDetect refreshes them after the increment.
                    setSOSDetect(sosList.getCrashSOSDetectList().get(0));
                }
                if (countSOS) {
                    if (found) {
                        updateSOSDetect(apiListener, sosList.getCrashSOSDetectList().get(0));
                    } else {
                        // Only reached when counting; a plain read leaves a missing record
                        // missing.
                        apiListener.createSOSDetectData(bluetoothAddress).enqueue(new Callback<CrashSOSDetectList>() {
                            @Override
                            public void onResponse(Call<CrashSOSDetectList> call, Response<CrashSOSDetectList> response) {
                                CrashSOSDetectList createList = response.body();
                                if (createList != null && createList.getValue().equals("1") && !createList.getCrashSOSDetectList().isEmpty()) {
                                    checkStatus = 1;
                                    updateSOSDetect(apiListener, createList.getCrashSOSDetectList().get(0));
                                }
                            }

                            @Override
                            public void onFailure(Call<CrashSOSDetectList> call, Throwable t) {
                                Util.loggingError(TAG, "SOS DETECT CREATE : " + t.getMessage());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<CrashSOSDetectList> call, Throwable t) {
                Util.loggingError(TAG, "SOS DETECT READ : " + t.getMessage());
            }
        });
    }

    private void updateSOSDetect(ApiListener apiListener, CrashSOSDetect sosDetect) {
        // A stored "4" is sent as "5"; the limit and test values pass through getNumber, so only
        // blanks and malformed text change, into "0".
        String numberOfSOS = String.valueOf(getNumber(sosDetect.getNumberOfSOS()) + 1);
        apiListener.updateSOSDetectData(sosDetect.getId(), bluetoothAddress, nPersonalName, nPersonalPhone, nPersonalEmail,
                numberOfSOS, String.valueOf(getNumber(sosDetect.getNumberOfSOSLimit())),
                String.valueOf(getNumber(sosDetect.getNumberOfTest())), String.valueOf(getNumber(sosDetect.getNumberOfTestLimit())),
                countryCode, getDateTime())
                .enqueue(new Callback<CrashSOSDetectList>() {
                    @Override
                    public void onResponse(Call<CrashSOSDetectList> call, Response<CrashSOSDetectList> response) {
                        CrashSOSDetectList sosList = response.body();
                        if (sosList != null && sosList.getValue().equals("1") && !sosList.getCrashSOSDetectList().isEmpty()) {
                            // Refreshes the counter fields from the updated record, so after a
                            // successful update numberOfCrashSOSCount includes this SOS.
                            setSOSDetect(sosList.getCrashSOSDetectList().get(0));
                        }
                        Util.loggingInfo(TAG, "SOS DETECT UPDATE : " + (sosList != null ? sosList.getMessage() : response.code()));
                    }

                    @Override
                    public void onFailure(Call<CrashSOSDetectList> call, Throwable t) {
                        Util.loggingError(TAG, "SOS DETECT UPDATE : " + t.getMessage());
                    }
                });
    }

    private void setSOSDetect(CrashSOSDetect sosDetect) {
        numberOfCrashSOSCount = getNumber(sosDetect.getNumberOfSOS());
        numberOfCrashSOSCountMax = getNumber(sosDetect.getNumberOfSOSLimit());
    }

    /**
     * 0 restarts the coordinate samples; the alert dialog sets it when it opens.
     */
    public void setCoordinateValue(int value) {
        // Any value other than 0 moves the sample index without clearing, so the next sample is
        // written at that index.
        coordinateValue = value;
        if (value == 0) {
            // Clearing keeps an earlier alert's samples out of sendLineGraphData; before the first
            // reset the slots hold null.
            for (int i = 0; i < COORDINATE_SAMPLES; i++) {
                coordinateX[i] = "";
                coordinateY[i] = "";
                coordinateZ[i] = "";
            }
        }
    }

    /**
     * Each request from the headset during a crash alert keeps the phone's latitude, longitude and
     * altitude as one sample for sendLineGraphData.
     */
    public void receivePacketCrashCommandCoordinateTrigger(GaiaPacket packet) {
        // Samples beyond the thirtieth are dropped, and a packet whose getBoolean is false adds
        // nothing. latitude, longitude and altitude are inherited fields read as they stand at
        // this moment.
        if (packet.getBoolean() && coordinateValue < COORDINATE_SAMPLES) {
            coordinateX[coordinateValue] = latitude;
            coordinateY[coordinateValue] = longitude;
            coordinateZ[coordinateValue] = altitude;
            coordinateValue++;
            crashDialogStatus(TAG, "COORDINATE " + coordinateValue + " : " + latitude + ", " + longitude + ", " + altitude);
        }
    }

    /**
     * Sends the coordinate samples of the last crash alert to the server, which mails them to the
     * contacts as a graph. Nothing is sent without samples.
     */
    public void sendLineGraphData() {
        // coordinateValue is 0 before any sample and right after setCoordinateValue(0), so the
        // upload needs at least one sample since the last reset.
        if (coordinateValue == 0) {
            crashDialogStatus(TAG, "NO COORDINATE DATA");
            return;
        }
        // All thirty slots are sent: with three samples, indices 3 to 29 go as "" after a reset,
        // or as null if no reset happened.
        String[] x = coordinateX, y = coordinateY, z = coordinateZ;
        ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        // The indices 0 to 29 are written out, so a COORDINATE_SAMPLES below 30 would throw
        // ArrayIndexOutOfBoundsException here and one above 30 would leave samples unsent.
        Call<UserList> call = apiListener.sendCoordinateData(getContactEmails(), getCrashSubject(nPersonalName), nPersonalName, nPersonalEmail,
                bluetoothAddress, nPersonalName, nPersonalPhone, nPersonalEmail, nMainName, nMainEmail, nSecondName, nSecondEmail,
                nThirdName, nThirdEmail, getRiderInformation(), nPersonalName, nPersonalPhone, nPersonalEmail,
                getResources().getString(R.string.crash_alert_title), "Sample", "Latitude", "Longitude", "Altitude",
                getAddress(), getLocation(), getNearByHospital(),
                x[0], x[1], x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9], x[10], x[11], x[12], x[13], x[14],
                x[15], x[16], x[17], x[18], x[19], x[20], x[21], x[22], x[23], x[24], x[25], x[26], x[27], x[28], x[29],
                y[0], y[1], y[2], y[3], y[4], y[5], y[6], y[7], y[8], y[9], y[10], y[11], y[12], y[13], y[14],
                y[15], y[16], y[17], y[18], y[19], y[20], y[21], y[22], y[23], y[24], y[25], y[26], y[27], y[28], y[29],
                z[0], z[1], z[2], z[3], z[4], z[5], z[6], z[7], z[8], z[9], z[10], z[11], z[12], z[13], z[14],
                z[15], z[16], z[17], z[18], z[19], z[20], z[21], z[22], z[23], z[24], z[25], z[26], z[27], z[28], z[29]);
        call.enqueue(new Callback<UserList>() {
            @Override
            public void onResponse(Call<UserList> call, Response<UserList> response) {
                UserList userList = response.body();
                Util.loggingInfo(TAG, "COORDINATE DATA : " + (userList != null ? userList.getMessage() : response.code()));
            }

            @Override
            public void onFailure(Call<UserList> call, Throwable t) {
                Util.loggingError(TAG, "COORDINATE DATA : " + t.getMessage());
            }
        });
    }

    /**
     * "SUCCESS" when the phrase asks to cancel the crash alert.
     */
    public String crashCommandRequest(String speechText) {
        // toLowerCase uses the phone's default locale, and contains matches anywhere in the
        // phrase, so extra words around a cancel string still count as cancel.
        String speech = speechText.toLowerCase().trim();
        if (speech.contains(getResources().getString(R.string.crash_alert_cancel).toLowerCase())
                || speech.contains(getResources().getString(R.string.util_cancel).toLowerCase())) {
            crashDialogStatus(TAG, "CANCEL COMMAND : " + speechText);
            return "SUCCESS";
        }
        crashDialogStatus(TAG, "NO CANCEL COMMAND : " + speechText);
        return "FAILED";
    }

    public void crashRecognizedFailed(String tag, String speechText) {
        Util.loggingError(tag, "CRASH COMMAND NOT RECOGNISED : " + speechText);
    }

    public String getNetworkMessageCrash(String message) {
        // The brand name is substituted first, then the inherited getReplaceAppMessage rewrites
        // the result.
        return getAppNameMessage(getBrandNameMessage(message));
    }

    /*
    VOICE COMMAND AND TEXT TO SPEECH
    */

    public void ttsDataCheck() {
        try {
            // The answer comes back to onActivityResult with request code MY_DATA_CHECK_CODE; with
            // no activity to handle the check, ActivityNotFoundException is only logged.
            startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), MY_DATA_CHECK_CODE);
        } catch (ActivityNotFoundException e) {
            Util.getErrorMessageData("ttsDataCheck - ActivityNotFoundException : " + e.getMessage());
        }
    }

    public void ttsDataInstall() {
        try {
            startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
        } catch (ActivityNotFoundException e) {
            Util.getErrorMessageData("ttsDataInstall - ActivityNotFoundException : " + e.getMessage());
        }
    }

    /**
     * Speaks in the app's language once the engine is ready; missing voice data is installed.
     */
    public void textToSpeechStatus(int status, TextToSpeech textToSpeech) {
        if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
            // The locale comes from the current configuration, so after setAppLocale speech
            // follows the chosen language; missing data opens the installer, an unsupported
            // language is only logged.
            int result = textToSpeech.setLanguage(getResources().getConfiguration().locale);
            if (result == TextToSpeech.LANG_MISSING_DATA) {
                Util.loggingError(TAG, "TEXT TO SPEECH : LANGUAGE DATA MISSING");
                ttsDataInstall();
            } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Util.loggingError(TAG, "TEXT TO SPEECH : LANGUAGE NOT SUPPORTED");
            } else {
                Util.loggingInfo(TAG, "TEXT TO SPEECH : READY");
            }
        } else {
            Util.loggingError(TAG, "TEXT TO SPEECH : INITIALISATION FAILED");
        }
    }

    /**
     * Maps the heard phrase to a command title (command_battery, command_redial,
     * command_microphone, command_music, command_intercom or command_menu), or to "call" for a
     * phrase starting with "call". A phrase trained for a command maps to its title as well. Any
     * other phrase comes back unchanged.
     */
    public String voiceCommandRequest(String speechText) {
        // Order: exact trained phrases, then titles contained in the phrase in COMMAND_TITLE_IDS
        // order, then the menu title, then a "call" prefix. A phrase holding two titles returns
        // the one listed first.
        String speech = speechText.toLowerCase().trim();
        for (int i = 0; i < COMMAND_TITLE_IDS.length; i++) {
            // Slots are null until getCommandTrainPreference runs, hence the null check; an empty
            // slot never matches.
            for (String word : commandTrainWords[i]) {
                // A trained phrase must equal the whole trimmed phrase, ignoring case, unlike
                // titles, which may appear anywhere in it.
                if (word != null && !word.isEmpty() && speech.equalsIgnoreCase(word.trim())) {
                    return getResources().getString(COMMAND_TITLE_IDS[i]);
                }
            }
        }
        for (int titleId : COMMAND_TITLE_IDS) {
            String title = getResources().getString(titleId);
            if (speech.contains(title.toLowerCase())) {
                return title;
            }
        }
        if (speech.contains(getResources().getString(R.string.command_menu).toLowerCase())) {
            return getResources().getString(R.string.command_menu);
        }
        // The prefix test runs on the lower-cased phrase, so "Call home" gives "call", while
        // "please call home" does not.
        if (speech.startsWith("call")) {
            return "call";
        }
        commandStatus(TAG, "NO COMMAND : " + speechText);
        // The unmatched phrase comes back as heard, with its case and spaces intact.
        return speechText;
    }

    /**
     * Keeps the heard phrase as a trained phrase of the command and returns it with its likeness
     * to the title, for example "batery : 86%".
     */
    public String voiceCommandTrain(String title, String speechText) {
        String speech = speechText.trim();
        if (speech.isEmpty()) {
            return getResources().getString(R.string.command_empty);
        }
        String titleText = title.toLowerCase();
        String speechLower = speech.toLowerCase();
        // The score is 100 times the share of the longer string left after the edits: "music"
        // heard as "musik" has distance 1 and length 5, so 4 / 5 gives 80. The phrase is
        // non-empty, so length is never 0, and distance never exceeds length, keeping scores
        // within 0 to 100.
        int distance = getEditDistance(titleText, speechLower);
        int length = Math.max(titleText.length(), speechLower.length());
        int score = Math.round(100f * (length - distance) / length);
        // The phrase is saved whatever its score, even 0.
        saveCommandTrainWord(title, speech);
        return speech + " : " + score + Constant.PERCENTAGE_CHARACTER;
    }

    /**
     * For Chinese titles the likeness is the share of the title's characters that were heard.
     */
    public String chineseVoiceCommandTrain(String title, int titleLength, String speechText) {
        String speech = speechText.trim();
        if (speech.isEmpty() || titleLength <= 0) {
            return getResources().getString(R.string.command_empty);
        }
        int matched = 0;
        // Only the first titleLength characters of the title are checked, never past its end; each
        // position counts on its own, so a title character that appears twice counts twice when
        // heard once.
        for (int i = 0; i < titleLength && i < title.length(); i++) {
            if (speech.indexOf(title.charAt(i)) >= 0) {
                matched++;
            }
        }
        // The division is by titleLength, not by the characters checked: a four-character title
        // with three of them heard scores 75.
        int score = Math.round(100f * matched / titleLength);
        saveCommandTrainWord(title, speech);
        return speech + " : " + score + Constant.PERCENTAGE_CHARACTER;
    }

    public String getVoiceCommandMessage(String title) {
        return "\"" + title + "\"\n" + getResources().getString(R.string.command_speech_prompt);
    }

    /**
     * Fills the command's first free slot, or drops the oldest phrase when all four are used, and
     * shares the four phrases with the server.
     */
    private void saveCommandTrainWord(String title, String speech) {
        // The title is compared with each resource string ignoring case; a title matching none,
        // such as the menu title, is neither saved nor sent.
        int command = -1;
        for (int i = 0; i < COMMAND_TITLE_IDS.length; i++) {
            if (title.equalsIgnoreCase(getResources().getString(COMMAND_TITLE_IDS[i]))) {
                command = i;
            }
        }
        if (command < 0) {
            return;
        }
        // Reloading first keeps words in step with the store and turns the null defaults into "",
        // which the slot search below needs.
        getCommandTrainPreference();
        String[] words = commandTrainWords[command];
        int slot = 0;
        while (slot < words.length && !words[slot].isEmpty()) {
            slot++;
        }
        // With all four slots used the oldest phrase is shifted out: ["a","b","c","d"] plus "e"
        // becomes ["b","c","d","e"].
        if (slot == words.length) {
            System.arraycopy(words, 1, words, 0, words.length - 1);
            slot = words.length - 1;
        }
        words[slot] = speech;
        SharedPreferences.Editor editor = getSharedPreferences(Constant.COMMAND_TRAIN_PREFERENCE, MODE_PRIVATE).edit();
        // All four keys are rewritten each time, since the shift may move every phrase.
        for (int j = 0; j < words.length; j++) {
            editor.putString(TRAIN_KEYS[command][j], words[j]);
        }
        editor.commit();

        // Without a network the phrases stay on the phone; nothing queues the upload for later.
        if (Util.isNetworkAvailable(this)) {
            ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
            apiListener.updateCommandTrainData(title, countryCode, words[0], words[1], words[2], words[3]).enqueue(new Callback<CommandList>() {
                @Override
                public void onResponse(Call<CommandList> call, Response<CommandList> response) {
                    CommandList commandList = response.body();
                    Util.loggingInfo(TAG, "COMMAND TRAIN : " + (commandList != null ? commandList.getMessage() : response.code()));
                }

                @Override
                public void onFailure(Call<CommandList> call, Throwable t) {
                    Util.loggingError(TAG, "COMMAND TRAIN : " + t.getMessage());
                }
            });
        }
    }

    private int getEditDistance(String first, String second) {
        // Two-row Levenshtein: previous holds the distances of the first i - 1 characters of first
        // against every prefix of second, and current is the row being built, so memory grows only
        // with second.
        int[] previous = new int[second.length() + 1];
        int[] current = new int[second.length() + 1];
        for (int j = 0; j <= second.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= first.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= second.length(); j++) {
                int cost = first.charAt(i - 1) == second.charAt(j - 1) ? 0 : 1;
                // The cheapest of insertion, deletion or substitution, where a matching character
                // costs nothing; for "music" against "musik" only the final c/k substitution costs
                // 1.
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            // Swapping reuses both arrays; after the last swap the finished row is in previous,
            // which is why the result is read from it. With an empty first the loop never runs and
            // the result is second's length.
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[second.length()];
    }

    public void commandStatus(String tag, String message) {
        Util.loggingInfo(tag, "COMMAND : " + message);
    }

    public void commandRecognizedFailed(String tag, String message) {
        Util.loggingError(tag, "COMMAND NOT RECOGNISED : " + message);
    }

    @SuppressWarnings("deprecation")
    public boolean isCommandServiceRunning() {
        // getRunningServices is deprecated and on newer Android versions lists only the caller's
        // own services; the match is by fully qualified class name.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (CommandService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bluetooth voice input needs Android 5.0; older phones are told it is not available.
     */
    public void supportVersionChecking() {
        setupToast(getResources().getString(R.string.toast_not_implemented));
    }

    public void updateCommandUsageData(String id, String name) {
        ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        // Like the other usage and detect reports, the reply is only logged and a failed report is
        // not retried.
        apiListener.updateCommandUsageData(id, name).enqueue(new Callback<GeneralList>() {
            @Override
            public void onResponse(Call<GeneralList> call, Response<GeneralList> response) {
                GeneralList generalList = response.body();
                Util.loggingInfo(TAG, "COMMAND USAGE : " + (generalList != null ? generalList.getMessage() : response.code()));
            }

            @Override
            public void onFailure(Call<GeneralList> call, Throwable t) {
                Util.loggingError(TAG, "COMMAND USAGE : " + t.getMessage());
            }
        });
    }

    /*
    LOCALE AND TEXT
    */

    /**
     * Applies and saves the app language. "za" is Simplified and "zh" Traditional Chinese; other
     * codes are language codes such as "en" or "fr".
     */
    @SuppressWarnings("deprecation")
    public void setAppLocale(String languageCode) {
        Locale locale;
        // Comparisons ignore case, so "ZA" also selects Simplified Chinese; other codes build a
        // language-only Locale, for example "fr" gives appLanguage "fr" and urlLanguage "url_en".
        if (languageCode.equalsIgnoreCase("za")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (languageCode.equalsIgnoreCase("zh")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            locale = new Locale(languageCode);
        }
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // updateConfiguration changes this screen's Resources at once, but views already inflated
        // keep their text until they are created again.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        SharedPreferences generalPreference = getSharedPreferences(Constant.GENERAL_PREFERENCE, MODE_PRIVATE);
        // The code is saved as given rather than the Locale, so getLanguageCodePreference returns
        // "za" or "zh" in the form this method accepts.
        generalPreference.edit().putString(Constant.LANGUAGE_CODE_VALUE, languageCode).commit();

        // Locale.SIMPLIFIED_CHINESE prints as "zh_CN" and TRADITIONAL_CHINESE as "zh_TW", which
        // getUrlLanguage maps to "url_cn" and "url_zh".
        appLanguage = locale.toString();
        urlLanguage = getUrlLanguage(appLanguage);
    }

    private String getUrlLanguage(String language) {
        // contains rather than equals, so a value with more after the country, such as
        // "zh_CN_#Hans", still matches.
        if (language.contains("zh_CN")) {
            return "url_cn";
        } else if (language.contains("zh_TW")) {
            return "url_zh";
        }
        return "url_en";
    }

    public String getAppNameMessage(String message) {
        // Only delegates to the inherited getReplaceAppMessage.
        return getReplaceAppMessage(message);
    }

    public String getBrandNameMessage(String message) {
        // Replaces every occurrence of the literal BRAND_NAME with the brand_name string of the
        // current language.
        return message.replace("BRAND_NAME", getResources().getString(R.string.brand_name));
    }

    /**
     * Note added to a feature's text when the headset's firmware is older than the version.
     */
    public String getConfigurationLimitInfo(String version) {
        // For version "01.31" this appends two line breaks and the sentence; the text is English
        // whatever the app language.
        return "\n\nThis needs headset firmware " + version + " or later.";
    }

    public String getVoicePromptSelectMessage(String language) {
        // Every "XXXX" in the resource string becomes the given language name.
        return getResources().getString(R.string.voice_command_language_select).replace("XXXX", language);
    }

    public String getVoicePromptDownloadMessage(String language) {
        return language + "\n" + getResources().getString(R.string.voice_prompt_alert_message);
    }

    public void simpleAlertDialogMessage(String title, String message) {
        // customAlertDialog is inherited; its single button uses the util_ok string.
        customAlertDialog.simpleAlertDialogListener(title, message, getResources().getString(R.string.util_ok));
    }

    /*
    FILES
    */

    public void directoryGenerator(String path) {
        File directory = new File(path);
        // mkdirs runs only when the path is missing; a failure is only logged and the method
        // returns normally.
        if (!directory.exists() && !directory.mkdirs()) {
            Util.loggingError(TAG, "DIRECTORY NOT CREATED : " + path);
        }
    }

    /**
     * Copies the PDF from the assets into folder and opens it in a PDF viewer.
     */
    public void copyReadAssets(String assetPdf) {
        // folder must be set by the screen first; the PDF is written again on every call,
        // overwriting an earlier copy.
        directoryGenerator(folder.getAbsolutePath());
        File file = new File(folder, assetPdf);
        // try-with-resources closes both streams even when the copy fails; if the folder could not
        // be created, the FileOutputStream fails here and the method returns before any viewer
        // starts.
        try (InputStream in = getAssets().open(assetPdf); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Util.getErrorMessageData("copyReadAssets - IOException : " + e.getMessage());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The content URI lets another app read the file; the authority must match the provider
        // declared in the manifest, and getUriForFile throws IllegalArgumentException when folder
        // lies outside that provider's configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.belvemex.developer.clearlink.provider", file), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Util.getErrorMessageData("copyReadAssets - ActivityNotFoundException : " + e.getMessage());
        }
    }

    /**
     * Opens the brand's website for the language's region: Taiwan, China, Europe or the US.
     */
    public void UserCountryFullManual(String language) {
        // Also updates urlLanguage as a side effect, for example "zh_TW" sets "url_zh".
        urlLanguage = getUrlLanguage(language);
        String website;
        // Only the language prefix decides Europe: "fr_CA" goes to the EU site, and any language
        // not listed, including plain "zh", goes to the US site.
        if (language.contains("zh_TW")) {
            website = Constant.OFFICIAL_WEBSITE_TW;
        } else if (language.contains("zh_CN")) {
            website = Constant.OFFICIAL_WEBSITE_CN;
        } else if (language.startsWith("de") || language.startsWith("es") || language.startsWith("fr") || language.startsWith("it")) {
            website = Constant.OFFICIAL_WEBSITE_EU;
        } else {
            website = Constant.OFFICIAL_WEBSITE_US;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
        } catch (ActivityNotFoundException e) {
            Util.getErrorMessageData("UserCountryFullManual - ActivityNotFoundException : " + e.getMessage());
        }
    }

    /*
    UI AND INPUT
    */

    /**
     * Shows a new progress dialog; offDialog closes it.
     */
    public void onProgressDialog(String message) {
        // Not cancelable, so the dialog stays until offDialog dismisses it; calling this again
        // points dialog at the new one.
        dialog = new ProgressDialog(this);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void offDialog() {
        // Does nothing when no dialog was created or it is no longer showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public String getEditText(EditText editText) {
        // Trimmed, unlike getTextView and getButton, which return the text exactly as shown.
        return editText.getText().toString().trim();
    }

    public String getTextView(TextView textView) {
        return textView.getText().toString();
    }

    public String getButton(Button button) {
        return button.getText().toString();
    }

    public void getUnderline(Button button) {
        // OR-ing the flag keeps the button's other paint flags.
        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * KEYBOARD DISMISS: touching anything but a text field under view hides the keyboard.
     */
    public void setupUI(View view) {
        // EditText views get no listener, so tapping a field keeps the keyboard;
        // setOnTouchListener replaces any touch listener set earlier on the other views.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    View focus = getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view still work.
                    return false;
                }
            });
        }
        // Recurses through every child, so one call on the root covers the whole layout; views
        // added later are not covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public boolean isNumberValid(String number) {
        // matches() needs the whole string to fit Android's loose phone pattern; it says nothing
        // about whether the number exists.
        return Patterns.PHONE.matcher(number).matches();
    }

    /**
     * The current time in Constant.DATE_FORMAT.
     */
    public String getDateTime() {
        // Locale.US keeps the digits in ASCII whatever the app language, which matters for strings
        // sent to the server.
        return new SimpleDateFormat(Constant.DATE_FORMAT, Locale.US).format(new Date());
    }

    public void createEqualizerDetect(String bass, String mid, String treble) {
        ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        // Keyed by bluetoothAddress, which is "" until receiveDeviceBTAddress runs, and stamped
        // with countryCode and getDateTime.
        apiListener.createEqualizerDetectData(bluetoothAddress, bass, mid, treble, countryCode, getDateTime()).enqueue(new Callback<EqualizerDetectList>() {
            @Override
            public void onResponse(Call<EqualizerDetectList> call, Response<EqualizerDetectList> response) {
                EqualizerDetectList equalizerList = response.body();
                Util.loggingInfo(TAG, "EQUALIZER DETECT : " + (equalizerList != null ? equalizerList.getMessage() : response.code()));
            }

            @Override
            public void onFailure(Call<EqualizerDetectList> call, Throwable t) {
                Util.loggingError(TAG, "EQUALIZER DETECT : " + t.getMessage());
            }
        });
    }

    public void updateButtonClickData(String clickID, String clickName) {
        ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
        apiListener.updateButtonData(clickID, clickName).enqueue(new Callback<GeneralList>() {
            @Override
            public void onResponse(Call<GeneralList> call, Response<GeneralList> response) {
                GeneralList generalList = response.body();
                Util.loggingInfo(TAG, "BUTTON USAGE : " + (generalList != null ? generalList.getMessage() : response.code()));
            }

            @Override
            public void onFailure(Call<GeneralList> call, Throwable t) {
                Util.loggingError(TAG, "BUTTON USAGE : " + t.getMessage());
            }
        });
    }

    /**
     * Keeps the phone's country as the support route.
     */
    public void registerRegion(String country) {
        SharedPreferences routingPreference = getSharedPreferences(Constant.ROUTING_PREFERENCE, MODE_PRIVATE);
        // Stored under ROUTING_PREFERENCE next to the support direction that BaseActivity saves.
        routingPreference.edit().putString(Constant.SUPPORT_ROUTE_VALUE, country).commit();
    }

    public void userCountryDeviceLogo(String country, ImageView logo) {
        // TW and CN, in any case, get the Chinese logo; every other value, including "", gets the
        // English one. The image is set as the background, not the source.
        if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("CN")) {
            logo.setBackgroundResource(Constant.IMAGE_BRAND_LOGO_CHINESE);
        } else {
            logo.setBackgroundResource(Constant.IMAGE_BRAND_LOGO_ENGLISH);
        }
    }

    /**
     * No support number is known, so the dialer opens for the user to enter one.
     */
    public void callUserCountrySupport(String country) {
        Util.loggingInfo(TAG, "SUPPORT CALL : " + country);
        try {
            // The bare "tel:" URI opens the dialer with no number; country is only logged.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
        } catch (ActivityNotFoundException e) {
            Util.getErrorMessageData("callUserCountrySupport - ActivityNotFoundException : " + e.getMessage());
        }
    }

    /*
    BUDDY AND TRACKING
    */

    /**
     * The UTF-8 text after the slot byte of a buddy packet.
     */
    public String getGroupBuddyCoordinate(GaiaPacket packet) {
        // The first two payload bytes are skipped: a payload of two bytes or fewer gives "", and a
        // 12-byte payload decodes bytes 2 to 11.
        byte[] payload = packet.getPayload();
        if (payload.length <= 2) {
            return "";
        }
        return new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8);
    }

    public String buddyListTextStatus(String name, String buddyLatitude, String buddyLongitude) {
        // For example "A", "25.0" and "121.5" give "A", a line break, "25.0, 121.5" and a blank
        // line, ready to join into one list.
        return name + "\n" + buddyLatitude + ", " + buddyLongitude + "\n\n";
    }

    /**
     * Shows one position on the map screen.
     */
    public void getBuddyCoordinate(String buddyLatitude, String buddyLongitude) {
        // Only PERSONAL_LATITUDE and PERSONAL_LONGITUDE are filled; the name and all buddy keys
        // keep the empty values from getMapsIntent.
        Intent intent = getMapsIntent();
        intent.putExtra("PERSONAL_LATITUDE", buddyLatitude);
        intent.putExtra("PERSONAL_LONGITUDE", buddyLongitude);
        startActivity(intent);
    }

    /**
     * "latitude,longitude", or "" when either part is missing.
     */
    public String getCompleteCoordinate(String coordinateLatitude, String coordinateLongitude) {
        // Either part empty gives "", which putMapsCoordinate later turns into empty latitude and
        // longitude.
        if (coordinateLatitude.isEmpty() || coordinateLongitude.isEmpty()) {
            return "";
        }
        return coordinateLatitude + "," + coordinateLongitude;
    }

    /**
     * Shows the rider and the ten buddies on the map screen; each argument comes from
     * getCompleteCoordinate.
     */
    public void getBuddyCoordinateWithDirection(String baseCoordinate, String coordinate1, String coordinate2, String coordinate3,
                                                String coordinate4, String coordinate5, String coordinate6, String coordinate7,
                                                String coordinate8, String coordinate9, String coordinate10) {
        String[] coordinates = {coordinate1, coordinate2, coordinate3, coordinate4, coordinate5,
                coordinate6, coordinate7, coordinate8, coordinate9, coordinate10};
        String[] names = {buddyName1, buddyName2, buddyName3, buddyName4, buddyName5,
                buddyName6, buddyName7, buddyName8, buddyName9, buddyName10};
        Intent intent = getMapsIntent();
        // These puts overwrite the empty defaults under the same keys; riderName labels the
        // PERSONAL entry.
        putMapsCoordinate(intent, "PERSONAL", riderName, baseCoordinate);
        for (int i = 0; i < RIDER_KEYS.length; i++) {
            // Index i pairs buddyName(i + 1) and coordinate(i + 1) with RIDER_KEYS[i], so the
            // third buddy fills 3RD_RIDER_NAME, 3RD_RIDER_LATITUDE and 3RD_RIDER_LONGITUDE.
            putMapsCoordinate(intent, RIDER_KEYS[i] + "_RIDER", names[i], coordinates[i]);
        }
        startActivity(intent);
    }

    /**
     * MapsActivity reads every name, latitude and longitude key, so all start empty.
     */
    private Intent getMapsIntent() {
        Intent intent = new Intent(this, MapsActivity.class);
        putMapsCoordinate(intent, "PERSONAL", "", "");
        for (String rider : RIDER_KEYS) {
            putMapsCoordinate(intent, rider + "_RIDER", "", "");
        }
        return intent;
    }

    private void putMapsCoordinate(Intent intent, String key, String name, String coordinate) {
        // "25.0,121.5" splits into both parts, while "", "25.0," (split drops the trailing empty
        // part) or a value with two commas gives empty latitude and longitude.
        String[] parts = coordinate.split(",");
        intent.putExtra(key + "_NAME", name);
        intent.putExtra(key + "_LATITUDE", parts.length == 2 ? parts[0] : "");
        intent.putExtra(key + "_LONGITUDE", parts.length == 2 ? parts[1] : "");
    }

    /*
    HELPERS
    */

    private String getPhoneCountryCode() {
        // Order: SIM country, then network country, then the default locale's country; the result
        // is upper-cased with Locale.US, so "tw" becomes "TW", and it is "" when all three are
        // empty.
        String country = "";
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            country = telephonyManager.getSimCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephonyManager.getNetworkCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    private String getContactEmails() {
        // Joins the non-empty contact e-mails with commas and no spaces, skipping blanks without
        // stray commas: an empty first with second and third set gives "second,third".
        String emails = nMainEmail;
        if (!nSecondEmail.isEmpty()) {
            emails = emails.isEmpty() ? nSecondEmail : emails + "," + nSecondEmail;
        }
        if (!nThirdEmail.isEmpty()) {
            emails = emails.isEmpty() ? nThirdEmail : emails + "," + nThirdEmail;
        }
        return emails;
    }

    private String getRiderInformation() {
        // Model name and address joined by a space; with neither loaded the result is " ".
        return deviceConnectModelName + " " + bluetoothAddress;
    }

    private int getNumber(String value) {
        try {
            // Trims first, so " 7 " reads as 7; null, "", "abc" and values beyond int range all
            // give 0, since parseInt reports overflow as NumberFormatException.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
