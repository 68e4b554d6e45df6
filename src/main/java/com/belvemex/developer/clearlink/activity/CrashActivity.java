/*
 * Keeps the rider's crash contacts and reacts to headset events over the Gaia link. onCreate wires
 * the views and loads the stored contacts into the n* fields inherited from ModelActivity, shows
 * them read-only, and prepares speech, audio and one reusable crash dialog. onResume sends the
 * user to the connect screen when the link is down; otherwise it asks the headset for its address.
 * GaiaHandler delivers packets on the main looper to handlePacket, which routes the battery,
 * address, voice, crash and coordinate commands. A crash packet opens a 30 s spoken countdown that
 * the button or a voice reply can lift; if it runs out, the stored phones are alerted and the
 * headset dials the main contact. The voice and crash flows share the flags isCrashCanceled,
 * isCanceled, isCrashCommand and isVoiceCanceled, and they rely on delayed handlers whose delay
 * value also picks the action.
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.api.ApiClient;
import com.belvemex.developer.clearlink.api.ApiListener;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.model.UserList;
import com.belvemex.developer.clearlink.service.CommandService;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaError;
import com.csr.gaia.library.GaiaLink;
import com.csr.gaia.library.GaiaPacket;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Crash settings: your own and three emergency contacts. The stored values show read-only; Edit
 * opens the fields and Setup checks, saves and sends them to the server (created the first time,
 * updated after with the values they replace).
 */
