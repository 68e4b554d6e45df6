/*
 * Lets the user choose and install a firmware update for the connected device, and also serves the
 * voice command and crash alert features while this screen is open. setupLayout reads the device
 * model from the intent and posts a query to the server. Each JSON entry in the reply is appended
 * to four parallel lists, which the list view then shows. Picking an entry and pressing update
 * compares versions, downloads the binary on a background executor into the firmware folder, and
 * hands its file name to UpdateFragment, which runs the upgrade. GaiaHandler delivers link
 * messages on the main looper to handlePacket, handleError and the connect and disconnect
 * handlers, while a static runnable on a static main handler retries the connection every ten
 * seconds. Alerts are raised by key through runOnUiThreadFeature, and the user's answers come back
 * by key through the AlertDialogListener callbacks.
 */
package com.belvemex.developer.clearlink.activity;

import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.UpdateAdapter;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.fragment.UpdateFragment;
import com.belvemex.developer.clearlink.implementation.ConnectionRunnable;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;
import com.belvemex.developer.clearlink.listener.ConnectionListener;
import com.belvemex.developer.clearlink.listener.UpdateFragmentListener;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that acts as update host, GAIA connection listener, click and list handler, and text to
 * speech client all at once. Most of its behaviour is spread across callbacks that share the
 * fields below, so the order in which those callbacks fire matters more than the order of the
 * methods in the source.
 */
