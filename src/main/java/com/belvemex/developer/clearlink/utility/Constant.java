/*
 * Collects the app's fixed values as static fields: key strings for stored entries, request and
 * handler message codes, firmware version thresholds in text and integer form, audio capture
 * settings, storage folder names, and two per-brand tables of colors, resource ids and links. Most
 * are compile-time constants, which javac copies into every class that reads them.
 * project(projectID) copies one brand's table into the mutable static fields, which hold empty
 * text and 0 until it runs. serverUrl lets a system property replace that brand's base URL.
 * BUFFER_SIZE, PARENT_PATH, RESUME_POINTS_LENGTH and the UUIDs are computed once, when the class
 * is first initialized.
 */
package com.belvemex.developer.clearlink.utility;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Environment;

import com.belvemex.developer.clearlink.R;
import com.csr.vmupgradelibrary.codes.ResumePoints;

import java.util.UUID;

/**
 * Every member is static and read as Constant.NAME. The mutable fields set by project() are shared
 * by all readers in the process, so a second project() call changes what every caller sees from
 * then on.
 */
public final class Constant {

    /**
     * Each MODE_* copies the matching AudioManager constant at compile time, so it equals the
     * platform value of the SDK the app builds against. MODE_CURRENT (-1) refers to whatever mode
     * is active and MODE_INVALID (-2) marks an invalid mode; neither is a mode a device is put
     * into.
     */
    public static final int MODE_NORMAL = AudioManager.MODE_NORMAL;
    public static final int MODE_RINGTONE = AudioManager.MODE_RINGTONE;
    public static final int MODE_IN_CALL = AudioManager.MODE_IN_CALL;
    public static final int MODE_IN_COMMUNICATION = AudioManager.MODE_IN_COMMUNICATION;
    public static final int MODE_CURRENT = AudioManager.MODE_CURRENT;
    public static final int MODE_INVALID = AudioManager.MODE_INVALID;

    /**
     * This is a compile-time constant. While it is false, javac drops any if (GAIA_DEBUG) block in
     * readers, and because the value is inlined into them, flipping it takes effect only in
     * classes recompiled afterwards.
     */
    public static final boolean GAIA_DEBUG = false;
    public static final int BITS_IN_BYTE = 8;

    /**
     * BUFFER_SIZE does not read this field; it passes AUDIO_FORMAT_IN_BYTE as the encoding
     * instead, so changing AUDIO_FORMAT alone leaves BUFFER_SIZE as it was.
     */
    public static final int AUDIO_FORMAT = 2;
    /**
     * BUFFER_SIZE passes this value as the encoding argument of AudioRecord.getMinBufferSize,
     * where 2 is AudioFormat.ENCODING_PCM_16BIT. Those 16-bit samples take 2 bytes, so at 2 the
     * byte count and the encoding agree, but any other value would request a different encoding
     * rather than just a different size.
     */
    public static final int AUDIO_FORMAT_IN_BYTE = 2;
    /**
     * Samples per second per channel. At 2 bytes a sample and one channel this is 16000 × 2 =
     * 32000 bytes of audio each second.
     */
    public static final int SAMPLING_RATE_IN_HZ = 16000;
    /**
     * BUFFER_SIZE names AudioFormat.CHANNEL_IN_MONO directly rather than this field, so a change
     * here does not resize BUFFER_SIZE. channelCnt is a separate literal and has to be kept at the
     * count matching this mask, 1 for mono.
     */
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    public static final int channelCnt = 1;

    /**
     * At the settings above, 640 bytes hold 320 samples of 2 bytes each, which is 320 / 16000 s =
     * 20 ms of mono audio.
     */
    public static final int DATA_PACKET_BUFFER_SIZE = 640;
    public static final int BYTES_IN_INT = 4;
    /**
     * BUFFER_SIZE multiplies the platform's minimum record buffer by this factor, so 2 asks for
     * twice the smallest size AudioRecord accepts.
     */
    public static final int BUFFER_SIZE_FACTOR = 2;

    public static final int VOX_CONTROL_MOTION_HDX = 110;
    public static final int VOX_CONTROL_MOTION = 0xa2;

    /* Keys for EVENT */

    public static final String CONNECTED_DEVICE_ADDRESS = "connectedDeviceAddress";

    /**
     * Only the text of each key matters to whatever files data under it. The Java name can be
     * renamed freely, but changing the text leaves entries written under the old text where
     * lookups with the new text will not find them.
     */
    public static final String LANGUAGE_CODE_VALUE = "languageCodeSwitchKey";
    public static final String USER_INTERFACE_VALUE = "userInterfaceKey";
    public static final String SUPPORT_ROUTE_VALUE = "supportRoute";
    public static final String SUPPORT_DIRECTION_VALUE = "supportDirection";
    public static final String ROUTING_ACTIVITY_VALUE = "routingActivityValue";

    public static final String NEW_DEVICE_NAME = "newDeviceName";
    public static final String NEW_DEVICE_ADDRESS = "newDeviceAddress";
    public static final String NEW_DEVICE_MODEL = "newDeviceModel";
    public static final String FIRMWARE_VERSION_VALUE = "firmwareVersion";
    public static final String AUDIO_FILENAME_VALUE = "audioFilename";
    public static final String EQUALIZER_BASS_VALUE = "equalizerBassValue";
    public static final String EQUALIZER_MID_VALUE = "equalizerMidValue";
    public static final String EQUALIZER_TREBLE_VALUE = "equalizerTrebleValue";
    public static final String MUSIC_FADING_VALUE = "musicFadingValue";
    public static final String NOISE_SUPPRESSION_VALUE = "noiseSuppressionValue";
    public static final String CONNECTION_STATUS_VALUE = "connectionStatus";

    public static final String FIRST_LAUNCH = "firstLaunch";
    public static final String FIRST_LAUNCH_REGISTRATION = "firstLaunchRegistration";
    public static final String FIRST_LAUNCH_CRASH = "firstLaunchCrash";
    public static final String FIRST_LAUNCH_CRASH_DIALOG = "firstLaunchCrashDialog";
    public static final String FIRST_LAUNCH_GSAFE_DIALOG = "firstLaunchGsafeDialog";
    public static final String FIRST_LAUNCH_BUDDY_DIALOG = "firstLaunchBuddyDialog";

    /**
     * There are four keys for each of five command words, twenty in all. The words match the
     * COMMAND_* codes below by name only (battery, redial, microphone, music, intercom), and no
     * code here maps a COMMAND_* value to its keys.
     */
    public static final String TRAIN_MICROPHONE_1 = "train_microphone_1";
    public static final String TRAIN_MICROPHONE_2 = "train_microphone_2";
    public static final String TRAIN_MICROPHONE_3 = "train_microphone_3";
    public static final String TRAIN_MICROPHONE_4 = "train_microphone_4";
    public static final String TRAIN_REDIAL_1 = "train_redial_1";
    public static final String TRAIN_REDIAL_2 = "train_redial_2";
    public static final String TRAIN_REDIAL_3 = "train_redial_3";
    public static final String TRAIN_REDIAL_4 = "train_redial_4";
    public static final String TRAIN_INTERCOM_1 = "train_intercom_1";
    public static final String TRAIN_INTERCOM_2 = "train_intercom_2";
    public static final String TRAIN_INTERCOM_3 = "train_intercom_3";
    public static final String TRAIN_INTERCOM_4 = "train_intercom_4";
    public static final String TRAIN_MUSIC_1 = "train_music_1";
    public static final String TRAIN_MUSIC_2 = "train_music_2";
    public static final String TRAIN_MUSIC_3 = "train_music_3";
    public static final String TRAIN_MUSIC_4 = "train_music_4";
    public static final String TRAIN_BATTERY_1 = "train_battery_1";
    public static final String TRAIN_BATTERY_2 = "train_battery_2";
    public static final String TRAIN_BATTERY_3 = "train_battery_3";
    public static final String TRAIN_BATTERY_4 = "train_battery_4";

    public static final String CONFIGURATION_MODE_PREFERENCE = "configurationModePref";

