/*
 * A product-registration form whose fields are checked when Send is pressed and then posted as a
 * URL-encoded form to a registration endpoint on a background thread; the outcome comes back to
 * the UI thread as a notice dialog. While the screen is open it also handles packets from a GAIA
 * Bluetooth link. A voice trigger opens a speech window over Bluetooth SCO. A crash trigger starts
 * a 30-second countdown dialog that sends emergency messages unless it is cancelled. A battery
 * reply is spoken aloud. Handler callbacks whose delay (1500, 5000, 5500 or 8000 ms) also selects
 * their action sequence the SCO start, the command check and the SCO stop, coordinated through
 * flags held by the base class (isCrashCanceled, isCanceled, isCrashCommand, isVoiceCanceled,
 * isActivityCommand).
 */
package com.belvemex.developer.clearlink.activity;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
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
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import androidx.core.content.res.ResourcesCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.SpinnerAdapter;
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
import java.util.regex.Pattern;

/**
 * The activity is its own listener for text-to-speech init, button clicks, both spinners and the
 * purchase-date picker, so each callback below switches on the view or parent id to tell its
 * sources apart.
 */
public class RegisterEmailActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener, AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {

    /**
     * Tag passed to every log call and to the base-class status helpers from this screen.
     */
    private static final String TAG = "REGISTER MAIL ACTIVITY";
    private CustomAlertDialog customAlertDialog = null;

    /**
     * Overlay shown just before the registration post and hidden again when the
     * THREAD_REGISTER_MESSAGE result reaches the UI thread, whatever the result.
     */
    RelativeLayout l_progressBar;
    /**
     * Builder for the crash dialog; it is set up once in setupCrashDefaultSetting with the shared
     * dialoglayout and cannot be cancelled with Back.
     */
    private AlertDialog.Builder crashAlert;

    private Button
            b_title, b_logo, b_back, b_send, b_serialNumber, barcodeImage;

    private EditText
            et_firstName, et_lastName, et_datePurchase, et_placePurchase, et_address, et_address_2, et_city, et_postalCode, et_serialNumber, et_bluetoothAddress, et_emailAddress, et_phoneNumber;

    private TextView
            tv_firstName, tv_lastName, tv_datePurchase, tv_placePurchase, tv_address, tv_address_2, tv_city, tv_postalCode, tv_serialNumber, tv_bluetoothAddress, tv_productModel, tv_country, tv_emailAddress, tv_phoneNumber;

    private Spinner
            s_country, s_model;

    SpinnerAdapter countryAdapter, modelAdapter;

    private AudioManager audioManager;
    private IntentFilter intentFilter;

    /**
     * Both receivers react the same way: once the SCO state extra reports connected, they route
     * audio over Bluetooth SCO in normal mode. voiceReceiver is registered by onStartBluetoothSco
     * and unregistered by the 5000 ms branch of onStopBluetoothScoTimer; crashReceiver pairs with
     * the 3000 ms branch.
     */
    private BroadcastReceiver crashReceiver, voiceReceiver;
    /**
     * The single running crash countdown; crashAlertCountDown cancels any earlier timer before it
     * starts a new one, so two countdowns never tick together.
     */
    private CountDownTimer crashCountDownTimer;
    /**
     * Created once and reused for every crash alert, so dismissing it and showing it again keeps
     * the same view and the same button listener wiring.
     */
    private AlertDialog crashDialog;

    /**
     * Stays null until the voice-data check in onActivityResult passes; speak() returns early
     * while it is null, so spoken prompts before that point are dropped.
     */
    private TextToSpeech textToSpeech;

    /**
     * UTF-8 copies of the current spinner text and of the placeholder word, compared in
     * collectData to tell whether a real entry was chosen.
     */
    private String
            selectedItemCountry = "", selectedWordCountry = "", selectedItemModel = "", selectedWordModel = "";

    /**
     * Latest text chosen in each spinner. selectedModel also drives the serial-number prefix that
     * InputValidator.afterTextChanged enforces.
     */
    private String
            selectedCountry = "", selectedModel = "";

    private String
            bluetoothAddressCode = "";

    /**
     * Today's date, used only to open the date picker on the current day.
     */
    private int year, month, day;

    /**
     * Passed as false to each SpinnerAdapter when the spinners are filled.
     */
    private boolean selected_country, selected_model;

    /**
     * Values that passed validation on the last Send. An empty string means the field failed or
     * was not reached, and the final check in collectData depends on that.
     */
    private String fname = "", lname = "", regemail = "", regphone = "", regdate = "", regplace = "", regadd = "", regadd2 = "", regcity = "", regpos = "", regserial = "", btAddress = "", country = "", model = "";

    private String[] mCountryArray;
    private String[] mModelArray;
    /**
     * Crash-dialog layout inflated once in setupCrashDefaultSetting; crashAlertCountDown looks up
     * its title, message and button in this same view on every alert.
     */
    private View dialoglayout;

    /**
     * The order matters. setupLayout must run before typeface, text-watcher and listener setup
     * because those dereference the views it binds. setupCommandDefaultSetting fetches
     * audioManager and posts an immediate SCO stop, which unregisters nothing because a 0 delay
     * matches neither receiver branch. The receivers created last are only registered later, when
     * SCO starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_register_email);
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
     * Keeps the soft keyboard hidden on entry and applies the stored language before any string is
     * shown.
     */
    private void defaultSetting() {
        setupUI(findViewById(R.id.percentRelativeLayout));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
    }

