/*
 * Runs the G-SAFE group-tracking screen for a connected headset and also handles the headset's
 * crash, SOS and voice-command triggers while this screen is open. onCreate binds the views, loads
 * saved preferences, builds two reusable dialogs and prepares text-to-speech and Bluetooth SCO
 * receivers. The G-SAFE path is as follows: the Setup button creates or updates the rider record
 * through Retrofit calls, and the Start button leads to a pair of one-second loops. One loop
 * pushes this rider's location and reads each buddy's record, and the other redraws the buddy
 * status text. Headset packets arrive through GaiaHandler into handlePacket, which starts the
 * voice-command or 30-second crash-countdown flows. Those flows are sequenced by delayed runnables
 * whose delay value also selects the action they perform.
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
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.api.ApiClient;
import com.belvemex.developer.clearlink.api.ApiListener;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;
import com.belvemex.developer.clearlink.model.RiderTrackList;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own text-to-speech init listener, click listener for its four buttons, and
 * receiver of yes/no answers from customAlertDialog.
 */
public class TrackActivity extends ModelActivity implements TextToSpeech.OnInitListener,
        View.OnClickListener,
        AlertDialogListener{
    /**
     * These three fields are read from the launching intent in defaultSetting and passed back
     * unchanged to ConfigureActivity in onBackPressed, so that screen receives the same device
     * name, new-device flag and firmware version it sent.
     */
    private String mainDeviceName = "";
    private boolean mainNewDevice;
    private String mainDeviceVersion = "";

    /**
     * Tag for log lines and for the status helpers (packetBooleanMessage, crashDialogStatus,
     * commandStatus) that take it as their first argument.
     */
    private static final String TAG = "TRACK ACTIVITY";

    /**
     * Assigned in setupCommandDefaultSetting and used by both SCO receivers and the SCO start/stop
     * helpers, so any of those must run after onCreate has reached that step.
     */
    private AudioManager audioManager;
    /**
     * Both receivers have the same body. They are kept as separate objects so the crash path and
     * the voice path can each unregister their own: onStopBluetoothScoTimer unregisters
     * crashReceiver for a 3000 delay and voiceReceiver for a 5000 delay.
     */
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Holds the running 30-second crash countdown so crashAlertCountDown can cancel a previous
     * timer before starting a new one.
     */
    private CountDownTimer crashCountDownTimer;
    /**
     * One filter for SCO audio state updates, shared by both receivers when they are registered.
     */
    private IntentFilter intentFilter;

    /**
     * Dialog helper for the G-SAFE start prompt. Its answers come back through the
     * AlertDialogListener methods below, keyed by the action string "GSAFE_SYSTEM".
     */
    private CustomAlertDialog customAlertDialog;
    /**
     * Builder for the crash countdown dialog. It is built once in setupCrashDefaultSetting and is
     * not cancelable, so the countdown can only be lifted through its button or a voice command.
     */
    private AlertDialog.Builder crashAlert;
    /**
     * G-SAFE status dialog. It is created in setupGsafeAlertDialog and shown by
     * reportBooleanAlertDialog, and onResume dismisses it when the headset link is down.
     */
    private AlertDialog dialogGuide;
    /**
     * Content view of crashDialog. crashAlertCountDown finds its title, description and button
     * again on each alert.
     */
    private View dialoglayout;
    /**
     * Content view of dialogGuide, whose children reportBooleanAlertDialog fills in.
     */
    private View dialogGuideLayout;
    /**
     * Created once and reused for every crash alert. crashRecognizedSuccess and
     * onStopCrashBluetoothScoTimer dismiss it.
     */
    private AlertDialog crashDialog;
    /**
     * Stays null until onActivityResult reports that voice data passed the check. Until then speak
     * and speakStop do nothing with it.
     */
    private TextToSpeech textToSpeech;

    /**
     * The two self-rescheduling loops are stored in fields so the dialog's No button can remove
     * exactly these runnables from their handlers.
     */
    private Runnable setupTrackRunnable;
    private Runnable startTrackRunnable;
    /**
     * Both handlers use the main looper, so the loops may touch views directly.
     * removeCallbacksAndMessages(null) in onResume, when the link is down, and in onDestroy ends
     * both loops.
     */
    private Handler startTrackHandler = new Handler(Looper.getMainLooper());
    private Handler setupTrackHandler = new Handler(Looper.getMainLooper());

    /**
     * View references bound in setupLayout. The tv_ fields are labels and the et_ fields are the
     * inputs: this rider's name, phone and group password, then ten buddy name/phone pairs.
     */
    private Button b_back;
    private Button b_title;
    private TextView tv_message;
    private LinearLayout l_bottom;
    private ScrollView l_content;
    private TextView tv_personalName;
    private TextView tv_personalPhone;
    private TextView tv_personalGroupPassword;
    private TextView tv_firstName;
    private TextView tv_firstPhone;
    private TextView tv_secondName;
    private TextView tv_secondPhone;
    private TextView tv_thirdName;
    private TextView tv_thirdPhone;
    private TextView tv_fourthName;
    private TextView tv_fourthPhone;
    private TextView tv_fiveName;
    private TextView tv_fivePhone;
    private TextView tv_sixName;
    private TextView tv_sixPhone;
    private TextView tv_sevenName;
    private TextView tv_sevenPhone;
    private TextView tv_eightName;
    private TextView tv_eightPhone;
    private TextView tv_nineName;
    private TextView tv_ninePhone;
    private TextView tv_tenName;
    private TextView tv_tenPhone;
    private EditText et_personalName;
    private EditText et_personalPhone;
    private EditText et_personalGroupPassword;
    private EditText et_firstName;
    private EditText et_firstPhone;
    private EditText et_secondName;
    private EditText et_secondPhone;
    private EditText et_thirdName;
    private EditText et_thirdPhone;
    private EditText et_fourthName;
    private EditText et_fourthPhone;
    private EditText et_fiveName;
    private EditText et_fivePhone;
    private EditText et_sixName;
    private EditText et_sixPhone;
    private EditText et_sevenName;
    private EditText et_sevenPhone;
    private EditText et_eightName;
    private EditText et_eightPhone;
    private EditText et_nineName;
    private EditText et_ninePhone;
    private EditText et_tenName;
    private EditText et_tenPhone;
    /**
     * b_setup saves the rider record and b_start opens the G-SAFE start prompt; both are handled
     * in onClick.
     */
    private Button b_setup;
    private Button b_start;

    /**
     * The order matters. setContentView must come before defaultSetting and setupLayout, which
     * look up views, and setupLayout must come before the steps that style, fill or listen to
     * those views. setupGsafePreference may start a network read whose callback writes into the
     * EditTexts. setupCrashDefaultSetting and setupGsafeAlertDialog build the dialogs that later
     * threads reuse.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_track);
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        setupGsafePreference();
        simpleDeviceChecking();
        setupGsafeAlertDialog();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    private void internalTest(){
        et_personalName.setText("Sam");
        et_personalPhone.setText("+15550100001");
        et_personalGroupPassword.setText("123456");

        et_firstName.setText("Jordan");
        et_firstPhone.setText("+15550100002");

        et_secondName.setText("Casey");
        et_secondPhone.setText("+15550100003");

        et_thirdName.setText("Robin");
        et_thirdPhone.setText("+15550100004");

        et_eightName.setText("Taylor");
        et_eightPhone.setText("+15550100004");
    }

    /**
     * Prepares the window and language and reads the device extras this screen must hand back on
     * exit.
     */
    private void defaultSetting(){
        setupUI(findViewById(R.id.percentRelativeLayout));
        //SOFT KEYBOARD STILL HIDE
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //SELECT LANGUAGE
        setAppLocale(getLanguageCodePreference());
        //INIT ALERT DIALOG
        customAlertDialog = new CustomAlertDialog(this);
        // This two-argument instance replaces the one created on the previous line. It passes this
        // activity as the AlertDialogListener, so the GSAFE_SYSTEM prompt's answers reach
        // onBooleanOptionYesListener and onBooleanOptionNoListener.
        customAlertDialog = new CustomAlertDialog(this, this);

        // getStringExtra returns null when the extra is absent, which overwrites the empty-string
        // initializers. newDev defaults to false.
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev",false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    /**
     * Decides what the screen shows. For a device model that passes motionModelDeviceCheck, a
     * gsafeSwitchResponse of "disable" shows only the message text, and "enable" shows the form
     * and bottom buttons. Any other value leaves the visibility as set by the layout. Other models
     * get only the location check.
     */
    private void simpleDeviceChecking(){
        getDeviceConnectPreference();
        getConfigurationModePreference();
        // deviceConnectModelName and gsafeSwitchResponse are expected to be loaded by the two
        // preference getters just above, so those calls must stay first.
        if (motionModelDeviceCheck(deviceConnectModelName)){
            deviceModelLocationDetectCheck();
            if (gsafeSwitchResponse.equalsIgnoreCase("disable")){
                tv_message.setVisibility(View.VISIBLE);
                l_content.setVisibility(View.GONE);
                l_bottom.setVisibility(View.GONE);
            }else if (gsafeSwitchResponse.equalsIgnoreCase("enable")){
                tv_message.setVisibility(View.GONE);
                l_content.setVisibility(View.VISIBLE);
                l_bottom.setVisibility(View.VISIBLE);
            }
        }else {
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * Fills this rider's three fields from the saved group preference. If all three are non-empty
     * and the network is up, it reads the group's records from the server, which fills the buddy
     * slots and may refresh the saved rider values.
     */
    private void setupGsafePreference(){
        getGroupPreference();
        et_personalName.setText(riderName);
        et_personalPhone.setText(riderPhone);
        et_personalGroupPassword.setText(riderPassword);
        // With any of the three empty no request is made, so a first-time user starts with an
        // empty form and no buddy data.
        if (!getEditText(et_personalName).isEmpty()
                && !getEditText(et_personalPhone).isEmpty()
                && !getEditText(et_personalGroupPassword).isEmpty()){
            //Network Connection Checking
            if(Util.isNetworkAvailable(this)){
                readRiderTrackData(getEditText(et_personalName), getEditText(et_personalPhone), getEditText(et_personalGroupPassword));
            }else {
                // The network error is shown through runOnUiThreadFeature, the same dispatcher the
                // click handlers use.
                runOnUiThreadFeature("THREAD_GSAFE_NETWORK_ERROR_MESSAGE","");
            }
        }
    }

    /**
     * Binds every view once. The later methods dereference these fields without null checks, so
     * each id must exist in activity_old_track.
     */
    private void setupLayout(){
        b_back = (Button) findViewById(R.id.button_back);
        b_title = (Button) findViewById(R.id.button_title);
        tv_message = (TextView) findViewById(R.id.textView_message);
        l_content = (ScrollView) findViewById(R.id.scrollView);
        l_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        tv_personalName = (TextView) findViewById(R.id.textView_personalName);
        tv_personalPhone = (TextView) findViewById(R.id.textView_personalContact);
        tv_personalGroupPassword = (TextView) findViewById(R.id.textView_personalGroupPassword);
        tv_firstName = (TextView) findViewById(R.id.textView_firstName);
        tv_firstPhone = (TextView) findViewById(R.id.textView_firstPhone);
        tv_secondName = (TextView) findViewById(R.id.textView_secondName);
        tv_secondPhone = (TextView) findViewById(R.id.textView_secondPhone);
        tv_thirdName = (TextView) findViewById(R.id.textView_thirdName);
        tv_thirdPhone = (TextView) findViewById(R.id.textView_thirdPhone);
        tv_fourthName = (TextView) findViewById(R.id.textView_fourthName);
        tv_fourthPhone = (TextView) findViewById(R.id.textView_fourthPhone);
        tv_fiveName = (TextView) findViewById(R.id.textView_fiveName);
        tv_fivePhone = (TextView) findViewById(R.id.textView_fiveContact);
        tv_sixName = (TextView) findViewById(R.id.textView_sixName);
        tv_sixPhone = (TextView) findViewById(R.id.textView_sixPhone);
        tv_sevenName = (TextView) findViewById(R.id.textView_sevenName);
        tv_sevenPhone = (TextView) findViewById(R.id.textView_sevenPhone);
        tv_eightName = (TextView) findViewById(R.id.textView_eightName);
        tv_eightPhone = (TextView) findViewById(R.id.textView_eightPhone);
        tv_nineName = (TextView) findViewById(R.id.textView_nineName);
        tv_ninePhone = (TextView) findViewById(R.id.textView_ninePhone);
        tv_tenName = (TextView) findViewById(R.id.textView_tenName);
        tv_tenPhone = (TextView) findViewById(R.id.textView_tenPhone);
        et_personalName = (EditText) findViewById(R.id.editText_personalName);
        et_personalPhone = (EditText) findViewById(R.id.editText_personalContact);
        et_personalGroupPassword = (EditText) findViewById(R.id.editText_personalGroupPassword);
        et_firstName = (EditText) findViewById(R.id.editText_firstName);
        et_firstPhone = (EditText) findViewById(R.id.editText_firstPhone);
        et_secondName = (EditText) findViewById(R.id.editText_secondName);
        et_secondPhone = (EditText) findViewById(R.id.editText_secondPhone);
        et_thirdName = (EditText) findViewById(R.id.editText_thirdName);
        et_thirdPhone = (EditText) findViewById(R.id.editText_thirdPhone);
        et_fourthName = (EditText) findViewById(R.id.editText_fourthName);
        et_fourthPhone = (EditText) findViewById(R.id.editText_fourthPhone);
        et_fiveName = (EditText) findViewById(R.id.editText_fiveName);
        et_fivePhone = (EditText) findViewById(R.id.editText_fivePhone);
        et_sixName = (EditText) findViewById(R.id.editText_sixName);
        et_sixPhone = (EditText) findViewById(R.id.editText_sixPhone);
        et_sevenName = (EditText) findViewById(R.id.editText_sevenName);
        et_sevenPhone = (EditText) findViewById(R.id.editText_sevenPhone);
        et_eightName = (EditText) findViewById(R.id.editText_eightName);
        et_eightPhone = (EditText) findViewById(R.id.editText_eightPhone);
        et_nineName = (EditText) findViewById(R.id.editText_nineName);
        et_ninePhone = (EditText) findViewById(R.id.editText_ninePhone);
        et_tenName = (EditText) findViewById(R.id.editText_tenName);
        et_tenPhone = (EditText) findViewById(R.id.editText_tenPhone);
        b_setup = (Button) findViewById(R.id.button_setup);
        b_start = (Button) findViewById(R.id.button_start);
    }

    /**
     * Runs after setupLayout because it touches every bound field. Labels and inputs get the
     * semi-bold face, and the title and three buttons get the expanded black face.
     */
    private void setupTypeFace(){
        tv_message.setTypeface(Walkway_SemiBold);
        tv_personalName.setTypeface(Walkway_SemiBold);
        tv_personalPhone.setTypeface(Walkway_SemiBold);
        tv_personalGroupPassword.setTypeface(Walkway_SemiBold);
        tv_firstName.setTypeface(Walkway_SemiBold);
        tv_firstPhone.setTypeface(Walkway_SemiBold);
        tv_secondName.setTypeface(Walkway_SemiBold);
        tv_secondPhone.setTypeface(Walkway_SemiBold);
        tv_thirdName.setTypeface(Walkway_SemiBold);
        tv_thirdPhone.setTypeface(Walkway_SemiBold);
        tv_fourthName.setTypeface(Walkway_SemiBold);
        tv_fourthPhone.setTypeface(Walkway_SemiBold);
        tv_fiveName.setTypeface(Walkway_SemiBold);
        tv_fivePhone.setTypeface(Walkway_SemiBold);
        tv_sixName.setTypeface(Walkway_SemiBold);
        tv_sixPhone.setTypeface(Walkway_SemiBold);
        tv_sevenName.setTypeface(Walkway_SemiBold);
        tv_sevenPhone.setTypeface(Walkway_SemiBold);
        tv_eightName.setTypeface(Walkway_SemiBold);
        tv_eightPhone.setTypeface(Walkway_SemiBold);
        tv_nineName.setTypeface(Walkway_SemiBold);
        tv_ninePhone.setTypeface(Walkway_SemiBold);
        tv_tenName.setTypeface(Walkway_SemiBold);
        tv_tenPhone.setTypeface(Walkway_SemiBold);

        et_personalName.setTypeface(Walkway_SemiBold);
        et_personalPhone.setTypeface(Walkway_SemiBold);
        et_personalGroupPassword.setTypeface(Walkway_SemiBold);
        et_firstName.setTypeface(Walkway_SemiBold);
        et_firstPhone.setTypeface(Walkway_SemiBold);
        et_secondName.setTypeface(Walkway_SemiBold);
        et_secondPhone.setTypeface(Walkway_SemiBold);
        et_thirdName.setTypeface(Walkway_SemiBold);
        et_thirdPhone.setTypeface(Walkway_SemiBold);
        et_fourthName.setTypeface(Walkway_SemiBold);
        et_fourthPhone.setTypeface(Walkway_SemiBold);
        et_fiveName.setTypeface(Walkway_SemiBold);
        et_fivePhone.setTypeface(Walkway_SemiBold);
        et_sixName.setTypeface(Walkway_SemiBold);
        et_sixPhone.setTypeface(Walkway_SemiBold);
        et_sevenName.setTypeface(Walkway_SemiBold);
        et_sevenPhone.setTypeface(Walkway_SemiBold);
        et_eightName.setTypeface(Walkway_SemiBold);
        et_eightPhone.setTypeface(Walkway_SemiBold);
        et_nineName.setTypeface(Walkway_SemiBold);
        et_ninePhone.setTypeface(Walkway_SemiBold);
        et_tenName.setTypeface(Walkway_SemiBold);
        et_tenPhone.setTypeface(Walkway_SemiBold);

        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_setup.setTypeface(Walkway_Expand_Black);
        b_start.setTypeface(Walkway_Expand_Black);
    }

    private void setupProjectImage(){
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    /*==============================
     *          SETUP LISTENER
     *===============================*/
    private void setupListener(){
        // The title button is registered too, but onClick has no case for its id, so tapping it
        // does nothing.
        b_back.setOnClickListener(this);
        b_title.setOnClickListener(this);
        b_setup.setOnClickListener(this);
        b_start.setOnClickListener(this);
    }

    /*==============================
     *          BROADCAST RECEIVER
     *===============================*/
    //SETUP BR CRASH AND VOICE COMMAND
    private void setupBroadcastReceiver(){
        // When the SCO link reports CONNECTED, audio is routed over Bluetooth SCO with
        // MODE_NORMAL. Other states, including the -1 default for a missing extra, are ignored.
        // The receiver is only active after onStartCrashBluetoothSco registers it.
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // Same handling as crashReceiver, but this one is registered by onStartBluetoothSco for
        // the voice-command flow and unregistered by the 5000 branch of onStopBluetoothScoTimer.
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sco device is connected and ready for use
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // Registration is deferred to the SCO start helpers, so creating the filter here does not
        // yet deliver any broadcasts.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /*==============================
     *      TEXT TO SPEECH ENGINE
     *===============================*/
    @Override
    public void onInit(int status) {
        // Called by the engine once the TextToSpeech created in onActivityResult is ready. The
        // status and engine are passed to the shared textToSpeechStatus helper.
        textToSpeechStatus(status, textToSpeech);
    }

    /**
     * Handles the result of the voice-data check started with MY_DATA_CHECK_CODE. A passing result
     * creates the engine with this activity as its init listener; any other result calls
     * ttsDataInstall instead, and textToSpeech stays null.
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handlers are cleared first so no pending tracking or status tick runs against a destroyed
     * activity. The speech engine is then stopped and shut down to release it.
     */
    @Override
    protected void onDestroy() {
        setupTrackHandler.removeCallbacksAndMessages(null);
        startTrackHandler.removeCallbacksAndMessages(null);
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    //SPEAK WITH PARAMS USING THE NEW METHOD
    private void speak(String text) {
        // Silently skipped until the engine exists. QUEUE_FLUSH drops any speech still queued, so
        // a new announcement interrupts the previous one.
        if (textToSpeech == null) {
            return;
        }
        // From API 21 the four-argument overload is used, with no parameters and no utterance id.
        // Older versions fall back to the three-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    //SPEAK WITH ALL PARAMS STOP
    private void speakStop() {
        // Clears the shared recognized-phrase field so a stale result is not read by the next
        // onFeatureTimer evaluation, then stops any speech in progress.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /*==============================
     *      BUTTON CLICK
     *===============================*/
    @Override
    public void onClick(View v) {
        // Back returns to ConfigureActivity. Setup validates and then saves this rider's record.
        // Start asks for confirmation before tracking begins.
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_setup:
                // The checks run in order: name and phone present, then phone numbers valid, then
                // network available. Each failure shows its own message and sends no request.
                if(!emptyValueCheck()){
                    if (validNumberCheck()){
                        //Network Connection Checking
                        if(Util.isNetworkAvailable(this)){
                            // An empty riderID means no record has been saved yet, so one is
                            // created. Otherwise the existing record is updated together with the
                            // current latitude and longitude.
                            if(riderID.isEmpty()){
                                createRiderTrackData(getEditText(et_personalName), getEditText(et_personalPhone), getEditText(et_personalGroupPassword));
                            }else {
                                updateRiderTrackData(riderID, getEditText(et_personalName), getEditText(et_personalPhone), getEditText(et_personalGroupPassword), latitude, longitude);
                            }
                        }else {
                            runOnUiThreadFeature("THREAD_GSAFE_NETWORK_ERROR_MESSAGE","");
                        }
                    }else {
                        setupToast(getResources().getString(R.string.crash_validate_number));
                    }
                }else {
                    setupToast(getResources().getString(R.string.crash_empty_field));
                }
                break;
            case R.id.button_start:
                // Only opens the confirmation prompt. Tracking begins in
                // onBooleanOptionYesListener once the user accepts.
                runOnUiThreadFeature("THREAD_GSAFE_START", "");
                break;
        }
    }

    /**
     * Used for simple-option dialogs. It only logs, whatever the action type.
     */
    @Override
    public void onSimpleOptionYesListener(String actionType) {
        Util.loggingInfo(TAG,  "BOOLEAN OPTION : ");
    }

    /**
     * Starts G-SAFE tracking only when the prompt was GSAFE_SYSTEM and the network is up. The
     * first trackStart runs after 1000 ms and each run re-posts itself, so tracking repeats about
     * once a second until the runnable is removed.
     */
    @Override
    public void onBooleanOptionYesListener(String actionType) {
        if (actionType.equalsIgnoreCase("GSAFE_SYSTEM")){
            Util.loggingInfo(TAG, "BOOLEAN OPTION : GSAFE_SYSTEM_YES");
            if(Util.isNetworkAvailable(this)){
                // The field is assigned inside the postDelayed argument so run can re-post the
                // same runnable and the No button can remove it by reference.
                setupTrackHandler.postDelayed(setupTrackRunnable = new Runnable() {
                    @Override
                    public void run() {
                        trackStart();
                        setupTrackHandler.postDelayed(setupTrackRunnable, 1000);
                    }
                }, 1000);
                // Opens the status dialog, which starts its own one-second refresh loop next to
                // the tracking loop.
                runOnUiThreadFeature("THREAD_GSAFE_SYSTEM_START", "");
            }else {
                runOnUiThreadFeature("THREAD_GSAFE_NETWORK_ERROR_MESSAGE","");
            }
        }
    }

    /**
     * Declining the prompt only logs, and no loop is started.
     */
    @Override
    public void onBooleanOptionNoListener(String actionType) {
        if (actionType.equalsIgnoreCase("GSAFE_SYSTEM")){
            Util.loggingInfo(TAG,  "BOOLEAN OPTION : GSAFE_SYSTEM_NO");
        }
    }

    /**
     * One tracking tick. It updates this rider's record with the current location; on success the
     * update callback reads this rider's own record again. It then reads the record for each buddy
     * slot whose name and phone are both filled. With three filled slots, one tick sends 1 update
     * and 3 buddy reads, plus 1 more read after a successful update.
     */
    private void trackStart(){
        updateRiderTrackData(riderID, getEditText(et_personalName), getEditText(et_personalPhone), getEditText(et_personalGroupPassword), latitude, longitude);
        // Each buddy read uses this rider's group password with the buddy's name and phone. A slot
        // with only a name or only a phone is skipped.
        if (!getEditText(et_firstName).isEmpty()
                && !getEditText(et_firstPhone).isEmpty()){
            readRiderTrackData(getEditText(et_firstName), getEditText(et_firstPhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_secondName).isEmpty()
                && !getEditText(et_secondPhone).isEmpty()){
            readRiderTrackData(getEditText(et_secondName), getEditText(et_secondPhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_thirdName).isEmpty()
                && !getEditText(et_thirdPhone).isEmpty()){
            readRiderTrackData(getEditText(et_thirdName), getEditText(et_thirdPhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_fourthName).isEmpty()
                && !getEditText(et_fourthPhone).isEmpty()){
            readRiderTrackData(getEditText(et_fourthName), getEditText(et_fourthPhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_fiveName).isEmpty()
                && !getEditText(et_fivePhone).isEmpty()){
            readRiderTrackData(getEditText(et_fiveName), getEditText(et_fivePhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_sixName).isEmpty()
                && !getEditText(et_sixPhone).isEmpty()){
            readRiderTrackData(getEditText(et_sixName), getEditText(et_sixPhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_sevenName).isEmpty()
                && !getEditText(et_sevenPhone).isEmpty()){
            readRiderTrackData(getEditText(et_sevenName), getEditText(et_sevenPhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_eightName).isEmpty()
                && !getEditText(et_eightPhone).isEmpty()){
            readRiderTrackData(getEditText(et_eightName), getEditText(et_eightPhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_nineName).isEmpty()
                && !getEditText(et_ninePhone).isEmpty()){
            readRiderTrackData(getEditText(et_nineName), getEditText(et_ninePhone), getEditText(et_personalGroupPassword));
        }
        if (!getEditText(et_tenName).isEmpty()
                && !getEditText(et_tenPhone).isEmpty()){
            readRiderTrackData(getEditText(et_tenName), getEditText(et_tenPhone), getEditText(et_personalGroupPassword));
        }
    }

    /**
     * Branches are tried in order, and only the first three contact phones are considered. For
     * example, first and third filled with second empty validates the personal, first and third
     * phones. With only one of the three filled, the personal phone and that phone are
     * validated.
     */
    private boolean validNumberCheck(){
        // All four phone checks use isNumberValid on the trimmed field text from getEditText.
        if (!getEditText(et_firstPhone).isEmpty() && !getEditText(et_secondPhone).isEmpty() && !getEditText(et_thirdPhone).isEmpty()) {
            return isNumberValid(getEditText(et_personalPhone))
                    && isNumberValid(getEditText(et_firstPhone)) && isNumberValid(getEditText(et_secondPhone)) && isNumberValid(getEditText(et_thirdPhone));
        }else if (!getEditText(et_firstPhone).isEmpty() && !getEditText(et_secondPhone).isEmpty()) {
            return isNumberValid(getEditText(et_personalPhone))
                    && isNumberValid(getEditText(et_firstPhone)) && isNumberValid(getEditText(et_secondPhone));
        }else if (!getEditText(et_firstPhone).isEmpty() && !getEditText(et_thirdPhone).isEmpty()) {
            return isNumberValid(getEditText(et_personalPhone))
                    && isNumberValid(getEditText(et_firstPhone)) && isNumberValid(getEditText(et_thirdPhone));
        }else if (!getEditText(et_secondPhone).isEmpty() && !getEditText(et_thirdPhone).isEmpty()) {
            return isNumberValid(getEditText(et_personalPhone))
                    && isNumberValid(getEditText(et_secondPhone)) && isNumberValid(getEditText(et_thirdPhone));
        }else if (getEditText(et_firstPhone).isEmpty() && getEditText(et_secondPhone).isEmpty() && getEditText(et_thirdPhone).isEmpty() && !getEditText(et_personalPhone).isEmpty()) {
            if(isNumberValid(getEditText(et_personalPhone))){
                return true;
            }else {
                return false;
            }
        }else if (!getEditText(et_firstPhone).isEmpty()) {
            return isNumberValid(getEditText(et_personalPhone)) && isNumberValid(getEditText(et_firstPhone));
        }else if (!getEditText(et_secondPhone).isEmpty()) {
            return isNumberValid(getEditText(et_personalPhone)) && isNumberValid(getEditText(et_secondPhone));
        } else if (!getEditText(et_thirdPhone).isEmpty()){
            return isNumberValid(getEditText(et_personalPhone)) && isNumberValid(getEditText(et_thirdPhone));
        }
        return false;
    }

    /**
     * Returns true when this rider's name or phone is empty. The group password is not required
     * here.
     */
    public boolean emptyValueCheck(){
        return getEditText(et_personalName).isEmpty() || getEditText(et_personalPhone).isEmpty();
    }

    /* ==============================
     *      G-SAFE ALERT DIALOG
     *=============================== */
    private void setupGsafeAlertDialog() {
        // Builds the G-SAFE status dialog once, not cancelable, so the No button is the intended
        // way to close it and stop both loops.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        dialogGuideLayout = inflater.inflate(R.layout.dialog_old_alert_boolean_report_text, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogGuideLayout);
        builder.setCancelable(false);
        dialogGuide = builder.create();
    }

    /**
     * Fills the status dialog, starts a one-second refresh of the buddy text, shows the dialog and
     * wires its two buttons. Each call posts a new refresh runnable and replaces
     * startTrackRunnable with it.
     */
    private void reportBooleanAlertDialog(View view, String title, final String yes, final String no){
        TextView tv_title = (TextView) view.findViewById(R.id.textView_alertTitle);
        tv_title.setTypeface(Walkway_Expand_Black);
        tv_title.setTextSize(24.0F);
        tv_title.setText(title);
        final TextView tv_description = (TextView) view.findViewById(R.id.textView_alertDescription);
        tv_description.setTypeface(Walkway_Expand_Black);
        tv_description.setTextSize(20.0F);
        tv_description.setMovementMethod(new ScrollingMovementMethod());
        // Rebuilds the text from the buddy fields that readRiderTrackData fills. Slots with an
        // empty name are left out. A buddy whose latitude or longitude is empty is listed with
        // "0.0", "0.0".
        startTrackHandler.postDelayed(startTrackRunnable = new Runnable() {
            @Override
            public void run() {
                // Reset on each tick so the text does not keep growing with repeated entries.
                buddyStatus = "";
                if (!buddyName1.isEmpty()){
                    if (!buddyLatitude1.isEmpty() && !buddyLongitude1.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName1, buddyLatitude1, buddyLongitude1);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName1, "0.0", "0.0");
                    }
                }
                if (!buddyName2.isEmpty()){
                    if (!buddyLatitude2.isEmpty() && !buddyLongitude2.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName2, buddyLatitude2, buddyLongitude2);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName2, "0.0", "0.0");
                    }
                }
                if (!buddyName3.isEmpty()){
                    if (!buddyLatitude3.isEmpty() && !buddyLongitude3.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName3, buddyLatitude3, buddyLongitude3);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName3, "0.0", "0.0");
                    }
                }
                if (!buddyName4.isEmpty()){
                    if (!buddyLatitude4.isEmpty() && !buddyLongitude4.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName4, buddyLatitude4, buddyLongitude4);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName4, "0.0", "0.0");
                    }
                }
                if (!buddyName5.isEmpty()){
                    if (!buddyLatitude5.isEmpty() && !buddyLongitude5.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName5, buddyLatitude5, buddyLongitude5);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName5, "0.0", "0.0");
                    }
                }
                if (!buddyName6.isEmpty()){
                    if (!buddyLatitude6.isEmpty() && !buddyLongitude6.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName6, buddyLatitude6, buddyLongitude6);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName6, "0.0", "0.0");
                    }
                }
                if (!buddyName7.isEmpty()){
                    if (!buddyLatitude7.isEmpty() && !buddyLongitude7.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName7, buddyLatitude7, buddyLongitude7);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName7, "0.0", "0.0");
                    }
                }
                if (!buddyName8.isEmpty()){
                    if (!buddyLatitude8.isEmpty() && !buddyLongitude8.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName8, buddyLatitude8, buddyLongitude8);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName8, "0.0", "0.0");
                    }
                }
                if (!buddyName9.isEmpty()){
                    if (!buddyLatitude9.isEmpty() && !buddyLongitude9.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName9, buddyLatitude9, buddyLongitude9);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName9, "0.0", "0.0");
                    }
                }
                if (!buddyName10.isEmpty()){
                    if (!buddyLatitude10.isEmpty() && !buddyLongitude10.isEmpty()){
                        buddyStatus += buddyListTextStatus(buddyName10, buddyLatitude10, buddyLongitude10);
                    }else {
                        buddyStatus += buddyListTextStatus(buddyName10, "0.0", "0.0");
                    }
                }
                // The description view uses ScrollingMovementMethod, so a long list of ten buddies
                // can be scrolled inside the dialog.
                tv_description.setText(buddyStatus);
                startTrackHandler.postDelayed(startTrackRunnable, 1000);
            }
        }, 1000);
        // setCanceledOnTouchOutside is applied after show, which still keeps outside taps from
        // closing the dialog.
        dialogGuide.show();
        dialogGuide.setCanceledOnTouchOutside(false);

        final Button b_yes = (Button) view.findViewById(R.id.button_alertYes);
        b_yes.setTypeface(Walkway_Expand_Black);
        b_yes.setTextSize(20.0F);
        b_yes.setText(yes);
        b_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds this rider's coordinate string and one for each of the ten buddy slots,
                // then passes all eleven to getBuddyCoordinateWithDirection. Empty buddy slots are
                // passed along as well.
                String baseCoordinate = getCompleteCoordinate(latitude, longitude);
                String buddyCoordinate1 = getCompleteCoordinate(buddyLatitude1, buddyLongitude1);
                String buddyCoordinate2 = getCompleteCoordinate(buddyLatitude2, buddyLongitude2);
                String buddyCoordinate3 = getCompleteCoordinate(buddyLatitude3, buddyLongitude3);
                String buddyCoordinate4 = getCompleteCoordinate(buddyLatitude4, buddyLongitude4);
                String buddyCoordinate5 = getCompleteCoordinate(buddyLatitude5, buddyLongitude5);
                String buddyCoordinate6 = getCompleteCoordinate(buddyLatitude6, buddyLongitude6);
                String buddyCoordinate7 = getCompleteCoordinate(buddyLatitude7, buddyLongitude7);
                String buddyCoordinate8 = getCompleteCoordinate(buddyLatitude8, buddyLongitude8);
                String buddyCoordinate9 = getCompleteCoordinate(buddyLatitude9, buddyLongitude9);
                String buddyCoordinate10 = getCompleteCoordinate(buddyLatitude10, buddyLongitude10);
                getBuddyCoordinateWithDirection(baseCoordinate, buddyCoordinate1, buddyCoordinate2, buddyCoordinate3,
                        buddyCoordinate4, buddyCoordinate5, buddyCoordinate6, buddyCoordinate7, buddyCoordinate8,
                        buddyCoordinate9, buddyCoordinate10);
            }
        });
        final Button b_no = (Button) view.findViewById(R.id.button_alertNo);
        b_no.setTypeface(Walkway_Expand_Black);
        b_no.setTextSize(20.0F);
        b_no.setText(no);
        b_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops both the tracking loop and the status refresh before dismissing. Otherwise
                // both would keep running and sending requests after the dialog closes.
                setupTrackHandler.removeCallbacks(setupTrackRunnable);
                startTrackHandler.removeCallbacks(startTrackRunnable);
                dialogGuide.dismiss();
            }
        });
    }

    /**
     * Checks the headset link on each resume. If the link is down, it saves "disconnect", stops
     * both loops, closes the status dialog and leaves for the connect screen. If the link is up,
     * it saves "connect", reloads the crash, group and command preferences and the model check,
     * and asks the headset for its Bluetooth address.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!gaiaLink.isConnected()) {
            /*  disconnected */
            saveConnectionPreference("disconnect");
            setupTrackHandler.removeCallbacksAndMessages(null);
            startTrackHandler.removeCallbacksAndMessages(null);
            if (dialogGuide != null){
                dialogGuide.dismiss();
            }
            startConnectActivity();
        } else {
            saveConnectionPreference("connect");
            getCrashPreference();
            getGroupPreference();
            getCommandTrainPreference();
            setupModelChecking();
            getInformation();
        }
	}

    /**
     * The reply comes back as a packet handled under the debug-packet case in handlePacket.
     * bluetoothAddress is sent with every rider API call.
     */
    private  void getInformation(){
	    //Get Device Bluetooth Address
        gaiaLink.getBTAddress();
    }

    private void startConnectActivity() {
        onConnectActivity();
    }

    /**
     * Instead of simply closing, opens ConfigureActivity with the device extras this screen
     * received and then finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(TrackActivity.this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    /* ==============================
 *          GAIA HANDLER
 *=============================== */
    @Override
    protected Handler getGaiaHandler() {
        // Creates a new handler on each call, bound to this activity through a weak reference.
        return new GaiaHandler(this);
    }

    /**
     * Static, holding only a WeakReference, so messages still queued on the main looper do not
     * keep a finished TrackActivity in memory.
     */
    private static class GaiaHandler extends Handler {
        final WeakReference<TrackActivity> mActivity;

        public GaiaHandler(TrackActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // May be null once the activity has been collected. The DISCONNECTED and ERROR cases
            // check for that and return early.
            TrackActivity activity = mActivity.get();

            // Converts the message code into the GaiaLink.Message enum so each link event gets its
            // own case.
            GaiaLink.Message message = GaiaLink.Message.valueOf(msg.what);
            switch (message) {
                case STREAM:
                    if (Constant.GAIA_DEBUG){
                        Util.loggingDebug(TAG,  "Handle a message from Gaia: " + "STREAM");
                    }
                    break;
                case PACKET:
                    // There is no null check here. If the activity is gone, the resulting
                    // NullPointerException is caught and its message is passed to
                    // Util.getErrorMessageData.
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    }catch (NullPointerException e){
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG){
                        Util.loggingDebug(TAG,  "Handle a message from Gaia: " + "CONNECTED");
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG){
                        Util.loggingDebug(TAG,  "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    if (activity == null) {
                        break;
                    }
                    // When the link drops, the user sees a toast and is sent to the connect screen
                    // through startConnectActivity.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG){
                        Util.loggingDebug(TAG,  "Handle a message from Gaia: " + "ERROR");
                    }
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
                    break;
                default:
                    if (Constant.GAIA_DEBUG){
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: "+msg);
                    }
                    break;
            }
        }
    }

    /* ==============================
 *          GAIA HANDLE METHOD
 *=============================== */
    private void handlePacket(GaiaPacket packet) {
        // Dispatches headset packets by command number. The status flag from checkStatus gates
        // each handler, so a failed response only logs. Unknown commands are logged in hex with
        // their payload when GAIA_DEBUG is on.
        boolean status;
        switch (packet.getCommand()) {
            //Read Configuration Packet - Response
            case 770:
                // This reply is spoken only if a voice "battery" command asked for it (see
                // updateDisplayBattery).
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", status);
                if (status){
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }
                break;
            //Vendor Plugin Packet - Response
            case 20513:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", status);
                if (status) {
                    // A successful voice-trigger packet starts speech recognition through
                    // receivePacketVoiceCommandTrigger.
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 20512:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", status);
                // A crash trigger is handled only when this user's personal name, phone and email
                // are all registered. If any is missing, a model-specific registration toast is
                // shown and the headset's crash trigger is cleared, whatever the packet status.
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {
                    if (status) {
                        // When the last Gaia command input was "0x5020_03", the packet goes to the
                        // SOS handler. Any other value takes the crash-countdown path.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")){
                            receivePacketCrashSOSTrigger(packet);
                        }else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }else {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")){
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    }else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 20528:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", status);
                if (status) {
                    // Handles the coordinate reply for the crash command through
                    // receivePacketCrashCommandCoordinateTrigger.
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;

            //Debug Packet
            case 20503:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", status);
                if (status) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            default:
                // Both the command id and the payload are formatted before logging, so this
                // diagnostic output costs work only when GAIA_DEBUG is on.
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG,  "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: "+ Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    private void handleError(GaiaError error) {
        // Only SENDING_FAILED errors are handled here, and other error types are ignored. A
        // positive command number is placed between the two localized strings to form the message;
        // otherwise a generic failure message is used. The message is then shown as a toast and,
        // with GAIA_DEBUG on, logged along with the exception text.
        switch (error.getType()) {
            case SENDING_FAILED:
                String message;
                if (error.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) +
                            error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG){
                    Util.loggingWarn(TAG,  "" + message + ": " + error.getStringException());
                }
                setupToast(message);
                break;
        }
    }

    /* ==============================
     *    PACKET DATA IN OR OUT
     *=============================== */
    //COMMAND: COMMAND_GET_CURRENT_BATTERY_LEVEL
    private void updateDisplayBattery(int data) {
        // isBatteryCommandCall is set by the voice "battery" command just before it requests the
        // level. It is reset after speaking, so battery replies that arrive for other reasons are
        // not announced.
        if (isBatteryCommandCall){
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(data) + "%");
            isBatteryCommandCall = false;
        }
    }

    //COMMAND: COMMAND_IS_CRASH_COMMAND_TRIGGERED
    private void receivePacketCrashSOSTrigger(GaiaPacket packet){
        // Acts only on a successful packet whose boolean payload is true. A false payload does
        // nothing.
        if (checkStatus(packet)){
            if (packet.getBoolean()){
                onRealUnitSOSTrigger();
            }
        }
    }

    //COMMAND: VOICE COMMAND TRIGGER
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet){
        // A true payload starts a voice session. It flags an active command, stops any speech,
        // resets the Gaia command input and then requests recognition, which checks the microphone
        // permission first.
        if (checkStatus(packet)){
            if (packet.getBoolean()){
                // COMMAND ACTIVITY ON
                isActivityCommand = true;
                Util.loggingInfo(TAG,"GENIUS ==== TRIGGER COMMAND ** CRASH ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    //COMMAND: COMMAND_IS_CRASH_COMMAND_TRIGGERED
    private void receivePacketCrashCommandTrigger(GaiaPacket packet){
        // A true payload starts the crash countdown through offlineSearch. A false payload, or a
        // failed status, is treated like the user lifting the alert and goes through
        // crashRecognizedSuccess.
        if (checkStatus(packet)){
            if (packet.getBoolean()){
                // CRASH ACTIVITY ON
                isActivityCommand = true;
                Util.loggingInfo(TAG,"GENIUS ==== TRIGGER CRASH ** CRASH ACTIVITY");
                resetGaiaCommandInput();
                offlineSearch();
            }else {
                resetGaiaCommandInput();
                crashRecognizedSuccess(crashDialog);
            }
        }else {
            resetGaiaCommandInput();
            crashRecognizedSuccess(crashDialog);
        }
    }

    /**
     * Passes the registered personal name, phone and email to the check that decides whether the
     * countdown may start.
     */
    private void offlineSearch(){
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /*==============================
 *      CONFIGURE SETTING
 *===============================*/
    private void setupCommandDefaultSetting(){
        //THE BLUETOOTH ANDROID FRAMEWORK
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        //CHECK THE TEXT TO SPEECH ENGINE
        ttsDataCheck();
        //STOP THE BLUETOOTH SCO
        onStopBluetoothScoTimer(0);
    }

    /*==============================
*      CRASH DEFAULT SETTING
*===============================*/
    private void setupCrashDefaultSetting(){
        //LAYOUT INFLATER FOR CRASH ALERT DIALOG
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once and reused for every crash alert; crashAlertCountDown re-reads its child
        // views each time.
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);

        //CRASH ALERT DIALOG
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        // Created once here, so the crash threads always show and dismiss this same dialog object.
        crashDialog = crashAlert.create();
    }

    /* ==============================
     *      PHONE CONTACT
     *=============================== */
    private void searchPreferenceContact(String primary, String secondary, String tertiary) {
        // Opens the countdown only when all three values are non-empty. Otherwise it shows a
        // model-specific registration toast and clears the headset's crash trigger so it does not
        // stay raised.
        if (!primary.isEmpty() && !secondary.isEmpty() && !tertiary.isEmpty()) {
            // Routed through runOnUiThreadFeature because the countdown builds and shows a dialog,
            // which must happen on the UI thread.
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START","");
        }else {
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")){
                setupToast(getResources().getString(R.string.crash_register_request_message));
            }else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        }
    }

    //PROGRESS ALERT DIALOG
    private void crashAlertCountDown(View view, final AlertDialog crashDialog) {
        // Binds the crash dialog's views and its cancel button. It then shows the dialog and
        // starts a 30-second countdown, but only if no countdown is already active.
        TextView title = (TextView) view.findViewById(R.id.textView_alertTitle);
        title.setTypeface(Walkway_Expand_Black);
        title.setTextSize(24.0F);
        title.setText(getResources().getString(R.string.crash_alert_title));
        final TextView description = (TextView) view.findViewById(R.id.textView_alertDescription);
        description.setTypeface(Walkway_Expand_Black);
        description.setTextSize(20.0F);
        final Button cancel = (Button) view.findViewById(R.id.button_alertYes);
        cancel.setTypeface(Walkway_Expand_Black);
        cancel.setTextSize(20.0F);
        cancel.setText(getResources().getString(R.string.crash_alert_cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling goes through crashRecognizedSuccess, which sets isCanceled so the
                // timer stops on its next tick.
                crashRecognizedSuccess(crashDialog);
            }
        });

        // isCrashCanceled is true while a countdown is on screen, so a second trigger during the
        // alert only logs and does not restart the timer.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                //SHOW ALERT DIALOG
                crashDialog.show();
                crashDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // These flags mark the alert as active (isCrashCanceled), not yet lifted
                // (isCanceled) and open to a spoken cancel (isCrashCommand, which makes
                // voiceCommandStart take the crash path).
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                //TIMER FOR ALERT DIALOG
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // 30000 ms with 1000 ms ticks. onTick divides the remaining milliseconds by 1000,
                // so 21400 ms shows 21, and a reminder is spoken at 21, 14 and 7 seconds left.
                crashCountDownTimer = new CountDownTimer(30000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Once the alert is lifted, the next tick cancels the timer so onFinish is
                        // not reached through normal expiry.
                        if (isCanceled) {
                            cancel();
                        } else {
                            timeRemaining = millisUntilFinished / 1000L;
                            description.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            if (timeRemaining == 21){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }else if (timeRemaining == 14){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }else if (timeRemaining == 7){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The early return covers a cancel that arrives too late for onTick to
                        // stop the timer, so no emergency message is sent after the user lifted
                        // the alert.
                        if (isCanceled) {
                            return;
                        }
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        // On expiry, sends the crash subject and text for the registered user to
                        // the main, second and third phones. It then records the crash update and
                        // passes the main phone to the headset through setVoiceCommandCall.
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        description.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // After the success message is spoken, SCO is stopped and the dialog
                        // dismissed 5000 ms later. That 5000 delay is also what selects the
                        // dismiss-and-reset branch.
                        onStopCrashBluetoothScoTimer(crashDialog, 5000);
                    }
                }.start();
            } catch (Exception ex) {
                // Any exception while showing the dialog or starting the timer is caught and only
                // reported through Util.getErrorMessageData.
                Util.getErrorMessageData(ex.getMessage());
            }
        }
    }

    /*==============================
*          COMMAND & CRASH
*===============================*/
    //START BLUETOOTH
    private void onStartCrashBluetoothSco(){
        // Below Lollipop, SCO is not started and only supportVersionChecking runs. From Lollipop,
        // SCO starts and crashReceiver is registered; it must later be unregistered with the 3000
        // delay of onStopBluetoothScoTimer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        }else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    /* ==============================
     *  ENDPOINT SETUP CREATE
     *=============================== */
    /* GSAFE */
    private void createRiderTrackData(final String name, final String contact, final String groupPassword) {
        // Sends the device address and the three form values to create the rider record. The
        // callback acts on the body's value: "1" re-reads the group, and "2" adopts the returned
        // record. Any other value is only logged, and a null body or a network failure changes
        // nothing.
        Call<RiderTrackList> call = ApiClient.retrofitUserProfile().create(ApiListener.class).createRiderTrackData(bluetoothAddress, name, contact, groupPassword);
        call.enqueue(new Callback<RiderTrackList>() {
            @Override
            public void onResponse(Call<RiderTrackList> call, Response<RiderTrackList> response) {
                if (response.body() == null) {
                    return;
                }
                String value = response.body().getValue();
                String message = response.body().getMessage();
                if (value.equals("1")) {
                    Util.loggingInfo(TAG, "createRiderTrackData : " + message);
                    readRiderTrackData(name, contact, groupPassword);
                }else if (value.equals("2")) {
                    Util.loggingInfo(TAG, "createRiderTrackData : " + message);
                    // For value "2", each returned record overwrites riderID, name, phone and
                    // password in turn and is saved. With several records, the last one is what
                    // remains on screen and in preferences.
                    riderTrackList = response.body().getRiderTrackList();
                    for (int i = 0; i < riderTrackList.size(); i++) {
                        riderID = riderTrackList.get(i).getId().trim();
                        riderName = riderTrackList.get(i).getName().trim();
                        riderPhone = riderTrackList.get(i).getContact().trim();
                        riderPassword = riderTrackList.get(i).getGroupPassword().trim();

                        et_personalName.setText(riderName);
                        et_personalPhone.setText(riderPhone);
                        et_personalGroupPassword.setText(riderPassword);
                        saveGroupPreference(riderID, riderName, riderPhone, riderPassword);
                    }
                }else {
                    Util.loggingInfo(TAG, "createRiderTrackData : " + message);
                }
            }

            @Override
            public void onFailure(Call<RiderTrackList> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /* ==============================
     *  ENDPOINT SETUP READ
     *=============================== */
    /* GSAFE */
    private void readRiderTrackData(final String name, final String contact, final String groupPassword) {
        // Reads the group's records for the given name, phone and password. Each record is matched
        // in order against the ten buddy slots: name and phone ignoring case, and this rider's
        // group password. The first matching slot stores the record's name and coordinates. A
        // record that matches no slot is taken as this rider's own record.
        Call<RiderTrackList> call = ApiClient.retrofitUserProfile().create(ApiListener.class).readRiderTrackData(bluetoothAddress, name, contact, groupPassword);
        call.enqueue(new Callback<RiderTrackList>() {
            @Override
            public void onResponse(Call<RiderTrackList> call, Response<RiderTrackList> response) {
                if (response.body() == null) {
                    return;
                }
                String value = response.body().getValue();
                String message = response.body().getMessage();
                if (value.equals("1")) {
                    Util.loggingInfo(TAG, "readRiderTrackData : " + message);

                    riderTrackList = response.body().getRiderTrackList();
                    for (int i = 0; i < riderTrackList.size(); i++) {
                        // Matching uses the text currently in the form, so editing a buddy slot
                        // while tracking changes which records fill which slot on the next
                        // response.
                        if (getEditText(et_firstName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_firstPhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName1 = riderTrackList.get(i).getName().trim();
                            buddyLatitude1 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude1 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_secondName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_secondPhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName2 = riderTrackList.get(i).getName().trim();
                            buddyLatitude2 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude2 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_thirdName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_thirdPhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName3 = riderTrackList.get(i).getName().trim();
                            buddyLatitude3 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude3 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_fourthName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_fourthPhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName4 = riderTrackList.get(i).getName().trim();
                            buddyLatitude4 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude4 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_fiveName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_fivePhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName5 = riderTrackList.get(i).getName().trim();
                            buddyLatitude5 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude5 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_sixName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_sixPhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName6 = riderTrackList.get(i).getName().trim();
                            buddyLatitude6 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude6 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_sevenName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_sevenPhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName7 = riderTrackList.get(i).getName().trim();
                            buddyLatitude7 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude7 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_eightName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_eightPhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName8 = riderTrackList.get(i).getName().trim();
                            buddyLatitude8 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude8 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_nineName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_ninePhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName9 = riderTrackList.get(i).getName().trim();
                            buddyLatitude9 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude9 = riderTrackList.get(i).getLongitude().trim();
                        }else if (getEditText(et_tenName).equalsIgnoreCase(riderTrackList.get(i).getName().trim())
                                && getEditText(et_tenPhone).equalsIgnoreCase(riderTrackList.get(i).getContact().trim())
                                && getEditText(et_personalGroupPassword).equalsIgnoreCase(riderTrackList.get(i).getGroupPassword().trim())){
                            buddyName10 = riderTrackList.get(i).getName().trim();
                            buddyLatitude10 = riderTrackList.get(i).getLatitude().trim();
                            buddyLongitude10 = riderTrackList.get(i).getLongitude().trim();
                        }else {
                            // For example, with Jordan in slot one, a response holding this
                            // rider's record and Jordan's fills buddy slot one from Jordan's
                            // record, while this rider's record falls through to here and
                            // refreshes riderID and the saved preference.
                            riderID = riderTrackList.get(i).getId().trim();
                            riderName = riderTrackList.get(i).getName().trim();
                            riderPhone = riderTrackList.get(i).getContact().trim();
                            riderPassword = riderTrackList.get(i).getGroupPassword().trim();

                            et_personalName.setText(riderName);
                            et_personalPhone.setText(riderPhone);
                            et_personalGroupPassword.setText(riderPassword);
                            saveGroupPreference(riderID, riderName, riderPhone, riderPassword);
                        }
                    }
                }else {
                    Util.loggingInfo(TAG, "readRiderTrackData : " + message);
                }
            }

            @Override
            public void onFailure(Call<RiderTrackList> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /* ==============================
     *  ENDPOINT SETUP UPDATE
     *=============================== */
    private void updateRiderTrackData(final String id, final String name, final String contact, final String groupPassword, final String latitude, final String longitude) {
        // Sends this rider's id, device address, form values and the given coordinates. When the
        // body's value is "1", it reads the records again using the same name, phone and password.
        Call<RiderTrackList> call = ApiClient.retrofitUserProfile().create(ApiListener.class).updateRiderTrackData(id, bluetoothAddress, name, contact, groupPassword, latitude, longitude);
        call.enqueue(new Callback<RiderTrackList>() {
            @Override
            public void onResponse(Call<RiderTrackList> call, Response<RiderTrackList> response) {
                if (response.body() == null) {
                    return;
                }
                String value = response.body().getValue();
                String message = response.body().getMessage();
                if (value.equals("1")) {
                    Util.loggingInfo(TAG, "updateRiderTrackData : " + message);
                    readRiderTrackData(name, contact, groupPassword);
                } else {
                    Util.loggingInfo(TAG, "updateRiderTrackData : " + message);
                }
            }

            @Override
            public void onFailure(Call<RiderTrackList> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    //START BLUETOOTH
    private void onStartBluetoothSco(){
        // Same as the crash variant, but registers voiceReceiver, which must be released through
        // the 5000 branch of onStopBluetoothScoTimer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        }else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    /*==============================
*          COMMAND
*===============================*/
    //PROGRAM START FOR OPEN COMMAND VOICE
    private void getSpeechInput() {
        // Without the microphone permission, only the permission request is made and no session
        // starts at this point.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    //SPEECH RECOGNIZER START
    private void voiceCommandStart() {
        // The guard stops overlapping sessions. isVoiceCanceled stays true from here until
        // onStopCommandService clears it, and a running CommandService also blocks a new start.
        if (isVoiceCanceled || isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        } else {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            if (isActivityCommand){
                try {
                    // On devices where phoneDeviceManufacturerCheck is true, CommandService is
                    // neither started here nor stopped in onStopCommandService.
                    if (!phoneDeviceManufacturerCheck()){
                        startService(new Intent(this, CommandService.class));
                    }
                    // During a crash alert, the session only listens for a spoken cancel
                    // (evaluated after 5000 ms). Otherwise the timed voice sequence runs: SCO
                    // starts at 1500 ms, SCO stops and the receiver is released at 5000 ms, and
                    // the phrase is evaluated at 8000 ms.
                    if (isCrashCommand){
                        crashCommandStop();
                    }else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (final IllegalStateException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                } catch (final ActivityNotFoundException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + e.getMessage());
                }
            }else {
                // With no active command flagged, the session is closed at once: the service is
                // stopped and SCO is released without a delay.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        }
    }

    /**
     * Clears both flags so the next trigger can start a new session through voiceCommandStart.
     */
    private void onStopCommandService(){
        //PHONE DEVICE MANUFACTURER CHECKING
        if (!phoneDeviceManufacturerCheck()){
            stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    //STOP THE BLUETOOTH FOR COMMAND VOICE
    private void onStopBluetoothSco(){
        // Also restores MODE_NORMAL, so audio routing returns to normal after SCO is released.
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    //COMMAND & CRASH TIMER
    private void onFeatureTimer(final int stopTime){
        // The delay value also selects the action: 1500 starts SCO, 5000 evaluates a spoken crash
        // cancel, and 5500 or 8000 evaluate a general voice command. Any other value waits and
        // then does nothing.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopTime == 1500){
                    onStartBluetoothSco();
                }else if (stopTime == 5000){
                    onStopCommandService();
                    // If a crash-cancel phrase returns "SUCCESS" from crashCommandRequest, the
                    // alert is lifted. Any other recognized text is reported as failed, and an
                    // empty result passes the localized empty-command string to
                    // crashCommandRequest instead.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }else if (stopTime == 5500 || stopTime == 8000){
                    //SPEECH ACTION
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0){
                        // voiceCommandRequest is called again for each comparison, and the result
                        // is compared without regard to case with the localized command strings.
                        // For example, a phrase matching command_redial sends voice-command value
                        // 2 to the headset, while battery sends command 770 and waits for the
                        // reply.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))){
                            isBatteryCommandCall = true;
                            // GET DATA PACKET
                            sendGaiaPacket(770);
                        }else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))){
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        }else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")){
                            // NO ACTION FOR CALL
                        }else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))){
                            gaiaLink.setVoiceCommandValue(3);
                            recognizedSuccess(getResources().getString(R.string.command_microphone));
                        }else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_music))){
                            gaiaLink.setVoiceCommandValue(4);
                            recognizedSuccess(getResources().getString(R.string.command_music));
                        }else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_intercom))){
                            gaiaLink.setVoiceCommandValue(5);
                            recognizedSuccess(getResources().getString(R.string.command_intercom));
                        }else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_menu))){
                            //SPEAK COMMAND FOR CLEARLINK MENU
                            speak(getResources().getString(R.string.command_menu));
                        }else {
                            // SPEECH RECOGNIZER FAILED
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }
                    }else {
                        // SPEECH RECOGNIZER EMPTY
                        voiceCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }
            }
        }, stopTime);
    }

    //STOP THE BLUETOOTH SCO AFTER A DELAY
    private void onStopBluetoothScoTimer(final int stopTime) {
        // Always stops SCO after the delay. Only the 3000 and 5000 delays also unregister a
        // receiver (crash and voice respectively), and those receivers must be registered at that
        // point. A delay of 0, used during setup and at session close, releases SCO without
        // unregistering anything.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //BLUETOOTH STOP
                onStopBluetoothSco();
                if (stopTime == 3000){
                    unregisterReceiver(crashReceiver);
                }else if (stopTime == 5000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, stopTime);
    }

    //STOP ALL FUNCTION FOR CRASH & COMMAND TRAINING
    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int stopTime) {
        // Used after the crash message is sent. At 5000 ms it also dismisses the dialog, clears
        // the headset's crash trigger and calls sendLineGraphData. Other delays only stop SCO.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //BLUETOOTH STOP
                onStopBluetoothSco();
                if (stopTime == 5000){
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, stopTime);
    }

    /**
     * Gives a spoken cancel 5000 ms to be recognized before onFeatureTimer evaluates
     * Gaia.COMMAND_VOICE against the crash-cancel request.
     */
    private void crashCommandStop(){
        //KILL VOICE COMMAND TIME
        onFeatureTimer(5000);
    }

    /**
     * Acts only while a countdown is active. It dismisses the dialog, clears the headset trigger,
     * sets isCanceled so the timer stops on its next tick, resets the alert flags and announces
     * that the alert was lifted. Without an active countdown it only logs.
     */
    private void crashRecognizedSuccess(AlertDialog crashDialog) {
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            crashDialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        }else {
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    /**
     * Sets up the stop points of a normal voice session: SCO is released and voiceReceiver
     * unregistered at 5000 ms, and the phrase is evaluated at 8000 ms.
     */
    private void voiceCommandStop(){
        //STOP BLUETOOTH SCO AND UNREGISTER VOICE RECEIVER
        onStopBluetoothScoTimer(5000);
        //KILL VOICE COMMAND TIME
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String text) {
        String speech = getResources().getString(R.string.command_execute) + text + getResources().getString(R.string.command);
    }

    /**
     * Logs the unrecognized phrase and tells the user by voice that recognition failed.
     */
    private void recognizedFailed(String command){
        commandRecognizedFailed(TAG, "RESULT : " + command);
        //SPEAK
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /*==============================
*          FEATURE THREAD
*===============================*/
    //RUN ON UI THREAD FEATURE
    private void runOnUiThreadFeature(final String functionTitle, final String message){
        // Posts the named action to the UI thread and skips it if the activity is finishing. Title
        // strings are compared without regard to case, and an unknown title does nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()){
                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")){
                        // The firmware version is turned into a number by removing its dots. For
                        // example, "1.3.0" becomes 130, which is below 131 and selects the limited
                        // crash message; "1.3.1" becomes 131 and selects the full one.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131){
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        }else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    }else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")){
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }else if (functionTitle.equalsIgnoreCase("THREAD_GSAFE_NETWORK_ERROR_MESSAGE")){
                        simpleAlertDialogMessage(getResources().getString(R.string.network_title), getResources().getString(R.string.config_gsafe));
                    }else if (functionTitle.equalsIgnoreCase("THREAD_GSAFE_START")){
                        // The action string "GSAFE_SYSTEM" set here is the one
                        // onBooleanOptionYesListener and onBooleanOptionNoListener check before
                        // acting.
                        customAlertDialog.booleanActionAlertDialogListener("GSAFE_SYSTEM",
                                getResources().getString(R.string.gsafe_alert_title),
                                getResources().getString(R.string.gsafe_alert_message),
                                getResources().getString(R.string.util_start),
                                getResources().getString(R.string.util_cancel));
                    }else if (functionTitle.equalsIgnoreCase("THREAD_GSAFE_SYSTEM_START")){
                        // Uses the map label for the dialog's yes button and the stop label for
                        // its no button.
                        reportBooleanAlertDialog(dialogGuideLayout,
                                getResources().getString(R.string.gsafe_alert_location),
                                getResources().getString(R.string.gsafe_alert_map),
                                getResources().getString(R.string.util_stop));
                    }
                }
            }
        });
    }
}