    /**
     * All fourteen switch keys end in "OnOffSwitchKey" and differ only in their leading word. A
     * new switch therefore needs a leading word not already used here, or it shares an entry with
     * an existing switch.
     */
    public static final String CONFIGURATION_GSAFE_SWITCH_VALUE = "gsafeOnOffSwitchKey";
    public static final String CONFIGURATION_GESTURE_SWITCH_VALUE = "gestureOnOffSwitchKey";
    public static final String CONFIGURATION_MOTION_SWITCH_VALUE = "motionOnOffSwitchKey";
    public static final String CONFIGURATION_CRASH_SWITCH_VALUE = "crashOnOffSwitchKey";
    public static final String CONFIGURATION_MUTE_SWITCH_VALUE = "muteOnOffSwitchKey";
    public static final String CONFIGURATION_PROMPT_SWITCH_VALUE = "promptOnOffSwitchKey";
    public static final String CONFIGURATION_COMMAND_SWITCH_VALUE = "commandOnOffSwitchKey";
    public static final String CONFIGURATION_ANSWER_SWITCH_VALUE = "answerOnOffSwitchKey";
    public static final String CONFIGURATION_VOLUME_SWITCH_VALUE = "volumeOnOffSwitchKey";
    public static final String CONFIGURATION_EQUALIZER_SWITCH_VALUE = "equalizerOnOffSwitchKey";
    public static final String CONFIGURATION_BASS_SWITCH_VALUE = "bassOnOffSwitchKey";
    public static final String CONFIGURATION_ECHO_SWITCH_VALUE = "echoOnOffSwitchKey";
    public static final String CONFIGURATION_OVERLAY_SWITCH_VALUE = "overlayOnOffSwitchKey";
    public static final String CONFIGURATION_BUDDY_SWITCH_VALUE = "buddyOnOffSwitchKey";

    public static final String CRASH_MODE_SWITCH_VALUE = "crashModeSwitchKey";
    public static final String CRASH_SOS_MODE_SWITCH_VALUE = "crashSOSModeSwitchKey";

    public static final String CRASH_PERSONAL_NAME = "personalNameKey";
    public static final String CRASH_PERSONAL_PHONE = "personalContactKey";
    public static final String CRASH_PERSONAL_EMAIL = "personalEmailKey";
    public static final String CRASH_PERSONAL_ID = "personalIDKey";

    public static final String REGISTER_FIRST_NAME = "registerFirstNameKey";
    public static final String REGISTER_LAST_NAME = "registerLastNameKey";
    public static final String REGISTER_DATE_OF_PURCHASE = "registerDateOfPurchaseKey";
    public static final String REGISTER_PLACE_OF_PURCHASE = "registerPlaceOfPurchaseKey";
    public static final String REGISTER_EMAIL = "registerEmailKey";
    public static final String REGISTER_PHONE = "registerPhoneKey";
    public static final String REGISTER_ADDRESS = "registerAddress";
    public static final String REGISTER_ADDRESS_2 = "registerAddress2";
    public static final String REGISTER_POSTAL_CODE = "registerPostalCode";

    /**
     * The three contact groups differ only in the primary, secondary or tertiary start of their
     * text, which the 1ST, 2ND and 3RD names follow in that order. Within each group the phone
     * key's text says Contact.
     */
    public static final String CRASH_1ST_CONTACT_NAME = "primaryNameKey";
    public static final String CRASH_1ST_CONTACT_PHONE = "primaryContactKey";
    public static final String CRASH_1ST_CONTACT_EMAIL = "primaryEmailKey";

    public static final String CRASH_2ND_CONTACT_NAME = "secondaryNameKey";
    public static final String CRASH_2ND_CONTACT_PHONE = "secondaryContactKey";
    public static final String CRASH_2ND_CONTACT_EMAIL = "secondaryEmailKey";

    public static final String CRASH_3RD_CONTACT_NAME = "tertiaryNameKey";
    public static final String CRASH_3RD_CONTACT_PHONE = "tertiaryContactKey";
    public static final String CRASH_3RD_CONTACT_EMAIL = "tertiaryEmailKey";

    public static final String CRASH_BLUETOOTH_ADDRESS = "bluetoothAddressKey";

    public static final String CRASH_PERSONAL_MESSAGE_1 = "crashPersonalMessageKey1";
    public static final String CRASH_PERSONAL_MESSAGE_2 = "crashPersonalMessageKey2";
    public static final String CRASH_PERSONAL_MESSAGE_3 = "crashPersonalMessageKey3";
    public static final String CRASH_PERSONAL_MESSAGE_4 = "crashPersonalMessageKey4";

    public static final String GSAFE_PERSONAL_NAME = "gsafePersonalNameKey";
    public static final String GSAFE_PERSONAL_PHONE = "gsafePersonalContactKey";
    public static final String GSAFE_PERSONAL_PASSWORD = "gsafePersonalPasswordKey";
    public static final String GSAFE_PERSONAL_ID = "gsafePersonalIDKey";

    public static final String URL_CREATE_TICKET = "https://api.groovehq.com/v1/tickets";
    /**
     * Ends in '/', so text appended by concatenation becomes the next path segment without an
     * added separator. URL_CREATE_TICKET has no trailing '/' and is complete as it stands.
     */
    public static final String URL_UPDATE_CUSTOMER = "https://api.groovehq.com/v1/customers/";
    public static final String UPDATE_CUSTOMER_ACK = "CUSTOMER_INFO_UPDATED";

    public static final String RIDER_MODE_OPTION_PREFERENCE = "riderModeOptionPrefs";

    /**
     * The three rider-mode blocks hold the same eighteen keys, with suffix 1, 2 or 3 on both the
     * name and the text. A new setting needs a key in each block with the matching suffix, or one
     * of the three option slots has no key for it.
     */
    public static final String RIDER_MODE_OPTION_1 = "riderModeOption1";
    public static final String RIDER_MODE_PREFERENCE_1 = "riderModePrefs1";
    public static final String RIDER_MODE_MUSIC_FADING_1 = "riderModeMusicFading1";
    public static final String RIDER_MODE_NOISE_SUPPRESSION_INTERFACE_1 = "riderModeNoiseSuppression1";
    public static final String RIDER_MODE_ECHO_CANCELLER_1 = "riderModeEchoCanceller1";
    public static final String RIDER_MODE_GESTURE_INTERFACE_1 = "riderModeGestureInterface1";
    public static final String RIDER_MODE_VOICE_PROMPT_INTERFACE_1 = "riderModeVoicePromptInterface1";
    /**
     * The text says AutoVolume although the name says AUDIO_VOLUME; any lookup uses the text.
     */
    public static final String RIDER_MODE_AUDIO_VOLUME_1 = "riderModeAutoVolume1";
    public static final String RIDER_MODE_EQUALIZER_1 = "riderModeEqualizer1";
    public static final String RIDER_MODE_EQUALIZER_BASS_1 = "riderModeEqualizerBass1";
    public static final String RIDER_MODE_EQUALIZER_MID_1 = "riderModeEqualizerMid1";
    public static final String RIDER_MODE_EQUALIZER_TREBLE_1 = "riderModeEqualizerTreble1";
    public static final String RIDER_MODE_USAFE_1 = "riderModeUsafe1";
    public static final String RIDER_MODE_MUSIC_OVERLAY_1 = "riderModeMusicOverlay1";
    public static final String RIDER_MODE_VOICE_COMMAND_1 = "riderModeVoiceCommand1";
    public static final String RIDER_MODE_VOICE_ANSWER_1 = "riderModeVoiceAnswer1";
    public static final String RIDER_MODE_VOICE_PROMPT_1 = "riderModeVoicePrompt1";
    public static final String RIDER_MODE_GESTURE_1 = "riderModeGesture1";

    public static final String RIDER_MODE_OPTION_2 = "riderModeOption2";
    public static final String RIDER_MODE_PREFERENCE_2 = "riderModePrefs2";
    public static final String RIDER_MODE_MUSIC_FADING_2 = "riderModeMusicFading2";
    public static final String RIDER_MODE_NOISE_SUPPRESSION_INTERFACE_2 = "riderModeNoiseSuppression2";
    public static final String RIDER_MODE_ECHO_CANCELLER_2 = "riderModeEchoCanceller2";
    public static final String RIDER_MODE_GESTURE_INTERFACE_2 = "riderModeGestureInterface2";
    public static final String RIDER_MODE_VOICE_PROMPT_INTERFACE_2 = "riderModeVoicePromptInterface2";
    public static final String RIDER_MODE_AUDIO_VOLUME_2 = "riderModeAutoVolume2";
    public static final String RIDER_MODE_EQUALIZER_2 = "riderModeEqualizer2";
    public static final String RIDER_MODE_EQUALIZER_BASS_2 = "riderModeEqualizerBass2";
    public static final String RIDER_MODE_EQUALIZER_MID_2 = "riderModeEqualizerMid2";
    public static final String RIDER_MODE_EQUALIZER_TREBLE_2 = "riderModeEqualizerTreble2";
    public static final String RIDER_MODE_USAFE_2 = "riderModeUsafe2";
    public static final String RIDER_MODE_MUSIC_OVERLAY_2 = "riderModeMusicOverlay2";
    public static final String RIDER_MODE_VOICE_COMMAND_2 = "riderModeVoiceCommand2";
    public static final String RIDER_MODE_VOICE_ANSWER_2 = "riderModeVoiceAnswer2";
    public static final String RIDER_MODE_VOICE_PROMPT_2 = "riderModeVoicePrompt2";
    public static final String RIDER_MODE_GESTURE_2 = "riderModeGesture2";

