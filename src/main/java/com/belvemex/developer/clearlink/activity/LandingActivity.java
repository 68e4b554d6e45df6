/*
 * Runs the app's landing screen and reacts to events from a connected headset. It shows branding,
 * a version label and region-specific website and social links chosen from countryCode. On first
 * run it asks the user to pick a device model and saves it. Messages from the GaiaLink arrive
 * through GaiaHandler on the main looper and are routed to handlePacket or handleError. A
 * voice-command trigger starts CommandService and Bluetooth SCO on a fixed timeline, then reads
 * the recognised text from the static Gaia.COMMAND_VOICE. A crash trigger shows a 30-second
 * countdown dialog that either lifts the alert or sends the emergency message, with flags shared
 * between these paths.
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.listener.AlertDialogListener;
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

/**
 * Acts as the text-to-speech init listener, as the click listener for every button and link wired
 * in setupListener, and as the AlertDialogListener whose yes/no callbacks are handled below.
 */
public class LandingActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener, AlertDialogListener {

    private static final String TAG = "LANDING ACTIVITY";

    private Button b_logo, b_title, b_switch, b_connect, b_support, b_manual;
    private ImageButton ib_facebook, ib_instagram, ib_youtube, ib_twitter, ib_googlePlus;
    private TextView tv_version, tv_followUS, tv_website;
    private ImageView iv_uclearLogo;

    /**
     * Rebuilt on each social or website click, so it only ever holds the intent of the latest
     * click.
     */
    private Intent browser;

    /**
     * The device-choice dialog fills these three fields: deviceModel holds the model number as a
     * decimal string, deviceModelName the display name. Only the first two are saved, and
     * chooseModel only appears in the log.
     */
    private String deviceModel = "";
    private String chooseModel = "";
    private String deviceModelName = "";

    private TextToSpeech textToSpeech;

    private CustomAlertDialog customAlertDialog;

    /**
     * Set by the language dialog and passed straight to setAppLocale; it keeps its earlier value
     * if the chosen index has no case.
     */
    private String languageCode = "";

    private AlertDialog languageDialog, levelDialog;

    /**
     * The order of this array must match the index switch in chooseApplicationLanguage, because
     * the chosen index is used both to pick the code and to label the toast.
     */
    private String[] LANGUAGES;

    /**
     * Inflated once in setupCrashDefaultSetting and reused by every crash countdown, which looks
     * up its child views again each time.
     */
    private View dialoglayout;

    private AlertDialog.Builder crashAlert;

    private AlertDialog crashDialog;

    /**
     * Both receivers react to the same SCO state broadcast. crashReceiver is registered by
     * onStartCrashBluetoothSco and voiceReceiver by onStartBluetoothSco, and each must be
     * registered before onStopBluetoothScoTimer unregisters it.
     */
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Holds the running crash countdown so that a new countdown can cancel the previous one first,
     * leaving at most one timer alive.
     */
    private CountDownTimer crashCountDownTimer;

    private AudioManager audioManager;

    /**
     * One ACTION_SCO_AUDIO_STATE_UPDATED filter shared by both receivers; it is created in
     * setupBroadcastReceiver, so SCO may only be started after onCreate has finished.
     */
    private IntentFilter intentFilter;

    private File gifFolder;

    private Handler gifHandler;

