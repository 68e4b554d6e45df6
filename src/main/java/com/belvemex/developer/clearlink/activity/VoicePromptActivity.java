/*
 * Runs a headset settings screen where the user picks a voice prompt language and a voice prompt
 * level, and sends each choice over the Gaia link. While the screen is in front it also reacts to
 * voice command and crash triggers sent by the headset. onCreate binds views, applies preferences
 * and model checks, and prepares text to speech, the reusable crash dialog and the Bluetooth SCO
 * receivers. onResume then asks the headset for its address, prompt level and prompt language, and
 * the replies arrive on the main-looper GaiaHandler. handlePacket routes them into the seek bar,
 * the language highlight and defaultLanguageSelect, which later decides whether a language tap is
 * applied at once or goes through the update dialogs. Voice and crash flows are sequenced by
 * delayed main-thread runnables whose delay value also picks the action, coordinated by inherited
 * flags such as isVoiceCanceled, isCrashCanceled, isCanceled and isCrashCommand.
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

import java.lang.ref.WeakReference;

/**
 * One instance serves as the text-to-speech init listener, the seek bar listener, the click
 * listener for every button and the listener for customAlertDialog results, so each callback
 * switches on a view id or a mode string to tell its sources apart.
 */
public class VoicePromptActivity extends ModelActivity implements TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, AlertDialogListener {
    private static final String TAG = "VOICE PROMPT ACTIVITY";

    private Button b_title, b_back, b_minus, b_add, b_english, b_chinese, b_spanish, b_francais, b_deutsch, b_italian, b_korea;
    private LinearLayout l_voicePromptDescription, l_value;
    private TextView tv_message, tv_title, tv_minTitle, tv_maxTitle, tv_value;
    private SeekBar sb_value;

    /**
     * Filled from the launching intent and only handed back to ConfigureActivity in onBackPressed;
     * getStringExtra leaves them null when an extra is absent.
     */
    private String mainDeviceName = "", mainDeviceVersion = "";
    private boolean mainNewDevice;

    /**
     * Stays null until onActivityResult sees a passing voice data check, which is why speak,
     * speakStop and onDestroy all check for null first.
     */
    private TextToSpeech textToSpeech;
    private CustomAlertDialog customAlertDialog;
    private AudioManager audioManager;
    private IntentFilter intentFilter;
    /**
     * Two receivers with the same body, kept as separate instances so the crash flow and the voice
     * command flow can each register and unregister their own.
     */
    private BroadcastReceiver crashReceiver, voiceReceiver;
    /**
     * Holds the running crash countdown; a new alert cancels any previous timer before replacing
     * it.
     */
    private CountDownTimer crashCountDownTimer;
    /**
     * Inflated once in setupCrashDefaultSetting and reused for every crash alert, so
     * crashAlertCountDown rewrites its texts and click listener on each call.
     */
    private View dialoglayout;
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;