    public static final String RIDER_MODE_OPTION_3 = "riderModeOption3";
    public static final String RIDER_MODE_PREFERENCE_3 = "riderModePrefs3";
    public static final String RIDER_MODE_MUSIC_FADING_3 = "riderModeMusicFading3";
    public static final String RIDER_MODE_NOISE_SUPPRESSION_INTERFACE_3 = "riderModeNoiseSuppression3";
    public static final String RIDER_MODE_ECHO_CANCELLER_3 = "riderModeEchoCanceller3";
    public static final String RIDER_MODE_GESTURE_INTERFACE_3 = "riderModeGestureInterface3";
    public static final String RIDER_MODE_VOICE_PROMPT_INTERFACE_3 = "riderModeVoicePromptInterface3";
    public static final String RIDER_MODE_AUDIO_VOLUME_3 = "riderModeAutoVolume3";
    public static final String RIDER_MODE_EQUALIZER_3 = "riderModeEqualizer3";
    public static final String RIDER_MODE_EQUALIZER_BASS_3 = "riderModeEqualizerBass3";
    public static final String RIDER_MODE_EQUALIZER_MID_3 = "riderModeEqualizerMid3";
    public static final String RIDER_MODE_EQUALIZER_TREBLE_3 = "riderModeEqualizerTreble3";
    public static final String RIDER_MODE_USAFE_3 = "riderModeUsafe3";
    public static final String RIDER_MODE_MUSIC_OVERLAY_3 = "riderModeMusicOverlay3";
    public static final String RIDER_MODE_VOICE_COMMAND_3 = "riderModeVoiceCommand3";
    public static final String RIDER_MODE_VOICE_ANSWER_3 = "riderModeVoiceAnswer3";
    public static final String RIDER_MODE_VOICE_PROMPT_3 = "riderModeVoicePrompt3";
    public static final String RIDER_MODE_GESTURE_3 = "riderModeGesture3";

    public static final String PERCENTAGE_CHARACTER = "%";
    /**
     * If passed to String.split, this text is read as a regular expression. Since '=' and '-' have
     * no special meaning outside a character class, it splits on the literal five characters.
     */
    public static final String SPLITTER = "==-==";

    public static final String SLIDER_PREFERENCE = "sliderPrefs";

    /**
     * The name texts of this kind in the class are all distinct, so no two constants alias one
     * another. Some end in "Pref" and others in "Prefs", and only the exact text counts.
     */
    public static final String GENERAL_PREFERENCE = "generalPref";
    public static final String ROUTING_PREFERENCE = "routingPref";
    public static final String CRASH_PREFERENCE = "crashPrefs";
    public static final String CRASH_PERSONAL_PREFERENCE = "crashPersonalPrefs";
    public static final String COMMAND_TRAIN_PREFERENCE = "commandTrainPrefs";
    public static final String GSAFE_PREFERENCE = "gsafePrefs";
    public static final String PERMISSION_PREFERENCE = "permissionPrefs";

    public static final String CONNECT_DEVICE_PREFERENCE = "connectDevicePrefs";

    // Register
    public static final String REGISTER_PREFERENCE = "registerPref";

    /**
     * Carries its own leading space, so concatenating a number with it, e.g. 12 + FILE_SIZE_UNIT,
     * gives "12 KB".
     */
    public static final String FILE_SIZE_UNIT = " KB";
    /**
     * In SimpleDateFormat and DateTimeFormatter, kk is the hour counted 1 to 24, so half an hour
     * past midnight prints as 24:30; the pattern HH would print 00:30.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy kk:mm";

    public static final String LAST_DEVICE_NAME = "lastDeviceName";
    public static final String LAST_DEVICE_ADDRESS = "lastDeviceAddress";

    public static final String CONNECTED_DEVICE_PREFERENCE = "connectedDevicePrefs";
    public static final String CONNECTED_DEVICE_VERSION = "connectedDeviceVersion";

    public static final String SELECTED_DEVICE_PREFERENCE = "selectedDevicePrefs";
    public static final String SELECTED_DEVICE_MODEL = "selectedDeviceModel";
    public static final String SELECTED_DEVICE_MODEL_NAME = "selectedDeviceModelName";

    /**
     * Same text as NEW_DEVICE_MODEL, so the two constants address one entry, and a write through
     * either is seen through the other.
     */
    public static final String CONNECT_DEVICE_MODEL = "newDeviceModel";
    public static final String CONNECT_DEVICE_MODEL_NAME = "newDeviceModelName";

    /**
     * Each folder name starts with '/' and has no trailing '/', so plain concatenation joins them.
     * For example, PARENT_PATH + MAIN_FOLDER + AUDIO_FOLDER ends in "/UCLEAR_DIGITAL/AUDIO".
     */
    public static final String MEDIA_FOLDER = "/MEDIA";
    public static final String ANIMATED_GUIDE_FOLDER = "/UCLEAR_GUIDE";
    /**
     * FIRMWARE_FOLDER, MANUAL_FOLDER and GIF_FOLDER begin with '.' after the slash, which follows
     * the Unix hidden-entry convention, so file browsers that honour it leave these folders out of
     * their listings.
     */
    public static final String FIRMWARE_FOLDER = "/.FIRMWARE";
    public static final String MANUAL_FOLDER = "/.MANUAL";
    public static final String AUDIO_FOLDER = "/AUDIO";
    public static final String VIDEO_FOLDER = "/VIDEO";
    public static final String CRASH_FOLDER = "/CRASH";
    public static final String BATTERY_FOLDER = "/BATTERY";
    public static final String GIF_FOLDER = "/.GIF";

    public static final String VM_UPDATE_FOLDER = "/UCLEAR_FWUPGRADE";

    public static final String MAIN_FOLDER = "/UCLEAR_DIGITAL";

    public static final int MEDIA_AUDIO = 0;
    public static final int MEDIA_VIDEO = 1;

    /**
     * Each extension includes its leading '.', so a base name is joined by plain concatenation,
     * e.g. "clip" + AUDIO_RECORDER_FILE_EXT_WAV gives "clip.wav".
     */
    public static final String AUDIO_RECORDER_FILE_EXT_3GP = ".3gp";
    public static final String AUDIO_RECORDER_FILE_EXT_AAC = ".aac";
    public static final String AUDIO_RECORDER_FILE_EXT_MP3 = ".mp3";
    public static final String AUDIO_RECORDER_FILE_EXT_MP4 = ".mp4";
    public static final String AUDIO_RECORDER_FILE_EXT_PCM = ".pcm";
    public static final String AUDIO_RECORDER_FILE_EXT_WAV = ".wav";

    public static final String SELECTED_LANGUAGE_PREFERENCE = "selectedLanguagePrefs";
    public static final String SELECTED_LANGUAGE_ID = "selectedLanguageID";

    /**
     * Both file names start with '/', like the folder constants, so CRASH_FOLDER + CRASH_FILE
     * gives "/CRASH/crashSavedFile.txt".
     */
    public static final String CRASH_FILE = "/crashSavedFile.txt";
    public static final String BATTERY_FILE = "/batterySavedFile.txt";

    public static final String BLUETOOTH_DEVICE_PREFERENCE = "bluetoothDevicePrefs";

    public static final String BLUETOOTH_REGISTER_ID = "64:34:09:";

    public static final String PROMPT_UPDATE_PREFERENCE = "promptUpdatePrefs";
    public static final String PROMPT_UPDATE_ID = "promptUpdateID";

