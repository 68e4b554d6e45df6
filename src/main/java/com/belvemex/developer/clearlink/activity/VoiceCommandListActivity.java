/*
 * Shows the voice-command reference image and reacts to packets from the connected headset link.
 * onCreate runs a fixed sequence: it reads the intent extras, binds views, loads preferences,
 * checks the model and command switch, starts the text-to-speech data check, builds the crash
 * alert dialog and creates two SCO broadcast receivers. onResume sends the user to the connect
 * screen when the link is down; otherwise it refreshes preferences, queries the device and, after
 * 500 ms, sets region from the country code. GaiaHandler runs on the main looper and forwards
 * packets to handlePacket, which dispatches on the command number to the voice-trigger,
 * crash-trigger and SOS paths. The crash path shows a 30 second countdown dialog, and the flags
 * isCrashCanceled, isCanceled and isCrashCommand tie that dialog, its timer and its cancel button
 * together.
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.SpinnerAdapter;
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
import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.WeakReference;

/**
 * Implements three listener roles: onInit for the speech engine, onClick for the buttons, and the
 * AlertDialogListener callbacks, which receive dialog answers keyed by string tags such as
 * VOICE_COMMAND_LANGUAGE_UPDATE.
 */
public class VoiceCommandListActivity extends ModelActivity implements TextToSpeech.OnInitListener,
        View.OnClickListener, AlertDialogListener  {

    /**
     * Used as the log tag and also passed to the inherited status helpers such as
     * crashDialogStatus and packetBooleanMessage.
     */
    private static final String TAG = "COMMAND ACTIVITY";

    private TextView tv_message;

    private ImageView iv_motionDevice;

    private Button b_title;
    private Button b_back;
    private ListView lv_command;
    /**
     * Stays null until onActivityResult sees a passing voice-data check, so speak, speakStop and
     * onDestroy each test it for null before use.
     */
    private TextToSpeech textToSpeech;

    /**
     * Sent as the fwVer extra when the firmware update button is pressed.
     */
    private String currentVersion;
    /**
     * Assigned in setupCommandDefaultSetting; the receivers and the SCO start and stop methods
     * dereference it, so they depend on that onCreate step having run.
     */
    private AudioManager audioManager;

    AnimationDrawable animationDrawable;
    private SpinnerAdapter commandAdapter;
    private String[] commandTitle;
    private String defaultLanguageSelect;
    private String[] mCommandArray;

    private Spinner s_command;
    private TextView tv_fw_version;
    private TextView tv_fw_languageTitle;
    private TextView tv_fw_title;
    private LinearLayout l_value;
    private TextView tv_fw_language;

    private String deviceName = "";
    /**
     * mainDeviceName, mainNewDevice and mainDeviceVersion come from the launching intent in
     * defaultSetting and are handed back unchanged to ConfigureActivity by onBackPressed.
     */
    private String mainDeviceName = "";
    public int modelId;
    private String mainDeviceVersion = "";
    private String deviceModel = "";
    private String deviceModelName = "";
    private String estimateTime = "";

    private boolean mainNewDevice;

    /**
     * Set to 1 or 2 by userCountryAmpDevice and forwarded as the "region" extra by the update
     * button.
     */
    public int region;
    private ImageView iv_voiceCommand;
    private LinearLayout l_voicePromptDescription;
    private TextView tv_voiceCommand;

    /**
     * crashReceiver and voiceReceiver behave identically; they are registered by
     * onStartCrashBluetoothSco and onStartBluetoothSco respectively and unregistered by
     * onStopBluetoothScoTimer according to its delay.
     */
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Kept in a field so that starting a new countdown can cancel the previous one.
     */
    private CountDownTimer crashCountDownTimer;
    private IntentFilter intentFilter;


    /**
     * Starts at 1; showVoiceCommand sets it to 0, and the toggle button calls hideVoiceCommand
     * while it is 0 and showVoiceCommand otherwise.
     */
    private int countClick = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_voicecommandlist);
        defaultSetting(); // default setting

        // Views are bound here, before setupTypeFace, setupListener, showVoiceCommand and
        // simpleDeviceChecking dereference b_title, b_back and iv_voiceCommand.
        setupLayout(); // default layout setting

        setupModelChecking(); // motion device checking

        setupTypeFace(); // default font checking

        setupProjectImage();

        setupListener(); // default listener

        showVoiceCommand();

        getCrashPreference();
        getCommandTrainPreference();

        // Reads iv_voiceCommand, so it has to run after setupLayout.
        simpleDeviceChecking(); // device checking

        // Assigns audioManager and starts the voice-data check whose result arrives in
        // onActivityResult.
        setupCommandDefaultSetting(); // default setting of command service

        setupCrashDefaultSetting(); // default setting of crash service

        // Runs last; the receivers use audioManager, which the command default setting above has
        // already assigned.
        setupBroadcastReceiver();
    }

    private void defaultSetting() {
        // The stored language code is applied before the dialog helper and intent values are set
        // up.
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        // Replaces the instance built on the line above; the kept one is given this activity as
        // listener, so dialog answers come back to onSimpleOptionYesListener and the boolean
        // listeners.
        customAlertDialog = new CustomAlertDialog(this, this);
        // getStringExtra returns null when an extra is absent, so these fields can become null
        // despite their empty-string initial values; newDev falls back to false.
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();

        // Both branches run deviceModelLocationDetectCheck; the model check only decides whether
        // commandSwitchResponse is consulted as well.
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck(); // device condition check
            // When the command switch reads disable, the command image is hidden. Enable leaves the
            // layout as set up.
            if (commandSwitchResponse.equalsIgnoreCase("disable")) {
                iv_voiceCommand.setVisibility(View.GONE);
            } else if (commandSwitchResponse.equalsIgnoreCase("enable")) {

            }
        } else {
            deviceModelLocationDetectCheck();             // device condition check
        }
    }

    private void setupLayout() {
        b_back = (Button) findViewById(R.id.button_back);
        b_title = (Button) findViewById(R.id.button_title);
        tv_message = (TextView) findViewById(R.id.textView_message);
        iv_voiceCommand = (ImageView) findViewById(R.id.iv_voiceCommand);
    }

    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
    }

    private void setupListener() {
        b_back.setOnClickListener(this);
        b_title.setOnClickListener(this);

        // The command image is looked up as a PhotoView, which provides its own pinch zoom and
        // panning, and is given the command-list drawable.
        PhotoView imageView = findViewById(R.id.iv_voiceCommand);
        imageView.setImageResource(R.drawable.voice_cammands_list_6_android_3_1);

        selected_VoiceCommand = false;
    }

    /**
     * Touch state for viewTransformation: NONE when idle, DRAG after the first finger goes down,
     * and ZOOM once a second finger lands more than 10 px away.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Distance between the two pointers when the second finger went down; ACTION_MOVE divides the
     * current distance by it to get the zoom ratio.
     */
    float oldDist = 1f;

    private boolean isZoomAndRotate;
    private boolean isOutSide;

    /**
     * Offsets between the view's position and the raw touch point at first contact, so a drag
     * keeps the same grab point under the finger.
     */
    private float xCoOrdinate, yCoOrdinate;

    private static final float MAX_ZOOM = 3.5f;
    private static final float MIN_ZOOM = 1f;

    /**
     * Divides the zoom limits; with scaleAll at 1 the resulting scale is clamped to the range 1 to
     * 3.5.
     */
    private float scaleAll = 1f;
    /**
     * Holds the x and y of both pointers captured at ACTION_POINTER_DOWN, and is reset to null on
     * ACTION_DOWN and whenever a pointer lifts.
     */
    float[] lastEvent = null;
    float d = 0f;
    float newRot = 0f;

    /**
     * Moves and pinch-scales the given view from raw touch events, clamping the drag to the
     * display bounds and the scale to MIN_ZOOM..MAX_ZOOM.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void viewTransformation(View view, MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Example: view at x 100 touched at rawX 250 gives xCoOrdinate -150; when the
                // finger moves to rawX 300 the view is placed at x 150.
                xCoOrdinate = view.getX() - event.getRawX();
                yCoOrdinate = view.getY() - event.getRawY();

                start.set(event.getX(), event.getY());
                isOutSide = false;
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A spacing of 10 px or less leaves mode at DRAG, so two fingers placed very close
                // together do not start zooming; lastEvent is recorded either way.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                break;
            // ACTION_UP has no break, so it continues through the ACTION_OUTSIDE and
            // ACTION_POINTER_UP cases and ends with mode NONE and lastEvent null.
            case MotionEvent.ACTION_UP:
                isZoomAndRotate = false;
                if (mode == DRAG) {
                    float x = event.getX();
                    float y = event.getY();
                }
            case MotionEvent.ACTION_OUTSIDE:
                // Because ACTION_UP falls into this case, lifting the last finger also sets
                // isOutSide, which blocks ACTION_MOVE handling until the next ACTION_DOWN clears
                // it.
                isOutSide = true;
                mode = NONE;
                lastEvent = null;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isOutSide) {
                    // Layout-param width and height stand in for the view's size when checking its
                    // edges against the display size in pixels.
                    int viewY = view.getLayoutParams().height;
                    int viewX = view.getLayoutParams().width;
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int height = displaymetrics.heightPixels;
                    int width = displaymetrics.widthPixels;
                    if (mode == DRAG) {
                        isZoomAndRotate = false;
                        // The view is first placed at the raw point plus the offset, then each
                        // edge check snaps it back; example: display width 1080, view width 400,
                        // target x 800 gives 1200 > 1080, so x becomes 680.
                        view.animate().x(event.getRawX() + xCoOrdinate).y(event.getRawY() + yCoOrdinate).setDuration(0).start();
                        if (event.getRawX() + xCoOrdinate + viewX > width) {
                            view.animate().x(width - viewX).setDuration(0).start();
                        }
                        if (event.getRawX() + xCoOrdinate < 0) {
                            view.animate().x(0).setDuration(0).start();
                        }
                        if (event.getRawY() + yCoOrdinate + viewY > height) {
                            view.animate().y(height - viewY).setDuration(0).start();
                        }
                        if (event.getRawY() + yCoOrdinate < 0) {
                            view.animate().y(0).setDuration(0).start();
                        }
                    } else if (mode == ZOOM) {

                        // Zooming needs exactly two pointers; while a third finger is down, moves
                        // leave the scale unchanged.
                        if (event.getPointerCount() == 2){

                            float newDist = spacing(event);

                            if (newDist > 10f) {
                                // Ratio of current to starting spacing times the current scale;
                                // example: oldDist 200, newDist 300, scaleX 1.2 gives 1.8, while
                                // scaleX 3 gives 4.5, which is clamped to 3.5 with scaleAll at 1.
                                float scale = (newDist / oldDist) * view.getScaleX();
                                if (scale * scaleAll > MAX_ZOOM) {
                                    scale = MAX_ZOOM / scaleAll;
                                } else if (scale * scaleAll < MIN_ZOOM) {
                                    scale = MIN_ZOOM / scaleAll;
                                }
                                view.setScaleX(scale);
                                view.setScaleY(scale);
                            }
                        }
                    }
                }
                break;
        }
    }

    @SuppressLint("FloatMath")
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (int) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointer positions into the supplied point instead of
     * allocating one; example: (100, 200) and (300, 400) give (200, 300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private void setupBroadcastReceiver() {
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing state extra yields -1, which matches no SCO state, so the receiver
                // does nothing; on connected it switches audio to Bluetooth SCO with the normal
                // mode.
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

        // One filter for SCO audio state updates is shared by both receivers.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }


    @Override
    public void onInit(int status) {
        // Called by the engine created in onActivityResult; setup of the engine is delegated to
        // the inherited textToSpeechStatus.
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // MY_DATA_CHECK_CODE answers the voice-data check started in ttsDataCheck; a pass creates
        // the engine, which later calls onInit, and any other result starts ttsDataInstall.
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

    @Override
    protected void onDestroy() {
        // The engine is stopped and shut down before super.onDestroy so it does not outlive the
        // activity.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String message) {
        // QUEUE_FLUSH drops anything still being spoken. textToSpeech is created only once the
        // voice data check succeeds, so nothing is spoken before then.
        if (textToSpeech != null) {
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    private void speakStop() {
        // Clears the shared static Gaia.COMMAND_VOICE before halting any speech in progress.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the back button, the command-list toggle and the firmware update button; other
        // view ids fall through without action.
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_showCommandList:
                if (countClick == 0) {
                    hideVoiceCommand();
                } else {
                    showVoiceCommand();
                }
                break;
            case R.id.apro3_FW_Update_button:
                // Opens the update screen in mode 1 with the current version, the selected model
                // and the region derived from the country code.
                Intent intent = new Intent(getBaseContext(), VoiceCommandUpdateFWActivity.class);
                intent.putExtra("fwVer", currentVersion);
                intent.putExtra("devModel", getSelectedDeviceModelPreference());
                intent.putExtra("region", region);
                intent.putExtra("mode", 1);
                startActivity(intent);
                break;
        }
    }

    public void showVoiceCommand() {
        iv_voiceCommand.setVisibility(View.VISIBLE);
        countClick = 0;
    }

    public void hideVoiceCommand() {
        // Hiding also makes the title and back buttons visible, while showVoiceCommand leaves
        // their visibility unchanged.
        iv_voiceCommand.setVisibility(View.GONE);
        b_title.setVisibility(View.VISIBLE);
        b_back.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so the value is shared across instances; onResume sets it to true.
     */
    private static boolean isActive;

    @Override
    public void onSimpleOptionYesListener(String option) {
        // For the VOICE_COMMAND_LANGUAGE tag, unless the connected model matches one excluded
        // model name, a yes/no dialog tagged VOICE_COMMAND_LANGUAGE_UPDATE is opened; its yes
        // answer lands in onBooleanOptionYesListener.
        if (option.equalsIgnoreCase("VOICE_COMMAND_LANGUAGE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_TRAIN_CONFIRM_YES");
            if (!deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
                customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_LANGUAGE_UPDATE",
                        getResources().getString(R.string.voice_prompt_alert_title),
                        getResources().getString(R.string.voice_prompt_alert_message),
                        getResources().getString(R.string.util_yes),
                        getResources().getString(R.string.util_no));
            }
        }
    }

    @Override
    public void onBooleanOptionYesListener(String option) {
        // Saves the prompt-update preference as 1 and opens the update screen in mode 1 with
        // mainDeviceVersion as fwVer; unlike the update button, no region extra is sent.
        if (option.equalsIgnoreCase("VOICE_COMMAND_LANGUAGE_UPDATE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_TRAIN_YES");
            savePromptUpdatePreference(1);
            Intent intent = new Intent(getBaseContext(), VoiceCommandUpdateFWActivity.class);
            intent.putExtra("fwVer", mainDeviceVersion);
            intent.putExtra("devModel", getSelectedDeviceModelPreference());
            intent.putExtra("mode", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onBooleanOptionNoListener(String option) {
        // A "no" on the language update dialog is logged and nothing else changes.
        if (option.equalsIgnoreCase("VOICE_COMMAND_LANGUAGE_UPDATE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_LANGUAGE_NO");

        }
    }

    /**
     * Disables back, title and the command list together so no input is taken while they are off;
     * onButtonEnable turns them back on in the same order.
     */
    private void onButtonDisable() {
        b_back.setEnabled(false);
        b_title.setEnabled(false);
        lv_command.setEnabled(false);
    }

    private void onButtonEnable() {
        b_back.setEnabled(true);
        b_title.setEnabled(true);
        lv_command.setEnabled(true);
    }

    public int number_of_clicks = 0;

    /**
     * getChildAt indexes visible rows, so position is relative to the first visible row; the row
     * turns gray and a main-looper handler turns it black again 500 ms later.
     */
    private void listColor(final int position) {
        View child = lv_command.getChildAt(position);
        child.setBackgroundColor(Color.GRAY);
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            public void run() {
                View child1 = lv_command.getChildAt(position);
                child1.setBackgroundColor(Color.BLACK);
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();

        isActive = true;

        // When the link is down the state is saved as disconnected and the connect screen opens;
        // otherwise preferences and model checks are refreshed and the device is queried.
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

        // Marks the app as in the foreground for the link; GaiaHandler's DISCONNECTED case reads
        // this flag to choose between reopening the connect screen and showing a toast.
        gaiaLink.setIsInsideApp(true);

        Handler handler = new Handler(Looper.getMainLooper());
        // Region is computed 500 ms after resume from the countryCode field as it stands then.
        handler.postDelayed(new Runnable() {
            public void run() {
                userCountryAmpDevice(countryCode);
            }
        }, 500);
    }

    /**
     * Case-insensitive match: any code in the list gives region 2, and any other code or a null
     * country gives region 1; example: "jp" gives 2, "US" gives 1.
     */
    private void userCountryAmpDevice(String country) {
        if (country != null) {
            if (!country.equalsIgnoreCase("TW") && !country.equalsIgnoreCase("SG")
                    && !country.equalsIgnoreCase("KR") && !country.equalsIgnoreCase("CN")
                    && !country.equalsIgnoreCase("AZ") && !country.equalsIgnoreCase("AM")
                    && !country.equalsIgnoreCase("BH") && !country.equalsIgnoreCase("BD")
                    && !country.equalsIgnoreCase("BT") && !country.equalsIgnoreCase("BN")
                    && !country.equalsIgnoreCase("KH") && !country.equalsIgnoreCase("CX")
                    && !country.equalsIgnoreCase("CC") && !country.equalsIgnoreCase("IO")
                    && !country.equalsIgnoreCase("GE") && !country.equalsIgnoreCase("HK")
                    && !country.equalsIgnoreCase("IN") && !country.equalsIgnoreCase("ID")
                    && !country.equalsIgnoreCase("IR") && !country.equalsIgnoreCase("IQ")
                    && !country.equalsIgnoreCase("IL") && !country.equalsIgnoreCase("JP")
                    && !country.equalsIgnoreCase("JO") && !country.equalsIgnoreCase("KZ")
                    && !country.equalsIgnoreCase("KP") && !country.equalsIgnoreCase("MO")
                    && !country.equalsIgnoreCase("LB") && !country.equalsIgnoreCase("LA")
                    && !country.equalsIgnoreCase("KG") && !country.equalsIgnoreCase("KW")
                    && !country.equalsIgnoreCase("MY") && !country.equalsIgnoreCase("MV")
                    && !country.equalsIgnoreCase("MN") && !country.equalsIgnoreCase("MM")
                    && !country.equalsIgnoreCase("NP") && !country.equalsIgnoreCase("SA")
                    && !country.equalsIgnoreCase("QA") && !country.equalsIgnoreCase("PH")
                    && !country.equalsIgnoreCase("PK") && !country.equalsIgnoreCase("OM")
                    && !country.equalsIgnoreCase("LK") && !country.equalsIgnoreCase("SY")
                    && !country.equalsIgnoreCase("TJ") && !country.equalsIgnoreCase("TH")
                    && !country.equalsIgnoreCase("TR") && !country.equalsIgnoreCase("TM")
                    && !country.equalsIgnoreCase("AE") && !country.equalsIgnoreCase("UZ")
                    && !country.equalsIgnoreCase("VN") && !country.equalsIgnoreCase("YE")
                    && !country.equalsIgnoreCase("PS") && !country.equalsIgnoreCase("AF")) {
                region = 1;
            } else {
                region = 2;
            }
        } else {
            region = 1;
        }
    }

    /**
     * Sends four requests to the device; the replies arrive asynchronously as PACKET messages in
     * GaiaHandler and are dispatched by handlePacket.
     */
    private void getInformation() {
        gaiaLink.getBTAddress();
        gaiaLink.getDeviceModel();
        gaiaLink.getVoicePromptLanguageConfig();
        gaiaLink.getApro3Details();
    }

    private void startConnectActivity() {
        onConnectActivity(); // start connect activity
    }

    @Override
    public void onBackPressed() {
        // Returns to ConfigureActivity with the three values received at launch, then finishes so
        // this screen leaves the back stack.
        Intent intent = new Intent(this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    /**
     * Receive message from GAIA objects: handle the messages and get the results about the request to/from Apro3
     */
    private static class GaiaHandler extends Handler {

        /**
         * A weak reference, so a pending message does not keep a destroyed activity alive; get()
         * can therefore return null.
         */
        final WeakReference<VoiceCommandListActivity> mActivity;

        public GaiaHandler(VoiceCommandListActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            VoiceCommandListActivity activity = mActivity.get();
            switch (GaiaLink.Message.valueOf(message.what)) {
                case PACKET:
                    try {
                        // If the activity has been collected, this call throws
                        // NullPointerException, which the catch passes to the error logger; the
                        // other cases test for null explicitly.
                        activity.handlePacket((GaiaPacket) message.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }
                    if (activity != null) {
                        activity.handleError((GaiaError) message.obj);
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
                    if (activity != null) {
                        if (activity.gaiaLink != null) {
                            // Inside the app, a lost link goes straight back to the connect
                            // screen; otherwise only a toast is shown.
                            if (activity.gaiaLink.isInsideApp()) {
                                activity.startConnectActivity();
                            } else {
                                LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                                Util.loggingError(TAG, "DISCONNECTED, NOT IN APP.");
                            }
                        } else {
                            // With no link object at all, the toast is shown and the connect
                            // screen is opened as well.
                            LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                            activity.startConnectActivity();
                        }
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
            }
        }
    }

    @Override
    protected Handler getGaiaHandler() {
        // Each call returns a new handler bound to this activity on the main looper.
        return new GaiaHandler(this);
    }

    private void handlePacket(GaiaPacket packet) {
        boolean serviceStatus;
        // Each known command first has its status checked and logged; the receiving method runs
        // when checkStatus reports success, and unknown commands are logged in hex when debugging
        // is on.
        switch (packet.getCommand()) {
            case 20500: // hub device model
                serviceStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetHubDeviceModelonse", serviceStatus);
                if (serviceStatus) {
                    // The model number is built from bytes 0 and 1, so a payload must hold at
                    // least two bytes before it is read.
                    if (packet.getPayload().length > 1) {
                        receiveDeviceModelNumber(packet);
                    }
                }
                break;
            case 20513: // voice command trigger
                serviceStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", serviceStatus);
                if (serviceStatus) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 20512: // crash command trigger
                serviceStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", serviceStatus);
                // Crash packets are acted on when all three personal contact fields are non-empty;
                // otherwise a toast chosen by model asks the user to register, and the crash
                // trigger on the device is reset.
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {
                    if (serviceStatus) {
                        // The shared Gaia.COMMAND_INPUT value selects the SOS handling instead of
                        // the crash countdown.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") ||
                            deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 20545: // APRO3 details
                serviceStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetAPRO3", serviceStatus);
                break;
            case 20528: // crash command coordinate
                serviceStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", serviceStatus);
                if (serviceStatus) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " +
                            Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " +
                            Util.getStringFromBytes(packet.getPayload()));
                }
        }
    }

    private void receiveDeviceModelNumber(GaiaPacket packet) {
        try {
            deviceModel = packet.getByte(0) + packet.getByte(1) + "";
        } catch (NullPointerException e) {
            e.printStackTrace();
            Util.getErrorMessageData("receiveDeviceModelNumber - NullPointerException : " + e.getMessage());
        }
    }

    private void handleError(GaiaError error) {
        // Only SENDING_FAILED produces a toast; the message includes the command number when it is
        // positive, and other error types are ignored.
        switch (error.getType()) {
            case SENDING_FAILED:
                String message;
                if (error.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) + error.getCommand()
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


    /**
     * The crash dialog and its content layout are built once in setupCrashDefaultSetting and
     * reused by every countdown.
     */
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;
    private View dialoglayout;
    private CustomAlertDialog customAlertDialog;

    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        boolean serviceStatus = checkStatus(packet);
        if (serviceStatus) {
            // A true boolean payload starts the inherited SOS handling; false does nothing.
            boolean isCrashCommandTrigger = packet.getBoolean();
            if (isCrashCommandTrigger) {
                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean serviceStatus = checkStatus(packet);
        if (serviceStatus) {
            // A true payload sets isActivityCommand, silences speech, clears the command input and
            // then requests microphone permission if needed.
            boolean isCommandTrigger = packet.getBoolean();
            if (isCommandTrigger) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** COMMAND ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean serviceStatus = checkStatus(packet);
        if (serviceStatus) {
            // True starts the crash countdown through offlineSearch; false, or a failed status,
            // clears the input and lifts any running alert through crashRecognizedSuccess.
            boolean isCommandTrigger = packet.getBoolean();
            if (isCommandTrigger) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** COMMAND ACTIVITY");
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

    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        ttsDataCheck();

        // Posts an SCO stop with no delay; with a delay of 0 none of the unregister branches in
        // onStopBluetoothScoTimer runs.
        onStopBluetoothScoTimer(0);
    }

    private void setupCrashDefaultSetting() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialoglayout = layoutInflater.inflate(R.layout.dialog_old_alert_simple, null);

        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // Not cancellable, so the back key cannot close the alert; crashAlertCountDown also blocks
        // outside touches.
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String firstName, String secondName, String thirdName) {
        // Repeats the contact check at the point of triggering; with all three present, the
        // countdown is started on the UI thread through runOnUiThreadFeature.
        if (!firstName.isEmpty() && !secondName.isEmpty() && !thirdName.isEmpty()) {
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        } else {
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") ||
                    deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        }
    }

    /**
     * Fills the shared dialog layout with title, countdown text and a cancel button, then, if no
     * alert is running, shows it and runs a 30 second countdown with one-second ticks.
     */
    private void crashAlertCountDown(final View view, final AlertDialog dialog) {
        TextView tv_alertTitle = view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));
        final TextView tv_alertDescription = view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);
        Button b_alert = (Button) view.findViewById(R.id.button_alertYes);
        b_alert.setTypeface(Walkway_Expand_Black);
        b_alert.setTextSize(20);
        b_alert.setText(getResources().getString(R.string.crash_alert_cancel));
        b_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crashRecognizedSuccess(dialog);
            }
        });

        // isCrashCanceled being true means an alert is already on screen, so a repeated trigger
        // only logs and does not restart the timer.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {

                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                // Marks an alert as running, clears isCanceled so ticks proceed, flags crash mode
                // and resets the coordinate value before the first spoken warning.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                // Any earlier countdown is cancelled so a single timer drives the dialog text.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                crashCountDownTimer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isCanceled) {
                            cancel();
                        } else {
                            // Whole seconds left, rounded down; example: 21400 ms gives 21, which
                            // triggers the spoken reminder, as do 14 and 7.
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

                    @Override
                    public void onFinish() {
                        // If the alert was cancelled the timer ends quietly; otherwise the flags
                        // are reset, the emergency message goes to the three phone numbers and the
                        // main number is passed to the link.
                        if (isCanceled) {
                            return;
                        }
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        sendEmergencyMessage(getCrashSubject(nPersonalName),
                                getTextMessage(nPersonalName),
                                nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();

                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // After 5000 ms SCO is stopped, the dialog dismissed, the device crash
                        // trigger reset and line-graph data sent.
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();

            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        // Below Lollipop the inherited version check runs instead; otherwise SCO starts and the
        // crash receiver is registered to finish routing once SCO reports connected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        // Same as the crash variant but registers voiceReceiver, which onStopBluetoothScoTimer
        // unregisters for delays of 5000 and 7000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput() {
        // Asks for RECORD_AUDIO only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        }
    }

    private void onStopCommandService() {
        // The command service is stopped unless phoneDeviceManufacturerCheck returns true; both
        // command flags are cleared in either case.
        if (!phoneDeviceManufacturerCheck()) {
            Intent i = new Intent(this, CommandService.class);
            stopService(i);
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay also selects the cleanup: 3000 unregisters crashReceiver, 5000 or 7000 unregisters
     * voiceReceiver, and any other value only stops SCO. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so the matching start method must have run
     * first.
     */
    private void onStopBluetoothScoTimer(final int timer) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                onStopBluetoothSco();
                if (timer == 3000) {
                    unregisterReceiver(crashReceiver);
                } else if (timer == 5000) {
                    unregisterReceiver(voiceReceiver);
                } else if (timer == 7000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }

    private void crashCommandStop() {
    }

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                onStopBluetoothSco();
                // A delay of 5000 also dismisses the dialog, resets the device crash trigger and
                // sends line-graph data; other delays only stop SCO.
                if (timer == 5000) {
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    private void trainCommandStop() {
        // Stops SCO after 7 s and unregisters voiceReceiver, and shows the speech prompt for 10 s.
        onStopBluetoothScoTimer(7000);
        customAlertDialog.simpleTimerAlertDialog(getResources().getString(R.string.command_speech_prompt), 10000);
    }

    private void crashRecognizedSuccess(AlertDialog dialog) {
        // Acts only while an alert is running: dismisses it, resets the device trigger and sets
        // isCanceled, so the next tick cancels the timer and onFinish returns early, then speaks
        // the lifted message.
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

    private void voiceCommandStop() {
        // Stops SCO after 5 s and unregisters voiceReceiver, and shows the speech prompt for 8 s.
        onStopBluetoothScoTimer(5000);
        customAlertDialog.simpleTimerAlertDialog(getResources().getString(R.string.command_speech_prompt), 8000);
    }

    private void recognizedSuccess(String matchedValue) {
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    private void recognizedFailed(String matchedValue) {
        // Logs the unmatched value and speaks the failure message, which replaces any speech in
        // progress.
        commandRecognizedFailed(TAG, "RESULT : " + matchedValue);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private void runOnUiThreadFeature(final String titleMessage, final String featureMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown once the activity is finishing, which avoids opening dialogs on
                // a closing window.
                if (!isFinishing()) {
                    if (titleMessage.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // Dots are stripped before parsing; example: "1.3.1" becomes 131 and
                        // selects the full crash message, while "1.2.9" becomes 129 and selects
                        // the limited one. A version with non-digit characters makes parseInt
                        // throw.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                    getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                    getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (titleMessage.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }

    private String selectedTitle = "";
    private boolean selectedTrainTitle = false;

    private String selectedVoiceCommand = "";
    private boolean selected_VoiceCommand = false;

    private void voiceCommandGuideMessage(String selectedCommand) {
        // Remembers the chosen command and opens a yes/cancel dialog tagged VOICE_COMMAND_TRAIN
        // whose message is built from that command.
        selectedTitle = selectedCommand;
        customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_TRAIN", selectedCommand,
                getVoiceCommandMessage(selectedCommand), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_cancel));
    }

    private void setupProjectImage() {
    }


    /**
     * AdapterView callback for an empty selection; it takes no action.
     */
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
