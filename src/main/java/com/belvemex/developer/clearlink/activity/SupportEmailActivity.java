/*
 * Shows a support-ticket form, checks each field, and posts the accepted values as a URL-encoded
 * form to the backend script on a worker thread, reporting the outcome in an alert on the UI
 * thread. While the form is open it also handles packets from the connected headset through
 * GaiaHandler and handlePacket. A voice-command trigger opens a Bluetooth SCO audio route, lets
 * CommandService capture speech, and acts on Gaia.COMMAND_VOICE after fixed delays. A crash
 * trigger opens a 30-second countdown dialog that sends emergency messages unless it is lifted
 * first. Inherited flags such as isCrashCanceled, isCanceled, isCrashCommand, isVoiceCanceled and
 * isActivityCommand tie these timed steps together.
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.SpinnerAdapter;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public class SupportEmailActivity extends ModelActivity implements
        TextToSpeech.OnInitListener, View.OnClickListener,
        AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {

    /**
     * Log tag passed to every logging and status helper called from this screen.
     */
    private static final String TAG = "SUPPORT EMAIL ACTIVITY";

    /**
     * Stays null until onActivityResult reports that voice data is present; speak and speakStop
     * check for null, so any speech before then is silently skipped.
     */
    private TextToSpeech textToSpeech;

    //BUTTON
    private Button b_logo, b_back, b_title, b_send;

    //TEXTVIEW
    private TextView tv_firstName, tv_lastName, tv_emailAddress, tv_phoneNumber,
            tv_datePurchase, tv_placePurchase, tv_technicalIssue,
            tv_productModel, tv_subject, tv_description;

    //EDITTEXT
    private EditText et_firstName, et_lastName, et_emailAddress,
            et_phoneNumber, et_datePurchase, et_placePurchase,
            et_subject, et_description;

    //SPINNER
    private Spinner s_issue, s_model;
    /**
     * Latest spinner texts, written by onItemSelected; collectData compares them with the
     * placeholder string before copying them into issue and model.
     */
    private String selectedIssue = "", selectedModel = "";
    /**
     * Converted copies of the issue selection and of the placeholder word, compared in
     * collectData; if the conversion throws, they keep their previous values.
     */
    private String selectedItemIssue = "", selectedWordIssue = "";
    /**
     * The same pair of converted strings, for the product-model spinner.
     */
    private String selectedItemModel = "", selectedWordModel = "";

    //STRING
    private String firstName = "", lastName = "", email = "",
            phone = "", date = "", place = "", issue = "",
            model = "", subject = "", description = "";

    //BOOLEAN
    private boolean selected_model, selected_issue;

    //ADAPTER
    SpinnerAdapter modelAdapter, issueAdapter;

    //ARRAY
    private String[] mModelArray, mIssueArray;

    //DATE PICKER
    private int year, month, day;

    /**
     * Progress overlay shown by collectData when a ticket is posted, and hidden by the
     * support-ticket branch of runOnUiThreadFeature once the worker reports success or error.
     */
    private RelativeLayout l_progressBar;

    //CUSTOM ALERT
    private CustomAlertDialog customAlertDialog;

    //COMMAND COMPONENT
    private AudioManager audioManager;
    /**
     * Registered by onStartBluetoothSco and unregistered by onStopBluetoothScoTimer(5000); while
     * registered it switches audio to the SCO link when SCO reports connected.
     */
    private BroadcastReceiver voiceReceiver;
    /**
     * The running 30-second crash countdown, kept so that a new alert can cancel the old timer
     * before starting its own.
     */
    private CountDownTimer crashCountDownTimer;
    /**
     * Registered by onStartCrashBluetoothSco and unregistered only by
     * onStopBluetoothScoTimer(3000); it behaves exactly like voiceReceiver.
     */
    private BroadcastReceiver crashReceiver;
    /**
     * One filter for SCO audio-state broadcasts, shared by both receivers; it must exist before
     * either start method calls registerReceiver.
     */
    private IntentFilter intentFilter;

    //CRASH COMPONENT
    private View dialoglayout;
    /**
     * Builder for the crash dialog, whose view is dialoglayout; crashAlertCountDown fills in that
     * view.
     */
    private AlertDialog.Builder crashAlert;
    /**
     * One dialog instance is reused for every crash alert; crashRecognizedSuccess dismisses it,
     * and onStopCrashBluetoothScoTimer dismisses it after an alert has been sent.
     */
    private AlertDialog crashDialog;

    /**
     * Order matters here. The content view must be set before setupLayout looks up views, and
     * setupLayout must run before the typeface, watcher and listener steps that use those fields.
     * setupCommandDefaultSetting creates audioManager, which the receivers built in
     * setupBroadcastReceiver depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_support_email);
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupTextChange();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        simpleDeviceChecking();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    /**
     * Hides the soft keyboard when the screen opens, hooks keyboard dismissal onto the root
     * layout, applies the saved language, and creates the shared custom alert helper.
     */
    private void defaultSetting() {
        //KEYBOARD DISMISS
        setupUI(findViewById(R.id.percentRelativeLayout));

        //KEYBOARD SOFT MODE
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setAppLocale(getLanguageCodePreference());

        customAlertDialog = new CustomAlertDialog(this);
    }

    /**
     * Loads the connected device's model name and configuration mode from preferences, then runs
     * the location-detection check.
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
     * Binds every view field; each later setup step dereferences these, so a layout without one of
     * these ids fails there with a NullPointerException, because findViewById returns null.
     */
    private void setupLayout() {
        tv_firstName = (TextView) findViewById(R.id.textView_firstName);
        tv_lastName = (TextView) findViewById(R.id.textView_lastName);
        tv_emailAddress = (TextView) findViewById(R.id.textView_emailAddress);
        tv_phoneNumber = (TextView) findViewById(R.id.textView_phoneNumber);
        tv_datePurchase = (TextView) findViewById(R.id.textView_datePurchase);
        tv_placePurchase = (TextView) findViewById(R.id.textView_placePurchase);
        tv_technicalIssue = (TextView) findViewById(R.id.textView_technicalIssue);
        tv_productModel = (TextView) findViewById(R.id.textView_productModel);
        tv_subject = (TextView) findViewById(R.id.textView_subject);
        tv_description = (TextView) findViewById(R.id.textView_description);
        et_firstName = (EditText) findViewById(R.id.editText_firstName);
        et_lastName = (EditText) findViewById(R.id.editText_lastName);
        et_emailAddress = (EditText) findViewById(R.id.editText_emailAddress);
        et_phoneNumber = (EditText) findViewById(R.id.editText_phoneNumber);
        et_datePurchase = (EditText) findViewById(R.id.editText_datePurchase);
        et_placePurchase = (EditText) findViewById(R.id.editText_placePurchase);
        et_subject = (EditText) findViewById(R.id.editText_subject);
        et_description = (EditText) findViewById(R.id.editText_description);
        b_logo = (Button) findViewById(R.id.button_logo);
        b_title = (Button) findViewById(R.id.button_title);
        b_back = (Button) findViewById(R.id.button_back);
        b_send = (Button) findViewById(R.id.button_send);
        s_issue = (Spinner) findViewById(R.id.spinner_technicalIssue);
        s_model = (Spinner) findViewById(R.id.spinner_productModel);
        l_progressBar = (RelativeLayout) findViewById(R.id.layout_progressBar);
    }

    /**
     * The title, back and send buttons use the expanded black face; every label and input uses the
     * semibold face. Both faces are inherited fields.
     */
    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        tv_firstName.setTypeface(Walkway_SemiBold);
        tv_lastName.setTypeface(Walkway_SemiBold);
        tv_emailAddress.setTypeface(Walkway_SemiBold);
        tv_phoneNumber.setTypeface(Walkway_SemiBold);
        tv_datePurchase.setTypeface(Walkway_SemiBold);
        tv_placePurchase.setTypeface(Walkway_SemiBold);
        tv_technicalIssue.setTypeface(Walkway_SemiBold);
        tv_productModel.setTypeface(Walkway_SemiBold);
        tv_subject.setTypeface(Walkway_SemiBold);
        tv_description.setTypeface(Walkway_SemiBold);
        et_firstName.setTypeface(Walkway_SemiBold);
        et_lastName.setTypeface(Walkway_SemiBold);
        et_emailAddress.setTypeface(Walkway_SemiBold);
        et_phoneNumber.setTypeface(Walkway_SemiBold);
        et_placePurchase.setTypeface(Walkway_SemiBold);
        et_subject.setTypeface(Walkway_SemiBold);
        et_description.setTypeface(Walkway_SemiBold);
        et_datePurchase.setTypeface(Walkway_SemiBold);
        b_send.setTypeface(Walkway_Expand_Black);
    }

    private void setupProjectImage() {
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);
    }

    /**
     * Gives each of the eight inputs its own watcher, so "required" errors update as the user
     * types, without waiting for Send.
     */
    private void setupTextChange() {
        et_firstName.addTextChangedListener(new InputValidator(et_firstName));
        et_lastName.addTextChangedListener(new InputValidator(et_lastName));
        et_emailAddress.addTextChangedListener(new InputValidator(et_emailAddress));
        et_phoneNumber.addTextChangedListener(new InputValidator(et_phoneNumber));
        et_datePurchase.addTextChangedListener(new InputValidator(et_datePurchase));
        et_placePurchase.addTextChangedListener(new InputValidator(et_placePurchase));
        et_subject.addTextChangedListener(new InputValidator(et_subject));
        et_description.addTextChangedListener(new InputValidator(et_description));
    }

    /**
     * Shows or clears a field's "required" error after each edit, choosing the field by the id of
     * the view it was built for. It checks only emptiness; length and format rules are applied in
     * collectData.
     */
    private class InputValidator implements TextWatcher {
        private EditText editText;

        private InputValidator(EditText editText) {
            this.editText = editText;
        }

        /**
         * Each case re-reads its field through getEditText, so clearing a field brings its error
         * back at once and typing any character removes it. The date field's message is a fixed
         * English string, while the others come from resources.
         */
        @Override
        public void afterTextChanged(Editable s) {
            switch (editText.getId()) {
                case R.id.editText_datePurchase:
                    if (getEditText(et_datePurchase).equals("")) {
                        et_datePurchase.setError("Date of purchase is required!");
                    } else {
                        et_datePurchase.setError(null);
                    }
                    break;
                case R.id.editText_description:
                    if (getEditText(et_description).equals("")) {
                        et_description.setError(getString(R.string.email_required_description));
                    } else {
                        et_description.setError(null);
                    }
                    break;
                case R.id.editText_emailAddress:
                    if (getEditText(et_emailAddress).equals("")) {
                        et_emailAddress.setError(getString(R.string.email_required_email));
                    } else {
                        et_emailAddress.setError(null);
                    }
                    break;
                case R.id.editText_firstName:
                    if (getEditText(et_firstName).equals("")) {
                        et_firstName.setError(getString(R.string.email_required_first_name));
                    } else {
                        et_firstName.setError(null);
                    }
                    break;
                case R.id.editText_lastName:
                    if (getEditText(et_lastName).equals("")) {
                        et_lastName.setError(getString(R.string.email_required_last_name));
                    } else {
                        et_lastName.setError(null);
                    }
                    break;
                case R.id.editText_phoneNumber:
                    if (getEditText(et_phoneNumber).equals("")) {
                        et_phoneNumber.setError(getString(R.string.email_required_phone));
                    } else {
                        et_phoneNumber.setError(null);
                    }
                    break;
                case R.id.editText_placePurchase:
                    if (getEditText(et_placePurchase).equals("")) {
                        et_placePurchase.setError(getString(R.string.email_required_place));
                    } else {
                        et_placePurchase.setError(null);
                    }
                    break;
                case R.id.editText_subject:
                    if (getEditText(et_subject).equals("")) {
                        et_subject.setError(getString(R.string.email_required_subject));
                    } else {
                        et_subject.setError(null);
                    }
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Clicks on these views go to onClick, and both spinners report selections to onItemSelected,
     * which tells them apart by view id.
     */
    private void setupListener() {
        b_logo.setOnClickListener(this);
        et_datePurchase.setOnClickListener(this);
        b_back.setOnClickListener(this);
        b_send.setOnClickListener(this);

        //SPINNER MODEL SELECT DROP-DOWN
        selected_model = false;
        // The model list comes from the array resource named in Constant, and the issue list below
        // comes from a fixed resource; both adapters get the semibold face and a false flag.
        mModelArray = getResources().getStringArray(Constant.DEVICE_MODEL_ARRAY);
        modelAdapter = new SpinnerAdapter(this, mModelArray, Walkway_SemiBold, selected_model);
        s_model.setAdapter(modelAdapter);
        s_model.setOnItemSelectedListener(this);

        //SPINNER ISSUE SELECT DROP-DOWN
        selected_issue = false;
        mIssueArray = getResources().getStringArray(R.array.support_issue_array);
        issueAdapter = new SpinnerAdapter(this, mIssueArray, Walkway_SemiBold, selected_issue);
        s_issue.setAdapter(issueAdapter);
        s_issue.setOnItemSelectedListener(this);
    }

    /**
     * Builds two receivers with the same logic: when an SCO state broadcast reports CONNECTED,
     * audio is routed over Bluetooth SCO in normal mode. Other states are ignored, including the
     * -1 default used when the extra is missing. Nothing is registered here.
     */
    private void setupBroadcastReceiver() {

        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                // Relies on audioManager having been created by setupCommandDefaultSetting during
                // onCreate.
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

        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    //DATEPICKER
    public void datePicker() {
        // Preselects today's date; Calendar.MONTH is zero-based, which onDateSet corrects when it
        // formats the result.
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DATE);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this,
                year, month, day);
        // Caps the picker at the current moment, so a future purchase date cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    /**
     * Called once the engine created in onActivityResult is ready; the status handling is left to
     * the inherited helper.
     */
    @Override
    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    /**
     * Handles the answer to the voice-data check started by ttsDataCheck. On CHECK_VOICE_DATA_PASS
     * the engine is created with this activity as its init listener; otherwise voice-data
     * installation starts and textToSpeech stays null.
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
     * Stops any utterance and releases the engine before teardown; this is skipped when the data
     * check never passed.
     */
    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void speak(String voice) {
        // From API 21 the overload that takes a Bundle and an utterance id is used; older versions
        // have only the deprecated one. QUEUE_FLUSH drops anything still queued. Nothing is spoken
        // until textToSpeech has been created in onActivityResult.
        if (textToSpeech == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(voice, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(voice, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Clears the shared recognized-voice string as well as stopping speech, so a later timed check
     * of Gaia.COMMAND_VOICE does not act on stale text.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * Clicking the purchase date field opens the date picker; Send runs the full validation in
     * collectData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_send:
                collectData();
                break;
            case R.id.editText_datePurchase:
                datePicker();
                break;
        }
    }

    /**
     * Stores the chosen text by spinner id. A spinner also reports its initial selection once it
     * is laid out, so these fields normally hold the first entry before the user touches them.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_technicalIssue:
                selectedIssue = parent.getItemAtPosition(position).toString();
                break;
            case R.id.spinner_productModel:
                selectedModel = parent.getItemAtPosition(position).toString();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Writes the date as day-month-year without zero padding; monthOfYear is zero-based, so day 5
     * with monthOfYear 2 in year Y becomes "5-3-Y".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {

        et_datePurchase.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
                + year);

    }

    /**
     * Validates every field from scratch, marks each failure on its own view, and copies only
     * passing values into the string fields. The ticket goes out only when all ten strings are
     * non-empty; otherwise one toast reports the problem. Sending starts both the backend post and
     * the ticket-API executor.
     */
    public void collectData() {

        //ERROR RESET
        et_firstName.setError(null);
        et_lastName.setError(null);
        et_emailAddress.setError(null);
        et_phoneNumber.setError(null);
        et_placePurchase.setError(null);
        et_datePurchase.setError(null);
        et_subject.setError(null);
        et_description.setError(null);
        // Values kept from an earlier send are cleared, so only fields that pass below are sent.
        firstName = lastName = email = phone = date = place = issue = model = subject = description = "";

        // Names may contain letters from any script plus whitespace, 1 to 30 characters; "Ab Cd"
        // passes, while "Ab2" or a 31-letter name fails.
        if (getEditText(et_firstName).equals("")) {
            et_firstName.setError(getString(R.string.email_required_first_name));

        } else if (!Pattern.matches("^[a-zA-Z\\p{L}\\s]{1,30}+$", getEditText(et_firstName))) {
            et_firstName.setError(getString(R.string.email_error_first_name));
        } else {
            firstName = getEditText(et_firstName);
        }

        if (getEditText(et_lastName).equals("")) {
            et_lastName.setError(getString(R.string.email_required_last_name));

        } else if (!Pattern.matches("^[a-zA-Z\\p{L}\\s]{1,30}+$", getEditText(et_lastName))) {
            et_lastName.setError(getString(R.string.email_error_last_name));
        } else {
            lastName = getEditText(et_lastName);
        }

        if (getEditText(et_emailAddress).equals("")) {
            et_emailAddress.setError(getString(R.string.email_required_email));

        } else if (!Pattern.matches("^[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z].*[a-zA-Z]+$",
                getEditText(et_emailAddress))) {
            et_emailAddress.setError(getString(R.string.email_error_email));
        } else {
            email = getEditText(et_emailAddress);
        }

        // A phone number may be up to 20 characters of digits, spaces, dots, parentheses, plus and
        // minus; "+12 345 678" passes, and anything containing letters fails.
        if (getEditText(et_phoneNumber).equals("")) {
            et_phoneNumber.setError(getString(R.string.email_required_phone));

        } else if (!Pattern.matches("^[-+0-9().\\s]{1,20}+$", getEditText(et_phoneNumber))) {
            et_phoneNumber.setError(getString(R.string.email_error_phone));
        } else {
            phone = getEditText(et_phoneNumber);
        }

        // The date gets only an emptiness check; its background switches between a blank drawable
        // and a calendar drawable to show which state it is in.
        if (getEditText(et_datePurchase).equals("")) {
            et_datePurchase.setError("Date of purchase is required!");
            et_datePurchase.setBackgroundResource(R.drawable.dropdown_list_blank);
        } else {
            et_datePurchase.setBackgroundResource(R.drawable.dropdown_list_calendar);
            date = getEditText(et_datePurchase);
        }

        // Place, subject and description are checked by length only, with limits of 15, 50 and
        // 1000 characters, so a 16-character place is rejected.
        if (getEditText(et_placePurchase).equals("")) {
            et_placePurchase.setError(getString(R.string.email_required_place));

        } else if (et_placePurchase.length() > 15) {
            et_placePurchase.setError(getString(R.string.email_error_place));
        } else {
            place = getEditText(et_placePurchase);
        }

        if (getEditText(et_subject).equals("")) {
            et_subject.setError(getString(R.string.email_required_subject));

        } else if (et_subject.length() > 50) {
            et_subject.setError(getString(R.string.email_error_subject));
        } else {
            subject = getEditText(et_subject);
        }

        if (getEditText(et_description).equals("")) {
            et_description.setError(getString(R.string.email_required_description));

        } else if (et_description.length() > 1000) {
            et_description.setError(getString(R.string.email_error_description));
        } else {
            description = getEditText(et_description);
        }

        // Assumes the spinner's selected item view is a TextView, since the error marker is set on
        // that view.
        TextView errorTextIssue = (TextView) s_issue.getSelectedView();

        // Both strings are encoded with the platform default charset and decoded as UTF-8, so the
        // placeholder comparison below is made between identically converted text. If an exception
        // is raised, the fields keep whatever they held from the previous send.
        try {
            selectedItemIssue = new String(selectedIssue.getBytes(), "UTF-8");
            selectedWordIssue = new String(getString(R.string.email_select).getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Util.getErrorMessageData("collectData - UnsupportedEncodingException : " + e.getMessage());
        }

        // A spinner still showing the placeholder entry counts as no selection and gets the blank
        // background; any other entry is accepted as the issue.
        if (selectedItemIssue.equals(selectedWordIssue)) {
            errorTextIssue.setError("Please select one!");
            s_issue.setBackgroundResource(R.drawable.dropdown_list_blank);
        } else {
            //CLEAR THE ERROR
            errorTextIssue.setError(null);
            s_issue.setBackgroundResource(R.drawable.dropdown_list);
            issue = selectedIssue;
        }

        // Applies the same placeholder test to the product model, using that spinner's own
        // selected view.
        TextView errorTextModel = (TextView) s_model.getSelectedView();

        try {
            selectedItemModel = new String(selectedModel.getBytes(), "UTF-8");
            selectedWordModel = new String(getString(R.string.email_select).getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Util.getErrorMessageData("collectData - UnsupportedEncodingException : " + e.getMessage());
        }

        if (selectedItemModel.equals(selectedWordModel)) {
            errorTextModel.setError("Please select one!");
            s_model.setBackgroundResource(R.drawable.dropdown_list_blank);
        } else {
            errorTextModel.setError(null);
            s_model.setBackgroundResource(R.drawable.dropdown_list);
            model = selectedModel;
        }

        // An empty value means some check above failed; its field already shows the specific
        // error, and the toast adds a general message.
        if (firstName.length() == 0 || lastName.length() == 0 ||
                email.length() == 0 || phone.length() == 0 ||
                date.length() == 0 || place.length() == 0 ||
                issue.length() == 0 || model.length() == 0
                || subject.length() == 0 || description.length() == 0) {
            setupToast(getResources().getString(R.string.email_error_empty));
        } else if (((firstName.length() > 0) && (lastName.length() > 0)
                && (email.length() > 0) && (phone.length() > 0)
                && (date.length() > 0) && (place.length() > 0)
                && (issue.length() > 0) && (model.length() > 0)
                && (subject.length() > 0) && (description.length() > 0))) {

            // The overlay stays visible until runOnUiThreadFeature handles the support-ticket
            // result from the posting thread.
            l_progressBar.setVisibility(View.VISIBLE);

            //POST DATA PHP
            postDataSupportEmail(firstName, lastName, email, phone, date, place, issue,
                    model, subject, description);

            //POST DATA API
            grooveApiByExecutor(new String[]{"https://api.groovehq.com/v1/tickets",
                    firstName, lastName, email, phone, date, place,
                    issue, model, subject, description});
        }

    }

    /**
     * Runs its work on a fresh single-thread executor. data holds the endpoint URL at index 0 and
     * the ten form values at indexes 1 to 10, in collectData's order. For the tickets URL it opens
     * a POST connection and fills customerData with the customers URL plus the same values. For
     * the customers URL it opens a PUT connection to that URL with the email appended.
     */
    public void grooveApiByExecutor(String[] data) {
        String[] customerData = new String[data.length];
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                String firstName = data[1];
                String lastName = data[2];
                String email = data[3];
                String phone = data[4];
                String date = data[5];
                String place = data[6];
                String issue = data[7];
                String model = data[8];
                String subject = data[9];
                String description = data[10];

                String[] groove = {getString(R.string.email_first_name),
                        getString(R.string.email_last_name),
                        getString(R.string.email_address),
                        getString(R.string.email_phone),
                        getString(R.string.email_date),
                        getString(R.string.email_place),
                        getString(R.string.email_issue),
                        getString(R.string.email_model),
                        getString(R.string.email_description)};

                String groove1 = groove[0];
                String groove2 = groove[1];
                String groove3 = groove[2];
                String groove4 = groove[3];
                String groove5 = groove[4];
                String groove6 = groove[5];
                String groove7 = groove[6];
                String groove8 = groove[7];
                String groove9 = groove[8];

                try {
                    // The URL in data[0] selects the kind of request; any other value opens no
                    // connection.
                    if (data[0].equals("https://api.groovehq.com/v1/tickets")) {

                        HttpsURLConnection connGroove = (HttpsURLConnection) new URL(data[0]).openConnection();
                        connGroove.setRequestMethod("POST");
                        customerData[0] = "https://api.groovehq.com/v1/customers/";
                        // Copies the ten form values unchanged into the same indexes, so
                        // customerData keeps data's layout with a different URL at index 0.
                        for (int i = 1; i < data.length; i++) {
                            customerData[i] = data[i];
                        }

                    } else if (data[0].equals("https://api.groovehq.com/v1/customers/")) {
                        HttpsURLConnection connGroove = (HttpsURLConnection) new URL(data[0] + email).openConnection();
                        connGroove.setRequestMethod("PUT");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Runs on the caller's thread right after the task is scheduled, not after it finishes.
        checkCustomerData(customerData);
    }

    public void checkCustomerData(String[] customerData) {
        // The executor may not have filled customerData yet, so its first entry can still be null
        if (customerData != null && "https://api.groovehq.com/v1/customers/".equals(customerData[0])) {
            grooveApiByExecutor(customerData);
        } else if (customerData != null && "CUSTOMER_INFO_UPDATED".equals(customerData[0])) {
        }

    }

    //POST DATA PHP
    public void postDataSupportEmail(String f_name, String l_name, String email,
                                     String phone, String date, String place,
                                     String issue, String model, String subject, String message) {
        // Without a network the error alert is shown at once and no connection is made.
        if (Util.isNetworkAvailable(this)) {
            try {

                // Opening and configuring the connection sends nothing yet; the write in the
                // thread below makes the connection. Reads time out after 10 s and connecting
                // after 15 s.
                URL url = new URL(Constant.BASE_URL + "query_send_support_ticket.php");
                final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);

                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Uri.Builder percent-encodes each value, and getEncodedQuery then yields the
                // name=value&... body that the form content type expects. countryCode is an
                // inherited field, sent as the last parameter.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("first_name", f_name)
                        .appendQueryParameter("last_name", l_name)
                        .appendQueryParameter("email", email)
                        .appendQueryParameter("phone", phone)
                        .appendQueryParameter("date_of_purchase", date)
                        .appendQueryParameter("place_of_purchase", place)
                        .appendQueryParameter("technical_issue", issue)
                        .appendQueryParameter("product_model", model)
                        .appendQueryParameter("subject", subject)
                        .appendQueryParameter("description", message)
                        .appendQueryParameter("country", countryCode);

                final String query = builder.build().getEncodedQuery();

                // All network I/O runs on this thread, because Android forbids network access on
                // the UI thread; results reach the screen only through runOnUiThreadFeature.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The body is written as UTF-8 and the writer and stream are closed,
                            // which completes the request before getResponseCode waits for the
                            // reply.
                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(
                                    new OutputStreamWriter(os, "UTF-8"));
                            writer.write(query);
                            writer.flush();
                            writer.close();
                            os.close();

                            int responseCode = conn.getResponseCode();

                            // Only a 200 response is read. Success is recognised by the marker
                            // text appearing in the body; anything else is shown as an error.
                            String response = "";
                            if (responseCode == HttpsURLConnection.HTTP_OK) {
                                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                String inputLine;
                                // Lines are joined without separators, and the marker is tested
                                // after each line is added.
                                while ((inputLine = in.readLine()) != null) {
                                    response += inputLine;
                                    if (response.contains("Support ticket submit success")) {
                                        runOnUiThreadFeature("THREAD_SUPPORT_TICKET_MESSAGE", "SUCCESS");
                                    }
                                }
                            }
                            if (!response.contains("Support ticket submit success")) {
                                runOnUiThreadFeature("THREAD_SUPPORT_TICKET_MESSAGE", "ERROR");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.getErrorMessageData("postDataSupportEmail - Exception : " + e.getMessage());
                            runOnUiThreadFeature("THREAD_SUPPORT_TICKET_MESSAGE", "ERROR");
                        } finally {
                            // Disconnect runs on every path, including failures.
                            conn.disconnect();
                        }
                    }
                });
                thread.start();
            } catch (IOException e) {
                e.printStackTrace();
                Util.getErrorMessageData("postDataSupportEmail - IOException : " + e.getMessage());
                runOnUiThreadFeature("THREAD_SUPPORT_TICKET_MESSAGE", "ERROR");
            }
        } else {
            runOnUiThreadFeature("THREAD_SUPPORT_TICKET_MESSAGE", "ERROR");
        }
    }

    /**
     * Each time the screen returns to the front, this stores whether the headset link is up. When
     * it is connected, it reloads the crash and command preferences and the model check, then asks
     * the device for its Bluetooth address.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    private void getInformation() {
        gaiaLink.getBTAddress();
    }

    /**
     * Called from GaiaHandler when the link reports CONNECTED.
     */
    private void startMainActivity() {
        onMainActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Gives the inherited Gaia code a new handler bound to this activity.
     */
    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(this);
    }

    /**
     * Delivers Gaia link messages on the main looper, so handling code may touch views. It holds
     * the activity weakly, so a pending message does not keep a closed screen in memory, and get()
     * then returns null. PACKET and CONNECTED catch the resulting NullPointerException, while
     * ERROR checks for null first.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<SupportEmailActivity> mActivity;

        public GaiaHandler(SupportEmailActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            SupportEmailActivity activity = mActivity.get();

            // GaiaLink.Message.valueOf maps msg.what to the enum; DISCONNECTED and STREAM only
            // log.
            switch (GaiaLink.Message.valueOf(msg.what)) {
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
                    try {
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
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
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
     * Dispatches on the packet's command number. Each known case first checks the packet status
     * and logs it. Unknown commands are logged in hex with their payload, and only when debugging
     * is enabled.
     */
    private void handlePacket(GaiaPacket packet) {

        int command = packet.getCommand();

        switch (command) {

            // Battery reply; the battery voice command requests it through sendGaiaPacket(770).
            case 770:
                boolean isBatteryLevel = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isBatteryLevel);
                if (isBatteryLevel) {
                    int batteryLevel = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(batteryLevel);
                }
                break;

            // The address reply, as its log label says; it is processed only when the status check
            // passes.
            case 20503:
                boolean isGetDeviceBTAddress = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isGetDeviceBTAddress);
                if (isGetDeviceBTAddress) {
                    receiveDeviceBTAddress(packet);
                }
                break;

            // Crash trigger. If the personal name, phone or email is unset, the user is told to
            // register contacts, with wording that depends on the model, and the device trigger is
            // switched off whatever the packet status. If all three are set and the status passes,
            // Gaia.COMMAND_INPUT decides between the SOS handler and the countdown handler.
            case 20512:
                boolean isCrash = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isCrash);
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") ||
                            deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    if (isCrash) {
                        //CRASH DETECT (CONFIRM YES OR NO)
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            //CRASH SOS COMMAND
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            //BY COMMAND VOICE
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;

            // Crash coordinate reply, passed on only when the status check passes.
            case 20528:
                boolean isCrashCoordinate = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isCrashCoordinate);
                if (isCrashCoordinate) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;

            // Voice-command trigger; it starts the speech capture sequence.
            case 20513:
                boolean isGetVoiceCommand = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isGetVoiceCommand);
                if (isGetVoiceCommand) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    String packetCommand = Util.getIntToHexadecimal(packet.getCommandId());
                    String packetPayload = Util.getStringFromBytes(packet.getPayload());
                    Util.loggingDebug(TAG, "Received packet - command: " + packetCommand + " - payload: " + packetPayload);
                }
                break;
        }
    }

    /**
     * Only SENDING_FAILED is handled. It toasts a message naming the command number when that
     * number is positive, or a generic message otherwise; other error types are ignored.
     */
    private void handleError(GaiaError error) {
        switch (error.getType()) {
            case SENDING_FAILED:
                String errorMessage;
                if (error.getCommand() > 0) {
                    errorMessage = getResources().getString(R.string.alert_send_command)
                            + error.getCommand()
                            + getResources().getString(R.string.alert_send_failed);
                } else {
                    errorMessage = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, errorMessage + ": " + error.getStringException());
                }
                setupToast(errorMessage);
                break;
        }
    }

    /**
     * SOS path: it acts only when the status passes and the packet's boolean is true, and ignores
     * false.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            //CRASH SOS ON
            if (packet.getBoolean()) {
                onRealUnitSOSTrigger();
            }
        }
    }

    /**
     * A true flag marks the command as coming from this screen, silences speech, clears the old
     * result and resets the device input. It then either requests microphone permission or starts
     * capture.
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            //VOICE ON
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** TICKET ACTIVITY");
                //PRIVATE METHOD
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    /**
     * A true flag starts the contact check and the countdown. A false flag or a failed status
     * lifts any alert already showing; crashRecognizedSuccess does nothing when none is. Both
     * paths reset the device command input first.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            //CRASH ON
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** TICKET ACTIVITY");
                resetGaiaCommandInput();
                //PRIVATE METHOD
                offlineSearch();
            } else {
                //CRASH OFF
                resetGaiaCommandInput();
                crashRecognizedSuccess(crashDialog);
            }
        } else {
            //CRASH OFF
            resetGaiaCommandInput();
            crashRecognizedSuccess(crashDialog);
        }
    }

    private void offlineSearch() {
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    /**
     * Speaks the level only when the battery voice command asked for it. The flag is cleared after
     * one announcement, so other battery replies stay silent.
     */
    private void updateDisplayBattery(int _battery) {
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level)
                    + Util.batteryLevelPercentageNew(_battery) + "%");
            isBatteryCommandCall = false;
        }
    }

    /* ===== COMMAND BASIC SETUP ===== */
    private void setupCommandDefaultSetting() {

        // Must be set before any SCO receiver or timer uses it.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Starts the voice-data check whose answer arrives in onActivityResult.
        ttsDataCheck();

        // A delay of 0 matches neither receiver branch, so this only stops any SCO link and resets
        // the audio mode, without unregistering anything.
        onStopBluetoothScoTimer(0);
    }

    /* ===== CRASH BASIC SETUP ===== */
    private void setupCrashDefaultSetting() {
        // Inflated once and reused; crashAlertCountDown sets its texts and button every time an
        // alert starts.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple,
                null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        // The back key cannot close this dialog; only its cancel button or the code dismisses it.
        crashAlert.setCancelable(false);// Cancel Not allowed
        crashDialog = crashAlert.create();

    }

    /**
     * Starts the countdown on the UI thread only when name, phone and email are all set. Otherwise
     * it toasts a registration request worded for the model and turns the device crash trigger
     * off.
     */
    private void searchPreferenceContact(String nameOne, String mainPhone, String emailOne) {
        if (!nameOne.isEmpty() && !mainPhone.isEmpty() && !emailOne.isEmpty()) {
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
     * Fills the reused dialog view and, unless an alert is already running, shows the dialog and
     * starts a 30-second countdown that ticks once a second. The cancel button lifts the alert
     * through crashRecognizedSuccess. If the countdown ends without being cancelled, emergency
     * messages go to the three stored phones, the headset is told to call the main phone, and the
     * dialog closes five seconds later.
     */
    @SuppressLint("SetTextI18n")
    private void crashAlertCountDown(View mView, final AlertDialog mDialog) {

        TextView tv_alertTitle;
        final TextView tv_alertDescription;
        Button b_alertYes;

        tv_alertTitle = (TextView) mView.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        tv_alertDescription = (TextView) mView.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        b_alertYes = (Button) mView.findViewById(R.id.button_alertYes);
        b_alertYes.setTypeface(Walkway_Expand_Black);
        b_alertYes.setTextSize(20);
        b_alertYes.setText(getResources().getString(R.string.crash_alert_cancel));
        b_alertYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                crashRecognizedSuccess(mDialog);
            }
        });

        // isCrashCanceled is true while an alert is showing, so a repeated trigger only logs
        // instead of opening a second countdown.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                mDialog.show();
                mDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // These flags record the running alert: isCanceled false lets the timer run, and
                // isCrashCommand sends a voice capture made during the alert to the crash check.
                isCrashCanceled = true;
                isCanceled = false;

                isCrashCommand = true;
                setCoordinateValue(0);
                //CLASS TEXT TO SPEECH
                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                // An older timer is cancelled before its reference is replaced; otherwise it would
                // keep ticking and could also reach onFinish.
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                crashCountDownTimer = new CountDownTimer(30000L, 1000) {
                    public void onTick(long millisUntilFinished) {

                        // crashRecognizedSuccess sets isCanceled, and the timer then stops itself
                        // at its next tick.
                        if (isCanceled) {
                            cancel();//CANCEL THE TIMER SEARCH
                        } else {
                            // Integer division gives whole seconds left, so 21400 ms shows 21.
                            // Spoken prompts come at 21, 14 and 7 seconds.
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

                    public void onFinish() {
                        // Covers an alert lifted after the last tick, so nothing is sent in that
                        // case.
                        if (isCanceled) {
                            return;
                        }
                        // Clearing both flags lets a later crash trigger open a new alert.
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        // The subject and text are built from the personal name and sent to the
                        // main, second and third stored phones.
                        sendEmergencyMessage(getCrashSubject(nPersonalName),
                                getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);

                        //CRASH DETECTION ON REAL DEVICE JSON UPDATE
                        onRealCrashDetectUpdate();

                        //SEND HEADSET AUTO CALL PHONE COMMAND
                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));

                        //CLASS TEXT TO SPEECH
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));

                        // Five seconds later SCO is stopped, the dialog is dismissed, the device
                        // trigger is cleared and graph data is sent.
                        onStopCrashBluetoothScoTimer(mDialog, 5000);
                    }
                }.start();
            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }


    }

    /*===== COMMAND ======*/

    private void onStartCrashBluetoothSco() {
        // Below API 21 no SCO link is started, and the inherited version check runs instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        // The same version split as the crash variant; here voiceReceiver is registered, and
        // onStopBluetoothScoTimer(5000) removes it later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    /**
     * Capture needs RECORD_AUDIO; without it the permission is requested and no capture starts for
     * this trigger.
     */
    private void getSpeechInput() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Intent can not start. so, go to permission request code
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    /**
     * Starts one capture round. isVoiceCanceled prevents overlapping rounds: it is set here and
     * cleared by onStopCommandService, or by the IllegalStateException handler so that a failed
     * start can be retried. During a crash alert the result is checked after 5 s; otherwise SCO
     * starts after 1.5 s, stops after 5 s, and the command is evaluated after 8 s.
     */
    private void voiceCommandStart() {
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            // A capture not marked as coming from this screen stops the service and the SCO link
            // instead.
            if (isActivityCommand) {
                try {
                    // CommandService is started only when the inherited manufacturer check is
                    // false; the same check decides whether onStopCommandService stops it.
                    if (!phoneDeviceManufacturerCheck()) {
                        Intent commandService = new Intent(this, CommandService.class);
                        startService(commandService);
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
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + e.getMessage());
                }
            } else {
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    /**
     * Also clears both flags, which lets voiceCommandStart accept the next trigger.
     */
    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            Intent commandService = new Intent(this, CommandService.class);
            stopService(commandService);
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay also selects the action: 1500 opens SCO, 5000 evaluates a crash-cancel reply, and
     * 5500 or 8000 evaluate a voice command; any other delay does nothing.
     */
    private void onFeatureTimer(final int _timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (_timer == 1500) {
                    onStartBluetoothSco();
                } else if (_timer == 5000) {
                    // The service is stopped before Gaia.COMMAND_VOICE is read; it holds the
                    // captured text or is empty. A "SUCCESS" result lifts the alert, and anything
                    // else is reported as unrecognized.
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
                } else if (_timer == 5500 || _timer == 8000) {
                    // Resets SCO and the service, then compares the parsed command with each
                    // command word in turn. Battery requests a level packet; redial, microphone,
                    // music and intercom send values 2 to 5 to the headset; menu is spoken back;
                    // "call" does nothing; anything else is reported as failed.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            //NOTHING TO DO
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
        }, _timer);
    }

    /**
     * Posts an SCO stop after the delay. A delay of 3000 also unregisters crashReceiver and 5000
     * unregisters voiceReceiver, so the delay must match the receiver that was registered.
     */
    private void onStopBluetoothScoTimer(final int _timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (_timer == 3000) {
                    unregisterReceiver(crashReceiver);
                } else if (_timer == 5000) {
                    unregisterReceiver(voiceReceiver);
                }
            }
        }, _timer);
    }

    /**
     * Used after a sent alert; only a 5000 delay also dismisses the dialog, clears the device
     * trigger and sends graph data.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog alertDialog, final int _timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (_timer == 5000) {
                    alertDialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);

                    sendLineGraphData();
                }
            }
        }, _timer);
    }

    /**
     * A capture made during a crash alert is evaluated once, 5 s after the service starts.
     */
    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    //CRASH ALERT DIALOG SHOW
    private void crashRecognizedSuccess(AlertDialog mDialog) {
        // Acts only while an alert is showing. Setting isCanceled also stops the running timer at
        // its next tick and makes onFinish return early.
        if (isCrashCanceled) {
            //CANCEL ALERT SHOW
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            mDialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);

            isCanceled = true;
            isCrashCanceled = false;
            isCrashCommand = false;
            speakStop();
            speak(getResources().getString(R.string.crash_alert_lifted));

        } else {
            //NO DIALOG
            crashDialogStatus(TAG, "NO ALERT DIALOG");
        }
    }

    /**
     * Both delays are posted at the same moment, so SCO stops and voiceReceiver is removed at 5 s,
     * and the command is read at 8 s.
     */
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }


    private void recognizedSuccess(String text) {
        String executed = getResources().getString(R.string.command_execute);
        String command = getResources().getString(R.string.command);
    }

    /**
     * Logs the unrecognized text and speaks a failure prompt.
     */
    private void recognizedFailed(String text) {
        commandRecognizedFailed(TAG, "RESULT : " + text);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * Moves results from worker threads onto the UI thread, and ignores them once the activity is
     * finishing, so no dialog opens on a closing screen. functionTitle picks the action; message
     * matters only for support-ticket results.
     */
    private void runOnUiThreadFeature(final String functionTitle, final String message) {

        runOnUiThread(new Runnable() {
            public void run() {
                if (SupportEmailActivity.this.isFinishing()) {
                    return;
                }
                if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                    // The stored firmware version has its dots removed and is read as a number.
                    // "1.3.1" becomes 131 and selects the full crash text, while "1.3.0" gives 130
                    // and the limited text.
                    int firmwareVersion = Integer.parseInt(getFirmwareVersionPreference().replace(".", ""));
                    if (firmwareVersion >= 131) {
                        simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                    } else {
                        simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                    }
                } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                    crashAlertCountDown(dialoglayout, crashDialog);
                } else if (functionTitle.equalsIgnoreCase("THREAD_SUPPORT_TICKET_MESSAGE")) {
                    // Hides the overlay shown by collectData before the outcome is displayed.
                    if (l_progressBar.isShown()) {
                        l_progressBar.setVisibility(View.GONE);
                    }

                    // Only "SUCCESS" and "ERROR" produce an alert; other messages are ignored.
                    if (message.equalsIgnoreCase("SUCCESS")) {
                        simpleAlertDialogMessage(getResources()
                                        .getString(R.string.support_ticket),
                                getResources()
                                        .getString(R.string.support_send_success));

                    } else if (message.equalsIgnoreCase("ERROR")) {
                        simpleAlertDialogMessage(getResources()
                                        .getString(R.string.support_ticket),
                                getResources()
                                        .getString(R.string.support_send_error));

                    }
                }

            }
        });
    }

}