    /**
     * Each *_VERSION_TEXT has an int twin in the firmware block below that equals the text with
     * its dot removed. For example, "2.28" gives EQUALIZER_DEPRECATED_VERSION 228 and "0.01" gives
     * REMOTE_CONTROL_VERSION_MOTION_HDX 1. Editing one of a pair without the other makes text and
     * numeric checks disagree.
     */
    public static final String REMOTE_CONTROL_VERSION_TEXT_AMP = "1.03";
    public static final String REMOTE_CONTROL_VERSION_TEXT_EXOCOM = "1.05";
    public static final String REMOTE_CONTROL_VERSION_TEXT_MOTION = "1.46";
    public static final String REMOTE_CONTROL_VERSION_TEXT_MOTION_HDX = "0.01";
    public static final String EQUALIZER_DEPRECATED_VERSION_TEXT = "2.28";
    public static final String MUSIC_FADING_VERSION_TEXT = "1.50";
    public static final String SOS_DEPRECATED_VERSION_TEXT = "1.31";
    public static final String MOTION_VOICE_PROMPT_DEPRECATED_VERSION_TEXT = "1.37";
    public static final String AMP_VOICE_PROMPT_DEPRECATED_VERSION_TEXT = "1.08";
    public static final String BASS_DEPRECATED_VERSION_TEXT = "9.99";
    public static final String GESTURE_DEPRECATED_VERSION_TEXT = "1.24";
    public static final String GPS_DEPRECATED_VERSION_TEXT = "2.20";
    public static final String ECHO_MUSIC_DEPRECATED_VERSION_TEXT = "2.38";
    public static final String RESET_DEPRECATED_VERSION_TEXT = "2.36";
    public static final String AMP_MODEL_END_VERSION_TEXT = "2.41";
    public static final String SECURITY_LOCK_SUPPORTED_FW_VERSION_TEXT = "1.43";

    /**
     * Codes start at 1, so 0 matches no command, and the five values are distinct.
     */
    public static final int COMMAND_CHECK_BATTERY = 1;
    public static final int COMMAND_PHONE_REDIAL = 2;
    public static final int COMMAND_MICROPHONE = 3;
    public static final int COMMAND_MUSIC = 4;
    public static final int COMMAND_INTERCOM = 5;

    /**
     * Each request code is a small non-negative int within the 16-bit range androidx activities
     * accept for permission and result request codes, and the values in this block are distinct.
     */
    public static final int REQUEST_BLUETOOTH_ENABLE    = 1;
    public static final int REQUEST_LOCATION_ENABLE     = 2;
    public static final int REQUEST_PHONE_PERMISSION    = 100;
    public static final int REQUEST_STORAGE_PERMISSION  = 103;
    public static final int REQUEST_RECORD_AUDIO_PERMISSION = 104;
    public static final int REQUEST_GOOGLE_LOCATION_PERMISSION = 105;
    public static final int REQUEST_CONTACT_PERMISSION  = 106;
    public static final int REQUEST_AUDIO_PERMISSION  = 107;
    public static final int REQUEST_BLUETOOH_CONNECT_PERMISSION  = 109;
    public static final int REQUEST_ALL_PERMISSIONS     = 999;

    // Time lengths in milliseconds
    public static final int TIME_LENGTH_0_SECONDS = 0;
    /**
     * Values are int milliseconds. The largest, 60000, fits easily in an int and widens without
     * loss where an API takes a long, as Handler.postDelayed does.
     */
    public static final int TIME_LENGTH_0_5_SECONDS = 500;
    public static final int TIME_LENGTH_1_SECONDS = 1000;
    public static final int TIME_LENGTH_1_5_SECONDS = 1500;
    public static final int TIME_LENGTH_2_SECONDS = 2000;
    public static final int TIME_LENGTH_3_SECONDS = 3000;
    public static final int TIME_LENGTH_3_5_SECONDS = 3500;
    public static final int TIME_LENGTH_4_SECONDS = 4000;
    public static final int TIME_LENGTH_4_5_SECONDS = 4500;
    public static final int TIME_LENGTH_5_SECONDS = 5000;
    public static final int TIME_LENGTH_5_5_SECONDS = 5500;
    public static final int TIME_LENGTH_6_SECONDS = 6000;
    public static final int TIME_LENGTH_6_5_SECONDS = 6500;
    public static final int TIME_LENGTH_7_SECONDS = 7000;
    public static final int TIME_LENGTH_7_5_SECONDS = 7500;
    public static final int TIME_LENGTH_8_SECONDS = 8000;
    public static final int TIME_LENGTH_9_SECONDS = 9000;
    public static final int TIME_LENGTH_9_5_SECONDS = 9500;
    public static final int TIME_LENGTH_10_SECONDS = 10000;
    public static final int TIME_LENGTH_12_SECONDS = 12000;
    public static final int TIME_LENGTH_15_SECONDS = 15000;
    public static final int TIME_LENGTH_30_SECONDS = 30000;
    public static final int TIME_LENGTH_40_SECONDS = 45000;
    public static final int TIME_LENGTH_60_SECONDS = 60000;

    /**
     * Colors are "#AARRGGBB" text as android.graphics.Color.parseColor reads it. Every color value
     * in this class starts with FF, so all are fully opaque.
     */
    public static final String COLOR_BLACK = "#FF000000";
    public static final String COLOR_WHITE = "#FFFFFFFF";
    public static final String COLOR_GREY = "#FF9C9C9C";
    public static final String COLOR_GREY_DISABLE = "#FF3C3C3C";
    public static final String COLOR_DARK_GREY_DISABLE = "#FF2B2B2B";

    // Assigned by project() for the selected brand
    public static String COLOR_CONFIGURATION_OFF = "";
    public static String COLOR_CONFIGURATION_ON = "";
    public static String COLOR_CONFIGURATION_ON_DISABLE = "";
    public static String COLOR_DROPDOWN_LIST = "";

    /**
     * 0 is Resources.ID_NULL, not a real resource. Loading a drawable by any of these ids before
     * project() has matched a brand fails with Resources.NotFoundException.
     */
    public static int IMAGE_ICON_BACK = 0;
    public static int IMAGE_ICON_INFO = 0;
    public static int IMAGE_ICON_LOGO = 0;

    public static int IMAGE_BRAND_LOGO_SPLASH = 0;
    public static int IMAGE_BRAND_LOGO_SPLASH_NEW = 0;
    public static int IMAGE_BRAND_LOGO_EMPTY = 0;
    public static int IMAGE_BRAND_LOGO_CHINESE = 0;
    public static int IMAGE_BRAND_LOGO_ENGLISH = 0;

    public static int IMAGE_BRAND_NEW_DEVICE = 0;
    public static int IMAGE_BRAND_OLD_DEVICE = 0;
    public static int IMAGE_BRAND_DEVICE_OFF_MODE = 0;

    public static int IMAGE_INTERCOM_CONNECT = 0;
    public static int IMAGE_INTERCOM_DISCONNECT = 0;
    public static int IMAGE_INTERCOM_RECORDING = 0;

    public static int IMAGE_MUSIC_VOLUME_DOWN = 0;
    public static int IMAGE_MUSIC_PREVIOUS = 0;
    public static int IMAGE_MUSIC_PLAY_PAUSE = 0;
    public static int IMAGE_MUSIC_NEXT = 0;
    public static int IMAGE_MUSIC_VOLUME_UP = 0;

    public static int IMAGE_PHONE_INTERCOM = 0;
    public static int IMAGE_PHONE_RECORDING = 0;

    /**
     * Holds an array resource id (R.array), not a drawable id, and stays 0 until project() sets
     * it.
     */
    public static int DEVICE_MODEL_ARRAY = 0;

    /**
     * The link fields below stay empty until project() copies a brand's values in. The TW, CN, US
     * and EU variants are separate fields, each filled by its own line in project().
     */
    public static String FACEBOOK_TW = "";
    public static String FACEBOOK_CN = "";
    public static String FACEBOOK_US = "";
    public static String FACEBOOK_EU = "";

    public static String INSTAGRAM_TW = "";
    public static String INSTAGRAM_CN = "";
    public static String INSTAGRAM_US = "";
    public static String INSTAGRAM_EU = "";

    public static String TWITTER = "";

    public static String YOUTUBE_TW = "";
    public static String YOUTUBE_CN = "";
    public static String YOUTUBE_US = "";
    public static String YOUTUBE_EU = "";

    public static String GOOGLE_PLUS = "";

    public static String OFFICIAL_WEBSITE_TW = "";
    public static String OFFICIAL_WEBSITE_CN = "";
    public static String OFFICIAL_WEBSITE_US = "";
    public static String OFFICIAL_WEBSITE_EU = "";

