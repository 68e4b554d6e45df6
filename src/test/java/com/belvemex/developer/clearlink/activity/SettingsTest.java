/*
 * Robolectric tests of the headset configuration screens. Each test sets state on the shared
 * headset object (settings by id, the mixer array, language, model and firmware), opens
 * ConfigureActivity or a screen reached from it, and acts on its views. It then uses await to poll
 * until the headset's received log or settings, or the server's posted forms, show the expected
 * change, because the screens send and post off the test thread. The helpers at the end move
 * sliders, press dialog buttons and read the stored switch modes, so every test drives the UI the
 * same way.
 */
package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tests share no fields of their own. Each test seeds the headset before it opens a screen, so a
 * screen reads that state on open.
 */
public class SettingsTest extends AppTest {

    /** Configure reads each setting from the headset and shows it; rows follow the model and firmware. */
    @Test
    public void configureShowsSettings() {
        // These values are set before the screen opens so it shows them as read from the headset:
        // 1 shows the auto-volume switch on and 0 shows voice answer off.
        headset.setSetting(0x5016, 1);
        headset.setSetting(0x5011, 0);
        ConfigureActivity configure = configure();
        assertTrue(isOn(configure, R.id.button_autoVolumeOff, R.id.button_autoVolumeOn));
        assertTrue(isOff(configure, R.id.button_voiceAnswerOff, R.id.button_voiceAnswerOn));
        assertTrue(isOn(configure, R.id.button_equalizerOff, R.id.button_equalizerOn));
        // Exactly one read per id proves that opening the screen queries each listed setting once
        // and not again on refresh.
        for (int id : new int[]{0x5022, 0x5028, 0x501B, 0x5026, 0x5024, 0x5016, 0x5011, 0x5018, 0x501E, 0x5041}) {
            assertEquals(1, headset.received(id).size());
        }
        // A MOTION HDX on firmware 2.50: the VOX and HDX voice-command rows, no gesture row.
        assertEquals(View.VISIBLE, configure.findViewById(R.id.layout_vox).getVisibility());
        assertEquals(View.VISIBLE, configure.findViewById(R.id.layout_voiceCommand_HDX).getVisibility());
        assertEquals(View.GONE, configure.findViewById(R.id.layout_gesture).getVisibility());
    }

    /** Each switch is sent to the headset, shown and remembered, and counted on the server. */
    @Test
    public void configureSwitchesSent() {
        // Both switches are tapped before any wait, so the check below also shows that two sends
        // queued together both arrive.
        ConfigureActivity configure = configure();
        configure.findViewById(R.id.button_equalizerOff).performClick();
        configure.findViewById(R.id.button_crashOn).performClick();
        // The headset settles on the new values asynchronously. The asserts on highlight, stored
        // mode and server counts only make sense after both have landed.
        await(() -> headset.setting(0x501B) == 0 && headset.setting(0x5022) == 1);
        assertTrue(isOff(configure, R.id.button_equalizerOff, R.id.button_equalizerOn));
        assertTrue(isOn(configure, R.id.button_crashOff, R.id.button_crashOn));
        assertEquals("disable", mode(Constant.CONFIGURATION_EQUALIZER_SWITCH_VALUE));
        assertEquals("enable", mode(Constant.CONFIGURATION_CRASH_SWITCH_VALUE));
        // The usage posts are polled separately because they reach the server independently of the
        // headset sends. The names are the exact strings the screen posts.
        await(() -> clicked("EQUALIZER_OFF") && clicked("USAFE_ON"));

        // Switched off, the equalizer's screen says so instead of showing its bands.
        configure.findViewById(R.id.button_equalizerDescription).performClick();
        // The equalizer is opened with the very intent ConfigureActivity started, so whatever it
        // carried reaches the screen.
        EqualizerActivity equalizer = open(EqualizerActivity.class, screen(configure));
        assertTrue(equalizer.findViewById(R.id.textView_message).isShown());
        assertFalse(equalizer.findViewById(R.id.verticalSeekBar_bass).isShown());
        assertFalse(equalizer.findViewById(R.id.button_default).isShown());
    }

    /** A feature the headset's firmware is too old for shows which firmware it needs. */
    @Test
    public void olderFirmwareNeedsUpdate() {
        // With model 32 on firmware 01.40, the remote-control row starts no screen and shows a
        // notice instead, and that notice names 1.46.
        headset.model = 32;
        headset.firmwareVersion = "01.40";
        ConfigureActivity configure = configure();
        configure.findViewById(R.id.button_remoteControlDescription).performClick();
        idle();
        // A null result means nothing was started, so the notice dialog is the whole response.
        assertNull(screen(configure));
        assertTrue(dialogText().contains("1.46"));
    }