public class CrashActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    private static final String TAG = "CRASH ACTIVITY";

    //BUTTON
    private Button b_back, b_title, b_edit, b_setup;

    //TEXTVIEW
    private TextView tv_message, tv_personalName, tv_personalContact, tv_personalEmail,
            tv_mainName, tv_mainContact, tv_mainEmail,
            tv_secondName, tv_secondPhone, tv_secondEmail,
            tv_thirdName, tv_thirdPhone, tv_thirdEmail;

    //EDITTEXT
    private EditText et_personalName, et_personalContact, et_personalEmail,
            et_mainName, et_mainPhone, et_mainEmail,
            et_secondName, et_secondPhone, et_secondEmail,
            et_thirdName, et_thirdPhone, et_thirdEmail;

    /**
     * These three values come from the launching intent and are only passed back to
     * ConfigureActivity in onBackPressed.
     */
    private String mainDeviceName = "";
    private String mainDeviceVersion = "";

    private boolean mainNewDevice;

    /**
     * Inflated once in setupCrashDefaultSetting and reused by every alert, so crashAlertCountDown
     * overwrites its texts and its button listener each time.
     */
    private View dialoglayout;

    /**
     * crashDialog is the one dialog instance that the packet handlers, the voice timers and the
     * cancel button all dismiss.
     */
    private AlertDialog.Builder crashAlert;
    private AlertDialog crashDialog;

    /**
     * The same filter serves both receivers; it is built in setupBroadcastReceiver, which must run
     * before SCO is started.
     */
    private IntentFilter intentFilter;
    private AudioManager audioManager;
    /**
     * Stays null until the voice-data check passes in onActivityResult; speak and onDestroy both
     * check for null.
     */
    private TextToSpeech textToSpeech;

    private BroadcastReceiver crashReceiver;
    private BroadcastReceiver voiceReceiver;
    /**
     * Kept so that a new alert can cancel a timer left over from an earlier one.
     */
    private CountDownTimer crashCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_crash);
        // The order matters: views are found before setupTypeFace and setupListener use them, and
        // getCrashPreference fills the n* fields before setupContact copies them.
        // setupCommandDefaultSetting sets audioManager before any receiver can run, and
        // setupCrashDefaultSetting creates the dialog before packets can arrive.
        defaultSetting();
        setupLayout();
        setupModelChecking();
        setupTypeFace();
        setupProjectImage();
        setupListener();
        getCrashPreference();
        getCommandTrainPreference();
        setupContact();
        simpleDeviceChecking();
        setupCommandDefaultSetting();
        setupCrashDefaultSetting();
        setupBroadcastReceiver();
    }

    private void defaultSetting() {
        //KEYBOARD DISMISS
        setupUI(findViewById(R.id.percentRelativeLayout));
        setAppLocale(getLanguageCodePreference());
        // getStringExtra returns null when an extra is absent, which replaces the "" default;
        // onBackPressed forwards the value as it is, null included.
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev",false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
    }

    private void simpleDeviceChecking() {
        getDeviceConnectPreference();
        getConfigurationModePreference();
        deviceModelLocationDetectCheck();
    }

    private void setupLayout() {
        b_back = findViewById(R.id.button_back);
        b_title = findViewById(R.id.button_title);
        b_edit = findViewById(R.id.button_edit);
        b_setup = findViewById(R.id.button_setup);
        tv_message = findViewById(R.id.textView_message);
        tv_personalName = findViewById(R.id.textView_personalName);
        tv_personalContact = findViewById(R.id.textView_personalContact);
        tv_personalEmail = findViewById(R.id.textView_personalEmail);
        tv_mainName = findViewById(R.id.textView_mainName);
        tv_mainContact = findViewById(R.id.textView_mainContact);
        tv_mainEmail = findViewById(R.id.textView_mainEmail);
        tv_secondName = findViewById(R.id.textView_secondName);
        tv_secondPhone = findViewById(R.id.textView_secondPhone);
        tv_secondEmail = findViewById(R.id.textView_secondEmail);
        tv_thirdName = findViewById(R.id.textView_thirdName);
        tv_thirdPhone = findViewById(R.id.textView_thirdPhone);
        tv_thirdEmail = findViewById(R.id.textView_thirdEmail);
        et_personalName = findViewById(R.id.editText_personalName);
        et_personalContact = findViewById(R.id.editText_personalContact);
        et_personalEmail = findViewById(R.id.editText_personalEmail);
        et_mainName = findViewById(R.id.editText_mainName);
        et_mainPhone = findViewById(R.id.editText_mainPhone);
        et_mainEmail = findViewById(R.id.editText_mainEmail);
        et_secondName = findViewById(R.id.editText_secondName);
        et_secondPhone = findViewById(R.id.editText_secondPhone);
        et_secondEmail = findViewById(R.id.editText_secondEmail);
        et_thirdName = findViewById(R.id.editText_thirdName);
        et_thirdPhone = findViewById(R.id.editText_thirdPhone);
        et_thirdEmail = findViewById(R.id.editText_thirdEmail);
    }

    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_edit.setTypeface(Walkway_Expand_Black);
        b_setup.setTypeface(Walkway_Expand_Black);
        tv_message.setTypeface(Walkway_SemiBold);
        // Headings use Walkway_Expand_Black and editable fields use Walkway_SemiBold; the fields
        // come from getContactFields, so a field added there gets its font too.
        for (TextView textView : new TextView[]{tv_personalName, tv_personalContact, tv_personalEmail,
                tv_mainName, tv_mainContact, tv_mainEmail, tv_secondName, tv_secondPhone, tv_secondEmail,
                tv_thirdName, tv_thirdPhone, tv_thirdEmail}) {
            textView.setTypeface(Walkway_Expand_Black);
        }
        for (EditText editText : getContactFields()) {
            editText.setTypeface(Walkway_SemiBold);
        }
    }

    private void setupProjectImage() {
        b_back.setBackgroundResource(Constant.IMAGE_ICON_BACK);
    }

    private void setupListener() {
        b_back.setOnClickListener(this);
        b_edit.setOnClickListener(this);
        b_setup.setOnClickListener(this);
    }

    /**
     * The order is personal, main, second, third, each as name, phone, email. setupTypeFace and
     * setContactEditable both iterate this array.
     */
    private EditText[] getContactFields() {
        return new EditText[]{et_personalName, et_personalContact, et_personalEmail,
                et_mainName, et_mainPhone, et_mainEmail,
                et_secondName, et_secondPhone, et_secondEmail,
                et_thirdName, et_thirdPhone, et_thirdEmail};
    }

    /*
    CRASH CONTACT - START
    */

    /**
     * Shows the stored contacts (loaded by getCrashPreference) read-only. Run from onCreate only,
     * so a resume does not wipe what is being typed.
     */
    private void setupContact() {
        et_personalName.setText(nPersonalName);
        et_personalContact.setText(nPersonalPhone);
        et_personalEmail.setText(nPersonalEmail);
        et_mainName.setText(nMainName);
        et_mainPhone.setText(nMainPhone);
        et_mainEmail.setText(nMainEmail);
        et_secondName.setText(nSecondName);
        et_secondPhone.setText(nSecondPhone);
        et_secondEmail.setText(nSecondEmail);
        et_thirdName.setText(nThirdName);
        et_thirdPhone.setText(nThirdPhone);
        et_thirdEmail.setText(nThirdEmail);
        setContactEditable(false);
    }

    /**
     * Setup is enabled only together with the fields, so saving is possible only after Edit. A
     * failed validation leaves the fields open; only a successful save locks them again.
     */
    private void setContactEditable(boolean editable) {
        for (EditText editText : getContactFields()) {
            editText.setEnabled(editable);
        }
        b_setup.setEnabled(editable);
    }

    /**
     * Your own name, phone and e-mail and the first contact's name and phone are needed (the
     * crash alert checks the first three and the headset dials the first contact); every phone
     * given must be valid.
     */
    private void setupCrashContact() {
        // The fields are read once here; the validation, the saved preferences and both network
        // requests all use these local copies.
        String personalName = getEditText(et_personalName);
        String personalPhone = getEditText(et_personalContact);
        String personalEmail = getEditText(et_personalEmail);
        String mainName = getEditText(et_mainName);
        String mainPhone = getEditText(et_mainPhone);
        String mainEmail = getEditText(et_mainEmail);
        String secondName = getEditText(et_secondName);
        String secondPhone = getEditText(et_secondPhone);
        String secondEmail = getEditText(et_secondEmail);
        String thirdName = getEditText(et_thirdName);
        String thirdPhone = getEditText(et_thirdPhone);
        String thirdEmail = getEditText(et_thirdEmail);

        // The second and third contacts may be left completely empty; only these five fields are
        // required.
        if (personalName.isEmpty() || personalPhone.isEmpty() || personalEmail.isEmpty()
                || mainName.isEmpty() || mainPhone.isEmpty()) {
            setupToast(getResources().getString(R.string.crash_empty_field));
        } else if (!isNumberValid(personalPhone) || !isNumberValid(mainPhone)
                || (!secondPhone.isEmpty() && !isNumberValid(secondPhone))
                || (!thirdPhone.isEmpty() && !isNumberValid(thirdPhone))) {
            // The second and third phones are validated only when they are filled in, so an empty
            // second phone passes while an invalid one rejects the whole save.
            setupToast(getResources().getString(R.string.crash_validate_number));
        } else {
            SharedPreferences preferences = getSharedPreferences(Constant.CRASH_PREFERENCE, MODE_PRIVATE);
            // An empty id means no server record has been created yet, so the create path runs;
            // createContact stores the id the server returns.
            String contactID = preferences.getString(Constant.CRASH_PERSONAL_ID, "");
            // The previous subject and message are read before the edit below overwrites them, so
            // the update request can send them as the old values.
            String oldSubject = preferences.getString(Constant.CRASH_PERSONAL_MESSAGE_1, "");
            String oldMessage = preferences.getString(Constant.CRASH_PERSONAL_MESSAGE_2, "");
            String emailSubject = getResources().getString(R.string.app_name) + " emergency contact : " + personalName;
            String emailMessage = personalName + " (" + personalPhone + ", " + personalEmail + ") has named you as an emergency contact."
                    + " If a crash is detected, you will be alerted.";
            String emailTo = mainEmail;
            // Joins the non-empty addresses with commas. For example, main "a@x", second "" and
            // third "c@y" give "a@x,c@y". An empty main email is allowed, and the isEmpty test
            // then avoids a leading comma.
            for (String email : new String[]{secondEmail, thirdEmail}) {
                if (!email.isEmpty()) {
                    emailTo = emailTo.isEmpty() ? email : emailTo + "," + email;
                }
            }

            // The values being replaced are still in the n* fields: the update sends them as old_*.
            String oldMainName = nMainName, oldMainEmail = nMainEmail;
            String oldSecondName = nSecondName, oldSecondEmail = nSecondEmail;
            String oldThirdName = nThirdName, oldThirdEmail = nThirdEmail;

            // commit() writes synchronously, so getCrashPreference on the next line already reads
            // the new values.
            preferences.edit()
                    .putString(Constant.CRASH_PERSONAL_NAME, personalName)
                    .putString(Constant.CRASH_PERSONAL_PHONE, personalPhone)
                    .putString(Constant.CRASH_PERSONAL_EMAIL, personalEmail)
                    .putString(Constant.CRASH_1ST_CONTACT_NAME, mainName)
                    .putString(Constant.CRASH_1ST_CONTACT_PHONE, mainPhone)
                    .putString(Constant.CRASH_1ST_CONTACT_EMAIL, mainEmail)
                    .putString(Constant.CRASH_2ND_CONTACT_NAME, secondName)
                    .putString(Constant.CRASH_2ND_CONTACT_PHONE, secondPhone)
                    .putString(Constant.CRASH_2ND_CONTACT_EMAIL, secondEmail)
                    .putString(Constant.CRASH_3RD_CONTACT_NAME, thirdName)
                    .putString(Constant.CRASH_3RD_CONTACT_PHONE, thirdPhone)
                    .putString(Constant.CRASH_3RD_CONTACT_EMAIL, thirdEmail)
                    .putString(Constant.CRASH_PERSONAL_MESSAGE_1, emailSubject)
                    .putString(Constant.CRASH_PERSONAL_MESSAGE_2, emailMessage)
                    .commit();
            // This reloads the n* fields from the saved values, because createContact and
            // updateContact send n* fields rather than the locals.
            getCrashPreference();
            setContactEditable(false);
            Util.loggingInfo(TAG, "CRASH CONTACT SAVED");

            // The contacts are already saved locally at this point; the network check only decides
            // whether they also reach the server.
            if (Util.isNetworkAvailable(this)) {
                ApiListener apiListener = ApiClient.retrofitUserProfile().create(ApiListener.class);
                if (contactID.isEmpty()) {
                    // createContact and createDataSend are two separate asynchronous requests;
                    // createDataSend does not wait for the id that createContact stores.
                    createContact(apiListener);
                    apiListener.createDataSend(personalName, personalPhone, personalEmail, mainName, mainPhone, mainEmail,
                            secondName, secondPhone, secondEmail, thirdName, thirdPhone, thirdEmail,
                            emailTo, emailSubject, emailMessage, personalName, personalEmail).enqueue(new CreateContactCallback());
                } else {
                    // Both update requests carry the id saved by an earlier create; the send
                    // request also carries the old_* values captured before the save.
                    updateContact(apiListener, contactID);
                    apiListener.updateDataSend(contactID, personalName, personalPhone, personalEmail, mainName, mainPhone, mainEmail,
                            secondName, secondPhone, secondEmail, thirdName, thirdPhone, thirdEmail,
                            emailTo, emailSubject, emailMessage, personalName, personalEmail,
                            oldMainName, oldMainEmail, oldSecondName, oldSecondEmail, oldThirdName, oldThirdEmail,
                            oldSubject, oldMessage).enqueue(new UpdateContactCallback());
                }
            } else {
                // When offline, a dialog explains that the contacts were not sent; its wording
                // depends on the stored firmware version.
                runOnUiThreadFeature("THREAD_CRASH_NETWORK_ERROR_MESSAGE", "");
            }
        }
    }

    /**
     * Creates the contact record under the headset's address and keeps the id the server gives
     * it, so the next save updates that record.
     */
    private void createContact(ApiListener apiListener) {
        // The record is keyed by the inherited bluetoothAddress field together with the freshly
        // reloaded n* contact values.
        Call<UserList> call = apiListener.createData(bluetoothAddress, nPersonalName, nPersonalPhone, nPersonalEmail,
                nMainName, nMainPhone, nMainEmail, nSecondName, nSecondPhone, nSecondEmail, nThirdName, nThirdPhone, nThirdEmail);
        call.enqueue(new Callback<UserList>() {
            @Override
            public void onResponse(Call<UserList> call, Response<UserList> response) {
                UserList userList = response.body();
                // An id is stored only when the server answers value "1" with a non-empty list,
                // and the first entry's id is the one kept. Any other answer leaves the id empty,
                // so the next save tries to create the record again.
                if (userList != null && "1".equals(userList.getValue()) && userList.getUserList() != null && !userList.getUserList().isEmpty()) {
                    getSharedPreferences(Constant.CRASH_PREFERENCE, MODE_PRIVATE).edit()
                            .putString(Constant.CRASH_PERSONAL_ID, userList.getUserList().get(0).getId())
                            .commit();
                }
                // When the body is null, for example on a non-2xx status, the HTTP code is logged
                // instead of the server message.
                Util.loggingInfo(TAG, "CREATE CONTACT MESSAGE : " + (userList != null ? userList.getMessage() : response.code()));
            }

            @Override
            public void onFailure(Call<UserList> call, Throwable t) {
                // A failed request is only printed; the local save stands and no id is stored.
                t.printStackTrace();
            }
        });
    }

    private void updateContact(ApiListener apiListener, String contactID) {
        Call<UserList> call = apiListener.updateData(contactID, bluetoothAddress, nPersonalName, nPersonalPhone, nPersonalEmail,
                nMainName, nMainPhone, nMainEmail, nSecondName, nSecondPhone, nSecondEmail, nThirdName, nThirdPhone, nThirdEmail);
        call.enqueue(new Callback<UserList>() {
            @Override
            public void onResponse(Call<UserList> call, Response<UserList> response) {
                UserList userList = response.body();
                // The reply is only logged; the stored id and preferences stay unchanged whatever
                // the server answers.
                Util.loggingInfo(TAG, "UPDATE CONTACT MESSAGE : " + (userList != null ? userList.getMessage() : response.code()));
            }

            @Override
            public void onFailure(Call<UserList> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /*
    CRASH CONTACT - END
    */

    @Override
    public void onClick(View v) {
        // One listener serves all three buttons and dispatches on the view id.
        int id = v.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.button_edit) {
            // Edit only unlocks the fields and Setup; nothing is saved until Setup is pressed.
            setContactEditable(true);
        } else if (id == R.id.button_setup) {
            setupCrashContact();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A lost link sends the user to the connect screen; a live one reloads the preferences
        // and asks the headset for its address, which the contact record is kept under.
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
        gaiaLink.getBTAddress();
    }

    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        // Back always starts ConfigureActivity explicitly with the same three extras and finishes
        // this screen, rather than returning through the back stack.
        Intent intent = new Intent(CrashActivity.this, ConfigureActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    private void setupBroadcastReceiver() {
        // Both receivers route audio over Bluetooth SCO once the headset link reports connected.
        // They are only registered when SCO is started, and they share this filter.
        crashReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The -1 default applies when the extra is missing; it never equals
                // SCO_AUDIO_STATE_CONNECTED, so nothing changes in that case.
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
        // ACTION_SCO_AUDIO_STATE_UPDATED broadcasts carry EXTRA_SCO_AUDIO_STATE, which both
        // receivers read.
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int status) {
        // The init status is handed to the inherited textToSpeechStatus together with the engine
        // it belongs to.
        textToSpeechStatus(status, this.textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == MY_DATA_CHECK_CODE) {
            // The engine is created only when voice data is present; otherwise the user is sent to
            // install it.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // This activity is passed as the OnInitListener, so onInit runs once the engine
                // has finished starting.
                this.textToSpeech = new TextToSpeech(this, this);
            } else {
                ttsDataInstall();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops speech and releases the engine before the activity goes away.
        if (textToSpeech != null) {
            // stop() cuts off any phrase being spoken, and shutdown() then releases the engine.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String text) {
        // text to speech is only created once the voice data check passed
        if (textToSpeech == null) {
            return;
        }
        // The four-argument speak exists from API 21; older devices use the three-argument form.
        // QUEUE_FLUSH drops anything still queued, so each call interrupts the phrase before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            this.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop() {
        // COMMAND_VOICE is a shared static that the delayed timers read. Clearing it here means an
        // evaluation that fires afterwards sees an empty phrase.
        Gaia.COMMAND_VOICE = "";
        if (this.textToSpeech != null) {
            this.textToSpeech.stop();
        }
    }


    /*
    GAIA PACKET
    */

    @Override
    protected Handler getGaiaHandler() {
        // Each call returns a new handler bound to this activity through a weak reference.
        return new GaiaHandler(this);
    }

    /**
     * Handler bound to the main looper that holds the activity only weakly, so a pending Gaia
     * message does not keep a finished activity alive. get() can therefore return null once the
     * activity has been collected.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<CrashActivity> mActivity;

        public GaiaHandler(CrashActivity activity) {
            // Using the main looper runs handleMessage on the UI thread, where the toasts, dialogs
            // and activity calls below must run.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @SuppressLint({"LogConditional", "LongLogTag"})
        @Override
        public void handleMessage(Message msg) {
            CrashActivity activity = mActivity.get();
            // msg.what is mapped to a GaiaLink.Message constant; only PACKET, DISCONNECTED and
            // ERROR lead to any action.
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case PACKET:
                    // A NullPointerException here, from a null activity or a null packet, is
                    // logged and the message is dropped.
                    try {
                        GaiaPacket packet = (GaiaPacket) msg.obj;
                        activity.handlePacket(packet);
                    } catch (NullPointerException error) {
                        Util.getErrorMessageData(error.getMessage());
                    }
                    break;
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: CONNECTED");
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: DISCONNECTED");
                    }
                    // The activity is null once it has been garbage collected; in that case the
                    // disconnect is only logged.
                    if (activity != null) {
                        LocationBasePermission.setupHandleMessageToast(activity, activity.getResources().getString(R.string.toast_disconnected));
                        activity.startConnectActivity();
                    }
                    break;
                case ERROR:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: ERROR");
                    }
                    // The error is cast even when the activity is gone, but it is handled only
                    // while the activity is still alive.
                    GaiaError errorMessage = (GaiaError) msg.obj;
                    if (activity != null) {
                        activity.handleError(errorMessage);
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

    @SuppressLint("LongLogTag")
    private void handlePacket(GaiaPacket packet) {
        switch (packet.getCommand()) {
            // Battery level reply; updateDisplayBattery speaks it only when a spoken battery
            // request is pending.
            case 770:
                boolean levelStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", levelStatus);
                if (levelStatus) {
                    int levelValue = receivePacketGetCurrentBatteryLevel(packet);
                    updateDisplayBattery(levelValue);
                }
                break;
            // Bluetooth address reply to the request that onResume sends through getInformation.
            case 20503:
                boolean addressStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", addressStatus);
                if (addressStatus) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            // A voice-command trigger from the headset, which starts a listening session in
            // receivePacketVoiceCommandTrigger.
            case 20513:
                boolean triggerStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", triggerStatus);
                if (triggerStatus) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            // A crash trigger; what it does depends on the stored personal contact and on the last
            // command input.
            case 20512:
                boolean crashStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", crashStatus);
                // Crash packets are gated on all three personal contact fields first. If any is
                // empty, the user is told to register and the device's crash trigger is switched
                // off, whatever the packet status was.
                if (nPersonalName.isEmpty() || nPersonalPhone.isEmpty() || nPersonalEmail.isEmpty()) {
                    // The models "MOTION INFINITY" and "MOTION HDX" get
                    // crash_register_request_message; every other model name gets the _sos
                    // variant.
                    if (!deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") && !deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    }
                    // The device's crash trigger is switched off so that it does not keep firing
                    // without contacts.
                    gaiaLink.setCrashCommandTriger(false);
                } else {
                    if (crashStatus) {
                        // The last command input decides whether this crash packet starts the SOS
                        // flow or the crash countdown flow.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                }
                break;
            // Crash coordinate packets are passed on only when their status check succeeds.
            case 20528:
                boolean coordinateStatus = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", coordinateStatus);
                if (coordinateStatus) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    // Unknown commands are logged with their id in hexadecimal and the payload,
                    // and only in debug builds.
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    @SuppressLint({"LongLogTag", "LogConditional"})
    private void handleError(GaiaError errorMessage) {
        switch (errorMessage.getType()) {
            case SENDING_FAILED:
                String message;
                // A positive command id is included in the failure text; otherwise a generic
                // message is shown.
                if (errorMessage.getCommand() > 0) {
                    // For example, a failed command 770 yields alert_send_command + "770" +
                    // alert_send_failed.
                    message = getResources().getString(R.string.alert_send_command) + errorMessage.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    message = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, message + ": " + errorMessage.getStringException());
                }
                // The toast is shown whatever the debug flag says; only the warning log depends on
                // it.
                setupToast(message);
                break;
            default:
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            // The payload flag must be true for the SOS flow to start; false is ignored.
            boolean booleanValue = packet.getBoolean();
            if (booleanValue) {
                onRealUnitSOSTrigger();
            }
        }
    }

    @SuppressLint("LongLogTag")
    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean booleanValue = packet.getBoolean();
            if (booleanValue) {
                // Marks that this screen took the trigger; voiceCommandStart listens only while it
                // is set, and onStopCommandService clears it.
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** CRASH ACTIVITY");
                // Clears the previous recognised phrase and any speech in progress before a new
                // listening session starts.
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    @SuppressLint("LongLogTag")
    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            boolean booleanValue = packet.getBoolean();
            // A true flag opens the countdown through offlineSearch; false or a failed status
            // lifts any alert that is showing, and crashRecognizedSuccess does nothing if none is.
            if (booleanValue) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** CRASH ACTIVITY");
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
        // Passes the stored personal fields, which handlePacket has already checked are non-empty
        // before this path runs.
        searchPreferenceContact(nPersonalName, nPersonalPhone, nPersonalEmail);
    }

    private void updateDisplayBattery(int levelValue) {
        // Speaks only when a spoken battery request is pending, and clears the flag so later
        // unrequested battery packets stay silent.
        if (isBatteryCommandCall) {
            // The spoken text is the command_battery_level label, then the percentage from
            // Util.batteryLevelPercentageNew, then "%".
            String batteryLevel = getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(levelValue) + "%";
            speak(batteryLevel);
            isBatteryCommandCall = false;
        }
    }

    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // ttsDataCheck starts the voice-data check whose result arrives in onActivityResult under
        // MY_DATA_CHECK_CODE.
        ttsDataCheck();
        // Delay 0 only resets SCO and the audio mode; no receiver is registered at this point, so
        // none is unregistered.
        onStopBluetoothScoTimer(0);
    }

    /**
     * The crash dialog is built once, cannot be cancelled, and is reused by every alert.
     */
    private void setupCrashDefaultSetting() {
        LayoutInflater inflaterAlert = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent because it becomes the dialog's content view.
        dialoglayout = inflaterAlert.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(CrashActivity.this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String name, String phone, String email) {
        // All three contact fields are required before a countdown starts; otherwise the device
        // crash trigger is turned off.
        if (!name.isEmpty() && !phone.isEmpty() && !email.isEmpty()) {
            // The countdown goes through runOnUiThreadFeature so that it runs on the UI thread and
            // is skipped once the activity is finishing.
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
     * isCrashCanceled acts as the "alert is showing" guard. It is set when the dialog opens and
     * cleared by onFinish or crashRecognizedSuccess, so a second trigger while it is set only
     * logs.
     */
    private void crashAlertCountDown(View view, final AlertDialog dialog) {
        // The views are looked up again on the shared layout for every alert; the texts and sizes
        // are reapplied each time.
        final TextView tv_alertTitle = view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24.0f);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20.0f);

        final Button button = view.findViewById(R.id.button_alertYes);
        button.setTypeface(Walkway_Expand_Black);
        button.setTextSize(20.0f);
        button.setText(getResources().getString(R.string.crash_alert_cancel));
        // The listener is replaced on every alert and captures the dialog passed in, so the button
        // always lifts the current alert.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(dialog);
            }
        });

        if (!isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                dialog.show();
                // Touches outside the dialog cannot dismiss it; combined with
                // setCancelable(false), only the button, a voice reply, a packet or the timer
                // close it.
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // isCrashCanceled marks the alert as showing. isCanceled is cleared so the new
                // timer runs, and isCrashCommand routes the next voice trigger to
                // crashCommandStop.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                // The inherited coordinate value is reset to 0 at the start of each alert.
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));

                // 30 s countdown with 1 s ticks. Division truncates, so 29,999 ms shows as 29. A
                // spoken reminder plays at 21, 14 and 7 seconds left.
                if (crashCountDownTimer != null) {
                    // Cancelling the old timer before replacing it keeps two countdowns from
                    // ticking into the same dialog.
                    crashCountDownTimer.cancel();
                }
                crashCountDownTimer = new CountDownTimer(30000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Cancellation is seen on the next tick. Calling cancel() stops further
                        // ticks and keeps onFinish from running.
                        if (isCanceled) {
                            cancel();
                        } else {
                            // timeRemaining is an inherited field; getCountdownMessage turns it
                            // into the text shown under the title.
                            timeRemaining = (millisUntilFinished / 1000);
                            tv_alertDescription.setText(getCountdownMessage(Long.toString(timeRemaining)));
                            // All three reminders speak the same crash_alert_counting_half text;
                            // only the second at which they play differs.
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
                        // The countdown ran out without a cancel: alert the three stored numbers,
                        // place a call to the main number, then close the dialog 5 s later.
                        isCrashCanceled = false;
                        // isCrashCommand is cleared so that later voice triggers are treated as
                        // normal commands again.
                        isCrashCommand = false;
                        // The subject and message are built from the personal name currently held
                        // in nPersonalName.
                        String emailSubject = getCrashSubject(nPersonalName);
                        String emailMessage = getTextMessage(nPersonalName);
                        sendEmergencyMessage(emailSubject, emailMessage, nMainPhone, nSecondPhone, nThirdPhone);
                        onRealCrashDetectUpdate();
                        // The headset is asked to place a call to the main contact's number.
                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        // speakStop also clears COMMAND_VOICE, so a crash-reply evaluation that
                        // fires later sees no phrase.
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // The 5000 delay is the one value that makes onStopCrashBluetoothScoTimer
                        // dismiss the dialog and clear the trigger.
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();
            } catch (Exception error) {
                // Any exception from showing the dialog or starting the timer is logged and not
                // rethrown.
                Util.getErrorMessageData(error.getMessage());
            }
        } else {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        }
    }

    private void onStartCrashBluetoothSco() {
        // Below Lollipop, SCO is never started and the receiver is never registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // supportVersionChecking is called in place of SCO on these older versions.
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            // The crash receiver registered here is unregistered by onStopBluetoothScoTimer only
            // when its delay is 3000.
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            // Registered alongside SCO; voiceCommandStop unregisters it through
            // onStopBluetoothScoTimer(5000).
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput() {
        // Without RECORD_AUDIO, the permission is requested and no listening starts for this
        // trigger.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    @SuppressLint("LongLogTag")
    private void voiceCommandStart() {
        // isVoiceCanceled keeps a second trigger from starting another session. It is cleared only
        // in onStopCommandService.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            // The previous phrase is cleared, so the evaluation that runs later reads only what
            // this session hears.
            Gaia.COMMAND_VOICE = "";
            if (isActivityCommand) {
                try {
                    // When phoneDeviceManufacturerCheck is true, CommandService is neither started
                    // here nor stopped in onStopCommandService.
                    if(!phoneDeviceManufacturerCheck()) {
                        startService(new Intent(this, CommandService.class));
                    }
                    // While a crash alert is running, the heard phrase is treated as a cancel
                    // reply after 5 s instead of as a normal voice command.
                    if (isCrashCommand) {
                        // During an alert, only the 5 s crash-reply evaluation is scheduled.
                        crashCommandStop();
                    } else {
                        // The timeline of a normal command: SCO starts at 1.5 s, SCO stops and the
                        // voice receiver is unregistered at 5 s, and the phrase is evaluated at 8
                        // s.
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException error) {
                    // isVoiceCanceled is reset so that the next trigger can try again after the
                    // service failed to start.
                    isVoiceCanceled = false;
                    error.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + error.getMessage());
                } catch (ActivityNotFoundException error) {
                    error.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + error.getMessage());
                }
            } else {
                // Without an activity-level trigger, the service and SCO are shut down at once
                // instead of listening.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    private void onStopCommandService() {
        if(!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        // SCO is stopped and the audio mode is set back to normal; both timer methods call this
        // whatever their delay.
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay also selects the action when it fires: 1500 starts Bluetooth SCO, 5000 evaluates
     * the heard phrase as a crash-cancel reply, and 5500 or 8000 evaluate it as a voice command.
     * Any other delay does nothing when it fires.
     */
    private void onFeatureTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if (timer == 5000) {
                    onStopCommandService();
                    // An empty COMMAND_VOICE means nothing was recognised in the listening window.
                    // It is still passed through crashCommandRequest as the "empty" command
                    // string.
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        String requestResult = crashCommandRequest(Gaia.COMMAND_VOICE);
                        // Only a "SUCCESS" result lifts the alert; any other result is reported as
                        // a failed reply and the countdown keeps running.
                        if (requestResult.equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }
                } else if (timer == 5500 || timer == 8000) {
                    // SCO is stopped at once; delay 0 unregisters nothing.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // The phrase is normalised by voiceCommandRequest and compared
                        // case-insensitively against each command string; the first match wins.
                        // Redial, microphone, music and intercom send the values 2, 3, 4 and 5 to
                        // the headset.
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_battery))) {
                            // The flag is set before requesting battery level 770, so the reply in
                            // handlePacket is spoken instead of ignored.
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string.command_redial))) {
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // A call command is recognized but triggers nothing here.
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
     * The delay also picks which receiver to unregister: 3000 the crash receiver, 5000 the voice
     * receiver, and anything else none. The matching receiver must be registered by then, since
     * unregisterReceiver throws IllegalArgumentException for one that is not.
     */
    private void onStopBluetoothScoTimer(final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // SCO is stopped for every delay; only 3000 and 5000 also unregister a receiver.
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
     * Only a 5000 ms delay dismisses the alert, clears the device crash trigger and sends the
     * graph data; other delays just stop SCO.
     */
    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopBluetoothSco();
                if (timer == 5000) {
                    // The dialog is closed, the device trigger is cleared and the graph data is
                    // sent, all in that order.
                    dialog.dismiss();
                    gaiaLink.setCrashCommandTriger(false);
                    sendLineGraphData();
                }
            }
        }, timer);
    }

    private void crashCommandStop() {
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(AlertDialog dialog) {
        // Acts only while an alert is showing. Setting isCanceled stops the running countdown at
        // its next tick.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CANCEL ALERT DIALOG SHOW");
            // The dialog is closed first; the device trigger is then cleared so the headset stops
            // reporting the crash.
            dialog.dismiss();
            gaiaLink.setCrashCommandTriger(false);
            // With isCanceled set, the running timer's next onTick calls cancel(), and onFinish
            // returns early if it still runs.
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
     * SCO and the voice receiver are torn down at 5 s, and the phrase is evaluated at 8 s, after
     * listening has ended.
     */
    private void voiceCommandStop() {
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String speakMessage) {
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    @SuppressLint("LongLogTag")
    private void recognizedFailed(String recognizedText) {
        commandRecognizedFailed(TAG, "RESULT : " + recognizedText);
        // A failed recognition is logged and the speak_recognized_fail message is spoken to the
        // user.
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private void runOnUiThreadFeature(final String functionTitle, final String signal) {
        // runOnUiThread runs the block at once when already on the UI thread; otherwise it posts
        // it to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Work queued after the activity began finishing is skipped.
                if (!isFinishing()) {
                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // Firmware text drops its dots before comparing, e.g. "1.3.1" becomes 131
                        // and selects config_crash, while "1.2.9" becomes 129 and selects
                        // config_crash_limit. Text that still has non-digits throws
                        // NumberFormatException.
                        int checkingFirmware = Integer.parseInt(getFirmwareVersionPreference().replace(".", ""));
                        if (checkingFirmware >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }
}