    /**
     * The _URL forms hold an upper-case host with no scheme or path, suited to display. The forms
     * without _URL carry the scheme and a trailing '/'.
     */
    public static String OFFICIAL_WEBSITE_TW_URL = "";
    public static String OFFICIAL_WEBSITE_CN_URL = "";
    public static String OFFICIAL_WEBSITE_US_URL = "";
    public static String OFFICIAL_WEBSITE_EU_URL = "";

    /**
     * Picks a branch by comparing projectID with "CLEARLINK" or "EXO-COM", ignoring case. It then
     * overwrites the brand fields from that brand's constants and computes BASE_URL through
     * serverUrl. An ID matching neither leaves every field as it was, and a null projectID throws
     * NullPointerException at the first comparison. Because readers see empty text and 0 until it
     * runs, it has to run before code that reads the brand fields.
     */
    public static final void project(String projectID) {

        // equalsIgnoreCase accepts "clearlink" or "ClearLink" here. Leading or trailing spaces are
        // not trimmed, so " CLEARLINK" matches neither branch.
        if (projectID.equalsIgnoreCase("CLEARLINK")) {

            COLOR_CONFIGURATION_OFF = COLOR_GREY;
            COLOR_CONFIGURATION_ON = BELVEMEX_COLOR_RED;
            COLOR_CONFIGURATION_ON_DISABLE = BELVEMEX_COLOR_DARK_RED_DISABLE;
            COLOR_DROPDOWN_LIST = BELVEMEX_COLOR_LIGHT_RED;

            IMAGE_ICON_BACK = R.drawable.ic_clearlink_back;
            IMAGE_ICON_INFO = R.drawable.bw_info_white;
            IMAGE_ICON_LOGO = R.drawable.ic_clearlink_logo;

            IMAGE_BRAND_LOGO_SPLASH = R.mipmap.bw_splash_old;
            IMAGE_BRAND_LOGO_SPLASH_NEW = R.mipmap.bw_splash_new;
            IMAGE_BRAND_LOGO_EMPTY      = R.drawable.ic_clearlink_logo_empty;
            IMAGE_BRAND_LOGO_CHINESE    = R.drawable.ic_clearlink_logo_empty;
            IMAGE_BRAND_LOGO_ENGLISH    = R.drawable.ic_clearlink_logo_empty;

            IMAGE_INTERCOM_CONNECT      = R.drawable.ic_clearlink_private_intercom;
            IMAGE_INTERCOM_DISCONNECT   = R.drawable.ic_clearlink_group_intercom;
            IMAGE_INTERCOM_RECORDING    = R.drawable.ic_clearlink_intercom_recording;

            IMAGE_MUSIC_VOLUME_DOWN = R.drawable.ic_clearlink_volume_down;
            IMAGE_MUSIC_PREVIOUS    = R.drawable.ic_clearlink_previous;
            IMAGE_MUSIC_PLAY_PAUSE  = R.drawable.ic_clearlink_play_pause;
            IMAGE_MUSIC_NEXT        = R.drawable.ic_clearlink_next;
            IMAGE_MUSIC_VOLUME_UP   = R.drawable.ic_clearlink_volume_up;

            IMAGE_PHONE_INTERCOM  = R.drawable.ic_clearlink_phone_intercom;
            IMAGE_PHONE_RECORDING = R.drawable.ic_clearlink_phone_recording;

            IMAGE_BRAND_NEW_DEVICE        = R.drawable.ic_clearlink_motion_device_ani;
            IMAGE_BRAND_OLD_DEVICE        = R.drawable.ic_clearlink_amp_device_ani;
            IMAGE_BRAND_DEVICE_OFF_MODE   = R.drawable.ic_clearlink_amp_off_mode;

            DEVICE_MODEL_ARRAY = R.array.clearlink_model_array;

            FACEBOOK_TW = BELVEMEX_FACEBOOK_TW;
            FACEBOOK_CN = BELVEMEX_FACEBOOK_CN;
            FACEBOOK_US = BELVEMEX_FACEBOOK_US;
            FACEBOOK_EU = BELVEMEX_FACEBOOK_EU;

            INSTAGRAM_TW = BELVEMEX_INSTAGRAM_TW;
            INSTAGRAM_CN = BELVEMEX_INSTAGRAM_CN;
            INSTAGRAM_US = BELVEMEX_INSTAGRAM_US;
            INSTAGRAM_EU = BELVEMEX_INSTAGRAM_EU;

            TWITTER = BELVEMEX_TWITTER;

            YOUTUBE_TW = BELVEMEX_YOUTUBE_TW;
            YOUTUBE_CN = BELVEMEX_YOUTUBE_CN;
            YOUTUBE_US = BELVEMEX_YOUTUBE_US;
            YOUTUBE_EU = BELVEMEX_YOUTUBE_EU;

            GOOGLE_PLUS = BELVEMEX_GOOGLE_PLUS;

            OFFICIAL_WEBSITE_TW = BELVEMEX_OFFICIAL_WEBSITE_TW;
            OFFICIAL_WEBSITE_CN = BELVEMEX_OFFICIAL_WEBSITE_CN;
            OFFICIAL_WEBSITE_US = BELVEMEX_OFFICIAL_WEBSITE_US;
            OFFICIAL_WEBSITE_EU = BELVEMEX_OFFICIAL_WEBSITE_EU;

            OFFICIAL_WEBSITE_TW_URL = BELVEMEX_OFFICIAL_WEBSITE_TW_URL;
            OFFICIAL_WEBSITE_CN_URL = BELVEMEX_OFFICIAL_WEBSITE_CN_URL;
            OFFICIAL_WEBSITE_US_URL = BELVEMEX_OFFICIAL_WEBSITE_US_URL;
            OFFICIAL_WEBSITE_EU_URL = BELVEMEX_OFFICIAL_WEBSITE_EU_URL;

            // serverUrl reads the system property at this moment. Setting clearlink.server after
            // project() has run therefore changes BASE_URL only when project() runs again.
            BASE_URL = serverUrl(BELVEMEX_BASE_URL);

        }
        else if (projectID.equalsIgnoreCase("EXO-COM")) {

            // Assigns the same set of fields as the CLEARLINK branch. Switching brands with a
            // second project() call therefore replaces every brand value and leaves none from the
            // first.
            COLOR_CONFIGURATION_OFF = COLOR_GREY;
            COLOR_CONFIGURATION_ON = SCORPION_COLOR_YELLOW;
            COLOR_CONFIGURATION_ON_DISABLE = SCORPION_COLOR_DARK_YELLOW_DISABLE;
            COLOR_DROPDOWN_LIST = SCORPION_COLOR_LIGHT_YELLOW;

            IMAGE_ICON_BACK = R.drawable.ic_exocom_back;
            IMAGE_ICON_INFO = R.drawable.bw_info_black;
            IMAGE_ICON_LOGO = R.drawable.ic_exocom_logo;

            IMAGE_BRAND_LOGO_SPLASH = R.mipmap.ic_exocom_logo_full;
            IMAGE_BRAND_LOGO_SPLASH_NEW = R.mipmap.ic_exocom_logo_full;
            IMAGE_BRAND_LOGO_EMPTY      = R.drawable.ic_exocom_logo_empty;
            IMAGE_BRAND_LOGO_CHINESE    = R.drawable.ic_exocom_logo_empty;
            IMAGE_BRAND_LOGO_ENGLISH    = R.drawable.ic_exocom_logo_empty;

            IMAGE_INTERCOM_CONNECT      = R.drawable.ic_exocom_private_intercom;
            IMAGE_INTERCOM_DISCONNECT   = R.drawable.ic_exocom_group_intercom;
            IMAGE_INTERCOM_RECORDING    = R.drawable.ic_exocom_intercom_recording;

            IMAGE_MUSIC_VOLUME_DOWN = R.drawable.ic_exocom_volume_down;
            IMAGE_MUSIC_PREVIOUS    = R.drawable.ic_exocom_previous;
            IMAGE_MUSIC_PLAY_PAUSE  = R.drawable.ic_exocom_play_pause;
            IMAGE_MUSIC_NEXT        = R.drawable.ic_exocom_next;
            IMAGE_MUSIC_VOLUME_UP   = R.drawable.ic_exocom_volume_up;

            IMAGE_PHONE_INTERCOM  = R.drawable.ic_exocom_phone_intercom;
            IMAGE_PHONE_RECORDING = R.drawable.ic_exocom_phone_recording;

            // In this brand both device images use the same animation, while the CLEARLINK branch
            // uses separate images for new and old devices.
            IMAGE_BRAND_NEW_DEVICE        = R.drawable.ic_exocom_device_ani;
            IMAGE_BRAND_OLD_DEVICE        = R.drawable.ic_exocom_device_ani;
            IMAGE_BRAND_DEVICE_OFF_MODE   = R.drawable.ic_exocom_off_mode;

            DEVICE_MODEL_ARRAY = R.array.exocom_model_array;

            FACEBOOK_TW = SCORPION_FACEBOOK_TW;
            FACEBOOK_CN = SCORPION_FACEBOOK_CN;
            FACEBOOK_US = SCORPION_FACEBOOK_US;
            FACEBOOK_EU = SCORPION_FACEBOOK_EU;

            INSTAGRAM_TW = SCORPION_INSTAGRAM_TW;
            INSTAGRAM_CN = SCORPION_INSTAGRAM_CN;
            INSTAGRAM_US = SCORPION_INSTAGRAM_US;
            INSTAGRAM_EU = SCORPION_INSTAGRAM_EU;

            TWITTER = SCORPION_TWITTER;

            YOUTUBE_TW = SCORPION_YOUTUBE_TW;
            YOUTUBE_CN = SCORPION_YOUTUBE_CN;
            YOUTUBE_US = SCORPION_YOUTUBE_US;
            YOUTUBE_EU = SCORPION_YOUTUBE_EU;

            GOOGLE_PLUS = SCORPION_GOOGLE_PLUS;

            OFFICIAL_WEBSITE_TW = SCORPION_OFFICIAL_WEBSITE_TW;
            OFFICIAL_WEBSITE_CN = SCORPION_OFFICIAL_WEBSITE_CN;
            OFFICIAL_WEBSITE_US = SCORPION_OFFICIAL_WEBSITE_US;
            OFFICIAL_WEBSITE_EU = SCORPION_OFFICIAL_WEBSITE_EU;

            OFFICIAL_WEBSITE_TW_URL = SCORPION_OFFICIAL_WEBSITE_TW_URL;
            OFFICIAL_WEBSITE_CN_URL = SCORPION_OFFICIAL_WEBSITE_CN_URL;
            OFFICIAL_WEBSITE_US_URL = SCORPION_OFFICIAL_WEBSITE_US_URL;
            OFFICIAL_WEBSITE_EU_URL = SCORPION_OFFICIAL_WEBSITE_EU_URL;

            BASE_URL = serverUrl(SCORPION_BASE_URL);

        }

    }