    /** Reset all pairings on the headset, after confirmation. */
    @Test
    public void configureResetsPairings() {
        ConfigureActivity configure = configure();
        configure.findViewById(R.id.button_resetConfiguration).performClick();
        idle();
        // Before confirmation the reset command must not have been sent; only the Yes button sends
        // it, exactly once.
        assertTrue(headset.received(0x5152).isEmpty());
        clickDialog(R.id.button_alertYes);
        await(() -> headset.received(0x5152).size() == 1);
    }

    /** The voice-command list opens as a PDF in the headset's language, copied from the assets; nothing before the module's reply. */
    @Test
    public void configureOpensCommandList() {
        // No link brings the reply here.
        ConfigureActivity unlinked = open(ConfigureActivity.class);
        unlinked.findViewById(R.id.button_voiceCommandListHDXDescription).performClick();
        // Drains every started intent. started returns null once none remain, and none of them may
        // be a view of the PDF, because without the link no reply has arrived.
        for (Intent next = started(unlinked); next != null; next = started(unlinked)) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }

        // A headset language of 3 picks the French PDF, as the file name checked below shows.
        headset.language = 3;
        ConfigureActivity configure = configure();
        configure.findViewById(R.id.button_voiceCommandListHDXDescription).performClick();
        Intent view = screen(configure);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString().endsWith("voice_cmd_v1.6_French.pdf"));
        // The PDF is viewed from a copy in the activity's folder, not straight from the assets, so
        // the copy must exist and be non-empty.
        File copy = new File(configure.folder, "voice_cmd_v1.6_French.pdf");
        assertTrue(copy.length() > 0);
    }

    /** The equalizer shows the headset's bands, sends changes, confirms +10 dB (logged on the server) and resets to flat. */
    @Test
    public void equalizerSetsBands() {
        // The bands are seeded at bass 3, mid -2 and balance 30. Balance 30 shows as 30% left and
        // 100 - 30 = 70% right.
        headset.mixer[0] = 3;
        headset.mixer[1] = -2;
        headset.mixer[3] = 30;
        EqualizerActivity equalizer = openFromConfigure(R.id.button_equalizerDescription, EqualizerActivity.class);
        await(() -> text(equalizer, R.id.textView_leftValue).equals("30%"));
        assertEquals("3", text(equalizer, R.id.textView_bassValue));
        assertEquals("-2", text(equalizer, R.id.textView_midValue));
        assertEquals("70%", text(equalizer, R.id.textView_rightValue));

        // Counts the earlier posts so the checks below look only at posts made after this point.
        // get(logged) is the first new one.
        int logged = server.posted("query_detect_equalizer_create.php").size();
        // A bass slider progress of 22 reaches the headset as 10, the +10 dB case that asks for
        // confirmation. Yes sends it and logs it on the server.
        drag(equalizer, R.id.verticalSeekBar_bass, 22);
        clickDialog(R.id.button_alertYes);
        // Treble at 23 also asks, but No declines it, so mixer[2] stays 0 and the label stays "0".
        drag(equalizer, R.id.verticalSeekBar_treble, 23);
        clickDialog(R.id.button_alertNo);
        await(() -> headset.mixer[0] == 10 && headset.mixer[2] == 0 && server.posted("query_detect_equalizer_create.php").size() > logged);
        assertEquals("10", server.posted("query_detect_equalizer_create.php").get(logged).get("bass_value"));
        assertEquals("0", text(equalizer, R.id.textView_trebleValue));

        // Balance progress 80 is stored as 100 - 80 = 20, and the left label follows it as "20%".
        drag(equalizer, R.id.seekBar_balance, 80);
        await(() -> headset.mixer[3] == 20);
        assertEquals("20%", text(equalizer, R.id.textView_leftValue));

        // Default restores flat bands and centred balance: bass 0, mid 0, balance 50.
        equalizer.findViewById(R.id.button_default).performClick();
        await(() -> headset.mixer[0] == 0 && headset.mixer[1] == 0 && headset.mixer[3] == 50);
        assertEquals("0", text(equalizer, R.id.textView_bassValue));
    }

    /** A balance near the centre snaps to 50 / 50. */
    @Test
    public void equalizerBalanceSnapsToCentre() {
        headset.mixer[3] = 30;
        EqualizerActivity equalizer = openFromConfigure(R.id.button_equalizerDescription, EqualizerActivity.class);
        await(() -> text(equalizer, R.id.textView_leftValue).equals("30%"));
        // 54 lies near enough to the centre that both the headset value and the bar itself are
        // moved to 50 rather than kept at 54.
        drag(equalizer, R.id.seekBar_balance, 54);
        await(() -> headset.mixer[3] == 50);
        assertEquals(50, ((SeekBar) equalizer.findViewById(R.id.seekBar_balance)).getProgress());
        assertEquals("50%", text(equalizer, R.id.textView_rightValue));
    }

    /** The gesture screen shows the headset's scheme and sets the other one. */
    @Test
    public void gestureSetsScheme() {
        headset.model = 32;
        headset.firmwareVersion = "01.50";
        // Both settings are seeded before opening, so the spinner starts on the matching scheme at
        // position 2.
        headset.setSetting(0x5028, 1);
        headset.setSetting(0x5031, 1);
        GestureActivity gesture = openFromConfigure(R.id.button_gestureDescription, GestureActivity.class);
        Spinner spinner = gesture.findViewById(R.id.spinner_gesture);
        await(() -> spinner.getSelectedItemPosition() == 2);
        // Choosing position 1 sends 0 for the scheme setting, and the guide text switches to the
        // classic description.
        spinner.setSelection(1);
        await(() -> headset.setting(0x5031) == 0);
        assertEquals(gesture.getString(R.string.gesture_classic_alert), text(gesture, R.id.textView_gestureGuide));
    }

    /** Music fading shows, sets and resets the headset's level. */
    @Test
    public void musicFadingSetsLevel() {
        headset.setSetting(0x5037, 5);
        MusicFadingActivity fading = openFromConfigure(R.id.button_musicOverlayDescription, MusicFadingActivity.class);
        await(() -> text(fading, R.id.textView_musicFadingValue).equals("5"));
        // Each level screen follows the same pattern: seed the value, wait for it on screen, drag
        // to send a new one, then press Default and check its value (3 here, 50 for noise
        // suppression, 5 for VOX).
        drag(fading, R.id.verticalSeekBar_musicFading, 1);
        await(() -> headset.setting(0x5037) == 1);
        fading.findViewById(R.id.button_default).performClick();
        await(() -> headset.setting(0x5037) == 3);
        assertEquals("3", text(fading, R.id.textView_musicFadingValue));
    }

    /** Noise suppression shows, sets and resets the headset's level. */
    @Test
    public void noiseSuppressionSetsLevel() {
        headset.setSetting(0x502E, 70);
        NoiseSuppressionActivity noise = openFromConfigure(R.id.button_noiseSuppressionDescription, NoiseSuppressionActivity.class);
        await(() -> text(noise, R.id.textView_noiseSuppressionValue).equals("70"));
        drag(noise, R.id.verticalSeekBar_noiseSuppression, 20);
        await(() -> headset.setting(0x502E) == 20);
        noise.findViewById(R.id.button_default).performClick();
        await(() -> headset.setting(0x502E) == 50);
        assertEquals("50", text(noise, R.id.textView_noiseSuppressionValue));
    }

    /** VOX shows, sets and resets the headset's sensitivity. */
    @Test
    public void voxSetsSensitivity() {
        headset.setSetting(0x5045, 8);
        VoxActivity vox = openFromConfigure(R.id.button_voxDescription, VoxActivity.class);
        await(() -> text(vox, R.id.textView_voxValue).equals("8"));
        drag(vox, R.id.verticalSeekBar_vox, 2);
        await(() -> headset.setting(0x5045) == 2);
        vox.findViewById(R.id.button_default).performClick();
        await(() -> headset.setting(0x5045) == 5 && text(vox, R.id.textView_voxValue).equals("5"));
    }

    /** Each remote-control button sends its code to the headset. */
    @Test
    public void remoteControlSendsCodes() {
        RemoteControlActivity remote = openFromConfigure(R.id.button_remoteControlDescription, RemoteControlActivity.class);
        // The order of this array is the order the codes are expected in below; reordering it
        // means reordering the expected list.
        int[] buttons = {R.id.imageView_phoneVoiceDial, R.id.imageView_phoneRedial, R.id.imageView_phoneIntercom,
                R.id.imageView_phoneMax, R.id.imageView_phoneMin, R.id.imageView_intercomStart, R.id.imageView_intercomStop,
                R.id.imageView_intercomMicrophone, R.id.imageView_intercomMax, R.id.imageView_intercomMin,
                R.id.imageButton_musicPrevious, R.id.imageButton_musicPlayPause, R.id.imageButton_musicNext,
                R.id.imageButton_musicMax, R.id.imageButton_musicMin};
        for (int button : buttons) {
            remote.findViewById(button).performClick();
        }
        // Waits for all 15 commands before reading, since the sends arrive asynchronously and a
        // partial log would compare wrong.
        await(() -> headset.received(0x5151).size() == buttons.length);
        List<Integer> codes = new ArrayList<>();
        for (byte[] payload : headset.received(0x5151)) {
            // Only the first payload byte is the code. Every expected code is below 128, so the
            // signed byte converts to the same int.
            codes.add((int) payload[0]);
        }
        assertEquals(List.of(17, 18, 22, 19, 20, 48, 49, 1, 50, 51, 33, 34, 32, 35, 36), codes);
    }

    /** Voice prompts show and set the volume and language; a language the headset lacks leads to the update screen. */
    @Test
    public void voicePromptSetsVolumeAndLanguage() {
        // Language 2 is seeded with language 0 in use, which shows English highlighted and volume
        // 8 on open.
        headset.language = 2;
        headset.languageInUse = 0;
        VoicePromptActivity prompt = openFromConfigure(R.id.button_voicePromptDescription, VoicePromptActivity.class);
        await(() -> text(prompt, R.id.textView_value).equals("8") && highlighted(prompt, R.id.button_english));
        prompt.findViewById(R.id.button_add).performClick();
        await(() -> headset.setting(0x5034) == 9);
        assertEquals("9", text(prompt, R.id.textView_value));
        // Let go of the bar: its value is sent again (8 was echoed on open, 9 sent twice).
        await(() -> headset.received(0x5134).size() == 3);
        SeekBar bar = prompt.findViewById(R.id.seekBar_value);
        // Clearing the log resets the count so that a count of 1 proves the release alone sent the
        // value once more.
        headset.received.clear();
        // Robolectric has no touch, so the listener's release callback is called directly, as in
        // drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        await(() -> headset.received(0x5134).size() == 1);

        // Spanish is switched straight on the headset. French goes through two confirmations and
        // opens UpdateActivity in mode 1 with one language request sent.
        prompt.findViewById(R.id.button_spanish).performClick();
        await(() -> headset.languageInUse == 1);
        assertTrue(highlighted(prompt, R.id.button_spanish));

        prompt.findViewById(R.id.button_francais).performClick();
        clickDialog(R.id.button_alertYes);
        clickDialog(R.id.button_alertYes);
        Intent update = screen(prompt);
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(1, update.getIntExtra("mode", 0));
        assertEquals(1, headset.received(0x5133).size());
    }

    /** The volume stops at 15; another + sends nothing. */
    @Test
    public void voicePromptVolumeStopsAtMaximum() {
        headset.setSetting(0x5034, 15);
        VoicePromptActivity prompt = openFromConfigure(R.id.button_voicePromptDescription, VoicePromptActivity.class);
        // Waiting for the echo of 15 fixes the baseline at one send, so any send from + would
        // raise it to 2.
        await(() -> text(prompt, R.id.textView_value).equals("15") && headset.received(0x5134).size() == 1);
        prompt.findViewById(R.id.button_add).performClick();
        // Gives a send time to happen before the checks that none did.
        idleFor(200);
        assertEquals("15", text(prompt, R.id.textView_value));
        assertEquals(1, headset.received(0x5134).size());
    }

    // Helpers

    private <T extends Activity> T openFromConfigure(int button, Class<T> screen) {
        // Each sub-screen is reached the way a user reaches it. The class check fails the test if
        // the row started a different screen, before that screen is opened.
        ConfigureActivity configure = configure();
        configure.findViewById(button).performClick();
        Intent next = screen(configure);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Moves a slider to the value and lets go of it. */
    private static void drag(Activity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        // setProgress alone does not end a drag. The release callback below is where the screens
        // send the value, so both steps are needed.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    private static void clickDialog(int button) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting the dialog is showing keeps a stale, dismissed dialog from being clicked when
        // the expected one never appeared.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        idle();
    }

    private static String dialogText() {
        // Reads the notice text of the latest dialog. Callers idle first so the dialog is already
        // up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.textView_alertDescription)).getText().toString();
    }

    private static boolean clicked(String button) {
        // True once any form posted to the button-usage endpoint names this button. It does not
        // count repeats.
        return server.posted("query_button_usage.php").stream().anyMatch(form -> button.equals(form.get("button")));
    }

    private String mode(String key) {
        // Returns the stored mode, or "" when the key was never written, so a switch never sent
        // fails the comparison.
        return app.getSharedPreferences(Constant.CONFIGURATION_MODE_PREFERENCE, Context.MODE_PRIVATE).getString(key, "");
    }

    private static boolean isOff(Activity activity, int off, int on) {
        // Off means the off button is highlighted and the on button is drawn in the configured off
        // colour; both must hold.
        return highlighted(activity, off) && colour(activity, on) == Color.parseColor(Constant.COLOR_CONFIGURATION_OFF);
    }
}
