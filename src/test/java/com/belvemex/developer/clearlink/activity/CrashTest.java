/*
 * Tests the crash and SOS paths end to end. The headset raises a crash or SOS, Main shows a
 * countdown alert or sends at once, and the results are read from the server's recorded posts and
 * outbox and from what the headset received. The server is static for the class and keeps earlier
 * posts, so each test counts posts before the event and waits past that count. Contacts are
 * written straight into the crash preferences before Main opens, and the speech helpers come from
 * VoiceCommandTest.
 */
package com.belvemex.developer.clearlink.activity;

import static com.belvemex.developer.clearlink.activity.VoiceCommandTest.configureExtras;
import static com.belvemex.developer.clearlink.activity.VoiceCommandTest.hear;
import static com.belvemex.developer.clearlink.activity.VoiceCommandTest.lastPosted;
import static com.belvemex.developer.clearlink.activity.VoiceCommandTest.spoken;
import static com.belvemex.developer.clearlink.activity.VoiceCommandTest.ttsReady;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.VendorServerStandIn;

public class CrashTest extends AppTest {

    /** A crash alert counts down 30 s, then the emergency message goes out through the server, the crash is logged and the headset dials the first contact. */
    @Test
    public void crashAlertSendsEmergencyMessage() {
        registerContacts();
        MainActivity main = openMain();
        // Baselines: posts left by earlier tests stay recorded on the shared server.
        int sent = server.posted("query_crash_impact_send.php").size();
        int logged = server.posted("query_detect_crash_update.php").size();

        headset.crash();
        Dialog alert = awaitAlert();
        // One second short of the 30 s countdown: the alert still shows and nothing has gone to
        // the server yet.
        idleFor(29000);
        assertTrue(alert.isShowing());
        assertEquals(main.getString(R.string.crash_alert_counting_half), spoken());
        assertEquals(sent, server.posted("query_crash_impact_send.php").size());
        // This last second ends the countdown and the send begins.
        idleFor(1000);
        assertEquals(main.getString(R.string.crash_alert_send_success), spoken());

        await(() -> server.posted("query_crash_impact_send.php").size() > sent);
        VendorServerStandIn.Message text = last(server.outbox(), "text");
        // The text goes to the three registered phones in order, first contact to third.
        assertEquals(Arrays.asList("0911111111", "0922222222", "0933333333"), text.to);
        assertTrue(text.subject.contains("Rider One"));
        assertTrue(text.body.contains("maps.google.com"));
        await(() -> server.posted("query_detect_crash_update.php").size() > logged);
        // The crash log is keyed by the address that Main read from the headset.
        assertEquals(main.bluetoothAddress, lastPosted("query_detect_crash_update.php").get("bluetooth_address"));
        await(() -> !headset.received(0x5150).isEmpty());
        // The first contact's phone number reaches the headset as UTF-8 bytes.
        assertArrayEquals("0911111111".getBytes(StandardCharsets.UTF_8), headset.received(0x5150).get(0));
        // A further 5 s, after which the alert has closed and the headset's alert flag is cleared.
        idleFor(5000);
        assertFalse(alert.isShowing());
        await(() -> !headset.crashAlert);
    }

