/*
 * Tests voice commands from the headset button, the Command screen and the voice-command screens,
 * using the headset and server from AppTest. Speech runs in two steps: ttsReady answers the
 * screen's voice-data check so its TextToSpeech starts, and hear runs the CommandService the
 * screen started and feeds a phrase to the latest SpeechRecognizer; spoken then reads what the
 * engine last said. Firmware tests write query_firmware_voice_detail.json into the server's folder
 * and read the forms posted back with lastPosted. The helpers without private can be called from
 * other tests in this package.
 */
package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.service.CommandService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VoiceCommandTest extends AppTest {

    /** The headset's voice button: "battery" is answered with the level, "music" goes to the headset, else "not recognised". */
    @Test
    public void voiceButtonRunsCommand() {
        // RECORD_AUDIO is granted before the screen opens, so listening is allowed.
        connect();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = open(MainActivity.class);
        // Without this reply the screen's speech engine does not start and spoken stays null.
        ttsReady(main);

        // Each press starts a listening round; hear waits for the CommandService that round
        // starts.
        headset.pressVoiceButton();
        hear("battery");
        // Eight idle seconds let the round's delayed steps run before the reply is checked.
        idleFor(8000);
        // The reply is the battery-level phrase followed by 66%, the level this headset reports.
        await(() -> (main.getString(R.string.command_battery_level) + "66%").equals(spoken()));

        headset.pressVoiceButton();
        hear("play music");
        idleFor(8000);
        await(() -> headset.received(0x5121).size() == 1);
        // Play music sends the single byte 4 under 0x5121; on the Command screen intercom sends 5
        // and redial sends 2.
        assertArrayEquals(new byte[]{4}, headset.received(0x5121).get(0));

        headset.pressVoiceButton();
        hear("open the garage");
        idleFor(8000);
        // An unknown phrase gets the failure phrase spoken back.
        assertEquals(main.getString(R.string.speak_recognized_fail), spoken());
    }

    /** A screen left while it listens for a voice command releases its receiver, and the pending unregister then does nothing. */
    @Test
    public void screenLeftWhileListening() {
        connect();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The controller is kept so the test can take the screen through pause, stop and destroy
        // itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        headset.pressVoiceButton();
        idleFor(2000);
        // While listening, the screen has one receiver for the Bluetooth SCO audio state.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)).size());
        main.pause().stop().destroy();
        // Destroying the screen must drop that receiver at once.
        assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)).size());
        // Idling on lets the pending unregister run after destroy; the test passes only if it
        // throws nothing.
        idleFor(8000);
    }

    /** The Command screen runs a listed command on the headset, runs a spoken one and scores a practised one. */
    @Test
    public void commandScreenRunsSpeaksAndPractises() {
        connect();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CommandActivity screen = open(CommandActivity.class, configureExtras(CommandActivity.class));
        ttsReady(screen);
        ListView list = screen.findViewById(R.id.listView_command);
        TextView speechInput = screen.findViewById(R.id.textView_speechInput);

        // The intercom row, with the list scrolled: that row, and only it, flashes grey.
        list.setSelection(3);
        idle();
        int first = list.getFirstVisiblePosition();
        assertTrue(first > 0);
        // Child index is position minus first visible position; position 4 is the intercom row.
        View row = list.getChildAt(4 - first);
        list.performItemClick(row, 4, 4);
        // Checked before any idle, while the flash is still on.
        assertEquals(Color.GRAY, ((ColorDrawable) row.getBackground()).getColor());
        await(() -> headset.received(0x5121).size() == 1);
        assertArrayEquals(new byte[]{5}, headset.received(0x5121).get(0));

        screen.findViewById(R.id.button_speak).performClick();
        // The recognised text shows in speechInput, and redial reaches the headset as byte 2.
        hear("redial");
        idleFor(8000);
        assertEquals("redial", speechInput.getText().toString());
        await(() -> headset.received(0x5121).size() == 2);
        assertArrayEquals(new byte[]{2}, headset.received(0x5121).get(1));

        // Practise "Music": its row button, yes, ok, then ten seconds of listening.
        list.getChildAt(3 - list.getFirstVisiblePosition()).findViewById(R.id.button_command).performClick();
        // Two dialogs follow in turn, each the latest one when clicked.
        clickLatestDialog(R.id.button_alertYes);
        clickLatestDialog(R.id.button_alertYes);
        hear("musik");
        // Ten idle seconds cover the practice listening.
        idleFor(10000);
        // The heard word is shown with its score against Music, here 80%.
        assertEquals("musik : 80%", speechInput.getText().toString());
    }

    /** The voice-command screen shows the module's version and language, enables the update for the server's newer voice firmware, and a language change leads to the voice update. */
    @Test
    public void voiceCommandScreenChecksModuleAndLanguage() throws Exception {
        // The server offers voice version 01.07 for model 40, newer than the module's 01.06, so
        // the update button is expected to turn on.
        voiceFirmware("[{\"model_id\":\"40\",\"ver\":\"01.07\",\"name\":\"Voice 1.07\",\"file\":\"voice.bin\",\"info\":\"new\"}]");
        headset.voiceModuleVersion = "01.06";
        // The module's language id goes to the server as language_id, checked below.
        headset.language = 2;
        connect();
        VoiceCommandActivity screen = open(VoiceCommandActivity.class, configureExtras(VoiceCommandActivity.class));
        TextView version = screen.findViewById(R.id.textView_firmwareVersion);
        View update = screen.findViewById(R.id.apro3_FW_Update_button);
        await(() -> version.getText().toString().equals("01.06"));
        // Polls one second at a time, as enabling follows a server round trip.
        await(() -> {
            idleFor(1000);
            return update.isEnabled();
        });
        Map<String, String> query = lastPosted("query_firmware_voice_detail.php");
        assertEquals("40", query.get("model_id"));
        assertEquals("2", query.get("language_id"));

        // English differs from the module's language, so a confirm dialog appears; Yes opens the
        // voice firmware update in mode 1 and stores language 0 with prompt-update flag 1.
        screen.findViewById(R.id.button_english).performClick();
        clickLatestDialog(R.id.button_alertYes);
        Intent next = started(screen);
        assertEquals(VoiceCommandUpdateFWActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("mode", 0));
        assertEquals(1, screen.getPromptUpdatePreference());
        assertEquals(0, screen.getLanguageIDPreference());
    }

    /** A language tapped before the module's reply (here no link brings one) asks to update. */
    @Test
    public void languageTappedBeforeModuleReplies() {
        VoiceCommandActivity screen = open(VoiceCommandActivity.class, configureExtras(VoiceCommandActivity.class));
        screen.findViewById(R.id.button_spanish).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(screen.getString(R.string.voice_prompt_alert_message), ((TextView) ask.findViewById(R.id.textView_alertDescription)).getText().toString());
        // Spanish is saved as language id 2 before the user answers.
        assertEquals(2, screen.getLanguageIDPreference());
    }

    /** With the voice prompt switched off in Configure, a French module's screen still closes its loading dialog. */
    @Test
    public void promptOffFrenchModuleClosesLoading() {
        // Language 3 is the French module, whose button must be highlighted.
        headset.language = 3;
        ConfigureActivity configure = configure();
        // The voice prompt is switched off before the description button opens the voice-command
        // screen.
        configure.findViewById(R.id.button_voicePromptOff).performClick();
        configure.findViewById(R.id.button_voiceCommandHDXDescription).performClick();
        VoiceCommandActivity screen = open(VoiceCommandActivity.class, screen(configure));
        await(() -> text(screen, R.id.textView_firmwareVersion).equals("01.06"));
        assertTrue(highlighted(screen, R.id.button_francais));
        // Picks the progress dialog whose base context is this screen, since other screens'
        // dialogs are in the shown list too; it must exist and be closed.
        Dialog loading = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog && ((ContextWrapper) d.getContext()).getBaseContext() == screen).findFirst().get();
        assertFalse(loading.isShowing());
    }

    /** Switched off in Configure, the voice-command screens show the message, not the module or the image; a lost link leads to Connect. */
    @Test
    public void switchedOffShowsMessageAndLostLinkLeadsToConnect() {
        ConfigureActivity configure = configure();
        // With voice command off, only the message is shown.
        configure.findViewById(R.id.button_voiceCommandHDXOff).performClick();
        configure.findViewById(R.id.button_voiceCommandHDXDescription).performClick();
        VoiceCommandActivity screen = open(VoiceCommandActivity.class, screen(configure));
        assertTrue(screen.findViewById(R.id.textView_message).isShown());
        assertFalse(screen.findViewById(R.id.textView_firmwareVersion).isShown());
        assertFalse(screen.findViewById(R.id.apro3_FW_Update_button).isShown());
        assertFalse(screen.findViewById(R.id.iv_voiceCommand).isShown());

        // Losing the link makes the screen start Connect.
        headset.dropLink();
        await(() -> startedConnect(screen));

        // The list screen, opened fresh, hides its image too, so the off setting reaches it as
        // well.
        VoiceCommandListActivity list = open(VoiceCommandListActivity.class, configureExtras(VoiceCommandListActivity.class));
        assertFalse(list.findViewById(R.id.iv_voiceCommand).isShown());
    }

    /** A caught error (the server's voice firmware list is empty) is reported to the server; the update stays off. */
    @Test
    public void caughtErrorIsReportedToServer() throws Exception {
        voiceFirmware("[]");
        // Counting first means only a new report satisfies the wait.
        int reported = server.posted("query_error_message_detect_send.php").size();
        connect();
        VoiceCommandActivity screen = open(VoiceCommandActivity.class, configureExtras(VoiceCommandActivity.class));
        await(() -> server.posted("query_error_message_detect_send.php").size() > reported);
        assertTrue(lastPosted("query_error_message_detect_send.php").get("error_message").startsWith("checkNewFirmware - Exception"));
        // Three more seconds give any late enable a chance before checking that the button stays
        // off.
        idleFor(3000);
        assertFalse(screen.findViewById(R.id.apro3_FW_Update_button).isEnabled());
    }

    /** The voice-command list screen shows the command list image; a lost link leads to Connect; back returns to Configure. */
    @Test
    public void voiceCommandListShowsImageAndGoesBack() {
        connect();
        Intent intent = configureExtras(VoiceCommandListActivity.class);
        VoiceCommandListActivity screen = open(VoiceCommandListActivity.class, intent);
        View image = screen.findViewById(R.id.iv_voiceCommand);
        assertEquals(View.VISIBLE, image.getVisibility());
        // getCreatedFromResId names the drawable resource the image view was given.
        assertEquals(R.drawable.voice_cammands_list_6_android_3_1, shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());

        headset.dropLink();
        await(() -> startedConnect(screen));

        // Back starts Configure with the devName extra and finishes this screen.
        screen.findViewById(R.id.button_back).performClick();
        Intent back = started(screen);
        assertEquals(ConfigureActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("HEADSET", back.getStringExtra("devName"));
        assertTrue(screen.isFinishing());
    }

    /** The extras Configure opens its child screens with. */
    static Intent configureExtras(Class<? extends Activity> screen) {
        // Uses the application context, since no activity is at hand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("devName", "HEADSET");
        intent.putExtra("newDev", false);
        intent.putExtra("fwVer", "02.50");
        return intent;
    }

    /** The phone answers the screen's voice-data check: the data is there, so its speech engine starts. */
    static void ttsReady(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request;
        // Drains the screen's result requests until the voice-data check is found; other requests
        // taken on the way are dropped.
        while ((request = shadow.getNextStartedActivityForResult()) != null) {
            if (TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(request.intent.getAction())) {
                // CHECK_VOICE_DATA_PASS is the result a phone sends when voice data is installed.
                shadow.receiveResult(request.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
                idle();
                return;
            }
        }
        // Reached when no pending request is the voice-data check.
        throw new AssertionError("The screen did not check the voice data");
    }

    /** The phone runs the CommandService the screen started, and its recogniser hears the phrase. */
    public static void hear(String phrase) {
        // Waits until a service start is pending, then takes it; it must be CommandService.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CommandService.class.getName(), service.getComponent().getClassName());
        // Builds the service from the started intent and runs its start command with start id 1,
        // so its recogniser exists before results are fed.
        Robolectric.buildService(CommandService.class, service).create().startCommand(0, 1);
        Bundle results = new Bundle();
        // RESULTS_RECOGNITION carries the candidate phrases; one candidate is given.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(phrase)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Null when no TextToSpeech exists yet, so awaits that compare with equals keep waiting
        // instead of throwing.
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    static void clickLatestDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog is already closed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        idle();
    }

    private static void voiceFirmware(String list) throws Exception {
        Files.write(new File(firmwareDir, "query_firmware_voice_detail.json").toPath(), list.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> lastPosted(String script) {
        List<Map<String, String>> forms = server.posted(script);
        // The last form posted to the script; with none posted, get(-1) throws.
        return forms.get(forms.size() - 1);
    }
}
