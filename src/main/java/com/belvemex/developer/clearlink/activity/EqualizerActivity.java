/*
 * Drives an equalizer screen for a connected headset: three vertical bars set bass, mid and
 * treble, and a horizontal bar sets left/right balance. Each change goes to the device through
 * gaiaLink.setMixerBandValue, with bands 1 to 3 for the tones and band 4 for balance, and a mixer
 * reply requested on resume fills the bars back in. Device packets arrive through GaiaHandler on
 * the main looper and are routed by handlePacket. A battery reply is spoken, a crash trigger opens
 * a 30-second countdown dialog that ends in emergency messages and a call, and a voice trigger
 * records speech and, after timed steps, maps the phrase to a device command. Inherited flags such
 * as isCrashCanceled, isCanceled, isVoiceCanceled and isActivityCommand, plus the static
 * Gaia.COMMAND_VOICE string, are shared across these delayed callbacks, so the order in which the
 * timers fire matters.
 */
package com.belvemex.developer.clearlink.activity;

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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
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
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import java.lang.ref.WeakReference;

//////////////////////////////////////////////////////////////////////////////////////////////
//
//  EQUALIZER ACTIVITY
//
//////////////////////////////////////////////////////////////////////////////////////////////
//  - GAIA DEVELOPERS PACKET
//
//  GAIA PACKET COMMAND
//      : COMMAND_CRASH_COMMAND_WARNING
//      : COMMAND_VOICE_COMMAND_WARNING
//      : COMMAND_VOICE_COMMAND_ACTIVATE
//
//////////////////////////////////////////////////////////////////////////////////////////////
public class EqualizerActivity extends ModelActivity implements TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, AlertDialogListener {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - INITIALIZE]
    //////////////////////////////////////////////////////////////////////////////////////////////

    private static final String TAG = "EQUALIZER ACTIVITY";            // CLASS NAME TAG

    /**
     * These intent extras are only kept so that onBackPressed can hand them back to
     * ConfigureActivity. getStringExtra returns null when an extra is absent, and that null
     * replaces the empty default.
     */
    private String mainDeviceName = "";
    private String mainDeviceVersion = "";
    /**
     * Reads false when the "newDev" extra is missing, because of the default passed to
     * getBooleanExtra.
     */
    private boolean mainNewDevice;

    private Button b_back;
    private Button b_title;
    private Button b_default;
    private TextView tv_message;

    /**
     * simpleDeviceChecking shows or hides these three layouts together, always opposite to
     * tv_message. They are hidden when the switch response is "disable" and shown when it is
     * "enable"; any other response leaves them as inflated.
     */
    private LinearLayout l_equalizerDescription;
    private LinearLayout l_balance;
    private LinearLayout l_bottom;
    private TextView tv_bass;
    private TextView tv_bassTitle;
    private TextView tv_bassValue;
    private TextView tv_mid;
    private TextView tv_midTitle;
    private TextView tv_midValue;
    private TextView tv_treble;
    private TextView tv_trebleTitle;
    private TextView tv_trebleValue;
    private TextView tv_leftTitle;
    private TextView tv_leftValue;
    private TextView tv_balance;
    private TextView tv_rightTitle;
    private TextView tv_rightValue;

    /**
     * Each wrapper's background drawable is swapped by getEqualizerBar so that the image matches
     * the band's current level.
     */
    private VerticalSeekBarWrapper sbw_bassContainer;
    private VerticalSeekBarWrapper sbw_midContainer;
    private VerticalSeekBarWrapper sbw_trebleContainer;
    /**
     * Progress on these bars is always the band value plus 12. A value of -12 sits at progress 0,
     * a value of 0 at progress 12, and a value of +10 at progress 22.
     */
    private SeekBar vsb_bass;
    private SeekBar vsb_mid;
    private SeekBar vsb_treble;

    /**
     * Progress on this bar is the right-channel percentage. The left share is 100 minus the
     * progress, and that left share is the value sent to the device as band 4.
     */
    private SeekBar sb_balance;

    // COMMAND EXECUTE
    private CustomAlertDialog customAlertDialog;
    /**
     * Hold a boost of 10 or more while the confirmation dialog is open. onBooleanOptionYesListener
     * applies the held value, while the No path ignores it and resets the band to 0.
     */
    private int bassValue;
    private int midValue;
    private int trebleValue;

    // VOICE COMMAND
    private TextToSpeech textToSpeech;
    /**
     * Starts and stops Bluetooth SCO audio around speech prompts and recording. It is created in
     * setupCommandDefaultSetting, so any SCO helper called before onCreate finishes would find it
     * null.
     */
    private AudioManager audioManager;
    /**
     * The crash and voice receivers do the same thing: once SCO reports connected, they turn SCO
     * on and set normal mode. They are kept apart so that each can be unregistered by its own
     * timer branch.
     */
    private BroadcastReceiver voiceReceiver;
    /**
     * Only one crash countdown runs at a time. crashAlertCountDown cancels any earlier timer
     * before it starts a new one.
     */
    private CountDownTimer crashCountDownTimer;
    private BroadcastReceiver crashReceiver;

    // CRASH COMMAND
    private AlertDialog.Builder crashAlert;
    /**
     * A single filter for SCO state updates, shared by both receivers when they are registered.
     */
    private IntentFilter intentFilter;
    /**
     * Inflated once and reused for every crash alert. crashAlertCountDown looks up its title,
     * description and button on each showing and rebinds the button listener.
     */
    private View dialoglayout;
    /**
     * Built once in setupCrashDefaultSetting and then shown and dismissed for each crash. Because
     * it is not cancelable, the back key does not close it; the cancel button, a recognized voice
     * cancel, a false device trigger or the end of the countdown dismiss it.
     */
    private AlertDialog crashDialog;

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - LIFECYCLE CYCLE]
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. setupLayout must run before simpleDeviceChecking,
        // setupTypeFace and setupListener because they dereference the views it looks up.
        // setupCommandDefaultSetting creates audioManager before any SCO work, and
        // setupBroadcastReceiver builds the receivers that the later timers register and
        // unregister.
        super.onCreate(savedInstanceState);

        // SET LAYOUT
        setContentView(R.layout.activity_old_equalizer);

        // DEFAULT SETTING
        defaultSetting();

        // SETUP LAYOUT
        setupLayout();

        // SETUP MODEL
        setupModelChecking();

        // SETUP TYPEFACE
        setupTypeFace();

        // SETUP CONTENT IMAGE
        setupProjectImage();

        // CHECK LISTENER
        setupListener();

        // CRASH SETTING
        getCrashPreference();

        // TRAINING VOICE COMMAND
        getCommandTrainPreference();

        // SIMPLE DEVICE CHECK
        simpleDeviceChecking();

        // SETUP DEFAULT VALUE
        setupCommandDefaultSetting();
        // Builds crashDialog, which crash packets and voice results pass around. It must exist
        // before the first crash packet reaches receivePacketCrashCommandTrigger.
        setupCrashDefaultSetting();

        // BLUETOOTH AUDIO BROADCAST RECEIVER
        setupBroadcastReceiver();
    }

    /** DEFAULT SETTING */
    private void defaultSetting() {
        // Language
        setAppLocale(getLanguageCodePreference());

        // Custom Alert Dialog
        customAlertDialog = new CustomAlertDialog(this);
        // This two-argument instance, with the activity as its listener, is the one kept. Through
        // it, Yes/No answers from the boost warning come back to the onBooleanOption callbacks
        // below.
        customAlertDialog = new CustomAlertDialog(this, this);

        // Main Intent Get
        mainDeviceName = getIntent().getStringExtra("devName");
        // The same three extras are forwarded unchanged when returning to ConfigureActivity.
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    /**
     * Reads the saved connected-model and configuration-mode preferences first, because
     * deviceConnectModelName is compared right after. Equalizer visibility is only decided for
     * models that pass bluetoothVersion5Check or match one of the four named AMP models; any other
     * model keeps the layout exactly as inflated.
     */
    private void simpleDeviceChecking() {
        // Model Check
        getDeviceConnectPreference();

        // Configuration Mode Preference
        getConfigurationModePreference();

        // Feature - Check (EQUALIZER)
        if(bluetoothVersion5Check(deviceConnectModelName)) {
            // [Disable] Message Visible / Description Layout, Balance Layout, -
            // [Enable] Message Gone / Description Layout, Balance Layout, -
            deviceModelLocationDetectCheck();
            // equalizerSwitchResponse is read right after deviceModelLocationDetectCheck and
            // compared without regard to case. A response that is neither "disable" nor "enable"
            // changes no visibility.
            if(equalizerSwitchResponse.equalsIgnoreCase("disable")) {
                tv_message.setVisibility(View.VISIBLE);
                l_equalizerDescription.setVisibility(View.GONE);
                l_balance.setVisibility(View.GONE);
                l_bottom.setVisibility(View.GONE);
            } else if(equalizerSwitchResponse.equalsIgnoreCase("enable")) {
                tv_message.setVisibility(View.GONE);
                l_equalizerDescription.setVisibility(View.VISIBLE);
                l_balance.setVisibility(View.VISIBLE);
                l_bottom.setVisibility(View.VISIBLE);
            }
        } else if(deviceConnectModelName.equalsIgnoreCase("AMP GO2") ||
                deviceConnectModelName.equalsIgnoreCase("AMP GO4") ||
                deviceConnectModelName.equalsIgnoreCase("AMP GO-X") ||
                deviceConnectModelName.equalsIgnoreCase("AMP 100C")) {
            // [Disable] Message Visible / Description Layout, Balance Layout, -
            // [Enable] Message Gone / Description Layout, Balance Layout, -
            deviceModelLocationDetectCheck();
            // Same visibility rule as the first branch, applied to the named AMP models.
            if(equalizerSwitchResponse.equalsIgnoreCase("disable")) {
                tv_message.setVisibility(View.VISIBLE);
                l_equalizerDescription.setVisibility(View.GONE);
                l_balance.setVisibility(View.GONE);
                l_bottom.setVisibility(View.GONE);
            } else if(equalizerSwitchResponse.equalsIgnoreCase("enable")) {
                tv_message.setVisibility(View.GONE);
                l_equalizerDescription.setVisibility(View.VISIBLE);
                l_balance.setVisibility(View.VISIBLE);
                l_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /** SETUP LAYOUT */
    private void setupLayout() {
        // Every view used elsewhere in the class is looked up here. The later setup steps and the
        // listeners all assume these references are non-null.
        b_back = (Button) findViewById(R.id.button_back);
        b_title = (Button) findViewById(R.id.button_title);
        b_default = (Button) findViewById(R.id.button_default);
        tv_message = (TextView) findViewById(R.id.textView_message);

        l_equalizerDescription = (LinearLayout) findViewById(R.id.layout_equalizerDescription);
        l_balance = (LinearLayout) findViewById(R.id.layout_balance);
        l_bottom = (LinearLayout) findViewById(R.id.layout_bottom);

        tv_bass = (TextView) findViewById(R.id.textView_bass);
        tv_bassTitle = (TextView) findViewById(R.id.textView_bassTitle);
        tv_bassValue = (TextView) findViewById(R.id.textView_bassValue);

        tv_mid = (TextView) findViewById(R.id.textView_mid);
        tv_midTitle = (TextView) findViewById(R.id.textView_midTitle);
        tv_midValue = (TextView) findViewById(R.id.textView_midValue);

        tv_treble = (TextView) findViewById(R.id.textView_treble);
        tv_trebleTitle = (TextView) findViewById(R.id.textView_trebleTitle);
        tv_trebleValue = (TextView) findViewById(R.id.textView_trebleValue);

        tv_leftTitle = (TextView) findViewById(R.id.textView_leftTitle);
        tv_leftValue = (TextView) findViewById(R.id.textView_leftValue);
        tv_balance = (TextView) findViewById(R.id.textView_balance);
        tv_rightTitle = (TextView) findViewById(R.id.textView_rightTitle);
        tv_rightValue = (TextView) findViewById(R.id.textView_rightValue);

        // BASS / MID / TREBLE
        sbw_bassContainer = (VerticalSeekBarWrapper) findViewById(R.id.wrapper_bassContainer);
        // The wrappers carry the level image, while the SeekBar references below carry progress
        // and listeners.
        sbw_midContainer = (VerticalSeekBarWrapper) findViewById(R.id.wrapper_midContainer);
        sbw_trebleContainer = (VerticalSeekBarWrapper) findViewById(R.id.wrapper_trebleContainer);
        // These three are plain SeekBar references. Their ids are what onProgressChanged and
        // onStopTrackingTouch switch on.
        vsb_bass = (SeekBar) findViewById(R.id.verticalSeekBar_bass);
        vsb_mid = (SeekBar) findViewById(R.id.verticalSeekBar_mid);
        vsb_treble = (SeekBar) findViewById(R.id.verticalSeekBar_treble);

        // BALANCE
        sb_balance = (SeekBar) findViewById(R.id.seekBar_balance);
    }

    /** SETUP TYPEFACE */
    private void setupTypeFace() {
        // The typeface fields are inherited and must already be loaded when this runs; the labels
        // get the semi-bold face.
        tv_message.setTypeface(Walkway_SemiBold);
        tv_bass.setTypeface(Walkway_SemiBold);
        tv_bassTitle.setTypeface(Walkway_SemiBold);
        tv_bassValue.setTypeface(Walkway_SemiBold);
        tv_mid.setTypeface(Walkway_SemiBold);
        tv_midTitle.setTypeface(Walkway_SemiBold);
        tv_midValue.setTypeface(Walkway_SemiBold);
        tv_treble.setTypeface(Walkway_SemiBold);
        tv_trebleTitle.setTypeface(Walkway_SemiBold);
        tv_trebleValue.setTypeface(Walkway_SemiBold);
        tv_leftTitle.setTypeface(Walkway_SemiBold);
        tv_leftValue.setTypeface(Walkway_SemiBold);
        tv_balance.setTypeface(Walkway_SemiBold);
        tv_rightTitle.setTypeface(Walkway_SemiBold);
        tv_rightValue.setTypeface(Walkway_SemiBold);

        // The buttons use the expanded black face instead.
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_default.setTypeface(Walkway_Expand_Black);
    }

    /** SETUP PROJECT IMAGE */
    private void setupProjectImage() {
        // Sets the back button's image from a shared constant instead of from the layout.
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    /** SETUP CLICK LISTENER */
    private void setupListener() {
        // Button Event
        b_back.setOnClickListener(this);
        // Only back and default get this click listener. b_title has none, so onClick never sees
        // it.
        b_default.setOnClickListener(this);

        // SeekBar Changed Event
        vsb_bass.setOnSeekBarChangeListener(this);
        vsb_mid.setOnSeekBarChangeListener(this);
        vsb_treble.setOnSeekBarChangeListener(this);
        // All four bars share one listener. onProgressChanged and onStopTrackingTouch tell them
        // apart by view id.
        sb_balance.setOnSeekBarChangeListener(this);
    }

    /**
     * The receivers are only created here. They are registered in onStartCrashBluetoothSco or
     * onStartBluetoothSco and removed by onStopBluetoothScoTimer when called with 3000 or 5000.
     */
    private void setupBroadcastReceiver() {
        // Crash Audio Broadcast Receiver
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The -1 default covers an intent without the state extra. It never equals the
                // connected state, so such an intent changes nothing.
                int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == scoState) {
                    // Once the SCO link is reported connected, SCO routing is switched on and the
                    // audio mode is set back to normal.
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // Voice Audio Broadcast Receiver
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Same handling as the crash receiver; only the unregister path differs.
                int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == scoState) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // Bluetooth Audio
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - TALK BACK]
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onInit(int initStatus) {
        // The init status and engine are handed to the inherited textToSpeechStatus, which decides
        // what to do with the engine.
        textToSpeechStatus(initStatus, textToSpeech);
    }

    /**
     * The engine is only created once the voice-data check passes. Until that happens,
     * textToSpeech stays null and speak silently does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_DATA_CHECK_CODE) {
            // Any result other than a pass leads to ttsDataInstall, and no engine is created in
            // this call.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // success, create the TTS instance
                textToSpeech = new TextToSpeech(this, this);
            } else {
                // missing data, install it
                ttsDataInstall();
            }
        }
    }

    /**
     * onPause and onStop only defer to the base class. Receivers, pending handler posts and the
     * crash timer are left as they are.
     */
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
        // The engine is stopped before shutdown so that a queued utterance ends before it is
        // released. The null check covers a check that never passed.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Returns quietly while no engine exists. QUEUE_FLUSH drops whatever is still queued, so each
     * prompt replaces the previous one. API 21 and up use the overload with bundle and utterance
     * id arguments.
     */
    private void speak(String text) {
        if (textToSpeech == null) return;
        if (Build.VERSION.SDK_INT >= 21) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop() {
        // Clearing the shared static phrase here means a later length check in onFeatureTimer sees
        // no leftover text from an earlier recognition.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) textToSpeech.stop();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - EVENT TRIGGER]
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View view) {
        // Dispatches by view id. The default button resets all three tone bands to 0 through their
        // setters, which also send packets and refresh the bars and images, and then centres
        // balance.
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_default:
                setBassValue(0);
                setMidValue(0);
                setTrebleValue(0);

                // Band 4 is sent 50 explicitly. If the progress actually changes, setProgress(50)
                // also triggers onProgressChanged, which falls in the 45–55 snap zone and sends 50
                // again.
                gaiaLink.setMixerBandValue(4, 50);
                sb_balance.setProgress(50);
                tv_leftValue.setText("50%");
                tv_rightValue.setText("50%");
                break;
        }
    }

    /**
     * Fires for user drags and for programmatic setProgress alike, because fromUser is not
     * checked. As a result, bars filled from a mixer reply also send their values back to the
     * device. The tone setters call setProgress with the bar's current value, which does not
     * change progress and so does not re-enter here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar_balance :
                int current_balance = seekBar.getProgress();
                int mixer_balance;
                int mixer_balance_right;
                Util.loggingError(TAG, "BALANCE : " + current_balance);

                // BALANCE CONTROL
                mixer_balance = 100 - current_balance;
                mixer_balance_right = current_balance;
                if(current_balance >= 45 && current_balance <= 55){
                    // Snapping re-enters this callback once with 50. That value is still inside
                    // the zone, and because progress no longer changes, the recursion stops there.
                    seekBar.setProgress(50);
                    tv_leftValue.setText("50%");
                    tv_rightValue.setText("50%");
                    gaiaLink.setMixerBandValue(4, 50);
                } else {
                    // Setting the same progress it already has is a no-op and causes no re-entry.
                    seekBar.setProgress(current_balance);
                    tv_leftValue.setText(mixer_balance + "%");
                    tv_rightValue.setText(mixer_balance_right + "%");
                    gaiaLink.setMixerBandValue(4, mixer_balance);
                }
                break;
            case R.id.verticalSeekBar_bass:
                // Removes the offset of 12, so progress 20 becomes +8 and progress 0 becomes -12.
                // While dragging, every value, including boosts of 10 and above, is applied at
                // once; confirmation only happens on release.
                int current_bass = seekBar.getProgress() - 12;
                Util.loggingInfo(TAG, "BASS : " + current_bass);

                // Bass Value
                setBassValue(current_bass);
                break;
            case R.id.verticalSeekBar_mid:
                // Same offset mapping as bass, for band 2.
                int current_mid = seekBar.getProgress() - 12;
                Util.loggingInfo(TAG, "MID : " + current_mid);

                // Mid Value
                setMidValue(current_mid);
                break;
            case R.id.verticalSeekBar_treble:
                // Same offset mapping as bass, for band 3.
                int current_treble = seekBar.getProgress() - 12;
                Util.loggingInfo(TAG, "TREBLE : " + current_treble);

                // Treble Value
                setTrebleValue(current_treble);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * On release, balance resends the left share without the snap zone. If the drag had already
     * snapped to 50, progress is 50 here, so 50 is sent again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekBar_balance :
                int check_id = seekBar.getProgress();
                int mixer_balance = 100 - check_id;
                gaiaLink.setMixerBandValue(4, mixer_balance);
                break;
            case R.id.verticalSeekBar_bass:
                int stop_bass = seekBar.getProgress() - 12;
                // A release at +10 or more, meaning progress 22 or above, stores the value and
                // opens a Yes/No warning tagged "BASS". The tag comes back in the option
                // callbacks. Lower values are applied immediately.
                if(stop_bass >= 10) {
                    bassValue = stop_bass;
                    customAlertDialog.booleanActionAlertDialogListener("BASS", getResources().getString(R.string.util_notice), getResources().getString(R.string.equalizer_warning_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                } else {
                    setBassValue(stop_bass);
                }
                break;
            case R.id.verticalSeekBar_mid:
                int stop_mid = seekBar.getProgress() - 12;
                // Same rule for mid, tagged "MID".
                if(stop_mid >= 10) {
                    midValue = stop_mid;
                    customAlertDialog.booleanActionAlertDialogListener("MID", getResources().getString(R.string.util_notice), getResources().getString(R.string.equalizer_warning_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                } else {
                    setMidValue(stop_mid);
                }
                break;
            case R.id.verticalSeekBar_treble:
                int stop_treble = seekBar.getProgress() - 12;
                // Same rule for treble, tagged "TREBLE".
                if(stop_treble >= 10) {
                    trebleValue = stop_treble;
                    customAlertDialog.booleanActionAlertDialogListener("TREBLE", getResources().getString(R.string.util_notice), getResources().getString(R.string.equalizer_warning_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                } else {
                    setTrebleValue(stop_treble);
                }
                break;
        }
    }

    @Override
    public void onBooleanOptionYesListener(String option) {
        // Tags are matched without regard to case. The stored value is applied first, so the value
        // label already shows it when all three labels are read and passed to
        // createEqualizerDetect.
        if(option.equalsIgnoreCase("BASS")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : BASS YES\tVALUE : " + bassValue);
            setBassValue(bassValue);
            createEqualizerDetect(getTextView(tv_bassValue), getTextView(tv_midValue), getTextView(tv_trebleValue));
        } else if(option.equalsIgnoreCase("MID")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : MID YES\tVALUE : " + midValue);
            setMidValue(midValue);
            createEqualizerDetect(getTextView(tv_bassValue), getTextView(tv_midValue), getTextView(tv_trebleValue));
        } else if(option.equalsIgnoreCase("TREBLE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : TREBLE YES\tVALUE : " + trebleValue);
            setTrebleValue(trebleValue);
            createEqualizerDetect(getTextView(tv_bassValue), getTextView(tv_midValue), getTextView(tv_trebleValue));
        }
    }

    @Override
    public void onBooleanOptionNoListener(String option) {
        // Declining sets the band to 0, which moves its bar back to progress 12, rather than
        // restoring the level it had before the drag.
        if(option.equalsIgnoreCase("BASS")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : BASS NO");
            setBassValue(0);
        } else if(option.equalsIgnoreCase("MID")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : MID NO");
            setMidValue(0);
        } else if(option.equalsIgnoreCase("TREBLE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : TREBLE NO");
            setTrebleValue(0);
        }
    }

    /**
     * The simple Yes/No variant needs no handling on this screen.
     */
    @Override
    public void onSimpleOptionYesListener(String option) {

    }

    /**
     * The packet is sent first and the view updated after. setProgress receives the same value the
     * bar already shows when it is called from a drag, so no second callback fires.
     */
    private void setBassValue(int value) {
        gaiaLink.setMixerBandValue(1, value);
        vsb_bass.setProgress(value + 12);
        tv_bassValue.setText(Integer.toString(value));
        sbw_bassContainer.setBackgroundResource(getEqualizerBar(value));
    }

    /**
     * Same steps as setBassValue, for band 2.
     */
    private void setMidValue(int value) {
        gaiaLink.setMixerBandValue(2, value);
        vsb_mid.setProgress(value + 12);
        tv_midValue.setText(Integer.toString(value));
        sbw_midContainer.setBackgroundResource(getEqualizerBar(value));
    }

    /**
     * Same steps as setBassValue, for band 3.
     */
    private void setTrebleValue(int value) {
        gaiaLink.setMixerBandValue(3, value);
        vsb_treble.setProgress(value + 12);
        tv_trebleValue.setText(Integer.toString(value));
        sbw_trebleContainer.setBackgroundResource(getEqualizerBar(value));
    }

    private int getEqualizerBar(int value) {
        // Looks up the drawable by building its name from the bar position. For example, value -3
        // gives point 9 and the name "equalizer_9db". getIdentifier returns 0 when no drawable has
        // that name, and a background resource of 0 clears the image.
        int point = value + 12;
        return getResources().getIdentifier("equalizer_" + point + "db", "drawable", getApplicationContext().getPackageName());
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - ACTIVITY RESULT]
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onResume() {
        // Runs on every return to the screen. Without a link it saves "disconnect" and hands off
        // to the connect screen. With a link it reloads the crash, training and model preferences
        // and then asks the device for fresh data.
        super.onResume();

        // 블루투스 OFF 되어있는 상태에서 어플이 시작 되었을 때, 처리해주는 방법
        if (!gaiaLink.isConnected()) {
            saveConnectionPreference("disconnect");
            startConnectActivity();
        } else {
            saveConnectionPreference("connect");
            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();

            // PACKET REGISTER
            getInformation();
        }
    }

    /**
     * Both are requests only. Their replies come back as packets and are handled in handlePacket
     * under the address and mixer cases; the mixer reply repositions the bars.
     */
    private void getInformation() {
        gaiaLink.getBTAddress();
        gaiaLink.getMixerBandValue();
    }

    /**
     * A thin wrapper that the static GaiaHandler can call through its activity reference.
     */
    private void startConnectActivity() {
        onConnectActivity();
    }

    /**
     * Back never pops to an earlier screen. It starts ConfigureActivity with the original three
     * extras and finishes this activity, without calling the base implementation.
     */
    @Override
    public void onBackPressed() {
        Intent configureIntent = new Intent(this, ConfigureActivity.class);
        configureIntent.putExtra("devName", mainDeviceName);
        configureIntent.putExtra("newDev", mainNewDevice);
        configureIntent.putExtra("fwVer", mainDeviceVersion);
        startActivity(configureIntent);
        finish();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - GAIA PACKET]
    //////////////////////////////////////////////////////////////////////////////////////////////
    private static class GaiaHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding the activity alive after it is
         * destroyed, so get() may return null. Being a static nested class, the handler has no
         * implicit outer reference.
         */
        final WeakReference<EqualizerActivity> mActivity;

        public GaiaHandler(EqualizerActivity equalizerActivity) {
            // Bound to the main looper, so packet handling and the view updates it causes always
            // run on the UI thread.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(equalizerActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            EqualizerActivity activity = mActivity.get();

            // Translates the numeric what code into the link's message enum before switching on
            // it.
            GaiaLink.Message message = GaiaLink.Message.valueOf(msg.what);
            switch (message) {

                case PACKET:
                    try {
                        // A null activity or a packet that cannot be handled surfaces as a
                        // NullPointerException, which is caught and logged instead of crashing the
                        // handler.
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch(NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;

                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message);
                    }
                    break;

                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message);
                    }

                    // Disconnect shows a toast and returns to the connect flow, but only while the
                    // activity still exists.
                    if (activity == null) break;
                    // Toast Setup Layout
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));

                    // Common - Start Connect
                    activity.startConnectActivity();
                    break;

                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + message);
                    }
                    if (activity == null) {
                        break;
                    }
                    // msg.obj is expected to hold a GaiaError for this message type.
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

    /**
     * Returns a fresh handler bound to this activity each time the base class asks for one.
     */
    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(this);
    }

    private void handlePacket(GaiaPacket packet) {
        boolean gaiaStatus;
        // Dispatches on the command id. Most cases first run checkStatus and log the outcome; the
        // mixer reply skips both.
        switch (packet.getCommand()) {
            // GET CURRENT BATTERY LEVEL
            case 0x0302:
                gaiaStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", gaiaStatus);
                // The level is only acted on when a spoken battery request set
                // isBatteryCommandCall; otherwise updateDisplayBattery ignores it.
                if(gaiaStatus) updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet)); break;
            // GET CRASH COMMAND
            case 0x5020:
                gaiaStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", gaiaStatus);
                // If the name, phone or email is missing, the user is prompted to register and the
                // device trigger is reset to false, whatever the packet status. The two named
                // MOTION models get a different prompt text from all other models.
                if(nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    // SETUP TOAST
                    if(deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    // GAIA Packet - Crash Trigger
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    if(gaiaStatus) {
                        // When the saved command input equals "0x5020_03", the packet is treated
                        // as an SOS trigger; any other value takes the crash-trigger path.
                        if(Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;
            // GET CRASH COMMAND COORDINATE
            case 0x5030:
                gaiaStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", gaiaStatus);
                // The coordinate packet is handed on only when its status check passes.
                if(gaiaStatus) receivePacketCrashCommandCoordinateTrigger(packet); break;
            // GET VOICE COMMAND
            case 0x5021:
                gaiaStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", gaiaStatus);
                // A voice trigger is acted on only when its status check passes.
                if(gaiaStatus) receivePacketVoiceCommandTrigger(packet); break;
            // GET DEVICE BLUETOOTH ADDRESS
            case 0x5017:
                gaiaStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", gaiaStatus);
                // The device address reply is stored only when its status check passes.
                if(gaiaStatus) receiveDeviceBTAddress(packet); break;

                // GET / SET
            // GET MIXER VALUE
            case 0x501C: receivePacketGetMixerValue(packet); break;

            default: {
                if (Constant.GAIA_DEBUG) {
                    // Unknown commands are only logged, with the id in hex and the payload as a
                    // string, and only in debug builds.
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
            }
        }
    }

    /**
     * Only SENDING_FAILED produces a message; other error types fall through silently. A positive
     * command id is placed between the two message parts, otherwise a generic failure text is
     * used.
     */
    private void handleError(GaiaError error) {
        String errorDetail = "";
        switch (error.getType()) {
            case SENDING_FAILED:
                if (error.getCommand() > 0)
                    errorDetail = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                else
                    errorDetail = getResources().getString(R.string.alert_send_command_failed);

                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, errorDetail + ": " + error.getStringException());
                }
                setupToast(errorDetail);
                break;
        }
    }

    /** GAIA PACKET - [[ COMMAND_CRASH_COMMAND_WARNING ]] */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        // GAIA PACKET - Data A Byte => Real Unit Trigger
        if (checkStatus(packet)) {
            // The first payload boolean decides the outcome: true starts the SOS flow, false does
            // nothing.
            boolean trigger = packet.getBoolean();
            if (trigger) onRealUnitSOSTrigger();
        }
    }

    /** GAIA PACKET - [[ COMMAND_VOICE_COMMAND_ACTIVATE ]] */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        // GAIA PACKET - Data A Byte => Real Unit Trigger
        if (checkStatus(packet)) {
            // On a true trigger, isActivityCommand is set before getSpeechInput, because
            // voiceCommandStart only records when it is set. Speech is stopped and the shared
            // inputs are cleared first so no stale phrase is evaluated.
            boolean trigger = packet.getBoolean();
            if (trigger) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** EQUALIZER ACTIVITY");
                speakStop();
                resetGaiaCommandInput();

                // GAIA Packet - Trigger
                this.getSpeechInput();
            }
        }
    }

    /** GAIA PACKET - [[ GET_CRASH_COMMAND ]] */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        // GAIA PACKET - Data A Byte => Real Unit Trigger
        if (checkStatus(packet)) {
            // A true trigger runs the stored-contact check. A false trigger or a failed status
            // goes through crashRecognizedSuccess, which cancels a running alert and does nothing
            // when none is showing.
            boolean trigger = packet.getBoolean();
            if (trigger) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** EQUALIZER ACTIVITY");
                resetGaiaCommandInput();

                // Stored Contact Search
                offlineSearch();
            } else {
                resetGaiaCommandInput();

                // SUCCESS | CANCEL
                crashRecognizedSuccess(crashDialog);
            }
        } else {
            resetGaiaCommandInput();

            // SUCCESS | CANCEL
            crashRecognizedSuccess(crashDialog);
        }
    }

    // Stored Contact Search
    private void offlineSearch() {
        // Passes the stored contact fields unchanged to the completeness check.
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /** GAIA PACKET - [[ GET_MIXER_VALUE ]] */
    private void receivePacketGetMixerValue(GaiaPacket packet) {
        // Index 0 of the payload is skipped. Indices 1 to 3 are bass, mid and treble, and index 4
        // is the left balance share; anything past index 4 is ignored, and a shorter payload
        // leaves the later bars untouched. Each setProgress here also fires onProgressChanged,
        // which sends the value back to the device.
        for(int i = 1; i < packet.getPayload().length; i ++) {
            if(i == 4) {
                // Worked example: a byte of 70 gives left 70% and right 30%, and the bar goes to
                // progress 30, matching the drag mapping where the left share is 100 minus
                // progress.
                int mixer_balance = packet.getByte(i);
                int mixer_balance_right = 100 - mixer_balance;

                int bar = mixer_balance_right;
                sb_balance.setProgress(bar);
                tv_leftValue.setText(mixer_balance + "%");
                tv_rightValue.setText(mixer_balance_right + "%");
            } else if(i == 3) {
                int mixer_treble = packet.getByte(i);
                // Adds the same offset of 12 used by the setters, so a byte of 5 places the bar at
                // progress 17.
                int bar = mixer_treble + 12;
                vsb_treble.setProgress(bar);
            } else if(i == 2) {
                int mixer_mid = packet.getByte(i);
                int bar = mixer_mid + 12;
                vsb_mid.setProgress(bar);
            } else if(i == 1) {
                int mixer_bass = packet.getByte(i);
                int bar = mixer_bass + 12;
                vsb_bass.setProgress(bar);
            }
        }
    }

    private void updateDisplayBattery(int batteryLevel) {
        // Speaks only for a spoken request, then clears the flag so a later unrequested battery
        // reply stays silent.
        if(isBatteryCommandCall) {
            String battery = getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(batteryLevel) + "%";
            speak(battery); isBatteryCommandCall = false;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - CRASH COMMAND]
    //////////////////////////////////////////////////////////////////////////////////////////////

    /** COMMAND - DEFAULT SETTING */
    private void setupCommandDefaultSetting() {
        // Audio Manager
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Check Text To Speech Exist
        ttsDataCheck();
        // Stop Bluetooth Handler
        onStopBluetoothScoTimer(0);
    }

    /** CRASH - DEFAULT SETTING */
    private void setupCrashDefaultSetting() {
        // Dialog Layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view is attached to a dialog rather than to this
        // activity's hierarchy.
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);

        // Dialog View
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        // The builder is configured before create, so the non-cancelable setting carries into
        // crashDialog.
        crashDialog = crashAlert.create();
    }

    /////////////////////////////////////////////////////////////////////
    // [[ RECEIVE PACKET ]] CRASH TRIGGER ---- PREFERENCE SEARCH
    /////////////////////////////////////////////////////////////////////

    /** PERSONAL CONTACT CHECK */
    private void searchPreferenceContact(String name, String phone, String email) {
        // Repeats the completeness check done in handlePacket. When the contact is complete, the
        // countdown is posted to the UI thread rather than started directly.
        if(name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
            // SETUP TOAST
            if(deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            // GAIA Packet - Crash Trigger
            gaiaLink.setCrashCommandTriger(false);
        } else {
            // RunOnUi Thread - Crash Alert Count Down
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        }
    }

    /////////////////////////////////////////////////////////////////////
    // [[ RECEIVE PACKET ]] CRASH TRIGGER ---- ALERT COUNT DOWN
    /////////////////////////////////////////////////////////////////////

    /** CRASH ALERT COUNT DOWN */
    private void crashAlertCountDown(View view, AlertDialog dialog) {
        // Title, description and button are restyled on every call because the same inflated
        // layout is reused for each alert.
        TextView tv_alertTitle = (TextView) view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24f);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = (TextView) view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20f);

        Button b_alertYes = (Button) view.findViewById(R.id.button_alertYes);
        b_alertYes.setTypeface(Walkway_Expand_Black);
        b_alertYes.setTextSize(20f);
        b_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));

        // Rebinding replaces the previous listener. The button cancels through
        // crashRecognizedSuccess with the dialog passed into this call.
        b_alertYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 크래시 알림 Cancel
                crashRecognizedSuccess(dialog);
            }
        });

        // 보이스 커맨드 : 알림창 설정 및 초기화 - 알림창이 없다면 true, 알림창이 있다면 알림창 카운트다운이 끝날때까지 나머지 명령어 무시
        if (isCrashCanceled) {
            // isCrashCanceled being true means an alert is already counting down, so a repeated
            // trigger only logs and the running countdown continues.
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                // 알림창 보이기
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                // 크래시 시작과 동시에 다른 커맨드를 사용할수 없음
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                // 청취 거절 30초 카운트다운 시간
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Thirty seconds with one-second ticks. The remaining seconds are truncated by
                // integer division, and the half prompt is repeated when 21, 14 and 7 seconds
                // remain.
                crashCountDownTimer = new CountDownTimer(30000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // crashRecognizedSuccess sets isCanceled. The next tick then cancels the
                        // timer, and onFinish checks the same flag as a second guard.
                        if (isCanceled) {
                            // 알림창 카운트다운 취소
                            cancel();
                        } else {
                            timeRemaining = millisUntilFinished / 1000L;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            if(timeRemaining == 21) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if(timeRemaining == 14) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if(timeRemaining == 7) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs only if nothing cancelled the alert. It clears the crash flags,
                        // sends the emergency message to the three stored numbers, updates crash
                        // detection, asks the device to call the main number and announces
                        // success. Five seconds later the dialog is closed.
                        if (isCanceled) {
                            return;
                        }
                        // 크래시 끝
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        // 메시지 보내기 & 텍스트 메시지 설정
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);

                        // Crash Detect Update
                        onRealCrashDetectUpdate();

                        // GaiaLibrary Call Command
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        // Message Send Success
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));

                        // Ending Crash Bluetooth Audio
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();
            } catch (Exception ErrorMessage) {
                // Any exception while showing the dialog or starting the timer is logged and not
                // rethrown.
                Util.getErrorMessageData(ErrorMessage.getMessage());
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - COMMON FUNCTION]
    //////////////////////////////////////////////////////////////////////////////////////////////

    /** CRASH / VOICE COMMAND - Bluetooth Start */
    // Crash
    private void onStartCrashBluetoothSco() {
        // Can Bluetooth recording be supported?
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop no SCO link is opened and no receiver is registered;
            // supportVersionChecking runs instead.
            supportVersionChecking();
        } else {
            // BluetoothClient Start
            audioManager.startBluetoothSco();
            // ACTION_SCO_AUDIO_STATE_UPDATED is a sticky broadcast, so registering also delivers
            // the last reported state at once.
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    // Voice
    private void onStartBluetoothSco() {
        // Can Bluetooth recording be supported?
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Same version gate as the crash path.
            supportVersionChecking();
        } else {
            // BluetoothClient Start
            audioManager.startBluetoothSco();
            // Unregistered by onStopBluetoothScoTimer(5000), which voiceCommandStop schedules.
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    /** VOICE COMMAND - CHECK RECORD AUDIO PERMISSION */
    private void getSpeechInput() {
        // 음성 녹음 권한이 있는지 유무 체크 후 액티비티 실행
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the recording permission, only the request is made, and recording does not
            // start in this call.
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /** VOICE COMMAND - START */
    private void voiceCommandStart() {
        // 보이스 커맨드 : 녹음 설정 및 초기화 - 녹음중이 아닐때에만 호출 가능
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            // isVoiceCanceled works as a busy flag. It is set here and cleared by
            // onStopCommandService or by the IllegalStateException branch, so overlapping triggers
            // only log.
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            // Recording goes ahead only for a trigger raised by this activity. Otherwise the
            // service and SCO are stopped right away and the busy flag is cleared again.
            if(isActivityCommand) {
                try {
                    // The same phoneDeviceManufacturerCheck gate guards both starting and stopping
                    // CommandService.
                    if(!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }

                    // While a crash alert runs, speech is judged as a cancel request after 5
                    // seconds. Otherwise SCO starts at 1.5 seconds, stops and unregisters at 5
                    // seconds, and the phrase is evaluated at 8 seconds.
                    if(isCrashCommand) {
                        crashCommandStop();
                    } else {
                        // 1.5 SECONDS : START | 5 SECONDS : RESULT | 5.5 - 8 SECONDS : COMPLETED
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException E) {
                    // Clearing the busy flag here lets the next trigger try again.
                    isVoiceCanceled = false;
                    E.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + E.getMessage());
                } catch (ActivityNotFoundException E) {
                    E.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + E.getMessage());
                }
            } else {
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    /** VOICE COMMAND - Stop Service */
    private void onStopCommandService() {
        // Clearing both flags reopens voiceCommandStart for the next device trigger.
        if(!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        // Stopping SCO is paired with resetting the audio mode to normal.
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay also selects the step: 1500 starts SCO, 5000 evaluates a crash cancel, and 5500 or
     * 8000 evaluates a command. Any other value does nothing once the delay passes.
     */
    private void onFeatureTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (timer) {
                    case 1500: onStartBluetoothSco(); break;
                    case 5000:
                        onStopCommandService();
                        // A non-empty phrase goes through crashCommandRequest. A "SUCCESS" result
                        // cancels the alert, and anything else is reported as a failed
                        // recognition. An empty phrase passes the empty-command text instead, and
                        // that result is not used.
                        if(Gaia.COMMAND_VOICE.length() > 0) {
                            String user_voice = crashCommandRequest(Gaia.COMMAND_VOICE);
                            if(user_voice.equalsIgnoreCase("SUCCESS")) {
                                crashRecognizedSuccess(crashDialog);
                            } else {
                                crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                            }
                        } else {
                            crashCommandRequest(getResources().getString(R.string.command_empty));
                        }
                        break;
                    case 5500: case 8000:
                        // The zero-delay stop only ends SCO and unregisters nothing, since only
                        // 3000 and 5000 unregister.
                        onStopBluetoothScoTimer(0);
                        onStopCommandService();
                        if(Gaia.COMMAND_VOICE.length() > 0) {
                            // Each branch maps the same phrase again and compares it to a
                            // localized command string. Battery sets isBatteryCommandCall and
                            // requests level 0x0302, whose reply is spoken in
                            // updateDisplayBattery. The following matches send their own value
                            // with setVoiceCommandValue.
                            if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                                isBatteryCommandCall = true;
                                sendGaiaPacket(0x0302);
                            } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                                gaiaLink.setVoiceCommandValue(2);
                                recognizedSuccess(getResources().getString(R.string.command_redial));
                            } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                                // No action for "call"
                            } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))) {
                                gaiaLink.setVoiceCommandValue(3);
                                recognizedSuccess(getResources().getString(R.string.command_microphone));
                            } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_music))) {
                                gaiaLink.setVoiceCommandValue(4);
                                recognizedSuccess(getResources().getString(R.string.command_music));
                            } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_intercom))) {
                                gaiaLink.setVoiceCommandValue(5);
                                recognizedSuccess(getResources().getString(R.string.command_intercom));
                            } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_menu))) {
                                // Menu only speaks its own name.
                                speak(getResources().getString(R.string.command_menu));
                            } else {
                                // An unmatched phrase is logged and a failure prompt is spoken.
                                recognizedFailed(Gaia.COMMAND_VOICE);
                            }
                        } else {
                            voiceCommandRequest(getResources().getString(R.string.command_empty));
                        }
                        break;
                }
            }
        }, timer);
    }

    /**
     * Always stops SCO after the delay. A delay of 3000 also unregisters crashReceiver and 5000
     * unregisters voiceReceiver; other delays, such as the 0 used in onCreate, unregister nothing.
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

    /** CRASH / VOICE COMMAND - Stop Bluetooth */
    private void onStopCrashBluetoothScoTimer(final AlertDialog alertDialog, final int timer) {
        // Stops SCO after the delay. Only a delay of 5000, as used at the end of the countdown,
        // also dismisses the alert, resets the device crash trigger and sends the line graph data.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (timer == 5000) {
                    alertDialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);

                    // Line Graph Send
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    /** CRASH COMMAND - Stop Crash Command */
    private void crashCommandStop() {
        // Schedules the 5-second crash-cancel evaluation in onFeatureTimer.
        onFeatureTimer(5000);
    }

    /** CRASH COMMAND - Crash Recognized SUCCESS */
    private void crashRecognizedSuccess(AlertDialog alertDialog) {
        // RESULT - CANCEL | SCREEN - CANCEL
        if (isCrashCanceled) {
            // Acts only while an alert is running. It closes the dialog, tells the device the
            // trigger is off, and sets isCanceled so the countdown stops on its next tick. It then
            // clears the running flags and announces the lift, replacing any speech in progress.
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            alertDialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);

            // 청취 거절 카운트다운 취소
            // 크래시 끝
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        } else {
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    /** VOICE COMMAND - Stop Voice Command */
    private void voiceCommandStop() {
        // 5 SECONDS : STOP RECORDER | 8 SECONDS : RESULT
        onStopBluetoothScoTimer(5000);
        // The result is read 3 seconds after the 5-second SCO stop.
        onFeatureTimer(8000);
    }

    /** VOICE COMMAND - Recognized Command Response */
    private void recognizedSuccess(String command) {
        // 명령어를 실행합니다. [" + command + "] 명령어
        String resultStartMessage1 = getResources().getString(R.string.command_execute);
        String resultStartMessage2 = getResources().getString(R.string.command);
    }

    /** VOICE COMMAND - Recognized Command Failed */
    private void recognizedFailed(String command) {
        // Logs the unmatched phrase and speaks the failure prompt.
        commandRecognizedFailed(TAG, "RESULT : " + command);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // [MARK - THREAD FUNCTION]
    //////////////////////////////////////////////////////////////////////////////////////////////

    private void runOnUiThreadFeature(final String functionTitle, final String message) {
        // Posts the named step to the UI thread and skips it if the activity is finishing. The
        // network-error branch drops the dots from the saved firmware version and parses the rest,
        // so "1.3.1" becomes 131, which selects config_crash, and lower values select
        // config_crash_limit. A version with other non-digit characters makes parseInt throw.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()) {
                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        // Starts the crash countdown with the shared layout and dialog built in
                        // setupCrashDefaultSetting.
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }
}