    /**
     * voicePromptValue is re-read from tv_value on each plus or minus tap. defaultLanguageSelect
     * holds the language id last reported by the headset (0 English up to 6 Korean, the same order
     * as the buttons) and stays 0 until a language reply arrives, so before then no other language
     * is applied without the notice dialog.
     */
    private int voicePromptValue, defaultLanguageSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_voice_prompt);

        // Order matters: defaultSetting applies the saved locale before strings are resolved, and
        // setupLayout must bind the views before setupTypeFace, setupListener and
        // simpleDeviceChecking touch them.
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();

        getCrashPreference();
        getCommandTrainPreference();

        // Needs the bound views; it loads the device and configuration preferences itself before
        // reading the model name and the prompt switch.
        simpleDeviceChecking();

        // setupCommandDefaultSetting obtains audioManager, which the SCO receivers created next
        // use only when a broadcast arrives; setupCrashDefaultSetting builds the crash dialog that
        // later packets may show.
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    private void defaultSetting() {
        // Applies the saved app language so later getString and getResources lookups use it.
        setAppLocale(getLanguageCodePreference());

        customAlertDialog = new CustomAlertDialog(this);
        // The two-argument form registers this activity as the AlertDialogListener, so dialog
        // buttons come back through onSimpleOptionYesListener and the boolean option callbacks
        // with the mode string given when the dialog was opened.
        customAlertDialog = new CustomAlertDialog(this, this);

        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    /**
     * Chooses between the disabled notice (tv_message) and the language controls from
     * promptSwitchResponse: "disable" shows the notice, "enable" shows the controls, and any other
     * value leaves the layout defaults. Motion models get this check, the five listed models get
     * it plus a disabled Korean button, and every other model keeps the layout defaults.
     * deviceModelLocationDetectCheck runs in both outer branches, before the visibility change for
     * motion models and after it otherwise.
     */
    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();

        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
            if (promptSwitchResponse.equalsIgnoreCase("disable")) {
                tv_message.setVisibility(View.VISIBLE);
                l_voicePromptDescription.setVisibility(View.GONE);
            } else if (promptSwitchResponse.equalsIgnoreCase("enable")) {
                tv_message.setVisibility(View.GONE);
                l_voicePromptDescription.setVisibility(View.VISIBLE);
            }
        }
        else {
            // AMP models don't support the korean voice prompt language
            if (deviceConnectModelName.equalsIgnoreCase("AMP GO2")
                    || deviceConnectModelName.equalsIgnoreCase("AMP GO4")
                    || deviceConnectModelName.equalsIgnoreCase("AMP GO-X")
                    || deviceConnectModelName.equalsIgnoreCase("AMP 100C")
                    || deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {

                if (promptSwitchResponse.equalsIgnoreCase("disable")) {
                    tv_message.setVisibility(View.VISIBLE);
                    l_voicePromptDescription.setVisibility(View.GONE);
                } else if (promptSwitchResponse.equalsIgnoreCase("enable")) {
                    tv_message.setVisibility(View.GONE);
                    l_voicePromptDescription.setVisibility(View.VISIBLE);
                }

                // Disabling it stops button_korea from reaching onClick; later highlight calls
                // recolour the button but leave it disabled.
                b_korea.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
                b_korea.setEnabled(false);
            }
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * Binds every view used later; all other setup methods assume these fields are non-null.
     */
    private void setupLayout() {
        b_back = findViewById(R.id.button_back);
        b_title = findViewById(R.id.button_title);
        tv_message = findViewById(R.id.textView_message);
        l_voicePromptDescription = findViewById(R.id.layout_voicePromptDescription);
        l_value = findViewById(R.id.layout_value);
        b_minus = findViewById(R.id.button_minus);
        b_add = findViewById(R.id.button_add);
        b_english = findViewById(R.id.button_english);
        b_chinese = findViewById(R.id.button_chinese);
        b_spanish = findViewById(R.id.button_spanish);
        b_francais = findViewById(R.id.button_francais);
        b_deutsch = findViewById(R.id.button_deutsch);
        b_italian = findViewById(R.id.button_italian);
        b_korea = findViewById(R.id.button_korea);
        tv_title = findViewById(R.id.textView_title);
        tv_minTitle = findViewById(R.id.textView_minTitle);
        tv_maxTitle = findViewById(R.id.textView_maxTitle);
        tv_value = findViewById(R.id.textView_value);
        sb_value = findViewById(R.id.seekBar_value);
    }

    private void setupTypeFace() {
        // Walkway_SemiBold and Walkway_Expand_Black are inherited typefaces; text views get the
        // first and buttons the second.
        tv_message.setTypeface(Walkway_SemiBold);
        tv_title.setTypeface(Walkway_SemiBold);
        tv_minTitle.setTypeface(Walkway_SemiBold);
        tv_maxTitle.setTypeface(Walkway_SemiBold);
        tv_value.setTypeface(Walkway_SemiBold);

        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_english.setTypeface(Walkway_Expand_Black);
        b_chinese.setTypeface(Walkway_Expand_Black);
        b_spanish.setTypeface(Walkway_Expand_Black);
        b_francais.setTypeface(Walkway_Expand_Black);
        b_deutsch.setTypeface(Walkway_Expand_Black);
        b_italian.setTypeface(Walkway_Expand_Black);
        b_korea.setTypeface(Walkway_Expand_Black);
    }

    private void setupProjectImage() {
        // - BACK BUTTON IMAGE;
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    private void setupListener() {
        // - LAYOUT CLICK LISTENER
        b_back.setOnClickListener(this);
        b_minus.setOnClickListener(this);
        b_add.setOnClickListener(this);
        b_english.setOnClickListener(this);
        b_chinese.setOnClickListener(this);
        b_spanish.setOnClickListener(this);
        b_francais.setOnClickListener(this);
        b_deutsch.setOnClickListener(this);
        b_italian.setOnClickListener(this);
        b_korea.setOnClickListener(this);
        // The seek bar reports through onProgressChanged and onStopTrackingTouch, and both send
        // the level to the headset.
        sb_value.setOnSeekBarChangeListener(this);
        sb_value.setEnabled(true);
    }

    private void setupBroadcastReceiver() {
        // Reacts only to the SCO connected state by switching routing to Bluetooth SCO and setting
        // the audio mode back to normal; other states, and the -1 default when the extra is
        // missing, fall through untouched.
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        audioManager.setBluetoothScoOn(true);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        break;
                }
            }
        };

        // Same handling as crashReceiver; this instance is registered in onStartBluetoothSco and
        // unregistered by onStopBluetoothScoTimer with a 5000 delay.
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        audioManager.setBluetoothScoOn(true);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        break;
                }
            }
        };

        // One filter for SCO audio state updates, shared by both receivers.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // Hands the init status and the engine to the inherited textToSpeechStatus.
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // textToSpeech is created only after the voice data check passes. Until then speak() and
        // speakStop skip the engine.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // Passing this as the listener means onInit receives the engine's startup status.
                textToSpeech = new TextToSpeech(this, this);
            } else {
                // A failed check goes to the inherited ttsDataInstall, and textToSpeech remains
                // null.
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
        // stop drops anything being spoken and shutdown releases the engine; both are skipped when
        // the voice data check never created it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * QUEUE_FLUSH discards whatever is queued or playing so only the newest message is heard; for
     * example the countdown reminder at 14 seconds cuts off the one from 21 if it is still
     * speaking. The four-argument overload exists from API 21, and older releases use the
     * three-argument form.
     */
    private void speak(String speak) {
        if (textToSpeech == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(speak, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop() {
        // Clears the shared recognised-text slot as well as silencing speech, so text left from an
        // earlier command is dropped; callers rely on this before a new listening cycle and before
        // the crash result is spoken.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Back leaves the screen, plus and minus step the prompt level, and each language button
        // first saves its id (0 English through 6 Korean), then either applies the language at
        // once when the id equals defaultLanguageSelect or opens a notice dialog.
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_minus:
                // The level is read back from tv_value, which setVoicePromptValue,
                // onProgressChanged and the level reply all keep in step with the seek bar.
                voicePromptValue = Integer.parseInt(getTextView(tv_value));
                // Levels run 0 to 15: at 0 the tap does nothing, and from 1 to 15 it lowers the
                // level by one, e.g. 7 becomes 6; values outside 0..15 are ignored.
                if (voicePromptValue >= 0) {
                    if (voicePromptValue == 0) {
                        return;
                    } else if (voicePromptValue <= 15) {
                        setVoicePromptValue(voicePromptValue - 1);
                    }
                }
                break;
            case R.id.button_add:
                voicePromptValue = Integer.parseInt(getTextView(tv_value));
                // At 15 the tap does nothing, and below it the level rises by one, e.g. 14 becomes
                // 15; negative or larger values are ignored.
                if (voicePromptValue >= 0) {
                    if (voicePromptValue == 15) {
                        return;
                    } else if (voicePromptValue <= 15) {
                        setVoicePromptValue(voicePromptValue + 1);
                    }
                }
                break;
            case R.id.button_english:
                saveLanguageIDPreference(0);

                // If English is what the headset reported, it is reapplied with language config 1
                // and highlighted. Otherwise the one model named in the check goes through the
                // notice dialog, while other models get language config 0 and the English
                // highlight straight away, unlike the other languages, which always go through the
                // dialog.
                if (defaultLanguageSelect == 0) {
                    gaiaLink.setVoicePromptLanguageConfig(1);
                    setupEnglishVoicePrompt();
                    return;
                } else {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        customAlertDialog.simpleActionAlertDialogListener("VOICE_PROMPT_LANGUAGE", getString(R.string.util_notice)
                                , getVoicePromptDownloadMessage(getString(R.string.voice_prompt_english)), getString(R.string.util_ok));
                    } else {
                        gaiaLink.setVoicePromptLanguageConfig(0);
                        setupEnglishVoicePrompt();
                    }
                }
                break;
            case R.id.button_chinese:
                saveLanguageIDPreference(1);

                // Same rule for every non-English button: the reported language is sent with
                // config 1 and highlighted, and any other opens the notice dialog whose OK leads
                // to onSimpleOptionYesListener with mode "VOICE_PROMPT_LANGUAGE". The saved
                // language id has already changed even if the update is later declined.
                if (defaultLanguageSelect == 1) {
                    gaiaLink.setVoicePromptLanguageConfig(1);
                    setupChineseVoicePrompt();
                    return;
                } else {
                    customAlertDialog.simpleActionAlertDialogListener("VOICE_PROMPT_LANGUAGE", getString(R.string.util_notice)
                            , getVoicePromptDownloadMessage(getString(R.string.voice_prompt_chinese)), getString(R.string.util_ok));
                }
                break;
            case R.id.button_spanish:
                saveLanguageIDPreference(2);
                // Spanish follows the same pattern with id 2, as French, German, Italian and
                // Korean do with ids 3 to 6.
                if (defaultLanguageSelect == 2) {
                    gaiaLink.setVoicePromptLanguageConfig(1);
                    setupSpanishVoicePrompt();
                    return;
                } else {
                    customAlertDialog.simpleActionAlertDialogListener("VOICE_PROMPT_LANGUAGE"
                            , getString(R.string.util_notice), getVoicePromptDownloadMessage(getString(R.string.voice_prompt_spanish)), getString(R.string.util_ok));
                }
                break;
            case R.id.button_francais:
                saveLanguageIDPreference(3);
                if (defaultLanguageSelect == 3) {
                    gaiaLink.setVoicePromptLanguageConfig(1);
                    setupFrancaisVoicePrompt();
                    return;
                } else {
                    customAlertDialog.simpleActionAlertDialogListener("VOICE_PROMPT_LANGUAGE", getString(R.string.util_notice)
                            , getVoicePromptDownloadMessage(getString(R.string.voice_prompt_francais)), getString(R.string.util_ok));
                }
                break;
            case R.id.button_deutsch:
                saveLanguageIDPreference(4);
                if (defaultLanguageSelect == 4) {
                    gaiaLink.setVoicePromptLanguageConfig(1);
                    setupDeutschVoicePrompt();
                    return;
                } else {
                    customAlertDialog.simpleActionAlertDialogListener("VOICE_PROMPT_LANGUAGE", getString(R.string.util_notice)
                            , getVoicePromptDownloadMessage(getString(R.string.voice_prompt_deutsch)), getString(R.string.util_ok));
                }
                break;
            case R.id.button_italian:
                saveLanguageIDPreference(5);
                if (defaultLanguageSelect == 5) {
                    gaiaLink.setVoicePromptLanguageConfig(1);
                    setupItalianVoicePrompt();
                    return;
                } else {
                    customAlertDialog.simpleActionAlertDialogListener("VOICE_PROMPT_LANGUAGE", getString(R.string.util_notice)
                            , getVoicePromptDownloadMessage(getString(R.string.voice_prompt_italian)), getString(R.string.util_ok));
                }
                break;
            case R.id.button_korea:
                saveLanguageIDPreference(6);
                // Korean, id 6, can only be reached on models whose button simpleDeviceChecking
                // left enabled.
                if (defaultLanguageSelect == 6) {
                    gaiaLink.setVoicePromptLanguageConfig(1);
                    setupKoreaVoicePrompt();
                    return;
                } else {
                    customAlertDialog.simpleActionAlertDialogListener("VOICE_PROMPT_LANGUAGE", getString(R.string.util_notice)
                            , getVoicePromptDownloadMessage(getString(R.string.voice_prompt_korea)), getString(R.string.util_ok));
                }
                break;
        }
    }

    @Override
    public void onSimpleOptionYesListener(String mode) {
        // The mode string must match the one passed when the notice dialog was opened. OK on the
        // notice leads to a yes/no dialog tagged "VOICE_PROMPT_LANGUAGE_UPDATE", which is answered
        // in onBooleanOptionYesListener or onBooleanOptionNoListener.
        if (mode.equalsIgnoreCase("VOICE_PROMPT_LANGUAGE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_PROMPT_LANGUAGE_YES");
            // PROJECT : AMP 100S => PROMPT UPDATE REQUEST SKIP;
            if (!deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
                customAlertDialog.booleanActionAlertDialogListener("VOICE_PROMPT_LANGUAGE_UPDATE"
                        , getResources().getString(R.string.voice_prompt_alert_title), getResources().getString(R.string.voice_prompt_alert_message)
                        , getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
            }
        }
    }

    @Override
    public void onBooleanOptionYesListener(String mode) {
        // Accepting records prompt update preference 1 and opens UpdateActivity in mode 1 with the
        // firmware version and the selected model; this activity is left running rather than
        // finished.
        if (mode.equalsIgnoreCase("VOICE_PROMPT_LANGUAGE_UPDATE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_PROMPT_LANGUAGE_UPDATE_YES");

            savePromptUpdatePreference(1);

            // PROGRESSBAR UPDATE ACTIVITY STARTING;
            Intent intent = new Intent(getBaseContext(), UpdateActivity.class);
            intent.putExtra("fwVer", mainDeviceVersion);
            intent.putExtra("devModel", getSelectedDeviceModelPreference());
            intent.putExtra("mode", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onBooleanOptionNoListener(String mode) {
        // Declining only logs; the language id saved by the tap remains.
        if (mode.equalsIgnoreCase("VOICE_PROMPT_LANGUAGE_UPDATE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_PROMPT_LANGUAGE_UPDATE_NO");
        }
    }

    /**
     * Updates the seek bar and label, then sends the level. setProgress fires onProgressChanged
     * whenever the value changes, and that callback also sends it, so a button tap sends the same
     * level twice.
     */
    private void setVoicePromptValue(int value) {
        Util.loggingError(TAG, "VALUE : " + value);

        sb_value.setProgress(value);
        tv_value.setText(Integer.toString(value));
        gaiaLink.setVoicePromptValueConfig(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekBar_value) {
            int voiceValue = seekBar.getProgress();
            Util.loggingError(TAG, "VALUE : " + voiceValue);

            // Setting the same progress again does not re-enter this callback, because SeekBar
            // only reports changes.
            sb_value.setProgress(voiceValue);
            tv_value.setText(Integer.toString(voiceValue));
            gaiaLink.setVoicePromptValueConfig(voiceValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the final level once more when the finger lifts, after the per-step sends from
        // onProgressChanged.
        if (seekBar.getId() == R.id.seekBar_value) {
            int voiceValue = seekBar.getProgress();
            gaiaLink.setVoicePromptValueConfig(voiceValue);
        }
    }

    @Override
    protected void onResume() {
        // Each return to the screen checks the link first. Without a connection it records
        // "disconnect" and goes to the connect screen, and no requests are sent. With one it
        // refreshes preferences and model checks, then asks the headset for data whose replies
        // come back through GaiaHandler.
        super.onResume();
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
        // Three requests in a row; handlePacket matches the replies by command: the address under
        // 20503, the level under 20532 and the language under 20531.
        gaiaLink.getBTAddress();
        gaiaLink.getVoicePromptValueConfig();
        gaiaLink.getVoicePromptLanguageConfig();
    }

    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        // Instead of popping the back stack, opens ConfigureActivity with the same three extras
        // this screen received and finishes this screen.
        Intent intent = new Intent(this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);

        startActivity(intent);
        finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        return new VoicePromptActivity.GaiaHandler(this);
    }

    /**
     * Most replies must pass checkStatus before their payload is used; the prompt level and
     * language replies are parsed without a status check. Unrecognised commands are only logged,
     * and only when GAIA_DEBUG is on.
     */
    private void handlePacket(GaiaPacket packet) {
        boolean result;

        switch (packet.getCommand()) {
            // GET DEVICE BLUETOOTH ADDRESS
            case 20503:
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", result);
                if (result) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            // GET VOICE COMMAND TRIGGER
            case 20513:
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", result);
                if (result) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            // GET CURRENT BATTERY LEVEL
            case 770:
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", result);
                if (result) {
                    int notifyHundred = receivePacketGetCurrentBatteryLevel(packet);
                    // The level is only spoken when a voice command asked for it;
                    // updateDisplayBattery checks that.
                    updateDisplayBattery(notifyHundred);
                }
                break;
            // GET CRASH COMMAND TRIGGER
            case 20512:
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", result);

                // If any emergency contact field is empty, the crash trigger is refused whatever
                // the packet status: a model-specific toast is shown and the headset's crash
                // trigger is switched off. The packet goes on to the SOS or crash handler only
                // when all three fields are present and the status is good.
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY")
                            || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    if (result) {
                        // Gaia.COMMAND_INPUT is shared library state; when it equals this literal
                        // the trigger is handled as SOS, otherwise as a crash countdown.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        }
                        else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;
            // GET CRASH COMMAND COORDINATE
            case 20528:
                result = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", result);
                if (result) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            // GET VOICE PROMPT VALUE
            case 20532:
                receivePacketGetVoicePromptValue(packet);
                break;
            // GET VOICE PROMPT LANGUAGE
            case 20531:
                receivePacketGetVoicePromptLanguageValue(packet);
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    private void handleError(GaiaError error) {
        String message;

        switch (error.getType()) {
            // Only send failures are shown to the user. The message includes the command number
            // when it is positive, e.g. command 20532 gives the send-command text, 20532, then the
            // failed text; otherwise a generic text is used.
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
            // Other error types are dropped without any message.
            default:
                break;
        }
    }

    /**
     * A good status with a true payload boolean raises the SOS; false is ignored.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        boolean result;
        result = checkStatus(packet);
        if (result) {
            if (packet.getBoolean()) {
                onRealUnitSOSTrigger();
            }
        }
    }

    /**
     * Only a true trigger starts listening. isActivityCommand is set before getSpeechInput because
     * voiceCommandStart takes the listening branch only when it is true, and speakStop silences
     * speech and clears the last recognised text before the new cycle.
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean result;
        result = checkStatus(packet);
        if (result) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** TWS ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean result;
        result = checkStatus(packet);
        if (result) {
            // True starts the crash flow through offlineSearch. A false trigger or a bad status is
            // treated as a cancel, which crashRecognizedSuccess acts on only if an alert is
            // already running.
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** TWS ACTIVITY");
                resetGaiaCommandInput();
                offlineSearch();
            }
            else {
                resetGaiaCommandInput();
                crashRecognizedSuccess(crashDialog);
            }
        }
        // RESPONSE ERROR
        else {
            resetGaiaCommandInput();
            crashRecognizedSuccess(crashDialog);
        }
    }

    /**
     * Passes the inherited contact fields; searchPreferenceContact repeats the empty check.
     */
    private void offlineSearch() {
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    private void receivePacketGetVoicePromptValue(GaiaPacket packet) {
        // Only payload index 1 is used, so the level is read only when the payload has at least
        // two bytes; e.g. a payload whose second byte is 8 sets the bar and label to 8. The
        // setProgress call also fires onProgressChanged, which sends the value back to the
        // headset.
        for (int i = 1; i < packet.getPayload().length; i++) {
            if (i == 1) {
                int valueResponse = packet.getByte(i);
                sb_value.setProgress(valueResponse);
                tv_value.setText(Integer.toString(valueResponse));
            }
        }
    }

    private void receivePacketGetVoicePromptLanguageValue(GaiaPacket packet) {
        // Only payload index 2 is used, so the payload needs at least three bytes. That byte is
        // the language id in button order, 0 English to 6 Korean, and the no-argument getByte()
        // picks the highlight: 1 highlights that language and 0 highlights English. Either way
        // defaultLanguageSelect takes the id; e.g. id 3 with 0 shows English, yet a later French
        // tap is applied directly. Any other id or flag changes nothing.
        for (int i = 1; i < packet.getPayload().length; i++) {
            if (i == 2) {
                // LANGUAGE : KOREA SELECT
                if (packet.getByte(i) == 6 && packet.getByte() == 1) {
                    setupKoreaVoicePrompt();
                    defaultLanguageSelect = 6;
                } else if (packet.getByte(i) == 6 && packet.getByte() == 0) {
                    setupEnglishVoicePrompt();
                    defaultLanguageSelect = 6;
                }
                // LANGUAGE : ITALIAN SELECT
                else if (packet.getByte(i) == 5 && packet.getByte() == 1) {
                    setupItalianVoicePrompt();
                    defaultLanguageSelect = 5;
                } else if (packet.getByte(i) == 5 && packet.getByte() == 0) {
                    setupEnglishVoicePrompt();
                    defaultLanguageSelect = 5;
                }
                // LANGUAGE : DEUTSCH SELECT
                else if (packet.getByte(i) == 4 && packet.getByte() == 1) {
                    setupDeutschVoicePrompt();
                    defaultLanguageSelect = 4;
                } else if (packet.getByte(i) == 4 && packet.getByte() == 0) {
                    setupEnglishVoicePrompt();
                    defaultLanguageSelect = 4;
                }
                // LANGUAGE : FRANCAIS SELECT
                else if (packet.getByte(i) == 3 && packet.getByte() == 1) {
                    setupFrancaisVoicePrompt();
                    defaultLanguageSelect = 3;
                } else if (packet.getByte(i) == 3 && packet.getByte() == 0) {
                    setupEnglishVoicePrompt();
                    defaultLanguageSelect = 3;
                }
                // LANGUAGE : SPANISH SELECT
                else if (packet.getByte(i) == 2 && packet.getByte() == 1) {
                    setupSpanishVoicePrompt();
                    defaultLanguageSelect = 2;
                } else if (packet.getByte(i) == 2 && packet.getByte() == 0) {
                    setupEnglishVoicePrompt();
                    defaultLanguageSelect = 2;
                }
                // LANGUAGE : CHINESE SELECT
                else if (packet.getByte(i) == 1 && packet.getByte() == 1) {
                    setupChineseVoicePrompt();
                    defaultLanguageSelect = 1;
                } else if (packet.getByte(i) == 1 && packet.getByte() == 0) {
                    setupEnglishVoicePrompt();
                    defaultLanguageSelect = 1;
                }
                // LANGUAGE : ENGLISH SELECT
                else if (packet.getByte(i) == 0 && packet.getByte() == 1) {
                    setupEnglishVoicePrompt();
                    defaultLanguageSelect = 0;
                } else if (packet.getByte(i) == 0 && packet.getByte() == 0) {
                    setupEnglishVoicePrompt();
                    defaultLanguageSelect = 0;
                }
            }
        }
    }

    /**
     * Shows a selection toast unless prompts are disabled, highlights only the English button and
     * saves id 0. The six sibling methods differ only in the string, the highlighted position and
     * the saved id, which always equals that button's id in onClick.
     */
    private void setupEnglishVoicePrompt() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoicePromptSelectMessage(getResources().getString(R.string.voice_prompt_english)));
        }
        setupVoicePromptButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(0);
    }

    /**
     * Highlights the second slot of setupVoicePromptButtonColor and saves id 1.
     */
    private void setupChineseVoicePrompt() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoicePromptSelectMessage(getResources().getString(R.string.voice_prompt_chinese)));
        }
        setupVoicePromptButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(1);
    }

    private void setupSpanishVoicePrompt() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoicePromptSelectMessage(getResources().getString(R.string.voice_prompt_spanish)));
        }
        setupVoicePromptButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(2);
    }

    private void setupFrancaisVoicePrompt() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoicePromptSelectMessage(getResources().getString(R.string.voice_prompt_francais)));
        }
        setupVoicePromptButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(3);
    }

    private void setupDeutschVoicePrompt() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoicePromptSelectMessage(getResources().getString(R.string.voice_prompt_deutsch)));
        }
        setupVoicePromptButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(4);
    }

    private void setupItalianVoicePrompt() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoicePromptSelectMessage(getResources().getString(R.string.voice_prompt_italian)));
        }
        setupVoicePromptButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(5);
    }

    /**
     * Saves id 6; this recolours the Korean button even where simpleDeviceChecking greyed it, but
     * the button stays disabled.
     */
    private void setupKoreaVoicePrompt() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoicePromptSelectMessage(getResources().getString(R.string.voice_prompt_korea)));
        }
        setupVoicePromptButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF)
                , Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON));
        saveLanguageIDPreference(6);
    }

    /**
     * The arguments follow button order, so each caller passes COLOR_CONFIGURATION_ON in exactly
     * one slot.
     */
    private void setupVoicePromptButtonColor(int english, int chinese, int spanish, int francais, int deutsch, int italian, int korea) {
        b_english.setBackgroundColor(english);
        b_chinese.setBackgroundColor(chinese);
        b_spanish.setBackgroundColor(spanish);
        b_francais.setBackgroundColor(francais);
        b_deutsch.setBackgroundColor(deutsch);
        b_italian.setBackgroundColor(italian);
        b_korea.setBackgroundColor(korea);
    }

    private void updateDisplayBattery(int notifyHundred) {
        // isBatteryCommandCall is set only by a recognised battery voice command, so ordinary
        // battery replies stay silent; clearing it makes one request speak exactly once.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(notifyHundred) + "%");
            isBatteryCommandCall = false;
        }
    }

    /********************************************
     * VOICE COMMAND FUNCTION;
     ********************************************/
    private void setupCommandDefaultSetting() {
        // audioManager must exist before any SCO call. The zero-delay stop timer turns SCO off and
        // resets the audio mode on the next main-loop pass, without unregistering any receiver.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    /********************************************
     * CRASH DETECT AND DIALOG FUNCTION;
     ********************************************/
    private void setupCrashDefaultSetting() {
        // The crash dialog is built once, cannot be cancelled with back, and is shown and
        // dismissed by the crash flow rather than recreated.
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialoglayout = (View) inflator.inflate(R.layout.dialog_old_alert_simple, null);

        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String name, String phone, String email) {
        // Same rule as for the crash packet: all three contact fields are required. When they are
        // present, the countdown starts through runOnUiThreadFeature, which skips it if the
        // activity is finishing.
        if (name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY")
                    || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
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
     * Rewrites the shared dialog's title, text sizes and cancel button on each call. If
     * isCrashCanceled is already true, an alert is running and the call only logs, so repeated
     * triggers do not restart the countdown.
     */
    private void crashAlertCountDown(final View dialoglayout, final AlertDialog crashDialog) {
        TextView tv_alertTitle = dialoglayout.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = dialoglayout.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        Button b_alertYes = dialoglayout.findViewById(R.id.button_alertYes);
        b_alertYes.setTypeface(Walkway_Expand_Black);
        b_alertYes.setTextSize(20);
        b_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));
        b_alertYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(crashDialog);
            }
        });

        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                crashDialog.show();
                crashDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // isCrashCanceled marks the alert as running, isCanceled false lets the timer
                // proceed, and isCrashCommand sends the next voice trigger in voiceCommandStart to
                // the 5 second crash check instead of the normal command path.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;

                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Counts 30 seconds in one-second ticks. Each tick truncates the remaining time to
                // whole seconds, e.g. 21400 ms gives 21, which speaks a reminder; reminders fire
                // at 21, 14 and 7. When crashRecognizedSuccess sets isCanceled, the next tick
                // stops the timer.
                crashCountDownTimer = new CountDownTimer(30000L, 1000) {
                    @Override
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

                    @Override
                    public void onFinish() {
                        // A cancelled alert sends nothing. Otherwise the flags are cleared, the
                        // emergency message goes to the three stored numbers and the headset is
                        // asked to call the main number; five seconds later
                        // onStopCrashBluetoothScoTimer closes the dialog and clears the trigger.
                        if (isCanceled) {
                            return;
                        }
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName)
                                , nMainPhone, nSecondPhone, nThirdPhone);

                        onRealCrashDetectUpdate();
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));

                        // speakStop also clears the recognised text before the success message is
                        // spoken.
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));

                        onStopCrashBluetoothScoTimer(crashDialog, 5000);
                    }
                }.start();
            } catch (Exception e) {
                // A failure while showing the dialog or starting the timer is only logged.
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        // Below API 21 control goes to the inherited supportVersionChecking; otherwise SCO audio
        // starts and crashReceiver waits for the connected state.
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    /********************************************
     * VOICE RECOGNIZED INPUT AND OUTPUT FUNCTION;
     ********************************************/
    private void onStartBluetoothSco() {
        // Runs 1.5 seconds after a listening cycle starts; registering voiceReceiver here is what
        // lets the 5 second stop timer unregister it.
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput() {
        // Without RECORD_AUDIO permission the inherited request is made and this trigger ends
        // there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {
        // isVoiceCanceled acts as the busy flag for one listening cycle. It is set here and
        // cleared in onStopCommandService or when the service fails to start, so a second trigger during a cycle only logs.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";

            // isActivityCommand is true only for triggers that arrived from the headset. The
            // service is skipped when phoneDeviceManufacturerCheck is true. During a crash alert
            // the cycle only waits 5 seconds for a cancel phrase. Otherwise SCO starts at 1.5 s,
            // SCO stops and voiceReceiver is unregistered at 5 s, and the recognised text is read
            // at 8 s.
            if (isActivityCommand) {
                try {
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }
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
                } catch (ActivityNotFoundException a) {
                    a.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + a.getMessage());
                }
            } else {
                // Without a headset trigger the cycle is torn down at once: the service stops, the
                // flags reset and SCO is turned off.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    private void onStopCommandService() {
        // Clearing isVoiceCanceled and isActivityCommand here ends a cycle and lets the next
        // trigger start another.
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        // Ends the SCO link and returns the audio mode to normal.
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private void onFeatureTimer(final int value) {
        // The delay also picks the action: 1500 starts SCO, 5000 checks the crash cancel phrase,
        // 5500 or 8000 handles a voice command, and any other value does nothing once the wait is
        // over.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // STT VOICE COMMAND REQUEST
                if (value == 1500) {
                    onStartBluetoothSco();
                } else {
                    // CRASH ALERT CANCEL COMMAND RESULT
                    if (value == 5000) {
                        // The service stops before the text is judged. A "SUCCESS" result from
                        // crashCommandRequest cancels the alert, while any other result goes to
                        // crashRecognizedFailed and the countdown keeps running. With no text, the
                        // command_empty string is passed and its result is ignored.
                        onStopCommandService();
                        if (Gaia.COMMAND_VOICE.length() > 0) {
                            String result = crashCommandRequest(Gaia.COMMAND_VOICE);
                            if (result.equalsIgnoreCase("SUCCESS")) {
                                crashRecognizedSuccess(crashDialog);
                            } else {
                                crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                            }
                        } else {
                            crashCommandRequest(getResources().getString(R.string.command_empty));
                        }
                    }
                    // VOICE COMMAND RESULT
                    else if (value == 5500 || value == 8000) {
                        // SCO is stopped again with no delay, and the service stops before the
                        // text is matched.
                        onStopBluetoothScoTimer(0);
                        onStopCommandService();
                        if (Gaia.COMMAND_VOICE.length() > 0) {
                            // Each branch matches the same text against one command string.
                            // Battery sets isBatteryCommandCall and sends command 770, whose reply
                            // is spoken through updateDisplayBattery; redial sends value 2,
                            // microphone 3, music 4 and intercom 5. Menu is only spoken, "call"
                            // does nothing here, and anything else speaks the failure message.
                            if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                                isBatteryCommandCall = true;
                                sendGaiaPacket(770);
                            } else {
                                if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                                    gaiaLink.setVoiceCommandValue(2);
                                    recognizedSuccess(getResources().getString(R.string.command_redial));
                                    return;
                                } else if (!voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                                    if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))) {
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
                                }
                            }
                        } else {
                            // With no recognised text, the command_empty string is passed and its
                            // result is ignored.
                            voiceCommandRequest(getResources().getString(R.string.command_empty));
                        }
                    }
                }
            }
        }, value);
    }

    private void onStopBluetoothScoTimer(final int value) {
        // SCO is always stopped after the delay. A 3000 delay also unregisters crashReceiver and
        // 5000 unregisters voiceReceiver; unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered, so each must have been registered first. Other delays,
        // such as 0, unregister nothing.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // VOICE INPUT AUDIO STREAM OFF;
                onStopBluetoothSco();
                // CRASH DETECT BROADCAST RECEIVER UNREGISTER;
                if (value == 3000) {
                    unregisterReceiver(crashReceiver);
                }
                // COMMAND BROADCAST RECEIVER UNREGISTER;
                else if (value == 5000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, value);
    }

    private void onStopCrashBluetoothScoTimer(final AlertDialog crashDialog, final int value) {
        // Stops SCO after the delay; at 5000 it also closes the crash dialog, switches off the
        // headset's crash trigger and sends the line graph data.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (value == 5000) {
                    crashDialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, value);
    }

    private void crashCommandStop() {
        // Gives the user five seconds to say the cancel phrase while the countdown continues.
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(AlertDialog crashDialog) {
        // Acts only while an alert is running. Setting isCanceled stops the countdown at its next
        // tick and makes onFinish return, so no emergency message is sent. The headset's crash
        // trigger is switched off and the lifted message replaces any speech.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            crashDialog.dismiss();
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
        // Schedules SCO shutdown with voiceReceiver removal at 5 s and the command result at 8 s,
        // both counted from this call, so the result is read 3 s after audio stops.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String command) {
        String execute = getResources().getString(R.string.command_execute);
        String voice = getResources().getString(R.string.command);
    }

    private void recognizedFailed(String commandVoice) {
        // Logs the unmatched text and tells the user by speech.
        commandRecognizedFailed(TAG, "RESULT : " + commandVoice);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private void runOnUiThreadFeature(final String mode, final String value) {
        // Moves the work onto the UI thread and skips it when the activity is finishing. For the
        // network message, the stored firmware version has its dots removed before parsing:
        // "1.3.1" becomes 131 and selects config_crash, while "1.2.9" gives 129 and
        // config_crash_limit.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTIVITY IS FINISHING SKIP;
                if (!isFinishing()) {
                    if (mode.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        int verInt = Integer.parseInt(getFirmwareVersionPreference().replace(".", ""));
                        if (verInt >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title)
                                    , getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title)
                                    , getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (mode.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }

    /********************************************
     * GAIA HANDLER CONTROL FUNCTION
     ********************************************/
    private static class GaiaHandler extends Handler {
        final WeakReference<VoicePromptActivity> mActivity;

        public GaiaHandler(VoicePromptActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VoicePromptActivity activity = mActivity.get();
            // msg.what is converted to a GaiaLink.Message to pick the case.
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    // If the activity has been collected, handling stops here.
                    if (activity == null) {
                        break;
                    }
                    // On disconnection a toast is shown and the screen returns to the connect
                    // screen.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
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
                case PACKET:
                    // A null activity, or a null met inside handlePacket, surfaces as a
                    // NullPointerException that is caught and only logged.
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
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
