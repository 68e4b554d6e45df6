/*
 * Lists the recorded .wav files from the app's media directory, newest first, and lets the user
 * play one, or multi-select files to delete or share. While the screen is open it also serves the
 * connected headset. Gaia packets reach handlePacket on the main thread through GaiaHandler. A
 * crash trigger opens a 30-second alert that can be cancelled and sends emergency messages when it
 * runs out. A voice trigger starts a chain of delayed posts that turns Bluetooth SCO on and off
 * and then matches the recognized text in the static Gaia.COMMAND_VOICE. The steps share state
 * through flags inherited from the base class (isCrashCanceled, isCanceled, isCrashCommand,
 * isVoiceCanceled, isActivityCommand, isBatteryCommandCall).
 */
package com.belvemex.developer.clearlink.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.MediaListAdapter;
import com.belvemex.developer.clearlink.base.LocationBasePermission;
import com.belvemex.developer.clearlink.base.ModelActivity;
import com.belvemex.developer.clearlink.dialog.MediaPlayerDialog;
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
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Screen for recorded media and for headset commands. onCreate wires the list and the speech,
 * crash and SCO helpers. onResume sends the user back to the connect screen when the Gaia link is
 * down. onBackPressed always moves to AudioActivity instead of returning through the back stack.
 */
