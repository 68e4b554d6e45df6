/*
 * Runs the device connection screen. It shows a ConnectFragment listing bonded Bluetooth devices,
 * connects the chosen device over the inherited GaiaLink, and opens the main activity when the
 * link reports CONNECTED. GaiaLink callbacks arrive through a GaiaHandler on the main looper,
 * which passes errors to handleError and packets to handlePacket. Packets from the device can
 * start a voice command flow (speech input, a command service, Bluetooth SCO audio, then timed
 * evaluation of the recognised text) or a crash flow (a 30-second countdown dialog that sends
 * emergency messages unless it is cancelled). Timed steps are chained through main-thread Handler
 * posts whose delay value also selects what each post does.
 */
package com.belvemex.developer.clearlink.activity;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.fragment.ConnectFragment;
import com.belvemex.developer.clearlink.listener.ConnectionFragmentListener;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;

/**
 * Listens for its own button clicks, for TextToSpeech initialisation and for
 * ConnectionFragmentListener calls from the fragment. Fields such as gaiaLink, bluetoothAdapter,
 * nPersonalName and the crash and voice flags are not declared here and are inherited.
 */
public class ConnectActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener, ConnectionFragmentListener {

    /*============================ [Class Name] ========================================================================*/
    private final static String TAG = "CONNECT ACTIVITY";

    /*============================ [Variable] ==========================================================================*/
    private AudioManager audioManager;
    /**
     * Built once in setupCrashDefaultSetting and reused for every crash alert, so each alert
     * rebinds the same inflated dialoglayout views.
     */
    private AlertDialog crashDialog;
    /**
     * Builder kept after setupCrashDefaultSetting creates crashDialog from it; the dialog is not
     * cancelable, so only the dialog's own button or the countdown ends it.
     */
    private AlertDialog.Builder crashAlert;
    /**
     * Remembered by connect() so connectDevice() can reconnect after a pending disconnect, and so
     * handleError can tell whether the device or the transport was missing.
     */
    private BluetoothDevice bluetoothDevice;
    private ConnectFragment connectFragment;
    /**
     * Registered only by onStartCrashBluetoothSco and unregistered by onStopBluetoothScoTimer with
     * a delay of 3000.
     */
    private BroadcastReceiver crashReceiver;
    /**
     * Has the same handling as crashReceiver, but as a separate object it can be registered for
     * the voice flow and unregistered by onStopBluetoothScoTimer with a delay of 5000 without
     * touching the crash one.
     */
    private BroadcastReceiver voiceReceiver;
    /**
     * Kept so that a new crash countdown cancels any previous timer before starting its own.
     */
    private CountDownTimer crashCountDownTimer;
    private Button b_logo, b_title, b_reset;
    private Button b_support, b_manual, b_back;
    private CustomAlertDialog customAlertDialog;
    /**
     * Shared by both receivers and matches only SCO audio state updates.
     */
    private IntentFilter intentFilter;
    private GaiaLink.Transport transport;
    private TextToSpeech textToSpeech;
    private View dialoglayout;

    /**
     * Set when a connect request must first drop an existing link; the DISCONNECTED message then
     * calls connectDevice and clears it.
     */
    private boolean waitingForConnection = false;
    /**
     * Counts ALREADY_CONNECTED retries. Trace: the first error takes it from 0 to 1 and
     * disconnects, the second from 1 to 2 and disconnects, and the third sees 2, shows the failure
     * toast and resets it to 0.
     */
    private int attemptConnection = 0;
    /**
     * Static, so it is shared by every instance of this activity; it is true from
     * onResumeFragments until the next onPause or onStop.
     */
    private static boolean connActive;

    /*============================ [Method] ============================================================================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setupLayout looks up the buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_connect);

        // Runs first because it applies the saved locale before any string resource is read and
        // creates connectFragment, which onResumeFragments and the device list need.
        defaultSetting();
        // The button lookups must precede setupTypeFace, setupProjectImage and setupListener,
        // which all use these fields.
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();
        // Creates audioManager, which the SCO receivers and the stop timers rely on, and starts
        // the voice data check that later creates the speech engine.
        setupCommandDefaultSetting();
        // Inflates and builds the crash dialog once, before any crash packet can ask to show it.
        setupCrashDefaultSetting();
        // Only creates the receivers and their filter; registration happens when an SCO flow
        // starts.
        setupBroadcastReceiver();
    }

    /**
     * Setup All Configuration
     */
    private void defaultSetting() {
        // Applied first so that every resource string the activity loads afterwards uses the saved
        // language.
        String languageCode = getLanguageCodePreference();
        setAppLocale(languageCode);

        customAlertDialog = new CustomAlertDialog(this);

        filesHelper = new FilesHelper(this);
        // Points at the manual directory given by FilesHelper; the directory is not created here.
        folder = new File(filesHelper.getManualDirectoryPath());

        // The fragment starts with the library's default transport; the transport actually used
        // comes later from the fragment through connect().
        connectFragment = ConnectFragment.newInstance(GaiaLink.getDefaultTransport());
    }