    // Firmware Packet Setting
    public static final int MAX_CONNECTION_ATTEMPTS = 30;
    public static final int REDOWNLOAD   = 0;
    public static final int DOWNLOAD     = 1;
    public static final int NB_ATTEMPTS_CONNECTION_MAX = 2;
    /**
     * These are the integer twins of the *_VERSION_TEXT strings, each the text with its dot
     * removed, e.g. "1.37" gives 137. Comparing a device version against them works only once that
     * version is in the same dot-free form, e.g. 1.31 as 131.
     */
    public static final int MOTION_VOICE_PROMPT_DEPRECATED_VERSION = 137;
    public static final int AMP_VOICE_PROMPT_DEPRECATED_VERSION = 108;
    public static final int BASS_DEPRECATED_VERSION = 999;
    public static final int ECHO_MUSIC_DEPRECATED_VERSION = 238;
    public static final int RESET_DEPRECATED_VERSION = 236;
    public static final int AMP_MODEL_END_VERSION   = 241;
    public static final int SOS_DEPRECATED_VERSION  = 131;
    public static final int GESTURE_DEPRECATED_VERSION  = 124;
    public static final int GPS_DEPRECATED_VERSION  = 220;
    public static final int SECURITY_LOCK_SUPPORTED_FW_VERSION = 143;
    public static final int EQUALIZER_DEPRECATED_VERSION = 228;
    public static final int MUSIC_FADING_VERSION = 150;

    public static final int REMOTE_CONTROL_VERSION_AMP = 103;
    /**
     * Unlike REMOTE_CONTROL_VERSION_AMP, this has no *_VERSION_TEXT twin; in the dot-free form it
     * corresponds to 1.15.
     */
    public static final int REMOTE_CONTROL_VERSION_AMP_2 = 115;
    public static final int REMOTE_CONTROL_VERSION_EXOCOM = 105;
    public static final int REMOTE_CONTROL_VERSION_MOTION = 146;
    public static final int REMOTE_CONTROL_VERSION_MOTION_HDX = 1;

    public static final int UPDATE_TABS_NUMBER = 1;

    // AV RC
    public static final int AV_VOLUME_UP            = 65;
    /**
     * AV_* values run 65 to 70 and 75 to 76 (0x41 to 0x46, 0x4B and 0x4C). None overlaps a
     * REMOTE_* code, which lie between 1 and 52, so a single value tells the two sets apart.
     */
    public static final int AV_VOLUME_DOWN          = 66;
    public static final int AV_VOLUME_MUTE          = 67;
    public static final int AV_PLAY                 = 68;
    public static final int AV_STOP                 = 69;
    public static final int AV_PAUSE                = 70;
    public static final int AV_NEXT_TRACK           = 75;
    public static final int AV_BACK_TRACK           = 76;

    // Remote Control - HDX
    public static final int REMOTE_MICROPHONE_TOGGLE = 1;
    /**
     * In hex the phone codes run 0x11 to 0x16, music 0x20 to 0x24 and intercom 0x30 to 0x34, so
     * the upper hex digit follows the group. A new code keeps that pattern only if it is chosen
     * inside its group's range.
     */
    public static final int REMOTE_PHONE_VOICE_DIAL = 17;
    public static final int REMOTE_PHONE_REDIAL = 18;
    public static final int REMOTE_PHONE_VOLUME_UP = 19;
    public static final int REMOTE_PHONE_VOLUME_DOWN = 20;
    public static final int REMOTE_PHONE_RECORDING = 21;
    public static final int REMOTE_PHONE_INTERCOM = 22;

    public static final int REMOTE_MUSIC_FORWARD = 32;
    public static final int REMOTE_MUSIC_BACKWARD = 33;
    public static final int REMOTE_MUSIC_PLAY_PAUSE = 34;
    public static final int REMOTE_MUSIC_VOLUME_UP = 35;
    public static final int REMOTE_MUSIC_VOLUME_DOWN = 36;

    public static final int REMOTE_INTERCOM_CONNECT = 48;
    public static final int REMOTE_INTERCOM_DISCONNECT = 49;
    public static final int REMOTE_INTERCOM_VOLUME_UP = 50;
    public static final int REMOTE_INTERCOM_VOLUME_DOWN = 51;
    public static final int REMOTE_INTERCOM_RECORDING = 52;

