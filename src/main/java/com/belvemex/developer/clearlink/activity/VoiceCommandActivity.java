/*
 * Runs a screen for a device reached through a GaiaLink: it shows the device's current voice
 * prompt language and firmware version, lets the user pick another language, and offers a firmware
 * update when a server reports a newer version. onResume asks the device for its model, language
 * and version details. The replies come back through GaiaHandler on the main looper, and
 * handlePacket routes them by command number. From them it fills deviceModel, currentVersion and
 * defaultLanguageSelect, highlights the matching language button and then calls checkNewFirmware.
 * The same packet path reacts to crash trigger packets with a non-cancelable 30 second countdown
 * dialog; unless it is cancelled, the dialog leads to an emergency message and spoken feedback
 * through TextToSpeech. Many flags and contact fields used here, such as isCrashCanceled,
 * nPersonalName and gaiaLink, are not declared in this class and come from its base classes.
 */
package com.belvemex.developer.clearlink.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Formatter;

import org.json.JSONArray;

/**
 * Serves as its own click, item-selection, TextToSpeech init and alert-dialog listener, so every
 * language button, dialog answer and TTS start-up lands in a method of this class; dialog answers
 * are told apart only by their string tags.
 */
public class VoiceCommandActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener,
        AlertDialogListener, AdapterView.OnItemSelectedListener {

    private Button b_back, b_title, b_chinese, b_deutsch, b_english, b_francais, b_italian, b_korea, b_spanish, b_apro3_update, b_showCommandList;
    private boolean isZoomAndRotate;
    /**
     * Cleared by ACTION_DOWN and set by ACTION_OUTSIDE in viewTransformation; while it is true,
     * ACTION_MOVE neither drags nor zooms.
     */
    private boolean isOutSide;
    private boolean selectedTrainTitle = false;
    private boolean selected_VoiceCommand = false;
    private boolean mainNewDevice;
    private TextView tv_message, tv_fw_version, tv_fw_title, tv_fw_language, tv_fw_languageTitle;
    private static final String TAG = "COMMAND ACTIVITY";
    public FilesHelper filesHelper;
    private CustomAlertDialog customAlertDialog;
    private BroadcastReceiver voiceReceiver, crashReceiver;
    private CountDownTimer crashCountDownTimer;
    private IntentFilter intentFilter;
    private AudioManager audioManager;
    private TextToSpeech textToSpeech;
    private LinearLayout l_voicePromptDescription, l_value;
    private Spinner s_command;
    private ListView lv_command;
    private SpinnerAdapter commandAdapter;
    private AlertDialog.Builder crashAlert;
    private ImageView iv_motionDevice, iv_voiceCommand;
    private View dialoglayout;
    private AlertDialog crashDialog;
    private String[] commandTitle;
    /**
     * currentVersion, defaultLanguageSelect and fileName keep their initial values (null, empty
     * and null) until receiveApro3FirmwareVersion handles a reply; mainDeviceName and
     * mainDeviceVersion hold intent extras that are passed back on back navigation.
     */
    private String currentVersion, selectedVoiceCommand = "", selectedTitle = "", deviceName = "", mainDeviceVersion = "", deviceModel = "",
            deviceModelName = "", defaultLanguageSelect = "", estimateTime = "", mainDeviceName = "", fileName;
    private String[] mCommandArray;
    AnimationDrawable animationDrawable;
    public int number_of_clicks = 0;
    private int countClick = 1;
    /**
     * region is 0 until userCountryAmpDevice first runs and then 1 or 2; modelId stays 0 until a
     * listed model code arrives and keeps its last value for codes that are not listed.
     */
    public int region, modelId;
    /**
     * Static, so it is shared by every instance of this activity; onResume sets it, onPause clears
     * it, and the background firmware check reads it before enabling the update button.
     */
    private static boolean isActive = false;
    /**
     * Offset between the view's position and the raw touch point at ACTION_DOWN, added back during
     * a drag so the view keeps the same spot under the finger.
     */
    private float xCoOrdinate, yCoOrdinate;
    /**
     * scaleAll stays 1 in this class, so the zoom limits below apply directly to the view's own
     * scale.
     */
    private float scaleAll = 1f;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3.5f;
    /**
     * Gesture state for viewTransformation: DRAG after one finger goes down, ZOOM after a second
     * finger lands more than 10 px from the first, NONE after a finger lifts.
     */
    private int mode = NONE;
    /**
     * Holds the x coordinates and then the y coordinates of both pointers, captured on
     * ACTION_POINTER_DOWN; reset to null when a gesture starts or ends.
     */
    float[] lastEvent = null;
    float d = 0f;
    float newRot = 0f;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger distance at ACTION_POINTER_DOWN; ZOOM scales the view by the ratio of the current
     * distance to this value.
     */
    float oldDist = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_voice_command);
        onProgressDialog(getResources().getString(R.string.progress_loading));
        // Setup order matters: setupLayout must come before setupListener, setupTypeFace and
        // simpleDeviceChecking, which use its views. setupCommandDefaultSetting creates
        // audioManager, which the receivers built last in setupBroadcastReceiver use when they
        // fire.
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog = new CustomAlertDialog(VoiceCommandActivity.this, this);
        // getStringExtra returns null for a missing extra, so these fields can be null.
        // onBackPressed passes them on unchanged to ConfigureActivity.
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
        filesHelper = new FilesHelper(this);
        // folder is a base-class field; it is pointed at the manual directory that FilesHelper
        // reports.
        folder = new File(filesHelper.getManualDirectoryPath());
    }

    private void simpleDeviceChecking() {
        // These preference reads come before the checks below, which use base-class fields such as
        // deviceConnectModelName and commandSwitchResponse.
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
            // For models that pass the check, "disable" hides the firmware and update controls and
            // shows tv_message instead, and "enable" hides the message. Any other value leaves the
            // views as they are. Both comparisons ignore case.
            if (commandSwitchResponse.equalsIgnoreCase("disable")) {
                tv_message.setVisibility(View.VISIBLE);
                tv_fw_version.setVisibility(View.GONE);
                tv_fw_title.setVisibility(View.GONE);
                b_apro3_update.setVisibility(View.GONE);
                iv_voiceCommand.setVisibility(View.GONE);
            } else if (commandSwitchResponse.equalsIgnoreCase("enable")) {
                tv_message.setVisibility(View.GONE);
                iv_voiceCommand.setVisibility(View.GONE);
            }
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * Binds the buttons and text views used throughout; onCreate calls it before setupListener and
     * simpleDeviceChecking, which would fail on unbound views.
     */
    private void setupLayout() {
        b_back = (Button) findViewById(R.id.button_back);
        b_title = (Button) findViewById(R.id.button_title);
        tv_message = (TextView) findViewById(R.id.textView_message);
        tv_fw_version = (TextView) findViewById(R.id.textView_firmwareVersion);

        //LANGUAGE BUTTON
        b_english = (Button) findViewById(R.id.button_english);
        b_chinese = (Button) findViewById(R.id.button_chinese);
        b_spanish = (Button) findViewById(R.id.button_spanish);
        b_francais = (Button) findViewById(R.id.button_francais);
        b_deutsch = (Button) findViewById(R.id.button_deutsch);
        b_italian = (Button) findViewById(R.id.button_italian);
        b_korea = (Button) findViewById(R.id.button_korea);
        // Korean starts with a fixed background color, and setupKoreaVoiceCommand sets the same
        // one again; the other language buttons get their colors from
        // setupVoiceCommandButtonColor.
        b_korea.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
        tv_fw_title = (TextView) findViewById(R.id.textView_firmwareTitle);
        b_apro3_update = (Button) findViewById(R.id.apro3_FW_Update_button);
        b_showCommandList = (Button) findViewById(R.id.button_showCommandList);
        iv_voiceCommand = (ImageView) findViewById(R.id.iv_voiceCommand);
    }

    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        tv_message.setTypeface(Walkway_SemiBold);
    }

    private void setupListener() {
        // Every button shares this activity as its listener; onClick tells them apart by view id.
        b_back.setOnClickListener(this);
        b_title.setOnClickListener(this);
        b_apro3_update.setOnClickListener(this);

        //LANGUAGE BUTTON
        b_english.setOnClickListener(this);
        b_chinese.setOnClickListener(this);
        b_spanish.setOnClickListener(this);
        b_francais.setOnClickListener(this);
        b_deutsch.setOnClickListener(this);
        b_italian.setOnClickListener(this);
        b_korea.setOnClickListener(this);

        // This local PhotoView looks up the same view id as the iv_voiceCommand field, so the
        // image set here is the one the field later shows and hides; PhotoView adds its own pinch
        // zoom.
        PhotoView iv_voiceCommand = findViewById(R.id.iv_voiceCommand);
        iv_voiceCommand.setImageResource(R.drawable.voice_cammands_list_6_android_3_1);

        b_showCommandList.setOnClickListener(this);
        selected_VoiceCommand = false;
    }

    /**
     * Moves and scales the given view from touch events: one finger drags it and keeps it inside
     * the display, two fingers pinch-zoom it between MIN_ZOOM and MAX_ZOOM.
     */
    private void viewTransformation(View view, MotionEvent event)
    {
        // ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                xCoOrdinate = view.getX() - event.getRawX();
                yCoOrdinate = view.getY() - event.getRawY();
                start.set(event.getX(), event.getY());
                isOutSide = false;
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Fingers closer than 10 px do not start ZOOM, which keeps the divisor oldDist
                // used during zooming away from tiny values.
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
            case MotionEvent.ACTION_UP:
                isZoomAndRotate = false;
                if (mode == DRAG) {
                    float x = event.getX();
                    float y = event.getY();
                }
            case MotionEvent.ACTION_OUTSIDE:
                isOutSide = true;
                mode = NONE;
                lastEvent = null;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isOutSide) {
                    // Layout-param sizes are negative constants for MATCH_PARENT or WRAP_CONTENT,
                    // so the edge clamping below is exact only when the view has a fixed pixel
                    // size.
                    int width = view.getLayoutParams().width;
                    int height = view.getLayoutParams().height;

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    int mDisplayHeight = displayMetrics.heightPixels;
                    int mDisplayWidth = displayMetrics.widthPixels;

                    if (mode == DRAG) {
                        isZoomAndRotate = false;
                        // The view is moved first and then corrected: each of the four checks
                        // below snaps it back to an edge. Example: display width 1080, view width
                        // 300 and target x 900 give 900 + 300 > 1080, so x becomes 780.
                        view.animate().x(event.getRawX() + xCoOrdinate).y(event.getRawY() + yCoOrdinate).setDuration(0).start();
                        if (event.getRawX() + xCoOrdinate + width > mDisplayWidth)
                            view.animate().x(mDisplayWidth - width).setDuration(0).start();
                        if (event.getRawX() + xCoOrdinate < 0)
                            view.animate().x(0).setDuration(0).start();
                        if (event.getRawY() + yCoOrdinate + height > mDisplayHeight)
                            view.animate().y(mDisplayHeight - height).setDuration(0).start();
                        if (event.getRawY() + yCoOrdinate < 0)
                            view.animate().y(0).setDuration(0).start();

                    } else if (mode == ZOOM && event.getPointerCount() == 2) {
                        // Example: oldDist 100, newDist 150 and current scale 2 give 3. A newDist
                        // of 200 would give 4, which is above MAX_ZOOM and is cut to 3.5.
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            float newSize = (newDist / oldDist) * view.getScaleX();
                            if (newSize * scaleAll > MAX_ZOOM)
                                newSize = MAX_ZOOM / scaleAll;
                            if (newSize * scaleAll < MIN_ZOOM)
                                newSize = MIN_ZOOM / scaleAll;
                            view.setScaleX(newSize);
                            view.setScaleY(newSize);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns the distance between the first two pointers, truncated to whole pixels by the int
     * cast; dx 3 and dy 4 give 5. It needs at least two pointers, or getX(1) throws.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (int) Math.sqrt(x * x + y * y);
    }

    /**
     * Stores the average of the first two pointers in point; for example, (100,200) and (300,400)
     * give (200,300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Both receivers react the same way: once the SCO audio state broadcast reports CONNECTED,
     * audio is routed over Bluetooth SCO and the mode is set back to normal. They are registered
     * in onStartCrashBluetoothSco or onStartBluetoothSco and removed in onStopBluetoothScoTimer,
     * so this method must run before either start method.
     */
    private void setupBroadcastReceiver() {
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When the extra is absent the default -1 is used; it matches no state, so nothing
                // happens.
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
        // One filter, for ACTION_SCO_AUDIO_STATE_UPDATED, is shared by both receivers; it stays
        // null until this line runs.
        this.intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // Hands textToSpeechStatus the engine created in onActivityResult; that engine calls
        // onInit once it has finished starting.
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the answer to the activity started with MY_DATA_CHECK_CODE. If voice data is
        // present, the engine is created with this activity as its init listener. Otherwise
        // ttsDataInstall runs and textToSpeech stays null, which makes speak do nothing.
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
        // Clearing isActive and disabling the update button keeps a firmware check that finishes
        // while paused from re-enabling it; only a later successful check in a resumed activity
        // enables it again.
        isActive = false;
        b_apro3_update.setEnabled(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine created in onActivityResult; skipped when the engine was never
        // created.
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken or queued. Does nothing until the textToSpeech
     * created in onActivityResult exists.
     */
    private void speak(String speakText) {
        if (this.textToSpeech != null) {
            this.textToSpeech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /**
     * Also clears the shared static Gaia.COMMAND_VOICE, so any code that reads it afterwards sees
     * it emptied, even when no engine exists.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.apro3_FW_Update_button:
                // The update button sends the version parsed from the device reply, which is null
                // if no reply has arrived yet, along with the current region and mode 1.
                Intent transfer = new Intent(getBaseContext(), VoiceCommandUpdateFWActivity.class);
                transfer.putExtra("fwVer", currentVersion);
                transfer.putExtra("devModel", getSelectedDeviceModelPreference());
                transfer.putExtra("region", region);
                transfer.putExtra("mode", 1);
                startActivity(transfer);
                break;
            case R.id.button_showCommandList:
                // fileName stays null until receiveApro3FirmwareVersion matches a language code.
                copyReadAssets(fileName);
                break;
            case R.id.button_english:
                // Language IDs saved by these buttons are 0 English, 2 Spanish, 3 French, 4 German
                // and 5 Italian, matching the device codes "00" to "05" from
                // receiveApro3FirmwareVersion. If the device already uses the chosen language,
                // only the buttons change. Otherwise the user is asked to update, and Yes opens
                // VoiceCommandUpdateFWActivity. defaultLanguageSelect is only set when the APRO3
                // reply arrives; before it, no language matches and the user is asked to update.
                saveLanguageIDPreference(0);
                if (defaultLanguageSelect.equalsIgnoreCase("00")) {
                    setupEnglishVoiceCommand();
                } else {
                    saveLanguageIDPreference(0);
                    customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_LANGUAGE_UPDATE", getResources().getString(R.string.voice_prompt_alert_title), getResources().getString(R.string.voice_prompt_alert_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                }
                break;
            // Chinese and Korean only show a coming-soon toast; they save no language ID and open
            // no prompt.
            case R.id.button_chinese:
                setupToast(getResources().getString(R.string.voice_coming_soon));
                break;
            case R.id.button_spanish:
                saveLanguageIDPreference(2);
                if (defaultLanguageSelect.equalsIgnoreCase("02")) {
                    setupSpanishVoiceCommand();
                } else {
                    saveLanguageIDPreference(2);
                    customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_LANGUAGE_UPDATE", getResources().getString(R.string.voice_prompt_alert_title), getResources().getString(R.string.voice_prompt_alert_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                }
                break;
            case R.id.button_francais:
                saveLanguageIDPreference(3);
                if (defaultLanguageSelect.equalsIgnoreCase("03")) {
                    setupFrancaisVoiceCommand();
                } else {
                    saveLanguageIDPreference(3);
                    customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_LANGUAGE_UPDATE", getResources().getString(R.string.voice_prompt_alert_title), getResources().getString(R.string.voice_prompt_alert_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                }
                break;
            case R.id.button_deutsch:
                saveLanguageIDPreference(4);
                if (defaultLanguageSelect.equalsIgnoreCase("04")) {
                    setupDeutschVoiceCommand();
                } else {
                    saveLanguageIDPreference(4);
                    customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_LANGUAGE_UPDATE", getResources().getString(R.string.voice_prompt_alert_title), getResources().getString(R.string.voice_prompt_alert_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                }
                break;
            case R.id.button_italian:
                saveLanguageIDPreference(5);
                if (defaultLanguageSelect.equalsIgnoreCase("05")) {
                    setupItalianVoiceCommand();
                } else {
                    saveLanguageIDPreference(5);
                    customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_LANGUAGE_UPDATE", getResources().getString(R.string.voice_prompt_alert_title), getResources().getString(R.string.voice_prompt_alert_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
                }
                break;
            case R.id.button_korea:
                setupToast(getResources().getString(R.string.voice_coming_soon));
                break;
            default:
                break;
        }
    }

    /**
     * Switches to full-image mode: every navigation, firmware and language control is hidden, the
     * command image is shown, the list button is relabelled and countClick is set to 0.
     * hideVoiceCommand reverses each step and sets countClick back to 1.
     */
    public void showVoiceCommand() {
        b_back.setVisibility(View.GONE);
        b_title.setVisibility(View.GONE);
        tv_fw_version.setVisibility(View.GONE);
        tv_fw_title.setVisibility(View.GONE);
        b_apro3_update.setVisibility(View.GONE);
        b_chinese.setVisibility(View.GONE);
        b_deutsch.setVisibility(View.GONE);
        b_francais.setVisibility(View.GONE);
        b_korea.setVisibility(View.GONE);
        b_spanish.setVisibility(View.GONE);
        b_italian.setVisibility(View.GONE);
        b_english.setVisibility(View.GONE);
        b_title.setVisibility(View.GONE);
        iv_voiceCommand.setVisibility(View.VISIBLE);
        b_showCommandList.setText(R.string.hide_voice_command);
        countClick = 0;
    }

    public void hideVoiceCommand() {
        b_back.setVisibility(View.VISIBLE);
        b_title.setVisibility(View.VISIBLE);
        b_chinese.setVisibility(View.VISIBLE);
        b_deutsch.setVisibility(View.VISIBLE);
        b_francais.setVisibility(View.VISIBLE);
        b_korea.setVisibility(View.VISIBLE);
        b_spanish.setVisibility(View.VISIBLE);
        b_italian.setVisibility(View.VISIBLE);
        b_english.setVisibility(View.VISIBLE);
        b_apro3_update.setVisibility(View.VISIBLE);
        tv_fw_version.setVisibility(View.VISIBLE);
        tv_fw_title.setVisibility(View.VISIBLE);
        countClick = 1;
        b_showCommandList.setText(R.string.show_voice_command);
        iv_voiceCommand.setVisibility(View.GONE);
    }

    @Override
    public void onSimpleOptionYesListener(String simpleAlertDialogTag) {
        // Yes on the simple "VOICE_COMMAND_LANGUAGE" dialog chains into the boolean update prompt.
        // When the connected model name matches the one excluded here, nothing follows.
        if (simpleAlertDialogTag.equalsIgnoreCase("VOICE_COMMAND_LANGUAGE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_TRAIN_CONFIRM_YES");
            if (!deviceConnectModelName.equalsIgnoreCase("AMP 100S")) {
                customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_LANGUAGE_UPDATE", getResources().getString(R.string.voice_prompt_alert_title), getResources().getString(R.string.voice_prompt_alert_message), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_no));
            }
        }
    }

    @Override
    public void onBooleanOptionYesListener(String booleanAlertDialogTag) {
        if (booleanAlertDialogTag.equalsIgnoreCase("VOICE_COMMAND_LANGUAGE_UPDATE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_TRAIN_YES");
            // The prompt-update flag is saved before leaving. Unlike the update button, this path
            // sends mainDeviceVersion from the launching intent and no region extra.
            savePromptUpdatePreference(1);
            Intent transfer = new Intent(getBaseContext(), VoiceCommandUpdateFWActivity.class);
            transfer.putExtra("fwVer", mainDeviceVersion);
            transfer.putExtra("devModel", getSelectedDeviceModelPreference());
            transfer.putExtra("mode", 1);
            startActivity(transfer);
        }
    }

    @Override
    public void onBooleanOptionNoListener(String booleanAlertDialogTag) {
        // No on the update prompt only logs; the language ID already saved by the button stays
        // saved and is used by the next firmware query.
        if (booleanAlertDialogTag.equalsIgnoreCase("VOICE_COMMAND_LANGUAGE_UPDATE")) {
            Util.loggingInfo(TAG, "BOOLEAN OPTION : VOICE_COMMAND_LANGUAGE_NO");
        }
    }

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

    /**
     * Flashes one list row grey for 500 ms. getChildAt counts only rows currently on screen, so
     * position must be an index among the visible children, and that row must still be present
     * when the delayed reset runs.
     */
    private void listColor(final int position) {
        lv_command.getChildAt(position).setBackgroundColor(Color.GRAY);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_command.getChildAt(position).setBackgroundColor(Color.BLACK);
            }
        }, 500L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // With the link down, the user goes to the connect screen. With a live link, the saved
        // crash and training settings are refreshed and the device is asked for details; its
        // replies arrive later through GaiaHandler.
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
        // Marks the app as in use for the link; the DISCONNECTED branch of GaiaHandler reads this
        // to choose between reopening the connect screen and only showing a toast.
        gaiaLink.setIsInsideApp(true);
        // region is set only after this 500 ms delay, so a firmware reply handled sooner calls
        // checkNewFirmware with the previous region, which is 0 on the first resume.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                userCountryAmpDevice(countryCode);
            }
        }, 500L);
    }

    private void getInformation() {
        // Requests are only sent here; the model reply (20500) and the version reply (20545) are
        // parsed in handlePacket. deviceModel must already be set when the version reply is
        // handled, or modelId does not change.
        gaiaLink.getBTAddress();
        gaiaLink.getDeviceModel();
        gaiaLink.getVoicePromptLanguageConfig();
        gaiaLink.getApro3Details();
    }

    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        // Back always starts ConfigureActivity with the extras this activity received and then
        // finishes it, instead of returning through the back stack.
        Intent connectActivity = new Intent(this, ConfigureActivity.class);
        connectActivity.putExtra("devName", mainDeviceName);
        connectActivity.putExtra("newDev", mainNewDevice);
        connectActivity.putExtra("fwVer", mainDeviceVersion);
        startActivity(connectActivity);
        finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        // Returns a fresh handler on each call; its WeakReference lets this activity be collected
        // while messages are still queued.
        return new GaiaHandler(this);
    }

    /**
     * A main-looper handler that turns GaiaLink messages into calls on the activity: packets go to
     * handlePacket, errors to handleError, and disconnects to the connect screen or a toast.
     * CONNECTED, STREAM and other messages are only logged when Constant.GAIA_DEBUG is set.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<VoiceCommandActivity> mActivity;

        public GaiaHandler(VoiceCommandActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // activity is null once the activity has been collected. In the PACKET branch, the
            // NullPointerException catch covers that case as well as null values met during packet
            // handling, and logs the message instead.
            VoiceCommandActivity activity = mActivity.get();
            GaiaLink.Message event = GaiaLink.Message.valueOf(msg.what);
            switch (event) {
                case PACKET:
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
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
                    if (activity != null) {
                        // With the link marked as inside the app, the connect screen reopens;
                        // otherwise only a toast is shown. A null gaiaLink gets both a toast and
                        // the connect screen.
                        if (activity.gaiaLink != null) {
                            if (activity.gaiaLink.isInsideApp()) {
                                activity.startConnectActivity();
                            } else {
                                LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                                Util.loggingError(TAG, "DISCONNECTED, NOT IN APP.");
                            }
                        } else {
                            LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                            activity.startConnectActivity();
                        }
                    }
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }
                    GaiaError error = (GaiaError) msg.obj;
                    if (activity != null) {
                        activity.handleError(error);
                    }
                    break;
                case STREAM:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "STREAM");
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

    /**
     * Routes replies by command number. Each known case checks and logs the packet status and acts
     * only on success. The crash trigger case is the exception: it checks the saved contacts first
     * and acts on the status only after that.
     */
    private void handlePacket(GaiaPacket packet) {
        switch (packet.getCommand()) {
            case 20500: // device model number
                boolean model_status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetHubDeviceModelonse", model_status);
                if (model_status) {
                    // A model reply needs more than one payload byte, because
                    // receiveDeviceModelNumber reads bytes 0 and 1.
                    if (packet.getPayload().length > 1)
                        receiveDeviceModelNumber(packet);
                }
                break;
            case 20513: // voice command trigger
                boolean getVoiceTrigger = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", getVoiceTrigger);
                if (getVoiceTrigger) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 20512: // crash command trigger
                boolean getCrashTrigger = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", getCrashTrigger);
                // Crash handling needs all three personal contact fields. Without them, a toast
                // asks the user to register, chosen by whether the model name is one of the two
                // checked, and setCrashCommandTriger(false) is sent whatever the packet status.
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {
                    if (getCrashTrigger) {
                        // Gaia.COMMAND_INPUT is a static shared with other code; when it holds
                        // this marker the packet takes the SOS path, otherwise the countdown path.
                        // 20512 is 0x5020 in hex, the same prefix as the marker.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    if (!deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") && !deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 20528: // crash command trigger coordinate
                boolean getCrashCoordinate = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", getCrashCoordinate);
                if (getCrashCoordinate) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20545: // APRO3 firmware version
                boolean getApro3 = checkStatus(packet);
                packetBooleanMessage(TAG, "GetAPRO3", getApro3);
                if (getApro3) {
                    receiveApro3FirmwareVersion(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    private void receiveDeviceModelNumber(GaiaPacket packet) {
        try {
            // Adds bytes 0 and 1 as numbers and stores the sum as decimal text; bytes 0 and 12
            // give "12", which receiveApro3FirmwareVersion later maps to modelId 12. A caught
            // exception leaves deviceModel unchanged.
            deviceModel = "" + (packet.getByte(0) + packet.getByte(1));
        } catch (NullPointerException e) {
            e.printStackTrace();
            Util.getErrorMessageData("receiveDeviceModelNumber - NullPointerException : " + e.getMessage());
        }
    }

    /**
     * Only SENDING_FAILED produces a toast. A positive command number is inserted between the two
     * message parts; otherwise a generic failure text is used. Other error types are ignored.
     */
    private void handleError(GaiaError error) {
        switch (error.getType()) {
            case SENDING_FAILED:
                String message;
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
     * Acts only when the status is success and the payload boolean is true; a false or failed
     * packet does nothing here.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        boolean status = checkStatus(packet);
        if (status) {
            boolean getTriggerBoolean = packet.getBoolean();
            if (getTriggerBoolean) {
                onRealUnitSOSTrigger();
            }
        }
    }

    /**
     * On a true trigger, speech is silenced and the shared command input is reset before
     * getSpeechInput, which here only requests the record-audio permission when it is not yet
     * granted.
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean status = checkStatus(packet);
        if (status) {
            boolean getTriggerBoolean = packet.getBoolean();
            if (getTriggerBoolean) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** COMMAND ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    /**
     * A true trigger starts the countdown through offlineSearch. A false trigger or a failed
     * status instead cancels any alert already on screen through crashRecognizedSuccess, which
     * only logs if none is showing.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean status = checkStatus(packet);
        if (status) {
            boolean getTriggerBoolean = packet.getBoolean();
            if (getTriggerBoolean) {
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

    private void crashCommandStop() {
    }

    private void setupProjectImage() {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void offlineSearch() {
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /**
     * onStopBluetoothScoTimer(0) stops SCO straight away; 0 matches none of its timer values, so
     * no receiver is unregistered, and none has been registered at this point.
     */
    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    /**
     * Inflates the dialog layout once and builds a single non-cancelable dialog that every crash
     * alert reuses; crashAlertCountDown fills its views each time.
     */
    private void setupCrashDefaultSetting() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    /**
     * Checks the three contact values again. When all are non-empty, the countdown starts on the
     * UI thread; otherwise the same register toast as in handlePacket is shown and the device
     * trigger is cleared.
     */
    private void searchPreferenceContact(String name, String number1, String number2) {
        if (!name.isEmpty() && !number1.isEmpty() && !number2.isEmpty()) {
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        } else {
            if (!deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") && !deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            }
            gaiaLink.setCrashCommandTriger(false);
        }
    }

    /**
     * Fills the reused dialog views and starts the crash countdown unless one is already running.
     * If isCrashCanceled is true, an alert is up, so a repeat trigger only logs. Otherwise the
     * dialog is shown and isCrashCanceled, isCanceled and isCrashCommand are set to true, false
     * and true.
     */
    private void crashAlertCountDown(View layout, final AlertDialog crashDialog) {
        TextView titleTextView;
        Button cancelButton;
        titleTextView = (TextView) layout.findViewById(R.id.textView_alertTitle);
        titleTextView.setTypeface(Walkway_Expand_Black);
        titleTextView.setTextSize(24);
        titleTextView.setText(getResources().getString(R.string.crash_alert_title));
        final TextView tv_alertDescription = (TextView) layout.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);
        cancelButton = (Button) layout.findViewById(R.id.button_alertYes);
        cancelButton.setTypeface(Walkway_Expand_Black);
        cancelButton.setTextSize(20);
        cancelButton.setText(getResources().getString(R.string.crash_alert_cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {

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
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                // An earlier timer is cancelled first, so an old countdown cannot keep ticking
                // alongside the new one.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Runs for 30 s with 1 s ticks. timeRemaining is the whole seconds left, and the
                // reminder is spoken when it reads 21, 14 and 7; for example, a tick with 21400 ms
                // left gives 21.
                crashCountDownTimer = new CountDownTimer(30000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // crashRecognizedSuccess sets isCanceled; the next tick then stops the
                        // timer, and onFinish also returns early if it still runs.
                        if (isCanceled) {
                            cancel();
                        } else {
                            timeRemaining = millisUntilFinished / 1000L;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            if (timeRemaining == 21L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 14L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 7L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isCanceled) {
                            return;
                        }
                        // On a finish that was not cancelled, the flags are reset and emergency
                        // messages go to the three stored phone numbers. A call to the main number
                        // is requested from the device, success is shown and spoken, and the
                        // dialog is dismissed 5 s later.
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
            } catch (Exception exception) {
                Util.getErrorMessageData(exception.getMessage());
            }
        }
    }

    /**
     * Below Lollipop, SCO is not started and supportVersionChecking runs instead. From Lollipop
     * on, SCO starts and crashReceiver is registered; onStopBluetoothScoTimer(3000) is the
     * matching call that unregisters it.
     */
    private void onStartCrashBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            this.registerReceiver(crashReceiver, intentFilter);
        }
    }

    /**
     * voiceReceiver is registered here; onStopBluetoothScoTimer with 5000 or 7000 is the matching
     * call that unregisters it.
     */
    private void onStartBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            this.registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Waits timer milliseconds, stops SCO, then unregisters the receiver tied to that delay: 3000
     * for crashReceiver, 5000 and 7000 for voiceReceiver. Any other value unregisters nothing.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * each delay must follow the matching start call.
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
                } else if (timer == 7000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, timer);
    }

    /**
     * Only a 5000 ms delay dismisses the crash dialog, clears the device crash trigger and calls
     * sendLineGraphData; any other delay just stops SCO.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog crashDialog, final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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


    private void getSpeechInput() {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result asks for the microphone
        // permission, and nothing else happens when it is already granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
            requestRecordAudioPermission();
        }
    }

    /**
     * CommandService is stopped only when phoneDeviceManufacturerCheck returns false; the
     * voice-cancel and activity-command flags are cleared in both cases.
     */
    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            this.stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * Training and voice command stops both end with voiceReceiver unregistered. Training stops
     * SCO after 7 s with a 10 s prompt; voice command stops it after 5 s with an 8 s prompt.
     */
    private void trainCommandStop() {
        onStopBluetoothScoTimer(7000);
        customAlertDialog.simpleTimerAlertDialog(getResources().getString(R.string.command_speech_prompt), 10000);
    }

    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        customAlertDialog.simpleTimerAlertDialog(getResources().getString(R.string.command_speech_prompt), 8000);
    }

    private void recognizedSuccess(String command) {
        String executeText = getResources().getString(R.string.command_execute);
        String commandTitle = getResources().getString(R.string.command);
    }

    /**
     * Cancels a running crash alert: the dialog closes and the device trigger is cleared.
     * isCanceled makes the timer stop at its next tick, and the lifted message is spoken after
     * cutting off any earlier speech. With no alert up, it only logs.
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
        } else {
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    /**
     * Logs the result string and speaks the failure message; nothing is spoken until the TTS
     * engine exists.
     */
    private void recognizedFailed(String result) {
        commandRecognizedFailed(TAG, "RESULT : " + result);
        String messageRecognizedFail = getResources().getString(R.string.speak_recognized_fail);
        speak(messageRecognizedFail);
    }

    /**
     * Runs one named task on the UI thread, chosen by a case-insensitive tag, and skips it if the
     * activity is finishing; an unknown tag does nothing.
     */
    private void runOnUiThreadFeature(final String function, final String result) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    if (function.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The stored firmware version, with its dots removed, is read as an
                        // integer. A stored value of 1.3.1 gives 131, which meets the threshold
                        // and shows the full crash message; 1.2.9 gives 129 and shows the limited
                        // one. Anything other than digits after removing the dots throws
                        // NumberFormatException.
                        int crashDetectOptionVersion = Integer.parseInt(getFirmwareVersionPreference().replace(".", ""));
                        int crashVersion = 131;
                        if (crashDetectOptionVersion >= crashVersion) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (function.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }

    /**
     * Keeps the chosen title in the selectedTitle field and opens a yes/cancel dialog tagged
     * VOICE_COMMAND_TRAIN, showing that title and its guide text.
     */
    private void voiceCommandGuideMessage(String selectedTitle) {
        this.selectedTitle = selectedTitle;
        customAlertDialog.booleanActionAlertDialogListener("VOICE_COMMAND_TRAIN", selectedTitle, getVoiceCommandMessage(selectedTitle), getResources().getString(R.string.util_yes), getResources().getString(R.string.util_cancel));

    }

    /**
     * Each setup method for a language marks its own button with the on color and the others off,
     * saves that language's ID and calls offDialog. English shows no toast; the others show one
     * unless promptSwitchResponse is "disable".
     */
    private void setupEnglishVoiceCommand() {
        setupVoiceCommandButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(0);
        offDialog();
    }

    private void setupChineseVoiceCommand() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoiceConmmandSelectMessage(getResources().getString(R.string.voice_prompt_chinese)));
        }
        setupVoiceCommandButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        // Chinese saves ID 1, between English 0 and Spanish 2, although its button only shows a
        // coming-soon toast.
        saveLanguageIDPreference(1);
        offDialog();
    }

    private void setupSpanishVoiceCommand() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoiceConmmandSelectMessage(getResources().getString(R.string.voice_prompt_spanish)));
        }
        setupVoiceCommandButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(2);
        offDialog();
    }

    private void setupFrancaisVoiceCommand() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoiceConmmandSelectMessage(getResources().getString(R.string.voice_prompt_francais)));
        }
        setupVoiceCommandButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(3);
        offDialog();
    }

    private void setupDeutschVoiceCommand() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoiceConmmandSelectMessage(getResources().getString(R.string.voice_prompt_deutsch)));
        }
        setupVoiceCommandButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(4);
        offDialog();
    }

    private void setupItalianVoiceCommand() {
        if (!promptSwitchResponse.equalsIgnoreCase("disable")) {
            setupToast(getVoiceConmmandSelectMessage(getResources().getString(R.string.voice_prompt_italian)));
        }
        setupVoiceCommandButtonColor(Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF), Color.parseColor(Constant.COLOR_CONFIGURATION_ON), Color.parseColor(Constant.COLOR_CONFIGURATION_OFF));
        saveLanguageIDPreference(5);
        offDialog();
    }

    /**
     * Only recolors the Korean button; no language ID is saved and the other buttons keep their
     * colors.
     */
    private void setupKoreaVoiceCommand() {
        b_korea.setBackgroundColor(Color.parseColor("#FF2B2B2B"));
    }

    /**
     * Puts the language name in place of every "XXXX" in the select message.
     */
    public String getVoiceConmmandSelectMessage(String selectedLanguage) {
        String mMessage;
        mMessage = (getResources().getString(R.string.voice_command_language_select)).replace("XXXX", selectedLanguage);
        return mMessage;
    }

    /**
     * Argument order follows language IDs 0 to 5, English through Italian, with Korean last.
     */
    private void setupVoiceCommandButtonColor(int english_color, int chinese_color, int spanish_color, int francais_color, int deutsch_color, int italian_color, int korea_color) {
        b_english.setBackgroundColor(english_color);
        b_chinese.setBackgroundColor(chinese_color);
        b_spanish.setBackgroundColor(spanish_color);
        b_francais.setBackgroundColor(francais_color);
        b_deutsch.setBackgroundColor(deutsch_color);
        b_italian.setBackgroundColor(italian_color);
        b_korea.setBackgroundColor(korea_color);
    }

    /**
     * Turns the payload bytes after the first into hex text and splits it: the first two of those
     * bytes form the version, with the second one in front, and the rest is the language code.
     * Example: bytes 06 01 02 after the first give "060102", version "01.06" and code "02", which
     * selects Spanish and its PDF.
     */
    private void receiveApro3FirmwareVersion(GaiaPacket packet) {
        Formatter formatter = new Formatter();
        // Each byte becomes two lowercase hex digits and index 0 is skipped; at least two bytes
        // must follow it, or substring(2, 4) throws.
        for (int i = 1; i < packet.getPayload().length; i++) {
            formatter.format("%02x", packet.getByte(i));
        }
        String languageVersion = formatter.toString();
        String substring = languageVersion.substring(2, 4) + "." + languageVersion.substring(0, 2);
        currentVersion = substring;
        // All hex text after the first two bytes becomes the code, so the branches below match
        // only when exactly three bytes follow the first; any other code leaves fileName and the
        // button colors unchanged.
        defaultLanguageSelect = languageVersion.substring(4);
        // The setup methods also save the matching language ID, so checkNewFirmware below queries
        // with the device's own language. Code "06" saves nothing, so the last saved ID is kept.
        if (defaultLanguageSelect.equalsIgnoreCase("00")) {
            fileName = "voice_cmd_v1.6_English.pdf";
            setupEnglishVoiceCommand();
        } else if (defaultLanguageSelect.equalsIgnoreCase("01")) {
            setupChineseVoiceCommand();
            fileName = "voice_cmd_v1.6_English.pdf";
        } else if (defaultLanguageSelect.equalsIgnoreCase("02")) {
            setupSpanishVoiceCommand();
            fileName = "voice_cmd_v1.6_Spanish.pdf";
        } else if (defaultLanguageSelect.equalsIgnoreCase("03")) {
            setupFrancaisVoiceCommand();
            fileName = "voice_cmd_v1.6_French.pdf";
        } else if (defaultLanguageSelect.equalsIgnoreCase("04")) {
            setupDeutschVoiceCommand();
            fileName = "voice_cmd_v1.6_German.pdf";
        } else if (defaultLanguageSelect.equalsIgnoreCase("05")) {
            setupItalianVoiceCommand();
            fileName = "voice_cmd_v1.6_Italian.pdf";
        } else if (defaultLanguageSelect.equalsIgnoreCase("06")) {
            setupKoreaVoiceCommand();
            fileName = "voice_cmd_v1.6_English.pdf";
        }
        // Shows the zero-padded form, for example "01.06".
        tv_fw_version.setText(currentVersion);
        // Only the listed codes change modelId. Any other value, including "" before a model
        // reply, leaves it as it was, and the firmware check below still runs with that value.
        if (deviceModel != null) {
            if (deviceModel.equalsIgnoreCase("12")) {
                modelId = 12;
            } else if (deviceModel.equalsIgnoreCase("13")) {
                modelId = 13;
            } else if (deviceModel.equalsIgnoreCase("14")) {
                modelId = 14;
            } else if (deviceModel.equalsIgnoreCase("15")) {
                modelId = 15;
            } else if (deviceModel.equalsIgnoreCase("16")) {
                modelId = 16;
            } else if (deviceModel.equalsIgnoreCase("17")) {
                modelId = 17;
            } else if (deviceModel.equalsIgnoreCase("20")) {
                modelId = 20;
            } else if (deviceModel.equalsIgnoreCase("24")) {
                modelId = 24;
            } else if (deviceModel.equalsIgnoreCase("25")) {
                modelId = 25;
            } else if (deviceModel.equalsIgnoreCase("32")) {
                modelId = 32;
            } else if (deviceModel.equalsIgnoreCase("33")) {
                modelId = 33;
            } else if (deviceModel.equalsIgnoreCase("34")) {
                modelId = 34;
            } else if (deviceModel.equalsIgnoreCase("35")) {
                modelId = 35;
            } else if (deviceModel.equalsIgnoreCase("36")) {
                modelId = 36;
            } else if (deviceModel.equalsIgnoreCase("37")) {
                modelId = 37;
            } else if (deviceModel.equalsIgnoreCase("38")) {
                modelId = 38;
            } else if (deviceModel.equalsIgnoreCase("39")) {
                modelId = 39;
            } else if (deviceModel.equalsIgnoreCase("40")) {
                modelId = 40;
            } else if (deviceModel.equalsIgnoreCase("41")) {
                modelId = 41;
            }
            // Without a network, the version is shown but the update button is left as it is.
            if (deviceModel != null && Util.isNetworkAvailable(VoiceCommandActivity.this))
                checkNewFirmware(modelId, region);
        }
    }

    /**
     * Posts the model, language and region to the firmware detail endpoint on a background thread
     * and compares the first returned "ver" with currentVersion as floats. If the device is older,
     * the check succeeded and the activity is still active, the update button is enabled 3 s
     * later.
     */
    protected void checkNewFirmware(final int deviceModelId, final int deviceCountry) {
        String apiName = "";
        if (appLanguage.contains("zh_TW")) {
            apiName = "zh_TW";
        } else if (appLanguage.equals("zh_CN")) {
            apiName = "zh_CN";
        } else if (appLanguage.equals("es")) {
            apiName = "es";
        } else if (appLanguage.equals("fr")) {
            apiName = "fr";
        } else if (appLanguage.equals("de")) {
            apiName = "de";
        } else if (appLanguage.equals("it")) {
            apiName = "it";
        }
        String apiAddress = "query_firmware_voice_detail.php";
        String connectionAddress = Constant.BASE_URL + apiAddress;
        // Form body, for example "model_id=12&language_id=2&region=1".
        final String parameters = "model_id=" + deviceModelId + "&language_id=" + getLanguageIDPreference() + "&region=" + deviceCountry;

        // The connection object is configured here on the calling thread; no network I/O happens
        // until getOutputStream runs inside the worker thread.
        if (Util.isNetworkAvailable(VoiceCommandActivity.this)) {
            try {
                Util.loggingInfo(TAG, "DEVIVE MODEL ID : " + deviceModelId + "\tLANGUAGE ID : " + getLanguageIDPreference() + "\tREGION : " + deviceCountry);
                URL url = new URL(connectionAddress);
                final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The 5 s limits apply separately to connecting and to each read.
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestMethod("POST");

                new Thread(new Runnable() {
                    // Written by this worker and read by the UI runnable it posts at the end; both
                    // start false on each run.
                    boolean newest;
                    boolean isChecked;
                    public void run() {
                        newest = false;
                        isChecked = false;
                        try {
                            // Writing the form body before getInputStream is what sends the POST;
                            // the response is then read in full, one line at a time.
                            OutputStream outputStream = connection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                            bufferedWriter.write(parameters);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            InputStream inputStream = connection.getInputStream();
                            InputStreamReader streamReader = new InputStreamReader(inputStream);
                            BufferedReader bufferedReader = new BufferedReader(streamReader);
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line + "\n");
                            }
                            streamReader.close();
                            bufferedReader.close();
                            String msg = stringBuilder.toString();
                            Util.loggingInfo(TAG, "DEVIVE STATUS : " + msg);
                            // The reply must be a JSON array whose first object has a string
                            // "ver". For example, "1.10" parses to 1.1, while a device at "01.06"
                            // parses to 1.06, which is lower, so newest stays false.
                            JSONArray jsonArray = new JSONArray(msg);
                            String ver = jsonArray.getJSONObject(0).getString("ver");
                            float newversion = Float.parseFloat(ver);
                            float v = Float.parseFloat(currentVersion);
                            if (v >= newversion) {
                                newest = true;
                            }
                            isChecked = true;
                        } catch (Exception e) {
                            // Any failure, including a bad reply, a parse error or a null
                            // currentVersion, leaves isChecked false, so the button is not
                            // enabled.
                            e.printStackTrace();
                            Util.getErrorMessageData("checkNewFirmware - Exception : " + e.getMessage());
                        }
                        // 更新介面
                        VoiceCommandActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                // isActive is checked now and again after the 3 s delay, so
                                // pausing in between keeps the button disabled.
                                if (isActive && !newest && isChecked) {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isActive) {
                                                b_apro3_update.setEnabled(true);
                                            }
                                        }
                                    }, 3000L);
                                }
                            }
                        });
                    }
                }).start();
            } catch (IOException e) {
                // Only failures while opening or configuring the connection reach this catch;
                // errors during the request itself are caught inside the thread.
                Util.loggingError(TAG, "ERROR");
            }
        }
    }

    /**
     * Maps an ISO country code, compared without regard to case, to a region number: 2 for the
     * codes listed below, 1 for any other code and for null.
     */
    private void userCountryAmpDevice(String iso) {
        if (iso != null) {
            if (iso.equalsIgnoreCase("TW") || iso.equalsIgnoreCase("SG")
                    || iso.equalsIgnoreCase("KR") || iso.equalsIgnoreCase("CN")
                    || iso.equalsIgnoreCase("AZ")
                    || iso.equalsIgnoreCase("AM")
                    || iso.equalsIgnoreCase("BH")
                    || iso.equalsIgnoreCase("BD")
                    || iso.equalsIgnoreCase("BT")
                    || iso.equalsIgnoreCase("BN")
                    || iso.equalsIgnoreCase("KH")
                    || iso.equalsIgnoreCase("CX")
                    || iso.equalsIgnoreCase("CC")
                    || iso.equalsIgnoreCase("IO")
                    || iso.equalsIgnoreCase("GE")
                    || iso.equalsIgnoreCase("HK")
                    || iso.equalsIgnoreCase("IN")
                    || iso.equalsIgnoreCase("ID")
                    || iso.equalsIgnoreCase("IR")
                    || iso.equalsIgnoreCase("IQ")
                    || iso.equalsIgnoreCase("IL")
                    || iso.equalsIgnoreCase("JP")
                    || iso.equalsIgnoreCase("JO")
                    || iso.equalsIgnoreCase("KZ")
                    || iso.equalsIgnoreCase("KP")
                    || iso.equalsIgnoreCase("MO")
                    || iso.equalsIgnoreCase("LB")
                    || iso.equalsIgnoreCase("LA")
                    || iso.equalsIgnoreCase("KG")
                    || iso.equalsIgnoreCase("KW")
                    || iso.equalsIgnoreCase("MY")
                    || iso.equalsIgnoreCase("MV")
                    || iso.equalsIgnoreCase("MN")
                    || iso.equalsIgnoreCase("MM")
                    || iso.equalsIgnoreCase("NP")
                    || iso.equalsIgnoreCase("SA")
                    || iso.equalsIgnoreCase("QA")
                    || iso.equalsIgnoreCase("PH")
                    || iso.equalsIgnoreCase("PK")
                    || iso.equalsIgnoreCase("OM")
                    || iso.equalsIgnoreCase("LK")
                    || iso.equalsIgnoreCase("SY")
                    || iso.equalsIgnoreCase("TJ")
                    || iso.equalsIgnoreCase("TH")
                    || iso.equalsIgnoreCase("TR")
                    || iso.equalsIgnoreCase("TM")
                    || iso.equalsIgnoreCase("AE")
                    || iso.equalsIgnoreCase("UZ")
                    || iso.equalsIgnoreCase("VN")
                    || iso.equalsIgnoreCase("YE")
                    || iso.equalsIgnoreCase("PS")
                    || iso.equalsIgnoreCase("AF")
            ) {
                // Asian region
                region = 2;
            } else {
                region = 1;
            }
        } else {
            region = 1;
        }
    }
}
