/*
 * Shows a swipeable manual of topic pages, filtered to the selected headset model, and also
 * handles packets from the Gaia link while open: battery replies, crash triggers that start a
 * 30-second alert the user can cancel, and voice-command triggers that listen over Bluetooth SCO.
 * onResume rebuilds the pager each time from TITLES and Constant.IMAGES, removes the pages the
 * model lacks, and asks the user to pick a model when none is saved. Tapping a page shows a GIF
 * guide only when a matching file is already in the GIF folder. Delayed main-looper runnables,
 * chosen by their delay value, start and stop SCO and read the shared Gaia.COMMAND_VOICE result.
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
import android.graphics.drawable.AnimationDrawable;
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.ManualViewPagerAdapter;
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
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own listener for TextToSpeech start-up, button clicks, pager page changes and the
 * play icon's fade animation, so each of those callbacks below serves this one screen.
 */
public class ManualActivity extends ModelActivity implements TextToSpeech.OnInitListener, View.OnClickListener, ViewPager.OnPageChangeListener, Animation.AnimationListener {
    private static final String TAG = "MANUAL ACTIVITY";

    private Button b_logo;
    private Button b_title;
    private Button b_basicManual;
    private Button b_fullManual;
    private Button b_back;
    private Button b_support;
    private Button b_live;
    private GifImageView giv_guide;
    private GifDrawable gifDrawable;
    private ViewPager vp_guide;
    private ManualViewPagerAdapter adapterTemp;
    private CircleIndicator ci_guide;

    private ImageView iv_arrowLeft;
    private ImageView iv_arrowRight;
    private ImageView iv_play;
    /**
     * Index of the visible pager page. It is reset to 0 on every pager rebuild and decides which
     * navigation arrows show and which title the adapter is given.
     */
    private int currentPage;
    private View dialoglayout;
    private CustomAlertDialog customAlertDialog;
    private TextToSpeech textToSpeech;
    /**
     * Scratch value for guideWillAppear, holding the name of the last regular file examined in the
     * GIF folder.
     */
    private String files = "";
    private Handler gifHandler;

    private String deviceModel = "";
    private String deviceModelName = "";
    /**
     * Model key matching the selected model id or the dialog choice. It is written on the worker
     * thread in animationGuideCompare and in the choice dialog.
     */
    private String chooseModel = "";
    /**
     * Result of the latest GIF folder lookup in guideWillAppear. It is cleared before each scan,
     * so an earlier match never carries over.
     */
    private boolean found = false;

    private ArrayList<String> gifAddress = new ArrayList<>();
    private ArrayList<String> gifTitle = new ArrayList<>();
    private ArrayList<String> gifAddressCompare = new ArrayList<>();
    private ArrayList<String> gifTitleCompare = new ArrayList<>();

    private File gifFolder;

    private ArrayList<Integer> imagesArray = new ArrayList<>();
    private ArrayList<String> titleArray = new ArrayList<>();

    /**
     * Basic-manual topic titles, 23 entries at indexes 0 to 22. Page i of the pager takes
     * TITLES[i] and Constant.IMAGES[i], so the page indexes removed per model below refer to this
     * order.
     */
    private String[] TITLES;

    private AudioManager audioManager;
    private BroadcastReceiver voiceReceiver;
    /**
     * Kept so a new crash alert can cancel a countdown that is still running before it starts its
     * own.
     */
    private CountDownTimer crashCountDownTimer;
    private BroadcastReceiver crashReceiver;
    /**
     * One filter for SCO audio state changes, shared by both receivers when they are registered in
     * the onStart*Sco methods.
     */
    private IntentFilter intentFilter;