    /**
     * Computed at class initialization: the platform reports its minimum buffer for 16000 Hz,
     * mono, encoding 2, and the result is doubled. If the platform reports 1280 bytes, BUFFER_SIZE
     * is 2560. When the platform rejects the parameters, getMinBufferSize returns a negative error
     * code such as ERROR_BAD_VALUE (-2), and the product stays negative (-4). Since this is not a
     * compile-time constant, readers get the value from this class at run time.
     */
    public static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLING_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_MONO, AUDIO_FORMAT_IN_BYTE) * BUFFER_SIZE_FACTOR;

    /**
     * Both base URLs end in '/', so a file path appended by concatenation needs no separator.
     * project() reads them only through serverUrl, which can replace them.
     */
    public static final String BELVEMEX_BASE_URL = "https://vendor-us.example/Firmware/ProductA/";
    public static final String SCORPION_BASE_URL = "https://vendor-us.example/Firmware/ProductB/";

    /**
     * Shares the value 100 with REQUEST_PHONE_PERMISSION, so the two can be told apart only by the
     * callback that delivers them, not by the number.
     */
    public static final int REQ_CODE_SPEECH_INPUT = 100;

    // VM Upgrade
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * UUID.fromString parses both strings at class initialization. If an edit made either one
     * malformed, it would throw there, and every first access to Constant would fail with
     * ExceptionInInitializerError. SPP_UUID is the Bluetooth base UUID carrying the short id
     * 0x1101, the standard Serial Port Profile service.
     */
    public static final UUID GAIA_UUID = UUID.fromString("00001107-D102-11E1-9B23-00025B00A5A5");

    public static final String BLUETOOTH_VERSION_GAIA = "4.0";
    public static final String BLUETOOTH_VERSION_SPP = "5.0";

    /**
     * Counted once at class initialization from the library's ResumePoints enum, so it follows the
     * enum in the library present at run time rather than a value fixed at compile time. values()
     * builds a fresh array on every call, and holding the length here avoids that on each read.
     */
    public static final int RESUME_POINTS_LENGTH = ResumePoints.values().length;
    /**
     * This is a compile-time constant like GAIA_DEBUG: any if (FILE_DEBUG) block in a reader is
     * kept while it is true, and a change reaches readers only when they are recompiled.
     */
    public static final boolean FILE_DEBUG = true;

    /**
     * A switch on these codes can pick one case per message only while the values stay distinct;
     * the eight values here are.
     */
    public static final int MSG_REGISTER_CLIENT = 0;
    public static final int MSG_UNREGISTER_CLIENT = 1;
    public static final int MSG_CHECK_FW = 3;
    public static final int MSG_PLAY_FM = 4;
    public static final int MSG_CONNECT_DEVICE = 99;
    public static final int MSG_UPDATE_FW_INFO = 100;
    public static final int MSG_UPDATE_DEVICE_INFO = 101;
    public static final int MSG_RECEIVER_TRIPLE_POWER = 103;

    // Image resource
    public static final int BATTERY_LEVEL_MAX        = 3700;
    /**
     * Same id that project() stores in DEVICE_MODEL_ARRAY for CLEARLINK, but project() names
     * R.array.clearlink_model_array itself, so editing this constant does not change what
     * project() assigns.
     */
    public static final int BELVEMEX_DEVICE_MODEL     = R.array.clearlink_model_array;

    /**
     * These three hold the same drawables that project() assigns to IMAGE_BRAND_OLD_DEVICE,
     * IMAGE_BRAND_DEVICE_OFF_MODE and IMAGE_BRAND_NEW_DEVICE for CLEARLINK. project() names the
     * ids itself rather than reading these.
     */
    public static final int BELVEMEX_AMP_DEVICE       = R.drawable.ic_clearlink_amp_device_ani;
    public static final int BELVEMEX_DEVICE_OFF_MODE  = R.drawable.ic_clearlink_amp_off_mode;
    public static final int BELVEMEX_MOTION_DEVICE    = R.drawable.ic_clearlink_motion_device_ani;

    /**
     * project() reads these three in its CLEARLINK branch. Editing them changes
     * COLOR_CONFIGURATION_ON, COLOR_CONFIGURATION_ON_DISABLE and COLOR_DROPDOWN_LIST the next time
     * it runs.
     */
    public static final String BELVEMEX_COLOR_RED         = "#FFD71826";
    public static final String BELVEMEX_COLOR_DARK_RED_DISABLE     = "#FF5D0000";
    public static final String BELVEMEX_COLOR_LIGHT_RED   = "#FFFF0000";

    /**
     * Fifteen names at indices 0 to 14, eleven of which begin with "AMP". A prefix or contains
     * check for "AMP" matches all eleven, and "AMP GO" is itself a prefix of three others, so only
     * exact comparison singles out one model. final fixes the array reference, not its elements.
     */
    public static final String[] BELVEMEX_DEVICES
            = new String[] {"AMP PRO",
                            "AMP PLUS",
                            "AMP",
                            "AMP 300",
                            "AMP 8",
                            "AMP GO",
                            "AMP GO2",
                            "AMP GO4",
                            "AMP 100S",
                            "AMP 100C",
                            "MOTION INFINITY",
                            "MOTION 6",
                            "MOTION 4 LITE",
                            "AMP GO-X",
                            "MOTION HDX"};

    /**
     * For Facebook, Instagram and the first two YouTube fields, TW and CN hold the same link while
     * US and EU differ; project() copies all four per service regardless.
     */
    public static final String BELVEMEX_FACEBOOK_TW       = "https://www.facebook.com/vendor-tw/";
    public static final String BELVEMEX_FACEBOOK_CN       = "https://www.facebook.com/vendor-tw/";
    public static final String BELVEMEX_FACEBOOK_US       = "https://www.facebook.com/vendor-us/";
    public static final String BELVEMEX_FACEBOOK_EU       = "https://www.facebook.com/vendor-eu/";

    public static final String BELVEMEX_INSTAGRAM_TW      = "https://www.instagram.com/vendor_tw/";
    public static final String BELVEMEX_INSTAGRAM_CN      = "https://www.instagram.com/vendor_tw/";
    public static final String BELVEMEX_INSTAGRAM_US      = "https://www.instagram.com/vendor_us/";
    public static final String BELVEMEX_INSTAGRAM_EU      = "https://www.instagram.com/vendor_eu/";

    public static final String BELVEMEX_TWITTER           = "https://twitter.com/VendorGlobal/";

    public static final String BELVEMEX_YOUTUBE_TW        = "https://www.youtube.com/channel/vendor-tw/featured/";
    public static final String BELVEMEX_YOUTUBE_CN        = "https://www.youtube.com/channel/vendor-tw/featured/";
    public static final String BELVEMEX_YOUTUBE_US        = "https://www.youtube.com/user/VendorGlobal/";
    public static final String BELVEMEX_YOUTUBE_EU        = "https://www.youtube.com/channel/vendor-eu/";

    public static final String BELVEMEX_GOOGLE_PLUS       = "https://plus.google.com/vendor-page/";

    public static final String BELVEMEX_OFFICIAL_WEBSITE_TW     = "http://www.vendor-tw.example/";
    public static final String BELVEMEX_OFFICIAL_WEBSITE_CN     = "https://www.vendor-cn.example/";
    public static final String BELVEMEX_OFFICIAL_WEBSITE_US     = "https://www.vendor-us.example/";
    public static final String BELVEMEX_OFFICIAL_WEBSITE_EU     = "https://www.vendor-eu.example/";

    public static final String BELVEMEX_OFFICIAL_WEBSITE_TW_URL     = "WWW.VENDOR-TW.EXAMPLE";
    public static final String BELVEMEX_OFFICIAL_WEBSITE_CN_URL     = "WWW.VENDOR-CN.EXAMPLE";
    public static final String BELVEMEX_OFFICIAL_WEBSITE_US_URL     = "WWW.VENDOR-US.EXAMPLE";
    public static final String BELVEMEX_OFFICIAL_WEBSITE_EU_URL     = "WWW.VENDOR-EU.EXAMPLE";

    /**
     * The EXO-COM branch of project() reads these for the same three color fields that the
     * CLEARLINK branch fills from BELVEMEX_COLOR_*.
     */
    public static final String SCORPION_COLOR_YELLOW    = "#FFFDCF00";
    public static final String SCORPION_COLOR_DARK_YELLOW_DISABLE     = "#FF8E8000";
    public static final String SCORPION_COLOR_LIGHT_YELLOW      = "#FFFFD800";

    /**
     * One entry at index 0. Its text equals the ID that selects the EXO-COM branch in project(),
     * while no BELVEMEX_DEVICES entry equals "CLEARLINK".
     */
    public static final String[] SCORPION_DEVICES
            = new String[] {"EXO-COM"};

    /**
     * In this brand block TW, CN and EU share one link per service, and only US differs.
     */
    public static final String SCORPION_FACEBOOK_TW      = "https://www.facebook.com/partner-eu/";
    public static final String SCORPION_FACEBOOK_CN      = "https://www.facebook.com/partner-eu/";
    public static final String SCORPION_FACEBOOK_US      = "https://www.facebook.com/partner-us/";
    public static final String SCORPION_FACEBOOK_EU      = "https://www.facebook.com/partner-eu/";

    public static final String SCORPION_INSTAGRAM_TW     = "https://www.instagram.com/partner_eu/?hl=fr/";
    public static final String SCORPION_INSTAGRAM_CN     = "https://www.instagram.com/partner_eu/?hl=fr/";
    public static final String SCORPION_INSTAGRAM_US     = "https://www.instagram.com/partner_us/";
    public static final String SCORPION_INSTAGRAM_EU     = "https://www.instagram.com/partner_eu/?hl=fr/";

    public static final String SCORPION_TWITTER          = "https://twitter.com/PartnerGlobal/";

    public static final String SCORPION_YOUTUBE_TW       = "https://www.youtube.com/user/partner-eu/featured/";
    public static final String SCORPION_YOUTUBE_CN       = "https://www.youtube.com/user/partner-eu/featured/";
    public static final String SCORPION_YOUTUBE_US       = "https://www.youtube.com/user/partner-us/";
    public static final String SCORPION_YOUTUBE_EU       = "https://www.youtube.com/user/partner-eu/featured/";

    /**
     * Same text as BELVEMEX_GOOGLE_PLUS, so GOOGLE_PLUS ends up with the same link for either
     * brand.
     */
    public static final String SCORPION_GOOGLE_PLUS      = "https://plus.google.com/vendor-page/";

    public static final String SCORPION_OFFICIAL_WEBSITE_TW    = "https://www.partner-eu.example/";
    public static final String SCORPION_OFFICIAL_WEBSITE_CN    = "https://www.partner-eu.example/";
    public static final String SCORPION_OFFICIAL_WEBSITE_US    = "https://www.partner-us.example/";
    public static final String SCORPION_OFFICIAL_WEBSITE_EU    = "https://www.partner-eu.example/";

    public static final String SCORPION_OFFICIAL_WEBSITE_TW_URL    = "WWW.PARTNER-EU.EXAMPLE";
    public static final String SCORPION_OFFICIAL_WEBSITE_CN_URL    = "WWW.PARTNER-EU.EXAMPLE";
    public static final String SCORPION_OFFICIAL_WEBSITE_US_URL    = "WWW.PARTNER-US.EXAMPLE";
    public static final String SCORPION_OFFICIAL_WEBSITE_EU_URL    = "WWW.PARTNER-EU.EXAMPLE";

    /**
     * Same id that the EXO-COM branch stores in DEVICE_MODEL_ARRAY, but project() names the
     * R.array id itself and does not read this constant.
     */
    public static final int SCORPION_DEVICE_MODEL = R.array.exocom_model_array;

    public static final int SCORPION_EXO_COM_DEVICE = R.drawable.ic_exocom_device_ani;
    public static final int SCORPION_DEVICE_OFF_MODE = R.drawable.ic_exocom_off_mode;

    /**
     * project() assigns R ids itself and never reads the BELVEMEX_IMAGE_* or SCORPION_IMAGE_*
     * constants. Editing one here leaves the IMAGE_* fields unchanged, and the two lists stay
     * matched only when both are edited.
     */
    public static final int BELVEMEX_IMAGE_BRAND_LOGO_SPLASH           = R.mipmap.bw_splash_old;
    public static final int BELVEMEX_IMAGE_BRAND_LOGO_SPLASH_NEW       = R.mipmap.bw_splash_new;
    public static final int BELVEMEX_IMAGE_BRAND_LOGO_EMPTY                  = R.drawable.ic_clearlink_logo_empty;
    public static final int BELVEMEX_IMAGE_BRAND_LOGO_CHINESE                = R.drawable.ic_clearlink_logo_empty;
    public static final int BELVEMEX_IMAGE_BRAND_LOGO_ENGLISH                = R.drawable.ic_clearlink_logo_empty;

    public static final int SCORPION_IMAGE_BRAND_LOGO_SPLASH          = R.mipmap.ic_exocom_logo_full;
    public static final int SCORPION_IMAGE_BRAND_LOGO_SPLASH_NEW      = R.mipmap.ic_exocom_logo_full;
    public static final int SCORPION_IMAGE_BRAND_LOGO_EMPTY                 = R.drawable.ic_exocom_logo_empty;

    public static final int BELVEMEX_IMAGE_ICON_BACK = R.drawable.ic_clearlink_back;
    public static final int BELVEMEX_IMAGE_ICON_INFO = R.drawable.bw_info_white;
    public static final int BELVEMEX_IMAGE_ICON_LOGO = R.drawable.ic_clearlink_logo;

    public static final int BELVEMEX_IMAGE_INTERCOM_CONNECT          = R.drawable.ic_clearlink_private_intercom;
    public static final int BELVEMEX_IMAGE_INTERCOM_DISCONNECT       = R.drawable.ic_clearlink_group_intercom;
    public static final int BELVEMEX_IMAGE_INTERCOM_RECORDING        = R.drawable.ic_clearlink_intercom_recording;

    public static final int BELVEMEX_IMAGE_MUSIC_VOLUME_DOWN         = R.drawable.ic_clearlink_volume_down;
    public static final int BELVEMEX_IMAGE_MUSIC_PREVIOUS            = R.drawable.ic_clearlink_previous;
    public static final int BELVEMEX_IMAGE_MUSIC_PLAY_PAUSE           = R.drawable.ic_clearlink_play_pause;
    public static final int BELVEMEX_IMAGE_MUSIC_NEXT                = R.drawable.ic_clearlink_next;
    public static final int BELVEMEX_IMAGE_MUSIC_VOLUME_UP           = R.drawable.ic_clearlink_volume_up;

    public static final int BELVEMEX_IMAGE_PHONE_INTERCOM            = R.drawable.ic_clearlink_phone_intercom;
    public static final int BELVEMEX_IMAGE_PHONE_RECORDING           = R.drawable.ic_clearlink_phone_recording;

    public static final int SCORPION_IMAGE_ICON_BACK = R.drawable.ic_exocom_back;
    public static final int SCORPION_IMAGE_ICON_INFO = R.drawable.bw_info_black;
    public static final int SCORPION_IMAGE_ICON_LOGO = R.drawable.ic_exocom_logo;

    public static final int SCORPION_IMAGE_INTERCOM_CONNECT         = R.drawable.ic_exocom_private_intercom;
    public static final int SCORPION_IMAGE_INTERCOM_DISCONNECT      = R.drawable.ic_exocom_group_intercom;
    public static final int SCORPION_IMAGE_INTERCOM_RECORDING       = R.drawable.ic_exocom_intercom_recording;

    public static final int SCORPION_IMAGE_MUSIC_VOLUME_DOWN        = R.drawable.ic_exocom_volume_down;
    public static final int SCORPION_IMAGE_MUSIC_PREVIOUS           = R.drawable.ic_exocom_previous;
    public static final int SCORPION_IMAGE_MUSIC_PLAY_PAUSE         = R.drawable.ic_exocom_play_pause;
    public static final int SCORPION_IMAGE_MUSIC_NEXT               = R.drawable.ic_exocom_next;
    public static final int SCORPION_IMAGE_MUSIC_VOLUME_UP          = R.drawable.ic_exocom_volume_up;

    public static final int SCORPION_IMAGE_PHONE_INTERCOM           = R.drawable.ic_exocom_phone_intercom;
    public static final int SCORPION_IMAGE_PHONE_RECORDING          = R.drawable.ic_exocom_phone_recording;

    // Gesture Mode
    public static final Integer[] IMAGES = {
            R.drawable.logo_charging,
            R.drawable.logo_permanent_mount,
            R.drawable.logo_temporary_mount,
            R.drawable.logo_power_control,
            R.drawable.logo_handphone_pairing,
            R.drawable.logo_volume_control,
            R.drawable.logo_reject_call,
            R.drawable.logo_last_number_redial,
            R.drawable.logo_three_way_calling,
            R.drawable.logo_voice_dial,
            R.drawable.logo_music_pairing,
            R.drawable.logo_music_control,
            R.drawable.logo_music_sharing,
            R.drawable.logo_two_party_intercom,
            R.drawable.logo_initiate_terminate_intercom,
            R.drawable.logo_large_group_intercom,
            R.drawable.logo_private_intercom,
            R.drawable.logo_cross_brand,
            R.drawable.logo_remote_pairing,
            R.drawable.logo_gps_pairing,
            R.drawable.logo_gesture_setup,
            R.drawable.logo_gesture_control,
            R.drawable.logo_voice_command
    };

    /**
     * Read once at class initialization from Environment.getExternalStorageDirectory(), so it
     * keeps that path for the life of the process. File.toString() gives no trailing '/', which
     * suits the '/'-prefixed folder constants.
     */
    public static final String PARENT_PATH = Environment.getExternalStorageDirectory().toString();

    /**
     * Not final, so project() can replace it. Calling project() first completes class
     * initialization, which runs this initializer, so the empty starting value is set before
     * project() assigns and never overwrites it.
     */
    public static String BASE_URL = "";

    /**
     * The system property clearlink.server (a base URL ending in '/', e.g. http://127.0.0.1:8080/)
     * points the app at another server, such as a stand-in on this machine; unset, brandUrl is used.
     */
    public static String serverUrl(String brandUrl) {
        // getProperty returns brandUrl only when the property is absent. A property set to empty
        // text is returned as empty, and with the property absent a null brandUrl comes back as
        // null.
        return System.getProperty("clearlink.server", brandUrl);
    }

}
