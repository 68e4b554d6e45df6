/*
 * Shows a support screen with buttons for calling support, the FAQ, support tickets and the
 * manual, and keeps reacting to a connected Gaia Bluetooth headset while it is open. Gaia events
 * reach GaiaHandler on the main looper, which passes each packet to handlePacket. A voice-trigger
 * packet starts a listening cycle, and a crash packet starts a 30-second alert that ends in an
 * emergency message unless it is cancelled. Listening is a chain of delayed main-thread callbacks
 * chosen by their delay value, and the recognized text is read from the shared Gaia.COMMAND_VOICE.
 * Shared flags such as isVoiceCanceled, isCrashCanceled and isCanceled keep a second trigger from
 * starting a parallel cycle or a second alert.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.base.ModelActivity;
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
 * Acts as its own text-to-speech init listener and click listener, so onInit and onClick below
 * receive those callbacks.
 */
public class SupportActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    /**
     * Filled in setupLayout; setupTypeFace and setupListener dereference these, so setupLayout
     * must run before them.
     */
    private Button b_logo ,b_title ,b_callSupport ,b_faq ,b_supportTicket ,b_back ,b_manual;
    private CustomAlertDialog customAlertDialog;
    private String location = "";

    /**
     * Both receivers handle the same SCO state broadcast in the same way; they are separate
     * objects so the crash path and the voice path can register and unregister their own.
     */
    private BroadcastReceiver voiceReceiver, crashReceiver;
    /**
     * Null until onActivityResult reports that voice data passed; speak and speakStop check for
     * null, so speech is skipped without error until then.
     */
    private TextToSpeech textToSpeech;
    private AudioManager audioManager;
    /**
     * Built once in setupCrashDefaultSetting and reused for every crash alert;
     * crashRecognizedSuccess and the delayed close both dismiss this same instance.
     */
    private AlertDialog crashDialog;
    private AlertDialog.Builder crashAlert;
    /**
     * Matches only ACTION_SCO_AUDIO_STATE_UPDATED and is shared by both receivers.
     */
    private IntentFilter intentFilter;
    /**
     * Inflated once; crashAlertCountDown looks up the title, description and button in it each
     * time an alert starts.
     */
    private View dialoglayout;
    /**
     * Kept so a new alert can cancel any earlier timer before replacing it.
     */
    private CountDownTimer crashCountDownTimer;

    private final static String TAG = "SUPPORT ACTIVITY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_support);
        // Locale and file helper come first, then the views that later setup steps use.
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();
        // Crash and command preferences are read before the device check and the audio and dialog
        // setup.
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();
        // Creates audioManager, which both SCO receivers and every stop timer use.
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    private void defaultSetting(){
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        filesHelper = new FilesHelper(this);
        folder = new File(filesHelper.getManualDirectoryPath());
    }

    /**
     * Loads the saved connected model and configuration mode before the model location check.
     */
    private void simpleDeviceChecking(){
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if(motionModelDeviceCheck(deviceConnectModelName)){
            deviceModelLocationDetectCheck();
        }else{
            deviceModelLocationDetectCheck();
        }
    }

    private void setupLayout(){
        b_logo = findViewById(R.id.button_logo);
        b_title = findViewById(R.id.button_title);
        b_callSupport = findViewById(R.id.button_callSupport);
        b_faq = findViewById(R.id.button_faq);
        b_supportTicket = findViewById(R.id.button_supportTicket);
        b_back = findViewById(R.id.button_back);
        b_manual = findViewById(R.id.button_manual);
    }

    private void setupTypeFace(){
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_callSupport.setTypeface(Walkway_Expand_Black);
        b_faq.setTypeface(Walkway_Expand_Black);
        b_supportTicket.setTypeface(Walkway_Expand_Black);
        b_manual.setTypeface(Walkway_Expand_Black);
    }

    private void setupProjectImage(){
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);
    }

    /**
     * b_title gets no listener, and b_logo has no matching case in onClick, so its clicks fall
     * through to the default branch.
     */
    private void setupListener(){
        b_logo.setOnClickListener(this);
        b_callSupport.setOnClickListener(this);
        b_faq.setOnClickListener(this);
        b_supportTicket.setOnClickListener(this);
        b_back.setOnClickListener(this);
        b_manual.setOnClickListener(this);
    }

    private void setupBroadcastReceiver(){
        // Crash detection receiver: route audio to Bluetooth SCO once it is connected.
        crashReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra gives -1, which matches neither case and is ignored.
                switch (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        // Once the headset audio link is up, SCO routing is switched on and the
                        // audio mode is reset to normal.
                        audioManager.setBluetoothScoOn(true);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        break;
                    case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                        break;
                }
            }
        };

        // Voice command receiver: route audio to Bluetooth SCO once it is connected.
        voiceReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // Same mapping as crashReceiver; only where it is registered and unregistered
                // differs.
                switch (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)){
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        audioManager.setBluetoothScoOn(true);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        break;
                    case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                        break;
                }
            }
        };

        // Setup the Intent filter
        intentFilter =  new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // Delegates the engine status to the shared handler along with the engine that reported
        // it.
        textToSpeechStatus(status,textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only MY_DATA_CHECK_CODE is handled here. If voice data passes, the engine is created;
        // otherwise the data install is started and textToSpeech stays null.
        if(requestCode == MY_DATA_CHECK_CODE){
            if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS){
                // this is passed as both context and init listener, so onInit receives the new
                // engine's status.
                textToSpeech = new TextToSpeech(this,this);
            }else{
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
        // Stops any utterance and releases the engine; it stays null if voice data never passed.
        if(textToSpeech != null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String text){
        // Null before onActivityResult creates the engine, so early calls are dropped quietly.
        if(textToSpeech == null){
            return;
        }
        // API 21 added the four-argument speak that takes an utterance ID, and null is passed for
        // it. QUEUE_FLUSH drops anything still queued, so each new message interrupts the previous
        // one.
        if(Build.VERSION.SDK_INT >= 21){
            textToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH, null, null);
        }else{
            textToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop(){
        // Clearing the shared recognized text keeps an old command from being read by the next
        // timer callback.
        Gaia.COMMAND_VOICE = "";
        if(textToSpeech != null){
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_callSupport:
                // Without CALL_PHONE only the permission request is made, and no call is placed on
                // this tap.
                if (ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPhonePermission();
                } else {
                    callUserCountrySupport(countryCode);
                }
                break;
            case R.id.button_faq:
                // countryCode is compared case-insensitively: TW gets the local FAQ page and every
                // other value gets the general one.
                if(countryCode.equalsIgnoreCase("TW")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tw.support-portal.example/content/8-faqs"));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support-portal.example/f-a-q/"));
                    startActivity(intent);
                }
                break;
            case R.id.button_supportTicket:
                UserCountrySupportTicket(countryCode);
                break;
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_manual:
                onManualActivity();
                break;
            default:
                break;
        }
    }

    private void UserCountrySupportTicket(String locationValue){
        // A null code goes to the in-app email form. Any listed code, matched case-insensitively
        // (so "jp" counts), also goes to email; every other code opens the web support page.
        if(locationValue != null){
            if(locationValue.equalsIgnoreCase("TW")||
                    locationValue.equalsIgnoreCase("SG")||
                    locationValue.equalsIgnoreCase("KR") ||
                    locationValue.equalsIgnoreCase("CN") ||
                    locationValue.equalsIgnoreCase("AZ") ||
                    locationValue.equalsIgnoreCase("AM") ||
                    locationValue.equalsIgnoreCase("BH") ||
                    locationValue.equalsIgnoreCase("BD") ||
                    locationValue.equalsIgnoreCase("BT") ||
                    locationValue.equalsIgnoreCase("BN") ||
                    locationValue.equalsIgnoreCase("KH") ||
                    locationValue.equalsIgnoreCase("CX") ||
                    locationValue.equalsIgnoreCase("CC") ||
                    locationValue.equalsIgnoreCase("IO") ||
                    locationValue.equalsIgnoreCase("GE") ||
                    locationValue.equalsIgnoreCase("HK") ||
                    locationValue.equalsIgnoreCase("IN") ||
                    locationValue.equalsIgnoreCase("ID") ||
                    locationValue.equalsIgnoreCase("IR") ||
                    locationValue.equalsIgnoreCase("IQ") ||
                    locationValue.equalsIgnoreCase("IL") ||
                    locationValue.equalsIgnoreCase("JP") ||
                    locationValue.equalsIgnoreCase("JO") ||
                    locationValue.equalsIgnoreCase("KZ") ||
                    locationValue.equalsIgnoreCase("KP") ||
                    locationValue.equalsIgnoreCase("MO") ||
                    locationValue.equalsIgnoreCase("LB") ||
                    locationValue.equalsIgnoreCase("LA") ||
                    locationValue.equalsIgnoreCase("KG") ||
                    locationValue.equalsIgnoreCase("KW") ||
                    locationValue.equalsIgnoreCase("MY") ||
                    locationValue.equalsIgnoreCase("MV") ||
                    locationValue.equalsIgnoreCase("MN") ||
                    locationValue.equalsIgnoreCase("MM") ||
                    locationValue.equalsIgnoreCase("NP") ||
                    locationValue.equalsIgnoreCase("SA") ||
                    locationValue.equalsIgnoreCase("QA") ||
                    locationValue.equalsIgnoreCase("PH") ||
                    locationValue.equalsIgnoreCase("PK") ||
                    locationValue.equalsIgnoreCase("OM") ||
                    locationValue.equalsIgnoreCase("LK") ||
                    locationValue.equalsIgnoreCase("SY") ||
                    locationValue.equalsIgnoreCase("TJ") ||
                    locationValue.equalsIgnoreCase("TH") ||
                    locationValue.equalsIgnoreCase("TR") ||
                    locationValue.equalsIgnoreCase("TM") ||
                    locationValue.equalsIgnoreCase("AE") ||
                    locationValue.equalsIgnoreCase("UZ") ||
                    locationValue.equalsIgnoreCase("VN") ||
                    locationValue.equalsIgnoreCase("YE") ||
                    locationValue.equalsIgnoreCase("PS") ||
                    locationValue.equalsIgnoreCase("AF")){
                startSupportEmailActivity();
            }else{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support-portal.example/technical-support/"));
                startActivity(intent);
            }
        }else{
            startSupportEmailActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connection state is saved on every resume. Only a live link reloads the crash and voice
        // preferences and asks the device for its address, which is handled when packet 20503
        // arrives.
        if(!gaiaLink.isConnected()){
            saveConnectionPreference("disconnect");
        }else{
            saveConnectionPreference("connect");
            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();
            getInformation();
        }
    }

    /**
     * get Information from Bluetooth device Gaia
     */
    private void getInformation(){
        // Only sends the request; the reply is handled later by handlePacket, case 20503.
        gaiaLink.getBTAddress();
    }

    /**
     * Start MainActivity.
     */
    private void startMainActivity() {
        onMainActivity();
    }

    /**
     * Start SupportEmailActivity.
     */
    private void startSupportEmailActivity() {
        onSupportEmailActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        // Returns a new GaiaHandler that holds this activity weakly.
        return new GaiaHandler(this);
    }

    /**
     * Runs Gaia link events on the main thread and reaches the activity through a weak reference,
     * so queued messages do not keep a finished activity alive.
     */
    private static class GaiaHandler extends Handler{
        /**
         * @see GaiaHandler#GaiaHandler(SupportActivity)
         */
        final WeakReference<SupportActivity> mActivity;

        /**
         * Constructor
         *
         * @param activity The activity who instantiate this handler.
         */
        public GaiaHandler(final SupportActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {

            // May be null once the activity is gone. ERROR checks for this, while CONNECTED and
            // PACKET catch the resulting NullPointerException and only log it.
            final SupportActivity activity = this.mActivity.get();

            // Only the five listed events have cases; any other event is only logged, and only in
            // debug mode.
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case ERROR:
                {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
                }
                break;

                case CONNECTED:
                {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }
                    // A connection event moves the user to the main screen.
                    try {
                        // Start MAINACTIVITY
                        activity.startMainActivity();
                    }catch (NullPointerException e){
                        Util.getErrorMessageData(e.getMessage());
                    }
                }
                break;

                case DISCONNECTED:
                {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                }
                break;

                case PACKET:
                {
                    try{
                        activity.handlePacket((GaiaPacket) msg.obj);
                    }catch (NullPointerException e){
                        Util.getErrorMessageData(e.getMessage());
                    }

                }
                break;

                case STREAM:
                {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "STREAM");
                    }
                }
                break;

                default:
                {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
                }
                break;
            }
        }
    }

    /**
     * Handle a packet coming from Gaia library.
     *
     * @param packet The received packet.
     */
    private void handlePacket(GaiaPacket packet) {
        // The command number selects the handler. Each known case checks the status and logs the
        // result first, so only successful replies reach the receive methods.
        switch (packet.getCommand()) {
            // Voice command trigger
            case 20513:
            {
                // Only a successful status starts listening.
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isSuccess);
                if (isSuccess) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            }

            // Crash Detection
            case 20512:
            {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isSuccess);
                // All three personal contact fields must be non-empty before any crash or SOS
                // handling. Otherwise the user is asked to register and the device's crash trigger
                // is switched off.
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()){
                    if (isSuccess) {
                        // The shared Gaia.COMMAND_INPUT chooses between the SOS path and the crash
                        // countdown path for the same command number.
                        if(Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")){
                            receivePacketCrashSOSTrigger(packet);
                        }else{
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }else{
                    // Need an register for crash detection request.
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        // Only the two named models get this wording; every other model name gets
                        // the SOS variant.
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    }else{
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            }

            case 20528:
            {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isSuccess);
                if (isSuccess) {
                    // Coordinates are passed on only when the status succeeded.
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            }

            case 20503:
            {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isSuccess);
                if (isSuccess) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            }

            case 770:
            {
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG,"COMMAND_GET_CURRENT_BATTERY_LEVEL",isSuccess);
                if(isSuccess){
                    // The level is extracted by receivePacketGetCurrentBatteryLevel, and
                    // updateDisplayBattery speaks it only if a voice command asked for it.
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }
                break;
            }

            default:
            {
                if (Constant.GAIA_DEBUG) {
                    // Unhandled commands are only logged, as a hex command ID and payload, in
                    // debug mode.
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
            }
        }
    }

    /**
     * Handle an error coming from Gaia library.
     *
     * @param error The received error.
     */
    private void handleError(GaiaError error) {
        // Only sending failures are shown to the user; every other error type is ignored.
        switch (error.getType()) {
            case SENDING_FAILED:
                String messageGaia;
                // Inform user if the sending of the current command fails.
                if (error.getCommand() > 0) {
                    // A positive command number is placed between the two message parts; zero or a
                    // negative number uses the generic failure text.
                    messageGaia = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    messageGaia = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, messageGaia + ": " + error.getStringException());
                }
                setupToast(messageGaia);
                break;
            default:
                break;
        }
    }

    /**
     * Handle a crash status.
     *
     * @param packet The received packet.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        // The status is checked again here. Only a true boolean payload starts the SOS handling,
        // and a false one does nothing.
        if (checkStatus(packet)) {
            boolean isCrash = packet.getBoolean();
            if(isCrash){
                onRealUnitSOSTrigger();
            }

        }
    }

    /**
     * Handle a voice command status.
     *
     * @param packet The received packet.
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean isVoiceTrigger = packet.getBoolean();
            if(isVoiceTrigger){
                // Marks the trigger as coming from this screen; voiceCommandStart runs the
                // listening cycle only when this is set.
                isActivityCommand = true;
                Util.loggingInfo(TAG,"GENIUS ==== TRIGGER COMMAND ** SUPPORT ACTIVITY");
                // Stops speech and clears the old recognized text before listening begins.
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    /**
     * Handle a crash status.
     *
     * @param packet The received packet.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        // A true payload starts the countdown through offlineSearch. A false payload or a failed
        // status lifts any alert already showing, and crashRecognizedSuccess does nothing if none
        // is showing.
        if (checkStatus(packet) == true) {
            boolean isCrash = packet.getBoolean();
            if(isCrash){
                isActivityCommand = true;
                Util.loggingInfo(TAG,"GENIUS ==== TRIGGER CRASH ** SUPPORT ACTIVITY");
                resetGaiaCommandInput();
                offlineSearch();
            }else{
                resetGaiaCommandInput();
                crashRecognizedSuccess(crashDialog);
            }
        }else{
            resetGaiaCommandInput();
            crashRecognizedSuccess(crashDialog);
        }
    }

    /**
     * Check the stored personal contact data.
     */
    private void offlineSearch(){
        // Passes the stored contact fields on for the same non-empty check used in handlePacket.
        searchPreferenceContact(nPersonalName,nPersonalPhone,nPersonalEmail);
    }

    /**
     * Update display Battery level and send data by TTS.
     *
     * @param level The percentage value.
     */
    private void updateDisplayBattery(int level) {
        // The flag is set only by the battery voice command and cleared after one announcement, so
        // later battery replies stay silent until the command is spoken again.
        if(isBatteryCommandCall){
            speak(getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(level) + "%");
            isBatteryCommandCall = false;
        }
    }

    /////////------------------------- Voice Command Recognition -------------------------////////

    /**
     * Set up the audio manager and text to speech.
     */
    private void setupCommandDefaultSetting(){
        // set up AUDIO MANAGER
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        // A zero delay posts an immediate SCO stop; with a delay of 0, no receiver is
        // unregistered.
        onStopBluetoothScoTimer(0);
    }

    /**
     * Set up the crash alert dialog.
     */
    private void setupCrashDefaultSetting(){
        // inflate the xml layout and initialize the android alert dialog
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the view is attached only through setView.
        dialoglayout = layoutInflater.inflate(R.layout.dialog_old_alert_simple, null);

        // setup a custom alert dialog
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // Not cancelable, so the back key cannot close the alert. It closes only through the
        // cancel button, a recognized cancel command, a false crash packet or the delayed close
        // after sending.
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    /**
     * To check person's data stored into Phone preferences database
     *
     * @param value The data saved in preferences database
     */
    private void searchPreferenceContact(final String value,final String phone,final String email){
        if(!value.isEmpty() && !phone.isEmpty() && !email.isEmpty()){
            // Routed through the UI thread because the countdown shows a dialog and starts a
            // CountDownTimer.
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START","");
        }else{
            // Need an register for crash detection request.
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            }else{
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        }
    }

    ////////------------------------------ CRASH DIALOG -----------------------------////////

    /**
     * Show the crash alert dialog and count down before sending the emergency message.
     *
     * @param layout            Layout view.
     * @param alertDialog       Alert Dialog value.
     */
    private void crashAlertCountDown(View layout, final AlertDialog alertDialog){

        TextView tv_title = layout.findViewById(R.id.textView_alertTitle);
        tv_title.setTypeface(Walkway_Expand_Black);
        tv_title.setTextSize(24.0F);
        tv_title.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = layout.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20.0F);

        Button b_yes = layout.findViewById(R.id.button_alertYes);
        b_yes.setTypeface(Walkway_Expand_Black);
        b_yes.setTextSize(20.0F);
        b_yes.setText(getResources().getString(R.string.crash_alert_cancel));
        // The positive button is relabelled as cancel and lifts the alert.
        b_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(alertDialog);
            }
        });

        // isCrashCanceled is true while an alert is counting, so a repeated trigger only logs and
        // does not restart the countdown.
        if(isCrashCanceled){
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        }else{
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG,"ALERT DIALOG SHOW");
                // These flags mark the alert as live. isCanceled false lets the timer run, and
                // isCrashCommand true makes the next voice trigger listen for a cancel command
                // instead of a device command.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                // Construct new timer for count down crash alert
                if(crashCountDownTimer != null){
                    crashCountDownTimer.cancel();
                }
                // 30,000 ms in 1,000 ms steps gives about thirty ticks.
                crashCountDownTimer = new CountDownTimer(30000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // After crashRecognizedSuccess sets isCanceled, the next tick stops the
                        // timer; cancel() here is the CountDownTimer's own method.
                        if(isCanceled){
                            cancel();
                        }else{
                            // Integer division floors the value: 21,400 ms left gives 21, which
                            // plays the first reminder. Reminders then repeat at 14 and 7.
                            timeRemaining = millisUntilFinished / 1000;
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            if(timeRemaining == 21){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }else if(timeRemaining == 14){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }else if(timeRemaining == 7){
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A cancel can land between the last tick and finish, so the flag is
                        // checked again before anything is sent.
                        if (isCanceled) {
                            return;
                        }
                        // Clearing both flags lets a later crash packet show a new alert and
                        // returns voice triggers to device commands.
                        isCrashCanceled = false;
                        isCrashCommand = false;
                        // Send text message to who store in configuration
                        sendEmergencyMessage(getCrashSubject(nPersonalName),getTextMessage(nPersonalName),nMainPhone,nSecondPhone,nThirdPhone);
                        // Update data into share data
                        onRealCrashDetectUpdate();
                        // Set Gaia voice command
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        // Flushes the countdown speech and clears recognized text before the
                        // success message plays.
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // Stop Bluetooth SCO and close the dialog after 5 seconds.
                        onStopCrashBluetoothScoTimer(alertDialog,5000);
                    }
                }.start();
            }catch (Exception e){
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    /**
     * Starts Bluetooth profile communication and gets ready for
     * audio connection via startBluetoothSco(). It activates the BluetoothHeadset profile.
     */
    private void onStartCrashBluetoothSco(){
        // Below API 21, SCO is not started and supportVersionChecking runs instead. crashReceiver
        // is registered only when SCO starts, and onStopBluetoothScoTimer unregisters it only for
        // a 3000 delay.
        if(Build.VERSION.SDK_INT < 21){
            supportVersionChecking();
        }else{
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver,intentFilter);
        }

    }

    /**
     * Starts Bluetooth profile communication and gets ready for
     * audio connection via startBluetoothSco(). It activates the BluetoothHeadset profile.
     */
    private void onStartBluetoothSco(){
        // Same version gate as the crash variant, but registers voiceReceiver, which
        // onStopBluetoothScoTimer unregisters for a 5000 delay.
        if(Build.VERSION.SDK_INT < 21){
            supportVersionChecking();
        }else{
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver,intentFilter);
        }

    }

    /**
     * Start Voice Command to get user's voice.
     */
    private void getSpeechInput() {
        // Without RECORD_AUDIO only the permission request is made and no listening starts.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /**
     * Start Voice Command with Bluetooth Profile SCO to receive user's voice.
     */
    private void voiceCommandStart(){

        // isVoiceCanceled acts as a busy flag: it is set here and cleared by onStopCommandService,
        // so a second trigger during a cycle only logs.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG,"VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            if (isActivityCommand) {
                try {
                    // Start Voice Command Service
                    if(!phoneDeviceManufacturerCheck()){
                        startService(new Intent(this, CommandService.class));
                    }
                    // Check the crash cancel command after 5 seconds
                    if(isCrashCommand){
                        // During a crash alert only the cancel check at 5 s is scheduled, and SCO
                        // is not started on this path. Otherwise SCO starts at 1.5 s, stops at 5
                        // s, and the command is read at 8 s, all counted from now.
                        crashCommandStop();
                    }else{
                        // Start Bluetooth SCO after 1.5 seconds
                        onFeatureTimer(1500);
                        // Stop Bluetooth SCO and request the command later
                        voiceCommandStop();
                    }

                } catch (IllegalStateException e) {
                    // An IllegalStateException clears the busy flag so the next trigger can try
                    // again.
                    isVoiceCanceled = false;
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + e.getMessage());
                } catch (ActivityNotFoundException a) {
                    a.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + a.getMessage());
                }
            }else{
                // A trigger not flagged by this screen tears down the service and SCO at once.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        }else{
            commandStatus(TAG,"VOICE COMMAND STILL RUNNING");
        }
    }

    private void onStopCommandService(){
        // Stop Voice Command Service
        if(!phoneDeviceManufacturerCheck()){
            stopService(new Intent(this, CommandService.class));
        }
        // Clearing both flags ends the cycle so the next trigger can start a new one.
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    /**
     * Stop Bluetooth Profile SCO
     */
    private void onStopBluetoothSco(){
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Timer to start or stop or detect Command services.
     *
     * @param timer The int value for looping time.
     */
    private void onFeatureTimer(final int timer) {
        // Handler to handed voice command trigger
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay value also selects the action: 1500 starts SCO, 5000 checks for a
                // crash cancel, and 5500 or 8000 interpret a device command. Any other delay posts
                // a callback that does nothing.
                if(timer == 1500){
                    // Start Voice Communication
                    onStartBluetoothSco();
                }else if(timer == 5000){
                    onStopCommandService();
                    // With no recognized text, crashCommandRequest still runs on the empty-command
                    // string, its result is ignored, and the alert keeps counting.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Only a SUCCESS result lifts the alert; any other recognized text is
                        // logged as failed and the countdown continues.
                        if(crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")){
                            crashRecognizedSuccess(crashDialog);
                        }else{
                            crashRecognizedFailed(TAG,Gaia.COMMAND_VOICE);
                        }
                    }else{
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }else if(timer == 5500 || timer == 8000){
                    // CALL main Device Command
                    onStopBluetoothScoTimer(0);
                    // A zero-delay SCO stop is posted and the service is stopped before the text
                    // is examined.
                    onStopCommandService();
                    // Each branch calls voiceCommandRequest again on the same text and compares
                    // the result, case-insensitively, with a command string; the first match wins.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Battery Command for Voice Command trigger for Device and Mobile Device
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            // send update by TextToSpeech
                            isBatteryCommandCall = true;
                            // Asks the device for its battery level. The reply returns through
                            // handlePacket case 770 and is spoken because isBatteryCommandCall is
                            // now true.
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            // Redial Command for Voice Command trigger by setVoiceCommandValue from GaiaLink on the second packet with value ---> redial = 2;
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // No action for the call command
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_microphone))) {
                            // Microphone Command for Voice Command trigger by setVoiceCommandValue from GaiaLink on the second packet with value ---> microphone = 3;
                            gaiaLink.setVoiceCommandValue(3);
                            recognizedSuccess(getResources().getString(R.string.command_microphone));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_music))) {
                            // Music Play/Pause Command for Voice Command trigger by setVoiceCommandValue from GaiaLink on the second packet with value ---> musicPlayPause = 4;
                            gaiaLink.setVoiceCommandValue(4);
                            recognizedSuccess(getResources().getString(R.string.command_music));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_intercom))) {
                            // SmartPhone Intercom Command for Voice Command trigger by setVoiceCommandValue from GaiaLink on the second packet with value ---> phoneIntercom = 5;
                            gaiaLink.setVoiceCommandValue(5);
                            recognizedSuccess(getResources().getString(R.string.command_intercom));
                        } else if(voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_menu))){
                            // Show Voice Command List by TextToSpeech
                            speak(getResources().getString(R.string.command_menu));
                        }else {
                            // Failed to recognized command
                            recognizedFailed(Gaia.COMMAND_VOICE);
                        }
                    } else {
                        // With no recognized text, the empty-command string is passed and its
                        // result ignored.
                        voiceCommandRequest(getResources().getString(R.string.command_empty));
                    }
                }
            }
        }, timer);
    }

    /**
     * Stop Bluetooth Profile SCO.
     *
     * @param timer The int value for looping time.
     */
    private void onStopBluetoothScoTimer(final int timer){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stop Voice Communication
                onStopBluetoothSco();
                // The delay chooses which receiver to unregister: 3000 for crashReceiver, 5000 for
                // voiceReceiver, and none for other values such as 0.
                if(timer == 3000){
                    unregisterReceiver(crashReceiver);
                }else if(timer == 5000){
                    unregisterReceiver(voiceReceiver);
                }
            }
        },timer);
    }

    /**
     * Stop Bluetooth Profile SCO for the crash alert and close the dialog after the delay.
     *
     * @param alertDialog The alert dialog value.
     * @param timer The int value for looping time.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog alertDialog,final int timer){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stop Voice Communication
                onStopBluetoothSco();
                // Only a 5000 delay closes the dialog and resets the device trigger; onFinish
                // passes 5000, so the success text stays visible for five seconds.
                if(timer == 5000){
                    // close AlertDialog Dismiss
                    alertDialog.dismiss();
                    // Reset crash command status
                    gaiaLink.setCrashCommandTriger(false);
                    // Send line graph data
                    sendLineGraphData();
                }
            }
        },timer);
    }

    /**
     * Check the crash cancel voice command after 5 seconds.
     */
    private void crashCommandStop(){
        // Scheduled for 5 s after listening starts, the point where CommandService is stopped and
        // the recognized text is read.
        onFeatureTimer(5000);
    }

    /**
     * To stop the Gaia Crash Command for the recognized speech on SupportActivity.
     *
     * @param alertDialog The AlertDialog value.
     */
    private void crashRecognizedSuccess(AlertDialog alertDialog){
        // Acts only while an alert is live. Setting isCanceled makes the running timer stop on its
        // next tick and makes onFinish return early, so no message is sent.
        if(isCrashCanceled){
            crashDialogStatus(TAG,"CANCEL ALERT DIALOG SHOW");
            alertDialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            // Flushing speech first lets the lifted message interrupt the countdown prompts.
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));
        }else{
            crashDialogStatus(TAG,"NO ALERT DIALOG");
        }
    }

    /**
     * Stop Bluetooth SCO after 5 seconds and request the voice command after 8 seconds.
     */
    private void voiceCommandStop(){
        // Stop Bluetooth SCO after 5 seconds
        onStopBluetoothScoTimer(5000);
        // Request the command after 8 seconds
        onFeatureTimer(8000);
    }

    /**
     * Called when a command is recognized.
     *
     * @param title      The message for recognized.
     */
    private void recognizedSuccess(String title){
        String execute = getResources().getString(R.string.command_execute);
        String command = getResources().getString(R.string.command);
    }

    /**
     * Speak a failure message for an unrecognized command.
     *
     * @param result The string value for showing log message.
     */
    private void recognizedFailed(String result){
        // Logs the unrecognized text and tells the user by speech.
        commandRecognizedFailed(TAG,"RESULT : " + result);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * Method that runs the UI on the activity thread.
     *
     * @param functionTitle The String value contains title to run on feature functions.
     */
    private void runOnUiThreadFeature(final String functionTitle, final String value){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the work if the activity is finishing, so no dialog is shown on a closing
                // screen.
                if(!isFinishing()){
                    if(functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")){
                        // The firmware string loses its dots and is read as an integer: 1.3.1
                        // becomes 131 and gets the full crash text, while 1.2.9 becomes 129 and
                        // gets the limited one.
                        if(Integer.parseInt(getFirmwareVersionPreference().replace(".","")) >= 131){
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        }else{
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    }else if(functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")){
                        // Reuses the single dialog and layout built in setupCrashDefaultSetting.
                        crashAlertCountDown(dialoglayout,crashDialog);
                    }
                }
            }
        });
    }
}