    /**
     * Loads the connected-model, configuration and registration preferences that the crash and
     * voice paths read later, then runs the location-detection check for the connected model.
     */
    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();
        getRegisterPreference();
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    /**
     * Binds every label, field, button, spinner and the progress overlay; nothing else in the
     * activity looks these views up again.
     */
    private void setupLayout() {
        tv_firstName = (TextView) findViewById(R.id.textView_firstName);
        tv_lastName = (TextView) findViewById(R.id.textView_lastName);
        tv_emailAddress = (TextView) findViewById(R.id.textView_emailAddress);
        tv_phoneNumber = (TextView) findViewById(R.id.textView_phoneNumber);
        tv_datePurchase = (TextView) findViewById(R.id.textView_datePurchase);
        tv_placePurchase = (TextView) findViewById(R.id.textView_placePurchase);
        tv_country = (TextView) findViewById(R.id.textView_country);
        tv_city = (TextView) findViewById(R.id.textView_city);
        tv_postalCode = (TextView) findViewById(R.id.textView_postalCode);
        tv_address = (TextView) findViewById(R.id.textView_address);
        tv_address_2 = (TextView) findViewById(R.id.textView_address_2);
        tv_productModel = (TextView) findViewById(R.id.textView_productModel);
        tv_serialNumber = (TextView) findViewById(R.id.textView_serialNumber);
        tv_bluetoothAddress = (TextView) findViewById(R.id.textView_bluetoothAddress);

        et_firstName = (EditText) findViewById(R.id.editText_firstName);
        et_lastName = (EditText) findViewById(R.id.editText_lastName);
        et_phoneNumber = (EditText) findViewById(R.id.editText_phoneNumber);
        et_emailAddress = (EditText) findViewById(R.id.editText_emailAddress);
        et_datePurchase = (EditText) findViewById(R.id.editText_datePurchase);
        et_placePurchase = (EditText) findViewById(R.id.editText_placePurchase);
        et_city = (EditText) findViewById(R.id.editText_city);
        et_address = (EditText) findViewById(R.id.editText_address);
        et_address_2 = (EditText) findViewById(R.id.editText_address_2);
        et_postalCode = (EditText) findViewById(R.id.editText_postalCode);
        et_serialNumber = (EditText) findViewById(R.id.editText_serialNumber);
        et_bluetoothAddress = (EditText) findViewById(R.id.editText_bluetoothAddress);

        b_title = (Button) findViewById(R.id.button_title);
        b_logo = (Button) findViewById(R.id.button_logo);
        b_serialNumber = (Button) findViewById(R.id.button_serialNumber);
        barcodeImage = (Button) findViewById(R.id.barcodeImage);
        b_back = (Button) findViewById(R.id.button_back);
        b_send = (Button) findViewById(R.id.button_send);

        s_country = (Spinner) findViewById(R.id.spinner_country);
        s_model = (Spinner) findViewById(R.id.spinner_productModel);

        l_progressBar = (RelativeLayout) findViewById(R.id.layout_progress_bar);
    }

    /**
     * Labels and fields use the semibold face and the three header buttons use the expanded black
     * face; both faces come from the base class.
     */
    private void setupTypeFace() {
        tv_firstName.setTypeface(Walkway_SemiBold);
        tv_lastName.setTypeface(Walkway_SemiBold);
        tv_emailAddress.setTypeface(Walkway_SemiBold);
        tv_phoneNumber.setTypeface(Walkway_SemiBold);
        tv_datePurchase.setTypeface(Walkway_SemiBold);
        tv_placePurchase.setTypeface(Walkway_SemiBold);
        tv_country.setTypeface(Walkway_SemiBold);
        tv_city.setTypeface(Walkway_SemiBold);
        tv_postalCode.setTypeface(Walkway_SemiBold);
        tv_address.setTypeface(Walkway_SemiBold);
        tv_address_2.setTypeface(Walkway_SemiBold);
        tv_productModel.setTypeface(Walkway_SemiBold);
        tv_serialNumber.setTypeface(Walkway_SemiBold);
        tv_bluetoothAddress.setTypeface(Walkway_SemiBold);

        et_firstName.setTypeface(Walkway_SemiBold);
        et_lastName.setTypeface(Walkway_SemiBold);
        et_emailAddress.setTypeface(Walkway_SemiBold);
        et_phoneNumber.setTypeface(Walkway_SemiBold);
        et_datePurchase.setTypeface(Walkway_SemiBold);
        et_placePurchase.setTypeface(Walkway_SemiBold);
        et_city.setTypeface(Walkway_SemiBold);
        et_postalCode.setTypeface(Walkway_SemiBold);
        et_address.setTypeface(Walkway_SemiBold);
        et_address_2.setTypeface(Walkway_SemiBold);
        et_serialNumber.setTypeface(Walkway_SemiBold);
        et_bluetoothAddress.setTypeface(Walkway_SemiBold);

        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_send.setTypeface(Walkway_Expand_Black);
    }

