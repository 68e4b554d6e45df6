package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.base.BaseActivity;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener, AlertDialogListener {

    /** Tag for global logger */
    private static final String TAG = "AUDIO ACTIVITY";

    /** Context */
    Context context;

    /** Bluetooth Audio Recording Setup */
    // an unchanging AtomicBoolean object for controlling the recording
    private final AtomicBoolean recordingInProgress = new AtomicBoolean(false);
    // AUDIO
    private AudioRecord audioRecord = null;     /* audio recording */
    private Thread recordingThread = null;      /* thread recording */
    private boolean isRecording = false;
    private boolean isExitRecording = false;
    private boolean isPreviewRecording = false;

    /** Default Setting */
    private String mainDeviceName = "";
    private boolean mainNewDevice;
    private String mainDeviceVersion = "";

    /** Layout (View Objects) */
    private Button b_back;
    private Button b_title;

    private ImageView iv_microphone;
    private ImageView iv_microphoneTouched; /* touched microphone */
    private TextView tv_countdown;
    private ImageView iv_stop;
    private TextView tv_stop;
    private ImageView iv_preview;
    private TextView tv_preview;
    /** Countdown Timer */
    private Handler timerHandler;
    private Runnable timerRunnable;
    private int elapsedTime = 0;
    private TextView tv_status;

    /** Custom Alert Dialog */
    private CustomAlertDialog customAlertDialog;

    /** Communication Port Setup (BLUETOOTH PORT) */
    private AudioManager audioManager;          /* manager for audio recording */
    private BroadcastReceiver audioReceiver;
    private IntentFilter intentFilter;

    /** Emergency Crash Setup */
    private BroadcastReceiver crashReceiver;
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;
    private View dialoglayout;

    /** Voice Command Setup */
    private TextToSpeech textToSpeech;
    private BroadcastReceiver voiceReceiver;
    private CountDownTimer crashCountDownTimer;

    /**
     * This function is triggered when the Activity is created
     *
     * @param savedInstanceState last saved state of the Activity
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_old_audio);

        /** Assignment Default Setting */
        defaultSetting();

        /** Assignment Layout Setup */
        setupLayout();

        /** Assignment Device Model Checking */
        setupModelChecking();

        /** Assignment TypeFace */
        setupTypeFace();

        /** Assignment Image Input */
        setupProjectImage();

        /** Assignment Listener */
        setupListener();

        /** Assignment Audio Timer */
        setupAudioTimer();

        /** Get Crash Preference */
        getCrashPreference();

        /** Get Command Train Preference */
        getCommandTrainPreference();

        /** Assignment Device Checking */
        simpleDeviceChecking();

        /** Assignment Command Default Setting */
        setupCommandDefaultSetting();

        /** Assignment Crash Default Setting */
        setupCrashDefaultSetting();

        /** Assignment Broadcast Receiver */
        setupBroadcastReceiver();

        // assuming SCO is available, activate it to start receiving events
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                // This runs one second after onCreate, after the zero-delay SCO stop queued by
                // setupCommandDefaultSetting. audioManager is already assigned by then.
                activateBluetoothSco();
            }
        }, 1000);

        /** Send Alert Message */
        simpleAlertDialogMessage(
                getResources().getString(R.string.util_notice),
                getResources().getString(R.string.audio_alert_message)
        );
    }

    /**
     * This function is used to default setting
     */
    private void defaultSetting() {

        /** directory generator */
        directoryGenerator(directoryPath);
        directoryGenerator(uclearDirectoryPath);

        /** Setup Locale */
        setAppLocale(getLanguageCodePreference());

        /** Alert Dialog Instance calls */
        customAlertDialog = new CustomAlertDialog(this);
        // The two-argument form registers this activity as the AlertDialogListener that receives
        // the AUDIO_EXIT answers. It replaces the instance created on the line above.
        customAlertDialog = new CustomAlertDialog(this, this);

        /** Default Setting */
        mainDeviceName = getIntent().getStringExtra("devName");
        // A missing extra gives null for the name and version, and false here. These values pass
        // unchanged to MainActivity and MediaListActivity.
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    /**
     * This function is used to simple device checking
     */
    private void simpleDeviceChecking() {

        /** Get Connect Preference */
        getDeviceConnectPreference();

        /** Get Device Configuration Mode */
        getConfigurationModePreference();

        /** Motion Model Checking */
        if (motionModelDeviceCheck(deviceConnectModelName)) {

            /** Send Device Location Message */
            deviceModelLocationDetectCheck();

        } else {

            /** Send Device Location Message */
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * This function is used to setup layout
     */
    private void setupLayout() {

        b_back = findViewById(R.id.button_back);
        b_title = findViewById(R.id.button_title);

        iv_microphone = findViewById(R.id.imageView_microphone);
        iv_microphoneTouched = findViewById(R.id.imageView_microphoneTouched);

        iv_stop = findViewById(R.id.imageView_stop);
        iv_preview = findViewById(R.id.imageView_preview);

        tv_countdown = findViewById(R.id.textView_countdown);

        tv_status = findViewById(R.id.textView_status);
        tv_stop = findViewById(R.id.textView_stop);
        tv_preview = findViewById(R.id.textView_preview);
    }

    /**
     * This function is used to setup type face
     */
    private void setupTypeFace() {

        b_back.setTypeface(OCRAStd);
        b_title.setTypeface(OCRAStd);

        tv_countdown.setTypeface(OCRAStd);

        tv_status.setTypeface(OCRAStd);
        tv_stop.setTypeface(OCRAStd);
        tv_preview.setTypeface(OCRAStd);
    }

    /**
     * This function is used to setup listener
     */
    private void setupListener() {

        b_back.setOnClickListener(this);
        iv_microphone.setOnClickListener(this);
        iv_microphoneTouched.setOnClickListener(this);

        iv_stop.setOnClickListener(this);
        iv_preview.setOnClickListener(this);
    }

    /**
     * This function is used to setup broadcast receiver
     */
    private void setupBroadcastReceiver() {

        audioReceiver = new BroadcastReceiver() {

            private BaseActivity.BluetoothState bluetoothState = BaseActivity.BluetoothState.UNAVAILABLE;

            @Override
            public void onReceive(Context context, Intent intent) {
                // error if -1
                // disconnected if 0
                // connected if 1
                // connecting if 2
                final int scoAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                // A missing extra reads as -1, which is SCO_AUDIO_STATE_ERROR. CONNECTING reports
                // UNAVAILABLE and falls through to DISCONNECTED. The second UNAVAILABLE is then
                // dropped by handleBluetoothStateChange because the state has not changed.
                switch (scoAudioState) {

                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        Util.loggingInfo(TAG, "Bluetooth HFP Headset is connected");
                        handleBluetoothStateChange(BaseActivity.BluetoothState.AVAILABLE);
                        break;

                    case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                        Util.loggingInfo(TAG, "Bluetooth HFP Headset is connecting");
                        handleBluetoothStateChange(BaseActivity.BluetoothState.UNAVAILABLE);
                        // falls through

                    case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                        Util.loggingInfo(TAG, "Bluetooth HFP Headset is disconnected");
                        handleBluetoothStateChange(BaseActivity.BluetoothState.UNAVAILABLE);
                        break;

                    case AudioManager.SCO_AUDIO_STATE_ERROR:
                        Util.loggingInfo(TAG, "Bluetooth HFP Headset is in error state");
                        handleBluetoothStateChange(BaseActivity.BluetoothState.UNAVAILABLE);
                        break;
                }
            }

            private void handleBluetoothStateChange(BaseActivity.BluetoothState newBluetoothState) {

                // Only real transitions reach bluetoothStateChanged. The state starts as
                // UNAVAILABLE, so a first DISCONNECTED or ERROR event is ignored.
                if (bluetoothState == newBluetoothState) {
                    return;
                }
                bluetoothState = newBluetoothState;
                bluetoothStateChanged(newBluetoothState);
            }
        };

        crashReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {

                    // Once SCO connects, audio is routed through SCO in normal mode for the crash
                    // flow.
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

                    // Once SCO connects, audio is routed through SCO in normal mode for the voice
                    // command flow.
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /**
     * This function is used to setup audio timer
     */
    private void setupAudioTimer() {

        timerHandler = new Handler(Looper.getMainLooper());
        timerRunnable = new Runnable() {

            @Override
            public void run() {

                // This counts whole seconds since recording started, shown as
                // hours:minutes:seconds. For example, 3725 becomes 01:02:05. Hours are not
                // wrapped, so 100 hours shows as 100:00:00.
                elapsedTime += 1;

                String hour = String.format("%02d:", elapsedTime / 3600);
                String minute = String.format("%02d:", elapsedTime % 3600 / 60);
                String second = String.format("%02d", elapsedTime % 60);

                tv_countdown.setText(hour + minute + second);
                timerHandler.postDelayed(timerRunnable, 1000);
            }
        };
    }

    /**
     * This function is used to activate bluetooth sco
     */
    private void activateBluetoothSco() {

        Util.loggingInfo(TAG, "Bluetooth state changed to:");

        // Without off-call SCO support nothing is started. The record buttons then stay disabled,
        // since both require isBluetoothScoOn.
        if (!audioManager.isBluetoothScoAvailableOffCall()) {

            Util.loggingError(TAG, "SCO ist not available, recording is not possible");
            return;
        }

        if (!audioManager.isBluetoothScoOn()) {

            audioManager.startBluetoothSco();
        }
    }

    /**
     * This function is used to bluetooth state change
     *
     * @param bluetoothState bluetooth state
     */
    private void bluetoothStateChanged(BaseActivity.BluetoothState bluetoothState) {

        Util.loggingInfo(TAG, "Bluetooth state changed to:" + bluetoothState);

        // Losing SCO ends an active recording. That also converts the PCM file, and it leaves the
        // screen if an exit or preview is pending.
        if (BaseActivity.BluetoothState.UNAVAILABLE == bluetoothState) {

            if (recordingInProgress.get()) {

                stopAudioRecording();
            }
        }

        // The buttons are recomputed after the stop so they reflect both SCO and the cleared
        // recording flag.
        iv_microphone.setEnabled(calculateStartRecordButtonState());
        iv_microphoneTouched.setEnabled(calculateStartRecordButtonState());
        iv_stop.setEnabled(calculateStopRecordButtonState());
    }

    /**
     * This function is used to calculate bluetooth button state
     *
     * @return TRUE if bluetooth is not on or FALSE if bluetooth is on
     */
    private boolean calculateBluetoothButtonState() {

        return !audioManager.isBluetoothScoOn();
    }

    /**
     * This function is used to calculate start record button state
     *
     * @return TRUE if bluetooth is on and recording is not on, otherwise FALSE
     */
    private boolean calculateStartRecordButtonState() {

        // Start is allowed only with SCO on and no recording running. Stop, below, is allowed only
        // with SCO on and a recording running.
        return audioManager.isBluetoothScoOn() && !recordingInProgress.get();
    }

    /**
     * This function is used to calculate stop record button state
     *
     * @return TRUE if bluetooth is on and recording is on, otherwise FALSE
     */
    private boolean calculateStopRecordButtonState() {

        return audioManager.isBluetoothScoOn() && recordingInProgress.get();
    }

    /**
     * This function is triggered when the Text to Speech engine is initialized
     *
     * @param status text to speech status
     */
    @Override
    public void onInit(int status) {

        /** Text to Speech Status Setup */
        textToSpeechStatus(status, textToSpeech);
    }

    /**
     * This function is triggered when the Activity is result for some function
     *
     * @param requestCode request code
     * @param resultCode result code
     * @param data data objects
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MY_DATA_CHECK_CODE) {

            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                textToSpeech = new TextToSpeech(this, this);

            } else {

                /** Text to Speech Engine Install */
                ttsDataInstall();
            }
        }
    }

    /**
     * This function is triggered when the Activity is paused
     */
    @Override
    protected void onPause() {

        super.onPause();
        stopAudioRecording();
        // audioReceiver is registered only on the connected branch of onResume or in
        // startScoAudioRecording, so it may not be registered here. The exception from
        // unregistering it is ignored.
        try {

            unregisterReceiver(audioReceiver);

        } catch (IllegalArgumentException e) {

            // receiver was already unregistered
        }
    }

    /**
     * This function is triggered when the Activity is stopped
     */
    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * This function is triggered when the Activity is destroyed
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
     * This function is used to speak message
     *
     * @param message message input
     */
    private void speak(String message) {

        // The four-argument speak exists from API 21, and both forms flush the queue. speak needs
        // textToSpeech, which exists only after the voice data check passes.
        if (textToSpeech == null) {

            return;
        }

        if (Build.VERSION.SDK_INT >= 21) {

            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);

        } else {

            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * This function is used to speak stop message
     */
    private void speakStop() {

        // This clears the shared recognized text so that a later evaluation does not reuse an old
        // result.
        Gaia.COMMAND_VOICE = "";

        if (textToSpeech != null) {

            textToSpeech.stop();
        }
    }

    /**
     * This function is triggered when the View is click / select
     *
     * @param view view objects
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.imageView_microphone:
                startAudioRecording();
                break;

            case R.id.imageView_microphoneTouched:
                startAudioRecording();
                break;

            case R.id.imageView_stop:
                stopAudioRecording();
                break;

            case R.id.imageView_preview:
                // This follows the same pattern as back: the flag makes a confirmed stop go to the
                // media list.
                isPreviewRecording = true;
                if (isRecording) {

                    /** Audio Exit Messages */
                    runOnUiThreadFeature("THREAD_AUDIO_EXIT", "");

                } else {

                    /** Go To Media List Page */
                    mediaListIntent();
                }
                break;
        }
    }

    @Override
    public void onSimpleOptionYesListener(String options) {

        Util.loggingInfo(TAG, "BOOLEAN OPTION : ");
    }

    @Override
    public void onBooleanOptionYesListener(String options) {

        if (options.equalsIgnoreCase("AUDIO_EXIT")) {

            Util.loggingInfo(TAG, "BOOLEAN OPTION : AUDIO_EXIT_YES");
            // This stops SCO, then after 1000 ms unregisters audioReceiver and finishes the
            // recording. The recording then leaves through the pending exit or preview flag.
            stopScoAudioRecording();
        }
    }

    @Override
    public void onBooleanOptionNoListener(String options) {

        if (options.equalsIgnoreCase("AUDIO_EXIT")) {

            Util.loggingInfo(TAG, "BOOLEAN OPTION : AUDIO_EXIT_NO");
            // Both flags are cleared so that a later stop keeps the user on this screen.
            isExitRecording = false;
            isPreviewRecording = false;
        }
    }

    /**
     * This function is called when the Activity resume
     */
    @Override
    protected void onResume() {

        super.onResume();

        // A lost link records the disconnect, stops SCO and the recording after 1000 ms, and goes
        // to the connect screen.
        if (!gaiaLink.isConnected()) {

            /** Save Connection Status */
            saveConnectionPreference("disconnect");

            stopScoAudioRecording();
            startConnectActivity();

        } else {

            /** Save Connection Status */
            saveConnectionPreference("connect");

            /** Get Crash Preference */
            getCrashPreference();

            /** Get Command Train Preference */
            getCommandTrainPreference();

            /** Assignment Device Model Checking */
            setupModelChecking();

            /** Get Device Information */
            getInformation();

            iv_microphone.setEnabled(calculateStartRecordButtonState());
            iv_microphoneTouched.setEnabled(calculateStartRecordButtonState());
            iv_stop.setEnabled(calculateStopRecordButtonState());

            // This registration is paired with the unregister in onPause.
            registerReceiver(audioReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        }
    }

    /**
     * This function is used to get information
     */
    private void getInformation() {

        /**  Get Device Bluetooth Address */
        gaiaLink.getBTAddress();
    }

    /**
     * Setup Connect Activity
     */
    private void startConnectActivity() {

        onConnectActivity();
    }

    /**
     * Setup Media List Activity
     */
    private void mediaListIntent() {

        Intent intent = new Intent(this, MediaListActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    /**
     * Setup Main Activity
     */
    private void mainIntent() {

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    /**
     * This function is triggered when the Activity exit
     */
    @Override
    public void onBackPressed() {

        // The flag is set before the branch so that a stop confirmed in the exit dialog ends with
        // mainIntent. A No answer clears it again.
        isExitRecording = true;

        if (isRecording) {

            /** Audio Exit Messages */
            runOnUiThreadFeature("THREAD_AUDIO_EXIT", "");

        } else {

            /** Stop Sco */
            onStopBluetoothSco();

            /** Go To Main List Page */
            mainIntent();
        }
    }

    @Override
    protected Handler getGaiaHandler() {

        return new GaiaHandler(this);
    }

    /***************************************************************************************************************************
     * Bluetooth Audio Recording Setup
     **************************************************************************************************************************/

    /**
     * This function is used to start sco audio recording
     */
    private void startScoAudioRecording() {

        if (Build.VERSION.SDK_INT < 21) {

            supportVersionChecking();

        } else {

            audioManager.startBluetoothSco();

            // audio status receiver
            registerReceiver(audioReceiver, intentFilter);
        }
    }

    /**
     * This function is used to stop sco audio recording
     */
    private void stopScoAudioRecording() {

        onStopBluetoothScoTimer(1000);
    }

    /**
     * This function is used to start audio recording
     */
    private void startAudioRecording() {

        /** Audio File Naming By Date */
        saveAudioFileNamePreference(currentDateandTime);

        /** Permission Checking */
        if (checkAudioPermission()) {

            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {

                setupToast(getResources().getString(R.string.audio_mic_error));

            } else {

                // 16 kHz mono 16-bit PCM is 32000 bytes per second. Each 640-byte read in
                // RecordingRunnable is 320 samples, which is 20 ms of audio.
                audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.DEFAULT,
                        16000,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        Constant.BUFFER_SIZE);

                // start the audio recording
                audioRecord.startRecording();

                // startRecording runs first so the thread's first read has a started recorder. The
                // flag must be set before the thread starts, or the loop condition is false on its
                // first check and nothing is written.
                recordingInProgress.set(true);

                recordingThread = new Thread(new RecordingRunnable(), "Recording Thread");

                recordingThread.start();

                // While this is set, the back and preview actions show the exit dialog instead of
                // leaving directly.
                isRecording = true;

                // UI
                iv_microphone.setVisibility(View.GONE);
                iv_microphoneTouched.setVisibility(View.GONE);

                iv_preview.setEnabled(false);

                iv_microphone.setEnabled(calculateStartRecordButtonState());
                iv_microphoneTouched.setEnabled(calculateStartRecordButtonState());
                iv_stop.setEnabled(calculateStopRecordButtonState());

                // getDrawable with a theme exists from API 21.
                if (Build.VERSION.SDK_INT >= 21) {

                    iv_stop.setImageDrawable(getResources().getDrawable(R.drawable.icon_stop_red, context.getTheme()));

                } else {

                    iv_stop.setImageDrawable(getResources().getDrawable(R.drawable.icon_stop_red));
                }

                // The first tick runs one second from now and shows 00:00:01. The runnable then
                // reposts itself every second until stopAudioRecording removes it.
                timerHandler.postDelayed(timerRunnable, 1000);
            }

        } else {

            /** Requesting Permission */
            requestAudioPermission();
        }
    }

    /**
     * This function is used to stop audio recording
     */
    private void stopAudioRecording() {

        // This acts only while both isRecording and audioRecord are set. After the first call
        // audioRecord is null, so a later call from onPause, the stop button or the SCO timer does
        // nothing.
        if (isRecording) {

            if (audioRecord != null) {

                // The flag is cleared before stop and release so that RecordingRunnable leaves its
                // read loop.
                recordingInProgress.set(false);

                audioRecord.stop();

                // Wait for RecordingRunnable to finish writing before the recorder is released.
                try {

                    recordingThread.join();

                } catch (InterruptedException e) {

                    Thread.currentThread().interrupt();
                }

                audioRecord.release();

                audioRecord = null;
                recordingThread = null;

                // UI
                iv_microphone.setVisibility(View.VISIBLE);
                iv_microphoneTouched.setVisibility(View.GONE);

                iv_microphone.setEnabled(calculateStartRecordButtonState());
                iv_microphoneTouched.setEnabled(calculateStartRecordButtonState());
                iv_stop.setEnabled(calculateStopRecordButtonState());

                if (Build.VERSION.SDK_INT >= 21) {

                    iv_stop.setImageDrawable(getResources().getDrawable(R.drawable.icon_stop, context.getTheme()));

                } else {

                    iv_stop.setImageDrawable(getResources().getDrawable(R.drawable.icon_stop));
                }

                // The count is reset first so the label below reads 00:00:00. removeCallbacks
                // stops the self-reposting tick.
                elapsedTime = 0;

                timerHandler.removeCallbacks(timerRunnable);

                String hour = String.format("%02d:", elapsedTime / 3600);
                String minute = String.format("%02d:", elapsedTime % 3600 / 60);
                String second = String.format("%02d", elapsedTime % 60);
                tv_countdown.setText(hour + minute + second);

                // Both names come from the file name preference saved in startAudioRecording. It
                // must not change between start and stop, or the conversion reads a different PCM
                // file than RecordingRunnable wrote. The PCM lives under directoryPath and the WAV
                // under uclearDirectoryPath.
                File mPcmPath = new File(directoryPath + "/" + getAudioFileNamePreference() + ".pcm");
                File mWavPath = new File(uclearDirectoryPath + "/" + getAudioFileNamePreference() + ".wav");

                Util.loggingInfo("TAG", "\nFILE PATH 1 : " + mPcmPath + "\nFILE PATH 2 : " + mWavPath);
                try {

                    Util.rawToWave(mPcmPath, mWavPath);
                    // Preview is re-enabled only after a successful conversion. On IOException it
                    // stays disabled, as startAudioRecording left it.
                    iv_preview.setEnabled(true);

                } catch (IOException e) {

                    e.printStackTrace();
                }

                // The back and preview actions set these flags before the exit dialog appears.
                // Both branches leave the screen and finish, so isRecording is cleared only when
                // the user stays here.
                if (isExitRecording) {

                    mainIntent();

                } else if (isPreviewRecording) {

                    mediaListIntent();

                } else {

                    isRecording = false;
                }
            }
        }
    }

    /**
     * This class is used as the record runnable for the recording thread
     */
    private class RecordingRunnable implements Runnable {

        @Override
        public void run() {

            File mFilePath = new File(directoryPath + "/" + getAudioFileNamePreference() + ".pcm");
            ByteBuffer mBufferPath = ByteBuffer.allocateDirect(Constant.BUFFER_SIZE);
            // Opening the stream truncates any earlier file with the same name.
            try (FileOutputStream outputStream = new FileOutputStream(mFilePath)) {

                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
                DataOutputStream dataOutputStream = new DataOutputStream(bufferedOutputStream);

                int result;

                byte[] buffer = new byte[640];
                while (recordingInProgress.get()) {

                    // The read waits until 640 bytes or an error arrive. ERROR_INVALID_OPERATION
                    // and ERROR_BAD_VALUE are skipped and the loop reads again. Any other negative
                    // code, such as ERROR_DEAD_OBJECT, ends the thread with a RuntimeException.
                    result = audioRecord.read(buffer, 0, 640);
                    if (result < 0 && result != AudioRecord.ERROR_INVALID_OPERATION && result != AudioRecord.ERROR_BAD_VALUE) {

                        throw new RuntimeException("Reading of audio buffer failed: " + getBufferReadFailureReason(result));
                    }

                    try {

                        // A result of 0 writes nothing; only positive counts reach the file.
                        if (result != AudioRecord.ERROR_INVALID_OPERATION && result != AudioRecord.ERROR_BAD_VALUE) {

                            dataOutputStream.write(buffer, 0, result);
                        }

                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
                dataOutputStream.flush();

            } catch (IOException e) {

                throw new RuntimeException("Writing of recorded audio failed", e);
            }
        }

        /**
         * This function is used to get the buffer read failure reason
         *
         * @param errorCode int error code
         */
        private String getBufferReadFailureReason(int errorCode)
        {
            switch (errorCode) {

                case AudioRecord.ERROR_INVALID_OPERATION:
                    return "ERROR_INVALID_OPERATION";

                case AudioRecord.ERROR_BAD_VALUE:
                    return "ERROR_BAD_VALUE";

                case AudioRecord.ERROR_DEAD_OBJECT:
                    return "ERROR_DEAD_OBJECT";

                case AudioRecord.ERROR:
                    return "ERROR";

                default:
                    return "Unknown (" + errorCode + ")";
            }
        }
    }

    /***************************************************************************************************************************
     * Emergency Crash Alert Dialog Setup
     **************************************************************************************************************************/

    /**
     * This function is used to show crash alert count down message
     *
     * @param dialogLayout dialog layout
     * @param dialog crash dialog
     */
    private void crashAlertCountDown(View dialogLayout, AlertDialog dialog) {

        TextView tv_alertTitle = dialogLayout.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = dialogLayout.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        Button b_alertYes = dialogLayout.findViewById(R.id.button_alertYes);
        b_alertYes.setTypeface(Walkway_Expand_Black);
        b_alertYes.setTextSize(20);
        b_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));
        b_alertYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /** FOR CRASH ALERT CANCELED */
                crashRecognizedSuccess(dialog);
            }
        });

        // isCrashCanceled is true while an alert is running, so a repeated crash trigger does not
        // open a second dialog or start a second countdown.
        if (isCrashCanceled) {

            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");

        } else {

            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {

                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                isCrashCanceled = true;
                // The countdown polls isCanceled on every tick. crashRecognizedSuccess sets it,
                // which ends the countdown without onFinish running.
                isCanceled = false;
                isCrashCommand = true;

                setCoordinateValue(0);

                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                // The countdown lasts 30 seconds in 1-second ticks. millisUntilFinished / 1000
                // truncates, so 1500 ms shows as 1. The spoken reminders fall at 21, 14 and 7
                // seconds left.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                crashCountDownTimer = new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        if (isCanceled) {

                            cancel();

                        } else {

                            timeRemaining = millisUntilFinished / 1000;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));

                            if (timeRemaining == 21) {         // 21 seconds left

                                speak(getResources().getString(R.string.crash_alert_counting_half));

                            } else if (timeRemaining == 14) {  // 14 seconds left

                                speak(getResources().getString(R.string.crash_alert_counting_half));

                            } else if (timeRemaining == 7) {   // 7 seconds left

                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    // This runs only if no tick cancelled the timer. It clears the running flags
                    // and sends the emergency message to the three stored numbers. After 5000 ms
                    // it stops SCO and dismisses the dialog.
                    public void onFinish() {
                        if (isCanceled) {
                            return;
                        }

                        isCrashCanceled = false;
                        isCrashCommand = false;
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);

                        // SEND CRASH DETECT DATA
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // 5000 is the only value for which onStopCrashBluetoothScoTimer does more
                        // than stop SCO.
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }

                }.start();

            } catch (Exception mException) {

                Util.getErrorMessageData(mException.getMessage());
            }
        }
    }

    /***************************************************************************************************************************
     * Emergency Crash Setup
     **************************************************************************************************************************/

    /**
     * This function is used to setup command default setting
     */
    private void setupCommandDefaultSetting() {

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        /** TEXT TO SPEECH DATA CHECKING */
        ttsDataCheck();

        // Posted with no delay, this runs after onCreate returns. It comes before the SCO
        // activation that onCreate posts for 1000 ms, so SCO starts from a stopped state.
        onStopBluetoothScoTimer(0);
    }

    /**
     * This function is used to setup crash default setting
     */
    private void setupCrashDefaultSetting() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // One dialog view is inflated and reused for every crash alert, and back cannot cancel it.
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);

        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);

        crashDialog = crashAlert.create();
    }

    /**
     * This function is used to get preference contact
     *
     * @param name contact name
     * @param phone phone number
     * @param mail email
     */
    private void searchPreferenceContact(String name, String phone, String mail) {

        // The countdown starts only when all three contact fields are set. Otherwise a
        // model-specific toast is shown and the device crash trigger is reset.
        if (name.isEmpty() || phone.isEmpty() || mail.isEmpty()) {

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
     * This function is used to start bluetooth sco from crash receiver
     */
    private void onStartCrashBluetoothSco() {

        if (Build.VERSION.SDK_INT < 21) {

            supportVersionChecking();

        } else {

            audioManager.startBluetoothSco();

            // command status receiver
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    /**
     * This function is used to start bluetooth sco from voice command
     */
    private void onStartBluetoothSco() {

        if (Build.VERSION.SDK_INT < 21) {

            supportVersionChecking();

        } else {

            audioManager.startBluetoothSco();

            // command status receiver
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    /***************************************************************************************************************************
     * Voice Command Setup
     **************************************************************************************************************************/

    /**
     * This function is used to get speech input
     */
    private void getSpeechInput() {

        if (ContextCompat.checkSelfPermission(AudioActivity.this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            requestRecordAudioPermission();

        } else {

            voiceCommandStart();
        }
    }

    /**
     * This function is used to setup voice command start
     */
    private void voiceCommandStart() {

        // isVoiceCanceled works as a busy flag. It is set here and cleared in
        // onStopCommandService or when the service fails to start, so a trigger that arrives during a running command is logged and
        // dropped.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {

            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;

            Gaia.COMMAND_VOICE = "";

            // The voice and crash packet triggers set isActivityCommand. Without it, the service
            // and SCO are stopped instead.
            if (isActivityCommand) {          // main voice command

                try {

                    // CommandService is started only when phoneDeviceManufacturerCheck is false.
                    // The same check guards stopService in onStopCommandService.
                    if (!phoneDeviceManufacturerCheck()) {

                        startService(new Intent(this, CommandService.class));
                    }

                    // During a crash alert, a voice trigger is evaluated at 5000 ms as a cancel
                    // command. Otherwise the normal voice sequence runs.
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

            } else {                            // activity canceled command

                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {

            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    /**
     * This function is used to stop voice command service
     */
    private void onStopCommandService() {

        if (!phoneDeviceManufacturerCheck()) stopService(new Intent(this, CommandService.class));

        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * This function is used to stop voice bluetooth sco
     */
    private void onStopBluetoothSco() {

        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * This function is used to run the voice command features by timer
     * @param timer timer value input
     */
    private void onFeatureTimer(int timer) {

        // As in onStopBluetoothScoTimer, the delay selects the action. 1500 starts SCO for a voice
        // command. 5000 evaluates a crash cancel command. 5500 and 8000 evaluate a device voice
        // command. Any other value posts a task that does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                if (timer == 1500) {            // start receiver command

                    onStartBluetoothSco();

                } else if (timer == 5000) {     // stop service voice command and process crash command

                    onStopCommandService();

                    // Empty text means nothing was recognized, so command_empty is passed in its
                    // place. The result is compared with the string "SUCCESS".
                    if (Gaia.COMMAND_VOICE.length() > 0) {

                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {

                            crashRecognizedSuccess(crashDialog);

                        } else {

                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }

                    } else {

                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }

                } else if (timer == 5500 || timer == 8000) {  // stop service voice command and process voice command

                    onStopBluetoothScoTimer(0);
                    onStopCommandService();

                    // Each branch calls voiceCommandRequest again with the same text, and the
                    // first matching resource string wins. "call" is matched and ignored.
                    // Unmatched text is spoken as a failure.
                    if (Gaia.COMMAND_VOICE.length() > 0) {

                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {

                            // UPDATE BATTERY VALUE UI
                            isBatteryCommandCall = true;
                            // The battery request uses the same command id 770 that handlePacket
                            // answers. isBatteryCommandCall makes updateDisplayBattery speak the
                            // level only for this request.
                            sendGaiaPacket(770);

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {

                            gaiaLink.setVoiceCommandValue(2);

                            recognizedSuccess(getResources().getString(R.string.command_redial));

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {

                            // do nothing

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
     * This function is used to stop bluetooth sco by timer status
     * @param timer timer value input
     */
    private void onStopBluetoothScoTimer(int timer) {

        // The delay also selects the action. 1000 also unregisters audioReceiver and finishes the
        // recording. 3000 unregisters crashReceiver and 5000 unregisters voiceReceiver. Any other
        // value, such as 0, only stops SCO. Changing a delay at a call site changes what happens,
        // not just when it happens.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                onStopBluetoothSco();

                if (timer == 1000) {

                    try {

                        unregisterReceiver(audioReceiver);

                    } catch (IllegalArgumentException e) {

                        // receiver was already unregistered
                    }
                    stopAudioRecording();

                } else if (timer == 3000) {

                    unregisterReceiver(crashReceiver);

                } else if (timer == 5000) {

                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }

    /**
     * This function is used to stop bluetooth sco by crash status
     * @param alertDialog alert dialog
     * @param timer timer value input
     */
    private void onStopCrashBluetoothScoTimer(AlertDialog alertDialog, int timer) {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                onStopBluetoothSco();

                if (timer == 5000) {

                    alertDialog.dismiss();

                    gaiaLink.setCrashCommandTriger(false);

                    sendLineGraphData();
                }
            }
        }, timer);
    }

    /**
     * This function is used to command stop crash service
     */
    private void crashCommandStop() {

        onFeatureTimer(5000);
    }

    /**
     * This function is used to command stop crash recognition successful
     * @param alertDialog alertDialog
     */
    private void crashRecognizedSuccess(AlertDialog alertDialog) {

        // This acts only while an alert runs. It dismisses the dialog and resets the device
        // trigger. It also sets isCanceled, which stops the countdown at its next tick.
        if (isCrashCanceled) {  // alert is running

            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            alertDialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));

        } else {                // no alert running

            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    /**
     * This function is used to voice command stop
     */
    private void voiceCommandStop() {

        // Both tasks are posted now on the main looper. SCO is stopped and voiceReceiver
        // unregistered at 5000 ms, and the text in Gaia.COMMAND_VOICE is evaluated at 8000 ms.
        // With the 1500 ms start from voiceCommandStart, SCO is up for about 3.5 seconds.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    /**
     * This function is used to command recognition successful
     * @param value command value
     */
    private void recognizedSuccess(String value) {

        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    /**
     * This function is used to command recognition failed
     * @param value command value
     */
    private void recognizedFailed(String value) {

        commandRecognizedFailed(TAG, "RESULT : " + value);

        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /***************************************************************************************************************************
     * INTERFACE
     **************************************************************************************************************************/

    /**
     * This function is used to run on UI thread
     *
     * @param functionTitle function title
     * @param message message input
     */
    private void runOnUiThreadFeature(final String functionTitle, final String message) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Posted work is dropped once the activity is finishing.
                if (!isFinishing()) {

                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {

                        // The firmware version preference must hold only digits and dots. For
                        // example, "1.3.1" becomes 131 and selects the full crash message; lower
                        // values select the limited one.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {

                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));

                        } else {

                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }

                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {

                        crashAlertCountDown(dialoglayout, crashDialog);

                    } else if (functionTitle.equalsIgnoreCase("THREAD_AUDIO_EXIT")) {

                        customAlertDialog.booleanActionAlertDialogListener("AUDIO_EXIT", getResources().getString(R.string.audio_exit_title), getResources().getString(R.string.audio_exit_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_cancel));
                    }
                }
            }
        });
    }

    /**
     * This function is used to setup project image
     */
    private void setupProjectImage() {

    }

    /***************************************************************************************************************************
     * Device Command Setup
     **************************************************************************************************************************/

    /**
     * This function is used to setup handle packet message
     * @param packet packet objects
     */
    private void handlePacket(GaiaPacket packet) {

        boolean success;

        switch (packet.getCommand()) {

            case 770:       // get current battery level

                success = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", success);
                if (success) {

                    // UPDATE BATTERY VALUE UI
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }

                break;

            case 20513:     // get voice command

                success = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", success);
                if (success) {

                    // START SPEECH RECOGNITION
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;

            case 20512:     // get crash command

                success = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", success);

                // Contact details are checked before the packet status. A missing name, phone or
                // email therefore resets the device crash trigger even when the packet failed.
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {

                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {

                        setupToast(getResources().getString(R.string.crash_register_request_message));

                    } else {

                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);

                } else {

                    // START CRASH RECEIVER
                    if (success) {

                        // The SOS path is chosen from Gaia.COMMAND_INPUT, not from this packet's
                        // payload.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {

                            // START SOS RECEIVER
                            receivePacketCrashSOSTrigger(packet);

                        } else {

                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;

            case 20528:     // get crash command coordinate

                success = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", success);

                // SEND COORDINATE VALUE LATITUDE AND LONGITUDE
                if (success) receivePacketCrashCommandCoordinateTrigger(packet);

                break;

            case 20503:     // get device bluetooth address

                success = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", success);

                // SET BT ADDRESS VALUE
                if (success) receiveDeviceBTAddress(packet);

                break;

            default:

                if (Constant.GAIA_DEBUG) {

                    Util.loggingDebug(
                            TAG,
                            "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId())
                                    + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    /**
     * This function is used to receive packet crash SOS trigger
     * @param packet packet objects
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {

        if (checkStatus(packet) && packet.getBoolean()) {

            onRealUnitSOSTrigger();
        }
    }

    /**
     * This function is used to receive packet voice command trigger
     * @param packet packet objects
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {

        if (checkStatus(packet) && packet.getBoolean()) {

            isActivityCommand = true;
            Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** AUDIO ACTIVITY");
            speakStop();
            resetGaiaCommandInput();
            getSpeechInput();
        }
    }

    /**
     * This function is used to receive packet crash command trigger
     * @param packet packet objects
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {

        // A false flag and a failed status both cancel any running alert.
        if (checkStatus(packet)) {

            if (packet.getBoolean()) {          // crash detected

                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** AUDIO ACTIVITY");
                resetGaiaCommandInput();
                offlineSearch();

            } else {                            // crash undetected

                resetGaiaCommandInput();
                crashRecognizedSuccess(crashDialog);
            }

        } else {

            resetGaiaCommandInput();
            crashRecognizedSuccess(crashDialog);
        }
    }

    /**
     * This function is used to offline search
     */
    private void offlineSearch() {

        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /**
     * This function is used to update display battery
     * @param value current battery value
     */
    private void updateDisplayBattery(int value) {

        // Only a battery request from a voice command is spoken, and the flag is cleared after one
        // use.
        if (isBatteryCommandCall) {

            // UPDATE BATTERY VALUE UI
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(value) + "%");
            isBatteryCommandCall = false;
        }
    }

    /***************************************************************************************************************************
     * Gaia Handler Threads and Error Handler Setups
     **************************************************************************************************************************/

    private static class GaiaHandler extends Handler {

        /**
         * The reference is weak so that queued Gaia messages do not keep a finished activity
         * alive. get() returns null once the activity is collected.
         */
        final WeakReference<AudioActivity> mActivity;

        public GaiaHandler(AudioActivity activity) {

            // Messages are handled on the main thread, where the views and handlers that
            // handlePacket uses live.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {

            AudioActivity activity = mActivity.get();

            switch (GaiaLink.Message.valueOf(message.what)) {

                case PACKET:

                    // Here a null activity or null packet surfaces as a NullPointerException,
                    // which is logged and dropped.
                    try {

                        GaiaPacket packet = (GaiaPacket) message.obj;
                        activity.handlePacket(packet);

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

                    activity.startConnectActivity();
                    break;

                case ERROR:
                    if (Constant.GAIA_DEBUG) {

                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }
                    GaiaError error = (GaiaError) message.obj;
                    if (activity == null) {
                        break;
                    }
                    activity.handleError(error);
                    break;

                default:
                    if (Constant.GAIA_DEBUG) {

                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + message);
                    }
                    break;
            }
        }
    }

    /**
     * This function is used to handle error
     * @param error error message
     */
    private void handleError(GaiaError error) {

        String message;

        switch (error.getType()) {

            case SENDING_FAILED:

                // A positive command id is included in the message; zero or less gives the generic
                // text.
                if (error.getCommand() > 0) {

                    message = getResources().getString(R.string.alert_send_command)
                            + error.getCommand()
                            + getResources().getString(R.string.alert_send_failed);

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
}