    /** Without your registered name, phone and e-mail a crash only tells you to register first. */
    @Test
    public void crashWithoutContactsAsksToRegister() {
        MainActivity main = openMain();
        headset.crash();
        // The app still ends the headset's alert even though it sends nothing.
        await(() -> !headset.crashAlert);
        assertEquals(main.getString(R.string.crash_register_request_message_sos), ShadowToast.getTextOfLatestToast());
        // getLatestDialog is null when no dialog has been shown in this test, so both outcomes
        // count as no alert.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A crash alert is lifted by its cancel button, by the headset and by voice, and nothing is sent. */
    @Test
    public void crashAlertCancelledByButtonHeadsetAndVoice() {
        registerContacts();
        // Without RECORD_AUDIO the voice path further down could not listen.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = openMain();
        String lifted = main.getString(R.string.crash_alert_lifted);

        headset.crash();
        // First way out: the alert's own button.
        awaitAlert().findViewById(R.id.button_alertYes).performClick();
        assertLifted(lifted);

        headset.crash();
        awaitAlert();
        // Second way out: a report from the headset itself.
        headset.push(0x5020, 0, 0);
        assertLifted(lifted);

        headset.crash();
        awaitAlert();
        headset.pressVoiceButton();
        hear("cancel");
        // Gives the recognised word time to act on the alert.
        idleFor(5000);
        assertLifted(lifted);

        // Lifted in the countdown's last second, after its last tick: the end of the countdown sends nothing.
        headset.crash();
        Dialog late = awaitAlert();
        // Half a second before the end: past the 29 s tick, before the countdown finishes.
        idleFor(29500);
        late.findViewById(R.id.button_alertYes).performClick();
        assertLifted(lifted);

        // Runs well past where the countdown would have ended; the last word spoken is still the
        // lifted message and the headset got no number to dial.
        idleFor(30000);
        assertEquals(lifted, spoken());
        assertTrue(headset.received(0x5150).isEmpty());
    }

    /** The alert counts down and sends though the phone has no speech (its voice-data check never answered). */
    @Test
    public void crashAlertSendsWithoutSpeech() {
        registerContacts();
        connect();
        MainActivity main = open(MainActivity.class);
        // ttsReady is not called, so speech never becomes available; a non-empty address shows
        // that Main has finished reading the headset.
        await(() -> !main.bluetoothAddress.isEmpty());
        int sent = server.posted("query_crash_impact_send.php").size();

        headset.crash();
        awaitAlert();
        idleFor(30000);
        await(() -> server.posted("query_crash_impact_send.php").size() > sent);
        await(() -> !headset.received(0x5150).isEmpty());
    }

    /** SOS from the headset: the emergency message goes out at once, the headset dials the first contact and the SOS is counted. */
    @Test
    public void sosSendsAtOnce() {
        registerContacts();
        MainActivity main = openMain();
        int sent = server.posted("query_crash_impact_send.php").size();

        headset.sos();
        await(() -> server.posted("query_crash_impact_send.php").size() > sent);
        // An SOS subject starts with the SOS mode text, which tells it apart from a crash.
        assertTrue(lastPosted("query_crash_impact_send.php").get("email_subject").startsWith(main.getString(R.string.crash_mode_sos)));
        // The second contact's phone goes along as the secondary contact.
        assertEquals("0922222222", lastPosted("query_crash_impact_send.php").get("secondary_contact"));
        await(() -> !headset.received(0x5150).isEmpty());
        assertArrayEquals("0911111111".getBytes(StandardCharsets.UTF_8), headset.received(0x5150).get(0));
        await(() -> !server.posted("query_detect_crash_sos_update.php").isEmpty());
        assertEquals("1", lastPosted("query_detect_crash_sos_update.php").get("number_of_sos"));
        // SOS sends without a countdown alert.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Crash settings, from Configure: your own and three emergency contacts are saved and sent to the server, created first, then updated with the old values. */
    @Test
    public void crashSettingsSaveAndSendContacts() {
        connect();
        // configureExtras supplies the extras that Configure expects when Main opens it.
        ConfigureActivity configure = open(ConfigureActivity.class, configureExtras(ConfigureActivity.class));
        configure.findViewById(R.id.button_crashDescription).performClick();
        Intent intent = started(configure);
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        CrashActivity crash = open(CrashActivity.class, intent);
        // The address must be read before setup, because the create post carries it.
        await(() -> !crash.bluetoothAddress.isEmpty());
        int created = server.posted("query_crash_create_by_email.php").size();

        // Edit unlocks the fields; setup saves them and locks them again.
        crash.findViewById(R.id.button_edit).performClick();
        type(crash, R.id.editText_personalName, "Rider One");
        type(crash, R.id.editText_personalContact, "0900000000");
        type(crash, R.id.editText_personalEmail, "rider@example.com");
        type(crash, R.id.editText_mainName, "Ann");
        type(crash, R.id.editText_mainPhone, "0911111111");
        type(crash, R.id.editText_mainEmail, "ann@example.com");
        crash.findViewById(R.id.button_setup).performClick();
        // The preferences are written at once, before any server reply.
        assertEquals("Ann", prefs().getString(Constant.CRASH_1ST_CONTACT_NAME, ""));
        assertFalse(crash.findViewById(R.id.editText_mainName).isEnabled());
        await(() -> server.posted("query_crash_create_by_email.php").size() > created);
        assertEquals(crash.bluetoothAddress, lastPosted("query_crash_create_by_email.php").get("bluetooth_address"));
        // The id comes back from the create request and is kept in the preferences; the update
        // below posts it.
        await(() -> !prefs().getString(Constant.CRASH_PERSONAL_ID, "").isEmpty());
        await(() -> server.outbox().stream().anyMatch(m -> m.kind.equals("mail") && m.to.contains("ann@example.com")));

        // Second round: with an id stored, setup sends an update carrying the new values and the
        // old ones.
        crash.findViewById(R.id.button_edit).performClick();
        type(crash, R.id.editText_mainName, "Bea");
        crash.findViewById(R.id.button_setup).performClick();
        await(() -> !server.posted("query_crash_update_send.php").isEmpty());
        Map<String, String> update = lastPosted("query_crash_update_send.php");
        assertEquals("Bea", update.get("primary_name"));
        assertEquals("Ann", update.get("old_primary_name"));
        assertEquals(prefs().getString(Constant.CRASH_PERSONAL_ID, ""), update.get("id"));
        await(() -> !server.posted("query_crash_update_by_email.php").isEmpty());
        // A second update request, sent after the first, also carries the new name.
        assertEquals("Bea", lastPosted("query_crash_update_by_email.php").get("primary_name"));
    }

    /**
     * Links the headset, opens Main, makes speech ready and waits until Main has the headset's
     * address, which the crash posts carry.
     */
    private MainActivity openMain() {
        connect();
        MainActivity main = open(MainActivity.class);
        ttsReady(main);
        await(() -> !main.bluetoothAddress.isEmpty());
        return main;
    }

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences(Constant.CRASH_PREFERENCE, 0);
    }

    /** What the crash settings screen keeps for a rider with three contacts. */
    private void registerContacts() {
        // Only the first contact has an e-mail; the second and third have a name and phone alone.
        prefs().edit().putString(Constant.CRASH_PERSONAL_NAME, "Rider One")
                .putString(Constant.CRASH_PERSONAL_PHONE, "0900000000")
                .putString(Constant.CRASH_PERSONAL_EMAIL, "rider@example.com")
                .putString(Constant.CRASH_1ST_CONTACT_NAME, "Ann").putString(Constant.CRASH_1ST_CONTACT_PHONE, "0911111111")
                .putString(Constant.CRASH_1ST_CONTACT_EMAIL, "ann@example.com")
                .putString(Constant.CRASH_2ND_CONTACT_NAME, "Ben").putString(Constant.CRASH_2ND_CONTACT_PHONE, "0922222222")
                .putString(Constant.CRASH_3RD_CONTACT_NAME, "Cy").putString(Constant.CRASH_3RD_CONTACT_PHONE, "0933333333")
                .commit();
    }

    private static Dialog awaitAlert() {
        // The lambda reads the latest dialog on each poll, so an alert that opens later is still
        // seen.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The alert closed, the headset's alert was ended and the app said so. */
    private void assertLifted(String lifted) {
        // An alert was awaited earlier, so the latest dialog is never null here.
        await(() -> !ShadowDialog.getLatestDialog().isShowing() && !headset.crashAlert);
        assertEquals(lifted, spoken());
        // Moves the paused clock on one second between alerts.
        idleFor(1000);
    }

    private static VendorServerStandIn.Message last(List<VendorServerStandIn.Message> outbox, String kind) {
        // Searches from the end, so the most recent message of that kind is returned.
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).kind.equals(kind)) {
                return outbox.get(i);
            }
        }
        // Throwing AssertionError fails the test with a clear message instead of returning null.
        throw new AssertionError("No " + kind + " in the outbox");
    }
}