    /**
     * The setup steps run in a fixed order. Views are bound before typefaces and listeners touch
     * them, preferences are loaded before the device check reads them, and the audio manager,
     * crash dialog and receivers are created last, before any packet can need them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_old_landing);

        LANGUAGES = new String[]{getString(R.string.voice_prompt_english),
                getString(R.string.voice_prompt_francais),
                getString(R.string.voice_prompt_deutsch),
                getString(R.string.voice_prompt_italian),
                getString(R.string.voice_prompt_spanish),
                getString(R.string.voice_prompt_chinese_simplified),
                getString(R.string.voice_prompt_chinese_traditional)};

        defaultSetting();

        setupLayout();

        setupModelChecking();

        setupTypeFace();

        setupProjectImage();

        setupListener();

        // Crash and command-training preferences are loaded here and loaded again in onResume when
        // the link is connected.
        getCrashPreference();

        getCommandTrainPreference();

        simpleDeviceChecking();

        // The selected-device preference is read right before the emptiness check below; a model
        // that is still empty means no device was ever saved.
        getSelectedDevicePreference();

        if (selectedDeviceModel.isEmpty()) {
            // The first-run prompt; its choice is saved through saveSelectedDevicePreference, so
            // later launches skip this dialog.
            askUserToChooseDevice();
        }

        // Obtains audioManager, which every SCO start and stop in this class dereferences, so this
        // must run before any voice or crash path.
        setupCommandDefaultSetting();

        setupCrashDefaultSetting();

        // Creates the receivers and the shared intent filter; nothing registers them until a voice
        // or crash path starts SCO.
        setupBroadcastReceiver();
    }

    /**
     * Applies the stored language first, then creates the dialog helper, the main-looper GIF
     * handler and the FilesHelper, which the GIF and manual folders below are built from.
     */
    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());

        customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog = new CustomAlertDialog(this, this);

        gifHandler = new Handler(Looper.getMainLooper());

        // filesHelper and folder are not declared in this class, so they are fields inherited from
        // ModelActivity.
        filesHelper = new FilesHelper(this);

        gifFolder = new File(filesHelper.getGifDirectoryPath());

        folder = new File(filesHelper.getManualDirectoryPath());

        savePermissionPreference();
    }

    /**
     * Loads the stored connection and configuration-mode preferences, then runs
     * deviceModelLocationDetectCheck.
     */
    private void simpleDeviceChecking() {
        getDeviceConnectPreference();

        getConfigurationModePreference();

        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * Binds every view field used elsewhere; setupTypeFace and setupListener dereference these
     * fields and would throw NullPointerException if they ran first.
     */
    private void setupLayout() {
        b_logo = (Button) findViewById(R.id.button_logo);
        b_title = (Button) findViewById(R.id.button_title);
        b_switch = (Button) findViewById(R.id.button_switch);
        b_connect = (Button) findViewById(R.id.button_connect);
        b_support = (Button) findViewById(R.id.button_support);
        b_manual = (Button) findViewById(R.id.button_manual);
        ib_facebook = (ImageButton) findViewById(R.id.imageButton_facebook);
        ib_instagram = (ImageButton) findViewById(R.id.imageButton_instagram);
        ib_twitter = (ImageButton) findViewById(R.id.imageButton_twitter);
        ib_youtube = (ImageButton) findViewById(R.id.imageButton_youtube);
        ib_googlePlus = (ImageButton) findViewById(R.id.imageButton_googlePlus);
        tv_version = (TextView) findViewById(R.id.textView_version);
        tv_followUS = (TextView) findViewById(R.id.textView_followUS);
        tv_website = (TextView) findViewById(R.id.textView_website);
        iv_uclearLogo = (ImageView) findViewById(R.id.imageView_uclearLogo);
    }

    /**
     * Applies the shared typeface, fills the welcome title and version label, and picks the
     * website label from countryCode.
     */
    private void setupTypeFace() {
        b_logo.setTypeface(Walkway_Expand_Black);
        b_title.setTypeface(Walkway_Expand_Black);
        b_switch.setTypeface(Walkway_Expand_Black);
        b_connect.setTypeface(Walkway_Expand_Black);
        b_support.setTypeface(Walkway_Expand_Black);
        b_manual.setTypeface(Walkway_Expand_Black);
        tv_version.setTypeface(Walkway_Expand_Black);
        tv_followUS.setTypeface(Walkway_Expand_Black);
        tv_website.setTypeface(Walkway_Expand_Black);

        b_title.setText(getReplaceAppWelcomeMessage(getResources().getString(R.string.welcome_to_app)));

        // The version shown is this fixed string, not a value read from the installed package.
        tv_version.setText("v3.2.6.5");

        // Region mapping: TW and CN each have their own URL, DE, ES, FR and IT share the EU URL,
        // and every other code falls back to US. Matching ignores case, so "fr" selects EU.
        // countryCode must be non-null here, since equalsIgnoreCase is called on it.
        if (countryCode.equalsIgnoreCase("TW")) {
            tv_website.setText(Constant.OFFICIAL_WEBSITE_TW_URL);
        } else if (countryCode.equalsIgnoreCase("CN")) {
            tv_website.setText(Constant.OFFICIAL_WEBSITE_CN_URL);
        } else if (countryCode.equalsIgnoreCase("DE") || countryCode.equalsIgnoreCase("ES") || countryCode.equalsIgnoreCase("FR") || countryCode.equalsIgnoreCase("IT")) {
            tv_website.setText(Constant.OFFICIAL_WEBSITE_EU_URL);
        } else {
            tv_website.setText(Constant.OFFICIAL_WEBSITE_US_URL);
        }
    }

    private void setupProjectImage() {
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);
    }

    /**
     * Every clickable view reports to onClick below, which tells them apart by view id.
     */
    private void setupListener() {
        b_logo.setOnClickListener(this);
        b_title.setOnClickListener(this);
        b_switch.setOnClickListener(this);
        b_connect.setOnClickListener(this);
        b_support.setOnClickListener(this);
        b_manual.setOnClickListener(this);
        ib_facebook.setOnClickListener(this);
        ib_instagram.setOnClickListener(this);
        ib_twitter.setOnClickListener(this);
        ib_youtube.setOnClickListener(this);
        ib_googlePlus.setOnClickListener(this);
        tv_website.setOnClickListener(this);
    }

    /**
     * Both receivers wait for SCO_AUDIO_STATE_CONNECTED, then route audio over Bluetooth SCO and
     * reset the mode to MODE_NORMAL.
     */
    private void setupBroadcastReceiver() {
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the extra is missing; it never equals the connected
                // state, so such broadcasts are ignored.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        // Only SCO audio state changes are delivered, and registration happens later in
        // onStartBluetoothSco or onStartCrashBluetoothSco.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /**
     * Forwards the engine's init status, together with the engine itself, to the inherited
     * textToSpeechStatus.
     */
    @Override
    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This is the result of the voice-data check. Only a passing result creates the engine,
        // with this activity as its init listener. Any other result goes to ttsDataInstall, which
        // leaves textToSpeech null so speak does nothing.
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                textToSpeech = new TextToSpeech(LandingActivity.this, this);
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
     * Stops any speech in progress and shuts down the engine. It is null when the voice-data check
     * never passed, hence the guard.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * QUEUE_FLUSH drops any utterance still queued. Nothing is spoken until textToSpeech exists,
     * and it is created only in onActivityResult after a passing voice-data check.
     */
    @SuppressWarnings("deprecation")
    private void speak(String speakMessage) {
        if (textToSpeech == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(speakMessage, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(speakMessage, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Silences speech and clears the static Gaia.COMMAND_VOICE, so any recognised text not yet
     * read by onFeatureTimer is discarded too.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";

        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * Dispatches by view id. Connect, support and manual open other screens, and the social and
     * website entries open a browser ACTION_VIEW intent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_connect:

                onConnectActivity();

                break;

            case R.id.button_support:

                onSupportActivity();

                break;

            case R.id.button_manual:

                onManualActivity();

                break;

            case R.id.imageButton_facebook:

                // Same region rule as the website label: TW, CN, the EU group DE/ES/FR/IT, else
                // US. The Twitter and Google Plus entries below use one URL for every region.
                if (countryCode.equalsIgnoreCase("TW")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.FACEBOOK_TW));
                } else if (countryCode.equalsIgnoreCase("CN")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.FACEBOOK_CN));
                } else if (countryCode.equalsIgnoreCase("DE") || countryCode.equalsIgnoreCase("ES") || countryCode.equalsIgnoreCase("FR") || countryCode.equalsIgnoreCase("IT")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.FACEBOOK_EU));
                } else {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.FACEBOOK_US));
                }

                startActivity(browser);

                break;
            case R.id.imageButton_instagram:

                if (countryCode.equalsIgnoreCase("TW")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.INSTAGRAM_TW));
                } else if (countryCode.equalsIgnoreCase("CN")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.INSTAGRAM_CN));
                } else if (countryCode.equalsIgnoreCase("DE") || countryCode.equalsIgnoreCase("ES") || countryCode.equalsIgnoreCase("FR") || countryCode.equalsIgnoreCase("IT")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.INSTAGRAM_EU));
                } else {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.INSTAGRAM_US));
                }

                startActivity(browser);

                break;
            case R.id.imageButton_twitter:

                browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.TWITTER));

                startActivity(browser);

                break;
            case R.id.imageButton_youtube:

                if (countryCode.equalsIgnoreCase("TW")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.YOUTUBE_TW));
                } else if (countryCode.equalsIgnoreCase("CN")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.YOUTUBE_CN));
                } else if (countryCode.equalsIgnoreCase("DE") || countryCode.equalsIgnoreCase("ES") || countryCode.equalsIgnoreCase("FR") || countryCode.equalsIgnoreCase("IT")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.YOUTUBE_EU));
                } else {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.YOUTUBE_US));
                }

                startActivity(browser);

                break;
            case R.id.imageButton_googlePlus:

                browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.GOOGLE_PLUS));

                startActivity(browser);

                break;
            case R.id.textView_website:

                // Opens the region's website; the label text was chosen by the same rule in
                // setupTypeFace.
                if (countryCode.equalsIgnoreCase("TW")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.OFFICIAL_WEBSITE_TW));
                } else if (countryCode.equalsIgnoreCase("CN")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.OFFICIAL_WEBSITE_CN));
                } else if (countryCode.equalsIgnoreCase("DE") || countryCode.equalsIgnoreCase("ES") || countryCode.equalsIgnoreCase("FR") || countryCode.equalsIgnoreCase("IT")) {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.OFFICIAL_WEBSITE_EU));
                } else {
                    browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.OFFICIAL_WEBSITE_US));
                }

                startActivity(browser);

                break;
            case R.id.button_switch:

                break;
        }
    }

    @Override
    public void onSimpleOptionYesListener(String value) {
        Util.loggingInfo(TAG, "SIMPLE OPTION : " + "");
    }

    @Override
    public void onBooleanOptionYesListener(String value) {
        // Only the "SWITCH_USER_INTERFACE" key, matched ignoring case, stores the new-interface
        // preference.
        if (value.equalsIgnoreCase("SWITCH_USER_INTERFACE")) {
            saveUserInterfacePreference("NEW_USER_INTERFACE");
        }
    }

    @Override
    public void onBooleanOptionNoListener(String value) {
        if (value.equalsIgnoreCase("SWITCH_USER_INTERFACE")) {

        }
    }

    /**
     * Each resume restarts the visibility poll, refreshes the stored connection state, and
     * reapplies the logo and region for countryCode.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Runs at once (delay 0), then reposts itself every 2000 ms on the inherited handler, so
        // b_switch keeps tracking countryCode: visible only for CN, otherwise GONE.
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                handler.postDelayed(runnable, 2000);

                if (countryCode.equalsIgnoreCase("CN")) {
                    b_switch.setVisibility(View.VISIBLE);
                } else {
                    b_switch.setVisibility(View.GONE);
                }
            }
        }, 0);

        // The connection state is written on every resume. Preferences, model checks and the
        // Bluetooth address request only run while the link reports connected.
        if (!gaiaLink.isConnected()) {
            saveConnectionPreference("disconnect");
        } else {
            saveConnectionPreference("connect");

            getCrashPreference();

            getCommandTrainPreference();

            setupModelChecking();

            getInformation();
        }

        userCountryDeviceLogo(countryCode, iv_uclearLogo);

        registerRegion(countryCode);
    }

    /**
     * Asks the link for the device's Bluetooth address; nothing is returned here.
     */
    private void getInformation() {
        gaiaLink.getBTAddress();
    }

    /**
     * Shows the language list with nothing preselected (-1). Picking an entry maps its index to a
     * language code, shows a toast, closes the dialog and applies the locale.
     */
    private void chooseApplicationLanguage() {
        AlertDialog.Builder languageBuilder = new AlertDialog.Builder(this);

        languageBuilder.setTitle(getReplaceAppMessage(getResources().getString(R.string.landing_language_title)));

        languageBuilder.setSingleChoiceItems(LANGUAGES, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Indices 0 to 6 follow the LANGUAGES order built in onCreate; for example, index
                // 2 (the German entry) gives "de".
                switch (item) {
                    case 0:
                        languageCode = "en";
                        break;
                    case 1:
                        languageCode = "fr";
                        break;
                    case 2:
                        languageCode = "de";
                        break;
                    case 3:
                        languageCode = "it";
                        break;
                    case 4:
                        languageCode = "es";
                        break;
                    case 5:
                        languageCode = "za";
                        break;
                    case 6:
                        languageCode = "zh";
                        break;
                }

                setupToast(getResources().getString(R.string.landing_language_message) + " " + LANGUAGES[item]);

                // languageDialog is assigned when show() returns below, and the user cannot tap an
                // item before that, so it is set by the time this runs.
                languageDialog.dismiss();

                setAppLocale(languageCode);
            }
        });

        languageDialog = languageBuilder.show();
    }

    /**
     * The app_name string decides which device list is offered. If it matches neither name, the
     * dialog shows only its title and has no items.
     */
    private void askUserToChooseDevice() {
        AlertDialog.Builder deviceBuilder = new AlertDialog.Builder(this);

        deviceBuilder.setTitle(R.string.choose_device_title);

        if (getResources().getString(R.string.app_name).equalsIgnoreCase("CLEARLINK")) {
            // Each index in Constant.BELVEMEX_DEVICES maps to a model number, saved as a decimal
            // string such as "12". The numbers do not follow list order (index 9 is 39, index 10
            // is 32), so reordering the array means updating this switch as well.
            deviceBuilder.setSingleChoiceItems(Constant.BELVEMEX_DEVICES, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 0:
                            deviceModel = String.valueOf(12);
                            chooseModel = "AMP_PRO";
                            deviceModelName = "AMP PRO";
                            break;
                        case 1:
                            deviceModel = String.valueOf(13);
                            chooseModel = "AMP_PLUS";
                            deviceModelName = "AMP PLUS";
                            break;
                        case 2:
                            deviceModel = String.valueOf(14);
                            chooseModel = "AMP";
                            deviceModelName = "AMP";
                            break;
                        case 3:
                            deviceModel = String.valueOf(15);
                            chooseModel = "AMP_300";
                            deviceModelName = "AMP 300";
                            break;
                        case 4:
                            deviceModel = String.valueOf(16);
                            chooseModel = "AMP_8";
                            deviceModelName = "AMP 8";
                            break;
                        case 5:
                            deviceModel = String.valueOf(17);
                            chooseModel = "AMP_GO";
                            deviceModelName = "AMP GO";
                            break;
                        case 6:
                            deviceModel = String.valueOf(20);
                            chooseModel = "AMP_GO2";
                            deviceModelName = "AMP GO2";
                            break;
                        case 7:
                            deviceModel = String.valueOf(24);
                            chooseModel = "AMP_GO4";
                            deviceModelName = "AMP GO4";
                            break;
                        case 8:
                            deviceModel = String.valueOf(25);
                            chooseModel = "AMP_100S";
                            deviceModelName = "AMP 100S";
                            break;
                        case 9:
                            deviceModel = String.valueOf(39);
                            chooseModel = "AMP_100C";
                            deviceModelName = "AMP 100C";
                            break;
                        case 10:
                            deviceModel = String.valueOf(32);
                            chooseModel = "MOTION_INFINITY";
                            deviceModelName = "MOTION INFINITY";
                            break;
                        case 11:
                            deviceModel = String.valueOf(33);
                            chooseModel = "MOTION_6";
                            deviceModelName = "MOTION 6";
                            break;
                        case 12:
                            deviceModel = String.valueOf(36);
                            chooseModel = "MOTION_4_LITE";
                            deviceModelName = "MOTION 4 LITE";
                            break;
                        case 13:
                            deviceModel = String.valueOf(41);
                            chooseModel = "AMP_GO_X";
                            deviceModelName = "AMP GO-X";
                            break;
                        case 14:
                            deviceModel = String.valueOf(40);
                            chooseModel = "MOTION_HDX";
                            deviceModelName = "MOTION HDX";
                            break;
                    }

                    // The toast uses the list label at the chosen index, not deviceModelName.
                    setupToast(getResources().getString(R.string.manual_choose_device) + " " + Constant.BELVEMEX_DEVICES[item]);

                    levelDialog.dismiss();

                    // Persists the model number and display name; a later
                    // getSelectedDevicePreference in onCreate then finds a model and no longer
                    // prompts.
                    saveSelectedDevicePreference(deviceModel, deviceModelName);

                    Util.loggingInfo(TAG, "DEVICE MODEL : " + deviceModel
                            + "\nDEVICE MODEL NAME : " + deviceModelName + "\nCHOOSE MODEL : " + chooseModel);
                }
            });
        } else if (getResources().getString(R.string.app_name).equalsIgnoreCase("EXO-COM")) {
            // This list has a single entry, index 0, which maps to model 38.
            deviceBuilder.setSingleChoiceItems(Constant.SCORPION_DEVICES, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 0:
                            deviceModel = String.valueOf(38);
                            chooseModel = "EXO_COM";
                            deviceModelName = "EXO-COM";
                            break;
                    }

                    setupToast(getResources().getString(R.string.manual_choose_device) + " " + Constant.SCORPION_DEVICES[item]);

                    levelDialog.dismiss();

                    saveSelectedDevicePreference(deviceModel, deviceModelName);

                    Util.loggingInfo(TAG, "DEVICE MODEL : " + deviceModel
                            + "\nDEVICE MODEL NAME : " + deviceModelName + "\nCHOOSE MODEL : " + chooseModel);
                }
            });
        }

        // Both branches dismiss through levelDialog, so it must be assigned here before any item
        // can be tapped.
        levelDialog = deviceBuilder.show();
    }

    /**
     * Opened when GaiaHandler receives CONNECTED.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    private void startLaActivity() {
        startActivity(new Intent(this, LandingActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each call returns a new GaiaHandler bound to the main looper, holding this activity only
     * weakly.
     */
    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(LandingActivity.this);
    }

    /**
     * Routes each packet by its command number and checks its status first. Only successful
     * packets reach the receive helpers, except the crash case, which also checks the stored
     * contact details.
     */
    private void handlePacket(GaiaPacket packet) {
        boolean isSuccess = false;

        switch (packet.getCommand()) {
            case 770:
                isSuccess = checkStatus(packet);

                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isSuccess);

                if (isSuccess) {
                    // The level is spoken only when a voice "battery" request set
                    // isBatteryCommandCall; see updateDisplayBattery.
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }
                break;
            case 20513:
                isSuccess = checkStatus(packet);

                packetBooleanMessage(TAG, "GetVoiceCommand", isSuccess);

                if (isSuccess) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 20512:
                isSuccess = checkStatus(packet);

                packetBooleanMessage(TAG, "GetCrashCommand", isSuccess);

                // All three personal contact fields must be non-empty before any crash or SOS
                // handling. With, say, an empty email, the user gets the registration toast and
                // the device trigger is cleared, whatever the status.
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {
                    if (isSuccess) {
                        // The static Gaia.COMMAND_INPUT, compared ignoring case, picks the SOS
                        // path over the crash-countdown path.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    // The two named models get one wording of the registration request; every
                    // other model gets the SOS wording.
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }

                    // Clears the crash trigger on the link so the missing-contact case does not
                    // stay pending.
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 20528:
                isSuccess = checkStatus(packet);

                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isSuccess);

                if (isSuccess) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20503:
                isSuccess = checkStatus(packet);

                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isSuccess);

                if (isSuccess) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            default:
                // Unmatched packets are only logged, with the command id in hex and the payload,
                // when GAIA_DEBUG is on.
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: "
                            + Util.getIntToHexadecimal(packet.getCommandId())
                            + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    /**
     * Only SENDING_FAILED produces user feedback; every other error type is ignored.
     */
    private void handleError(GaiaError error) {
        String message;

        switch (error.getType()) {
            case SENDING_FAILED:
                // A positive command number is put between the two string resources with no
                // separator added here; zero or less selects the generic failure text.
                if (error.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }

                if (Constant.GAIA_DEBUG) Util.loggingWarn(TAG, message + ": " + error.getStringException());

                setupToast(message);

                break;
            default:
                break;
        }
    }

    /**
     * Runs onRealUnitSOSTrigger only when the status is successful and the packet's boolean is
     * true; every other case does nothing.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        boolean isSuccess = checkStatus(packet);

        if (isSuccess) {
            boolean isReceiveValue = packet.getBoolean();

            if (isReceiveValue) {
                onRealUnitSOSTrigger();
            }
        }
    }

    /**
     * A true value starts a listening cycle: it marks the request as activity-initiated, stops
     * speech and clears stale recognised text, resets the command input and moves to the
     * permission check.
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean isSuccess = checkStatus(packet);

        if (isSuccess) {
            boolean value = packet.getBoolean();

            if (value) {
                // voiceCommandStart only starts CommandService while this flag is true; otherwise
                // it stops the service and SCO.
                isActivityCommand = true;

                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** LANDING ACTIVITY");

                speakStop();

                resetGaiaCommandInput();

                getSpeechInput();
            }
        }
    }

    /**
     * A true value opens the countdown through offlineSearch. A false value or a failed status
     * lifts an alert already running; crashRecognizedSuccess does nothing when none is showing.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean isSuccess = checkStatus(packet);

        if (isSuccess) {
            boolean value = packet.getBoolean();

            if (value) {
                isActivityCommand = true;

                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** LANDING ACTIVITY");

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
     * Passes the stored contact fields to searchPreferenceContact, which checks them again before
     * showing the countdown.
     */
    private void offlineSearch() {
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /*TODO: Battery Level*/
    private void updateDisplayBattery(int value) {
        // The flag is cleared after speaking, so battery packets that arrive without a spoken
        // request stay silent.
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(value) + "%");

            isBatteryCommandCall = false;
        }
    }

    /*TODO: Command*/
    private void setupCommandDefaultSetting() {
        // Must be set before any SCO start or stop, all of which go through this field.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        ttsDataCheck();

        // A delay of 0 matches neither 3000 nor 5000, so the posted task only stops SCO and resets
        // the audio mode, without unregistering a receiver.
        onStopBluetoothScoTimer(0);
    }

    /*TODO: Crash Method*/
    private void setupCrashDefaultSetting() {
        // The countdown dialog is built once and cannot be cancelled by the back key; only its
        // button or the timer closes it.
        LayoutInflater crashInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        dialoglayout = crashInflater.inflate(R.layout.dialog_old_alert_simple, null);

        crashAlert = new AlertDialog.Builder(this);

        crashAlert.setView(dialoglayout);

        crashAlert.setCancelable(false);

        crashDialog = crashAlert.create();
    }

    /**
     * With all three fields present, the countdown is posted to the UI thread. Otherwise it shows
     * the model-specific registration toast and clears the link's crash trigger, like the packet
     * handler.
     */
    private void searchPreferenceContact(String name, String phone, String email) {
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

    /**
     * Starts the crash countdown in the shared dialog layout. The button lifts the alert. If no
     * cancel happens within 30 s, onFinish sends the emergency message, updates the link and
     * closes the dialog 5 s later.
     */
    @SuppressLint("SetTextI18n")
    private void crashAlertCountDown(View view, final AlertDialog dialog) {
        TextView tv_alertTitle = (TextView) view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = (TextView) view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        // The layout's "yes" button serves as the cancel button here and lifts the alert through
        // crashRecognizedSuccess.
        Button b_alertCancel = (Button) view.findViewById(R.id.button_alertYes);
        b_alertCancel.setTypeface(Walkway_Expand_Black);
        b_alertCancel.setTextSize(20);
        b_alertCancel.setText(getResources().getString(R.string.crash_alert_cancel));
        b_alertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crashRecognizedSuccess(dialog);
            }
        });

        // isCrashCanceled is true while a countdown is showing, so a duplicate trigger only logs
        // and neither restarts the timer nor shows the dialog again.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");

            try {
                dialog.show();

                dialog.setCanceledOnTouchOutside(false);

                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                // These flags drive the other paths. isCrashCanceled marks the dialog as up,
                // isCanceled stays false until a cancel, and isCrashCommand sends the next voice
                // trigger to crash-cancel recognition.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;

                setCoordinateValue(0);

                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // 30000 ms in total with a tick every 1000 ms, so about 30 ticks, counting down
                // the seconds shown in the dialog.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // A cancel sets isCanceled, and the next tick stops the timer from inside.
                        if (isCanceled) {
                            cancel();
                        } else {
                            // Integer division drops the fraction; for example, 20999 ms left
                            // displays 20.
                            timeRemaining = millisUntilFinished / 1000;

                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));

                            // The half-prompt is spoken at 21, 14 and 7 seconds left, once every
                            // seven seconds.
                            if (timeRemaining == 7) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 14) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 21) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    public void onFinish() {
                        // A cancelled countdown ends here without sending anything.
                        if (isCanceled) {
                            return;
                        }

                        isCrashCanceled = false;
                        isCrashCommand = false;

                        // The crash subject and text are built from the user's name and sent to
                        // the main, second and third stored phone numbers.
                        sendEmergencyMessage(getCrashSubject(nPersonalName),
                                getTextMessage(nPersonalName),
                                nMainPhone,
                                nSecondPhone,
                                nThirdPhone);

                        onRealCrashDetectUpdate();

                        // Passes the main phone number to the link through setVoiceCommandCall.
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));

                        // speakStop cuts off any prompt in progress (and clears
                        // Gaia.COMMAND_VOICE) so the success message is heard at once.
                        speakStop();

                        speak(getResources().getString(R.string.crash_alert_send_success));

                        // A delay of 5000 is the value that makes the timer task dismiss the
                        // dialog, clear the trigger and send the line-graph data.
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();
            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    /**
     * Below Lollipop SCO is not started and supportVersionChecking runs instead. Otherwise SCO
     * starts and crashReceiver waits for it to connect.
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
     * Same split as the crash variant, but registers voiceReceiver, which
     * onStopBluetoothScoTimer(5000) later unregisters.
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
     * Listening only proceeds with RECORD_AUDIO granted; otherwise the permission request is made
     * and this trigger goes no further.
     */
    private void getSpeechInput() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /**
     * Guarded so a cycle already running (isVoiceCanceled true) or a running CommandService blocks
     * a new one. In a crash countdown the cycle checks for a cancel phrase; otherwise it runs the
     * normal command timeline.
     */
    private void voiceCommandStart() {
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");

            isVoiceCanceled = true;

            // Clears any earlier result so that only text recognised in this cycle is read when
            // the timers fire.
            Gaia.COMMAND_VOICE = "";

            if (isActivityCommand) {
                try {
                    // When phoneDeviceManufacturerCheck returns true, CommandService is neither
                    // started here nor stopped in onStopCommandService.
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }

                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        // Normal timeline from the trigger: at 1.5 s SCO starts and voiceReceiver
                        // is registered, at 5 s SCO stops and the receiver is unregistered, and at
                        // 8 s the recognised text is matched against the commands.
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException e){
                    // Resetting the flag lets a later trigger start a new cycle after this
                    // failure.
                    isVoiceCanceled = false;
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                }catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + e.getMessage());
                }
            } else {
                // Reached when the trigger was not activity-initiated: the service is stopped, the
                // flags are reset and SCO is stopped at once.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    /**
     * Clearing both flags re-enables voiceCommandStart for the next trigger.
     */
    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }

        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * Turns SCO off and sets the audio mode back to MODE_NORMAL.
     */
    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay value also selects the action when it fires: 1500 starts SCO, 5000 checks for a
     * crash cancel, and 5500 or 8000 stop SCO and handle a command. Any other value does nothing.
     */
    private void onFeatureTimer(final int time) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                if (time == 1500) {
                    onStartBluetoothSco();
                } else if (time == 5000) {
                    onStopCommandService();

                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Only the exact reply "SUCCESS", ignoring case, lifts the alert; any
                        // other reply goes to crashRecognizedFailed along with the heard text.
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        // Nothing was heard, so the command_empty text is passed to
                        // crashCommandRequest and its result is ignored.
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (time == 5500 || time == 8000) {
                    // Delay 0 stops SCO on the next loop pass but unregisters nothing;
                    // voiceReceiver was already unregistered at the 5000 ms mark.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();

                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // voiceCommandRequest runs again for each comparison, and its result is
                        // compared ignoring case with the localised command strings, in this
                        // order: battery, redial, "call", microphone, music, intercom, menu.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            // The flag must be set before the request is sent so that
                            // updateDisplayBattery speaks the level when the reply is handled.
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            // Redial, microphone, music and intercom send the values 2, 3, 4 and 5
                            // to the link.
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {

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
                            // Text that matches no command is logged and the failure prompt is
                            // spoken.
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }
                    } else {
                        voiceCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }
            }
        }, time);
    }

    /**
     * Always stops SCO after the delay. Only 3000 unregisters crashReceiver and only 5000
     * unregisters voiceReceiver; unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    private void onStopBluetoothScoTimer(final int time) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                onStopBluetoothSco();

                if (time == 3000) {
                    unregisterReceiver(crashReceiver);
                } else if (time == 5000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, time);
    }

    /**
     * After the delay SCO is stopped. With 5000, the countdown dialog is also dismissed, the crash
     * trigger cleared and the line-graph data sent.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int time) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                onStopBluetoothSco();

                if (time == 5000) {
                    dialog.dismiss();

                    gaiaLink.setCrashCommandTriger(false);

                    sendLineGraphData();
                }
            }
        }, time);
    }

    /**
     * Recognition in crash mode gets 5 s before the result is checked; SCO is not started on this
     * path.
     */
    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    /**
     * Lifts a running alert: it dismisses the dialog, clears the device trigger, resets the flags
     * and announces the lift. With no countdown showing it only logs.
     */
    private void crashRecognizedSuccess(final AlertDialog dialog) {
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");

            dialog.dismiss();

            gaiaLink.setCrashCommandTriger(false);

            // isCanceled true makes the next onTick cancel the timer and makes onFinish return
            // without sending.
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
     * Schedules both later steps of the normal timeline: SCO stops and the receiver is
     * unregistered at 5 s, and the result is read at 8 s.
     */
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String result) {
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    /**
     * Logs the unmatched text and speaks the failure prompt; the text itself is not spoken.
     */
    private void recognizedFailed(String result) {
        commandRecognizedFailed(TAG, "RESULT : " + result);

        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * Runs the named action on the UI thread and skips it once the activity is finishing, so no
     * dialog is shown on a closing window. Titles other than the three below do nothing.
     */
    private void runOnUiThreadFeature(final String title, String value) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    if (title.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    } else if (title.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The stored firmware version has its dots removed and is parsed as an
                        // integer. For example, "1.3.1" becomes 131 and selects config_crash,
                        // while "1.2.9" becomes 129 and selects config_crash_limit. A non-numeric
                        // value would throw NumberFormatException.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                    getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                    getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (title.equalsIgnoreCase("THREAD_MANUAL_NETWORK_ERROR_MESSAGE")) {
                        simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                getResources().getString(R.string.network_message_manual));
                    }
                }
            }
        });
    }

    /**
     * Static so that queued messages do not hold the activity strongly; the activity is reached
     * only through the weak reference below.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<LandingActivity> mActivity;

        public GaiaHandler(LandingActivity paramActivity) {
            // Bound to the main looper, so each handler callback and the UI work it triggers run
            // on the UI thread.
            super(Looper.getMainLooper());

            this.mActivity = new WeakReference<LandingActivity>(paramActivity);
        }

        @Override
        public void handleMessage(Message message) {

            // Null once the activity has been collected; the calls below then throw
            // NullPointerException, which is caught and passed to Util.getErrorMessageData.
            LandingActivity activity = mActivity.get();

            // message.what is mapped back to a GaiaLink.Message constant; only PACKET, CONNECTED
            // and ERROR lead to work, and the rest are only logged in debug mode.
            switch (GaiaLink.Message.valueOf(message.what)) {
                case PACKET:
                    try {
                        activity.handlePacket((GaiaPacket) message.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }

                    try {
                        // A connected link moves the user straight to MainActivity.
                        activity.startMainActivity();
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }

                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }

                    // For ERROR messages the payload object is a GaiaError, which handleError
                    // routes by its type.
                    GaiaError error = (GaiaError) message.obj;

                    try {
                        activity.handleError(error);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case STREAM:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "STREAM");
                    }
                    break;
                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + message);
                    }
                    break;
            }
        }
    }
}
