/*
 * Shows up to ten buddy names and coordinates reported by the connected device, lets the user look
 * up each buddy's position, and while tracking is on sends the phone's own coordinates to the
 * device every five seconds. Device messages arrive through a GaiaHandler that holds the activity
 * weakly and runs on the main looper; handlePacket then fills the name fields and the per-slot
 * latitude and longitude strings, using payload byte 1 as the slot index. The coordinate buttons
 * and the setup dialog read those same strings. The same packet path also drives a crash countdown
 * dialog and a voice command flow, which share the isCrashCanceled, isCanceled, isCrashCommand,
 * isVoiceCanceled and isActivityCommand flags and the static Gaia.COMMAND_VOICE text. Delayed
 * main-thread runnables open and close the Bluetooth SCO audio link and unregister its receivers,
 * and each delay value also picks which branch of the runnable runs.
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
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

/**
 * This activity allows to provide coordinate demonstration.
 */
public class BuddyActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    // Define class name for log message         
    private final static String TAG = "TRACK ACTIVITY";

    // Define intent value
    private String mainDeviceName = "";
    /**
     * Together with mainDeviceName and mainNewDevice, this holds the extras received at start so
     * that onBackPressed can hand the same values back to ConfigureActivity.
     */
    private String mainDeviceVersion = "";
    private boolean mainNewDevice;

    //LAYOUT
    private Button b_title;
    private Button b_back;
    private TextView tv_message;

    /**
     * The scroll area and the bottom bar are shown or hidden together, always opposite to
     * tv_message, by simpleDeviceChecking.
     */
    private ScrollView l_content;
    private LinearLayout l_bottom;

    /**
     * Labels for the ten buddy slots. disableButton and enableButton toggle them together with the
     * name fields.
     */
    private TextView tv_firstBuddyName;
    private TextView tv_secondBuddyName;
    private TextView tv_thirdBuddyName;
    private TextView tv_fourthBuddyName;
    private TextView tv_fifthBuddyName;
    private TextView tv_sixthBuddyName;
    private TextView tv_seventhBuddyName;
    private TextView tv_eighthBuddyName;
    private TextView tv_ninthBuddyName;
    private TextView tv_tenthBuddyName;

    /**
     * Buddy name fields for slots 0 to 9. receivePacketGroupBuddyName writes them, and the
     * coordinate buttons, the setup dialog and coordinateButtonEnable read them.
     */
    private EditText et_firstBuddyName;
    private EditText et_secondBuddyName;
    private EditText et_thirdBuddyName;
    private EditText et_fourthBuddyName;
    private EditText et_fifthBuddyName;
    private EditText et_sixthBuddyName;
    private EditText et_seventhBuddyName;
    private EditText et_eighthBuddyName;
    private EditText et_ninthBuddyName;
    private EditText et_tenthBuddyName;

    /**
     * One button per slot. Each click looks up the coordinates of the name in the matching field.
     */
    private Button b_firstBuddyCoordinate;
    private Button b_secondBuddyCoordinate;
    private Button b_thirdBuddyCoordinate;
    private Button b_fourthBuddyCoordinate;
    private Button b_fifthBuddyCoordinate;
    private Button b_sixthBuddyCoordinate;
    private Button b_seventhBuddyCoordinate;
    private Button b_eighthBuddyCoordinate;
    private Button b_ninthBuddyCoordinate;
    private Button b_tenthBuddyCoordinate;

    /**
     * b_start toggles tracking by comparing its own label with the start string. b_setup opens the
     * buddy status dialog.
     */
    private Button b_setup;
    private Button b_start;

    // Define value
    private CustomAlertDialog customAlertDialog;
    /**
     * Assigned in setupCommandDefaultSetting. Every SCO start or stop and both receivers use it,
     * so it must be set before any of them runs.
     */
    private AudioManager audioManager;
    /**
     * Stays null until the voice data check passes in onActivityResult. speak and speakStop check
     * for null, so nothing is spoken before then.
     */
    private TextToSpeech textToSpeech;
    /**
     * The two receivers are separate objects so that onStopBluetoothScoTimer can unregister the
     * crash one or the voice one on its own.
     */
    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Kept so that a new crash countdown can cancel a timer that is still running before starting
     * its own.
     */
    private CountDownTimer crashCountDownTimer;
    /**
     * A single filter for SCO audio state updates, shared by both receivers.
     */
    private IntentFilter intentFilter;

    //CRASH COMMAND
    private AlertDialog crashDialog;
    /**
     * Builder for the crash dialog. It is built once in setupCrashDefaultSetting and reused for
     * every crash alert.
     */
    private AlertDialog.Builder crashAlert;
    /**
     * Crash dialog view whose title, description and yes button crashAlertCountDown fills on each
     * alert.
     */
    private View dialoglayout;

    //BUDDY LIST         
    private AlertDialog dialogGuide;
    /**
     * Layout of the buddy status dialog. It is inflated once, and reportSimpleAlertDialog fills
     * its views each time the dialog opens.
     */
    private View dialogGuideLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_old_buddy);

        // The order matters: the views must be bound in setupLayout before the typeface, listener
        // and visibility steps touch them.
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();

        // The crash and command preferences are loaded before simpleDeviceChecking, which reads
        // the device and configuration preferences and changes visibility.
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();

        // Both dialogs are created up front so that packet handlers and button clicks can show
        // them without building them again.
        setupBuddyListAlertDialog();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();

        // The receivers only read audioManager when a broadcast arrives, so creating them after
        // setupCommandDefaultSetting keeps that field assigned.
        setupBroadcastReceiver();
    }

    /**
     * This method provides the default setting.
     */
    private void defaultSetting() {

        // Call method to set up the user interface.
        setupUI((findViewById(R.id.percentRelativeLayout)));

        // Set up soft input mode
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Get saved language option from shared preference file
        setAppLocale(getLanguageCodePreference());

        // Instance Custom Alert Dialog
        customAlertDialog = new CustomAlertDialog(this);

        //Get intent from previous activity
        mainDeviceName = getIntent().getStringExtra("devName");
        // If an extra is absent, the strings are null and the flag is false. These values are
        // passed back unchanged in onBackPressed.
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");

    }

    private void simpleDeviceChecking() {
        // These two preference reads come before the model check, which uses
        // deviceConnectModelName.
        getDeviceConnectPreference();
        getConfigurationModePreference();

        // For a motion model, the buddy screen is shown only when buddySwitchResponse is "enable".
        // A "disable" value replaces it with tv_message, and any other value leaves the inflated
        // visibility as it is.
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();

            // buddySwitchResponse is read after deviceModelLocationDetectCheck has run, and the
            // comparison ignores case.
            if (buddySwitchResponse.equalsIgnoreCase("disable")) {

                tv_message.setVisibility(View.VISIBLE);
                l_content.setVisibility(View.GONE);
                l_bottom.setVisibility(View.GONE);

            } else if (buddySwitchResponse.equalsIgnoreCase("enable")) {

                tv_message.setVisibility(View.GONE);
                l_content.setVisibility(View.VISIBLE);
                l_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            // For other models only the location check runs, and the layout visibility is not
            // touched.
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * This method is used to initialize UI components (i.e. buttons, text fields, etc.)
     * from the layout resource definition file.
     */
    private void setupLayout() {

        // Every view field used elsewhere is bound here, so this must run before any method that
        // touches those views.
        b_back = (Button) findViewById(R.id.button_back);
        b_title = (Button) findViewById(R.id.button_title);

        tv_message = (TextView) findViewById(R.id.textView_message);

        l_content = (ScrollView) findViewById(R.id.scrollView);
        l_bottom = (LinearLayout) findViewById(R.id.layout_bottom);

        tv_firstBuddyName = (TextView) findViewById(R.id.textView_firstBuddyName);
        tv_secondBuddyName = (TextView) findViewById(R.id.textView_secondBuddyName);
        tv_thirdBuddyName = (TextView) findViewById(R.id.textView_thirdBuddyName);
        tv_fourthBuddyName = (TextView) findViewById(R.id.textView_fourthBuddyName);
        tv_fifthBuddyName = (TextView) findViewById(R.id.textView_fifthBuddyName);
        tv_sixthBuddyName = (TextView) findViewById(R.id.textView_sixthBuddyName);
        tv_seventhBuddyName = (TextView) findViewById(R.id.textView_seventhBuddyName);
        tv_eighthBuddyName = (TextView) findViewById(R.id.textView_eighthBuddyName);
        tv_ninthBuddyName = (TextView) findViewById(R.id.textView_ninthBuddyName);
        tv_tenthBuddyName = (TextView) findViewById(R.id.textView_tenthBuddyName);

        et_firstBuddyName = (EditText) findViewById(R.id.editText_firstBuddyName);
        et_secondBuddyName = (EditText) findViewById(R.id.editText_secondBuddyName);
        et_thirdBuddyName = (EditText) findViewById(R.id.editText_thirdBuddyName);
        et_fourthBuddyName = (EditText) findViewById(R.id.editText_fourthBuddyName);
        et_fifthBuddyName = (EditText) findViewById(R.id.editText_fifthBuddyName);
        et_sixthBuddyName = (EditText) findViewById(R.id.editText_sixthBuddyName);
        et_seventhBuddyName = (EditText) findViewById(R.id.editText_seventhBuddyName);
        et_eighthBuddyName = (EditText) findViewById(R.id.editText_eighthBuddyName);
        et_ninthBuddyName = (EditText) findViewById(R.id.editText_ninthBuddyName);
        et_tenthBuddyName = (EditText) findViewById(R.id.editText_tenthBuddyName);

        b_firstBuddyCoordinate = (Button) findViewById(R.id.button_firstBuddyCoordinate);
        b_secondBuddyCoordinate = (Button) findViewById(R.id.button_secondBuddyCoordinate);
        b_thirdBuddyCoordinate = (Button) findViewById(R.id.button_thirdBuddyCoordinate);
        b_fourthBuddyCoordinate = (Button) findViewById(R.id.button_fourthBuddyCoordinate);
        b_fifthBuddyCoordinate = (Button) findViewById(R.id.button_fifthBuddyCoordinate);
        b_sixthBuddyCoordinate = (Button) findViewById(R.id.button_sixthBuddyCoordinate);
        b_seventhBuddyCoordinate = (Button) findViewById(R.id.button_seventhBuddyCoordinate);
        b_eighthBuddyCoordinate = (Button) findViewById(R.id.button_eighthBuddyCoordinate);
        b_ninthBuddyCoordinate = (Button) findViewById(R.id.button_ninthBuddyCoordinate);
        b_tenthBuddyCoordinate = (Button) findViewById(R.id.button_tenthBuddyCoordinate);

        b_setup = (Button) findViewById(R.id.button_setup);
        b_start = (Button) findViewById(R.id.button_start);

    }

    /**
     * This method is used to determine the style (bold, normal, italic, etc.)
     */
    private void setupTypeFace() {

        tv_message.setTypeface(Walkway_SemiBold);

        // Names and name fields use the semi-bold face, while all buttons below use the expanded
        // black face.
        tv_firstBuddyName.setTypeface(Walkway_SemiBold);
        tv_secondBuddyName.setTypeface(Walkway_SemiBold);
        tv_thirdBuddyName.setTypeface(Walkway_SemiBold);
        tv_fourthBuddyName.setTypeface(Walkway_SemiBold);
        tv_fifthBuddyName.setTypeface(Walkway_SemiBold);
        tv_sixthBuddyName.setTypeface(Walkway_SemiBold);
        tv_seventhBuddyName.setTypeface(Walkway_SemiBold);
        tv_eighthBuddyName.setTypeface(Walkway_SemiBold);
        tv_ninthBuddyName.setTypeface(Walkway_SemiBold);
        tv_tenthBuddyName.setTypeface(Walkway_SemiBold);

        et_firstBuddyName.setTypeface(Walkway_SemiBold);
        et_secondBuddyName.setTypeface(Walkway_SemiBold);
        et_thirdBuddyName.setTypeface(Walkway_SemiBold);
        et_fourthBuddyName.setTypeface(Walkway_SemiBold);
        et_fifthBuddyName.setTypeface(Walkway_SemiBold);
        et_sixthBuddyName.setTypeface(Walkway_SemiBold);
        et_seventhBuddyName.setTypeface(Walkway_SemiBold);
        et_eighthBuddyName.setTypeface(Walkway_SemiBold);
        et_ninthBuddyName.setTypeface(Walkway_SemiBold);
        et_tenthBuddyName.setTypeface(Walkway_SemiBold);

        b_firstBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_secondBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_thirdBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_fourthBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_fifthBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_sixthBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_seventhBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_eighthBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_ninthBuddyCoordinate.setTypeface(Walkway_Expand_Black);
        b_tenthBuddyCoordinate.setTypeface(Walkway_Expand_Black);

        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);

        b_setup.setTypeface(Walkway_Expand_Black);
        b_start.setTypeface(Walkway_Expand_Black);
    }

    /**
     * This method is used to set the images to UI components (i.e. buttons, radio buttons, etc.)
     */
    private void setupProjectImage() {

        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);

    }

    /**
     * This method is used to register UI components on click listener.
     */
    private void setupListener() {

        // All buttons share this activity as their listener, and onClick tells them apart by view
        // id. The name fields and labels have no click handling.
        b_firstBuddyCoordinate.setOnClickListener(this);
        b_secondBuddyCoordinate.setOnClickListener(this);
        b_thirdBuddyCoordinate.setOnClickListener(this);
        b_fourthBuddyCoordinate.setOnClickListener(this);
        b_fifthBuddyCoordinate.setOnClickListener(this);
        b_sixthBuddyCoordinate.setOnClickListener(this);
        b_seventhBuddyCoordinate.setOnClickListener(this);
        b_eighthBuddyCoordinate.setOnClickListener(this);
        b_ninthBuddyCoordinate.setOnClickListener(this);
        b_tenthBuddyCoordinate.setOnClickListener(this);

        b_back.setOnClickListener(this);
        b_title.setOnClickListener(this);

        b_setup.setOnClickListener(this);
        b_start.setOnClickListener(this);
    }

    /**
     * This method is used to handle the broadcasting Intent sent.
     */
    private void setupBroadcastReceiver() {

        // When the SCO link reports connected, this turns on Bluetooth SCO routing and sets normal
        // audio mode. Other states, and the -1 default for a missing extra, are ignored.
        crashReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {

                    audioManager.setBluetoothScoOn(true);  //Turn ON Bluetooth Flag
                    audioManager.setMode(AudioManager.MODE_NORMAL); //Set normal audio mode

                }
            }
        };

        // Does the same work as crashReceiver, but is registered by the voice flow so that it can
        // be unregistered separately.
        voiceReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {

                    audioManager.setBluetoothScoOn(true);  //Turn ON Bluetooth Flag
                    audioManager.setMode(AudioManager.MODE_NORMAL); //Set normal audio mode

                }
            }
        };
        // The filter is set up here but used only when onStartBluetoothSco or
        // onStartCrashBluetoothSco registers a receiver.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // The engine status check is passed on together with the engine instance that was created
        // in onActivityResult.
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the result of the voice data check that ttsDataCheck started. Other request
        // codes only reach super.
        if (requestCode == MY_DATA_CHECK_CODE) {

            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // The engine is created only after the check passes, and the activity also acts as
                // its init listener.
                textToSpeech = new TextToSpeech(this, this);

            } else {
                // If the check fails, ttsDataInstall is called and textToSpeech stays null, so
                // speak does nothing.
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

        // Clearing both handlers before super stops the 5-second tracking and dialog refresh loops
        // from posting again after the activity is gone.
        startTrackHandler.removeCallbacksAndMessages(null);
        setupTrackHandler.removeCallbacksAndMessages(null);

        // The engine is stopped before it is shut down, so any speech in progress ends first.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String text) {
        // Speech requests made before the engine exists are dropped silently.
        if (textToSpeech == null) {
            return;
        }
        //Select the text to speech method based on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH replaces anything already queued, so a new announcement cuts off the one
            // before it.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);

        } else
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void speakStop() {
        // Clear the voice command and stop Text to Speech.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * This method is used to handle clicks on the UI components.
     */
    @Override
    public void onClick(View v) {

        // The switch is on view ids, so every button registered in setupListener lands in one of
        // these cases.
        switch (v.getId()) {

            case R.id.button_back:

                // Go to the previous page
                onBackPressed();

                break;

            case R.id.button_firstBuddyCoordinate:

                // Each slot button passes its own name field and stored coordinate pair. Slot 1
                // uses buddyLatitude1 and buddyLongitude1, and so on up to 10.
                getBuddyTrackCheck(getEditText(et_firstBuddyName), buddyLatitude1, buddyLongitude1);

                break;

            case R.id.button_secondBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_secondBuddyName), buddyLatitude2, buddyLongitude2);

                break;

            case R.id.button_thirdBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_thirdBuddyName), buddyLatitude3, buddyLongitude3);

                break;

            case R.id.button_fourthBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_fourthBuddyName), buddyLatitude4, buddyLongitude4);

                break;

            case R.id.button_fifthBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_fifthBuddyName), buddyLatitude5, buddyLongitude5);

                break;

            case R.id.button_sixthBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_sixthBuddyName), buddyLatitude6, buddyLongitude6);

                break;

            case R.id.button_seventhBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_seventhBuddyName), buddyLatitude7, buddyLongitude7);

                break;

            case R.id.button_eighthBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_eighthBuddyName), buddyLatitude8, buddyLongitude8);

                break;

            case R.id.button_ninthBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_ninthBuddyName), buddyLatitude9, buddyLongitude9);

                break;

            case R.id.button_tenthBuddyCoordinate:

                getBuddyTrackCheck(getEditText(et_tenthBuddyName), buddyLatitude10, buddyLongitude10);

                break;

            case R.id.button_setup:

                // The Bluetooth preference is refreshed before the dialog so that its refresh loop
                // compares names against the current newDeviceName.
                getNewBluetoothPreference();

                // If the network is available, the buddy status dialog opens. Otherwise an error
                // message is shown, and both are posted through runOnUiThreadFeature.
                if (Util.isNetworkAvailable(this)) {

                    runOnUiThreadFeature("THREAD_BUDDY_SETUP", "");
                } else {

                    runOnUiThreadFeature("THREAD_BUDDY_NETWORK_ERROR_MESSAGE", "");
                }

                break;

            case R.id.button_start:

                // The label doubles as the tracking state. If it matches util_start, tracking is
                // off and is turned on here. Any other label, which disableButton sets to
                // util_stop, stops tracking.
                if (getButton(b_start).equalsIgnoreCase(getResources().getString(R.string.util_start))) {

                    // Locks the name fields, enables coordinate buttons only for slots that have a
                    // name, and changes the label to stop.
                    disableButton();

                    // The field is assigned inside the call so that the stop branch can remove
                    // this same runnable. The first send happens 5000 ms after the press, not
                    // right away.
                    startTrackHandler.postDelayed(startTrackRunnable = new Runnable() {
                        @Override
                        public void run() {

                            // Send the own coordinate to the device every 5 seconds
                            byte[] latitudeValue = new byte[0];
                            byte[] longitudeValue = new byte[0];

                            // Before KitKat both arrays stay empty, so empty payloads are sent.
                            // From KitKat on, the doubles are sent as their decimal text in UTF-8;
                            // for example, 12.5 becomes the four bytes of "12.5".
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                                latitudeValue = String.valueOf(newLatitude).getBytes(StandardCharsets.UTF_8);
                                longitudeValue = String.valueOf(newLongitude).getBytes(StandardCharsets.UTF_8);
                            }
                            // Latitude is always sent before longitude on each tick.
                            gaiaLink.setGroupCoordinateLatitudeValue(latitudeValue);
                            gaiaLink.setGroupCoordinateLongitudeValue(longitudeValue);

                            // The runnable reposts itself every 5000 ms until removeCallbacks or
                            // onDestroy clears it.
                            startTrackHandler.postDelayed(this, 5000);
                        }
                    }, 5000);

                } else {

                    // Restores editing, disables every coordinate button and puts the start label
                    // back before the loop is cancelled.
                    enableButton();
                    startTrackHandler.removeCallbacks(startTrackRunnable);
                }

                break;
        }
    }

    private void getBuddyTrackCheck(String buddyName, String buddyLatitude, String buddyLongitude) {

        // Refreshed here so that the own-device comparison below uses the current newDeviceName.
        getNewBluetoothPreference();

        // If the slot holds the phone's own device name (case ignored), the phone's own
        // coordinates are used instead of any stored buddy values.
        if (buddyName.equalsIgnoreCase(newDeviceName)) {

            getBuddyCoordinate(String.valueOf(newLatitude), String.valueOf(newLongitude));
        } else if (!buddyLatitude.isEmpty() && !buddyLongitude.isEmpty()) {

            // Stored coordinates are used only when both halves are non-empty. For example, a
            // latitude without a longitude falls through to the 0.0 pair.
            getBuddyCoordinate(buddyLatitude, buddyLongitude);
        } else {

            // If no coordinates have been received for this slot, "0.0", "0.0" is sent instead.
            getBuddyCoordinate("0.0", "0.0");
        }
    }

    /**
     * Holds the most recently posted tracking runnable, so removeCallbacks can target it.
     */
    private Runnable startTrackRunnable;

    /**
     * Holds the most recently posted dialog refresh runnable, which the dialog's button removes.
     */
    private Runnable setupTrackRunnable;
    /**
     * Both handlers use the main looper, so their runnables can touch views directly.
     */
    private Handler startTrackHandler = new Handler(Looper.getMainLooper());
    private Handler setupTrackHandler = new Handler(Looper.getMainLooper());

    // ====================================================================================================================================== //
    // ============================================================= Buddy List Alert Dialog =============================================== //
    // ====================================================================================================================================== //

    /**
     * Create Alert Dialog for Buddy Track Device
     */
    private void setupBuddyListAlertDialog() {

        // The layout is inflated once with no parent. reportSimpleAlertDialog later looks its
        // views up each time the dialog opens.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogGuideLayout = inflater.inflate(R.layout.dialog_old_alert_simple_report_text, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogGuideLayout);
        // Because the dialog cannot be cancelled, it closes only through its button in
        // reportSimpleAlertDialog or through onResume when the link is down.
        builder.setCancelable(false);

        dialogGuide = builder.create();
    }

    private void reportSimpleAlertDialog(View alertDialogView, String alertTitleMessage, String alertYesMessage) {

        // The views are styled and titled again on every opening, because the same inflated layout
        // is reused.
        TextView tv_alertTitle = (TextView) alertDialogView.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24f);
        tv_alertTitle.setText(alertTitleMessage);

        final TextView tv_alertDescription = (TextView) alertDialogView.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20f);
        // Lets a long list of buddies scroll inside the description view.
        tv_alertDescription.setMovementMethod(new ScrollingMovementMethod());

        // The description is first filled 5000 ms after the dialog opens, and again every 5000 ms
        // after that.
        setupTrackHandler.postDelayed(setupTrackRunnable = new Runnable() {
            @Override
            public void run() {

                // The text is rebuilt from empty on every pass, so removed or renamed buddies
                // disappear on the next refresh.
                buddyStatus = "";

                // Slots with an empty name, or with the phone's own device name, are left out. The
                // same pattern repeats below for slots 2 to 10.
                if (!getEditText(et_firstBuddyName).isEmpty() && !getEditText(et_firstBuddyName).equalsIgnoreCase(newDeviceName)) {

                    // As in getBuddyTrackCheck, stored coordinates are used only when both
                    // latitude and longitude are non-empty.
                    if (!buddyLatitude1.isEmpty() && !buddyLongitude1.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_firstBuddyName), buddyLatitude1, buddyLongitude1);
                    } else {

                        // A named buddy with no coordinates yet is still listed, shown with "0.0",
                        // "0.0".
                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_firstBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_secondBuddyName).isEmpty() && !getEditText(et_secondBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude2.isEmpty() && !buddyLongitude2.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_secondBuddyName), buddyLatitude2, buddyLongitude2);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_secondBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_thirdBuddyName).isEmpty() && !getEditText(et_thirdBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude3.isEmpty() && !buddyLongitude3.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_thirdBuddyName), buddyLatitude3, buddyLongitude3);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_thirdBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_fourthBuddyName).isEmpty() && !getEditText(et_fourthBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude4.isEmpty() && !buddyLongitude4.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_fourthBuddyName), buddyLatitude4, buddyLongitude4);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_fourthBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_fifthBuddyName).isEmpty() && !getEditText(et_fifthBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude5.isEmpty() && !buddyLongitude5.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_fifthBuddyName), buddyLatitude5, buddyLongitude5);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_fifthBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_sixthBuddyName).isEmpty() && !getEditText(et_sixthBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude6.isEmpty() && !buddyLongitude6.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_sixthBuddyName), buddyLatitude6, buddyLongitude6);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_sixthBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_seventhBuddyName).isEmpty() && !getEditText(et_seventhBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude7.isEmpty() && !buddyLongitude7.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_seventhBuddyName), buddyLatitude7, buddyLongitude7);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_seventhBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_eighthBuddyName).isEmpty() && !getEditText(et_eighthBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude8.isEmpty() && !buddyLongitude8.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_eighthBuddyName), buddyLatitude8, buddyLongitude8);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_eighthBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_ninthBuddyName).isEmpty() && !getEditText(et_ninthBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude9.isEmpty() && !buddyLongitude9.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_ninthBuddyName), buddyLatitude9, buddyLongitude9);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_ninthBuddyName), "0.0", "0.0");
                    }

                }
                if (!getEditText(et_tenthBuddyName).isEmpty() && !getEditText(et_tenthBuddyName).equalsIgnoreCase(newDeviceName)) {

                    if (!buddyLatitude10.isEmpty() && !buddyLongitude10.isEmpty()) {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_tenthBuddyName), buddyLatitude10, buddyLongitude10);
                    } else {

                        buddyStatus = buddyStatus + buddyListTextStatus(getEditText(et_tenthBuddyName), "0.0", "0.0");
                    }

                }
                // Replaces the whole description each pass instead of appending to it.
                tv_alertDescription.setText(buddyStatus);

                // Reposts itself until the dialog button removes it or onDestroy clears the
                // handler.
                setupTrackHandler.postDelayed(this, 5000);
            }
        }, 5000);

        // The dialog is shown before the button is wired up. Because the dialog is modal and this
        // all runs on the main thread, the listener is set before any tap is handled.
        dialogGuide.show();
        dialogGuide.setCanceledOnTouchOutside(false);

        Button b_alertNo = (Button) alertDialogView.findViewById(R.id.button_alertNo);
        b_alertNo.setTypeface(Walkway_Expand_Black);
        b_alertNo.setTextSize(20f);
        // The button text comes from alertYesMessage even though the view is the layout's "no"
        // button.
        b_alertNo.setText(alertYesMessage);
        b_alertNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Stopping the refresh before dismissing means the loop does not keep writing into
                // a hidden dialog.
                setupTrackHandler.removeCallbacks(setupTrackRunnable);
                dialogGuide.dismiss();
            }
        });
    }

    //==========================================================================================================================================//
    //============================================================ onResume SETTING ============================================================//
    //==========================================================================================================================================//

    @Override
    protected void onResume() {
        super.onResume();

        // Every time the screen comes back, the link state is checked again, so a disconnect that
        // happened while it was in the background sends the user to connect.
        if (!gaiaLink.isConnected()) {

            // The state is saved before leaving, so the next screen reads "disconnect".
            saveConnectionPreference("disconnect");

            // The buddy dialog may not have been created yet, so it is null-checked before
            // dismissing.
            if (dialogGuide != null) {

                dialogGuide.dismiss();
            }
            startConnectActivity();

        } else {

            // If the link is connected, the crash, command and model preferences are reloaded, in
            // case another screen changed them.
            saveConnectionPreference("connect");

            getCrashPreference();
            getCommandTrainPreference();

            setupModelChecking();
            // Asks the device for its Bluetooth address. The reply comes back as packet 20503 in
            // handlePacket.
            getInformation();
        }
    }

    private void getInformation() {
        gaiaLink.getBTAddress();
    }

    private void startConnectActivity() {
        // Used both here and by GaiaHandler on DISCONNECTED.
        onConnectActivity();
    }

    private void coordinateButtonEnable() {

        // A slot button is enabled only if its name field holds text at the moment this runs.
        // Changing a name later does not update the button until this runs again.
        if (!getEditText(et_firstBuddyName).isEmpty()) {

            b_firstBuddyCoordinate.setEnabled(true);
        } else {

            b_firstBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_secondBuddyName).isEmpty()) {

            b_secondBuddyCoordinate.setEnabled(true);
        } else {

            b_secondBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_thirdBuddyName).isEmpty()) {

            b_thirdBuddyCoordinate.setEnabled(true);
        } else {

            b_thirdBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_fourthBuddyName).isEmpty()) {

            b_fourthBuddyCoordinate.setEnabled(true);
        } else {

            b_fourthBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_fifthBuddyName).isEmpty()) {

            b_fifthBuddyCoordinate.setEnabled(true);
        } else {

            b_fifthBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_sixthBuddyName).isEmpty()) {

            b_sixthBuddyCoordinate.setEnabled(true);
        } else {

            b_sixthBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_seventhBuddyName).isEmpty()) {

            b_seventhBuddyCoordinate.setEnabled(true);
        } else {

            b_seventhBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_eighthBuddyName).isEmpty()) {

            b_eighthBuddyCoordinate.setEnabled(true);
        } else {

            b_eighthBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_ninthBuddyName).isEmpty()) {

            b_ninthBuddyCoordinate.setEnabled(true);
        } else {

            b_ninthBuddyCoordinate.setEnabled(false);
        }

        if (!getEditText(et_tenthBuddyName).isEmpty()) {

            b_tenthBuddyCoordinate.setEnabled(true);
        } else {

            b_tenthBuddyCoordinate.setEnabled(false);
        }
    }

    private void coordinateButtonDisable() {

        // Turns off every coordinate button, whether its slot has a name or not.
        b_firstBuddyCoordinate.setEnabled(false);
        b_secondBuddyCoordinate.setEnabled(false);
        b_thirdBuddyCoordinate.setEnabled(false);
        b_fourthBuddyCoordinate.setEnabled(false);
        b_fifthBuddyCoordinate.setEnabled(false);
        b_sixthBuddyCoordinate.setEnabled(false);
        b_seventhBuddyCoordinate.setEnabled(false);
        b_eighthBuddyCoordinate.setEnabled(false);
        b_ninthBuddyCoordinate.setEnabled(false);
        b_tenthBuddyCoordinate.setEnabled(false);
    }

    private void disableButton() {

        // Tracking mode locks navigation and the name fields, and keeps setup available so the
        // user can watch the buddy list.
        b_back.setEnabled(false);
        b_title.setEnabled(false);
        b_setup.setEnabled(true);

        tv_firstBuddyName.setEnabled(false);
        tv_secondBuddyName.setEnabled(false);
        tv_thirdBuddyName.setEnabled(false);
        tv_fourthBuddyName.setEnabled(false);
        tv_fifthBuddyName.setEnabled(false);
        tv_sixthBuddyName.setEnabled(false);
        tv_seventhBuddyName.setEnabled(false);
        tv_eighthBuddyName.setEnabled(false);
        tv_ninthBuddyName.setEnabled(false);
        tv_tenthBuddyName.setEnabled(false);

        et_firstBuddyName.setEnabled(false);
        et_secondBuddyName.setEnabled(false);
        et_thirdBuddyName.setEnabled(false);
        et_fourthBuddyName.setEnabled(false);
        et_fifthBuddyName.setEnabled(false);
        et_sixthBuddyName.setEnabled(false);
        et_seventhBuddyName.setEnabled(false);
        et_eighthBuddyName.setEnabled(false);
        et_ninthBuddyName.setEnabled(false);
        et_tenthBuddyName.setEnabled(false);

        // Coordinate buttons follow which slots have names, so empty slots stay unusable while
        // tracking.
        coordinateButtonEnable();

        // The stop label is what makes the next press of b_start take the stop branch in onClick.
        b_start.setText(getResources().getString(R.string.util_stop));
        b_setup.setText(getResources().getString(R.string.buddy_list_alert_setup_on));
    }

    private void enableButton() {

        b_back.setEnabled(true);
        b_title.setEnabled(true);
        // When tracking is off, setup is disabled and the name fields can be edited again.
        b_setup.setEnabled(false);

        tv_firstBuddyName.setEnabled(true);
        tv_secondBuddyName.setEnabled(true);
        tv_thirdBuddyName.setEnabled(true);
        tv_fourthBuddyName.setEnabled(true);
        tv_fifthBuddyName.setEnabled(true);
        tv_sixthBuddyName.setEnabled(true);
        tv_seventhBuddyName.setEnabled(true);
        tv_eighthBuddyName.setEnabled(true);
        tv_ninthBuddyName.setEnabled(true);
        tv_tenthBuddyName.setEnabled(true);

        et_firstBuddyName.setEnabled(true);
        et_secondBuddyName.setEnabled(true);
        et_thirdBuddyName.setEnabled(true);
        et_fourthBuddyName.setEnabled(true);
        et_fifthBuddyName.setEnabled(true);
        et_sixthBuddyName.setEnabled(true);
        et_seventhBuddyName.setEnabled(true);
        et_eighthBuddyName.setEnabled(true);
        et_ninthBuddyName.setEnabled(true);
        et_tenthBuddyName.setEnabled(true);

        // All coordinate buttons are turned off, regardless of names, until tracking starts again.
        coordinateButtonDisable();

        b_start.setText(getResources().getString(R.string.util_start));
        // The setup label gets the same string as in disableButton, so only its enabled state
        // changes between the two modes.
        b_setup.setText(getResources().getString(R.string.buddy_list_alert_setup_on));
    }

    @Override
    public void onBackPressed() {

        // Going back always opens ConfigureActivity, with the extras received at start, instead of
        // popping the back stack.
        Intent intent = new Intent(this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);

        startActivity(intent);
        // The activity is finished so that it does not stay under ConfigureActivity.
        finish();
    }

    //==========================================================================================================================================//
    //======================================== DEFINED METHODS BASED ON RESULT FROM GAIA SERVER ================================================//
    //==========================================================================================================================================//

    /**
     * This method handles packets from CSRStreaming Mobile library.
     */
    @Override
    protected Handler getGaiaHandler() {
        // A new handler is returned on every call, and each one holds this activity only through a
        // weak reference.
        return new GaiaHandler(this);
    }

    private static class GaiaHandler extends Handler {
        /**
         * Because the reference is weak, a pending message does not keep a destroyed activity
         * alive. handleMessage must therefore cope with get returning null.
         */
        final WeakReference<BuddyActivity> mActivity;

        public GaiaHandler(BuddyActivity activity) {
            // Messages are handled on the main thread, so the packet handlers can update views
            // directly.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            final BuddyActivity activity = mActivity.get();

            // message.what is turned into the library's message enum, and each kind is handled
            // below.
            switch (GaiaLink.Message.valueOf(message.what)) {

                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    // If the activity has been collected, the disconnect is only logged.
                    if (activity == null) {
                        break;
                    }
                    // Shows a toast and then returns to the connect screen.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;
                case STREAM:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "STREAM");
                    }
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }
                    if (activity == null) {
                        break;
                    }
                    // The error object is cast from message.obj and passed to handleError.
                    activity.handleError((GaiaError) message.obj);
                    break;
                case PACKET:
                    // No null check is made here. If the activity has been collected, the
                    // resulting NullPointerException is caught and its message is logged.
                    try {
                        activity.handlePacket((GaiaPacket) message.obj);
                    } catch (NullPointerException ne) {
                        Util.getErrorMessageData(ne.getMessage());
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

    private void handlePacket(GaiaPacket packet) {
        // Each case first checks the packet status, logs it, and acts only when the status passes,
        // except for the crash case, which checks the contacts first.
        switch (packet.getCommand()) {

            case 770: // Current battery level

                // The battery level is read only on a successful status, and updateDisplayBattery
                // speaks it only if a voice command asked for it.
                boolean isBatteryEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isBatteryEnable);
                if (isBatteryEnable) {
                    // Get data result
                    final int batteryLevelStatus = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(batteryLevelStatus);
                }
                break;

            case 20512: // Crash command

                boolean isCrashEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isCrashEnable);

                // If any of the three contact fields is empty, the crash trigger is refused
                // whatever the packet status. The toast wording depends on the model, and the
                // device flag is reset.
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {

                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {

                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {

                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    // Resets the device's crash trigger flag because no contact is registered.
                    gaiaLink.setCrashCommandTriger(false);
                } else {

                    if (isCrashEnable) {

                        // The current Gaia.COMMAND_INPUT value decides whether this packet is
                        // handled as an SOS trigger or as a crash trigger.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {

                            receivePacketCrashSOSTrigger(packet);
                        } else {

                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;

            case 20513: // Voice command

                // With a passing status, the packet goes to receivePacketVoiceCommandTrigger,
                // which checks the status again and reads the boolean payload.
                boolean isVoiceCommandEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isVoiceCommandEnable);
                if (isVoiceCommandEnable) {

                    receivePacketVoiceCommandTrigger(packet);
                }
                break;

            case 20537: // Group buddy name

                // A passing name packet fills the name field of the slot given by payload byte 1.
                boolean isNameEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GaiaCommand_GetGroupCoordinateResponse", isNameEnable);
                if (isNameEnable) {

                    // Get data result
                    receivePacketGroupBuddyName(packet);
                }
                break;

            case 20538: // Own latitude

                boolean isLatitudeEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GaiaCommand_GetMyCoordinateLatitudeResponse", isLatitudeEnable);
                // The own-latitude packet is handled by the same per-slot writer as the buddy
                // latitude below, so byte 1 decides which buddyLatitude field changes.
                if (isLatitudeEnable) {

                    // Get data result
                    receivePacketGroupBuddyLatitude(packet);
                }
                break;

            case 20539: // Own longitude

                boolean isLongitudeEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GaiaCommand_GetMyCoordinateLongitudeResponse", isLongitudeEnable);
                if (isLongitudeEnable) {

                    // Get data result
                    receivePacketGroupBuddyLongitude(packet);
                }
                break;

            // Payload byte 1 picks which of the ten latitude slots is overwritten.
            case 20540: // Buddy latitude

                boolean isGroupLatitudeEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GaiaCommand_GetBuddyCoordinateLatitudeResponse", isGroupLatitudeEnable);
                if (isGroupLatitudeEnable) {

                    // Get data result
                    receivePacketGroupBuddyLatitude(packet);
                }
                break;

            case 20541: // Buddy longitude

                boolean isGroupLongitudeEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GaiaCommand_GetBuddyCoordinateLongitudeResponse", isGroupLongitudeEnable);
                if (isGroupLongitudeEnable) {

                    // Get data result
                    receivePacketGroupBuddyLongitude(packet);
                }
                break;

            // This is the reply to getInformation, which onResume calls.
            case 20503: // Device Bluetooth address

                boolean isBTAddressEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isBTAddressEnable);
                if (isBTAddressEnable) {

                    // Get data result
                    receiveDeviceBTAddress(packet);
                }
                break;

            // A passing status hands the crash coordinate packet to its handler.
            case 20528: // Crash command coordinate

                boolean isCrashCoordinateEnable = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isCrashCoordinateEnable);
                if (isCrashCoordinateEnable) {

                    // Get crash command coordinate result
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;

            default:
                if (Constant.GAIA_DEBUG) {
                    // Unhandled commands are logged in hex with their payload, and only when debug
                    // logging is on.
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;

        }
    }

    // ====================================================================================================================================== //
    // ================================================================ Handle Error ======================================================== //
    // ====================================================================================================================================== //

    /**
     * This method handles the errors from the GaiaLink.
     *
     * @param error Error from GaiaLink.
     */
    private void handleError(GaiaError error) {

        String msg; // The error to display
        switch (error.getType()) {
            // Only send failures are reported to the user. Every other error type is ignored.
            case SENDING_FAILED:
                // An error occured when GaiaLink tried to send a command to the
                // device.
                if (error.getCommand() > 0) {
                    // A positive command id is placed between the two resource strings. Zero or a
                    // negative id uses the generic message instead.
                    msg = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    msg = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, msg + ": " + error.getStringException());
                }
                setupToast(msg);
                break;
            default:
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {

        // Checks the status again, then triggers SOS only when the boolean payload is true. A
        // false payload does nothing.
        if (checkStatus(packet)) {

            if (packet.getBoolean()) {

                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {

        if (checkStatus(packet)) {

            if (packet.getBoolean()) {

                // Marks that the voice flow was started by the device, which voiceCommandStart
                // needs before it will listen.
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** CRASH ACTIVITY");

                // Any speech in progress and any earlier recognised text are cleared before
                // listening again.
                speakStop();
                resetGaiaCommandInput();
                // Listens right away if the record audio permission is already granted, and
                // otherwise asks for it first.
                getSpeechInput();
            }
        }
    }

    private void receivePacketGroupBuddyName(GaiaPacket packet) {

        // One entry for every index up to the received buddy index
        String[] groupBuddyArray = new String[Math.max(packet.getByte(1) + 1, 0)];

        // The array has one entry per index from 0 up to byte 1, and each entry is only logged. A
        // negative byte gives an empty array, and the loop body never runs.
        for (int bb = 0; bb <= packet.getByte(1); bb++) {

            groupBuddyArray[bb] = getGroupBuddyCoordinate(packet);
            Util.loggingInfo("TAG", "Number " + bb + " : " + groupBuddyArray[bb]);
        }

        // Indices 0 to 9 map to the first to tenth name field. Any other index leaves all fields
        // unchanged.
        if (packet.getByte(1) == 0x0) {

            et_firstBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x1) {

            et_secondBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x2) {

            et_thirdBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x3) {

            et_fourthBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x4) {

            et_fifthBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x5) {

            et_sixthBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x6) {

            et_seventhBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x7) {

            et_eighthBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x8) {

            et_ninthBuddyName.setText(getGroupBuddyCoordinate(packet));
        } else if (packet.getByte(1) == 0x9) {

            et_tenthBuddyName.setText(getGroupBuddyCoordinate(packet));
        }
    }

    private void receivePacketGroupBuddyLatitude(GaiaPacket packet) {

        // Index 0x0 writes buddyLatitude1, up to 0x9 for buddyLatitude10. Other indices are
        // ignored.
        if (packet.getByte(1) == 0x0) {

            buddyLatitude1 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x1) {

            buddyLatitude2 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x2) {

            buddyLatitude3 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x3) {

            buddyLatitude4 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x4) {

            buddyLatitude5 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x5) {

            buddyLatitude6 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x6) {

            buddyLatitude7 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x7) {

            buddyLatitude8 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x8) {

            buddyLatitude9 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x9) {

            buddyLatitude10 = getGroupBuddyCoordinate(packet);
        }

    }

    private void receivePacketGroupBuddyLongitude(GaiaPacket packet) {


        // The longitude writer uses the same index mapping as the latitude one, so a slot's pair
        // is complete only after both packets for that index have arrived.
        if (packet.getByte(1) == 0x0) {

            buddyLongitude1 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x1) {

            buddyLongitude2 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x2) {

            buddyLongitude3 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x3) {

            buddyLongitude4 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x4) {

            buddyLongitude5 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x5) {

            buddyLongitude6 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x6) {

            buddyLongitude7 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x7) {

            buddyLongitude8 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x8) {

            buddyLongitude9 = getGroupBuddyCoordinate(packet);
        } else if (packet.getByte(1) == 0x9) {

            buddyLongitude10 = getGroupBuddyCoordinate(packet);
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {

        // A failed status, a false payload and a true payload all reset the command input. Only a
        // true payload on a passing status starts the crash search.
        if (checkStatus(packet)) {

            if (packet.getBoolean()) {

                // The flag is set as for a voice trigger, so that a voice session started while
                // the countdown runs takes the crash path.
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** CRASH ACTIVITY");

                resetGaiaCommandInput();
                offlineSearch();
            } else {

                // A false payload is treated as a cancel. crashRecognizedSuccess dismisses the
                // dialog only if a countdown is running.
                resetGaiaCommandInput();
                crashRecognizedSuccess(crashDialog);
            }
        } else {

            resetGaiaCommandInput();
            crashRecognizedSuccess(crashDialog);
        }
    }

    private void offlineSearch() {

        // The registered name, phone and email are checked again before the countdown starts.
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    // ====================================================================================================================================== //
    // ========================================================= HANDLE PACKET RESPONSE ===================================================== //
    // ====================================================================================================================================== //

    /**
     * This method speaks the battery level when it was requested by voice command.
     */
    private void updateDisplayBattery(final int batt) {

        // Battery replies come back for any request, but the level is spoken only after the
        // battery voice command set this flag.
        if (isBatteryCommandCall) {

            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(batt) + "%");
            // The flag is cleared after one announcement, so later battery replies stay silent.
            isBatteryCommandCall = false;
        }
    }

    /**
     * This method is used for voice command and crash assistance settings.
     */
    private void setupCommandDefaultSetting() {


        // audioManager is assigned before the delayed SCO stop below, which uses it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Call preference text to speech option
        ttsDataCheck();

        // A zero delay stops any SCO link left open and resets the audio mode. No receiver is
        // unregistered, because only delays 3000 and 5000 do that.
        onStopBluetoothScoTimer(0);
    }

    // ====================================================================================================================================== //
    // ============================================================= CRASH SETTING ========================================================== //
    // ====================================================================================================================================== //

    /**
     * This method is used for crash assistance settings.
     */
    private void setupCrashDefaultSetting() {

        LayoutInflater inflaterCrash = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflaterCrash.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        // The dialog is created once, and crashAlertCountDown shows it again for every alert.
        crashDialog = crashAlert.create();

    }

    private void searchPreferenceContact(String name, String phone, String email) {

        // If any field is empty, the same toast and flag reset as in the crash packet case are
        // used. Otherwise the countdown is started on the UI thread.
        if (name.isEmpty() || phone.isEmpty() || email.isEmpty()) {

            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {

                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {

                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        } else {

            // Posted with runOnUiThread, which skips the countdown if the activity is finishing.
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        }
    }

    private void crashAlertCountDown(View alertDialogView, final AlertDialog crashDialog) {

        // The views are styled again on each call because the same inflated layout is reused.
        TextView tv_alertTitle = (TextView) alertDialogView.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24f);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = (TextView) alertDialogView.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20f);

        Button b_alertYes = (Button) alertDialogView.findViewById(R.id.button_alertYes);
        b_alertYes.setTypeface(Walkway_Expand_Black);
        b_alertYes.setTextSize(20f);
        b_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));
        // The listener is set again on every call. A tap cancels the alert through
        // crashRecognizedSuccess.
        b_alertYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                crashRecognizedSuccess(crashDialog);
            }
        });

        // isCrashCanceled being true means an alert is already counting down, so a second trigger
        // only logs and does not start a second timer.
        if (isCrashCanceled) {

            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {

            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");

            try {

                // The dialog is shown before the flags are set, so if show throws, the countdown
                // is not started and the flags stay unchanged.
                crashDialog.show();
                crashDialog.setCanceledOnTouchOutside(false);

                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                // isCrashCanceled marks the alert as running, isCanceled is the stop signal
                // checked by the timer, and isCrashCommand sends voice input to the crash path.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;

                // setCoordinateValue(0) is called once at the start of each alert, before the
                // first announcement.
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                // Cancels a leftover timer so that only one countdown can reach onFinish.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Counts down 30000 ms in 1000 ms ticks, and the remaining seconds are shown on
                // each tick.
                crashCountDownTimer = new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        // crashRecognizedSuccess sets isCanceled, and the next tick stops the
                        // timer.
                        if (isCanceled) {

                            cancel();
                        } else {

                            // Integer division turns milliseconds into whole seconds. For example,
                            // 21400 ms gives 21, which triggers the first reminder below.
                            timeRemaining = millisUntilFinished / 1000;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));

                            // Reminders are spoken when the whole seconds remaining are 21, 14 or
                            // 7, each a seven-second step.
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
                        // A cancel can still arrive before onFinish, so this check keeps the
                        // emergency actions from firing after a cancel.
                        if (isCanceled) {
                            return;
                        }

                        // The flags are cleared before sending, so a new trigger can start a fresh
                        // alert.
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        // The message uses the registered name and is sent to the main, second and
                        // third phone numbers.
                        sendEmergencyMessage(getCrashSubject(nPersonalName), getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);

                        onRealCrashDetectUpdate();
                        // Asks the device to call the main phone number.
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));

                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));

                        // After 5000 ms the SCO link is stopped, the dialog is dismissed, the
                        // crash flag is cleared and graph data is sent.
                        onStopCrashBluetoothScoTimer(crashDialog, 5000);
                    }
                }.start();
            } catch (Exception e) {

                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    // ====================================================================================================================================== //
    // ========================================================= COMMAND HANDLE PACKET ====================================================== //
    // ====================================================================================================================================== //

    /**
     * This method is used to define bluetooth manager for voice search.
     */
    private void onStartCrashBluetoothSco() {

        // Below Lollipop, SCO is not started and supportVersionChecking is called instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {

            audioManager.startBluetoothSco();
            // The receiver is registered after startBluetoothSco and reacts once the link reports
            // connected.
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    /**
     * This method is used to define bluetooth manager for voice search.
     */
    private void onStartBluetoothSco() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {

            audioManager.startBluetoothSco();
            // Registers the voice receiver, which onStopBluetoothScoTimer(5000) later unregisters.
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    /**
     * This method is used to check record audio permission
     */
    private void getSpeechInput() {

        // Without the permission, listening waits for the permission request to be handled. With
        // it, the session starts right away.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /**
     * This method is used to set up speech input.
     */
    private void voiceCommandStart() {

        // isVoiceCanceled marks a session in progress. Together with the running-service check, it
        // stops overlapping sessions.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {

            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");

            // The session is marked as running and the shared voice text is cleared, before any
            // delayed evaluation reads it.
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";

            // Only sessions started by a device trigger go on to listen. Any other entry stops the
            // service and the SCO link instead.
            if (isActivityCommand) {
                try {

                    // CommandService is started only when phoneDeviceManufacturerCheck returns
                    // false. The stop path uses the same check.
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }

                    // While a crash countdown runs, speech is judged as a crash cancel after 5000
                    // ms. Otherwise the normal voice timeline below is used.
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {

                        // Timeline for a normal command: SCO opens at 1500 ms, closes and the
                        // voice receiver is unregistered at 5000 ms, and the command is evaluated
                        // at 8000 ms.
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException ie) {
                    // The session flag is reset so that a later trigger can try again.
                    isVoiceCanceled = false;
                    ie.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + ie.getMessage());
                } catch (ActivityNotFoundException ai) {
                    ai.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + ai.getMessage());
                }

            } else {
                // Clears both session flags and schedules an immediate SCO stop.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {

            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    /**
     * This method is used to stop voice command service running in background
     */
    private void onStopCommandService() {

        // Matches the start condition in voiceCommandStart, so the service is stopped only where
        // it could have been started.
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        // Resetting both flags is what lets the next device trigger start a new session.
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * This method is used to stop bluetooth manager for voice search.
     */
    private void onStopBluetoothSco() {

        // The audio mode is set back to normal after SCO stops.
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private void onFeatureTimer(final int timer) {

        // A fresh main-looper handler is used for each call. The delay value also decides which
        // branch runs when it fires.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                // 1500 opens the voice SCO link. Any delay not handled here does nothing once it
                // fires.
                if (timer == 1500) {

                    onStartBluetoothSco();
                } else if (timer == 5000) {

                    // At 5000 ms during a crash countdown, the service stops and any recognised
                    // text is checked as a crash cancel command.
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {

                        // A "SUCCESS" result cancels the alert and the countdown. Any other result
                        // is reported as a failed recognition while the countdown keeps running.
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {

                        // If nothing was heard, the empty-command string is passed to
                        // crashCommandRequest, and its result is not used.
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }

                } else if (timer == 5500 || timer == 8000) {


                    // For both 5500 and 8000, SCO and the service are stopped before the
                    // recognised text is evaluated.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();

                    if (Gaia.COMMAND_VOICE.length() > 0) {

                        // Each branch calls voiceCommandRequest again on the same text and
                        // compares the result with a localised command string, ignoring case.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {

                            isBatteryCommandCall = true;
                            // The battery branch sets the flag before sending 770, so
                            // updateDisplayBattery speaks the reply.
                            sendGaiaPacket(770);

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {

                            // Redial, microphone, music and intercom send the values 2, 3, 4 and 5
                            // to the device, and then call recognizedSuccess.
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));

                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {

                            // A call command needs no further action here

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

                            // The menu command is only spoken back, and nothing is sent to the
                            // device.
                            speak(getResources().getString(R.string.command_menu));

                        } else {

                            // Any other text is logged and a failure message is spoken.
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }
                    } else {

                        // If nothing was heard, the empty-command string is passed through
                        // voiceCommandRequest, and its result is not used.
                        voiceCommandRequest(getResources().getString(R.string.command_empty));
                    }

                }
            }
        }, timer);
    }

    /**
     * This method is used to define bluetooth manager for voice search.
     */
    private void onStopBluetoothScoTimer(final int timer) {

        // Always stops SCO when it fires. The delay also picks which receiver to unregister: 3000
        // for crash, 5000 for voice, and none for other values such as 0.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                onStopBluetoothSco();

                // Unregistering happens only for delays that match the receiver registered
                // earlier.
                if (timer == 3000) {

                    unregisterReceiver(crashReceiver);
                } else if (timer == 5000) {

                    unregisterReceiver(voiceReceiver);
                }

            }
        }, timer);
    }

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {

        // SCO stops for any delay. The clean-up steps below run only when the delay is 5000.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                onStopBluetoothSco();
                // Dismisses the crash dialog, clears the device's crash trigger and sends the line
                // graph data.
                if (timer == 5000) {
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }


    // ====================================================================================================================================== //
    // ======================================================= COMMAND FUNCTION ============================================================= //
    // ====================================================================================================================================== //

    /**
     * This method is used to stop command
     */
    private void crashCommandStop() {

        // Schedules the crash-cancel evaluation for 5000 ms later.
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(AlertDialog crashDialog) {

        // Acts only while an alert is running. Setting isCanceled makes the timer's next tick or
        // onFinish stop.
        if (isCrashCanceled) {

            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            crashDialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);

            // Clearing isCrashCanceled allows a new alert, and clearing isCrashCommand sends the
            // next voice session down the normal path.
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;

            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        } else {

            // With no alert running, only a log line is written, so calling this on a false crash
            // packet is harmless.
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    /**
     * This method is used to stop command
     */
    private void voiceCommandStop() {

        // Closes the voice SCO link at 5000 ms and evaluates the command at 8000 ms. Both delays
        // start counting from this call.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    /**
     * This method loads the command confirmation texts.
     */
    private void recognizedSuccess(final String temp) {

        // Both strings are fetched but not used or spoken, so a recognised command produces no
        // announcement.
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    /**
     * This method reports a voice command that was not recognized.
     */
    private void recognizedFailed(final String temp) {

        // The unrecognised text is logged with a "RESULT : " prefix before the failure is spoken.
        commandRecognizedFailed(TAG, "RESULT : " + temp);

        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * This method runs the requested feature on the UI thread.
     */
    private void runOnUiThreadFeature(final String featureType, final String intentFeatureType) {

        // Runs the chosen feature on the main thread, so packet handlers and clicks can call this
        // from anywhere.
        runOnUiThread(new Runnable() {
            public void run() {

                // Nothing is shown if the activity is already finishing.
                if (!isFinishing()) {

                    if (featureType.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {

                        // The dots are removed from the firmware version and the result is read as
                        // a number. For example, "1.3.1" becomes 131 and gets the full crash
                        // message, while "1.2.9" becomes 129 and gets the limited one.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {

                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {

                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }

                    } else if (featureType.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {

                        // Uses the shared crash layout and dialog that were built in
                        // setupCrashDefaultSetting.
                        crashAlertCountDown(dialoglayout, crashDialog);
                    } else if (featureType.equalsIgnoreCase("THREAD_BUDDY_NETWORK_ERROR_MESSAGE")) {

                        simpleAlertDialogMessage(getResources().getString(R.string.network_title), getResources().getString(R.string.config_buddy));
                    } else if (featureType.equalsIgnoreCase("THREAD_BUDDY_SETUP")) {

                        // Opens the buddy status dialog with the location title and the setup-off
                        // string as its button text.
                        reportSimpleAlertDialog(dialogGuideLayout, getResources().getString(R.string.buddy_alert_location), getResources().getString(R.string.buddy_list_alert_setup_off));
                    }
                }
            }
        });
    }
}