    /**
     * Simple Device Model Detect Device
     */
    private void simpleDeviceChecking() {
        // Preferences are read first so the model check below works on the saved device name.
        getDeviceConnectPreference();
        getConfigurationModePreference();

        // deviceModelLocationDetectCheck runs whichever way the model check comes out.
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * Setup Layout
     */
    private void setupLayout() {
        // b_title is looked up but gets only a typeface; setupListener registers no click listener
        // on it.
        b_logo = (Button) findViewById(R.id.button_logo);
        b_title = (Button) findViewById(R.id.button_title);
        b_reset = (Button) findViewById(R.id.button_reset);
        b_back = (Button) findViewById(R.id.button_back);
        b_support = (Button) findViewById(R.id.button_support);
        b_manual = (Button) findViewById(R.id.button_manual);
    }

    /**
     * Setup Custom TypeFace
     */
    private void setupTypeFace() {
        // Walkway_Expand_Black is an inherited typeface field; the logo and reset buttons keep
        // their default look.
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_support.setTypeface(Walkway_Expand_Black);
        b_manual.setTypeface(Walkway_Expand_Black);
    }

    /**
     * Setup Project Image
     */
    private void setupProjectImage() {
        // The logo is drawn as the button background from a constant drawable id.
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);
    }

    /**
     * Setup Button Listener
     */
    private void setupListener() {
        // All five registered buttons share this activity's onClick, which tells them apart by
        // view id.
        b_logo.setOnClickListener(this);
        b_reset.setOnClickListener(this);
        b_back.setOnClickListener(this);
        b_support.setOnClickListener(this);
        b_manual.setOnClickListener(this);
    }

