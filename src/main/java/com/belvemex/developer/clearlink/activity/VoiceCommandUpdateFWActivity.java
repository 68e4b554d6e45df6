/*
 * Fetches the firmware images offered for the connected device's model from a web query, lists
 * them, and streams the chosen image over the Gaia link in 48-byte chunks while showing a progress
 * meter and a time estimate. onCreate runs its setup steps in a fixed order, and setupLayout
 * starts the query. The query's worker thread fills four parallel lists that dlFirmwareOption
 * binds to the list view. Picking a row and pressing Update leads through onClick and startUpdate
 * to a single-thread worker, which sends four header commands and then one frame per device reply.
 * The worker coordinates with handlePacket through the fields data, packet1, getPackageResponse
 * and errorCheck. The same Gaia handler also routes crash and SOS triggers into a spoken 30-second
 * countdown dialog.
 */
package com.belvemex.developer.clearlink.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.UpdateAdapter;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.fragment.UpdateFragment;
import com.belvemex.developer.clearlink.implementation.ConnectionRunnable;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;
import com.belvemex.developer.clearlink.listener.ConnectionListener;
import com.belvemex.developer.clearlink.listener.UpdateFragmentListener;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;
import com.csr.vmupgradelibrary.VMUPacket;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that lists the available firmware versions and streams the selected one to the connected device.
 */