public class MediaListActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener,
        MediaListAdapter.MediaListInterface, MediaPlayerDialog.MediaPlayerInterface {

    private static final String TAG = "MEDIA LIST ACTIVITY";

    /**
     * Layout of the crash alert, inflated once in setupCrashDefaultSetting; crashAlertCountDown
     * looks up its title, description and button views on every alert.
     */
    private View dialoglayout;
    private AlertDialog.Builder crashAlert;
    /**
     * The single crash alert dialog, built once and reused for every crash trigger;
     * crashRecognizedSuccess and the 5000 ms stop timer dismiss it.
     */
    private AlertDialog crashDialog;

    private TextToSpeech textToSpeech;
    private CustomAlertDialog customAlertDialog;
    /**
     * Registered only by onStartCrashBluetoothSco and unregistered only by
     * onStopBluetoothScoTimer(3000), so those calls must stay paired.
     */
    private BroadcastReceiver crashReceiver;
    /**
     * Registered by onStartBluetoothSco at 1.5 s of a voice command and unregistered by
     * onStopBluetoothScoTimer(5000); unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private BroadcastReceiver voiceReceiver;
    /**
     * Holds the running crash countdown, so a new alert can cancel the previous timer before it
     * starts its own.
     */
    private CountDownTimer crashCountDownTimer;
    /**
     * Shared by both receivers; built in setupBroadcastReceiver and matches only the SCO audio
     * state action.
     */
    private IntentFilter intentFilter;

    private AudioManager audioManager;

    private Button b_back;
    private Button b_title;

    private ImageButton ib_delete;
    private ImageButton ib_cancel;
    private ImageButton ib_share;

    private ImageView iv_left;
    private ImageView iv_right;

    private RecyclerView rv_mediaList;
    /**
     * File names only, not full paths; delete and share rebuild each path as the media directory
     * plus "/" plus the name.
     */
    private String[] mediaDataSet;
    private LinearLayoutManager layoutManager;
    private MediaListAdapter mediaListAdapter;
    private MediaPlayerDialog videoPlayerDialog;

    private FilesHelper filesHelper;

    /**
     * Device name, new-device flag and firmware version come from the launching intent and are
     * passed back unchanged to AudioActivity in onBackPressed.
     */
    private String mainDeviceName = "";
    private boolean mainNewDevice;
    private String mainDeviceVersion = "";
    /**
     * Chooses the file filter in retrieveMediaFileList: 0 keeps ".mp4" names and any other value
     * keeps ".wav" names, so the default 1 lists audio recordings.
     */
    private int mediaSelected = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the setup calls matters. defaultSetting creates filesHelper, which
        // setupLayout needs to read the media directory. setupLayout finds the views that
        // setupTypeFace and setupListener use. setupCommandDefaultSetting assigns audioManager,
        // which both SCO receivers use when they fire.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_media_list);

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

    /**
     * Applies the saved language before any string is loaded, then reads the three device extras;
     * getStringExtra returns null when the launching intent lacks an extra, and that null is
     * forwarded as-is by onBackPressed.
     */
    private void defaultSetting() {
        setAppLocale(getLanguageCodePreference());
        customAlertDialog = new CustomAlertDialog(this);
        mainDeviceName = getIntent().getStringExtra("devName");
        mainNewDevice = getIntent().getBooleanExtra("newDev", false);
        mainDeviceVersion = getIntent().getStringExtra("fwVer");
        filesHelper = new FilesHelper(this);
    }

    private void simpleDeviceChecking() {
        // Loads the connected model name and configuration mode from preferences into
        // deviceConnectModelName before the model check reads it; motionModelDeviceCheck is
        // evaluated, and either outcome leads to deviceModelLocationDetectCheck.
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    private void setupLayout() {
        b_back = findViewById(R.id.button_back);
        b_title = findViewById(R.id.button_title);
        ib_delete = findViewById(R.id.imageButton_delete);
        ib_cancel = findViewById(R.id.imageButton_cancel);
        ib_share = findViewById(R.id.imageButton_share);
        iv_left = findViewById(R.id.imageView_left);
        iv_right = findViewById(R.id.imageView_right);
        rv_mediaList = findViewById(R.id.recycleView_mediaList);

        // The adapter receives the RecyclerView, the initial name array and the typeface, and this
        // activity as its callback for media clicks and list refreshes.
        layoutManager = new LinearLayoutManager(this);
        rv_mediaList.setLayoutManager(layoutManager);
        mediaDataSet = retrieveMediaFileList(mediaSelected);
        mediaListAdapter = new MediaListAdapter(rv_mediaList, mediaDataSet, OCRAStd, this);
        rv_mediaList.setAdapter(mediaListAdapter);
    }

    private void setupTypeFace() {
        b_back.setTypeface(OCRAStd);
        b_title.setTypeface(OCRAStd);
    }

    private void setupListener() {
        b_back.setOnClickListener(this);
        ib_delete.setOnClickListener(this);
        ib_cancel.setOnClickListener(this);
        ib_share.setOnClickListener(this);
    }

    private void setupBroadcastReceiver() {
        // Shared behaviour of both receivers: when the SCO state extra equals 1
        // (AudioManager.SCO_AUDIO_STATE_CONNECTED), the call routes audio over Bluetooth SCO. The
        // mode is then put back to MODE_NORMAL. A missing extra reads as -1 and is ignored.
        crashReceiver = new BroadcastReceiver() { // Receive Bluetooth Broadcast status
            @Override
            public void onReceive(Context context, Intent intent) {
                int bluetoothAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (bluetoothAudioState == 1) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };

        voiceReceiver = new BroadcastReceiver() { // Receive Bluetooth Broadcast status
            @Override
            public void onReceive(Context context, Intent intent) {
                int bluetoothAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (bluetoothAudioState == 1) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // Plain action-string form of AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED; the SCO link
        // reports its state changes through this broadcast.
        intentFilter = new IntentFilter("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
    }

    @Override
    public void onInit(int status) {
        //Setup the identifier of requested language
        textToSpeechStatus(status, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the answer to the voice-data check. On a pass it creates the engine with this
        // activity as listener, so onInit receives the status later. Any other result asks for the
        // data to be installed, and textToSpeech stays null, so speak does nothing.
        if (requestCode == MY_DATA_CHECK_CODE) {
            //Check whether TTS data is present
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                //Device is ready for text-to-speech
                //create new text-to-speech instance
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
        // Stops any speech in progress and releases the engine before the activity goes away; the
        // null check covers the case where the voice-data check never passed.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String message) {
        // API 21 added the overload that takes an utterance id. textToSpeech is created only after
        // the voice data check passes, so nothing is spoken before then.
        if (textToSpeech == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    private void speakStop() {
        // Clears the shared recognized-speech text as well as stopping the engine, so a later
        // timer callback does not act on a command that was already handled.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButton_cancel:
                hideMultipleSelection();
                break;
            case R.id.imageButton_delete:
                // Deletes the selected files first and then reloads the list from disk, so the
                // adapter only ever shows names that still exist.
                deleteMediaFiles(mediaListAdapter.getSelectedFileList());
                refreshVideoFileList();
                break;
            case R.id.imageButton_share:
                shareMediaFiles(mediaListAdapter.getSelectedFileList());
                break;
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onMediaClick(String mediaPath) {
        // Only names containing ".wav" open the full-screen player dialog; a click on any other
        // name does nothing.
        if (mediaPath.contains(".wav")) {
            videoPlayerDialog = new MediaPlayerDialog(this, mediaPath);
            Util.showFullScreenDialog(this, videoPlayerDialog.getWindow(), videoPlayerDialog, true);
        }
    }

    @Override
    public void refreshVideoFileList() {
        mediaDataSet = retrieveMediaFileList(mediaSelected);
        mediaListAdapter.updateDataSet(mediaDataSet);
        mediaListAdapter.notifyDataSetChanged();
    }

    private String[] retrieveMediaFileList(final int videoSelection) {
        // listFiles applies the filter lambda to each name in the media directory. With
        // videoSelection 1, "a.wav" is kept and "b.mp4" is dropped.
        File[] mediaFiles = new File(filesHelper.getMediaDirectoryPath()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return videoSelection == 0 ? name.endsWith(".mp4") : name.endsWith(".wav");
            }
        });
        // LASTMODIFIED_REVERSE puts the most recently modified file first. For example, files
        // written at 10:00 and 10:05 come out with the 10:05 one at index 0.
        Arrays.sort(mediaFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

        String[] mediaFileList;
        // An empty match yields a zero-length array rather than null, so the adapter always
        // receives a usable array.
        if (mediaFiles.length > 0) {
            mediaFileList = new String[mediaFiles.length];
            for (int i = 0; i < mediaFiles.length; i++) {
                mediaFileList[i] = mediaFiles[i].getName();
            }
        } else {
            mediaFileList = new String[0];
        }
        return mediaFileList;
    }

    private void hideMultipleSelection() {
        // Fades the three selection buttons out over 500 ms. When the fade ends they are set to
        // GONE, and the list height is animated to a value based on the screen aspect ratio.
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ib_delete.setVisibility(View.GONE);
                ib_cancel.setVisibility(View.GONE);
                ib_share.setVisibility(View.GONE);

                int screenHeight = getScreenHeight(MediaListActivity.this);
                int screenWidth = getScreenWidth(MediaListActivity.this);
                final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        rv_mediaList.getLayoutParams();
                // Picks the target list height from the width-to-height ratio. A portrait
                // 1080x2340 screen gives about 0.46, which is below 1.7, so the height becomes
                // twice the list's layout width. A landscape ratio at or above 1.7 uses the other
                // scale factor.
                final int finalHeight = (float) screenWidth / screenHeight < 1.7 ?
                        (layoutParams.width * 2) : layoutParams.width * 637748 / 100;
                Util.loggingInfo(TAG, (float) screenWidth / screenHeight < 1.7
                        ? "hideMultipleSelection < 1.7" : "hideMultipleSelection !< 1.7");

                // Captured before the animation runs, so every frame interpolates from the same
                // start height and not from a height already changed by an earlier frame.
                final int initialHeight = layoutParams.height;

                Animation anim = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        ViewGroup.LayoutParams param = rv_mediaList.getLayoutParams();
                        int newHeight;
                        // At interpolatedTime 1 the exact final height is set, so no cast rounding
                        // is left over. In between, going from 600 to 1200 at time 0.5 gives 900.
                        if (interpolatedTime == 1) {
                            newHeight = finalHeight;
                        } else {
                            newHeight = (int) ((finalHeight - initialHeight) * interpolatedTime) + initialHeight;
                        }

                        param.height = newHeight;
                        rv_mediaList.requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };
                anim.setDuration(500);
                rv_mediaList.setAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ib_delete.setAnimation(fadeOut);
        ib_cancel.setAnimation(fadeOut);
        ib_share.setAnimation(fadeOut);
        // The adapter's selection is cleared and its rows redrawn right away, while the button
        // fade is still running.
        mediaListAdapter.cancelMultipleSelection();
        mediaListAdapter.refreshUI();
    }

    public static int getScreenWidth(Activity activity) {
        // On API 30 and above the width comes from the current window bounds. Only on a landscape
        // phone (smallest width under 600 dp) are the left and right system-bar insets subtracted.
        // For example, 2400 bounds with 0 and 96 px insets gives 2304. Older versions use the
        // default display's widthPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            int systemWidth = bounds.width();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && activity.getResources().getConfiguration().smallestScreenWidthDp < 600){
                int insetsWidth = insets.right + insets.left;
                systemWidth = systemWidth - insetsWidth;
            }
            return systemWidth;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
    }

    public static int getScreenHeight(Activity activity) {
        // On API 30 and above a landscape phone returns the full bounds height. Every other case
        // subtracts only the bottom system-bar inset, so 2400 bounds with a 48 px bottom inset
        // gives 2352. Older versions use the default display's heightPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            int systemHeight = bounds.height();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            boolean deviceCheck = activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE
                    && activity.getResources().getConfiguration().smallestScreenWidthDp < 600;

            if(deviceCheck){
                return systemHeight;
            }else{
                int insetsHeight = insets.bottom;
                systemHeight = systemHeight - insetsHeight;
                return  systemHeight;
            }
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        }
    }

    private boolean deleteMediaFiles(ArrayList<String> mediaFiles) {
        // Returns true when at least one of the named files was found in the media directory.
        // Names that are not there are logged and skipped.
        boolean atLeastOneFileDeleted = false;
        for (String videoFile : mediaFiles) {
            File file = new File(filesHelper.getMediaDirectoryPath() + "/" + videoFile);
            if (file.exists()) {
                file.delete();
                atLeastOneFileDeleted = true;
            } else {
                Util.loggingInfo(TAG, "File does not exist: " + file);
            }
        }
        return atLeastOneFileDeleted;
    }

    private void shareMediaFiles(ArrayList<String> mediaFiles) {
        // Only files that still exist are turned into content URIs under the app's FileProvider
        // authority. If none exist, no intent is sent.
        ArrayList<Uri> shareableFileList = new ArrayList<>();
        for (String videoFile : mediaFiles) {
            File file = new File(filesHelper.getMediaDirectoryPath() + "/" + videoFile);
            if (file.exists()) {
                shareableFileList.add(FileProvider.getUriForFile(this,
                        "com.belvemex.developer.clearlink.provider", file));
            }
        }
        if (shareableFileList.size() > 0) {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // The MIME type comes from the first selected name, so a mixed selection is shared
            // under the first file's type.
            intent.setType(mediaFiles.get(0).endsWith(".wav") ? "audio/wav" : "video/mp4");
            // The read-URI grant lets the receiving app open the content URIs without needing
            // storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareableFileList);
            startActivity(Intent.createChooser(intent, "Share Video File"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Device connection disconnected that will restart Connect activity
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
        // Asks the device for its Bluetooth address; handlePacket passes replies for the address
        // command to receiveDeviceBTAddress.
        gaiaLink.getBTAddress();
    }

    private void startConnectActivity() {
        onConnectActivity();
    }

    @Override
    public void onBackPressed() {
        // Starts AudioActivity with the same three device extras and finishes this activity, so
        // back always lands on the audio screen with its device context.
        Intent intent = new Intent(MediaListActivity.this, AudioActivity.class);
        intent.putExtra("devName", mainDeviceName);
        intent.putExtra("newDev", mainNewDevice);
        intent.putExtra("fwVer", mainDeviceVersion);
        startActivity(intent);
        finish();
    }

    /**
     * Get a handle to your handler
     *
     * @return Handler where has method handleMessage(Message msg)
     */
    @Override
    protected Handler getGaiaHandler() {
        // A new handler is built on each call; each one holds the activity only weakly.
        return new GaiaHandler(this);
    }

    /**
     * Receives Gaia library messages on the main looper, so packet and error handling can touch
     * views directly. The weak reference keeps a pending message from holding a destroyed activity
     * in memory.
     */
    private static class GaiaHandler extends Handler {

        final WeakReference<MediaListActivity> mActivity;

        public GaiaHandler(MediaListActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        /*
         * Handle Gaia messages received from the Gaia Library.
         */
        @Override
        public void handleMessage(Message msg) {
            // May be null once the activity has been collected. The PACKET branch relies on
            // catching the resulting NullPointerException, while ERROR and DISCONNECTED test for
            // null explicitly.
            final MediaListActivity activity = mActivity.get();
            GaiaLink.Message message = GaiaLink.Message.valueOf(msg.what);
            switch (message) {
                case PACKET:
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage()); // Handle message GaiaPacket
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
                case CONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: CONNECTED");
                    }
                    break;
                case DISCONNECTED:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: DISCONNECTED");
                    }

                    if (activity == null) {
                        break;
                    }
                    // On disconnect the user sees a toast and is sent to the connect screen, the
                    // same route onResume takes when it finds the link down.
                    LocationBasePermission.setupHandleMessageToast(activity, activity.getResources()
                            .getString(R.string.toast_disconnected));
                    activity.startConnectActivity();
                    break;
                default:
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: OTHER MESSAGE: " + msg);
                    }
                    break;
            }
        }
    }

    private void handlePacket(GaiaPacket packet) {
        boolean status;
        // Dispatches on the command number of each incoming packet. Every handled case checks the
        // packet status first and logs the result, and unknown commands are only logged in debug
        // builds.
        switch (packet.getCommand()) {
            case 770: // Current battery level
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", status);
                if (status) {
                    int batteryLevel = receivePacketGetCurrentBatteryLevel(packet);

                    // This path speaks only when a voice battery command set isBatteryCommandCall;
                    // battery replies that nothing asked for stay silent.
                    updateDisplayBattery(batteryLevel);
                }
                break;
            case 20503: // Device bluetooth address
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", status);
                if (status) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            case 20512: // Crash command
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", status);

                // Note : Filter the request of the crash detector
                // Filter function that prevents errors when there is no User Preference data
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {
                    if (status) {
                        // The saved command input decides the route: a match takes the SOS route,
                        // and any other value takes the countdown route.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    // Filter Function that Specifies a Message when There Is No User Data
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY")
                            || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 20528: // Crash command coordinate
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", status);
                if (status) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20513: // Voice command
                status = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", status);
                if (status) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal
                            (packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload
                            ()));
                }
                break;
        }
    }

    private void handleError(GaiaError error) {
        // Only SENDING_FAILED produces user feedback. When the error carries a positive command
        // number, the number is built into the message. Other error types are ignored.
        switch (error.getType()) {
            case SENDING_FAILED:
                String message;
                if (error.getCommand() > 0) {
                    message = getResources().getString(R.string.alert_send_command) + error.getCommand() +
                            getResources().getString(R.string.alert_send_failed);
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


    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        // Repeats the status check and fires the SOS update only when the packet's boolean is
        // true.
        boolean status = checkStatus(packet);
        if (status) {
            if (packet.getBoolean()) {
                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        boolean status = checkStatus(packet);
        if (status) {
            // A true trigger marks the command as coming from this activity, silences any speech
            // and clears the old recognized text, then checks the microphone permission before
            // listening.
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** MEDIA ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        boolean status = checkStatus(packet);
        if (status) {
            // A true payload starts the contact check and countdown. A false payload, or a failed
            // status, is treated as a cancel; crashRecognizedSuccess only acts while an alert is
            // running.
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** MEDIA ACTIVITY");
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

    private void updateDisplayBattery(int batteryInt) {
        // Note : Voice Battery NEW
        if (isBatteryCommandCall) {
            speak(getResources().getString(R.string.command_battery_level) +
                    Util.batteryLevelPercentageNew(batteryInt) + "%");
            isBatteryCommandCall = false;
        }
    }

    private void setupCommandDefaultSetting() {
        // Must be assigned before any SCO receiver or timer runs, since all of them call
        // audioManager. The zero-delay stop resets SCO and audio mode on the next main-loop turn;
        // it unregisters nothing, because 0 matches neither receiver case.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    private void setupCrashDefaultSetting() {
        // Builds the crash dialog once. Being non-cancelable, it can only be closed through the
        // cancel button, a voice cancel or the 5000 ms stop timer.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(final String name, final String phone, final String email) {
        // Checks the three contact fields again before starting, then posts the countdown to the
        // UI thread. Missing data gives the same toast and trigger reset as in handlePacket.
        if (!name.isEmpty() && !phone.isEmpty() && !email.isEmpty()) {
            runOnUiThreadFeature("THREAD_CRASH_ALERT_COUNT_DOWN_START", "");
        } else {
            // Filter Function that Specifies a Message when There Is No User Data
            if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY")
                    || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                setupToast(getResources().getString(R.string.crash_register_request_message));
            } else {
                setupToast(getResources().getString(R.string.crash_register_request_message_sos));
            }
            gaiaLink.setCrashCommandTriger(false);
        }
    }

    private void crashAlertCountDown(View view, final AlertDialog dialog) {
        // Styles the reused alert layout on every call. The cancel button routes to
        // crashRecognizedSuccess, which stops the countdown.
        final TextView tv_alertTitle = view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));

        final TextView tv_alertDescription = view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);

        Button button = view.findViewById(R.id.button_alertYes);
        button.setTypeface(Walkway_Expand_Black);
        button.setTextSize(20);
        button.setText(getResources().getString(R.string.crash_alert_cancel));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(dialog);
            }
        });

        // isCrashCanceled is true while an alert is running, so a repeated trigger during a
        // countdown is only logged and does not start a second timer.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");

                // These flags make up the alert state: isCrashCanceled marks the alert as running,
                // isCanceled is what the timer polls to stop, and isCrashCommand routes the next
                // voice command to the crash check instead of the normal command list.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);

                // CRASH Countdown half
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Thirty one-second ticks. Each tick shows whole seconds left, so 20950 ms
                // displays as 20. A reminder is spoken when the shown value reaches 21, 14 and 7.
                crashCountDownTimer = new CountDownTimer(30000L, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // A cancel sets isCanceled. The next tick then stops the timer, and
                        // onFinish returns early if it still runs.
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

                    public void onFinish() {
                        if (isCanceled) {
                            return;
                        }
                        // On expiry the alert flags are cleared first, so a new crash can start an
                        // alert. Then the emergency message goes to the three stored numbers and
                        // the device is told to call the main number.
                        isCrashCanceled = false;
                        isCrashCommand = false;

                        String subject = getCrashSubject(nPersonalName);
                        sendEmergencyMessage(subject, getTextMessage(nPersonalName), nMainPhone, nSecondPhone, nThirdPhone);

                        onRealCrashDetectUpdate();

                        gaiaLink.setVoiceCommandCall(nMainPhone);
                        tv_alertDescription.setText(getResources().getString(R.string.crash_alert_send_success));
                        speakStop();
                        speak(getResources().getString(R.string.crash_alert_send_success));
                        // Stops SCO after 5 s; the 5000 value is what makes the runnable also
                        // dismiss the dialog, reset the device trigger and send the graph data.
                        onStopCrashBluetoothScoTimer(dialog, 5000);
                    }
                }.start();
            } catch (Exception ex) {
                Util.getErrorMessageData(ex.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        // Below API 21 SCO is not started and supportVersionChecking runs instead, so no receiver
        // is registered on that path.
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            // Start turning on bluetooth microphone
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        if (Build.VERSION.SDK_INT < 21) {
            supportVersionChecking();
        } else {
            // Start turning on bluetooth microphone
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput() {
        // Without RECORD_AUDIO granted, a permission request is made and listening does not start
        // on this trigger.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {
        // isVoiceCanceled is the busy flag. A trigger that arrives while a command is in progress,
        // or while the command service runs, is only logged. An IllegalStateException clears the
        // flag again so later triggers can still start.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";

            if (isActivityCommand) {
                try {
                    if (!phoneDeviceManufacturerCheck()) {
                        Intent intent = new Intent(MediaListActivity.this, CommandService.class);
                        startService(intent);
                    }

                    // During a crash alert the spoken text is checked at 5 s as a cancel phrase.
                    // Otherwise SCO opens at 1.5 s, closes at 5 s, and the command is matched at 8
                    // s.
                    if (isCrashCommand) {
                        crashCommandStop();
                    } else {
                        onFeatureTimer(1500);
                        voiceCommandStop();
                    }
                } catch (IllegalStateException ex) {
                    isVoiceCanceled = false;
                    ex.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - IllegalStateException : " + ex.getMessage());
                } catch (ActivityNotFoundException ez) {
                    ez.printStackTrace();
                    Util.getErrorMessageData("voiceCommandStart - ActivityNotFoundException : " + ez.getMessage());
                }
            } else {
                // A trigger not marked as coming from this activity just resets the command state
                // and the SCO audio.
                onStopCommandService();
                onStopBluetoothScoTimer(0);
            }
        } else {
            commandStatus(TAG, "VOICE COMMAND STILL RUNNING");
        }
    }

    private void onStopCommandService() {
        // Clears both flags even when the manufacturer check skips stopping the service, so the
        // next trigger is accepted.
        if (!phoneDeviceManufacturerCheck()) {
            Intent serviceIntent = new Intent(MediaListActivity.this, CommandService.class);
            stopService(serviceIntent);
        }
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco(); // Cancel the bluetooth microphone power
        audioManager.setMode(AudioManager.MODE_NORMAL); // Back to normal audio terminal mode
    }

    private void onFeatureTimer(int timer) {
        // The delay value also selects the action. 1500 opens SCO. 5000 checks for a crash cancel
        // phrase. 5500 and 8000 match a normal voice command. Any other value posts a runnable
        // that does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();

                } else if (timer == 5000) {
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Only a "SUCCESS" result from the crash request lifts the alert. Any
                        // other text is logged as a failed recognition, and the countdown keeps
                        // running.
                        if (crashCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("SUCCESS")) {
                            crashRecognizedSuccess(crashDialog);
                        } else {
                            crashRecognizedFailed(TAG, Gaia.COMMAND_VOICE);
                        }
                    } else {
                        crashCommandRequest(getResources().getString(R.string.command_empty));
                    }

                } else if (timer == 5500 || timer == 8000) {
                    // SCO is reset right away, with no receiver unregistered, then the text is
                    // matched against each command word in turn, with the request repeated for
                    // each comparison.
                    onStopBluetoothScoTimer(0);
                    onStopCommandService();
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string
                                .command_battery))) {
                            // Sets the flag before asking for the battery level, so the reply
                            // handled in the 770 case is spoken.
                            isBatteryCommandCall = true;
                            sendGaiaPacket(770);
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string
                                .command_redial))) {
                            // Note : Voice Redial Command
                            gaiaLink.setVoiceCommandValue(2);
                            recognizedSuccess(getResources().getString(R.string.command_redial));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase("call")) {
                            // Call command is ignored here
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string
                                .command_microphone))) {
                            // Note : Voice MICROPHONE Command
                            gaiaLink.setVoiceCommandValue(3);
                            recognizedSuccess(getResources().getString(R.string.command_microphone));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string
                                .command_music))) {
                            // Note : Voice MUSIC Command
                            gaiaLink.setVoiceCommandValue(4);
                            recognizedSuccess(getResources().getString(R.string.command_music));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string
                                .command_intercom))) {
                            // Note : Voice INTERCOM Command
                            gaiaLink.setVoiceCommandValue(5);
                            recognizedSuccess(getResources().getString(R.string.command_intercom));
                        } else if (voiceCommandRequest(Gaia.COMMAND_VOICE).equalsIgnoreCase(getResources().getString(R.string
                                .command_menu))) {
                            // Note : Voice MENU Command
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

    private void onStopBluetoothScoTimer(int timer) {
        // The delay value selects which receiver to unregister: 3000 the crash one, 5000 the voice
        // one. Any other value only stops SCO and resets the audio mode.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                onStopBluetoothSco();
                // Only the 5000 ms call ends the alert on the device side and sends graph data;
                // other delays just stop SCO.
                if (timer == 5000) {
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
        // Acts only while an alert is running. It dismisses the dialog, resets the device trigger,
        // sets isCanceled so the timer stops, clears the alert flags, then replaces any speech
        // with the lifted message.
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
        // Posts two steps measured from the same moment: SCO stops and the voice receiver is
        // unregistered at 5 s, and the command is interpreted at 8 s.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(String title) {
        getResources().getString(R.string.command_execute);
        getResources().getString(R.string.command);
    }

    private void recognizedFailed(String title) {
        // Logs the unrecognized text and speaks a failure prompt; speak does nothing while the
        // speech engine is not created.
        commandRecognizedFailed(TAG, "RESULT : " + title);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private void setupProjectImage() {
    }

    private void runOnUiThreadFeature(final String featureName, final String parameterMessage) {
        // Posts the work to the UI thread and skips it once the activity is finishing, so no
        // dialog is shown on a closing window.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) { // Skip when the activity is finishing
                    if (featureName.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // Dots are stripped from the firmware version and the rest is parsed:
                        // "1.3.1" gives 131 and the full crash message, while "1.2.9" gives 129
                        // and the limited one. Any non-digit left in the string makes parseInt
                        // throw.
                        if ((Integer.parseInt(getFirmwareVersionPreference().replace(".", ""))) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                    getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title),
                                    getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (featureName.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    }
                }
            }
        });
    }
}