    /**
     * Setup Broadcast Receiver
     */
    private void setupBroadcastReceiver() {
        // onReceive runs on the main thread for each SCO state broadcast while registered.
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default of -1 matches no SCO state, so a broadcast without the extra changes
                // nothing.
                int bluetoothState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                // Once the SCO link is up, audio is routed through it and the mode is kept at
                // MODE_NORMAL.
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == bluetoothState) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        // Used by the voice command flow; it does the same routing as the crash receiver.
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int bluetoothState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == bluetoothState) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        // Both receivers use this filter, so each only hears SCO audio state changes.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /**
     * Text To Speech Setup Default
     *
     * @param status
     */
    @Override
    public void onInit(int status) {
        // The engine and its init status go to the inherited textToSpeechStatus, which handles the
        // status.
        textToSpeechStatus(status, textToSpeech);
    }

    /**
     * Interface : Creates the Text To Speech engine once the voice data check has passed, otherwise installs the data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the voice data check result is handled here; other request codes just reach super.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // The engine exists only after the data check passes; until then speak() returns
                // without speaking.
                textToSpeech = new TextToSpeech(this, this);
            } else {
                // Any result other than a pass leads to the data install path, and no engine is
                // created.
                ttsDataInstall();
            }
        }
    }

    /**
     * Interface : Called when the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared in both onPause and onStop so the flag is false whenever the screen is not in
        // front.
        connActive = false;
    }

    /**
     * Interface : Called when the activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        connActive = false;
    }

    /**
     * Interface : Perform any final cleanup before an activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // textToSpeech stays null if the voice data check never passed, so it is checked before it
        // is stopped and shut down.
        if (null != textToSpeech) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Text To Speech Message Function
     *
     * @param message
     */
    @TargetApi(21)
    @SuppressWarnings("deprecation")
    private void speak(String message) {
        // API 21 and later take a Bundle and an utterance id; both overloads flush queued speech.
        // Nothing is spoken until textToSpeech exists; it is created only in onActivityResult
        // after the voice data check passes.
        if (null == textToSpeech) {
            return;
        }
        // Both branches use QUEUE_FLUSH, so a new message cuts off any speech still playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Stop Text To Speech
     */
    private void speakStop() {
        // Clearing the shared Gaia.COMMAND_VOICE also drops any recognised text, so a later timed
        // evaluation sees an empty command.
        Gaia.COMMAND_VOICE = "";
        if (null != textToSpeech) {
            textToSpeech.stop();
        }
    }

    /**
     * Interface : Called when a view has been clicked.
     * Interface method of OnClickListener
     *
     * @param v : The view that was clicked.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_reset:
                // Saving an empty id and an empty name replaces the stored connected device with
                // blanks.
                String defaultID = "";
                String defaultNAME = "";
                saveConnectedDevicePreference(defaultID, defaultNAME);
                break;
            case R.id.button_back:
                // The overridden onBackPressed also calls finish(), so the back button closes this
                // screen.
                onBackPressed();
                break;
            case R.id.button_support:
                onSupportActivity();
                break;
            case R.id.button_manual:
                onManualActivity();
                break;
        }
    }

    /**
     * Requests the Bluetooth permissions when needed and refreshes the list of bonded devices in the fragment.
     */
    private void updateListDevices() {
        // On Android 12 and later, BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions;
        // each missing one is requested, and the listing below runs without waiting for the
        // answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                requestBluetoothPermission();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                requestBluetoothScanPermission();
        }

        // bluetoothAdapter is inherited; when it is missing or turned off, the fragment gets an
        // empty list instead of bonded devices.
        if (null != bluetoothAdapter && bluetoothAdapter.isEnabled()) {
            // [ 블루투스 어댑터에 접근 성공 ]

            // Clear the list first, then show the bonded devices after a short delay
            Set<BluetoothDevice> bluetoothDevice = Collections.emptySet();
            // The list is emptied at once, so the user sees it reset before the bonded devices are
            // shown.
            connectFragment.setListDevices(bluetoothDevice);

            Handler handler = new Handler(Looper.getMainLooper());
            // The bonded devices are set after 1000 ms, and only if the fragment is still visible
            // then, so a fragment that has gone away is not updated.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (connectFragment.isVisible()) {
                        connectFragment.setListDevices(bluetoothAdapter.getBondedDevices());
                    }
                }
            }, 1000);
        } else {
            // [ 블루투스 어댑터에 접근 실패 ]
            Set<BluetoothDevice> bluetoothDevice = Collections.emptySet();
            connectFragment.setListDevices(bluetoothDevice);
        }
    }

    /**
     * Gaia Device Connect
     */
    private void onConnect() {
        // Model Call Function
        startMainActivity();
    }

    /**
     * Gaia Device Connect
     */
    private void connectDevice() {
        // Sends a message using a link transport and establishes the connection.
        displayWaitingProcess(true);

        // The result comes back asynchronously through GaiaHandler as a CONNECTED, DISCONNECTED or
        // ERROR message; every message also hides the progress bar again.
        gaiaLink.connect(transport, bluetoothDevice);
    }

    /**
     * Gaia Device Disconnect
     */
    private void disconnectDevice() {
        // Sends a message using a link transport and closes the connection.
        gaiaLink.disconnect();
    }

    /**
     * Gaia ProgressBar Message
     */
    private void displayWaitingProcess(boolean display) {
        // GaiaHandler calls this with false on every incoming message, so any link event hides the
        // bar.
        connectFragment.displayProgressBar(display);
    }

    /**
     * Interface method of ConnectionFragmentListener
     */
    public void start() {
        // Called by the fragment to ask for a fresh device list.
        updateListDevices();
    }

    /**
     * Interface method of ConnectionFragmentListener
     *
     * <p>
     * Displays a progress bar and connects to the given device, disconnecting first if a device is already connected.
     */
    public void connect(GaiaLink.Transport transport, BluetoothDevice device) {
        // The progress bar shows at once. Device and transport are stored before branching so the
        // reconnect after a disconnect uses the same pair.
        displayWaitingProcess(true);
        bluetoothDevice = device;
        this.transport = transport;

        // With a link already open, connecting waits for the DISCONNECTED message; that handler
        // sees waitingForConnection and then calls connectDevice.
        if (gaiaLink.isConnected()) {
            // 이미 디바이스에 연결 되어 있는 경우.

            waitingForConnection = true;
            disconnectDevice();
        } else {
            // Not connected yet.

            waitingForConnection = false;
            connectDevice();
        }
    }

    /**
     * Interface : Shows the connect fragment if it is not visible yet.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // The fragment is added on the first resume and replaced again only when it is not
        // visible, which avoids adding it twice while it is shown.
        if (!connectFragment.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container_connect, connectFragment);
            fragmentTransaction.commit();
        }
        connActive = true;
    }

    /**
     * Interface : Saves the connection state and reloads the preferences when connected.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The saved connection state is refreshed on each resume; only with a live link are the
        // crash and command preferences reloaded and the Bluetooth address requested.
        if (!gaiaLink.isConnected()) {
            saveConnectionPreference("disconnect");
        } else {
            saveConnectionPreference("connect");

            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();
            getInformation();
        }
    }

    /**
     * Requests the device Bluetooth address.
     */
    private void getInformation() {
        // The reply arrives later as a packet that handlePacket passes to receiveDeviceBTAddress.
        gaiaLink.getBTAddress();
    }

    /**
     * Called when a move to the next activity
     */
    private void startMainActivity() {
        onMainActivity();
    }

    /**
     * Interface : Called when the back key is pressed.
     */
    @Override
    public void onBackPressed() {
        // finish() after super ensures this activity ends even if the default back handling does
        // not finish it.
        super.onBackPressed();
        finish();
    }

    /**
     * Gets the {@link Handler handler} allowed to receive {@link GaiaLink.Message callbacks}. By default, this method returns a new instance of {@link GaiaHandler GaiaHandler}.
     *
     * @return The {@link Handler} allowed to receive {@link GaiaLink.Message callbacks} from a {@link GaiaLink} object.
     */
    @Override
    protected Handler getGaiaHandler() {
        // A new handler is created on each call; it holds this activity only through a
        // WeakReference.
        return new GaiaHandler(this);
    }

    /**
     * Interface : Specific handler to receive events coming from the Gaia Framework. Simple Use Method.
     *
     * @param packet
     */
    private void handlePacket(GaiaPacket packet) {
        boolean isSuccess;

        // Each case is a numeric command id from the device; any other id is only logged, and only
        // when Constant.GAIA_DEBUG is set.
        switch (packet.getCommand())
        {
            case 770:
                // Current battery level
                isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isSuccess);
                if (isSuccess) {
                    // Read only after a successful status; updateDisplayBattery speaks it only
                    // when a voice command asked for it.
                    int batteryLevel = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(batteryLevel);
                }
                break;
            case 20512:
                // Crash command trigger
                isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isSuccess);
                // The crash trigger is acted on only when the personal name, phone and email are
                // all non-empty; if any is empty, the user is told to register contacts and the
                // device's crash trigger is switched off.
                if (!(nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty())) {
                    if (isSuccess) {
                        // The shared Gaia.COMMAND_INPUT value decides whether this trigger is
                        // treated as SOS or as a crash.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    // Two specific model names get the crash registration message; every other
                    // model gets the SOS variant.
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 20528:
                // Crash coordinate
                isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isSuccess);
                if (isSuccess) {
                    // Coordinates are passed on only when the packet status is a success.
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20513:
                // Voice command trigger
                isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isSuccess);
                if (isSuccess) {
                    // Starts the voice flow through receivePacketVoiceCommandTrigger when the
                    // status is a success.
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 20503:
                // Device Bluetooth address
                isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isSuccess);
                if (isSuccess) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG)
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                break;
        }
    }

    /**
     * Interface : Specific handler to receive events coming from the Gaia Framework. Simple Use Method.
     *
     * @param error
     */
    private void handleError(GaiaError error) {
        String message;

        // Only the listed error types have a response; any other type falls through the switch
        // with no message.
        switch (error.getType())
        {
            case UNSUPPORTED_TRANSPORT:
                // The transport is not supported.
                setupToast(getResources().getString(R.string.toast_unsupported_transport));
                break;
            case ILLEGAL_ARGUMENT:
                // The fields set by connect() show which argument was at fault: no device first,
                // then no transport, otherwise the pair itself.
                if (null == bluetoothDevice) {
                    // No device was given.
                    setupToast(getResources().getString(R.string.toast_try_another_device));
                } else if (null == transport) {
                    // No transport was given.
                    setupToast(getResources().getString(R.string.toast_try_another_transport));
                } else {
                    // Incompatible combination of device and transport.
                    setupToast(getResources().getString(R.string.toast_try_another_combination));
                }
                break;
            case ALREADY_CONNECTED:
                // Retry by disconnecting up to two times before giving up.
                if (attemptConnection < 2) {
                    attemptConnection++;
                    waitingForConnection = true;
                    disconnectDevice();
                } else {
                    attemptConnection = 0;
                    setupToast(getResources().getString(R.string.toast_connection_failed));
                }
                break;
            case CONNECTION_FAILED:
                setupToast(getResources().getString(R.string.toast_connection_failed));
                break;
            case DEVICE_UNKNOWN_ADDRESS:
                setupToast(getResources().getString(R.string.toast_try_another_device));
                break;
            case SENDING_FAILED:
                // A positive command number goes into the message. For command 5 the text is
                // alert_send_command, then "5", then alert_send_failed; zero or a negative number
                // uses the generic failure string.
                if (error.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }

                if (Constant.GAIA_DEBUG)
                    Util.loggingWarn(TAG, message + ": " + error.getStringException());

                setupToast(message);
                break;
        }
    }

    /**
     * Interface : Specific handler to receive events coming from the Gaia Framework. Simple Use Method.
     *
     * @param packet
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            // The payload's boolean decides; a false value or a failed status does nothing here.
            boolean enabled = packet.getBoolean();

            if (enabled) {
                // A true payload starts the SOS flow in the inherited onRealUnitSOSTrigger.
                onRealUnitSOSTrigger();
            }
        }
    }

    /**
     * Interface : Specific handler to receive events coming from the Gaia Framework. Simple Use Method.
     *
     * @param packet
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean enabled = packet.getBoolean();

            if (enabled) {
                // Start listening for a voice command
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== " + "TRIGGER COMMAND ** CONNECT ACTIVITY");
                // Speech is stopped and the old recognised text cleared before listening, so stale
                // text from an earlier command is not evaluated.
                speakStop();
                resetGaiaCommandInput();
                // Listening starts only if RECORD_AUDIO is already granted; otherwise the
                // permission is requested instead.
                getSpeechInput();
            }
        }
    }

    /**
     * Interface : Specific handler to receive events coming from the Gaia Framework. Simple Use Method.
     *
     * @param packet
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean enabled = packet.getBoolean();

            // A true payload starts the countdown through offlineSearch; a false payload or a
            // failed status instead cancels any crash alert that is running.
            if (enabled) {
                // Offline Simple Crash Detect Event Function
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== " + "TRIGGER CRASH ** CONNECT ACTIVITY");
                resetGaiaCommandInput();
                offlineSearch();
            } else {
                // Crash Control Flow
                resetGaiaCommandInput();
                // crashRecognizedSuccess only acts while a crash alert is running, so with no
                // alert this just logs.
                crashRecognizedSuccess(crashDialog);
            }
        } else {
            // Status Failed
            resetGaiaCommandInput();
            crashRecognizedSuccess(crashDialog);
        }
    }

    /**
     * Offline Simple Crash Search Event Message
     */
    private void offlineSearch() {
        // The contact fields are checked again here before the countdown is posted to the UI
        // thread.
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /**
     * Simple Update Display Battery Level Function
     */
    private void updateDisplayBattery(int result) {
        // The flag is set only by the battery voice command; it is cleared after speaking so later
        // battery packets stay silent.
        if (isBatteryCommandCall) {
            // The raw level from the packet is turned into a percentage by
            // Util.batteryLevelPercentageNew before it is spoken.
            String message = getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(result) + "%";
            speak(message);

            isBatteryCommandCall = false;
        }
    }

    /**
     * Setup Command Default Setting
     */
    private void setupCommandDefaultSetting() {
        // Bluetooth AudioManager
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Text To Speech Setup
        ttsDataCheck();

        // A delay of 0 stops SCO at once; because 0 is neither 3000 nor 5000, no receiver is
        // unregistered, and none is registered yet, so Context.unregisterReceiver has nothing to
        // refuse.
        onStopBluetoothScoTimer(0);
    }

    /**
     * Setup Crash Default Setting
     */
    private void setupCrashDefaultSetting() {
        // Crash alert dialog setting
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent and reused for every alert; the views inside are bound each
        // time crashAlertCountDown runs.
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // A non-cancelable dialog ignores the back key, so it closes only through its button or
        // the end of the countdown.
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    /**
     * Search Preference Contact Method
     */
    private void searchPreferenceContact(String name, String phone, String email) {
        // Same completeness rule as in handlePacket: all three contact fields must be non-empty to
        // start the countdown.
        if (name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
            // Exception Message : No Saved Preference Exception
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }

            // Switches off the device's crash trigger, since no contact is available to alert.
            gaiaLink.setCrashCommandTriger(false);
        } else {
            // Search Preference : Display Alert Dialog Method
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        }
    }

    /**
     * Crash Alert Count Down Dialog Method
     *
     * @param dialoglayout
     */
    private void crashAlertCountDown(final View dialoglayout, final AlertDialog crashDialog) {
        // Crash Alert Title
        TextView tv_alertTitle = (TextView) dialoglayout.findViewById(R.id.textView_alertTitle);
        // The views are styled and filled each time the alert opens because the same layout
        // instance is reused.
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        // Crash Alert Description
        final TextView tv_alertDescription = (TextView) dialoglayout.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        // Crash Alert Cancel Button
        Button bt_alertYes = (Button) dialoglayout.findViewById(R.id.button_alertYes);
        bt_alertYes.setTypeface(Walkway_Expand_Black);
        bt_alertYes.setTextSize(20);
        bt_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));
        // The single dialog button cancels the alert through crashRecognizedSuccess, which sets
        // isCanceled and stops the timer callbacks.
        bt_alertYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                crashRecognizedSuccess(crashDialog);
            }
        });

        // isCrashCanceled stays true while an alert is showing, so a second trigger during the
        // countdown only logs and does not restart it.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");

            try {
                // ShowCrash Dialog
                crashDialog.show();
                // Touching outside must not dismiss the alert, so only the cancel button or the
                // timer closes it.
                crashDialog.setCanceledOnTouchOutside(false);

                // Crash Flag Trigger - Part 1
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // isCrashCanceled marks an alert as running, isCanceled is the stop signal the
                // timer reads, and isCrashCommand sends the next voice input to crash evaluation
                // in voiceCommandStart.
                isCrashCanceled = true;

                // Crash Flag Trigger - Part 2
                isCanceled = false;
                isCrashCommand = true;

                // Coordinate Value Reset
                setCoordinateValue(0);

                // Speak Message
                String message = getResources().getString(R.string.crash_alert_complete_message_half);
                speak(message);

                // 30000 ms with 1000 ms ticks. Each tick shows millisUntilFinished / 1000 as whole
                // seconds; a tick at 20999 ms shows 20.
                final long countDown = 30000;
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                crashCountDownTimer = new CountDownTimer(countDown, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Checked on every tick because crashRecognizedSuccess can set isCanceled
                        // at any time; cancel() stops further ticks and onFinish.
                        if (isCanceled) {
                            cancel();
                        } else {
                            // Count Down Value Calculator
                            timeRemaining = millisUntilFinished / 1000;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));

                            String message = "";
                            // A spoken reminder plays when the whole-second count reaches 21, 14
                            // and 7; the same string is used each time.
                            if (timeRemaining == 21) {
                                message = getResources().getString(R.string.crash_alert_counting_half);
                                speak(message);
                            } else if (timeRemaining == 14) {
                                message = getResources().getString(R.string.crash_alert_counting_half);
                                speak(message);
                            } else if (timeRemaining == 7) {
                                message = getResources().getString(R.string.crash_alert_counting_half);
                                speak(message);
                            }
                        }
                    }

                    // Stop Count Down Method
                    public void onFinish() {
                        // A cancel that lands after the last tick is still honoured here, and
                        // nothing is sent.
                        if (isCanceled) {
                            return;
                        }
                        // Crash Flag Trigger - Part 3
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        // Crash Preference Send Emergency Message
                        String crashSubject = getCrashSubject(nPersonalName);
                        String textMessage = getTextMessage(nPersonalName);
                        // The subject and text are built from the personal name and sent to the
                        // main, second and third phone numbers.
                        sendEmergencyMessage(crashSubject, textMessage, nMainPhone, nSecondPhone, nThirdPhone);

                        // Coordinate Value Request
                        onRealCrashDetectUpdate();

                        // Call the main phone number
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // After 5000 ms, SCO stops, the dialog closes, the device's crash trigger
                        // is switched off and the line graph data is sent.
                        onStopCrashBluetoothScoTimer(crashDialog, 5000);
                    }
                }.start();
            } catch (Exception e) {
                // Any exception from showing the dialog or starting the timer is only logged, so
                // the alert may simply not appear.
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    /**
     * Start BluetoothSco Interface for the crash alert
     */
    @SuppressWarnings("deprecation")
    private void onStartCrashBluetoothSco() {
        // Below Lollipop, supportVersionChecking runs instead of starting SCO audio.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            // startBluetoothSco completes asynchronously; the registered receiver finishes the
            // routing when the SCO connected broadcast arrives.
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    /**
     * Start BluetoothSco Interface for the voice command
     */
    @SuppressWarnings("deprecation")
    private void onStartBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            // Same sequence as the crash start, but registers voiceReceiver so the voice stop
            // timer can unregister it.
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    /**
     * Voice Input Service Method First Step
     */
    private void getSpeechInput() {
        // Without RECORD_AUDIO only a permission request is made; listening does not resume by
        // itself from here.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /**
     * Voice Input Service Method Second Step
     */
    private void voiceCommandStart() {
        // isVoiceCanceled is set here and cleared in onStopCommandService() or when the service fails
        // to start. A second trigger
        // while listening therefore only logs.
        if (isVoiceCanceled || isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        } else {
            // Flag Trigger - Part 1
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";

            // Only a command started by this activity runs; otherwise the service is stopped, the
            // flags are cleared and SCO is shut down at once.
            if (isActivityCommand) {
                try {
                    // CommandService is started only when phoneDeviceManufacturerCheck returns
                    // false; onStopCommandService uses the same check to stop it.
                    if (!phoneDeviceManufacturerCheck()) {
                        // CommandService Start Call
                        Intent serviceIntent = new Intent(this, CommandService.class);
                        startService(serviceIntent);
                    }

                    // During a crash alert the recognised text is judged after 5000 ms. Otherwise
                    // SCO starts at 1500 ms, SCO stops and voiceReceiver is unregistered at 5000
                    // ms, and the command is judged at 8000 ms.
                    if (isCrashCommand) {
                        // Start Crash Command Method
                        crashCommandStop();
                    } else {
                        // Start Voice Command Method
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException e) {
                    // Clearing the flag lets the next trigger try again after the service could
                    // not be started.
                    isVoiceCanceled = false;
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + e.getMessage());
                }
            } else {
                // Stop VoiceCommand Service : Method
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        }
    }

    /**
     * Voice Input Service Method Third Step Stop
     */
    private void onStopCommandService() {
        // Uses the same manufacturer check as the start, so the service is stopped only where it
        // was started.
        if (!phoneDeviceManufacturerCheck()) {
            // CommandService Stop Call
            Intent serviceIntent = new Intent(this, CommandService.class);
            stopService(serviceIntent);
        }

        // Clearing both flags ends the session, so the next trigger passes the still-running guard
        // in voiceCommandStart.
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * Voice Input Stop BT Sco Method
     */
    private void onStopBluetoothSco() {
        // Stops the SCO link and puts the audio mode back to normal; both stop timers call this.
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Interface : Timer Method Message
     *
     * @param timer
     */
    private void onFeatureTimer(final int timer) {
        // The delay also picks the action: 1500 starts SCO, 5000 judges crash text, 5500 or 8000
        // judges a voice command, and any other value does nothing when it fires.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer == 1500) {
                    // Simple Start BT Sco Method : Voice Command call function
                    onStartBluetoothSco();
                } else if (timer == 5000) {
                    // Simple Stop VoiceCommand Service
                    onStopCommandService();

                    // The recognised text is read from the shared Gaia.COMMAND_VOICE when the
                    // timer fires, not when it was scheduled.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Crash Request Method
                        String result = crashCommandRequest(Gaia.COMMAND_VOICE);

                        // Only a "SUCCESS" result from crashCommandRequest cancels the alert; any
                        // other result is reported as a failed recognition and the countdown goes
                        // on.
                        if (result.equalsIgnoreCase("SUCCESS")) {
                            // Crash Trigger Success Method
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        // Empty Command response : Speaker Event
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (timer == 5500 || timer == 8000) {
                    // Simple Stop BT Sco Method : Voice Command call function
                    onStopBluetoothScoTimer(0);
                    // The voice session ends before the text is matched, so a new trigger can
                    // start while the result is being acted on.
                    onStopCommandService();

                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Each branch calls voiceCommandRequest again and compares the result,
                        // ignoring case, with a localised command string; the first match wins.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            // The flag is set before the battery request so that
                            // updateDisplayBattery speaks the reply when it arrives.
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            // Redial, microphone, music and intercom each send their own fixed
                            // value to the device through setVoiceCommandValue and then call
                            // recognizedSuccess.
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // No action for "call"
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
                            String message = getResources().getString(R.string.command_menu);
                            // The menu command only speaks the menu string and sends nothing to
                            // the device.
                            speak(message);
                        } else {
                            // Text that matches no command is logged and answered with the spoken
                            // failure message.
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }
                    } else {
                        // Empty text is passed to voiceCommandRequest as the command_empty string,
                        // and the result is not used.
                        voiceCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }
            }
        }, timer);
    }

    /**
     * Simple Stop BT Sco Method
     *
     * @param timer
     */
    private void onStopBluetoothScoTimer(final int timer) {
        // The delay also picks which receiver to unregister: 3000 unregisters crashReceiver, 5000
        // unregisters voiceReceiver, and any other value, such as 0, only stops SCO.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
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
     * Simple Stop BT Sco Method
     *
     * @param crashDialog
     * @param timer
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog crashDialog, final int timer) {
        // Only a delay of 5000 also closes the dialog, switches off the crash trigger and sends
        // the line graph data; the crash countdown's onFinish uses that value.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();

                if (timer == 5000) {
                    crashDialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    /**
     * Evaluates the crash voice command after a delay
     */
    private void crashCommandStop() {
        // Gives the user 5000 ms of listening before the crash text is judged in onFeatureTimer.
        onFeatureTimer(5000);
    }

    /**
     * Dialog : Cancels the running crash alert
     *
     * @param crashDialog
     */
    private void crashRecognizedSuccess(AlertDialog crashDialog) {
        // Acts only while an alert is running. Setting isCanceled makes the next onTick cancel the
        // timer and makes onFinish return without sending.
        if (isCrashCanceled) {
            // Crash Alert Dialog Still Running Warning Message
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");

            // Stop Count Down Alert Dialog
            crashDialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);

            isCanceled = true;

            // Crash Flag Trigger
            isCrashCanceled = false;
            isCrashCommand = false;

            // Speech is stopped first so the lifted message is not queued behind a countdown
            // reminder.
            speakStop();
            String message = getResources().getString(R.string.crash_alert_lifted);
            speak(message);
        } else {
            // No Crash Alert Dialog Flow
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    /**
     * Voice command event
     *
     * @see #voiceCommandStart()
     */
    private void voiceCommandStop() {
        // Schedules the SCO stop, with voiceReceiver unregistered, at 5000 ms and the command
        // evaluation at 8000 ms, both counted from now.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    /**
     * Called when a voice command was recognized
     */
    private void recognizedSuccess(String result) {
        String message = getResources().getString(R.string.command_execute);
        String control = getResources().getString(R.string.command);
    }

    /**
     * Called when a voice command was not recognized
     */
    private void recognizedFailed(String result) {
        // Logs the unmatched text and tells the user by speech that it was not recognised.
        commandRecognizedFailed(TAG, "RESULT : " + result);

        String message = getResources().getString(R.string.speak_recognized_fail);
        speak(message);
    }

    /**
     * Interface : Runs the specified action on the UI thread
     */
    private void runOnUiThreadFeature(final String functionTitle, final String result) {
        // Dialog work must run on the UI thread; nothing is shown once the activity is finishing.
        runOnUiThread(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    String message = "";

                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The firmware version has its dots removed and is read as a number, so
                        // "1.3.1" becomes 131 and gets config_crash, while "1.2.9" becomes 129 and
                        // gets config_crash_limit.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            message = getResources().getString(R.string.config_crash);
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(message));
                        } else {
                            message = getResources().getString(R.string.config_crash_limit);
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(message));
                        }
                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        // Passes the dialog and layout built in setupCrashDefaultSetting, so each
                        // countdown reuses them.
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }

    /**
     * Implements {@link Handler} to receive {@link GaiaLink} callbacks.
     */
    private static class GaiaHandler extends Handler {

        /*============================ [Variable] ==========================================================================*/
        final WeakReference<ConnectActivity> mActivity;

        /*============================ [Constructor] =======================================================================*/
        public GaiaHandler(ConnectActivity activity) {
            // Bound to the main looper so callbacks can touch views; the WeakReference keeps the
            // handler from holding a destroyed activity.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        /*============================ [Method] ============================================================================*/
        @Override
        public void handleMessage(Message msg) {
            // The activity may already be gone by the time a message is delivered; such messages
            // are dropped.
            final ConnectActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // Any link event ends the wait, so the progress bar is hidden before the message type
            // is checked.
            activity.displayWaitingProcess(false);

            // msg.what carries the GaiaLink.Message ordinal-like code, mapped back to the enum
            // here.
            switch (GaiaLink.Message.valueOf(msg.what)) {

                case CONNECTED:
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");

                    /*========================= [Activity Specific Handler Method] =========================*/
                    try {
                        // A successful connection moves straight on to the main activity.
                        activity.startMainActivity();
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;

                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");

                    if (activity == null) {
                        break;
                    }
                    // A disconnect that connect() asked for is followed by the delayed connect,
                    // which shows the progress bar again; any other disconnect changes nothing.
                    if (activity.waitingForConnection) {
                        /*========================= [Activity Specific Handler Method] =====================*/
                        activity.connectDevice();
                        activity.waitingForConnection = false;
                    }
                    break;

                case ERROR:
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");

                    /*========================= [Activity Specific Handler Method] =========================*/
                    if (activity == null) {
                        break;
                    }
                    // The error object travels in msg.obj and is handled by type in handleError.
                    activity.handleError((GaiaError) msg.obj);
                    break;

                case PACKET:
                    /*========================= [Activity Specific Handler Method] =========================*/
                    try {
                        // The packet travels in msg.obj; a NullPointerException raised while
                        // handling it is only logged.
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;

                case STREAM:
                    // Stream messages are only logged, and only in debug builds.
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "STREAM ERROR");
                    break;

                default:
                    if (Constant.GAIA_DEBUG)
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    break;
            }
        }
    }
}