public class VoiceCommandUpdateFWActivity extends ModelActivity implements TextToSpeech.OnInitListener, UpdateFragmentListener,
        ConnectionListener, View.OnClickListener, AlertDialogListener, AdapterView.OnItemClickListener  {
    private static final String TAG = "UPDATE FIRMWARE ACTIVITY";
    /**
     * Static handler on the main looper. attemptReconnection and the CONNECTION_FAILED branch of
     * handleError post connectionRunnable on it with a 10-second delay, and onDeviceConnected
     * removes any pending post.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced in setupLayout each time the activity is created. It is shared by the delayed posts
     * on mHandler and by the removal in onDeviceConnected, so both refer to the same instance.
     */
    private static ConnectionRunnable connectionRunnable;
    HttpURLConnection connection = null;
    /**
     * Holds the last Message the GaiaHandler received and is overwritten on every message.
     */
    public static Message msg1;
    private AlertDialog crashDialog;
    private AlertDialog.Builder crashAlert;
    private AudioManager audioManager;
    private TextToSpeech textToSpeech;
    private IntentFilter intentFilter;
    private CustomAlertDialog customAlertDialog;
    private View dialoglayout;
    private UpdateFragment updateFragment;
    private BroadcastReceiver crashReceiver, voiceReceiver;
    private CountDownTimer crashCountDownTimer;
    private BluetoothDevice deviceToConnect;
    private Button b_logo, b_title, b_back, b_update, b_cancel, b_done;
    private WebView wv_updateDescription;
    private TextView tv_firmwareTitle, tv_progress, tv_remainingTime;
    private ListView lv_availableUpdate;
    private ImageView iv_progressMeter;
    private ProgressBar simpleProgressBar;
    private boolean isDisconnectFromApp = false;
    private Long startTime;
    private String currentVersion,currentVersion2,desc = "";
    public  int checkWebView = 0;
    /**
     * Executor that handleError shuts down on a send failure, and that the download's IOException
     * path shuts down when debug logging is on. The firmware transfer itself runs on a separate
     * executor created for each download.
     */
    private ExecutorService service = Executors.newSingleThreadExecutor();
    /**
     * These lists are parallel: index i in versions, verAddress, verName and verDescription
     * describes one server entry. The list row position, selectedUpdate and onItemClick all rely
     * on that shared index.
     */
    private ArrayList<String> versions = new ArrayList<>();
    private ArrayList<String> verAddress = new ArrayList<>();
    private ArrayList<String> verName = new ArrayList<>();
    private ArrayList<String> verDescription = new ArrayList<>();
    private ArrayList<String> verEnDescription = new ArrayList<>();
    private ArrayList<String> verZhDescription = new ArrayList<>();
    private ArrayList<String> verCnDescription = new ArrayList<>();
    private Integer resultChange = 0;
    /**
     * selectedUpdate starts at 99 in setupLayout as a no-selection marker. The Update button stays
     * disabled until onItemClick stores a real row index.
     */
    private int fileLength, selectedUpdate;
    private boolean isUpdating = false; // Var to check update process
    private boolean isDone = false;
    private boolean isVMRestart = false;
    private boolean hasReceivedFatalError = false;
    private boolean isOnlyAborting = false;
    private boolean wasLastPacket = false;
    private boolean hasToDisconnect = false;
    /**
     * numberOfPackets counts frames sent, including the four header commands, so the first data
     * chunk goes out as frame 5. lastPacketNumber is the frame number at which the final, possibly
     * short, chunk is sent.
     */
    private int numberOfPackets, lastPacketNumber;  //Packet counters of the firmware transfer
    private int number;
    private static boolean isActive = false;
    private String mainDeviceName = "";
    private boolean mainNewDevice;
    private String mainDeviceVersion = "";
    private int mainDeviceModel,mainDeviceRegion,mainDeviceMode;
    private int mainDeviceFirmware;
    /**
     * Read by the transfer loops before each frame. 0 keeps sending; 1 is set by handleError on
     * SENDING_FAILED and stops the loop; 2 is set by the Cancel button and stops it through
     * onBackPressed.
     */
    public int errorCheck;
    private String deviceModel ="";
    private String deviceModelName ="";
    private String dir;
    private static final String suffix = ".splitPart";
    public String urls;
    private String mainDeviceModelString = "";

    /**
     * Payload of the latest 0x5040 or 0x5042 reply. After the first header command, the download
     * worker polls it until it is non-null, then reads its first two bytes to choose between a
     * fresh transfer and a resumed one.
     */
    public byte[] data;
    /**
     * Remaining-time text, built on the worker thread and shown by the UI runnable posted right
     * after it.
     */
    public String time;
    private int progress;
    /**
     * Latest packet passed to handlePacket. The fresh-transfer loop reads its payload after each
     * reply to check for {0,0}.
     */
    public GaiaPacket packet1;
    /**
     * Handshake flag between the Gaia handler and the worker thread. handlePacket sets it to 1 on
     * every 0x5040 reply. The transfer loops sleep in 10 ms steps until it is 1, then reset it to
     * 0 before sending, so only one frame waits for a reply at a time.
     */
    private int getPackageResponse;
    /**
     * Order matters here. defaultSetting reads the intent and builds the dialog helper,
     * setupLayout binds the views that setupTypeFace and setupListener then use, and setupLayout
     * also starts the firmware query that later fills those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_update);
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    /**
     * Applies the saved language before any strings are loaded. It then copies the device name,
     * new-device flag and firmware version from the intent; activityIntent passes these three
     * values back out.
     */
    private void defaultSetting()  {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog = new CustomAlertDialog(this,this);
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    /**
     * Loads the connected-device and configuration-mode preferences, then runs
     * deviceModelLocationDetectCheck whatever motionModelDeviceCheck returns for the stored model
     * name.
     */
    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if (motionModelDeviceCheck(deviceConnectModelName)){
            deviceModelLocationDetectCheck();
        }else {
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * Marks the activity as active, so dlFirmwareOption may show its notice, and tells the link
     * that the app is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        gaiaLink.isConnected();
        gaiaLink.setIsInsideApp(true);
    }

    /**
     * Binds the views and hides Cancel, Done and the progress widgets until an update starts. The
     * list allows a single choice.
     */
    private void setupLayout(){
        updateFragment = UpdateFragment.newInstance();
        connectionRunnable = new ConnectionRunnable(this);

        b_logo = findViewById(R.id.button_logo);
        b_title = findViewById(R.id.button_title);
        b_back = findViewById(R.id.button_back);
        b_update = findViewById(R.id.button_update);
        b_cancel = findViewById(R.id.button_cancel);
        b_done = findViewById(R.id.button_done);
        wv_updateDescription = findViewById(R.id.webView_updateDescription);
        tv_firmwareTitle = findViewById(R.id.textView_firmwareTitle);
        tv_progress = findViewById(R.id.textView_progress);
        tv_remainingTime = findViewById(R.id.textView_remainingTime);
        iv_progressMeter = findViewById(R.id.imageView_progressMeter);
        lv_availableUpdate = findViewById(R.id.listView_availableUpdate);
        b_cancel.setVisibility(View.GONE);
        b_done.setVisibility(View.GONE);
        tv_progress.setVisibility(View.GONE);
        tv_remainingTime.setVisibility(View.GONE);
        iv_progressMeter.setVisibility(View.GONE);
        wv_updateDescription.setBackgroundColor(Color.TRANSPARENT);
        lv_availableUpdate.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        //Get model from the intent
        mainDeviceModelString = getIntent().getStringExtra("devModel");

        // The "devModel" extra is matched exactly against the listed codes: "24" sets
        // mainDeviceModel to 24. A null, empty or unlisted value only shows the link-error toast.
        if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("12")){
            mainDeviceModel = 12; //AMP PRO
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("13")){
            mainDeviceModel = 13; //AMP PLUS
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("14")){
            mainDeviceModel = 14; //AMP
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("15")){
            mainDeviceModel = 15; //AMP 300
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("16")){
            mainDeviceModel = 16; //AMP 8
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("17")){
            mainDeviceModel = 17; //AMP GO
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("20")) {
            mainDeviceModel = 20; //AMP GO 2
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("24")) {
            mainDeviceModel = 24; //AMP GO 4
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("25")) {
            mainDeviceModel = 25; //AMP 100s
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("32")) {
            mainDeviceModel = 32; //Motion Infinity
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("33")) {
            mainDeviceModel = 33; //Motion 6
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("34")) {
            mainDeviceModel = 34; //Motion Infinity
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("35")) {
            mainDeviceModel = 35; //Motion 6
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("36")) {
            mainDeviceModel = 36; //Motion 4 LITE
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("37")) {
            mainDeviceModel = 37; //Motion 4 LITE
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("38")) {
            mainDeviceModel = 38; //EXO-COM
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("39")) {
            mainDeviceModel = 39; //AMP 100C
        }else if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty() && mainDeviceModelString.equalsIgnoreCase("40")) {
            mainDeviceModel = 40; //MOTION HDX
        }else {
            setupToast("Unable to reach link. Link Error");
        }

        // With a model string and network access, the firmware query runs using the "mode" and
        // "region" extras. Both default to -99 when absent, and checkFirmwareVersion then falls
        // back from region to mode. Otherwise a network or no-update dialog is queued.
        if (mainDeviceModelString != null && !mainDeviceModelString.isEmpty()) {
            if (Util.isNetworkAvailable(this)) {
                mainDeviceMode = getIntent().getIntExtra("mode", -99);
                mainDeviceRegion = getIntent().getIntExtra("region", -99);
                checkFirmwareVersion(mainDeviceModel, mainDeviceRegion, mainDeviceMode);
            } else {
                runOnUiThreadFeature("THREAD_UPDATE_NETWORK_ERROR_MESSAGE_BACK", "");
            }
        } else {
            runOnUiThreadFeature("THREAD_NO_UPDATE_AVAILABLE_FIRMWARE", "");
        }
        // Clears the selection so Update cannot act before a row is picked; onItemClick enables
        // the button again.
        selectedUpdate = 99;
        b_update.setEnabled(false);
    }

    /**
     * Builds two receivers that handle the broadcast the same way. When the SCO audio state
     * reports CONNECTED, they switch audio routing to Bluetooth SCO and set normal mode.
     * onStopBluetoothScoTimer unregisters crashReceiver after a 3000 ms delay and voiceReceiver
     * after a 5000 ms delay.
     */
    private void setupBroadcastReceiver() {
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the extra is missing. It matches no SCO state, so the
                // receiver changes nothing.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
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

    /**
     * Cancels the Gaia notification only while the link is connected; otherwise the call does
     * nothing.
     */
    @Override
    public void unregisterForNotifications(Gaia.EventId eventId) {
        if (gaiaLink.isConnected()) {
            gaiaLink.cancelNotification(eventId);
        }
    }

    private void setupListener(){
        b_logo.setOnClickListener(this);
        b_back.setOnClickListener(this);
        b_update.setOnClickListener(this);
        b_cancel.setOnClickListener(this);
        b_done.setOnClickListener(this);

    }

    private void setupTypeFace(){
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Passes the text-to-speech engine's init status, together with the engine, to
     * textToSpeechStatus.
     */
    @Override
    public void onInit(int status) {
        textToSpeechStatus(status,textToSpeech);
    }

    /**
     * Supplies the handler through which the Gaia link delivers packets, connection changes and
     * errors to this activity.
     */
    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(this);
    }

    /**
     * Holds the activity through a weak reference, so queued Gaia messages do not keep a finished
     * activity in memory. It turns each message into a call on the matching activity method.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<VoiceCommandUpdateFWActivity> mActivity;

        public GaiaHandler(VoiceCommandUpdateFWActivity activity){
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            msg1 = msg;

            VoiceCommandUpdateFWActivity activity = mActivity.get();
            // msg.what is converted back to the GaiaLink.Message enum. PACKET goes to
            // handlePacket, DISCONNECTED to onDeviceDisconnected and ERROR to handleError;
            // CONNECTED and any other kind are only logged.
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case PACKET:
                    // If the activity has been collected, or a packet handler meets a null value,
                    // the NullPointerException is caught and logged, so the message loop keeps
                    // running.
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                        if (Constant.GAIA_DEBUG)
                            Util.loggingDebug(TAG,"Handle a message from Gaia: " + "error");
                    } catch (NullPointerException e) {
                        Util.loggingDebug(TAG,"Handle a message from Gaia: " + "error");
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG,"Handle a message from Gaia: " + "CONNECTED");
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG,"Handle a message from Gaia: " + "DISCONNECTED");
                    if (activity == null) {
                        break;
                    }
                    activity.onDeviceDisconnected();
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG,"Handle a message from Gaia: " + "ERROR");
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
                    break;
                default:
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    break;
            }
        }
    }

    /**
     * Turns the two-byte model payload into a model code and display name. When the link is
     * connected it stores them as the new Bluetooth device and the connected-device preference,
     * and it stores them as the selected device if the selected model differs from the new one. An
     * unlisted code keeps the previous deviceModelName. Any null along the way, such as a missing
     * Bluetooth device, is caught and logged.
     */
    private void receiveDeviceModelNumber(GaiaPacket packet) {
        try {
            // Both bytes are numbers, so + adds them before the string conversion. Payload bytes 0
            // = 12 and 1 = 0 give "12", not "012".
            deviceModel = packet.getByte(1) + packet.getByte(0) + "";

            if (deviceModel.equalsIgnoreCase("12")) {
                deviceModelName = "AMP PRO";
            } else if (deviceModel.equalsIgnoreCase("13")) {
                deviceModelName = "AMP PLUS";
            } else if (deviceModel.equalsIgnoreCase("14")) {
                deviceModelName = "AMP";
            } else if (deviceModel.equalsIgnoreCase("15")) {
                deviceModelName = "AMP 300";
            } else if (deviceModel.equalsIgnoreCase("16")) {
                deviceModelName = "AMP 8";
            } else if (deviceModel.equalsIgnoreCase("17")) {
                deviceModelName = "AMP GO";
            }else if (deviceModel.equalsIgnoreCase("20")) {
                deviceModelName = "AMP GO2";
            } else if (deviceModel.equalsIgnoreCase("24")) {
                deviceModelName = "AMP GO4";
            } else if (deviceModel.equalsIgnoreCase("25")) {
                deviceModelName = "AMP 100S";
            }else if (deviceModel.equalsIgnoreCase("32") || deviceModel.equalsIgnoreCase("34")) {
                deviceModelName = "MOTION INFINITY";
            } else if (deviceModel.equalsIgnoreCase("33") || deviceModel.equalsIgnoreCase("35")) {
                deviceModelName = "MOTION 6";
            } else if (deviceModel.equalsIgnoreCase("36") || deviceModel.equalsIgnoreCase("37")) {
                deviceModelName = "MOTION 4 LITE";
            } else if (deviceModel.equalsIgnoreCase("38")) {
                deviceModelName = "EXO-COM";
            }else if (deviceModel.equalsIgnoreCase("39")) {
                deviceModelName = "AMP 100C";
            }else if (deviceModel.equalsIgnoreCase("41")) {
                deviceModelName = "AMP GO-X";
            }else if (deviceModel.equalsIgnoreCase("40")) {
                deviceModelName = "MOTION HDX";
            }
            getNewBluetoothPreference();
            final String deviceName = gaiaLink.getBluetoothDevice().getName();
            final String deviceBTAddress = gaiaLink.getBluetoothDevice().getAddress();

            if (gaiaLink.isConnected()){
                saveNewBluetoothPreference(deviceName,deviceBTAddress,deviceModel);
                saveDeviceConnectPreference(deviceModel,deviceModelName);
            }

            //Logging
            if (deviceBTAddress.isEmpty()) {
                Util.loggingError(TAG,"Device BT Address : null");

            } else {
                Util.loggingError(TAG,"Device BT Address : " + deviceBTAddress);

            }
            if (Constant.GAIA_DEBUG) Util.loggingDebug(TAG,"Device Model : " + deviceModel);
            getSelectedDevicePreference();
            getNewBluetoothPreference();
            if (!selectedDeviceModel.equalsIgnoreCase(newDeviceModel)){
                saveSelectedDevicePreference(deviceModel,deviceModelName);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            Util.getErrorMessageData("receiveDeviceModelNumber - NullPointerException : " + e.getMessage());
        }
    }

    /**
     * Rebuilds the device name from payload bytes 1 onward; byte 0 is skipped. Each byte is
     * printed as two hex digits, and each pair is parsed back into one char, so bytes 0x41 and
     * 0x42 give "AB". The result replaces mainDeviceName, which later travels in the "devName"
     * extra.
     */
    private void receivePacketDeviceName(GaiaPacket packet){
        Formatter formatter;
        formatter = new Formatter();
        for (int i = 1; i < packet.getPayload().length; i++)
            formatter.format("%02x", packet.getByte(i));
        String trim = formatter.toString();
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < trim.length(); i+=2) {
            String str = trim.substring(i, i+2);
            output.append((char) Integer.parseInt(str, 16));
        }
        mainDeviceName = String.valueOf(output);
    }
    /**
     * Dispatches each reply by command id. The 0x0640 and 0x0642 results go to UpdateFragment as
     * success or failure, 0x5040 and 0x5042 drive the transfer worker, 0x4003 events go to
     * handleEvent, and the other ids feed device details and crash handling. Every packet is first
     * stored in packet1, so the worker sees the latest reply.
     */
    private void handlePacket(GaiaPacket packet) {
        packet1 = packet;
        final int command = packet.getCommand();
        boolean status;

        switch (command) {

            case 0x0640: // VM upgrade connect
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"COMMAND_VM_UPGRADE_CONNECT", status);
                if (status) {
                    updateFragment.onUpdateActivated();

                } else {
                    updateFragment.onUpdateActivatedFailed();

                }
                break;

            case 0x0642: // VM upgrade control
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"COMMAND_VM_UPGRADE_CONTROL", status);
                if (status) {
                    updateFragment.onVMControlSucceed();

                } else {
                    updateFragment.onVMControlFailed();

                }
                break;
            case 0x5017: // device bluetooth address
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"GetDeviceBluetoothAddress", status);
                if (status) {
                    receiveDeviceBTAddress(packet);
                }
            break;
            case 0x5020: // crash command
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"GetCrashCommand", status);
                // Crash packets are acted on only when a personal name, phone and email are all
                // registered. Otherwise a reminder chosen by model is shown and the link's crash
                // trigger is cleared. The input marker "0x5020_03" selects the SOS path instead of
                // the countdown.
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()){
                    if (status)
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")){
                            receivePacketCrashSOSTrigger(packet);
                        }else{
                            receivePacketCrashCommandTrigger(packet);
                        }
                }else{
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX"))
                    {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    }else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 0x5030: // crash command coordinate
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"GetCrashCommandCoordinate", status);
                if (status) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 0x5041: // APRO3 firmware version
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"GetAPRO3", status);
                if (status) {
                    receiveApro3FirmwareVersion(packet);
                }
                break;
            case 0x5010: // hub device name
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"GetHubDeviceNameResponse", status);
                if (status) {
                    receivePacketDeviceName(packet);
                }
                break;

            case 0x5014: // hub device model
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"GetHubDeviceModelonse", status);
                if (status) {
                    // At least two payload bytes are needed because receiveDeviceModelNumber reads
                    // bytes 0 and 1.
                    if (packet.getPayload().length > 1){
                        receiveDeviceModelNumber(packet);
                    }
                }
                break;

            case 0x5042: // update transfer complete
                status = checkStatus(packet);
                packetBooleanMessage(TAG,"GetHubDeviceModelonse", status);
                // A completion payload of exactly {0,100} counts as success: Done appears and the
                // success text is shown. Any other payload of two or more bytes shows the failure
                // text and relabels Done as the update-again action. Shorter payloads are ignored.
                if (status) {
                    if (packet.getPayload().length > 1){
                        data = packet.getPayload();
                        final byte[] byteCheck = new byte[2];
                        byteCheck[1] = 100;

                        if (Arrays.equals(byteCheck,data)){
                            resultChange = 1;
                            b_cancel.setVisibility(View.GONE);
                            b_done.setVisibility(View.VISIBLE);
                            offDialog();
                            runOnUiThread(()->{
                                wv_updateDescription.getSettings().setDefaultFontSize(16);
                                descMsg(getResources().getString(R.string.update_msg_update_success));
                                tv_progress.setTextSize(18);
                                tv_progress.setWidth(30);
                                tv_progress.setText(R.string.update_complete_title);
                                tv_remainingTime.setText("");
                            });
                        }else {
                            runOnUiThread(()->{
                                b_cancel.setVisibility(View.GONE);
                                b_done.setText(R.string.update_again);
                                b_done.setVisibility(View.VISIBLE);
                                wv_updateDescription.getSettings().setDefaultFontSize(16);
                                descMsg(getResources().getString(R.string.update_msg_update_fail));
                                tv_progress.setTextSize(18);
                                tv_progress.setWidth(30);
                                tv_progress.setText(R.string.update_fail_title);
                                tv_remainingTime.setText("");
                            });
                        }
                    }
                }
                break;
            case 0x5040: // update command response
                // Every 0x5040 reply, whatever checkStatus reports, releases the transfer worker
                // by setting getPackageResponse and replacing data. Payloads {0,2} and {0,3} also
                // switch the view to the on-device update message and disable Cancel.
                checkStatus(packet);
                getPackageResponse = 1;
                data = packet.getPayload();
                final byte[] byteCheck = new byte[2];
                byteCheck[1] = 2;
                final byte[] byteCheck2 = new byte[2];
                byteCheck2[1] = 3;
                if (Arrays.equals(byteCheck, data)) {
                    descMsg(getResources().getString(R.string.update_command_success));
                    runOnUiThread(() -> {
                        wv_updateDescription.getSettings().setDefaultFontSize(16);
                        descMsg(getResources().getString(R.string.update_device_msg_apro3));
                        tv_progress.setWidth(30);
                        tv_progress.setText(R.string.info_update_device);
                        tv_remainingTime.setText("00m00s");
                    });
                    b_cancel.setEnabled(false);
                } else if (Arrays.equals(byteCheck2, data)){
                    runOnUiThread(()-> {
                        tv_progress.setWidth(50);
                        tv_progress.setTextSize(18);
                        tv_progress.setText(R.string.info_update_device);
                        tv_remainingTime.setText("00m00s");
                        wv_updateDescription.getSettings().setDefaultFontSize(16);
                        descMsg(getResources().getString(R.string.update_device_msg_apro3));
                    });
                    b_cancel.setEnabled(false);
                }
                break;

            case 0x4003: // event notification
                if (Constant.GAIA_DEBUG) Util.loggingDebug(TAG,"Received Notification packet.");
                handleEvent(packet);
                break;

            default:
                if (Constant.GAIA_DEBUG)
                    Util.loggingDebug(TAG,"Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                break;
        }
    }

    public void receivePacketCommandUpdate(GaiaPacket packet){
        Log.d(TAG, "Received packet command update");
    }

    /**
     * There are three outcomes. During an update, the device is remembered and a reconnection is
     * scheduled. After a disconnect requested through disconnectDevice, the flag is cleared and
     * the activity closes. In any other case, backToConnect returns to the connect screen.
     */
    private void onDeviceDisconnected() {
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
     * Posts connectionRunnable once, 10 seconds from now; onDeviceConnected removes it if the link
     * comes back first.
     */
    private void attemptReconnection() {
        mHandler.postDelayed(connectionRunnable, 10000);
        updateFragment.isUpdating();
    }

    private void startConnectActivity(){
        onConnectActivity();
    }
    /**
     * Any SENDING_FAILED error sets errorCheck to 1, which stops the transfer loop before its next
     * frame; when the error names a command, the service executor is also shut down.
     * CONNECTION_FAILED schedules the same 10-second reconnection as attemptReconnection. Other
     * error types are ignored.
     */
    private void handleError(GaiaError error) {
        switch (error.getType()) {
            case SENDING_FAILED:
                errorCheck = 1;
                if (error.getCommand() > 0) {
                    String send_command = getResources().getString(R.string.alert_send_command);
                    int command = error.getCommand();
                    String send_failed = getResources().getString(R.string.alert_send_failed);
                    service.shutdown();
                    service.shutdownNow();
                    service.isTerminated();
                } else {

                    String send_command_failed = getResources().getString(R.string.alert_send_command_failed);
                }
                break;

            case CONNECTION_FAILED:
                if (Constant.GAIA_DEBUG)
                    Util.loggingWarn(TAG,"Received error: " + error.getStringException());
                mHandler.postDelayed(connectionRunnable, 10000);

                break;
        }
    }

    /**
     * Returns to MainActivity with the device name, new-device flag and firmware version rather
     * than simply popping this screen. The transfer worker also calls it on its cancel and error
     * paths.
     */
    @Override
    public void onBackPressed() {
        activityIntent(MainActivity.class);
        finish();
    }
    private void activityIntent(Class name){
        Intent toActivity = new Intent(this, name);
        toActivity.putExtra("devName",mainDeviceName);
        toActivity.putExtra("newDev",mainNewDevice);
        toActivity.putExtra("fwVer",mainDeviceVersion);
        startActivity(toActivity);
        finish();
    }


    /**
     * After timer milliseconds on the calling thread's looper, stops SCO audio and unregisters the
     * receiver that matches the delay: 3000 for crashReceiver, 5000 for voiceReceiver. Any other
     * delay, such as the 0 used by setupCommandDefaultSetting, only stops SCO.
     */
    private void onStopBluetoothScoTimer(final int timer) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (timer == 3000)  {
                    unregisterReceiver(crashReceiver);
                } else if (timer == 5000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }
    /**
     * Stops the Bluetooth SCO link and returns the audio mode to normal.
     */
    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Clearing isActive keeps dlFirmwareOption from showing its notice while the activity is not
     * visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }
    /**
     * audioManager is obtained here before any receiver or SCO stop uses it. The zero-delay call
     * stops any SCO link that is already running at startup.
     */
    private void setupCommandDefaultSetting(){
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    /**
     * Builds the non-cancelable crash dialog once from the simple alert layout;
     * crashAlertCountDown later fills in its texts and shows it.
     */
    private void setupCrashDefaultSetting(){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    /**
     * Back and Done both leave through onBackPressed. Cancel only sets errorCheck to 2, which the
     * transfer loop reads before its next frame.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.button_update:
                // Versions are compared as integers after removing the dots. Installed "1.3.1"
                // gives 131 and an entry "1.4.0" gives 140, so 140 > 131 starts the update
                // directly. An equal value asks about reinstalling and a lower one asks about
                // downgrading, both through the CHECK_VERSION dialog, whose Yes calls startUpdate.
                mainDeviceFirmware = Integer.parseInt(getIntent().getStringExtra("fwVer").replace(".",""));
                int selectedVersion = Integer.parseInt(versions.get(selectedUpdate).replace(".",""));

                if (selectedVersion == mainDeviceFirmware){
                    askUserToCheckVersion(0);
                }else if (selectedVersion < mainDeviceFirmware){
                    askUserToCheckVersion(1);
                }else {
                    startUpdate(verAddress.get(selectedUpdate));
                }
                break;

            case R.id.button_cancel:
                errorCheck = 2;
                break;

            case R.id.button_done:
                onBackPressed();
                break;
        }
    }

    /**
     * Switches from the version list to the progress view: the meter starts at speedometer0,
     * Cancel is shown, and Back and Update are hidden. It puts the updating text in the web view
     * and passes the selected entry's URL to the download worker. A malformed URL shows a toast
     * and leaves through onBackPressed.
     */
    private void startUpdate(String url) {
        tv_firmwareTitle.setText(getResources().getString(R.string.update_subTitleUpdateTV) + " " + verName.get(selectedUpdate));
        b_back.setVisibility(View.GONE);
        b_update.setVisibility(View.GONE);
        b_cancel.setVisibility(View.VISIBLE);
        b_done.setVisibility(View.GONE);
        lv_availableUpdate.setVisibility(View.GONE);
        iv_progressMeter.setVisibility(View.VISIBLE);
        iv_progressMeter.setBackgroundResource(R.drawable.speedometer0);
        tv_progress.setVisibility(View.VISIBLE);
        tv_remainingTime.setVisibility(View.VISIBLE);
        try {
            runOnUiThread(() -> {
                wv_updateDescription.getSettings().setDefaultFontSize(16);
                descMsg(getResources().getString(R.string.update_alert_updateDesc));
            });
            downloadOutputByteArrayByExcecutorService(new URL(url));

        } catch (InterruptedException | IOException e) {
            setupToast(getResources().getString(R.string.update_download_error));
            onBackPressed();
        }
    }
    /**
     * Runs the whole transfer on a new single-thread executor; calling shutdown right after
     * execute lets the task finish and then ends the thread. The image begins with a 26-byte
     * header of 8, 2, 8 and 8 bytes, sent as four commands marked 1, 2, 3 and 4 at index 3. The
     * rest is sent as frames made of a 4-byte prefix and up to 48 data bytes, each after the
     * device's reply to the previous frame.
     */
    public void downloadOutputByteArrayByExcecutorService(URL url) throws IOException, InterruptedException, MalformedURLException {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                time = getResources().getString(R.string.progress_estimating);
                HttpURLConnection connection = null;
                BufferedInputStream inStream = null;
                try {

                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    ByteArrayOutputStream os1 = new ByteArrayOutputStream();
                    ByteArrayOutputStream os2 = new ByteArrayOutputStream();
                    ByteArrayOutputStream os3 = new ByteArrayOutputStream();
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    connection.getConnectTimeout();
                    int responseCode = connection.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        int responseCode1 = connection.getResponseCode();
                        Log.i("TAG", "getResponseCode  : " + connection.getResponseCode() + " bytes");
                    }
                    // The image bytes come from a second stream opened on the same URL.
                    // fileLength, which shadows the field, is the Content-Length of the first
                    // connection and is -1 when the server sends no length.
                    inStream = new BufferedInputStream(new URL(url.toString()).openStream());
                    int fileLength = connection.getContentLength();

                    byte inBuffer[] = new byte[8];
                    byte buff[] = new byte[12];
                    byte inBufferB[] = new byte[2];
                    byte bufferB[] = new byte[6];
                    byte inBufferA[] = new byte[8];
                    byte bufferA[] = new byte[12];
                    byte inBufferProgressSize[] = new byte[8];
                    byte bufferProgressSize[] = new byte[12];
                    byte[] dataBuffer = new byte[48];
                    byte[] b = new byte[52];

                    inStream.read(inBuffer);
                    int j = 0;
                    // Copies the first 8 image bytes behind the prefix {0,0,0,1}. When i reaches
                    // 4, the inner loop fills positions 4 to 11 and leaves i at 12, so the outer
                    // loop ends after one more step.
                    for (int i = 0; i < buff.length; i++) {
                        if (i < 3) {
                            buff[i] = 0;
                        } else if (i == 3) {
                            buff[i] = 1;
                        } else {
                            for(j=0; j < inBuffer.length; j++) {
                                buff[i] = inBuffer[j];
                                i++;
                            }
                        }
                    }

                    // Starting at 4 accounts for the four header commands, so the first data frame
                    // is numbered 5.
                    numberOfPackets = 4;
                    os.write(buff, 0, 12);
                    gaiaLink.setCommandUpdateValue(os.toByteArray());

                    // Polls every 10 ms until a reply has set data. That reply decides below
                    // whether to start fresh, resume or stop.
                    while (data == null) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // The time from startTime to the check below, at least the 40 ms sleep,
                    // becomes tsLong1, the estimated time per frame.
                    startTime = System.currentTimeMillis();
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    byte getPayload[] = data;
                    // Counts frames from the body after the 26-byte header. With fileLength 1026
                    // the body is 1000 bytes, and 1000 / 48 is 20 with 40 left over, so the last
                    // frame is 20 + 5 = 25. A body that divides evenly, such as 960 bytes, gives
                    // 20.
                    lastPacketNumber = fileLength - 8 - 2 - 8 - 8;
                    if (lastPacketNumber % 48 != 0) {
                        lastPacketNumber = lastPacketNumber / 48;
                        lastPacketNumber = lastPacketNumber + 5;
                    } else {
                        lastPacketNumber = lastPacketNumber / 48;
                    }

                    // Only the first two reply bytes matter. {0,0} starts a fresh transfer, {0,4}
                    // resumes one, and {0,3} ends the task without sending.
                    byte[] val1 = new byte[]{getPayload[0], getPayload[1]};
                    byte[] byteCheck = new byte[2];
                    byte[] byteCheck1 = new byte[2];
                    byte[] byteCheck2 = new byte[2];
                    byte[] byteCheck3 = new byte[2];
                    byteCheck[1] = 1;
                    byteCheck2[1] = 3;
                    byteCheck3[1] = 4;
                    boolean ck = Arrays.equals(val1, byteCheck);
                    boolean ck1 = Arrays.equals(val1, byteCheck1);
                    boolean ck2 = Arrays.equals(val1, byteCheck2);
                    boolean ck3 = Arrays.equals(val1, byteCheck3);

                    Long tsLong1 = (System.currentTimeMillis() - startTime);
                    // The total estimate is tsLong1 times the last frame number. The remaining
                    // time below subtracts tsLong1 for each frame already numbered.
                    Long timeForETC = tsLong1 * lastPacketNumber;

                    if (ck1) {
                        //erase
                        inStream.read(inBufferB);
                        // The erase command is {0,0,0,2} followed by the next 2 image bytes, 6
                        // bytes in all.
                        int jj = 0;
                        for (int i = 0; i < bufferB.length; i++) {
                            if (i < 3) {
                                bufferB[i] = 0;
                            } else if (i == 3) {
                                bufferB[i] = 2;
                            } else {
                                for (jj = 0; jj < inBufferB.length; jj++) {
                                    bufferB[i] = inBufferB[jj];
                                    i++;
                                }
                            }

                        }

                        os1.write(bufferB, 0, 6);
                        gaiaLink.setCommandUpdateValue(os1.toByteArray());

                        // TRANSFER BEGIN
                        inStream.read(inBufferA);

                        // Uses the same layout with marker 3 and the next 8 image bytes. The outer
                        // bound is inBufferA.length, but the inner loop still fills positions 4 to
                        // 11 of the 12-byte buffer.
                        jj = 0;
                        for (int i = 0; i < inBufferA.length; i++) {
                            if (i < 3) {
                                bufferA[i] = 0;
                            } else if (i == 3) {
                                bufferA[i] = 3;
                            } else {
                                for (jj = 0; jj < inBufferA.length; jj++) {
                                    bufferA[i] = inBufferA[jj];
                                    i++;
                                }
                            }

                        }
                        os2.write(bufferA, 0, 12);
                        gaiaLink.setCommandUpdateValue(os2.toByteArray());

                        //Get Size
                        inStream.read(inBufferProgressSize);

                        // Marker 4 with the next 8 bytes completes the 26-byte header. All four
                        // header commands go out back to back without waiting for replies.
                        jj = 0;
                        for (int i = 0; i < bufferProgressSize.length; i++) {
                            if (i < 3) {
                                bufferProgressSize[i] = 0;
                            } else if (i == 3) {
                                bufferProgressSize[i] = 4;
                            } else {
                                for(jj=0; jj < inBufferProgressSize.length; jj++) {
                                    bufferProgressSize[i] = inBufferProgressSize[jj];
                                    i++;
                                }
                            }
                        }
                        os3.write(bufferProgressSize, 0, 12);
                        gaiaLink.setCommandUpdateValue(os3.toByteArray());

                        int len = 0;
                        int i = 0;
                        int i1 = 1;
                        int i2 = 1;
                        try {
                            // Each pass reads up to 48 image bytes and waits for the device's
                            // reply to the previous frame. It stops with a toast unless that
                            // reply's payload is exactly {0,0}.
                            while ((len = inStream.read(dataBuffer)) != -1) {

                                while (getPackageResponse != 1){
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {
                                    }
                                }

                                getPackageResponse = 0;

                                byte response[] = packet1.getPayload();
                                final byte[] byteCheck5 = new byte[2];
                                byteCheck5[1] = 0;
                                if (!Arrays.equals(response,byteCheck5)){
                                    runOnUiThread(() -> setupToast(getResources().getString(R.string.update_download_error)));
                                    break;
                                }

                                numberOfPackets++;
                                // Progress counts data frames only. With fileLength 1026, the
                                // first data frame makes numberOfPackets 5, so (5 - 4) * 48 * 100
                                // / 1000 = 4 percent. Integer division rounds down, and the value
                                // also names the meter drawable.
                                int downloadCompleted = (numberOfPackets - 4) * 48;
                                final int downloadPer = downloadCompleted * 100 / (fileLength - 8 - 8 - 8 - 2);
                                progress = downloadPer;

                                Log.i("TAG", "this is progressssssssssssssssssssssssssss" + progress);

                                ByteArrayOutputStream os4 = new ByteArrayOutputStream();
                                // Bytes 2 and 3 carry numberOfPackets as a big-endian counter.
                                // b[3] takes the low byte on every frame, and each time the low
                                // byte wraps to 0, b[2] takes i2 and i2 grows, so frame 256
                                // carries 1,0 and frame 512 carries 2,0. b is reused between
                                // frames, so b[2] keeps its value until the next wrap. b[0] and
                                // b[1] stay 0 while i2 is below 256.
                                byte secondBytesValue = (byte) i1;
                                if (secondBytesValue == 0) {
                                    b[0] = (byte) i;
                                    i++;
                                } else {
                                    byte thirdBytesValue = (byte) i2;
                                    if (thirdBytesValue == 0) {
                                        b[1] = secondBytesValue;
                                        i1++;
                                    } else {
                                        byte getPackageNumber = (byte) (numberOfPackets);
                                        if (getPackageNumber == 0) {
                                            b[2] = thirdBytesValue;
                                            i2++;
                                            if (i2 == -1) {
                                                Log.i("TAG", "Invalid thirdBytesValue");
                                            }
                                        }
                                    }
                                }
                                int m = 0;
                                // Writes the counter's low byte at index 3, then copies all 48
                                // bytes of dataBuffer to indexes 4 to 51. After a short read, the
                                // tail still holds earlier bytes; only the last frame's length of
                                // 4 + len trims them.
                                for (int k = 3; k < b.length; k++) {
                                    if (k == 3) {
                                        b[k] = (byte) (numberOfPackets);
                                    } else {
                                        for (m = 0; m < dataBuffer.length; m++, k++) {
                                            b[k] = dataBuffer[m];
                                        }
                                    }
                                }

                                if (errorCheck == 0) {
                                    // While errorCheck is 0 there are three cases. A full chunk
                                    // that is not the last is sent as 52 bytes. A short read that
                                    // is not the last is topped up from the stream to 48 bytes,
                                    // and the loop ends if the stream runs out first. The last
                                    // frame is sent as 4 + len bytes.
                                    if (len == 48 && numberOfPackets != lastPacketNumber) {
                                        os4.write(b, 0, 52);
                                        byte[] sendBuffer = os4.toByteArray();
                                        gaiaLink.setCommandUpdateValue(sendBuffer);

                                    } else if (len < 48 && numberOfPackets != lastPacketNumber) {
                                        // Fill the rest of the packet from the stream
                                        while (len < 48) {
                                            byte[] transferData1 = new byte[48 - len];
                                            int x = len + 4;
                                            int len1 = inStream.read(transferData1);
                                            if (len1 == -1) {
                                                break;
                                            }
                                            for (int l = 0; l < len1; l++) {
                                                b[x] = transferData1[l];
                                                x++;
                                            }
                                            len += len1;
                                        }

                                        if (len != 48) {
                                            break;
                                        }
                                        os4.write(b, 0, 52);
                                        byte[] sendBuffer = os4.toByteArray();
                                        gaiaLink.setCommandUpdateValue(sendBuffer);
                                        if (sendBuffer.length !=52 ){
                                            runOnUiThread(() -> setupToast(getResources().getString(R.string.update_download_error)));
                                            break;
                                        }

                                    } else if (numberOfPackets == lastPacketNumber) {
                                        os4.write(b, 0, 4 + len);
                                        byte[] sendBuffer = os4.toByteArray();
                                        gaiaLink.setCommandUpdateValue(sendBuffer);
                                    }
                                } else if (errorCheck == 2) {
                                    onBackPressed();
                                    break;
                                } else if (errorCheck == 1) {
                                    break;
                                }
                                // The remaining time works out to (lastPacketNumber -
                                // numberOfPackets) * tsLong1. With tsLong1 = 50 ms, last frame 25
                                // and frame 5 sent, 1250 - 250 = 1000 ms, shown as 00 min 01 sec.
                                // Minutes wrap at 60, and hours are not shown.
                                Long deviceDownLong = numberOfPackets * tsLong1;
                                Long etclLong = timeForETC - deviceDownLong;

                                int etcSecond = (int) (etclLong/1000 % 60);
                                int etcMin = (int) (etclLong/(1000*60) % 60);
                                int etcHour = (int) (etclLong/(1000*60*60) % 24);
                                time = getResources().getString(R.string.update_etc) + String.format("%02d ", etcMin) +
                                        getResources().getString(R.string.update_min) +
                                        String.format("%02d ", etcSecond) +
                                        getResources().getString(R.string.update_sec);

                                runOnUiThread(()-> {
                                    // getIdentifier looks up a drawable named speedometer followed
                                    // by the percentage, such as speedometer4, and returns 0 when
                                    // no drawable has that name.
                                    int interval = getResources().getIdentifier("speedometer" + progress, "drawable", getPackageName());
                                    iv_progressMeter.setBackgroundResource(interval);
                                    tv_progress.setText(progress + "%");
                                    tv_remainingTime.setText(time);
                                });

                            }
                            // Whatever ended the loop, four zero bytes are then sent as the
                            // closing command.
                            final byte[] downloadGaiaComplete = new byte[4];
                            gaiaLink.setCommandUpdateValue(downloadGaiaComplete);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } else if (ck3) {
                        // Resume an update that was already partly transferred
                        inStream.read(inBufferB);
                        // The resume header starts with 2 bytes, but only the first is copied
                        // because the loop steps by two. A first byte of 1 then skips the next 8
                        // bytes, and any other value skips 16.
                        byte[] byteCheck4 = new byte[2];
                        byteCheck4[0] = 1;
                        final byte[] firmwareMetadata = new byte[2];
                        for (int i = 0; i < firmwareMetadata.length; i++, i++) {
                            firmwareMetadata[i] = inBufferB[i];
                        }

                        final byte[] header = new byte[8];
                        final byte[] mds = new byte[16];
                        if (Arrays.equals(byteCheck4, firmwareMetadata)) {
                            inStream.read(header);
                        } else {
                            inStream.read(mds);
                        }

                        // Reply bytes 2 to 5 hold the size already transferred, as a big-endian
                        // int. The reply needs at least 6 bytes, and the size must lie between 0
                        // and fileLength when the length is known; otherwise the update is
                        // abandoned.
                        if (getPayload.length < 6) {
                            runOnUiThread(() -> setupToast(getResources().getString(R.string.update_download_error)));
                            onBackPressed();
                            return;
                        }
                        int update_size = ByteBuffer.wrap(new byte[]{getPayload[2], getPayload[3], getPayload[4], getPayload[5]}).getInt();
                        if (update_size < 0 || (fileLength >= 0 && update_size > fileLength)) {
                            runOnUiThread(() -> setupToast(getResources().getString(R.string.update_download_error)));
                            onBackPressed();
                            return;
                        }

                        runOnUiThread(() -> {
                            onProgressDialog("Reading Previous Data");
                        });

                        // Frame numbering continues after the bytes already on the device. An
                        // update_size of 480 gives 480 / 48 + 4 = 14, so the next data frame is
                        // 15.
                        numberOfPackets = (update_size / 48);
                        numberOfPackets = numberOfPackets + 4;

                        // Reads and discards the bytes already transferred, looping until
                        // update_size bytes are consumed or the stream ends. The dialog then shows
                        // both counts if they differ, or closes if they match.
                        byte[] prev_burn = new byte[update_size];
                        int length_prev = inStream.read(prev_burn);

                        while (getPackageResponse != 1) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                            }
                        }
                        while (length_prev < update_size) {
                            prev_burn = new byte[update_size-length_prev];
                            int readCount = inStream.read(prev_burn);
                            if (readCount == -1) {
                                break;
                            }
                            length_prev += readCount;
                        }
                        final String readLength = Integer.toString(length_prev);
                        final String updateSizeText = Integer.toString(update_size);

                        if (length_prev != update_size) {
                            runOnUiThread(() -> {
                                onProgressDialog(readLength);
                            });
                            runOnUiThread(() -> {
                                onProgressDialog(updateSizeText);
                            });
                        } else {
                            runOnUiThread(() -> {
                                offDialog();
                            });
                        }

                        int len = 0;
                        int i = 0;
                        int i1 = 1;
                        int i2 = 1;
                        while ((len = inStream.read(dataBuffer)) != -1) {

                            while (getPackageResponse != 1){
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                }
                            }

                            getPackageResponse = 0;
                            numberOfPackets++;
                            // In the resume loop, progress is measured against the whole
                            // fileLength. Frame 15 of a 1026-byte file gives 14 * 48 * 100 / 1026
                            // = 65 percent.
                            int downloadCompleted = (numberOfPackets - 1) * 48;
                            int downloadPer = downloadCompleted * 100 / (fileLength);
                            progress = downloadPer;
                            ByteArrayOutputStream os4 = new ByteArrayOutputStream();
                            byte secondBytesValue = (byte) i1;
                            if (secondBytesValue == 0) {
                                b[0] = (byte) i;
                                i++;
                            } else {
                                byte thirdBytesValue = (byte) i2;
                                if (thirdBytesValue == 0) {
                                    b[1] = secondBytesValue;
                                    i1++;
                                } else {
                                    byte getPackageNumber = (byte) (numberOfPackets);
                                    if (getPackageNumber == 0) {
                                        b[2] = thirdBytesValue;
                                        i2++;
                                        if (i2 == -1) {
                                            Log.i("TAG", "Invalid thirdBytesValue");
                                        }
                                    }
                                }
                            }
                            int m = 0;
                            for (int k = 3; k < b.length; k++) {
                                if (k == 3) {
                                    b[k] = (byte) (numberOfPackets);
                                } else {
                                    for (m = 0; m < dataBuffer.length; m++, k++) {
                                        b[k] = dataBuffer[m];
                                    }
                                }
                            }

                            // Follows the same frame rules as the fresh transfer, except that the
                            // reply payload is not compared with {0,0}. Any non-zero errorCheck
                            // stops the loop: 2 leaves through onBackPressed, and any other value
                            // shows the download error.
                            if (errorCheck == 0) {
                                if (len == 48 && numberOfPackets != lastPacketNumber) {
                                    os4.write(b, 0, 52);
                                    byte[] sendBuffer = os4.toByteArray();
                                    gaiaLink.setCommandUpdateValue(sendBuffer);
                                } else if (len < 48 && numberOfPackets != lastPacketNumber) {
                                    // Fill the rest of the packet from the stream
                                    while (len < 48) {
                                        int x = len + 4;
                                        byte[] transferData1 = new byte[48 - len];
                                        int len1 = inStream.read(transferData1);
                                        for (int l = 0; l < len1; l++) {
                                            b[x] = transferData1[l];
                                            x++;
                                        }
                                        len = len + len1;
                                    }

                                    if (len != 48) {
                                        break;
                                    }
                                    os4.write(b, 0, 52);
                                    byte[] sendBuffer = os4.toByteArray();
                                    gaiaLink.setCommandUpdateValue(sendBuffer);
                                } else {
                                    if (numberOfPackets != lastPacketNumber) {
                                        runOnUiThread(() -> setupToast(getResources().getString(R.string.update_download_error)));
                                        break;
                                    }
                                    os4.write(b, 0, 4 + len);
                                    byte[] sendBuffer = os4.toByteArray();
                                    gaiaLink.setCommandUpdateValue(sendBuffer);
                                }

                            } else {
                                if (errorCheck == 2) {
                                    onBackPressed();
                                } else {
                                    runOnUiThread(() -> setupToast(getResources().getString(R.string.update_download_error)));
                                }
                                break;
                            }
                            Long deviceDownLong = numberOfPackets * tsLong1;
                            Long etclLong = timeForETC - deviceDownLong;

                            int etcSecond = (int) (etclLong/1000 % 60);
                            int etcMin = (int) (etclLong/(1000*60) % 60);
                            int etcHour = (int) (etclLong/(1000*60*60) % 24);
                            time = getResources().getString(R.string.update_etc) + String.format("%02d ", etcMin) +
                                    getResources().getString(R.string.update_min) +
                                    String.format("%02d ", etcSecond) +
                                    getResources().getString(R.string.update_sec);

                            runOnUiThread(()-> {
                                int interval = getResources().getIdentifier("speedometer" + progress, "drawable", getPackageName());
                                iv_progressMeter.setBackgroundResource(interval);
                                tv_progress.setText(progress + "%");
                                tv_remainingTime.setText(time);
                            });

                        }
                        // Sends the same four-byte closing command as the fresh transfer.
                        final byte[] downloadGaiaComplete = new byte[4];
                        gaiaLink.setCommandUpdateValue(downloadGaiaComplete);
                    } else if (!ck2) {
                        // Any response other than {0,3} aborts the update
                        runOnUiThread(() -> setupToast(getResources().getString(R.string.update_download_error)));
                        onBackPressed();
                    }
                } catch (IOException ex) {
                    // On an I/O error, the user sees the download error and leaves via
                    // onBackPressed on the UI thread. The finally block closes the stream and
                    // disconnects the connection on every path.
                    if (Constant.GAIA_DEBUG) service.shutdown();
                    ex.printStackTrace();
                    runOnUiThread(() -> {
                        setupToast(getResources().getString(R.string.update_download_error));
                        onBackPressed();
                    });
                } finally {
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        executor.shutdown();
    }

    @Override
    public void registerForNotifications(Gaia.EventId eventId) {
        gaiaLink.registerNotification(eventId);

    }

    /**
     * Setting the flag makes onDeviceDisconnected finish this activity instead of returning to the
     * connect screen.
     */
    @Override
    public void disconnectDevice() {
        isDisconnectFromApp = true;
        gaiaLink.disconnect();

    }

    /**
     * Both overloads forward to the Gaia link with the same fixed first argument. A
     * NullPointerException, for example from an unset link, is logged instead of thrown.
     */
    @Override
    public void sendPacket(int command, int... subPayload) {
        try {
            gaiaLink.sendCommand(10, command, subPayload);
        }catch (NullPointerException e){
            Util.getErrorMessageData(e.getMessage());
        }

    }

    @Override
    public void sendPacket(int command, final byte[] payload) {
        try {
            gaiaLink.sendCommand(10, command, payload);
        }catch (NullPointerException e){
            Util.getErrorMessageData(e.getMessage());
        }
    }

    @Override
    public void connectSuccess() {
        gaiaLink.isConnected();
    }

    @Override
    public void connectFail() {
    }

    /**
     * Maps dialog ids to alert-option names: CHECK_VERSION, CONNECTION_FAIL and UPDATE_EXIT become
     * askUserToCheckVersion, askUserToPowerOnDevice and exitUpdate. Unknown ids are ignored.
     */
    @Override
    public void onBooleanOptionNoListener(String name) {
        if (name.equalsIgnoreCase("CHECK_VERSION")){
            Util.loggingInfo(TAG, "BOOLEAN OPTION : CHECK_VERSION_NO");
            onBooleanAlertCancel("askUserToCheckVersion");
        }else if (name.equalsIgnoreCase("CONNECTION_FAIL")){
            Util.loggingInfo(TAG, "BOOLEAN OPTION : CONNECTION_FAIL_NO");
            onBooleanAlertCancel("askUserToPowerOnDevice");
        }else if (name.equalsIgnoreCase("UPDATE_EXIT")){
            Util.loggingInfo(TAG, "BOOLEAN OPTION : UPDATE_EXIT_NO");
            onBooleanAlertCancel("exitUpdate");
        }
    }

    /**
     * Uses the same mapping for the Yes answer, forwarded to onBooleanAlertConfirm.
     */
    @Override
    public void onBooleanOptionYesListener(String name) {
        if (name.equalsIgnoreCase("CHECK_VERSION")){
            Util.loggingInfo(TAG, "BOOLEAN OPTION : CHECK_VERSION_YES");
            onBooleanAlertConfirm("askUserToCheckVersion");
        }else if (name.equalsIgnoreCase("CONNECTION_FAIL")){
            Util.loggingInfo(TAG, "BOOLEAN OPTION : CONNECTION_FAIL_YES");
            onBooleanAlertConfirm("askUserToPowerOnDevice");
        }else if (name.equalsIgnoreCase("UPDATE_EXIT")){
            Util.loggingInfo(TAG, "BOOLEAN OPTION : UPDATE_EXIT_YES");
            onBooleanAlertConfirm("exitUpdate");
        }
    }

    /**
     * Every single-button dialog here uses ADVANCE_CHECK, and acknowledging it only logs.
     */
    @Override
    public void onSimpleOptionYesListener(String name) {
        if (name.equalsIgnoreCase("ADVANCE_CHECK")){
            Util.loggingInfo(TAG, "BOOLEAN OPTION : ADVANCE_CHECK_YES");
        }
    }

    /**
     * askUserToCheckVersion confirms a same-version or downgrade install and starts it. exitUpdate
     * restores the list screen, stops a running fragment update, and opens MainActivity with the
     * model, region and firmware extras before finishing.
     */
    public void onBooleanAlertConfirm(String alertOPTION) {
        if (alertOPTION.equalsIgnoreCase("askUserToPowerOnDevice")){
            Util.loggingInfo(TAG, "POWER ON CONFIRM");
        }else if (alertOPTION.equalsIgnoreCase("askUserToCheckVersion")){
            lv_availableUpdate.setVisibility(View.VISIBLE);
            startUpdate(verAddress.get(selectedUpdate));
        }else if (alertOPTION.equalsIgnoreCase("exitUpdate")){
            b_back.setVisibility(View.VISIBLE);
            b_update.setVisibility(View.VISIBLE);
            b_cancel.setVisibility(View.GONE);
            b_done.setVisibility(View.GONE);
            lv_availableUpdate.setVisibility(View.VISIBLE);
            iv_progressMeter.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
            tv_remainingTime.setVisibility(View.GONE);
            if (updateFragment.isUpdating()) updateFragment.disconnectUpdate();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("devModel",mainDeviceModelString);
            intent.putExtra("region",mainDeviceRegion);
            intent.putExtra("fwVer",mainDeviceFirmware);
            startActivity(intent);
            finish();
            Util.loggingInfo(TAG, "EXIT CONFIRM");
        }
    }

    /**
     * Sets hasToDisconnect only for the two transfer-related option names; any other name changes
     * nothing.
     */
    public void onBooleanAlertCancel(String alertOPTION) {
        if (alertOPTION.equalsIgnoreCase("askForTransferCompleteRes")) {
            hasToDisconnect = true;
            Util.loggingInfo(TAG, "TRANSFER CANCEL");
        } else if (alertOPTION.equalsIgnoreCase("askForCommitCFM")) {
            hasToDisconnect = true;
            Util.loggingInfo(TAG, "COMMIT CFM CANCEL");
        }
    }

    /**
     * Resets every visible row to black text on white and highlights the clicked row. It shows the
     * entry's name and description with each line break turned into an HTML break, so "Fix A\nFix
     * B" becomes "Fix A</br>Fix B". The clicked position becomes selectedUpdate and enables
     * Update.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        for (int j = 0; j < adapterView.getChildCount(); j++) {
            ((TextView) adapterView.getChildAt(j)).setTextColor(Color.parseColor("#FF000000"));
            lv_availableUpdate.getChildAt(j).setBackgroundColor(Color.WHITE);
        }
        view.setBackgroundColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON)); //Selected item color
        TextView textView = (TextView) adapterView.getChildAt(i);
        wv_updateDescription.getSettings().setDefaultFontSize(20);
        desc = verDescription.get(i);
        // The Java literal is a backslash followed by a newline character, which as a regex
        // matches a single newline.
        String[] aa = desc.split("\\\n");
        String finalString = "";
        for (int j = 0; j < aa.length; j++) {
            if (j > 0) {
                String newline = aa[j];
                finalString = finalString + "</br>" + newline;
            } else {
                finalString = aa[j];
            }
        }
        descMsg(verName.get(i) + "<br><br>" + finalString);
        if (i >= 0){
            selectedUpdate = i;
            b_update.setEnabled(true);
        }
    }

    /**
     * Sends the bytes unchanged through setCommandUpdateValue and logs their length when
     * debugging.
     */
    private void sendData(byte[] data) {
        VMUPacket packet;
        packet = new VMUPacket(1, data.length, data);
        gaiaLink.setCommandUpdateValue(data);
        if (Constant.GAIA_DEBUG)
            Util.loggingError(TAG,"send UPDATE_DATA, last packet: " + data.length + " - data length: " + data.length);
    }

    /**
     * VMU_PACKET events go to the update fragment; any other event is only logged.
     */
    private void handleEvent(GaiaPacket packet) {
        Gaia.EventId eventId = packet.getEvent();
        switch (eventId) {
            case VMU_PACKET:
                updateFragment.handlerVMEvent(packet);
                break;
            default:
                if (Constant.GAIA_DEBUG)
                    Util.loggingError(TAG,"Received event: " + eventId);
                break;
        }
    }

    /**
     * Returns to the connect screen, with a disconnected toast, only when no fragment update is
     * running.
     */
    private void backToConnect(){
        if (!updateFragment.isUpdating()) {
            setupToast(getResources().getString(R.string.toast_disconnected));
            onConnectActivity();
        }
    }

    /**
     * Shows a reading dialog and posts a form-encoded query on a new thread, with 5-second connect
     * and read timeouts. The body holds the model, the language id and one of prompt, region or
     * mode. A prompt preference of 1 sends prompt=mode; otherwise region is sent unless it is -99.
     * For example, model 12, language 2 and region 3 give "model_id=12&language_id=2&region=3".
     */
    protected void checkFirmwareVersion(final int model,final int region,final int mode) {
        b_update.setEnabled(false);

        wv_updateDescription.getSettings().setDefaultFontSize(20);
        descMsg(getResources().getString(R.string.update_message_updateDesc));
        onProgressDialog(getResources().getString(R.string.update_read_firmware));

        if (!appLanguage.contains("zh_TW") && !appLanguage.equals("zh_CN") && !appLanguage.equals("es")
                && !appLanguage.equals("fr") && !appLanguage.equals("de")) {
            appLanguage.equals("it");
        }

        String urlStr = Constant.BASE_URL + "query_firmware_voice_detail.php";

        String concatURL;
        if (getPromptUpdatePreference() == 1){
            concatURL = "model_id=" + model + "&language_id=" + getLanguageIDPreference() + "&prompt=" + mode;
        }else{
            if (region != -99){
                concatURL = "model_id=" + model + "&language_id=" + getLanguageIDPreference() + "&region=" + region;
            }else{
                concatURL = "model_id=" + model + "&language_id=" + getLanguageIDPreference() + "&mode=" + mode;
            }
        }
        if (Util.isNetworkAvailable(this)) {
            try {
                Util.loggingInfo(TAG,"DEVIVE MODEL ID : " + model
                        + "\tLANGUAGE ID : " + getLanguageIDPreference()
                        + "\tREGION : "+ region);
                URL url = new URL(urlStr);
                final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestMethod("POST");
                final String concatURL2 = concatURL;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OutputStream os = connection.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                            writer.write(concatURL2);
                            writer.flush();
                            writer.close();
                            InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            StringBuilder stringBuilder = new StringBuilder();
                            String line = null;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line + "\n");
                            }

                            String result = stringBuilder.toString();

                            Util.loggingInfo(TAG,"DEVIVE STATUS : " + result);

                            // The reply must be a JSON array of objects with url, ver, name and
                            // info strings. Each object appends one entry to all four lists at the
                            // same index, and urls keeps the last url. An exception is logged and
                            // keeps whatever entries were already added.
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String url = jsonObject.getString("url");
                                String ver = jsonObject.getString("ver");
                                String name = jsonObject.getString("name");
                                String info = jsonObject.getString("info");

                                urls = url;

                                verAddress.add(url);
                                versions.add(ver);
                                verName.add(name);
                                verDescription.add(info);

                                Util.loggingError(TAG,verName.get(i));
                                Util.loggingError(TAG,versions.get(i));
                                Util.loggingError(TAG,verAddress.get(i));
                                Util.loggingError(TAG,verDescription.get(i));
                            }
                            inputStreamReader.close();
                            bufferedReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.getErrorMessageData("checkFirmwareVersion - Exception : " + e.getMessage());
                        } finally {
                            connection.disconnect();
                        }
                        // Runs after success and failure alike. It closes the reading dialog and
                        // shows either the list or the no-update dialog, depending only on whether
                        // any version was added.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                offDialog();
                                if (versions.size() > 0){
                                    dlFirmwareOption();
                                }else{
                                    runOnUiThreadFeature("THREAD_NO_UPDATE_AVAILABLE_FIRMWARE", "");
                                }

                            }
                        });
                    }
                });
                thread.start();
            } catch (IOException e) {
                Util.loggingError(TAG,"ERROR");
            }
        } else {
            runOnUiThreadFeature("THREAD_UPDATE_NETWORK_ERROR_MESSAGE", "");
        }
    }

    /**
     * Titles the screen with the installed version from the intent and binds verName, so a row's
     * position is its index into all the parallel lists. An empty list shows the no-new-update
     * notice only while the activity is active.
     */
    private void dlFirmwareOption() {
        String currentVersionPreference = getIntent().getStringExtra("fwVer");
        if (versions.size() != 0) {
            String firmwareTitle = getResources().getString(R.string.update_current_version) + " " + currentVersionPreference;
            tv_firmwareTitle.setText(firmwareTitle);
            lv_availableUpdate.setAdapter(new UpdateAdapter(this, verName));
            lv_availableUpdate.setOnItemClickListener(this);
            lv_availableUpdate.setVisibility(View.VISIBLE);
        } else {
            if (isActive) {
                runOnUiThreadFeature("THREAD_NO_NEW_UPDATE_AVAILABLE_FIRMWARE", "");
            }
        }
    }


    /**
     * Posts to the UI thread and picks a dialog by name, doing nothing if the activity is
     * finishing. Names that are not listed are ignored.
     */
    private void runOnUiThreadFeature(final String name, final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (name.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The stored firmware version with its dots removed, so "1.3.1" gives 131,
                        // chooses the full crash-configuration message at 131 or above and the
                        // limited one below that.
                        int version =  Integer.parseInt(getFirmwareVersionPreference().replace(".",""));
                        if (version >= 131){
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                    getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        }else{
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                    getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (name.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout,crashDialog);
                    } else if (name.equalsIgnoreCase("THREAD_NO_UPDATE_AVAILABLE_FIRMWARE")) {
                        customAlertDialog.simpleActionAlertDialogListener("ADVANCE_CHECK",
                                getResources().getString(R.string.update_firmware)
                                ,getResources().getString(R.string.update_fw_msg)
                                ,getResources().getString(R.string.util_ok));

                    }else if (name.equalsIgnoreCase("THREAD_UPDATE_NETWORK_ERROR_MESSAGE_BACK")) {
                        customAlertDialog.simpleActionAlertDialogListener("ADVANCE_CHECK",
                                getResources().getString(R.string.network_title)
                                ,getResources().getString(R.string.network_message_update)
                                ,getResources().getString(R.string.util_ok));
                    } else if (name.equalsIgnoreCase("THREAD_NO_NEW_UPDATE_AVAILABLE_FIRMWARE")) {
                        customAlertDialog.simpleActionAlertDialogListener("ADVANCE_CHECK",
                                getResources().getString(R.string.util_notice)
                                ,getResources().getString(R.string.update_notice_msg)
                                ,getResources().getString(R.string.util_ok));
                    } else if (name.equalsIgnoreCase("THREAD_SAME_FIRMWARE_VERSION_ALERT")) {
                        customAlertDialog.booleanActionAlertDialogListener("CHECK_VERSION",
                                getResources().getString(R.string.util_notice)
                                ,getResources().getString(R.string.update_alert_same_version)
                                ,getResources().getString(R.string.util_yes)
                                ,getResources().getString(R.string.util_cancel));
                    } else if (name.equalsIgnoreCase("THREAD_LATEST_FIRMWARE_VERSION_ALERT")) {
                        customAlertDialog.booleanActionAlertDialogListener("CHECK_VERSION",
                                getResources().getString(R.string.util_notice)
                                ,getResources().getString(R.string.update_alert_downgrade)
                                ,getResources().getString(R.string.util_yes)
                                ,getResources().getString(R.string.util_cancel));
                    } else if (name.equalsIgnoreCase("THREAD_UPDATE_NETWORK_ERROR_MESSAGE")) {
                        simpleAlertDialogMessage(getResources().getString(R.string.util_notice),
                                getResources().getString(R.string.network_message_update));
                    } else if (name.equalsIgnoreCase("THREAD_UPDATE_EXIT")) {
                        customAlertDialog.booleanActionAlertDialogListener("UPDATE_EXIT",
                                getResources().getString(R.string.alert_update_cancel_title),
                                getResources().getString(R.string.alert_cancel_update_text),
                                getResources().getString(R.string.alert_update_exit),
                                getResources().getString(R.string.util_cancel));
                    } else if (name.equalsIgnoreCase("THREAD_CONNECTION_FAIL")) {
                        updateFragment.isUpdating();
                        customAlertDialog.booleanActionAlertDialogListener("CONNECTION_FAIL",
                                getResources().getString(R.string.alert_connection_failed_title),
                                getResources().getString(R.string.alert_connection_failed_text),
                                getResources().getString(R.string.alert_connection_failed_ok),
                                getResources().getString(R.string.util_cancel));
                    }
                }
            }
        });
    }

    /**
     * Removes the pending reconnection post and resets the runnable, then lets the fragment resume
     * its update if one was running.
     */
    private void onDeviceConnected() {
        mHandler.removeCallbacks(connectionRunnable);
        connectionRunnable.restart();
        if (updateFragment.isUpdating()) updateFragment.onDeviceConnected();
    }


    /**
     * 0 means the chosen version equals the installed one and 1 means it is older; any other value
     * shows nothing.
     */
    private void askUserToCheckVersion(int value) {
            if (value == 0) {
                runOnUiThreadFeature("THREAD_SAME_FIRMWARE_VERSION_ALERT", "");
            } else if (value == 1) {
                runOnUiThreadFeature("THREAD_LATEST_FIRMWARE_VERSION_ALERT", "");
            }

    }
    /**
     * Wraps the message in a page with an asset font and white justified text. The asset base URL
     * lets the font's file URL resolve, and each call replaces what the web view showed before.
     */
    private void descMsg(String msg){
        String htmlBefore = "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: Walkway_SemiBold;\n" +
                "    src: url(\"file:///android_asset/fonts/Walkway_SemiBold.ttf\")\n" +
                "}\n" +
                "body {\n" +
                "    font-family: Walkway_SemiBold;\n" +
                "    text-align: justify;\n" +
                "    color: #ffffff" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n";
        String htmlAfter = "\n" +
                "</body>\n" +
                "</html>";
        final String formattedDocument = htmlBefore + msg + htmlAfter;
        wv_updateDescription.loadDataWithBaseURL("file:///android_asset/",formattedDocument,"text/html","UTF-8",null);
    }

    /**
     * Fills in the crash dialog and, unless a countdown is already running (isCrashCanceled true),
     * shows it and starts a 30-second timer with one-second ticks. Each tick shows the seconds
     * left and speaks a reminder at 21, 14 and 7. The dialog button cancels through
     * crashRecognizedSuccess. If the timer runs out, the emergency message goes to the stored
     * contacts, a call to the main phone is requested, and 5 seconds later SCO stops and the
     * dialog closes.
     */
    private void  crashAlertCountDown(View view, final AlertDialog alertDialog) {
        final TextView tv_alertTitle = view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(R.string.crash_alert_title);

        final TextView tv_alertDescription = view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        final Button alertYes = view.findViewById(R.id.button_alertYes);
        alertYes.setTypeface(Walkway_Expand_Black);
        alertYes.setTextSize(20);
        alertYes.setText(R.string.crash_alert_cancel);
        alertYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crashRecognizedSuccess(alertDialog);
            }
        });

        if (isCrashCanceled){
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        }else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG,"ALERT DIALOG SHOW");
                {
                    isCrashCanceled = true;
                    isCanceled = false;
                    isCrashCommand = true;
                    setCoordinateValue(0);
                    speak(getResources().getString(R.string.crash_alert_complete_message_half));

                    if (crashCountDownTimer != null) {
                        crashCountDownTimer.cancel();
                    }
                    // Cancelling an earlier timer first means only one countdown can speak and
                    // finish at a time.
                    crashCountDownTimer = new CountDownTimer(30000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // crashRecognizedSuccess sets isCanceled, which stops the timer on its
                            // next tick. onFinish checks it again, so a cancel after the last tick
                            // still prevents sending.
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
                            sendEmergencyMessage(getCrashSubject(nPersonalName),
                                    getTextMessage(nPersonalName),nMainPhone, nSecondPhone, nThirdPhone);
                            onRealCrashDetectUpdate();
                            gaiaLink.setVoiceCommandCall(nMainPhone);
                            tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                            speakStop();
                            speak(getResources().getString(R.string.crash_alert_send_success));
                            onStopCrashBluetoothScoTimer(alertDialog, 5000);
                        }
                    }.start();
                }
            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }

    }



    /**
     * Acts only while a countdown is running. It dismisses the dialog, clears the link's crash
     * trigger, marks the countdown cancelled so the timer stops, and announces that the alert is
     * lifted.
     */
    private void crashRecognizedSuccess(final AlertDialog alertDialog) {
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            alertDialog.dismiss();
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
     * Clears the shared voice command text as well as stopping any speech.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * QUEUE_FLUSH drops any utterance still playing, so the newest announcement replaces it.
     * Without an engine, nothing is spoken.
     */
    private void speak(String msg) {
        if (textToSpeech == null) {
            return;
        }
        textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * After the delay, stops SCO. For the 5000 ms delay used when the countdown finishes, it also
     * dismisses the dialog, clears the crash trigger and sends the graph data.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog alertDialog, final int timer) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (timer == 5000)  {
                    alertDialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }
    /**
     * Marks the update as finished, shows Done and the meter, and on the UI thread opens the
     * waiting dialog and sets the done text.
     */
    private void displayAlertComplete() {
        isUpdating = false;
        isDone = true;
        isVMRestart = false;
        b_done.setVisibility(View.VISIBLE);
        iv_progressMeter.setVisibility(View.VISIBLE);

        runOnUiThread(new Runnable() {
            public void run() {
                runOnUiThread(()-> onProgressDialog("Waiting for Device Update"));
                tv_progress.setText(getResources().getString(R.string.update_done));
                tv_progress.setTextSize(20);
        }});

    }

    /**
     * Uses the same remaining-time formula as the transfer loops, with the per-frame time passed
     * in. tsLong1 = 40, lastPacketNumber = 25 and numberOfPackets = 10 give (25 - 10) * 40 = 600
     * ms, shown as 00 min 00 sec.
     */
    public void setupUi(Long tsLong1) {
        Long timeForETC = tsLong1 * lastPacketNumber;
        time = getResources().getString(R.string.progress_estimating);
        Long deviceDownLong = numberOfPackets * tsLong1;
        Long etclLong = timeForETC - deviceDownLong;

        int etcSecond = (int) (etclLong/1000 % 60);
        int etcMin = (int) (etclLong/(1000*60) % 60);
        int etcHour = (int) (etclLong/(1000*60*60) % 24);
        time = getResources().getString(R.string.update_etc) + String.format("%02d ", etcMin) +
                getResources().getString(R.string.update_min) +
                String.format("%02d ", etcSecond) +
                getResources().getString(R.string.update_sec);
        runOnUiThread(()-> {
            int interval = getResources().getIdentifier("speedometer" + progress, "drawable", getPackageName());
            iv_progressMeter.setBackgroundResource(interval);
            tv_progress.setText(progress + "%");
            tv_remainingTime.setText(time);
        });
    }

    /**
     * Triggers SOS only when the status is good and the packet's boolean is true.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        boolean camera_status = checkStatus(packet);
        if (camera_status) {
            boolean cameraStatus = packet.getBoolean();
            if (cameraStatus) {
                onRealUnitSOSTrigger();
            }
        }
    }
    /**
     * A true trigger starts the contact check that opens the countdown. A false trigger or a bad
     * status cancels any running countdown.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean camera_status = checkStatus(packet);
        if (camera_status) {
            boolean cameraStatus = packet.getBoolean();
            if (cameraStatus) {
                isActivityCommand = true;
                Util.loggingInfo(TAG,"GENIUS ==== TRIGGER CRASH ** AUDIO ACTIVITY");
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

    /**
     * Puts the update fragment into its container whenever it is not visible.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if(!updateFragment.isVisible()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container_update, updateFragment);
            ft.commit();
        }
    }
    /**
     * The countdown needs all three contact values to be non-empty. Otherwise the reminder chosen
     * by model is shown and the trigger is cleared, as in handlePacket's crash case.
     */
    private void searchPreferenceContact(String dbCrashName, String dbCrashPhone, String dbCrashEmail) {
        if (!dbCrashName.isEmpty() && !dbCrashPhone.isEmpty() && !dbCrashEmail.isEmpty()){
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        }else {
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")){
                setupToast(getResources().getString(R.string.crash_register_request_message));
            }else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        }
    }
    /**
     * Prints the payload from index 1 as hex and swaps the first two bytes around a dot. Bytes 1
     * and 2 of 0x05 and 0x01 give "0501", which becomes "01.05". At least two bytes after index 0
     * are needed, or substring throws.
     */
    private void receiveApro3FirmwareVersion(GaiaPacket packet) {
        Formatter formatter = new Formatter();
        for (int i = 1; i < packet.getPayload().length; i++){
            formatter.format("%02x", packet.getByte(i));
        }
        String fwVersion = formatter.toString();
        currentVersion = fwVersion.substring(2,4) + "." + fwVersion.substring(0,2);
    }
}