public class UpdateActivity extends ModelActivity implements
        TextToSpeech.OnInitListener,
        UpdateFragmentListener,
        ConnectionListener,
        View.OnClickListener,
        AlertDialogListener,
        AdapterView.OnItemClickListener {
    private static final String TAG = "UPDATE ACTIVITY";
    private Button b_logo, b_title, b_back;
    private Button b_update, b_cancel, b_done;
    private TextView tv_firmwareTitle;
    private TextView tv_progress, tv_remainingTime;
    private ImageView iv_progressMeter;
    private int modelId;
    private WebView wv_updateDescription;
    private ListView lv_availableUpdate;
    /**
     * Holds the raw description of the most recently clicked firmware entry, before its newlines
     * are converted to HTML breaks.
     */
    private String desc = "";
    /**
     * These four lists are appended together, once per JSON object in checkFirmwareVersion, so
     * index i means the same firmware in each of them. The list view position from onItemClick
     * indexes all four directly.
     */
    private ArrayList<String> versions = new ArrayList();
    private ArrayList<String> verAddress = new ArrayList();
    private ArrayList<String> verName = new ArrayList();
    private ArrayList<String> verDescription = new ArrayList();
    private ArrayList<String> verEnDescription = new ArrayList();
    private ArrayList<String> verZhDescription = new ArrayList();
    private ArrayList<String> verCnDescription = new ArrayList();
    private File firmwareFolder;
    /**
     * Index of the chosen firmware in the parallel lists. The value 99 marks that nothing has been
     * chosen yet, and startUpdate checks for it before downloading.
     */
    private int selectedUpdate;
    private UpdateFragment updateFragment;
    /**
     * Set by disconnectDevice just before the link is dropped, so that the following DISCONNECTED
     * message finishes this screen instead of sending the user to the connect screen.
     * onDeviceDisconnected clears it once it has been used.
     */
    private boolean isDisconnectFromApp = false;
    /**
     * Both fields are static, so they are shared by every instance of the activity and outlive any
     * single one. onDestroy removes the pending runnable for that reason, and setupLayout replaces
     * the runnable with one bound to the new instance.
     */
    private static ConnectionRunnable connectionRunnable;
    private final static Handler mHandler = new Handler(Looper.getMainLooper());
    private CustomAlertDialog customAlertDialog;
    /**
     * Device details taken from the intent. The model arrives as a string, region and mode default
     * to -99 when their extras are missing, and mainDeviceFirmware holds the firmware string with
     * its dots removed, parsed when update is pressed.
     */
    private String mainDeviceModel = "";
    private int mainDeviceRegion;
    private int mainDeviceMode;
    private int mainDeviceFirmware;
    /**
     * Static flag that is true from onResume until onStop. The download callbacks check it before
     * closing dialogs, and dlFirmwareOption checks it before showing the no-update notice.
     */
    private static boolean isActive = false;
    private TextToSpeech textToSpeech;

    /**
     * Views and dialogs built once in onCreate and reused. connectDialogLayout belongs to the
     * connect dialog, and dialoglayout belongs to the crash alert.
     */
    private View connectDialogLayout;
    private AlertDialog connectDialog;
    private View dialoglayout;
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;
    /**
     * Audio and receiver state for Bluetooth SCO. The audio manager is fetched in
     * setupCommandDefaultSetting, while the receivers and the intent filter are built in
     * setupBroadcastReceiver.
     */
    private AudioManager audioManager;
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    private CountDownTimer crashCountDownTimer;
    private IntentFilter intentFilter;
    private BluetoothDevice deviceToConnect;

    /**
     * Builds the screen in a fixed order. Views must be found in setupLayout before setupTypeFace
     * and setupListener use them. The audio manager is fetched in setupCommandDefaultSetting, and
     * the crash dialog layout is inflated in setupCrashDefaultSetting, before any later callback
     * relies on either. The firmware query is already started inside setupLayout, so its reply can
     * arrive after the rest of onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_update);
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();
        setupConnectAlertDialog();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    /**
     * This function is to do the default setting when class oncreate.
     * It sets the application language and creates the alert dialog.
     */
    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        // The field keeps this second instance. The activity is passed again here and also
        // implements AlertDialogListener, whose keyed yes and no callbacks below act on the
        // answers to the dialogs raised through customAlertDialog.
        customAlertDialog = new CustomAlertDialog(this, this);
    }

    /**
     * This function loads the connected device preferences and runs the location detect check
     */
    private void simpleDeviceChecking() {
        // Loads the saved connection and configuration preferences before the model name is
        // checked. The location detect check then runs on either branch.
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * This function to initialize create UI
     */
    private void setupLayout() {
        // A new fragment is created on every onCreate. Its device model is set below, once the
        // intent has been read.
        updateFragment = UpdateFragment.newInstance();
        connectionRunnable = new ConnectionRunnable(this);
        b_logo = (Button) findViewById(R.id.button_logo);
        b_title = (Button) findViewById(R.id.button_title);
        b_back = (Button) findViewById(R.id.button_back);
        b_update = (Button) findViewById(R.id.button_update);
        b_cancel = (Button) findViewById(R.id.button_cancel);
        b_done = (Button) findViewById(R.id.button_done);
        wv_updateDescription = (WebView) findViewById(R.id.webView_updateDescription);
        tv_firmwareTitle = (TextView) findViewById(R.id.textView_firmwareTitle);
        tv_progress = (TextView) findViewById(R.id.textView_progress);
        tv_remainingTime = (TextView) findViewById(R.id.textView_remainingTime);
        iv_progressMeter = (ImageView) findViewById(R.id.imageView_progressMeter);
        lv_availableUpdate = (ListView) findViewById(R.id.listView_availableUpdate);
        // The cancel and done buttons and the progress views stay hidden until an update starts.
        // startUpdate and onResume switch them back on.
        b_cancel.setVisibility(View.GONE);
        b_done.setVisibility(View.GONE);
        tv_progress.setVisibility(View.GONE);
        tv_remainingTime.setVisibility(View.GONE);
        iv_progressMeter.setVisibility(View.GONE);
        wv_updateDescription.setBackgroundColor(Color.TRANSPARENT);
        lv_availableUpdate.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The model extra may be missing, so every branch below guards against null and the empty
        // string before comparing.
        mainDeviceModel = getIntent().getStringExtra("devModel");
        updateFragment.setDeviceModel(mainDeviceModel);
        // Maps each supported model string to the same number, ignoring case. For example, "33"
        // gives modelId 33. A model outside the list only shows the link error toast and leaves
        // modelId at its default of 0.
        if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("12")) {
            modelId = 12;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("13")) {
            modelId = 13;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("14")) {
            modelId = 14;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("15")) {
            modelId = 15;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("16")) {
            modelId = 16;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("17")) {
            modelId = 17;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("20")) {
            modelId = 20;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("24")) {
            modelId = 24;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("25")) {
            modelId = 25;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("32")) {
            modelId = 32;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("33")) {
            modelId = 33;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("34")) {
            modelId = 34;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("35")) {
            modelId = 35;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("36")) {
            modelId = 36;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("37")) {
            modelId = 37;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("38")) {
            modelId = 38;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("39")) {
            modelId = 39;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("40")) {
            modelId = 40;
        } else if (mainDeviceModel != null && !mainDeviceModel.isEmpty() && mainDeviceModel.equalsIgnoreCase("41")) {
            modelId = 41;
        } else {
            setupToast("Unable to reach link. Link Error");
        }
        // The firmware query needs a model and a network. Mode and region fall back to -99 when
        // the intent lacks them, and those values are sent unchanged in the request. Without a
        // model, the user gets the no-update alert; without a network, the network alert. Both use
        // the ADVANCE_CHECK key, so confirming them closes the screen.
        if (mainDeviceModel != null && !mainDeviceModel.isEmpty()) {
            if (Util.isNetworkAvailable(UpdateActivity.this)) {
                mainDeviceMode = getIntent().getIntExtra("mode", -99);
                mainDeviceRegion = getIntent().getIntExtra("region", -99);
                checkFirmwareVersion(modelId, mainDeviceRegion, mainDeviceMode);
                offDialog();
            } else {
                runOnUiThreadFeature("THREAD_UPDATE_NETWORK_ERROR_MESSAGE_BACK", "");
            }
        } else {
            runOnUiThreadFeature("THREAD_NO_UPDATE_AVAILABLE_FIRMWARE", "");
        }
        // No entry can be chosen yet, because the list is filled later from the request thread, so
        // the selection starts at the 99 sentinel.
        selectedUpdate = 99;
    }

    /**
     * This function is to set the font style in update attribute
     */
    private void setupTypeFace() {
        tv_firmwareTitle.setTypeface(Walkway_Expand_Black);
        tv_progress.setTypeface(Walkway_SemiBold);
        tv_remainingTime.setTypeface(Walkway_SemiBold);
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_update.setTypeface(Walkway_Expand_Black);
        b_cancel.setTypeface(Walkway_Expand_Black);
        b_done.setTypeface(Walkway_Expand_Black);
    }

    /**
     * This function is to set the logo image
     */
    private void setupProjectImage() {
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);

    }

    /**
     * This function is to setup a listener
     */
    private void setupListener() {
        // Only these five buttons go through onClick. List rows are handled by onItemClick, which
        // is attached in dlFirmwareOption once entries exist.
        b_logo.setOnClickListener(this);
        b_back.setOnClickListener(this);
        b_update.setOnClickListener(this);
        b_cancel.setOnClickListener(this);
        b_done.setOnClickListener(this);
    }

    /**
     * This function creates the receivers that switch on bluetooth SCO audio once it is connected.
     */
    private void setupBroadcastReceiver() {
        // The two receivers have the same body but are separate objects, so the crash path and the
        // voice path can each register and unregister their own. When the extra is missing, the -1
        // default never equals the connected state, so nothing changes.
        crashReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        voiceReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // One filter serves both receivers: it matches broadcasts reporting changes of the SCO
        // audio state.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /**
     * This function is to show the current firmware version and the list of available updates,
     * or a notice when there is none.
     */
    private void dlFirmwareOption() {
        // The current version is read as a string extra and shown only in the title. The adapter
        // is given verName, so row positions line up with the indexes of the other parallel lists.
        String fwVer = getIntent().getStringExtra("fwVer");
        if (!(versions.size() == 0)) {

            tv_firmwareTitle.setText(getResources().getString(R.string.update_current_version) + " " + fwVer);
            lv_availableUpdate.setAdapter(new UpdateAdapter(this, verName));
            lv_availableUpdate.setOnItemClickListener(this);

        } else {
            // The notice is shown only while the screen is in the foreground.
            if (isActive) {
                runOnUiThreadFeature("THREAD_NO_NEW_UPDATE_AVAILABLE_FIRMWARE", "");
            }
        }
    }

    /**
     * This function is implemented to turn on text to speech function
     */
    @Override
    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    /**
     * This function creates the text to speech engine when the voice data check passes,
     * otherwise it installs the voice data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MY_DATA_CHECK_CODE marks the voice data check started by ttsDataCheck. The engine is
        // created only when the check passes; otherwise textToSpeech stays null and speak does
        // nothing.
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
     * This function is implemented to do the operation when the class is pause
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * This function is implemented to do the operation when the class stop
     */
    @Override
    protected void onStop() {
        // Leaving the screen restores the idle layout and clears isActive. onResume later rebuilds
        // the layout from the fragment's updating and done state.
        super.onStop();
        b_back.setVisibility(View.VISIBLE);
        b_update.setVisibility(View.VISIBLE);
        b_cancel.setVisibility(View.GONE);
        b_done.setVisibility(View.GONE);
        lv_availableUpdate.setVisibility(View.VISIBLE);
        iv_progressMeter.setVisibility(View.GONE);
        tv_progress.setVisibility(View.GONE);
        tv_remainingTime.setVisibility(View.GONE);
        isActive = false;
    }

    /**
     * This function is implemented to do the operation when class destroy
     */
    @Override
    protected void onDestroy() {
        // The handler is static and outlives this activity, so a queued reconnect must be removed
        // here or it could still run after the activity is destroyed. The speech engine is stopped
        // and then shut down.
        mHandler.removeCallbacks(connectionRunnable);
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * This function is to speak the message
     */
    private void speak(String message) {
        // QUEUE_FLUSH drops anything still being spoken, so a new message replaces the old one
        // instead of waiting behind it.
        if (textToSpeech != null) {
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * This function is implement to stop text to speech
     */
    private void speakStop() {
        // Also clears the shared recognized phrase, so the timed checks in onFeatureTimer read an
        // empty command until a new one is heard.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * this function help to operate on click
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.button_update:
                // Versions are compared as integers after the dots are removed. For example,
                // "1.3.1" becomes 131 and "1.2.9" becomes 129, so 131 against 129 counts as newer.
                // Equal or lower numbers ask for confirmation first, with the same-version and
                // downgrade alerts both using the CHECK_VERSION key. A higher number records the
                // download on the server and starts at once.
                mainDeviceFirmware = Integer.parseInt(getIntent().getStringExtra("fwVer").replace(".", ""));
                int number = Integer.parseInt(versions.get(selectedUpdate).replace(".", ""));
                if (number == mainDeviceFirmware) {
                    askUserToCheckVersion(0);
                } else if (number < mainDeviceFirmware) {
                    askUserToCheckVersion(1);
                } else {
                    countTotalOfFWDownload(verName.get(selectedUpdate));
                    startUpdate();
                }
                break;
            case R.id.button_cancel:
                // Cancel does not stop anything by itself; it goes through onBackPressed to the
                // exit confirmation.
                onBackPressed();
                break;
            case R.id.button_done:
                // Done restores the idle layout and then closes the screen.
                b_back.setVisibility(View.VISIBLE);
                b_update.setVisibility(View.VISIBLE);
                b_cancel.setVisibility(View.GONE);
                b_done.setVisibility(View.GONE);
                lv_availableUpdate.setVisibility(View.VISIBLE);
                iv_progressMeter.setVisibility(View.GONE);
                tv_progress.setVisibility(View.GONE);
                tv_remainingTime.setVisibility(View.GONE);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Trigger method to execute when user clicks affirmative button of a simple alert.
     * ADVANCE_CHECK closes the activity.
     */
    @Override
    public void onSimpleOptionYesListener(String key) {
        // Every simple alert here uses the ADVANCE_CHECK key, so confirming any of them closes
        // this screen.
        if (key.equalsIgnoreCase("ADVANCE_CHECK")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "ADVANCE_CHECK_YES");
            onAdvanceAlertConfirm("showMessageBackToMain");
        }
    }

    /**
     * Trigger method to execute when user clicks affirmative button
     * of the check version, connection fail or exit update alert.
     */
    @Override
    public void onBooleanOptionYesListener(String key) {
        // Maps each dialog key to the action name that onBooleanAlertConfirm switches on. Keys are
        // compared ignoring case, and an unknown key does nothing.
        if (key.equalsIgnoreCase("CHECK_VERSION")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "CHECK_VERSION_YES");
            onBooleanAlertConfirm("askUserToCheckVersion");
        } else if (key.equalsIgnoreCase("CONNECTION_FAIL")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "CONNECTION_FAIL_YES");
            onBooleanAlertConfirm("askUserToPowerOnDevice");
        } else if (key.equalsIgnoreCase("UPDATE_EXIT")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "UPDATE_EXIT_YES");
            onBooleanAlertConfirm("exitUpdate");
        }
    }

    /**
     * Trigger method to execute when user clicks negative button
     * of the check version, connection fail or exit update alert.
     */
    @Override
    public void onBooleanOptionNoListener(String key) {
        // Same mapping as the yes listener, but routed to onBooleanAlertCancel.
        if (key.equalsIgnoreCase("CHECK_VERSION")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "CHECK_VERSION_NO");
            onBooleanAlertCancel("askUserToCheckVersion");
        } else if (key.equalsIgnoreCase("CONNECTION_FAIL")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "CONNECTION_FAIL_NO");
            onBooleanAlertCancel("askUserToPowerOnDevice");
        } else if (key.equalsIgnoreCase("UPDATE_EXIT")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : " + "UPDATE_EXIT_NO");
            onBooleanAlertCancel("exitUpdate");
        }
    }

    /**
     * This function is to show the firmware description and select the clicked update
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every visible row is reset to black text on white before the clicked row is highlighted,
        // so only one row stays marked. getChildAt counts the visible children, not adapter
        // positions.
        for (int i = 0; i < adapterView.getChildCount(); i++) {
            TextView tv = (TextView) adapterView.getChildAt(i);
            tv.setTextColor(Color.parseColor("#FF000000"));
            lv_availableUpdate.getChildAt(i).setBackgroundColor(Color.WHITE);
        }
        view.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON));
        TextView tv = (TextView) adapterView.getChildAt(position);
        wv_updateDescription.getSettings().setDefaultFontSize(20);
        String verDesc = verDescription.get(position);
        desc = verDesc;
        // The pattern matches a newline character, so the lines of the server text are joined with
        // HTML breaks. For example, "Fix A\nFix B" becomes "Fix A</br>Fix B".
        String[] desc1 = desc.split("\\\n");
        String checkDesc = "";
        for (int a = 0; a < desc1.length; a ++) {
            if (a > 0) {
                checkDesc = checkDesc + "</br>" + desc1[a];
            } else {
                checkDesc = desc1[a];
            }
        }
        // The entry name goes on top, separated from the description by two breaks, and descMsg
        // renders the result in the web view.
        String holder = verName.get(position) + "<br><br>" + checkDesc;
        descMsg(holder);
        // Stores the clicked position as the selection and enables the update button, which
        // checkFirmwareVersion disabled while the list was loading.
        if (position  >= 0) {
            this.selectedUpdate = position;
            b_update.setEnabled(true);
        }
    }

    /**
     * This function is implemented to send GAIA message
     */
    @Override
    public void sendPacket(final int command, final int... data) {
        // Commands are sent under the CSR vendor constant. A NullPointerException raised while
        // sending is reported through Util instead of being thrown to the caller; the byte payload
        // variant below does the same.
        try {
            gaiaLink.sendCommand(Gaia.VENDOR_CSR, command, data);
        } catch (NullPointerException e) {
            Util.getErrorMessageData(e.getMessage());
        }
    }

    /**
     * This function is implemented to send GAIA message
     */
    @Override
    public void sendPacket(int command, byte[] payload) {
        try {
            gaiaLink.sendCommand(Gaia.VENDOR_CSR, command, payload);
        } catch (NullPointerException e) {
            Util.getErrorMessageData(e.getMessage());
        }
    }

    /**
     * This function is use to apply disconnect
     */
    @Override
    public void disconnectDevice() {
        // The flag must be set before disconnecting, so the DISCONNECTED message that follows
        // finishes the screen.
        isDisconnectFromApp = true;
        gaiaLink.disconnect();
    }

    /**
     * This function is implemented to apply register for notification
     */
    @Override
    public void registerForNotifications(Gaia.EventId eventId) {
        gaiaLink.registerNotification(eventId);
    }

    /**
     * This function is implemented to unregister notification
     */
    @Override
    public void unregisterForNotifications(Gaia.EventId eventId) {
        // The notification is cancelled only while the link is connected; otherwise the call is
        // skipped.
        if (gaiaLink.isConnected()) {
            gaiaLink.cancelNotification(eventId);
        }
    }

    /**
     * This function is implemented to show the UI when start update
     */
    private void startUpdate() {
        // Downloads only when an entry was chosen, but switches to the progress layout in every
        // case. The meter starts from its first image.
        if (selectedUpdate != 99) {
            startUpdateByExecutor(this, selectedUpdate, verAddress.get(selectedUpdate));
        }
        b_back.setVisibility(View.GONE);
        b_update.setVisibility(View.GONE);
        b_cancel.setVisibility(View.VISIBLE);
        b_done.setVisibility(View.GONE);
        lv_availableUpdate.setVisibility(View.GONE);
        iv_progressMeter.setVisibility(View.VISIBLE);
        iv_progressMeter.setBackgroundResource(R.drawable.speedometer0);
        tv_progress.setVisibility(View.VISIBLE);
        tv_remainingTime.setVisibility(View.VISIBLE);
    }

    /**
     * This function is to download the firmware by executor Service
     */
    private void startUpdateByExecutor(final Context context, final int path, final String... str) {
        // A partial wake lock keeps the CPU running while the download continues in the
        // background. Both completion paths release it on the main thread.
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        wl.acquire();
        offDialog();
        onProgressDialog(getResources().getString(R.string.update_download_firmware));
        // Work done after the download is posted through this main-looper handler, because it
        // touches dialogs, views and the fragment.
        final Handler handler = new Handler(Looper.getMainLooper());

        // A single worker thread runs the download. shutdown lets the submitted task finish and
        // then ends the executor, so no further tasks can be added.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;

                try {
                    //downloading code here
                    URL url = new URL(str[0]);
                    connection = (HttpURLConnection) url.openConnection();
                    // Connecting and reading each time out after 30 seconds. A timeout is caught
                    // below and shown as the network error alert.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.connect();
                    connection.getResponseCode();

                    // getContentLength returns -1 when the server sends no length; the check in
                    // the loop only uses the value when it is positive.
                    int fileLength = connection.getContentLength();
                    input = connection.getInputStream();
                    // The file is named after the entry name with a .bin suffix, inside
                    // firmwareFolder, which onResume creates. The fragment is later given exactly
                    // this name, so the two must stay in step.
                    File mfile = new File(firmwareFolder, "/" +
                            verName.get(path) + ".bin");
                    output = new FileOutputStream(mfile);
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (fileLength > 0) {
                            total = total * 100 / fileLength;
                        }
                        output.write(data, 0, count);
                    }
                    // Runs only after the whole stream has been copied. The fragment receives the
                    // file name first, then onStartUpdate begins the device upgrade.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            wl.release();
                            if (isActive) {
                                offDialog();
                            }
                            updateFragment.setSelectedFirmwareFileName(verName.get(path) + ".bin");
                            updateFragment.onStartUpdate();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            wl.release();
                            if (isActive) {
                                offDialog();
                            }
                            runOnUiThreadFeature("THREAD_UPDATE_NETWORK_ERROR_MESSAGE", "");
                        }
                    });
                } finally {
                    // The streams are closed and the connection dropped whether the download
                    // succeeded or failed. Close errors are ignored.
                    try {
                        if (output != null) {
                            output.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        });
        executor.shutdown();
    }

    private void checkDownload(PowerManager.WakeLock wl, int selectedUpdate) throws Exception {
        wl.release();
        if (isActive) {
            offDialog();
        }
        updateFragment.setSelectedFirmwareFileName(verName.get(selectedUpdate) + ".bin");
        updateFragment.onStartUpdate();
        lv_availableUpdate.setVisibility(View.GONE);
        tv_firmwareTitle.setText(getResources().getString(R.string.update_subTitleUpdateTV) + " " + verName.get(selectedUpdate));
        wv_updateDescription.getSettings().setDefaultFontSize(20);
        descMsg(getResources().getString(R.string.update_alert_updateDesc));
    }

    /**
     * This function is make sure when disconnect, the program will make the connection again automatically
     */
    private void attemptReconnection() {
        // Schedules one run of the shared connection runnable ten seconds from now on the static
        // handler. onDeviceConnected and onDestroy remove it again.
        mHandler.postDelayed(connectionRunnable, 10 * 1000);
        updateFragment.isUpdating();
    }

    /**
     * When disconnect, and check if the device back to connect activity or not
     */
    private void backToConnect() {
        // During an update the screen stays put so the upgrade can resume. Otherwise the user is
        // told the device disconnected and is sent to the connect screen.
        if (!updateFragment.isUpdating()) {
            setupToast(getResources().getString(R.string.toast_disconnected));
            onConnectActivity();
        }
    }

    /**
     * When device connected, make the connection
     */
    private void onDeviceConnected() {
        // Pending retries are cancelled and the runnable is restarted before the fragment hears of
        // the connection. Only an update in progress is told, so it can continue.
        mHandler.removeCallbacks(connectionRunnable);
        connectionRunnable.restart();
        if (updateFragment.isUpdating()) {
            updateFragment.onDeviceConnected();
        }
    }

    /**
     * When update and disconnect
     */
    private void onDeviceDisconnected() {
        // Three outcomes are possible. During an update, the device is remembered, the fragment is
        // told, and reconnection is scheduled. After a disconnect the app asked for, the screen
        // closes. In any other case, the user goes back to the connect screen.
        if (updateFragment.isUpdating()) {
            deviceToConnect = gaiaLink.getBluetoothDevice();
            updateFragment.onDeviceDisconnected();
            attemptReconnection();
        } else if (isDisconnectFromApp) {
            isDisconnectFromApp = false;
            finish();
        } else {
            backToConnect();
        }
    }

    /**
     * Called when the connection succeeds; only queries the link state
     */
    @Override
    public void connectSuccess() {
        gaiaLink.isConnected();
    }

    /**
     * Bluetooth UUID checking
     */
    private void bluetoothUUIDCheck(GaiaLink gaiaLink, BluetoothDevice deviceToConnect) {
        ParcelUuid[] uuids = deviceToConnect.getUuids();
        if (uuids != null) {
            for (ParcelUuid parcelUuid : uuids) {
                UUID uuid = parcelUuid.getUuid();
                if (uuid.equals(Constant.SPP_UUID)) {
                    gaiaLink.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
                } else if (uuid.equals(Constant.GAIA_UUID)) {
                    gaiaLink.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
                }
            }
        }
    }

    /**
     * This function is create alert dialog for connection
     */
    private void setupConnectAlertDialog() {
        // The dialog cannot be dismissed with the back key. Its layout is kept in a field so the
        // connect dialog methods can fill in its text and buttons on each show.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        connectDialogLayout = inflater.inflate(R.layout.dialog_old_connect, null);
        AlertDialog.Builder connectAlert = new AlertDialog.Builder(this);
        connectAlert.setView(connectDialogLayout);
        connectAlert.setCancelable(false);
        connectDialog = connectAlert.create();
    }

    /**
     * The function of connect alert dialog
     */
    private void connectAlertDialog(String message, String button, final GaiaLink gaiaLink, final BluetoothDevice deviceToConnect) {
        // Shows the given message, then wires two choice buttons that connect the given device
        // over the SPP transport or the GAIA transport. The confirm button only dismisses the
        // dialog.
        TextView tv_connectMessage = (TextView) connectDialogLayout.findViewById(R.id.textView_alertTitle);
        tv_connectMessage.setTypeface(Walkway_Expand_Black);
        tv_connectMessage.setTextSize(22);
        tv_connectMessage.setText(message);
        connectDialog.show();
        connectDialog.setCanceledOnTouchOutside(false);

        Button b_totalAction = (Button) dialoglayout.findViewById(R.id.button_ampSeries5);
        b_totalAction.setTypeface(Walkway_Expand_Black);
        b_totalAction.setTextSize(20);
        b_totalAction.setVisibility(View.VISIBLE);
        b_totalAction.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaiaLink.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
                connectDialog.dismiss();
            }
        });
        Button b_totalSeven = (Button) dialoglayout.findViewById(R.id.button_ampSeries4);
        b_totalSeven.setTypeface(Walkway_Expand_Black);
        b_totalSeven.setTextSize(20);
        b_totalSeven.setVisibility(View.VISIBLE);
        b_totalSeven.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaiaLink.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
                connectDialog.dismiss();
            }
        });

        Button b_confirm = (Button) connectDialogLayout.findViewById(R.id.button_alertYes);
        b_confirm.setTypeface(Walkway_Expand_Black);
        b_confirm.setTextSize(20);
        b_confirm.setText(button);
        b_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectDialog.dismiss();
            }
        });
    }

    /**
     * The connection alert dialog for AMP connection
     */
    private void connectAMPAlertDialog(String message, String button, final GaiaLink gaiaLink, final BluetoothDevice deviceToConnect) {
        TextView tv_connectMessage = (TextView) connectDialogLayout.findViewById(R.id.textView_alertTitle);
        tv_connectMessage.setTypeface(Walkway_Expand_Black);
        tv_connectMessage.setTextSize(22);
        tv_connectMessage.setText(message);
        connectDialog.show();
        connectDialog.setCanceledOnTouchOutside(false);

        Button b_totalAction = (Button) dialoglayout.findViewById(R.id.button_ampSeries5);
        b_totalAction.setTypeface(Walkway_Expand_Black);
        b_totalAction.setTextSize(20);
        b_totalAction.setVisibility(View.VISIBLE);
        b_totalAction.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaiaLink.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
                connectDialog.dismiss();
            }
        });
        Button b_totalSeven = (Button) dialoglayout.findViewById(R.id.button_ampSeries4);
        b_totalSeven.setTypeface(Walkway_Expand_Black);
        b_totalSeven.setTextSize(20);
        b_totalSeven.setVisibility(View.VISIBLE);
        b_totalSeven.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaiaLink.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
                connectDialog.dismiss();
            }
        });

        Button b_confirm = (Button) connectDialogLayout.findViewById(R.id.button_alertYes);
        b_confirm.setTypeface(Walkway_Expand_Black);
        b_confirm.setTextSize(20);
        b_confirm.setText(button);
        b_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectDialog.dismiss();
            }

        });
    }

    /**
     * When fail to connect and the program will show connect fail message
     */

    @Override
    public void connectFail() {
        // May be called off the main thread; the alert is posted through runOnUiThreadFeature.
        // Answering yes retries the connection, and answering no closes the screen.
        runOnUiThreadFeature("THREAD_CONNECTION_FAIL", "");
    }

    /**
     * Show the alert before update for the same (0) or an older (1) firmware version
     */
    private void askUserToCheckVersion(int check) {
        // 0 means the chosen version equals the device version; 1 means it is older. Any other
        // value shows nothing.
        if (check == 0) {
            runOnUiThreadFeature("THREAD_SAME_FIRMWARE_VERSION_ALERT", "");
        } else if (check == 1) {
            runOnUiThreadFeature("THREAD_LATEST_FIRMWARE_VERSION_ALERT", "");
        }
    }

    /**
     * This function is checking the firmware version of device
     */
    protected void checkFirmwareVersion(final int mDeviceModelId, final int region, final int mode) {
        // The update button stays disabled until an entry is clicked, and the description area
        // shows the general update text meanwhile.
        b_update.setEnabled(false);
        wv_updateDescription.getSettings().setDefaultFontSize(20);
        descMsg(getResources().getString(R.string.update_message_updateDesc));
        onProgressDialog(getResources().getString(R.string.update_read_firmware));
        if (appLanguage.contains("zh_TW")) {
        } else if (appLanguage.equals("zh_CN")) {
        } else if (appLanguage.equals("es")) {
        } else if (appLanguage.equals("fr")) {
        } else if (appLanguage.equals("de")) {
        } else if (appLanguage.equals("it")) {
        }
        // The form body joins the model number, the saved language id and the region. For example,
        // model 33 with a missing region sends "model_id=33&language_id=<id>&region=-99".
        String geturl = Constant.BASE_URL + "query_firmware_detail.php";
        final String parameters = "model_id=" + mDeviceModelId + "&language_id=" + getLanguageIDPreference() + "&region=" + region;
        if (Util.isNetworkAvailable(UpdateActivity.this)) {
            try {
                Util.loggingInfo(TAG, "DEVIVE MODEL ID : " + mDeviceModelId + "\t" + "LANGUAGE ID : " +
                        getLanguageIDPreference() + "\t" + "REGION : " + region);
                // The connection is only configured on the calling thread; openConnection does not
                // contact the server. All network traffic happens on the new thread below.
                final URL url = new URL(geturl);
                final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestMethod("POST");
                // Writes the form body, reads the whole reply line by line, and parses it as a
                // JSON array. Each object must have url, ver, name and info. A missing key or
                // malformed text throws and is caught, but entries added before the failure remain
                // in the lists.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OutputStream outputStream = connection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                            bufferedWriter.write(parameters);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            InputStream inputStream = connection.getInputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            String line;
                            StringBuilder stringBuilder = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line + "\n");
                            }
                            String status = stringBuilder.toString();
                            Util.loggingInfo(TAG, "DEVIVE STATUS : " + status);
                            JSONArray jsonArray = new JSONArray(status);

                            for (int i = 0; i < jsonArray.length(); i ++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String UpdateUrl = jsonObject.getString("url");
                                String ver = jsonObject.getString("ver");
                                String name = jsonObject.getString("name");
                                String desc = jsonObject.getString("info");
                                verAddress.add(UpdateUrl);
                                versions.add(ver);
                                verName.add(name);
                                verDescription.add(desc);
                                Util.loggingError(TAG, verName.get(i));
                                Util.loggingError(TAG, versions.get(i));
                                Util.loggingError(TAG, verAddress.get(i));
                                Util.loggingError(TAG, verDescription.get(i));
                            }
                            inputStreamReader.close();
                            bufferedReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.getErrorMessageData("checkFirmwareVersion - Exception : " + e.getMessage());
                        } finally {
                            connection.disconnect();
                        }
                        // Runs whether the request succeeded or failed. With no entries the user
                        // sees the no-update alert, and confirming it closes the screen; otherwise
                        // dlFirmwareOption fills the list.
                        runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              if (versions.size() <= 0) {
                                                  runOnUiThreadFeature("THREAD_NO_UPDATE_AVAILABLE_FIRMWARE", "");
                                              } else {
                                                  dlFirmwareOption();
                                              }
                                          }
                                      }
                        );
                    }
                }).start();
            } catch (IOException e) {
                Util.loggingError(TAG, "ERROR");
            }
        } else {
            runOnUiThreadFeature("THREAD_UPDATE_NETWORK_ERROR_MESSAGE", "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key opens the exit confirmation. Key repeats from a
        // held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Count the total firmware download when user click update button
     */
    public void countTotalOfFWDownload(String firmware_name) {
        // Reports the chosen firmware name to the server so it can count downloads. It runs on its
        // own thread alongside the firmware download, and its result is only logged, so a failure
        // here does not affect the update.
        try {
            URL url = new URL(Constant.BASE_URL + "query_firmware_download_count_detail.php");
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 * 1);
            conn.setConnectTimeout(15000 * 1);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Uri.Builder percent-encodes the value. For example, a name "FW 1.3" is sent as
            // "firmware_name=FW%201.3".
            Uri.Builder builder = new Uri.Builder().appendQueryParameter("firmware_name", firmware_name);
            final String query = builder.build().getEncodedQuery();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OutputStream outputStream = conn.getOutputStream();
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                        bufferedWriter.write(query);
                        bufferedWriter.flush();
                        bufferedWriter.close();
                        outputStream.close();
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = conn.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String result = "";
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                result += line;
                                // The accumulated reply is checked after each line, so a success
                                // or failure phrase is logged once it has appeared, and again for
                                // each later line.
                                if (result.contains("Update total successful.")) {
                                    Util.loggingError(TAG, "successful");
                                } else if (result.contains("Update total failed.")) {
                                    Util.loggingError(TAG, "failed");
                                }
                            }
                            bufferedReader.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Util.getErrorMessageData("countTotalOfFWDownload - Exception : " + e.getMessage());
                    } finally {
                        conn.disconnect();
                    }
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
            Util.getErrorMessageData("countTotalOfFWDownload - IOException : " + e.getMessage());
        }
    }


    /**
     * Show description message
     */
    private void descMsg(String message) {
        // Wraps the message in an HTML page that loads the app font from the assets folder and
        // shows white, justified text. The message is inserted as raw HTML, so breaks and other
        // tags in it render. The asset base URL is what lets the font URL resolve.
        String head2 = "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: Walkway_SemiBold;\n" +
                "    src: url(\"file:///android_asset/fonts/Walkway_SemiBold.ttf\")\n" +
                "}\n" +
                "body {\n" +
                "    font-family: Walkway_SemiBold;\n" +
                "    text-align: justify;\n" +
                "    color: #ffffff}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n";

        String foot2 = "\n" +
                "</body>\n" +
                "</html>";
        String messageFull = head2.concat(message + foot2);
        wv_updateDescription.loadDataWithBaseURL("file:///android_asset/", messageFull, "text/html", "UTF-8", null);
    }

    /**
     * Trigger method to execute when the simple alert is confirmed; closes the activity
     */
    public void onAdvanceAlertConfirm(String key) {
        // Only the showMessageBackToMain action does anything: it closes the screen.
        if (key.equalsIgnoreCase("showMessageBackToMain")) {
            UpdateActivity.this.finish();
        }
    }

    /**
     * Trigger method to execute when a boolean alert is confirmed:
     * reconnect the device, start the update or exit to the main screen
     */
    public void onBooleanAlertConfirm(String key) {
        // A power-on confirmation schedules reconnection. A version confirmation starts the
        // update; unlike a plain upgrade, this path does not report a download count. An exit
        // confirmation restores the idle layout, stops any running update in the fragment, and
        // opens the main screen.
        if (key.equalsIgnoreCase("askUserToPowerOnDevice")) {
            attemptReconnection();
            Util.loggingInfo(TAG, "POWER ON CONFIRM");
        } else if (key.equalsIgnoreCase("askUserToCheckVersion")) {
            startUpdate();
            Util.loggingInfo(TAG, "START UPDATE CONFIRM");
        } else if (key.equalsIgnoreCase("exitUpdate")) {
            b_back.setVisibility(View.VISIBLE);
            b_update.setVisibility(View.VISIBLE);
            b_cancel.setVisibility(View.GONE);
            b_done.setVisibility(View.GONE);
            lv_availableUpdate.setVisibility(View.VISIBLE);
            iv_progressMeter.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
            tv_remainingTime.setVisibility(View.GONE);
            if (updateFragment.isUpdating()) {
                updateFragment.disconnectUpdate();
            }
            Intent intent = new Intent(UpdateActivity.this, MainActivity.class);
            intent.putExtra("devModel", mainDeviceModel);
            intent.putExtra("region", mainDeviceRegion);
            // mainDeviceFirmware is an int holding the digits parsed in onClick, so it is 0 if
            // update was never pressed.
            intent.putExtra("fwVer", mainDeviceFirmware);
            startActivity(intent);
            finish();
            Util.loggingInfo(TAG, "EXIT CONFIRM");
        }
    }

    /**
     * Trigger method to execute when a boolean alert is cancelled:
     * closes the activity for the power on request, otherwise only logs
     */
    public void onBooleanAlertCancel(String key) {
        // Declining the power-on request closes the screen. The other two actions are only logged.
        if (key.equalsIgnoreCase("askUserToPowerOnDevice")) {
            UpdateActivity.this.finish();
            Util.loggingInfo(TAG, "POWER ON CANCEL");
        } else if (key.equalsIgnoreCase("askUserToCheckVersion")) {
            Util.loggingInfo(TAG, "START UPDATE CANCEL");
        } else if (key.equalsIgnoreCase("exitUpdate")) {
            Util.loggingInfo(TAG, "EXIT CANCEL");
        }
    }

    /**
     * Puts the fragment into its container when it is not visible. replace swaps out whatever the
     * container holds, so repeated resumes do not stack copies.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (!updateFragment.isVisible()) {
            FragmentTransaction tFrag = getSupportFragmentManager().beginTransaction();
            tFrag.replace(R.id.fragment_container_update, updateFragment);
            tFrag.commit();
        }
    }

    @Override
    protected void onResume() {
        // Records whether the link is up. Only when it is connected are the command and crash
        // preferences reloaded and the device address requested.
        super.onResume();
        isActive = true;
        if (!gaiaLink.isConnected()) {
            saveConnectionPreference("disconnect");
        } else {
            saveConnectionPreference("connect");
            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();
            getInformation();
        }
        // Picks the layout from the fragment: a finished update shows Done, an update in progress
        // shows Cancel, and otherwise the idle list with Back and Update returns.
        if (updateFragment.isUpdating() && updateFragment.isDone()) {
            b_back.setVisibility(View.GONE);
            b_update.setVisibility(View.GONE);
            b_cancel.setVisibility(View.GONE);
            b_done.setVisibility(View.VISIBLE);
            lv_availableUpdate.setVisibility(View.GONE);
            iv_progressMeter.setVisibility(View.VISIBLE);
            tv_progress.setVisibility(View.VISIBLE);
            tv_remainingTime.setVisibility(View.VISIBLE);
        } else if (updateFragment.isUpdating()) {
            b_back.setVisibility(View.GONE);
            b_update.setVisibility(View.GONE);
            b_cancel.setVisibility(View.VISIBLE);
            b_done.setVisibility(View.GONE);
            lv_availableUpdate.setVisibility(View.GONE);
            iv_progressMeter.setVisibility(View.VISIBLE);
            tv_progress.setVisibility(View.VISIBLE);
            tv_remainingTime.setVisibility(View.VISIBLE);
        } else {
            b_back.setVisibility(View.VISIBLE);
            b_update.setVisibility(View.VISIBLE);
            b_cancel.setVisibility(View.GONE);
            b_done.setVisibility(View.GONE);
            lv_availableUpdate.setVisibility(View.VISIBLE);
            iv_progressMeter.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
            tv_remainingTime.setVisibility(View.GONE);
        }
        // The firmware folder is set up on every resume, before the user can start a download.
        // mkdir returns false when the folder already exists, and that result is ignored.
        filesHelper = new FilesHelper(this);
        firmwareFolder = new File(filesHelper.getFirmwareDirectoryPath());
        firmwareFolder.mkdir();
    }

    private void getInformation() {
        // Only sends the request. The reply arrives as a packet that handlePacket passes to
        // receiveDeviceBTAddress.
        gaiaLink.getBTAddress();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it opens the exit confirmation with the
        // UPDATE_EXIT key.
        runOnUiThreadFeature("THREAD_UPDATE_EXIT", "");
    }

    /**
     * Holds the activity through a weak reference, so queued link messages do not keep a destroyed
     * activity alive. It runs on the main looper, so every handler method touches views on the UI
     * thread.
     */
    private static class GaiaHandler extends Handler {
        final WeakReference<UpdateActivity> mActivity;

        public GaiaHandler(UpdateActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateActivity activity = mActivity.get();
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case PACKET:
                    try {
                        // A NullPointerException here, such as when the weak reference has been
                        // cleared, is reported instead of crashing the handler.
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch(NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }

                    activity.onDeviceConnected();
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }

                    // The disconnect and error cases stop early when the activity has been
                    // collected.
                    if (activity == null) {
                        break;
                    }
                    activity.onDeviceDisconnected();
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
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "OTHER MESSAGE: " + msg);
                    }
                    break;
            }
        }
    }

    @Override
    protected Handler getGaiaHandler() {
        // Each call builds a fresh handler bound to this activity.
        return new GaiaHandler(this);
    }

    /**
     * Demux a packet to its receiver depending on its type.
     *
     * @param packet GAIA packet.
     */
    private void handlePacket(GaiaPacket packet) {

        // Dispatches on the packet's command number; each case pairs that number with the label it
        // logs. The three upgrade replies pass success or failure on to the fragment, and the
        // disconnect reply reaches the fragment whatever its status.
        switch (packet.getCommand()) {
            case 1600:
                boolean STATUS_VM_UPGRADE_CONNECT = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_VM_UPGRADE_CONNECT", STATUS_VM_UPGRADE_CONNECT);
                if (STATUS_VM_UPGRADE_CONNECT) {
                    updateFragment.onUpdateActivated();
                } else {
                    updateFragment.onUpdateActivatedFailed();
                }
                break;
            case 1601:
                boolean STATUS_VM_UPGRADE_DISCONNECT = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_VM_UPGRADE_DISCONNECT", STATUS_VM_UPGRADE_DISCONNECT);
                updateFragment.onVMDisconnected();
                break;
            case 1602:
                boolean STATUS_VM_UPGRADE_CONTROL = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_VM_UPGRADE_CONTROL", STATUS_VM_UPGRADE_CONTROL);
                if (STATUS_VM_UPGRADE_CONTROL) {
                    updateFragment.onVMControlSucceed();
                } else {
                    updateFragment.onVMControlFailed();
                }
                break;
            case 770:
                boolean STATUS_COMMAND_GET_CURRENT_BATTERY_LEVEL = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", STATUS_COMMAND_GET_CURRENT_BATTERY_LEVEL);
                if (STATUS_COMMAND_GET_CURRENT_BATTERY_LEVEL) {
                    // The battery reply is spoken only when a voice command asked for it; see
                    // updateDisplayBattery.
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }
                break;
            case 20503:
                boolean STATUS_COMMAND_GET_CURRENT_DEVICE_BLUETOOTH_ADDRESS = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", STATUS_COMMAND_GET_CURRENT_DEVICE_BLUETOOTH_ADDRESS);
                if (STATUS_COMMAND_GET_CURRENT_DEVICE_BLUETOOTH_ADDRESS) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            case 20528:
                boolean STATUS_COMMAND_GET_CRASH_COMMAND_COORDINATE_VALUE = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", STATUS_COMMAND_GET_CRASH_COMMAND_COORDINATE_VALUE);
                if (STATUS_COMMAND_GET_CRASH_COMMAND_COORDINATE_VALUE) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20512:
                boolean STATUS_COMMAND_GET_CRASH_COMMAND_VALUE = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", STATUS_COMMAND_GET_CRASH_COMMAND_VALUE);
                // Without all three personal contact fields, a crash trigger shows a registration
                // request and clears the device's crash trigger. The SOS wording is used for every
                // model except the two named ones. With contacts present, a successful reply goes
                // to the SOS handler or the crash handler, depending on the shared command input.
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    if (!deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") && !deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    if (STATUS_COMMAND_GET_CRASH_COMMAND_VALUE) {
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;
            case 20513:
                boolean STATUS_COMMAND_GET_VOICE_COMMAND_VALUE = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", STATUS_COMMAND_GET_VOICE_COMMAND_VALUE);
                if (STATUS_COMMAND_GET_VOICE_COMMAND_VALUE) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 16387:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received Notification packet.");
                }
                // Notification packets carry events such as upgrade progress, which handleEvent
                // passes on.
                handleEvent(packet);
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId())
                            + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    /**
     * This method handles an error received from the GaiaManager.
     * It will display a notification if the error belong to a command.
     */
    private void handleError(GaiaError error) {
        String message;

        // A failed connection schedules a retry ten seconds later. A failed send shows a toast
        // that names the command when its number is positive, for example the send text followed
        // by "770" and then the failure text.
        switch (error.getType()) {
            case CONNECTION_FAILED:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, "Received error: " + error.getStringException());
                }
                mHandler.postDelayed(connectionRunnable, 10 * 1000);
                break;
            case SENDING_FAILED:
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
            default:
                break;
        }
    }

    /**
     * Method triggered when an event is received.
     *
     * @param packet GAIA packet.
     */
    private void handleEvent(GaiaPacket packet) {
        // Upgrade event packets go to the fragment driving the update. Other events are only
        // logged in debug builds.
        switch (packet.getEvent()) {
            case VMU_PACKET:
                updateFragment.handlerVMEvent(packet);
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingError(TAG, "Received event: " + packet.getEvent());
                }
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        // Reacts only when the status is good and the payload boolean is true.
        if (checkStatus(packet) && packet.getBoolean()) {
            onRealUnitSOSTrigger();
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        // Marks the command as coming from this screen, cuts off any speech and clears the
        // previous input before listening. getSpeechInput asks for the microphone permission first
        // if it is missing.
        if (checkStatus(packet) && packet.getBoolean()) {
            isActivityCommand = true;
            Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** " + "UPDATE ACTIVITY");
            speakStop();
            resetGaiaCommandInput();
            getSpeechInput();
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        // A true payload with good status starts the contact check and then the crash countdown. A
        // false payload or a bad status lifts any crash alert that is already running.
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** " + "UPDATE ACTIVITY");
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

    private void updateDisplayBattery(int level) {
        // Speaks the level once per voice request. Clearing the flag keeps later battery replies
        // silent until the next request.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(level) + "%");
            isBatteryCommandCall = false;
        }
    }

    /**
     * This function is implemented to set up command by default
     */
    private void setupCommandDefaultSetting() {
        // The audio manager must exist before any SCO call. The voice data check result comes back
        // through onActivityResult. A zero delay stops SCO right away and, since 0 selects no
        // receiver, unregisters nothing.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    /**
     * This function creates the crash alert dialog.
     */
    private void setupCrashDefaultSetting() {
        // The crash dialog cannot be cancelled by the user except through its own button. Its
        // inflated layout is kept in dialoglayout for crashAlertCountDown.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String n_name, String n_mobile, String n_email) {
        // The same contact check as in handlePacket. It is repeated here because this path is
        // reached from a crash trigger reply.
        if (n_name.isEmpty() || n_mobile.isEmpty() || n_email.isEmpty()) {
            if (!deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") && !deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            }
            gaiaLink.setCrashCommandTriger(false);
        } else {
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        }
    }

    /**
     * This function is setup the the countdown work for crash alert dialog
     */
    private void crashAlertCountDown(View dialoglayout, final AlertDialog crashDialog) {
        // Fills in the crash dialog and wires its button to lift the alert. isCrashCanceled is
        // true while an alert is running, so a second trigger only logs.
        TextView tv_alertMessage = (TextView) dialoglayout.findViewById(R.id.textView_alertTitle);
        tv_alertMessage.setTypeface(Walkway_Expand_Black);
        tv_alertMessage.setTextSize(24);
        tv_alertMessage.setText(getResources().getString(R.string.crash_alert_title));
        final TextView tv_alertDescription = (TextView) dialoglayout.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);
        Button b_alertYes = (Button) dialoglayout.findViewById(R.id.button_alertYes);
        b_alertYes.setTypeface(Walkway_Expand_Black);
        b_alertYes.setTextSize(20);
        b_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));
        // The cancel button lifts the alert. crashRecognizedSuccess sets isCanceled, which stops
        // the countdown on its next tick or at its end.
        b_alertYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crashRecognizedSuccess(crashDialog);
            }
        });
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            // The first trigger shows the dialog, sets the running flags, resets the coordinate
            // value and speaks a warning. Any previous timer is cancelled before a new one starts,
            // so two countdowns cannot overlap.
            try {
                crashDialog.show();
                crashDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Counts down 30 seconds in one-second ticks. Each tick shows the whole seconds
                // left, for example 29,998 ms shows 29. Reminders are spoken at 21, 14 and 7
                // seconds. A tick after the alert has been lifted cancels the timer.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (isCanceled) {
                            cancel();
                        } else {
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

                    // Unless the alert was lifted, the end of the countdown clears the crash
                    // flags, sends the emergency message to the three saved numbers, records the
                    // crash, asks the device to call the main number, and announces success. Five
                    // seconds later SCO stops, the dialog closes and the graph data is sent.
                    public void onFinish() {
                        if (isCanceled) {
                            return;
                        }
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        onStopCrashBluetoothScoTimer(crashDialog, 5000);
                    }
                }.start();
            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    /**
     * This function starts bluetooth SCO for the crash alert
     */
    private void onStartCrashBluetoothSco() {
        // Devices below API 21 only get the version check. Otherwise SCO starts, and the crash
        // receiver switches it on once the audio link reports connected.
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    /**
     * This function is allow the device to start the bluetooth voice recognition
     */
    private void onStartBluetoothSco() {
        // Same as the crash variant, but registers the voice receiver, which the 5000 ms stop
        // timer later unregisters.
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    /**
     * This function requests the record audio permission or starts the voice command
     */
    private void getSpeechInput() {
        // Without the record audio permission the user is asked for it and listening waits; with
        // it, the command flow starts at once.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /**
     * This function starts the command service and the voice or crash command timers
     */
    private void voiceCommandStart() {
        // isVoiceCanceled acts as a running flag: a second trigger while a command is in progress,
        // or while the service is already running, only logs. The service is skipped when
        // phoneDeviceManufacturerCheck returns true.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            if (isActivityCommand) {
                try {
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }

                    // A crash alert in progress evaluates the heard phrase after 5 seconds. A
                    // plain voice command starts SCO after 1.5 seconds, stops it at 5 seconds and
                    // evaluates at 8 seconds.
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException e) {
                    // Clearing the flag after this failure lets the next trigger try again.
                    isVoiceCanceled = false;
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + e.getMessage());
                }
            } else {
                // A trigger that did not come from this screen stops the service and SCO right
                // away.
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
        // Clearing both flags allows the next voice trigger to start.
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * This function stops bluetooth SCO and resets the audio mode
     */
    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * This function runs the voice or crash command step after the given delay.
     */
    private void onFeatureTimer(final int timeTo) {
        // The delay also selects the action. 1500 starts SCO, 5000 evaluates a crash phrase, and
        // 5500 or 8000 evaluates a voice command. Any other delay waits and then does nothing.
        Handler serviceHandler = new Handler(Looper.getMainLooper());
        serviceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timeTo == 1500) {
                    onStartBluetoothSco();
                } else if (timeTo == 5000) {
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Inside the crash window, a phrase for which crashCommandRequest returns
                        // SUCCESS lifts the alert; any other phrase is reported as not recognized.
                        // Silence is passed on as the empty-command text.
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (timeTo == 5500 || timeTo == 8000) {
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // The phrase is matched against each command string in turn. Battery sets
                        // the flag and sends the battery request, whose reply is spoken. Redial,
                        // microphone, music and intercom each send their own value to the device.
                        // Menu is spoken back, and anything else is announced as not recognized.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // the call command is not handled on this screen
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
        }, timeTo);
    }

    /**
     * This function is used to stop the bluetooth sco after the given delay and unregister its receiver.
     */
    private void onStopBluetoothScoTimer(final int timeTo) {
        // The delay also selects which receiver is unregistered: 3000 for the crash receiver, 5000
        // for the voice receiver, any other value none. The chosen receiver must already be
        // registered, because unregistering one that is not throws IllegalArgumentException.
        Handler serviceHandler = new Handler(Looper.getMainLooper());
        serviceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (timeTo == 3000) {
                    unregisterReceiver(crashReceiver);
                } else if (timeTo == 5000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timeTo);
    }

    /**
     * This function is used to stop bluetooth crash
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timeTo) {
        // Always stops SCO after the delay. Only the 5000 ms case also closes the dialog, clears
        // the device's crash trigger and sends the graph data.
        Handler serviceHandler = new Handler(Looper.getMainLooper());
        serviceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (timeTo == 5000) {
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timeTo);
    }

    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    /**
     * Acts only while a crash alert is running. Setting isCanceled makes the countdown stop at its
     * next tick or end, and the device's crash trigger is cleared before the lifted message is
     * spoken.
     */
    private void crashRecognizedSuccess(AlertDialog dialog) {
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
     * SCO is stopped and the voice receiver unregistered at 5 seconds, three seconds before the 8
     * second evaluation of the heard phrase.
     */
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String voiceCommand) {
        String speakCommand = getResources().getString(R.string.command_execute) + " " + voiceCommand;
        String callId = getResources().getString(R.string.command);
    }

    private void recognizedFailed(String result) {
        commandRecognizedFailed(TAG, "RESULT : " + result);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * This function shows the alert or runs the feature for the given key on the UI thread.
     */
    private void runOnUiThreadFeature(final String logTo, final String logMessage) {
        // Posts to the UI thread, so worker threads such as the firmware query can call it.
        // Nothing is shown once the screen is finishing. Each key selects one dialog, and the
        // dialog's key (ADVANCE_CHECK, CHECK_VERSION, UPDATE_EXIT or CONNECTION_FAIL) decides
        // which listener branch handles the answer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (logTo.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // Chooses the crash network text from the saved firmware version with its
                        // dots removed. For example, "1.3.1" gives 131 and the full text, while
                        // "1.2.9" gives 129 and the limited text.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (logTo.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    } else if (logTo.equalsIgnoreCase("THREAD_NO_UPDATE_AVAILABLE_FIRMWARE")) {
                        customAlertDialog.simpleActionAlertDialogListener("ADVANCE_CHECK", getResources().getString(R.string.update_firmware), getResources().getString(R.string.update_fw_msg), getResources().getString(R.string.util_ok));
                    } else if (logTo.equalsIgnoreCase("THREAD_UPDATE_NETWORK_ERROR_MESSAGE_BACK")) {
                        customAlertDialog.simpleActionAlertDialogListener("ADVANCE_CHECK", getResources().getString(R.string.network_title), getResources().getString(R.string.network_message_update), getResources().getString(R.string.util_ok));
                    } else if (logTo.equalsIgnoreCase("THREAD_NO_NEW_UPDATE_AVAILABLE_FIRMWARE")) {
                        customAlertDialog.simpleActionAlertDialogListener("ADVANCE_CHECK", getResources().getString(R.string.util_notice), getResources().getString(R.string.update_notice_msg), getResources().getString(R.string.util_ok));
                    } else if (logTo.equalsIgnoreCase("THREAD_SAME_FIRMWARE_VERSION_ALERT")) {
                        customAlertDialog.booleanActionAlertDialogListener("CHECK_VERSION", getResources().getString(R.string.util_notice), getResources().getString(R.string.update_alert_same_version), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_cancel));
                    } else if (logTo.equalsIgnoreCase("THREAD_LATEST_FIRMWARE_VERSION_ALERT")) {
                        customAlertDialog.booleanActionAlertDialogListener("CHECK_VERSION", getResources().getString(R.string.util_notice), getResources().getString(R.string.update_alert_downgrade), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_cancel));
                    } else if (logTo.equalsIgnoreCase("THREAD_UPDATE_NETWORK_ERROR_MESSAGE")) {
                            simpleAlertDialogMessage(getResources().getString(R.string.util_notice), getResources().getString(R.string.network_message_update));
                    } else if (logTo.equalsIgnoreCase("THREAD_UPDATE_EXIT")) {
                        customAlertDialog.booleanActionAlertDialogListener("UPDATE_EXIT", getResources().getString(R.string.alert_update_cancel_title), getResources().getString(R.string.alert_cancel_update_text), getResources().getString(R.string.alert_update_exit), getResources().getString(R.string.util_cancel));
                    } else if (logTo.equalsIgnoreCase("THREAD_CONNECTION_FAIL")) {
                        updateFragment.isUpdating();
                            customAlertDialog.booleanActionAlertDialogListener("CONNECTION_FAIL", getResources().getString(R.string.alert_connection_failed_title), getResources().getString(R.string.alert_connection_failed_text), getResources().getString(R.string.alert_connection_failed_ok), getResources().getString(R.string.util_cancel));
                    }
                }
            }
        });
    }
}