    private void setupProjectImage() {
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);
    }

    /**
     * Live watchers are attached to only these five fields; the others are checked only when Send
     * is pressed.
     */
    private void setupTextChange() {
        et_firstName.addTextChangedListener(new InputValidator(et_firstName));
        et_lastName.addTextChangedListener(new InputValidator(et_lastName));
        et_emailAddress.addTextChangedListener(new InputValidator(et_emailAddress));
        et_phoneNumber.addTextChangedListener(new InputValidator(et_phoneNumber));
        et_serialNumber.addTextChangedListener(new InputValidator(et_serialNumber));
    }

    /**
     * Wires the click targets and fills both spinners from string arrays, with this activity as
     * the selection listener; the model list comes from a Constant resource id and the country
     * list from a local array.
     */
    private void setupListener() {
        b_logo.setOnClickListener(this);
        b_back.setOnClickListener(this);
        b_send.setOnClickListener(this);
        et_datePurchase.setOnClickListener(this);
        b_serialNumber.setOnClickListener(this);
        barcodeImage.setOnClickListener(this);

        // Both flags are cleared before their adapters are built, so each adapter starts from the
        // unselected state.
        selected_model = false;
        mModelArray = getResources().getStringArray(Constant.DEVICE_MODEL_ARRAY);
        modelAdapter = new SpinnerAdapter(this, mModelArray, Walkway_SemiBold, selected_model);
        s_model.setAdapter(modelAdapter);
        s_model.setOnItemSelectedListener(this);

        selected_country = false;
        mCountryArray = getResources().getStringArray(R.array.register_country_array);
        countryAdapter = new SpinnerAdapter(this, mCountryArray, Walkway_SemiBold, selected_country);
        s_country.setAdapter(countryAdapter);
        s_country.setOnItemSelectedListener(this);
    }

    /**
     * Receivers and filter are only built here; registering them is left to the SCO start methods
     * so that SCO state updates are received only while a session is open.
     */
    private void setupBroadcastReceiver() {
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the extra is absent, and it never equals the connected
                // state, so such an intent changes nothing.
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
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    /**
     * Opens a picker on today's date; the chosen date comes back through onDateSet.
     */
    public void datePicker() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        DatePicker pd = (DatePicker) datePickerDialog.getDatePicker();
        // Capping the picker at the current time keeps purchase dates in the future from being
        // picked.
        pd.setMaxDate(System.currentTimeMillis());
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    /**
     * Shows the barcode help layout in a borderless, centred dialog. The local dialoglayout hides
     * the field of the same name, so the crash dialog's view is not replaced.
     */
    private void showSimplePopUp() {
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_barcode, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        TextView serialNumberTextView = (TextView) dialoglayout.findViewById(R.id.textView_serialNumber);
        serialNumberTextView.setTypeface(Walkway_Expand_Black);
        final AlertDialog dialog = builder.create();
        // The no-title feature is requested after create but before show, which is when a dialog
        // window still accepts feature requests.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wmlp.gravity = Gravity.CENTER;
        dialog.show();

    }

    /**
     * Hands the engine status to the base-class helper that checks whether the engine can be used.
     */
    @Override
    public void onInit(int status) {
        textToSpeechStatus(status, textToSpeech);
    }

    /**
     * QUEUE_FLUSH drops any utterance still queued, so a new prompt always interrupts the previous
     * one. The four-argument overload is used from Lollipop on and the deprecated three-argument
     * one below it.
     */
    @SuppressWarnings("deprecation")
    private void speak(String text) {

        if (textToSpeech == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Besides silencing speech, this clears the shared recognized-command string, so a later timer
     * callback does not act on an old phrase.
     */
    private void speakStop() {
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * Routes the clicks wired in setupListener. The barcode button first asks for camera
     * permission and opens the scanner only once it is granted, with request code 1, which
     * onActivityResult matches.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.barcodeImage:
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                } else {
                    // Focus is cleared before the scanner opens so the returned text is not edited
                    // in place while the field still has focus.
                    et_serialNumber.clearFocus();
                    startActivityForResult(new Intent(this, BarcodeActivity.class), 1);
                }
                break;
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_send:
                collectData();
                break;
            case R.id.button_serialNumber:
                showSimplePopUp();
                break;
            case R.id.editText_datePurchase:
                datePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Choosing a model seeds the serial field with that model's prefix, for example AMP GO4 gives
     * A10 and MOTION 6 gives M6; any model not listed clears the field. Each setText also fires
     * the serial field's InputValidator, which then holds the prefix in place.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        switch (parent.getId()) {
            case R.id.spinner_country:
                selectedCountry = parent.getItemAtPosition(pos).toString();
                break;
            case R.id.spinner_productModel:
                selectedModel = parent.getItemAtPosition(pos).toString();
                if (selectedModel.equalsIgnoreCase("AMP")) {
                    et_serialNumber.setText("A1");
                } else if (selectedModel.equalsIgnoreCase("AMP PLUS")) {
                    et_serialNumber.setText("A2");
                } else if (selectedModel.equalsIgnoreCase("AMP PRO")) {
                    et_serialNumber.setText("A3");
                } else if (selectedModel.equalsIgnoreCase("AMP 300")) {
                    et_serialNumber.setText("A4");
                } else if (selectedModel.equalsIgnoreCase("AMP GO")) {
                    et_serialNumber.setText("A5");
                } else if (selectedModel.equalsIgnoreCase("AMP 8")) {
                    et_serialNumber.setText("A8");
                } else if (selectedModel.equalsIgnoreCase("AMP GO2")) {
                    et_serialNumber.setText("A9");
                } else if (selectedModel.equalsIgnoreCase("AMP GO4")) {
                    et_serialNumber.setText("A10");
                } else if (selectedModel.equalsIgnoreCase("AMP 100S")) {
                    et_serialNumber.setText("A11");
                } else if (selectedModel.equalsIgnoreCase("AMP 100C")) {
                    et_serialNumber.setText("A12");
                } else if (selectedModel.equalsIgnoreCase("AMP GO-X")) {
                    et_serialNumber.setText("A13");
                } else if (selectedModel.equalsIgnoreCase("MOTION INFINITY")) {
                    et_serialNumber.setText("MI");
                } else if (selectedModel.equalsIgnoreCase("MOTION 6")) {
                    et_serialNumber.setText("M6");
                } else if (selectedModel.equalsIgnoreCase("MOTION 4 LITE")) {
                    et_serialNumber.setText("M4");
                } else if (selectedModel.equalsIgnoreCase("EXO-COM")) {
                    et_serialNumber.setText("EX1");
                } else if (selectedModel.equalsIgnoreCase("MOTION HDX")) {
                    et_serialNumber.setText("MH");
                } else {
                    et_serialNumber.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * DatePicker months start at 0, so one is added: day 5 with month index 2 shows as 5-3-
     * followed by the year. Day and month are not zero-padded.
     */
    public void onDateSet(DatePicker view, int y, int m, int d) {
        et_datePurchase.setText(d + "-" + (m + 1) + "-" + y);
    }

    /**
     * Two results arrive here: the text-to-speech data check, which creates the engine or starts
     * voice-data installation, and the barcode scanner with request code 1, whose Barcode extra
     * replaces the serial field only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //tts
        if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                textToSpeech = new TextToSpeech(this, this);
            } else {
                ttsDataInstall();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            String barcodeValue = data.getStringExtra("Barcode");
            et_serialNumber.setText(barcodeValue);
        }
    }

    /**
     * The charger notification is cancelled only while the link is up. Marking the app as not in
     * front makes a later DISCONNECTED message log instead of opening the connect screen.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (gaiaLink.isConnected()) {
            gaiaLink.cancelNotification(Gaia.EventId.CHARGER_CONNECTION);
        }
        gaiaLink.setIsInsideApp(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The engine is stopped and shut down before super.onDestroy so that its service binding is
     * released with the activity.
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
     * Every field is checked in turn, even after an earlier one fails, so all errors show
     * together. A failing field gets a red 10 px border and a passing one a transparent border;
     * only fields that pass copy their text into the reg* fields that the final check reads.
     */
    public void collectData() {
        ShapeDrawable rect = new ShapeDrawable();
        rect.setShape(new RectShape());
        rect.getPaint().setColor(Color.RED);
        rect.getPaint().setStrokeWidth(10.0F);
        rect.getPaint().setStyle(Paint.Style.STROKE);

        // Error Reset
        et_firstName.setError(null);
        et_lastName.setError(null);
        et_emailAddress.setError(null);
        et_phoneNumber.setError(null);
        et_datePurchase.setError(null);
        et_placePurchase.setError(null);
        et_address.setError(null);
        et_address_2.setError(null);
        et_city.setError(null);
        et_postalCode.setError(null);
        et_serialNumber.setError(null);
        // Values kept from an earlier send are cleared, so only fields that pass below are sent.
        fname = lname = regemail = regphone = regdate = regplace = regadd = regadd2 = regcity = regpos = regserial = country = model = "";

        // Validation
        if (getEditText(et_firstName).equals("")) {
            et_firstName.setError(getString(R.string.email_required_first_name));
            et_firstName.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (!Pattern.matches("^[a-zA-Z\\p{L}\\s]{1,30}+$", getEditText(et_firstName))) {
            et_firstName.setError(getString(R.string.email_error_first_name));
        } else {
            fname = getEditText(et_firstName);
            et_firstName.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        // Last name follows the same rules as first name, but a format failure here also gets the
        // red border.
        if (getEditText(et_lastName).equals("")) {
            et_lastName.setError(getString(R.string.email_required_last_name));
            et_lastName.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (!Pattern.matches("^[a-zA-Z\\p{L}\\s]{1,30}+$", getEditText(et_lastName))) {
            et_lastName.setError(getString(R.string.email_error_last_name));
            et_lastName.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            lname = getEditText(et_lastName);
            et_lastName.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        if (getEditText(et_emailAddress).equals("")) {
            et_emailAddress.setError(getString(R.string.email_required_email));
            et_emailAddress.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (!Pattern.matches("^[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z].*[a-zA-Z]+$", getEditText(et_emailAddress))) {
            et_emailAddress.setError(getString(R.string.email_error_email));
            et_emailAddress.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            regemail = getEditText(et_emailAddress);
            et_emailAddress.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        if (getEditText(et_phoneNumber).equals("")) {
            et_phoneNumber.setError(getString(R.string.email_required_phone));
            et_phoneNumber.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (!Pattern.matches("^[-+0-9().\\s]{1,20}+$", getEditText(et_phoneNumber))) {
            et_phoneNumber.setError(getString(R.string.email_error_phone));
            et_phoneNumber.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            regphone = getEditText(et_phoneNumber);
            et_phoneNumber.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        // Only presence is checked, because the field is filled by the picker in the d-m-yyyy form
        // that onDateSet writes.
        if (getEditText(et_datePurchase).equals("")) {
            et_datePurchase.setError("Date of purchase is required!");
            et_datePurchase.setBackgroundResource(R.drawable.dropdown_list_blank);
            et_datePurchase.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            regdate = getEditText(et_datePurchase);
            et_datePurchase.setBackgroundResource(R.drawable.dropdown_list_calendar);
        }

        if (getEditText(et_placePurchase).equals("")) {
            et_placePurchase.setError(getString(R.string.email_required_place));
            et_placePurchase.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (et_placePurchase.length() > 50) {
            et_placePurchase.setError(getString(R.string.email_error_place));
            et_placePurchase.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            regplace = getEditText(et_placePurchase);
            et_placePurchase.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        if (getEditText(et_city).equals("")) {
            et_city.setError(getString(R.string.email_required_city));
            et_city.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (et_city.length() > 50) {
            et_city.setError(getString(R.string.email_error_city));
            et_city.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            regcity = getEditText(et_city);
            et_city.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        if (getEditText(et_postalCode).equals("")) {
            et_postalCode.setError(getString(R.string.email_required_postal));
            et_postalCode.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (!Pattern.matches("^[a-zA-Z0-9]{1,15}$", getEditText(et_postalCode))) {
            et_postalCode.setError(getString(R.string.email_error_postal));
            et_postalCode.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            regpos = getEditText(et_postalCode);
            et_postalCode.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        if (getEditText(et_address).equals("")) {
            et_address.setError(getString(R.string.email_required_address));
            et_address.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (et_address.length() > 50) {
            et_address.setError(getString(R.string.email_error_address));
            et_address.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            regadd = getEditText(et_address);
            et_address.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        // The second address line is optional. An empty value passes and is stored as "", which
        // the final check does not require.
        if (et_address_2.length() > 50) {
            et_address_2.setError(getString(R.string.email_error_address));
            et_address_2.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            regadd2 = getEditText(et_address_2);
            et_address_2.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        }

        // An empty serial resets the help icon and reddens the field without error text. The 12 to
        // 18 character limit counts spaces, which are removed only afterwards: "A1 23456 789012"
        // is 15 characters and is sent as the 13-character "A123456789012".
        if (getEditText(et_serialNumber).equals("")) {
            b_serialNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.information_icon, null));
            et_serialNumber.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else if (et_serialNumber.length() <= 18 && et_serialNumber.length() >= 12) {
            regserial = getEditText(et_serialNumber).replace(" ", "");
            et_serialNumber.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.TRANSPARENT, 0));
        } else {
            et_serialNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.information_icon, null));
            et_serialNumber.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        }

        // The spinner's selected view carries the error mark. The spinner text is compared with
        // the placeholder string email_select, and a match means no country was chosen.
        TextView selectedTextView = (TextView) s_country.getSelectedView();
        try {
            selectedItemCountry = new String(selectedCountry.getBytes(), "UTF-8");
            selectedWordCountry = new String(getString(R.string.email_select).getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            Util.getErrorMessageData("collectData - UnsupportedEncodingException : " + u.getMessage());
        }
        if (selectedItemCountry.equals(selectedWordCountry)) {
            selectedTextView.setError("Please select one!");
            s_country.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            selectedTextView.setError(null);
            s_country.setBackgroundResource(R.drawable.dropdown_list);
            country = selectedCountry;
        }
        // The model spinner uses the same placeholder comparison as the country spinner; the value
        // passed on is the model name, not the serial prefix.
        TextView selectedModelTextView = (TextView) s_model.getSelectedView();
        try {
            selectedItemModel = new String(selectedModel.getBytes(), "UTF-8");
            selectedWordModel = new String(getString(R.string.email_select).getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            Util.getErrorMessageData("collectData - UnsupportedEncodingException : " + u.getMessage());
        }
        if (selectedItemModel.equals(selectedWordModel)) {
            selectedModelTextView.setError("Please select one!");
            s_model.setBackground(getDrawable(new RectShape(), Color.WHITE, Color.RED, 10));
        } else {
            selectedModelTextView.setError(null);
            s_model.setBackgroundResource(R.drawable.dropdown_list);
            model = selectedModel;
        }
        // The Bluetooth address is not validated; it is "" unless handlePacket filled the field
        // from the device, and it is sent either way.
        try {
            bluetoothAddressCode = getEditText(et_bluetoothAddress);
            btAddress = new String(bluetoothAddressCode.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            Util.getErrorMessageData("collectData - UnsupportedEncodingException : " + u.getMessage());
        }
        // Every required value must be non-empty to send; the second address line and the
        // Bluetooth address are not in this check. A single missing value shows one generic toast
        // in place of posting.
        if (fname.length() == 0 || lname.length() == 0 || regemail.length() == 0 || regphone.length() == 0
                || regdate.length() == 0 || regplace.length() == 0 || country.length() == 0 || model.length() == 0
                || regadd.length() == 0 || regcity.length() == 0 || regpos.length() == 0 || regserial.length() == 0) {
            setupToast(getResources().getString(R.string.email_error_empty));
        } else {
            if (fname.length() > 0 && lname.length() > 0 && regemail.length() > 0 && regphone.length() > 0 && regdate.length() > 0 && regplace.length() > 0 && country.length() > 0 && model.length() > 0 && regadd.length() > 0 && regcity.length() > 0 && regpos.length() > 0 && regserial.length() > 0) {
                // The overlay is shown before posting and is hidden only when runOnUiThreadFeature
                // handles the register result.
                l_progressBar.setVisibility(View.VISIBLE);
                postDataSerial(fname, lname, regemail, regphone, regdate, regplace, country, regcity, regpos, regadd, regadd2, model, regserial, btAddress);
            }
        }
    }

    /**
     * Without network the ERROR notice is shown at once. Otherwise the connection object and
     * encoded body are prepared on the calling thread, and all network I/O runs on a new thread,
     * since Android rejects network calls on the main thread. Connecting times out after 15 s and
     * reading after 10 s.
     */
    public void postDataSerial(String first_name, String last_name, String email, String phone, String reg_date,
                               String reg_place, String country, String city, String post, String address, String address_two,
                               String product, String serial, String btAddress) {
        // Check Network
        if (Util.isNetworkAvailable(RegisterEmailActivity.this)) {
            try {
                String urlQuery = Constant.BASE_URL + "query_send_registration_email.php";
                URL url = new URL(urlQuery);
                final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // Each appended parameter is percent-encoded by Uri.Builder, and getEncodedQuery
                // returns them joined as name=value pairs with &, which is the form body written
                // below.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("first_name", first_name)
                        .appendQueryParameter("last_name", last_name)
                        .appendQueryParameter("email", email)
                        .appendQueryParameter("phone", phone)
                        .appendQueryParameter("country", country)
                        .appendQueryParameter("city", city)
                        .appendQueryParameter("postal_code", post)
                        .appendQueryParameter("address", address)
                        .appendQueryParameter("address_2", address_two)
                        .appendQueryParameter("date_of_purchase", reg_date)
                        .appendQueryParameter("place_of_purchase", reg_place)
                        .appendQueryParameter("product_model", product)
                        .appendQueryParameter("serial_number", serial)
                        .appendQueryParameter("bt_address", btAddress);
                final String query = builder.build().getEncodedQuery();
                // Logs the Bluetooth address being sent under this screen's tag.
                Util.loggingError(TAG, btAddress);
                //Thread Task Immediate.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The body is written as UTF-8 and the stream is closed before
                            // getResponseCode, which is the call that sends the request and waits
                            // for the status.
                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                            writer.write(query);
                            writer.flush();
                            writer.close();
                            os.close();

                            // Only an HTTP 200 is read. Other codes, a body without either
                            // marker and exceptions are shown as the network error.
                            int responseCode = conn.getResponseCode();
                            // Response lines are joined without separators, and the whole text so
                            // far is checked after each line, so a marker split across lines is
                            // still found once both parts are read.
                            String getLine = "";
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                String result;
                                while ((result = in.readLine()) != null) {
                                    getLine += result;
                                    Util.loggingError(TAG, getLine);
                                    if (getLine.contains("Product register success.")) {
                                        runOnUiThreadFeature("THREAD_REGISTER_MESSAGE", "SUCCESS");
                                        // After the success marker, the personal details are
                                        // stored in preferences from this background thread;
                                        // country, city, model and serial are not among the saved
                                        // values.
                                        saveRegisterPreference(first_name, last_name, email, phone, reg_date, reg_place, post, address, address_two);
                                    } else if (getLine.contains("Product register failed.")) {
                                        runOnUiThreadFeature("THREAD_REGISTER_MESSAGE", "FAIL");
                                    }
                                }
                            }
                            if (!getLine.contains("Product register success.") && !getLine.contains("Product register failed.")) {
                                runOnUiThreadFeature("THREAD_REGISTER_MESSAGE", "ERROR");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Util.getErrorMessageData("postDataSerial - Exception : " + exception.getMessage());
                            runOnUiThreadFeature("THREAD_REGISTER_MESSAGE", "ERROR");
                        } finally {
                            conn.disconnect();
                        }
                    }
                };
                // A new thread is started for each Send that passes validation.
                Thread thread = new Thread(runnable);
                thread.start();
            } catch (IOException e) {
                Util.loggingError(TAG, "ERROR");
                runOnUiThreadFeature("THREAD_REGISTER_MESSAGE", "ERROR");
            }
        } else {
            runOnUiThreadFeature("THREAD_REGISTER_MESSAGE", "ERROR");
        }
    }

    // Button Shape, Stroke And Size change
    public static LayerDrawable getDrawable(Shape shape, int colorBackgroundFill, int colorBorderFill, int size) {
        // Builds a two-layer drawable from the same shape: a filled background below and a stroked
        // border above, with size as the stroke width in pixels. collectData uses (white, red, 10)
        // for invalid fields and (white, transparent, 0) for valid ones.
        Drawable[] drawables = new Drawable[2];

        ShapeDrawable ovalShape1 = new ShapeDrawable();
        ShapeDrawable ovalShape2 = new ShapeDrawable();

        ovalShape1.setShape(shape);
        ovalShape1.getPaint().setColor(colorBackgroundFill);
        ovalShape1.getPaint().setAntiAlias(true);

        ovalShape2.setShape(shape);
        ovalShape2.getPaint().setColor(colorBorderFill);
        ovalShape2.getPaint().setStyle(Paint.Style.STROKE);
        ovalShape2.getPaint().setStrokeWidth(size);
        ovalShape2.getPaint().setAntiAlias(true);

        drawables[0] = ovalShape1;
        drawables[1] = ovalShape2;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        return layerDrawable;
    }

    /**
     * If the link dropped while the screen was away, it records disconnect and goes to the connect
     * screen. Otherwise it reloads the crash and command preferences and asks the device for its
     * Bluetooth address; handlePacket fills et_bluetoothAddress from the reply.
     */
    @Override
    protected void onResume() {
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
        // Set on every resume so that a later DISCONNECTED message sends the user to the connect
        // screen.
        gaiaLink.setIsInsideApp(true);
    }

    /**
     * Leaves selectedCountry and selectedModel unchanged when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * One watcher per field, holding that field so the shared callbacks can switch on its id.
     * onTextChanged sets or clears the required-field error, and afterTextChanged keeps the serial
     * prefix for the chosen model.
     */
    private class InputValidator implements TextWatcher {
        private EditText editText;

        private InputValidator(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The switch has cases for fields that setupTextChange gives no watcher, so only the
            // five watched fields reach it.
            switch (editText.getId()) {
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
                case R.id.editText_emailAddress:
                    if (getEditText(et_emailAddress).equals("")) {
                        et_emailAddress.setError(getString(R.string.email_required_email));
                    } else {
                        et_emailAddress.setError(null);
                    }
                    break;
                case R.id.editText_phoneNumber:
                    if (getEditText(et_phoneNumber).equals("")) {
                        et_phoneNumber.setError(getString(R.string.email_required_phone));
                    } else {
                        et_phoneNumber.setError(null);
                    }
                    break;
                case R.id.editText_datePurchase:
                    if (getEditText(et_datePurchase).equals("")) {
                        et_datePurchase.setError("Date of purchase is required!");
                    } else {
                        et_datePurchase.setError(null);
                    }
                    break;
                case R.id.editText_placePurchase:
                    if (getEditText(et_placePurchase).equals("")) {
                        et_placePurchase.setError(getString(R.string.email_required_place));
                    } else {
                        et_placePurchase.setError(null);
                    }
                    break;
                case R.id.editText_address:
                    if (getEditText(et_address).equals("")) {
                        et_address.setError(getString(R.string.email_required_address));
                    } else {
                        et_address.setError(null);
                    }
                    break;
                case R.id.editText_city:
                    if (getEditText(et_city).equals("")) {
                        et_city.setError(getString(R.string.email_required_city));
                    } else {
                        et_city.setError(null);
                    }
                    break;
                case R.id.editText_postalCode:
                    if (getEditText(et_postalCode).equals("")) {
                        et_postalCode.setError(getString(R.string.email_required_postal));
                    } else {
                        et_postalCode.setError(null);
                    }
                    break;
                // The serial field changes the help button icon in place of showing error text:
                // information_icon when empty, information_icon_2 once something is typed.
                case R.id.editText_serialNumber:
                    if (getEditText(et_serialNumber).equals("")) {
                        b_serialNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.information_icon, null));
                    } else {
                        b_serialNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.information_icon_2, null));
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Runs after an edit in any watched field, not only the serial field. If the serial text
         * does not contain the prefix for selectedModel anywhere, it is reset to just that prefix
         * and the cursor moves to its end. Because contains is used, "XA10Y" satisfies AMP GO4.
         * The setText re-enters this method, finds the prefix and stops; a model with no listed
         * prefix is not enforced.
         */
        public void afterTextChanged(Editable s) {
            if (selectedModel.equalsIgnoreCase("AMP")) {
                if (!et_serialNumber.getText().toString().contains("A1")) {
                    et_serialNumber.setText("A1");
                    // Without moving the cursor to the end, the next typed character would land
                    // before the restored prefix.
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP PLUS")) {
                if (!et_serialNumber.getText().toString().contains("A2")) {
                    et_serialNumber.setText("A2");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP PRO")) {
                if (!et_serialNumber.getText().toString().contains("A3")) {
                    et_serialNumber.setText("A3");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP 300")) {
                if (!et_serialNumber.getText().toString().contains("A4")) {
                    et_serialNumber.setText("A4");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP GO")) {
                if (!et_serialNumber.getText().toString().contains("A5")) {
                    et_serialNumber.setText("A5");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP 8")) {
                if (!et_serialNumber.getText().toString().contains("A8")) {
                    et_serialNumber.setText("A8");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP GO2")) {
                if (!et_serialNumber.getText().toString().contains("A9")) {
                    et_serialNumber.setText("A9");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP GO4")) {
                if (!et_serialNumber.getText().toString().contains("A10")) {
                    et_serialNumber.setText("A10");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP 100S")) {
                if (!et_serialNumber.getText().toString().contains("A11")) {
                    et_serialNumber.setText("A11");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP 100C")) {
                if (!et_serialNumber.getText().toString().contains("A12")) {
                    et_serialNumber.setText("A12");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("AMP GO-X")) {
                if (!et_serialNumber.getText().toString().contains("A13")) {
                    et_serialNumber.setText("A13");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("MOTION INFINITY")) {
                if (!et_serialNumber.getText().toString().contains("MI")) {
                    et_serialNumber.setText("MI");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("MOTION HDX")) {
                if (!et_serialNumber.getText().toString().contains("MH")) {
                    et_serialNumber.setText("MH");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("MOTION 6")) {
                if (!et_serialNumber.getText().toString().contains("M6")) {
                    et_serialNumber.setText("M6");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("MOTION 4 LITE")) {
                if (!et_serialNumber.getText().toString().contains("M4")) {
                    et_serialNumber.setText("M4");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            } else if (selectedModel.equalsIgnoreCase("EXO-COM")) {
                if (!et_serialNumber.getText().toString().contains("EX1")) {
                    et_serialNumber.setText("EX1");
                    Selection.setSelection(et_serialNumber.getText(), et_serialNumber.getText().length());
                }
            }
        }
    }

    /**
     * Both requests go out over the link; their replies come back through GaiaHandler to
     * handlePacket.
     */
    private void getInformation() {
        gaiaLink.getBTAddress();
        gaiaLink.registerNotification(Gaia.EventId.CHARGER_CONNECTION);
    }

    /**
     * The connect screen is opened through the base class.
     */
    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Supplies a new handler bound to this activity for GAIA link messages.
     */
    @Override
    protected Handler getGaiaHandler() {
        return new GaiaHandler(RegisterEmailActivity.this);
    }

    /**
     * Static with a WeakReference, so messages still queued do not keep a finished activity alive.
     * It is bound to the main looper, so handlePacket and handleError can touch views directly.
     */
    private static class GaiaHandler extends Handler {
        final WeakReference<RegisterEmailActivity> mActivity;

        public GaiaHandler(RegisterEmailActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is empty once the activity has been collected; the PACKET branch
            // relies on catching the resulting NullPointerException, and the ERROR branch checks
            // for null first.
            final RegisterEmailActivity activity = mActivity.get();

            switch (GaiaLink.Message.valueOf(msg.what)) {
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: CONNECTED");
                    }
                    break;
                case PACKET:
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                case STREAM:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: STREAM");
                    }
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: ERROR");
                    }
                    if (activity == null) {
                        break;
                    }
                    activity.handleError((GaiaError) msg.obj);
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: DISCONNECTED");
                    }
                    // A disconnect while the app is in front opens the connect screen, and one
                    // while it is in the background is only logged; with no link object at all, a
                    // disconnected toast is shown before the connect screen opens.
                    if (mActivity.get().gaiaLink != null) {
                        if (mActivity.get().gaiaLink.isInsideApp()) {
                            if (activity == null) {
                                break;
                            }
                            activity.startConnectActivity();
                        } else {
                            Util.loggingError(TAG, "DISCONNECTED, NOT IN APP.");
                        }
                    } else {
                        LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                        activity.startConnectActivity();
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
     * Dispatches on the packet's command value. Each branch checks the packet status before
     * reading its payload, and the labels passed to packetBooleanMessage name each case. Commands
     * not listed are only logged when GAIA debugging is on.
     */
    private void handlePacket(GaiaPacket packet) {
        boolean status;
        switch (packet.getCommand()) {
            case 20503:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", status);
                if (status) {
                    tv_bluetoothAddress.setVisibility(View.VISIBLE);
                    et_bluetoothAddress.setVisibility(View.VISIBLE);
                    et_bluetoothAddress.setText(receiveDeviceBTAddress(packet));
                }
                break;
            case 770:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", status);
                if (status) {
                    int batteryData = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(batteryData);
                }
                break;
            case 20513:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", status);
                if (status) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            case 20512:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", status);
                // A crash trigger is ignored unless personal name, phone and email are all stored.
                // In that case the device's crash trigger is reset and a toast asks the user to
                // register; the toast's wording depends on whether the connected model is MOTION
                // INFINITY or MOTION HDX.
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    if (status) {
                        // The last command input recorded on Gaia decides whether a positive crash
                        // packet is handled as an SOS press or as a crash alert.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;
            case 20528:
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", status);
                if (status) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: "
                            + Util.getIntToHexadecimal(packet.getCommandId())
                            + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    /**
     * Only SENDING_FAILED is shown to the user; the message includes the command number when it is
     * positive and falls back to a generic text otherwise.
     */
    private void handleError(GaiaError error) {
        String message;
        switch (error.getType()) {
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

            default:

                break;
        }
    }

    /**
     * Only a true payload triggers the SOS action; false or a failed status does nothing.
     */
    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean crashCommand = packet.getBoolean();
            if (crashCommand) {
                onRealUnitSOSTrigger();
            }
        }
    }

    /**
     * A true payload starts a voice command from this screen: speech is stopped, the pending
     * command input is reset, and recording starts once the permission check passes.
     */
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean voiceCommand = packet.getBoolean();
            if (voiceCommand) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** REGISTER ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    /**
     * True starts the crash countdown through the stored contacts. False, or a packet with a
     * failed status, clears the input and lifts any alert that is already showing.
     */
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean crashCommand = packet.getBoolean();
            if (crashCommand) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** REGISTER ACTIVITY");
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

    /**
     * The level is spoken only when a voice battery command asked for it, and the flag is cleared
     * afterwards so that later battery replies stay silent.
     */
    private void updateDisplayBattery(int battery) {
        if (isBatteryCommandCall) {
            String message = getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(battery) + "%";
            speak(message);
            isBatteryCommandCall = false;
        }
    }

    /**
     * Gets the audio service that the SCO helpers use, starts the text-to-speech data check whose
     * result arrives in onActivityResult, and posts an immediate SCO stop.
     */
    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    /**
     * The dialog is created once here; each crash alert reuses it and its view.
     */
    private void setupCrashDefaultSetting() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    /**
     * Repeats the contact check from handlePacket, since this path can be reached separately. The
     * countdown start is posted to the UI thread because it shows a dialog.
     */
    private void searchPreferenceContact(String name, String phone, String email) {
        if (name.isEmpty() || phone.isEmpty() || email.isEmpty()) {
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
     * isCrashCanceled true means an alert is already counting, so a repeated trigger only logs and
     * the countdown is not restarted. The first trigger shows the dialog, resets the coordinate
     * value and starts a 30 s timer that ticks each second. Each tick shows the remaining whole
     * seconds (20950 ms shows 20), and a spoken reminder plays at 21, 14 and 7.
     */
    private void crashAlertCountDown(View view, final AlertDialog alertDialog) {
        final TextView
                tv_tilte = (TextView) view.findViewById(R.id.textView_alertTitle),
                tv_message = (TextView) view.findViewById(R.id.textView_alertDescription);

        tv_tilte.setTypeface(Walkway_Expand_Black);
        tv_tilte.setTextSize(24.0f);
        tv_tilte.setText(getResources().getString(R.string.crash_alert_title));

        tv_message.setTypeface(Walkway_Expand_Black);
        tv_message.setTextSize(20.0f);

        Button b_alert = (Button) view.findViewById(R.id.button_alertYes);
        b_alert.setTypeface(Walkway_Expand_Black);
        b_alert.setTextSize(20.0f);
        b_alert.setText(getResources().getString(R.string.crash_alert_cancel));
        // The cancel button lifts the alert through the same path as a recognized cancel phrase.
        b_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(alertDialog);
            }
        });


        if (isCrashCanceled) {

            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {

            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // Flags for a running alert: isCrashCanceled marks it as showing, isCanceled false
                // lets the timer run, and isCrashCommand makes a voice trigger during the alert
                // listen for the cancel phrase.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);

                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                crashCountDownTimer = new CountDownTimer(30000L, 1000L) {

                    public void onTick(long millisUntilFinished) {
                        // crashRecognizedSuccess sets isCanceled; the timer then stops on its next
                        // tick and sends nothing.
                        if (isCanceled) {
                            cancel();
                        } else {
                            timeRemaining = millisUntilFinished / 1000L;
                            tv_message.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            if (timeRemaining == 21L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 14L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            } else if (timeRemaining == 7L) {
                                speak(getResources().getString(R.string.crash_alert_counting_half));
                            }
                        }
                    }

                    // When the countdown runs out without a cancel, the crash flags are cleared,
                    // the emergency message goes to the three stored phones, the main phone is
                    // handed to the link for a call, and the dialog closes 5 s later with SCO
                    // stopped.
                    public void onFinish() {
                        if (isCanceled) {
                            return;
                        }

                        isCrashCanceled = false;
                        isCrashCommand = false;
                        String subject = getCrashSubject(nPersonalName);
                        sendEmergencyMessage(subject, getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();

                        gaiaLink.setVoiceCommandCall(nMainPhone);

                        tv_message.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        onStopCrashBluetoothScoTimer(alertDialog, 5000);
                    }
                }.start();
            } catch (Exception ex) {
                Util.getErrorMessageData(ex.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    /**
     * From Lollipop on, SCO is started and voiceReceiver is registered to switch audio routing
     * once SCO connects; older versions go to the base-class version check. voiceCommandStop later
     * unregisters this receiver through the 5000 ms stop.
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
     * Recording starts only with microphone permission; otherwise the permission is requested and
     * this trigger is not retried here.
     */
    private void getSpeechInput() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }


    /**
     * isVoiceCanceled acts as a busy flag: it is set here and cleared by onStopCommandService, so
     * a second trigger during a session only logs. During a crash alert the phrase is checked at 5
     * s. Otherwise SCO starts at 1.5 s, stops with its receiver unregistered at 5 s, and the
     * command is read at 8 s.
     */
    private void voiceCommandStart() {
        if (isVoiceCanceled || isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        } else {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            if (isActivityCommand) {
                try {
                    // The command service is started only when the phone manufacturer check is
                    // false; the same check guards stopping it.
                    if (!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException ex) {
                    // The busy flag is cleared on IllegalStateException so the next trigger can
                    // start a new session.
                    isVoiceCanceled = false;
                    ex.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + ex.getMessage());
                } catch (ActivityNotFoundException a) {
                    a.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + a.getMessage());
                }
            } else {
                // Without an activity-level trigger, any running service and SCO are shut down at
                // once.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        }
    }

    /**
     * Clearing both flags ends the session, so the next voice trigger is accepted.
     */
    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay doubles as the action selector. 1500 starts SCO. 5000 checks a crash-cancel
     * phrase, where a SUCCESS result from crashCommandRequest lifts the alert. 5500 and 8000 map
     * the recognized phrase to a device action. Any other delay only waits.
     */
    private void onFeatureTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if (timer == 5000) {
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // An empty phrase is passed to crashCommandRequest as the command_empty
                        // string, and the alert keeps counting.
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (timer == 5500 || timer == 8000) {
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Phrases are compared case-insensitively with localized command strings.
                        // Battery sends packet 770 with a flag set so the reply is spoken; redial,
                        // microphone, music and intercom pass values 2 to 5 to the link; menu is
                        // spoken back; anything else is reported as not recognized.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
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
     * SCO is always stopped, and the delay also picks the receiver to unregister: 3000 removes
     * crashReceiver, 5000 removes voiceReceiver, and any other delay removes none. The 5000 path
     * assumes voiceReceiver was registered by the 1.5 s start earlier in the same session.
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

    /**
     * SCO is stopped for any delay; only the 5000 ms case also closes the crash dialog, resets the
     * device's crash trigger and sends the line-graph data.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (timer == 5000) {
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    /**
     * Schedules the cancel-phrase check 5 s after listening starts.
     */
    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    /**
     * Acts only while an alert is showing. Setting isCanceled stops the timer on its next tick and
     * makes onFinish return, so no message is sent once this has run; otherwise it only logs.
     */
    private void crashRecognizedSuccess(final AlertDialog d) {
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            d.dismiss();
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
     * Stops SCO and removes voiceReceiver at 5 s, then reads the command at 8 s, so the phrase is
     * taken after the audio path has closed.
     */
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String state) {
        String setPrompt = getResources().getString(R.string.command_execute);
        String commandPrompt = getResources().getString(R.string.command);
    }

    /**
     * Logs the unmatched phrase and speaks the not-recognized prompt.
     */
    private void recognizedFailed(String result) {
        commandRecognizedFailed(TAG, "RESULT : " + result);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    /**
     * Background work reports here by title string, compared without case. Nothing runs if the
     * activity is finishing, since a network reply can arrive after the screen closes. For the
     * crash network message, the firmware version has its dots removed and is read as an integer:
     * "1.3.1" becomes 131 and selects config_crash, while "1.2.9" becomes 129 and selects
     * config_crash_limit.
     */
    private void runOnUiThreadFeature(final String functionTitle, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!RegisterEmailActivity.this.isFinishing()) {
                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        int intVersion = Integer.parseInt(getFirmwareVersionPreference().replace(".", ""));
                        if (intVersion >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    } else if (functionTitle.equalsIgnoreCase("THREAD_REGISTER_MESSAGE")) {
                        if (l_progressBar.isShown()) {
                            l_progressBar.setVisibility(View.GONE);
                        }
                        if (message.equalsIgnoreCase("SUCCESS")) {
                            // The success and failure texts are formatted with the btAddress
                            // field, which collectData set on the Send that started this post.
                            simpleAlertDialogMessage(getResources().getString(R.string.util_notice), String.format(getResources().getString(R.string.register_send_success), btAddress));
                        } else if (message.equalsIgnoreCase("FAIL")) {
                            simpleAlertDialogMessage(getResources().getString(R.string.util_notice), String.format(getResources().getString(R.string.register_send_failed), btAddress));
                        } else if (message.equalsIgnoreCase("ERROR")) {
                            simpleAlertDialogMessage(getResources().getString(R.string.util_notice), getResources().getString(R.string.network_message_register));
                        }
                    }
                }
            }
        });
    }
}