    /**
     * Model-choice dialog. Its item handlers dismiss it through this field, which is assigned from
     * show() before any item can be tapped.
     */
    private AlertDialog levelDialog;
    private AlertDialog.Builder crashAlert;
    /**
     * Crash alert dialog built once in setupCrashDefaultSetting. It can't be dismissed by the back
     * key, so it closes only through crashRecognizedSuccess or the delayed stop after the
     * countdown ends.
     */
    private AlertDialog crashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters. defaultSetting applies the locale before any
        // string is read. setupLayout finds the views that the typeface, image and listener steps
        // use. setupCommandDefaultSetting creates audioManager, which the SCO receivers later
        // need. setupCrashDefaultSetting inflates the layout that the crash countdown fills in.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_manual);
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
        // The saved language is applied first, so the getString calls that build TITLES below
        // return text in that language.
        String countryCode = getLanguageCodePreference();
        setAppLocale(countryCode);
        customAlertDialog = new CustomAlertDialog(this);
        // Bound to the main looper so runnables posted from the pager callback or from worker
        // threads update views on the UI thread.
        gifHandler = new Handler(Looper.getMainLooper());
        filesHelper = new FilesHelper(this);
        // Guides are only shown from this folder, and guideWillAppear looks files up here by name.
        gifFolder = new File(filesHelper.getGifDirectoryPath());
        folder = new File(filesHelper.getManualDirectoryPath());
        /*BASIC MANUAL TITLES*/
        TITLES = new String[]{getString(R.string.manual_charge_device), getString(R.string.manual_permanent_instal),
                getString(R.string.manual_temporary_instal), getString(R.string.manual_power_control),
                getString(R.string.manual_pair_smartphone), getString(R.string.manual_volume_control),
                getString(R.string.manual_answer_reject_call), getString(R.string.manual_last_number_redial),
                getString(R.string.manual_three_way_calling), getString(R.string.manual_voice_dial),
                getString(R.string.manual_pair_mp3), getString(R.string.manual_music_control),
                getString(R.string.manual_music_sharing), getString(R.string.manual_two_party_intercom),
                getString(R.string.manual_intercom_control), getString(R.string.manual_larger_group_intercom),
                getString(R.string.manual_private_intercom), getString(R.string.manual_cross_intercom),
                getString(R.string.manual_pair_hbc_remote), getString(R.string.manual_pair_gps),
                getString(R.string.manual_gesture_setup), getString(R.string.manual_gesture_control),
                getString(R.string.manual_voice_command),};
    }

    private void simpleDeviceChecking() {
        // Loads the connected model name and the configuration mode before
        // deviceModelLocationDetectCheck runs, which then happens on either branch.
        getDeviceConnectPreference();
        getConfigurationModePreference();
        if (motionModelDeviceCheck(deviceConnectModelName)) {
            deviceModelLocationDetectCheck();
        } else {
            deviceModelLocationDetectCheck();
        }
    }

    private void setupLayout() {
        b_logo = findViewById(R.id.button_logo);
        b_title = findViewById(R.id.button_title);
        b_basicManual = findViewById(R.id.button_basicManual);
        b_fullManual = findViewById(R.id.button_fullManual);
        b_back = findViewById(R.id.button_back);
        b_support = findViewById(R.id.button_support);
        b_live = findViewById(R.id.button_live);
        giv_guide = findViewById(R.id.gifImageView_guide);
        iv_arrowRight = findViewById(R.id.imageView_arrowRight);
        // These backgrounds must be animation-list drawables, because animationGuideCompare casts
        // them to AnimationDrawable and starts them.
        iv_arrowRight.setBackgroundResource(R.drawable.bw_manual_arrow_right);
        iv_arrowLeft = findViewById(R.id.imageView_arrowLeft);
        iv_arrowLeft.setBackgroundResource(R.drawable.bw_manual_arrow_left);
        iv_play = findViewById(R.id.imageView_play);
        // The play icon stays half transparent so the paused GIF under it is still visible.
        iv_play.setAlpha(0.5f);
        vp_guide = findViewById(R.id.viewPager_guide);
        ci_guide = findViewById(R.id.circleIndicator_guide);
    }

    private void setupTypeFace() {
        b_title.setTypeface(Walkway_Expand_Black);
        b_back.setTypeface(Walkway_Expand_Black);
        b_basicManual.setTypeface(Walkway_Expand_Black);
        b_live.setTypeface(Walkway_Expand_Black);
        b_fullManual.setTypeface(Walkway_Expand_Black);
        b_support.setTypeface(Walkway_Expand_Black);
    }

    private void setupProjectImage() {
        b_logo.setBackgroundResource(Constant.IMAGE_ICON_LOGO);
    }

    private void setupListener() {
        b_logo.setOnClickListener(this);
        b_basicManual.setOnClickListener(this);
        b_fullManual.setOnClickListener(this);
        b_back.setOnClickListener(this);
        b_support.setOnClickListener(this);
        b_live.setOnClickListener(this);
        giv_guide.setOnClickListener(this);
        // Page changes go to onPageSelected and onPageScrollStateChanged below, which keep the
        // arrows and the adapter's current title in step with the pager.
        vp_guide.addOnPageChangeListener(this);
    }

    private void setupBroadcastReceiver() {
        // Registered only while a crash alert listens for speech. Once the headset reports its SCO
        // link as connected, audio is routed over Bluetooth SCO in normal mode. Any other state,
        // or a missing extra (read as -1), changes nothing.
        crashReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                int isSCOConnected = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == isSCOConnected) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        // Acts the same way as crashReceiver but belongs to the voice-command flow. Keeping them
        // as separate objects lets each flow unregister only its own receiver in
        // onStopBluetoothScoTimer.
        voiceReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                int isSCOConnected = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == isSCOConnected) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
        };
        intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    }

    @Override
    public void onInit(int i) {
        // Passes the engine's start-up status to the shared base-class handler together with this
        // activity's engine.
        textToSpeechStatus(i, textToSpeech);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the TextToSpeech data check is handled here. The engine is created only after voice
        // data passes the check, so until then textToSpeech stays null and speak does nothing.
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
        // The engine is stopped and shut down before super.onDestroy so it stops speaking and
        // releases its service binding when the screen goes away.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speak(String speak) {
        // The four-argument speak exists from API 21. QUEUE_FLUSH drops anything still queued, so
        // each prompt cuts off the previous one. Nothing is spoken while textToSpeech is null.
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
        // Clears the shared last-recognised phrase as well as stopping speech, so a later check of
        // Gaia.COMMAND_VOICE never sees a result from an earlier run.
        Gaia.COMMAND_VOICE = "";
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons and the GIF view all use this one handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.button_basicManual:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    Util.loggingInfo(TAG, "deleting GIF folder");
                }
                break;
            case R.id.button_fullManual:
                // Returns from the GIF view to the pager. The arrows are set from currentPage:
                // left is hidden on the first page and right on the last. adapterTemp is built in
                // onResume, so it exists before any click arrives.
                b_live.setText(getResources().getString(R.string.manual_press_icon_for_tutorial));
                giv_guide.setVisibility(View.GONE);
                vp_guide.setVisibility(View.VISIBLE);
                if (currentPage == 0) {
                    iv_arrowLeft.setVisibility(View.GONE);
                } else {
                    iv_arrowLeft.setVisibility(View.VISIBLE);
                }
                if (currentPage == adapterTemp.getCount() - 1) {
                    iv_arrowRight.setVisibility(View.GONE);
                } else {
                    iv_arrowRight.setVisibility(View.VISIBLE);
                }
                UserCountryFullManual(appLanguage);
                break;
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_live:
                // The same return to the pager as the full-manual button, but the play icon is
                // hidden too and no country-specific manual is loaded.
                b_live.setText(getResources().getString(R.string.manual_press_icon_for_tutorial));
                giv_guide.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
                vp_guide.setVisibility(View.VISIBLE);
                if (currentPage == 0) {
                    iv_arrowLeft.setVisibility(View.GONE);
                } else {
                    iv_arrowLeft.setVisibility(View.VISIBLE);
                }
                if (currentPage == adapterTemp.getCount() - 1) {
                    iv_arrowRight.setVisibility(View.GONE);
                } else {
                    iv_arrowRight.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.gifImageView_guide:
                // Toggles the GIF. Pausing fades the play icon in over one second. Resuming fades
                // it out, and onAnimationEnd then hides it. gifDrawable is null until a guide has
                // been shown, and that exception is caught and logged.
                try {
                    if (gifDrawable.isPlaying()) {
                        gifDrawable.stop();
                        iv_play.setVisibility(View.VISIBLE);
                        AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
                        animation1.setInterpolator(new AccelerateInterpolator());
                        animation1.setDuration(1000);
                        iv_play.startAnimation(animation1);
                    } else {
                        gifDrawable.start();
                        AlphaAnimation animation2 = new AlphaAnimation(1f, 0f);
                        animation2.setInterpolator(new AccelerateInterpolator());
                        animation2.setDuration(1000);
                        animation2.setAnimationListener(this);
                        iv_play.startAnimation(animation2);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("onClick - NullPointerException : " + e.getMessage());
                }
                break;
            case R.id.button_support:
                onSupportActivity();
                break;
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the adapter told which title and URL language belong to the page now shown.
        // titleArray is indexed by the unfiltered topic order built in animationGuideCompare.
        currentPage = i;
        adapterTemp.setCurrentTitle(titleArray.get(getCurrentPage()));
        adapterTemp.setUrlLanguage(urlLanguage);
    }

    private int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Both arrows are hidden while the user drags or the pager settles. Once idle they are set
        // again for the new page. On the first page only the right arrow is made visible, so the
        // left one stays hidden from the drag, and the last page does the same for the right
        // arrow.
        if (i == ViewPager.SCROLL_STATE_DRAGGING || i == ViewPager.SCROLL_STATE_SETTLING) {
            iv_arrowLeft.setVisibility(View.GONE);
            iv_arrowRight.setVisibility(View.GONE);
        } else {
            if (currentPage == 0) {
                iv_arrowRight.setVisibility(View.VISIBLE);
            } else if (currentPage == adapterTemp.getCount() - 1) {
                iv_arrowLeft.setVisibility(View.VISIBLE);
            } else {
                iv_arrowLeft.setVisibility(View.VISIBLE);
                iv_arrowRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the fade-out started when playback resumes has this listener, so the play icon
        // leaves the layout only after it has fully faded.
        iv_play.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the link connected, the crash and command settings and the model are reloaded, and
        // the device Bluetooth address is requested. Its reply arrives as a packet in
        // handlePacket. The connection state is saved either way.
        if (gaiaLink.isConnected()) {
            saveConnectionPreference("connect");
            getCrashPreference();
            getCommandTrainPreference();
            setupModelChecking();
            getInformation();
        } else {
            saveConnectionPreference("disconnect");
        }
        getSelectedDevicePreference();
        Util.loggingInfo(TAG, "SELECTED DEVICE MODEL ID : " + selectedDeviceModel + "\nSELECTED DEVICE MODEL NAME : " + selectedDeviceModelName);
        // The pager is rebuilt on every resume, so a model chosen or changed elsewhere takes
        // effect when the user comes back.
        animationGuideCompare(selectedDeviceModel, selectedDeviceModelName, urlLanguage);
    }

    private void getInformation() {
        gaiaLink.getBTAddress();
    }

    private void animationGuideCompare(String modelId, String modelName, String language) {
        Util.loggingInfo(TAG, "SELECTED DEVICE MODEL : " + modelId + "\nSELECTED DEVICE LANGUAGE : " + language);
        // Both lists are cleared before refilling because this runs on every resume. Topic i takes
        // Constant.IMAGES[i] with TITLES[i], so IMAGES must not be longer than the 23 titles.
        imagesArray.clear();
        titleArray.clear();
        /*PREPARE IMAGES*/
        for (int i = 0; i < Constant.IMAGES.length; i++) {
            imagesArray.add(Constant.IMAGES[i]);
            titleArray.add(TITLES[i]);
        }
        // Each rebuild starts on the first page with the right arrow showing. The left arrow is
        // hidden further down, once the arrow animations have started.
        currentPage = 0;
        b_live.setText(getResources().getString(R.string.manual_press_icon_for_tutorial));
        giv_guide.setVisibility(View.GONE);
        vp_guide.setVisibility(View.VISIBLE);
        iv_arrowRight.setVisibility(View.VISIBLE);
        adapterTemp = new ManualViewPagerAdapter(this, imagesArray, titleArray, language, modelId, modelName, titleArray.get(currentPage));
        // Called when a page asks to show its animated guide. The guide plays only if the GIF
        // folder holds a file whose name the URI contains. If the folder is empty or unreadable,
        // or nothing matches, checkAnimatedGuide shows the offline message when there is no
        // network.
        adapterTemp.setOnGuideDisplayListener(new ManualViewPagerAdapter.OnGuideDisplayListener() {
            @Override
            public void guideWillAppear(String guideUri) {
                if (gifFolder.listFiles() != null && gifFolder.listFiles().length > 0) {
                    // Each tap looks its own topic up: only a regular file whose name the URI
                    // contains counts. A match only means the URI contains that name somewhere.
                    found = false;
                    for (File f : gifFolder.listFiles()) {
                        if (f.isFile()) {
                            files = f.getName();
                            if (guideUri.contains(files)) {
                                found = true;
                            }
                        }
                    }
                    if (found) {
                        try {
                            // Switches to the GIF view. The live button now reads as close, and
                            // the pager and both arrows are hidden until the user returns through
                            // the live or full-manual button.
                            b_live.setText(getResources().getString(R.string.util_close));
                            giv_guide.setVisibility(View.VISIBLE);
                            giv_guide.setImageURI(Uri.parse(guideUri));
                            // The cast assumes the image set from the URI was decoded as an
                            // animated GIF. If the view holds no drawable, the null is caught
                            // below and the pager stays as it was.
                            gifDrawable = (GifDrawable) giv_guide.getDrawable();
                            gifDrawable.start();
                            vp_guide.setVisibility(View.GONE);
                            iv_arrowLeft.setVisibility(View.GONE);
                            iv_arrowRight.setVisibility(View.GONE);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Util.getErrorMessageData("animationGuideCompare - NullPointerException : " + e.getMessage());
                        }
                    } else {
                        checkAnimatedGuide();
                    }
                } else {
                    checkAnimatedGuide();
                }
            }
        });
        vp_guide.setAdapter(adapterTemp);
        ci_guide.setViewPager(vp_guide);
        // These casts rely on the animation-list backgrounds set in setupLayout. Both animations
        // start here, even though the left arrow is hidden just after.
        AnimationDrawable arrowRight = (AnimationDrawable) iv_arrowRight.getBackground();
        AnimationDrawable arrowLeft = (AnimationDrawable) iv_arrowLeft.getBackground();
        arrowRight.start();
        arrowLeft.start();
        iv_arrowLeft.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        /*CHECKING THE PAGE*/
        getSelectedDevicePreference();
        Util.loggingInfo(TAG, "SELECTED DEVICE MODEL : " + selectedDeviceModel);
        deviceModel = selectedDeviceModel;
        deviceModelName = selectedDeviceModelName;
        // Removes the topics the saved model lacks, from the highest index down, so the earlier
        // removals don't move the indexes still to be removed. In TITLES order, 22 is voice
        // command, 21 and 20 are the two gesture topics, 18 is remote pairing, 16 is private
        // intercom and 12 is music sharing. The pager adapter and the indicator dots get the same
        // removals so their counts stay equal.
        if (selectedDeviceModelName.equalsIgnoreCase("AMP PLUS")) {
            adapterTemp.removeView(22);
            adapterTemp.removeView(21);
            adapterTemp.removeView(20);
            adapterTemp.removeView(16);
            ci_guide.removeViewAt(22);
            ci_guide.removeViewAt(21);
            ci_guide.removeViewAt(20);
            ci_guide.removeViewAt(16);
        } else if (selectedDeviceModelName.equalsIgnoreCase("AMP") || selectedDeviceModelName.equalsIgnoreCase("AMP GO") || selectedDeviceModelName.equalsIgnoreCase("AMP GO2") || selectedDeviceModelName.equalsIgnoreCase("AMP GO4") || selectedDeviceModelName.equalsIgnoreCase("AMP GO-X") || selectedDeviceModelName.equalsIgnoreCase("AMP 100S") || selectedDeviceModelName.equalsIgnoreCase("AMP 100C")) {
            adapterTemp.removeView(22);
            adapterTemp.removeView(21);
            adapterTemp.removeView(20);
            adapterTemp.removeView(16);
            adapterTemp.removeView(12);
            ci_guide.removeViewAt(22);
            ci_guide.removeViewAt(21);
            ci_guide.removeViewAt(20);
            ci_guide.removeViewAt(16);
            ci_guide.removeViewAt(12);
        } else if (selectedDeviceModelName.equalsIgnoreCase("MOTION INFINITY") || selectedDeviceModelName.equalsIgnoreCase("MOTION 6") || selectedDeviceModelName.equalsIgnoreCase("MOTION HDX")) {
            adapterTemp.removeView(18);
            adapterTemp.removeView(16);
            ci_guide.removeViewAt(18);
            ci_guide.removeViewAt(16);
        } else if (selectedDeviceModelName.equalsIgnoreCase("MOTION 4 LITE")) {
            adapterTemp.removeView(22);
            adapterTemp.removeView(21);
            adapterTemp.removeView(20);
            adapterTemp.removeView(18);
            adapterTemp.removeView(16);
            ci_guide.removeViewAt(22);
            ci_guide.removeViewAt(21);
            ci_guide.removeViewAt(20);
            ci_guide.removeViewAt(18);
            ci_guide.removeViewAt(16);
        } else if (selectedDeviceModelName.equalsIgnoreCase("EXO-COM")) {
            adapterTemp.removeView(22);
            adapterTemp.removeView(21);
            adapterTemp.removeView(20);
            adapterTemp.removeView(18);
            adapterTemp.removeView(16);
            ci_guide.removeViewAt(22);
            ci_guide.removeViewAt(21);
            ci_guide.removeViewAt(20);
            ci_guide.removeViewAt(18);
            ci_guide.removeViewAt(16);
        } else if (!selectedDeviceModel.equalsIgnoreCase("")) {
            adapterTemp.removeView(22);
            adapterTemp.removeView(21);
            adapterTemp.removeView(20);
            ci_guide.removeViewAt(22);
            ci_guide.removeViewAt(21);
            ci_guide.removeViewAt(20);
        }
        if (!selectedDeviceModel.equalsIgnoreCase("")) {
            // Model id to key mapping runs on a new worker thread, and the GIF lists are emptied
            // before storage permission is requested. An id with no branch here leaves chooseModel
            // as it was before.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (selectedDeviceModel.equalsIgnoreCase("12")) {
                            chooseModel = "AMP_PRO";
                        } else if (selectedDeviceModel.equalsIgnoreCase("13")) {
                            chooseModel = "AMP_PLUS";
                        } else if (selectedDeviceModel.equalsIgnoreCase("14")) {
                            chooseModel = "AMP";
                        } else if (selectedDeviceModel.equalsIgnoreCase("15")) {
                            chooseModel = "AMP_300";
                        } else if (selectedDeviceModel.equalsIgnoreCase("16")) {
                            chooseModel = "AMP_8";
                        } else if (selectedDeviceModel.equalsIgnoreCase("17")) {
                            chooseModel = "AMP_GO";
                        } else if (selectedDeviceModel.equalsIgnoreCase("20")) {
                            chooseModel = "AMP_GO2";
                        } else if (selectedDeviceModel.equalsIgnoreCase("24")) {
                            chooseModel = "AMP_GO4";
                        } else if (selectedDeviceModel.equalsIgnoreCase("41")) {
                            chooseModel = "AMP_GO_X";
                        } else if (selectedDeviceModel.equalsIgnoreCase("25")) {
                            chooseModel = "AMP_100S";
                        } else if (selectedDeviceModel.equalsIgnoreCase("32") || selectedDeviceModel.equalsIgnoreCase("34")) {
                            chooseModel = "MOTION_INFINITY";
                        } else if (selectedDeviceModel.equalsIgnoreCase("33") || selectedDeviceModel.equalsIgnoreCase("35")) {
                            chooseModel = "MOTION_6";
                        } else if (selectedDeviceModel.equalsIgnoreCase("36") || selectedDeviceModel.equalsIgnoreCase("37")) {
                            chooseModel = "MOTION_4_LITE";
                        } else if (selectedDeviceModel.equalsIgnoreCase("38")) {
                            chooseModel = "EXO_COM";
                        } else if (selectedDeviceModel.equalsIgnoreCase("39")) {
                            chooseModel = "AMP_100C";
                        }
                        gifAddress.clear();
                        gifTitle.clear();
                        gifTitleCompare.clear();
                        gifAddressCompare.clear();

                        requestStoragePermission();
                    } catch (Exception e) {
                        Util.loggingError(TAG, e.getMessage());
                    }
                }
            }).start();
        } else {
            // No model is saved yet, so the user is asked to pick one. That choice removes pages
            // from the adapter just built above.
            askUserToChooseDevice();
        }
    }

    /*LIVE PREPARE*/
    private void checkAnimatedGuide() {
        // Only the offline case does anything. The message is posted through gifHandler and
        // runOnUiThreadFeature, so it also works when called off the UI thread and is skipped once
        // the activity is finishing.
        if (!Util.isNetworkAvailable(this)) {
            gifHandler.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThreadFeature("THREAD_MANUAL_NETWORK_ERROR_MESSAGE", "");
                }
            });
        }
    }

    @SuppressLint("ResourceType")
    private void askUserToChooseDevice() {
        AlertDialog.Builder levelDialogBuilder = new AlertDialog.Builder(this);
        levelDialogBuilder.setTitle(R.string.choose_device_title);
        // The list shown depends on the app_name string resource. If neither name matches, the
        // dialog opens with a title but no items.
        if (getResources().getString(R.string.app_name).equalsIgnoreCase("CLEARLINK")) {
            // Passing -1 means no item is preselected, so the handler runs only on an explicit
            // tap.
            levelDialogBuilder.setSingleChoiceItems(Constant.BELVEMEX_DEVICES, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Each case must line up with the entry at the same position in
                    // Constant.BELVEMEX_DEVICES, because the toast below prints that entry. The ids
                    // and removed pages match those in animationGuideCompare for the same names.
                    switch (item) {
                        case 0:
                            try {
                                deviceModel = String.valueOf(12);
                                deviceModelName = "AMP PRO";
                                chooseModel = "AMP_PRO";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPPro - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 1:
                            try {
                                deviceModel = String.valueOf(13);
                                deviceModelName = "AMP PLUS";
                                chooseModel = "AMP_PLUS";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(16);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(16);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPPlus - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 2:
                            try {
                                deviceModel = String.valueOf(14);
                                deviceModelName = "AMP";
                                chooseModel = "AMP";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(16);
                                adapterTemp.removeView(12);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(16);
                                ci_guide.removeViewAt(12);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPBasic - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 3:
                            try {
                                deviceModel = String.valueOf(15);
                                deviceModelName = "AMP 300";
                                chooseModel = "AMP_300";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMP300 - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 4:
                            try {
                                deviceModel = String.valueOf(16);
                                deviceModelName = "AMP 8";
                                chooseModel = "AMP_8";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMP8 - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 5:
                            try {
                                deviceModel = String.valueOf(17);
                                deviceModelName = "AMP GO";
                                chooseModel = "AMP_GO";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(16);
                                adapterTemp.removeView(12);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(16);
                                ci_guide.removeViewAt(12);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPGo - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 6:
                            try {
                                deviceModel = String.valueOf(20);
                                deviceModelName = "AMP GO2";
                                chooseModel = "AMP_GO2";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(16);
                                adapterTemp.removeView(12);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(16);
                                ci_guide.removeViewAt(12);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPGo2 - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 7:
                            try {
                                deviceModel = String.valueOf(24);
                                deviceModelName = "AMP GO4";
                                chooseModel = "AMP_GO4";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(16);
                                adapterTemp.removeView(12);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(16);
                                ci_guide.removeViewAt(12);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPGo2 - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 8:
                            try {
                                deviceModel = String.valueOf(25);
                                deviceModelName = "AMP 100S";
                                chooseModel = "AMP_100S";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(16);
                                adapterTemp.removeView(12);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(16);
                                ci_guide.removeViewAt(12);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPGo2 - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 9:
                            try {
                                deviceModel = String.valueOf(39);
                                deviceModelName = "AMP 100C";
                                chooseModel = "AMP_100C";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(16);
                                adapterTemp.removeView(12);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(16);
                                ci_guide.removeViewAt(12);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPGo2 - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 10:
                            try {
                                deviceModel = String.valueOf(32);
                                deviceModelName = "MOTION INFINITY";
                                chooseModel = "MOTION_INFINITY";
                                adapterTemp.removeView(18);
                                adapterTemp.removeView(16);
                                ci_guide.removeViewAt(18);
                                ci_guide.removeViewAt(16);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceMOTIONInfinity - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 11:
                            try {
                                deviceModel = String.valueOf(33);
                                deviceModelName = "MOTION 6";
                                chooseModel = "MOTION_6";
                                adapterTemp.removeView(18);
                                adapterTemp.removeView(16);
                                ci_guide.removeViewAt(18);
                                ci_guide.removeViewAt(16);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceMOTION6 - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 12:
                            try {
                                deviceModel = String.valueOf(36);
                                deviceModelName = "MOTION 4 LITE";
                                chooseModel = "MOTION_4_LITE";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(18);
                                adapterTemp.removeView(16);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(18);
                                ci_guide.removeViewAt(16);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceMOTIONLITE - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 13:
                            try {
                                deviceModel = String.valueOf(41);
                                deviceModelName = "AMP GO-X";
                                chooseModel = "AMP_GO_X";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(16);
                                adapterTemp.removeView(12);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(16);
                                ci_guide.removeViewAt(12);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceAMPGo2 - NullPointerException : " + e.getMessage());
                            }
                            break;
                        case 14:
                            try {
                                deviceModel = String.valueOf(40);
                                deviceModelName = "MOTION HDX";
                                chooseModel = "MOTION_HDX";
                                adapterTemp.removeView(18);
                                adapterTemp.removeView(16);
                                ci_guide.removeViewAt(18);
                                ci_guide.removeViewAt(16);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceMOTIONInfinity - NullPointerException : " + e.getMessage());
                            }
                            break;
                    }
                    // After any choice the user gets a toast naming the model and the offline
                    // check runs. The dialog closes, and the choice is saved so later resumes skip
                    // this dialog. item indexes the same array the dialog was built from.
                    setupToast(getResources().getString(R.string.manual_choose_device) + " " + Constant.BELVEMEX_DEVICES[item]);
                    /*LIVE PREPARE*/
                    checkAnimatedGuide();
                    levelDialog.dismiss();

                    saveSelectedDevicePreference(deviceModel, deviceModelName);
                    Util.loggingInfo(TAG, "DEVICE MODEL CHOOSE : " + deviceModel + "\nDEVICE MODEL NAME : " + deviceModelName);
                }
            });
        } else if (getResources().getString(R.string.app_name).equalsIgnoreCase("EXO-COM")) {
            // A single-entry list. Its one case sets the same id, removed pages and key as the
            // matching branch in animationGuideCompare.
            levelDialogBuilder.setSingleChoiceItems(Constant.SCORPION_DEVICES, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 0:
                            try {
                                deviceModel = String.valueOf(38);
                                deviceModelName = "EXO-COM";
                                chooseModel = "EXO_COM";
                                adapterTemp.removeView(22);
                                adapterTemp.removeView(21);
                                adapterTemp.removeView(20);
                                adapterTemp.removeView(18);
                                adapterTemp.removeView(16);
                                ci_guide.removeViewAt(22);
                                ci_guide.removeViewAt(21);
                                ci_guide.removeViewAt(20);
                                ci_guide.removeViewAt(18);
                                ci_guide.removeViewAt(16);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Util.getErrorMessageData("deviceMOTIONLITE - NullPointerException : " + e.getMessage());
                            }
                            break;
                    }
                    setupToast(getResources().getString(R.string.manual_choose_device) + " " + Constant.SCORPION_DEVICES[item]);
                    /*LIVE PREPARE*/
                    checkAnimatedGuide();
                    levelDialog.dismiss();

                    saveSelectedDevicePreference(deviceModel, deviceModelName);
                    Util.loggingInfo(TAG, "DEVICE MODEL CHOOSE : " + deviceModel + "\nDEVICE MODEL NAME : " + deviceModelName);
                }
            });
        }
        levelDialog = levelDialogBuilder.show();
    }

    private void startMainActivity() {
        // Used by GaiaHandler when the link reports CONNECTED, so a new connection leaves the
        // manual for the main screen.
        onMainActivity();
    }

    @Override
    public void onBackPressed() {
        // finish is called after super.onBackPressed so the activity closes even if the base class
        // only handled the press.
        super.onBackPressed();
        finish();
    }

    @Override
    protected Handler getGaiaHandler() {
        // Each call returns a new handler bound to this activity. The base class sends Gaia link
        // events through it.
        return new GaiaHandler(this);
    }

    /**
     * Static, holding the activity only through a WeakReference, so messages still queued on the
     * main looper don't keep a destroyed screen alive. mActivity.get() can return null. PACKET and
     * CONNECTED catch the NullPointerException that follows, and ERROR checks for null first.
     */
    private static class GaiaHandler extends Handler {
        final WeakReference<ManualActivity> mActivity;

        public GaiaHandler(ManualActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ManualActivity activity = mActivity.get();
            // msg.what is turned back into the link's Message enum. DISCONNECTED and STREAM are
            // only logged when Gaia debugging is on.
            switch (GaiaLink.Message.valueOf(msg.what)) {
                case PACKET: {
                    try {
                        activity.handlePacket((GaiaPacket) msg.obj);
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                }
                case CONNECTED: {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "CONNECTED");
                    }
                    try {
                        activity.startMainActivity();
                    } catch (NullPointerException e) {
                        Util.getErrorMessageData(e.getMessage());
                    }
                    break;
                }
                case ERROR: {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "ERROR");
                    }
                    if (activity != null) {
                        activity.handleError((GaiaError) msg.obj);
                    }
                    break;
                }
                case DISCONNECTED: {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "DISCONNECTED");
                    }
                    break;
                }
                case STREAM: {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "STREAM");
                    }
                    break;
                }
                default: {
                    if (Constant.GAIA_DEBUG) {
                        Util.loggingDebug(TAG, "Handle a message from Gaia: " + "OTHER MESSAGE: " + msg);
                    }
                    break;
                }
            }
        }
    }

    private void handlePacket(GaiaPacket packet) {
        // Replies are matched by command number. Each known case checks the reply status, logs the
        // result under the label passed to packetBooleanMessage, and acts only on success.
        switch (packet.getCommand()) {
            case 770:
                boolean isSuccess = checkStatus(packet);
                packetBooleanMessage(TAG, "COMMAND_GET_CURRENT_BATTERY_LEVEL", isSuccess);
                if (isSuccess) {
                    updateDisplayBattery(receivePacketGetCurrentBatteryLevel(packet));
                }
                break;
            case 20503:
                boolean isBtAddress = checkStatus(packet);
                packetBooleanMessage(TAG, "GetDeviceBluetoothAddress", isBtAddress);
                if (isBtAddress) {
                    receiveDeviceBTAddress(packet);
                }
                break;
            case 20512:
                boolean isCrashCommand = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommand", isCrashCommand);
                // A crash trigger is acted on only when the personal name, phone and email are all
                // non-empty. Otherwise the user is asked to register, with the message depending
                // on the connected model name, and the trigger is cleared on the device.
                if (!nPersonalName.isEmpty() && !nPersonalPhone.isEmpty() && !nPersonalEmail.isEmpty()) {
                    if (isCrashCommand) {
                        // Gaia.COMMAND_INPUT decides whether this reply is handled as an SOS
                        // trigger or a crash-detection trigger.
                        if (Gaia.COMMAND_INPUT.equalsIgnoreCase("0x5020_03")) {
                            receivePacketCrashSOSTrigger(packet);
                        } else {
                            receivePacketCrashCommandTrigger(packet);
                        }
                    }
                } else {
                    if (deviceConnectModelName.equalsIgnoreCase("MOTION INFINITY") || deviceConnectModelName.equalsIgnoreCase("MOTION HDX")) {
                        setupToast(getResources().getString(R.string.crash_register_request_message));
                    } else {
                        setupToast(getResources().getString(R.string.crash_register_request_message_sos));
                    }
                    gaiaLink.setCrashCommandTriger(false);
                }
                break;
            case 20528:
                boolean isCrashCoordinate = checkStatus(packet);
                packetBooleanMessage(TAG, "GetCrashCommandCoordinate", isCrashCoordinate);
                if (isCrashCoordinate) {
                    receivePacketCrashCommandCoordinateTrigger(packet);
                }
                break;
            case 20513:
                boolean isVoiceCommand = checkStatus(packet);
                packetBooleanMessage(TAG, "GetVoiceCommand", isVoiceCommand);
                if (isVoiceCommand) {
                    receivePacketVoiceCommandTrigger(packet);
                }
                break;
            default:
                if (Constant.GAIA_DEBUG) {
                    Util.loggingDebug(TAG, "Received packet - command: " + Util.getIntToHexadecimal(packet.getCommandId()) + " - payload: " + Util.getStringFromBytes(packet.getPayload()));
                }
                break;
        }
    }

    private void handleError(GaiaError error) {
        // Only send failures are reported. A positive command number is put into the message, and
        // zero or less gives the generic failure text. Other error types are ignored.
        switch (error.getType()) {
            case SENDING_FAILED:
                String msg;
                if (error.getCommand() > 0) {
                    msg = getResources().getString(R.string.alert_send_command) + error.getCommand() + getResources().getString(R.string.alert_send_failed);
                } else {
                    msg = getResources().getString(R.string.alert_send_command_failed);
                }
                if (Constant.GAIA_DEBUG) {
                    Util.loggingWarn(TAG, msg + ": " + error.getStringException());
                }
                setupToast(msg);
                break;
        }
    }

    private void receivePacketCrashSOSTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            // An SOS is raised only when the reply status is good and the payload boolean is true.
            if (packet.getBoolean()) {
                onRealUnitSOSTrigger();
            }
        }
    }

    private void receivePacketCrashCommandTrigger(GaiaPacket packet) {
        // A true payload starts the contact check and then the countdown alert. A false payload or
        // a failed status lifts any alert already running. Either way the command input is reset
        // first.
        if (checkStatus(packet)) {
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER CRASH ** MANUAL ACTIVITY");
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

    private void receivePacketVoiceCommandTrigger(GaiaPacket packet) {
        if (checkStatus(packet)) {
            // Before listening starts, speech is stopped and the last recognised phrase cleared
            // through speakStop, and the command input is reset. Then getSpeechInput checks the
            // microphone permission.
            if (packet.getBoolean()) {
                isActivityCommand = true;
                Util.loggingInfo(TAG, "GENIUS ==== TRIGGER COMMAND ** MANUAL ACTIVITY");
                speakStop();
                resetGaiaCommandInput();
                getSpeechInput();
            }
        }
    }

    private void updateDisplayBattery(int myBatteryLevel) {
        // The battery level is spoken only when onFeatureTimer asked for it after a voice command.
        // Clearing the flag keeps later battery replies silent.
        if (isBatteryCommandCall) {
            String result = getResources().getString(R.string.command_battery_level) + Util.batteryLevelPercentageNew(myBatteryLevel) + "%";
            speak(result);
            isBatteryCommandCall = false;
        }
    }

    private void setupCommandDefaultSetting() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A delay of 0 stops SCO and resets the audio mode right away without unregistering a
        // receiver, since none has been registered yet.
        ttsDataCheck();
        onStopBluetoothScoTimer(0);
    }

    @SuppressLint("InflateParams")
    private void setupCrashDefaultSetting() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent and reused for every crash alert, so crashAlertCountDown
        // finds its views in this same layout each time.
        dialoglayout = inflater.inflate(R.layout.dialog_old_alert_simple, null);
        crashAlert = new AlertDialog.Builder(this);
        crashAlert.setView(dialoglayout);
        crashAlert.setCancelable(false);
        crashDialog = crashAlert.create();
    }

    private void searchPreferenceContact(String name, String phone, String email) {
        // The countdown needs all three contact fields, and the same check also guards the caller
        // in handlePacket. When one is missing, the user is asked to register, with the message
        // depending on the connected model name, and the device trigger is cleared.
        if (!name.isEmpty() && !phone.isEmpty() && !email.isEmpty()) {
            // The countdown is started through the UI-thread dispatcher because it shows a dialog
            // and touches its views.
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

    private void crashAlertCountDown(View view, AlertDialog crashDialog) {
        TextView tv_alertTitle = view.findViewById(R.id.textView_alertTitle);
        tv_alertTitle.setTypeface(Walkway_Expand_Black);
        tv_alertTitle.setTextSize(24);
        tv_alertTitle.setText(getResources().getString(R.string.crash_alert_title));
        final TextView tv_alertDescription = view.findViewById(R.id.textView_alertDescription);
        tv_alertDescription.setTypeface(Walkway_Expand_Black);
        tv_alertDescription.setTextSize(20);
        final Button b_alertCancel = view.findViewById(R.id.button_alertYes);
        b_alertCancel.setTypeface(Walkway_Expand_Black);
        b_alertCancel.setTextSize(20);
        b_alertCancel.setText(getResources().getString(R.string.crash_alert_cancel));
        // The yes button is reused as cancel. Tapping it lifts the alert through
        // crashRecognizedSuccess, which also makes the countdown stop.
        b_alertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crashRecognizedSuccess(crashDialog);
            }
        });
        // A true isCrashCanceled means an alert is already counting down, so a repeated trigger
        // only logs and doesn't restart the timer.
        if (isCrashCanceled) {
            crashDialogStatus(TAG, "CRASH ALERT STILL RUNNING");
        } else {
            crashDialogStatus(TAG, "CRASH ALERT FIRST RUNNING");
            try {
                crashDialog.show();
                crashDialog.setCanceledOnTouchOutside(false);
                crashDialogStatus(TAG, "ALERT DIALOG SHOW");
                // The flags record a running alert that has not been cancelled and that belongs to
                // the crash flow. voiceCommandStart reads that last flag to route speech to the
                // crash check.
                isCrashCanceled = true;
                isCanceled = false;
                isCrashCommand = true;
                setCoordinateValue(0);
                speak(getResources().getString(R.string.crash_alert_complete_message_half));
                if (crashCountDownTimer != null) {
                    crashCountDownTimer.cancel();
                }
                // Counts down 30 seconds in 1-second ticks. Each tick shows the whole seconds
                // left, with l / 1000 truncating, so 21400 ms shows 21. A reminder is spoken at
                // 21, 14 and 7 seconds. A cancel flag set by crashRecognizedSuccess stops the
                // timer on its next tick.
                crashCountDownTimer = new CountDownTimer(30000L, 1000L) {
                    @Override
                    public void onTick(long l) {
                        if (isCanceled) {
                            cancel();
                        } else {
                            timeRemaining = l / 1000L;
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
                        // A cancelled alert sends nothing. Otherwise the emergency message goes to
                        // the three saved numbers, the crash is recorded, and a call to the main
                        // number is requested over the link. The result is spoken, and five
                        // seconds later the dialog closes and SCO stops.
                        if (isCanceled) {
                            return;
                        }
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
            } catch (Exception e) {
                Util.getErrorMessageData(e.getMessage());
            }
        }
    }

    private void onStartCrashBluetoothSco() {
        // Below API 21 only the version check runs and no receiver is registered. From API 21 SCO
        // is started and crashReceiver listens for the link coming up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(crashReceiver, intentFilter);
        }
    }

    private void onStartBluetoothSco() {
        // Does the same for the voice-command flow, registering voiceReceiver instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportVersionChecking();
        } else {
            audioManager.startBluetoothSco();
            registerReceiver(voiceReceiver, intentFilter);
        }
    }

    private void getSpeechInput() {
        // Without microphone permission, permission is requested and listening doesn't start on
        // this trigger.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        } else {
            voiceCommandStart();
        }
    }

    private void voiceCommandStart() {
        // isVoiceCanceled acts as a busy flag. A trigger that arrives while a run is active, or
        // while the command service is running, is only logged. onStopCommandService clears the
        // flag for the next run.
        if (!isVoiceCanceled && !isCommandServiceRunning()) {
            commandStatus(TAG, "VOICE COMMAND FIRST RUNNING");
            isVoiceCanceled = true;
            Gaia.COMMAND_VOICE = "";
            // Without an activity-level command, the service and SCO are stopped and the busy
            // flags reset. Otherwise the command service starts unless
            // phoneDeviceManufacturerCheck is true, and the flow splits: crash speech is checked
            // at 5 s, and voice commands start SCO at 1.5 s and are read at 8 s.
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

    private void onStopCommandService() {
        if (!phoneDeviceManufacturerCheck()) {
            stopService(new Intent(this, CommandService.class));
        }
        // Both flags are cleared so voiceCommandStart accepts the next trigger.
        isVoiceCanceled = false;
        isActivityCommand = false;
    }

    private void onStopBluetoothSco() {
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * The delay also picks the action. At 1500, SCO starts for listening. At 5000, the crash
     * phrase is checked and lifts or keeps the alert. At 5500 or 8000, the voice phrase is matched
     * against the command strings, and each match sets a command value on the link or asks for the
     * battery level.
     */
    private void onFeatureTimer(int timer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (timer == 1500) {
                    onStartBluetoothSco();
                } else if (timer == 5000) {
                    onStopCommandService();
                    /*SPEECH RESULT CHECKING*/
                    if (Gaia.COMMAND_VOICE.length() > 0) {
                        // Any non-empty phrase is checked. Only a SUCCESS result lifts the alert.
                        // Any other result is reported as unrecognised, and the countdown keeps
                        // running.
                        String crashResult = crashCommandRequest(Gaia.COMMAND_VOICE);
                        if (crashResult.equalsIgnoreCase("SUCCESS")) {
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
                            /*Recognized Failed*/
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
     * A delay of 3000 also unregisters crashReceiver and 5000 unregisters voiceReceiver. Any other
     * value, such as 0, only stops SCO and resets the audio mode.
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

    private void onStopCrashBluetoothScoTimer(final AlertDialog dialog, final int timer) {
        // At 5000 the crash dialog is also closed, the device trigger cleared and the line-graph
        // data sent. Other delays only stop SCO.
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

    private void crashCommandStop() {
        // Speech on the crash path is checked five seconds after listening starts.
        onFeatureTimer(5000);
    }

    private void crashRecognizedSuccess(AlertDialog crashDialog) {
        // Acts only while an alert is counting down, and otherwise only logs. Setting isCanceled
        // makes the timer cancel itself on its next tick and makes onFinish return without
        // sending.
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
        // Stops SCO and drops voiceReceiver at 5 s, then reads the phrase at 8 s. Together with
        // the start at 1.5 s from voiceCommandStart, that gives about 3.5 s of listening.
        onStopBluetoothScoTimer(5000);
        onFeatureTimer(8000);
    }

    private void recognizedSuccess(final String recognizedResult) {
        final String executeResult = getResources().getString(R.string.command_execute);
        final String executeCommandResult = getResources().getString(R.string.command);
    }

    private void recognizedFailed(String recognizedResult) {
        // The failed phrase is logged and the user hears the not-recognised prompt.
        commandRecognizedFailed(TAG, "RESULT : " + recognizedResult);
        speak(getResources().getString(R.string.speak_recognized_fail));
    }

    private void runOnUiThreadFeature(final String method, final String result) {
        // Dispatches by a string key on the UI thread. Nothing runs once the activity is
        // finishing, which keeps dialogs from opening on a closing window.
        runOnUiThread(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    if (method.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {
                        // The saved firmware version has its dots removed and is compared as a
                        // number, so 1.3.1 becomes 131 and gets the full crash configuration
                        // message, while 1.2.9 becomes 129 and gets the limited one.
                        if (Integer.parseInt(getFirmwareVersionPreference().replace(".", "")) >= 131) {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash)));
                        } else {
                            simpleAlertDialogMessage(getResources().getString(R.string.network_title), getNetworkMessageCrash(getResources().getString(R.string.config_crash_limit)));
                        }
                    } else if (method.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {
                        crashAlertCountDown(dialoglayout, crashDialog);
                    } else if (method.equalsIgnoreCase("THREAD_MANUAL_NETWORK_ERROR_MESSAGE")) {
                        simpleAlertDialogMessage(getResources().getString(R.string.network_title), getResources().getString(R.string.network_message_manual));
                    }
                }
            }
        });
    }
}
