/*
 * Drives the app's first screens and its dashboard under Robolectric, using the headset, test
 * server, looper and intent helpers inherited from AppTest. Each test opens a screen, clicks its
 * views or changes what the headset or server reports, then checks the started intents, the
 * dialogs, the saved preferences or the form data the server received. dashboard() first connects
 * the headset and then builds Main, waiting until firmware and battery text appear; most Main
 * tests start there. screenAfter and nextScreen read the intents an activity started in order and
 * return the first one that names an app screen.
 */
package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.HeadsetStandIn;

/** The start, the landing screen and the dashboard. */
public class StartTest extends AppTest {

    /** The splash shows, then starts Landing once and closes. */
    @Test
    public void splashStartsLandingOnce() {
        // The splash is opened and the looper clock is moved 3 s ahead, so any delayed step it
        // schedules within that time has run before the started intents are read.
        IntroScreenActivity intro = open(IntroScreenActivity.class);
        idleFor(3000);
        Intent next = started(intro);
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        // After the Landing intent has been taken, no further intent may be queued; a second start
        // would show up here as non-null.
        assertNull(started(intro));
        assertTrue(intro.isFinishing());
    }

    /** On the first run Landing asks for the headset model; the choice is saved, shown and not asked again. */
    @Test
    public void landingAsksForTheModelOnce() {
        open(LandingActivity.class);
        // On a first run, the dialog shown last is the model chooser; its third entry is expected
        // to read "AMP".
        ListView models = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("AMP", models.getItemAtPosition(2));
        // The click passes a null view, position 2 and row id 2; the checks that follow expect
        // this to store model id "14" next to the name "AMP".
        models.performItemClick(null, 2, 2);
        idle();
        assertEquals(app.getString(R.string.manual_choose_device) + " AMP", ShadowToast.getTextOfLatestToast());
        SharedPreferences selected = app.getSharedPreferences(Constant.SELECTED_DEVICE_PREFERENCE, Context.MODE_PRIVATE);
        assertEquals("14", selected.getString(Constant.SELECTED_DEVICE_MODEL, ""));
        assertEquals("AMP", selected.getString(Constant.SELECTED_DEVICE_MODEL_NAME, ""));

        // Clearing Robolectric's dialog record means the loop below sees only the dialogs the
        // second Landing shows; any list AlertDialog among them would mean the chooser was asked
        // again.
        ShadowDialog.reset();
        open(LandingActivity.class);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null);
        }
    }

    /** The brand links open the pages of the phone's region (here Germany: the EU pages). */
    @Test
    public void landingLinksOpenTheRegionsPages() {
        // The SIM country "de" is what chooses the EU set of pages and the EU website text checked
        // below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        LandingActivity landing = open(LandingActivity.class);
        assertEquals(Constant.OFFICIAL_WEBSITE_EU_URL, text(landing, R.id.textView_website));
        int[] links = {R.id.imageButton_facebook, R.id.imageButton_instagram, R.id.imageButton_youtube,
                R.id.imageButton_twitter, R.id.imageButton_googlePlus, R.id.textView_website};
        String[] pages = {Constant.FACEBOOK_EU, Constant.INSTAGRAM_EU, Constant.YOUTUBE_EU,
                Constant.TWITTER, Constant.GOOGLE_PLUS, Constant.OFFICIAL_WEBSITE_EU};
        // links[i] and pages[i] are paired by position, so both arrays must keep the same order
        // and length.
        for (int i = 0; i < links.length; i++) {
            landing.findViewById(links[i]).performClick();
            Intent page = started(landing);
            // A click can start other intents before the browser one, so intents are skipped until
            // one with ACTION_VIEW is found; its data must be the expected page.
            while (!Intent.ACTION_VIEW.equals(page.getAction())) {
                page = started(landing);
            }
            assertEquals(pages[i], page.getDataString());
        }
    }

    /** Landing, Connect and Main lead to their screens. */
    @Test
    public void screensLeadToTheirScreens() {
        LandingActivity landing = open(LandingActivity.class);
        assertEquals(ConnectActivity.class, screenAfter(landing, R.id.button_connect));
        assertEquals(SupportActivity.class, screenAfter(landing, R.id.button_support));
        assertEquals(ManualActivity.class, screenAfter(landing, R.id.button_manual));

        ConnectActivity connect = open(ConnectActivity.class);
        assertEquals(SupportActivity.class, screenAfter(connect, R.id.button_support));
        assertEquals(ManualActivity.class, screenAfter(connect, R.id.button_manual));
        // Back on Connect only finishes the activity; no next screen is checked for it.
        connect.findViewById(R.id.button_back).performClick();
        assertTrue(connect.isFinishing());

        MainActivity main = dashboard().get();
        assertEquals(RegisterEmailActivity.class, screenAfter(main, R.id.button_registerDevice));
        assertEquals(ConnectActivity.class, screenAfter(main, R.id.button_addNewDevice));
        assertEquals(SupportActivity.class, screenAfter(main, R.id.button_support));
        assertEquals(ManualActivity.class, screenAfter(main, R.id.button_manual));
        assertEquals(LandingActivity.class, screenAfter(main, R.id.button_home));
        assertEquals(ConfigureActivity.class, screenAfter(main, R.id.button_configuration));
    }

    /** Main shows the headset's battery (millivolts, percent, icon), again after a minute and on charger events. */
    @Test
    public void mainShowsBattery() {
        MainActivity main = dashboard().get();
        // The battery text shows the millivolts as reported; a value of 3900 is expected to give
        // the quarter icon.
        assertEquals("3900", text(main, R.id.textView_batteryLevel));
        assertEquals(Util.batteryLevelPercentageNew(3900) + "%", text(main, R.id.textView_batteryPercentage));
        assertEquals(R.drawable.battery_level_indicator_qtr, icon(main, R.id.imageView_battery));

        headset.setCharging(true);
        // The charger event reaches Main asynchronously, so the test polls until the icon changes
        // to the quarter icon with the charging mark.
        await(() -> icon(main, R.id.imageView_battery) == R.drawable.battery_level_indicator_qtr_w_charging_icon);

        headset.batteryMillivolts = 4200;
        // The looper clock is moved a minute ahead so that Main's periodic battery read runs and
        // picks up the new 4200 mV; the full icon with the charging mark is expected, because
        // charging is still on.
        idleFor(60000);
        await(() -> text(main, R.id.textView_batteryLevel).equals("4200"));
        assertEquals(Util.batteryLevelPercentageNew(4200) + "%", text(main, R.id.textView_batteryPercentage));
        assertEquals(R.drawable.battery_level_indicator_full_w_charging_icon, icon(main, R.id.imageView_battery));
    }

    /** Switch -> Battery life shows the time left for the headset's voltage, for five seconds. */
    @Test
    public void mainEstimatesBatteryLife() {
        MainActivity main = dashboard().get();
        main.findViewById(R.id.button_switch).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.listView_item);
        // The switch dialog's first row is built through its adapter, and that row's button is the
        // Battery life item.
        items.getAdapter().getView(0, null, items).findViewById(R.id.button_item).performClick();
        Dialog estimate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.util_battery_life), dialogText(R.id.textView_alertTitle));
        // 3900 mV leaves 60 % of the capacity: 3900 * 0.6 * 500 / 120 / 1000 = 9.75 h
        assertEquals("9 " + app.getString(R.string.main_hour) + " 45 " + app.getString(R.string.main_minute),
                dialogText(R.id.textView_alertDescription));
        // The looper clock is moved 5 s ahead, after which the estimate dialog must have closed on
        // its own.
        idleFor(5000);
        assertFalse(estimate.isShowing());
    }

    /** Main shows the model and firmware; Update is enabled only when the server has newer firmware. */
    @Test
    public void mainOffersNewerFirmwareOnly() throws Exception {
        firmwareList("2.50");
        // Earlier posts to the firmware script are counted first, so the awaits below look only
        // for queries that Main sends.
        int checks = server.posted("query_firmware_detail.php").size();
        ActivityController<MainActivity> controller = dashboard();
        MainActivity main = controller.get();
        assertEquals("MOTION HDX", text(main, R.id.textView_modelName));
        // The headset's firmware is shown as "02.50"; the list written above offers "2.50", so the
        // versions match.
        assertEquals("02.50", text(main, R.id.textView_firmwareVersion));
        await(() -> server.posted("query_firmware_detail.php").size() == checks + 1);
        // Main's firmware query names model id 40, the same id that the written list uses.
        assertEquals("40", server.posted("query_firmware_detail.php").get(checks).get("model_id"));
        // The real sleep gives work off the main looper time to finish; idleFor then runs
        // main-looper tasks for up to 3.5 s of looper time, so the disabled state checked next is
        // settled.
        Thread.sleep(300);
        idleFor(3500);
        assertFalse(main.findViewById(R.id.button_update).isEnabled());

        firmwareList("2.60");
        // Pausing and resuming makes Main query the firmware again, this time against the list
        // that now offers 2.60.
        controller.pause().resume();
        await(() -> server.posted("query_firmware_detail.php").size() == checks + 2);
        // Polls at most 50 times, each time advancing 100 ms of looper time and sleeping 10 ms, so
        // up to 5 s of looper time pass before the assert.
        for (int i = 0; i < 50 && !main.findViewById(R.id.button_update).isEnabled(); i++) {
            idleFor(100);
            Thread.sleep(10);
        }
        assertTrue(main.findViewById(R.id.button_update).isEnabled());
        assertEquals(UpdateActivity.class, screenAfter(main, R.id.button_update));
    }

    /** Rename sends the new name to the headset; an empty name and one over 16 bytes get their notices. */
    @Test
    public void mainRenamesTheHeadset() {
        MainActivity main = dashboard().get();
        rename(main, "MY HELMET");
        // The headset receives the name asynchronously, so the test polls for it before checking
        // the confirmation dialog and the label.
        await(() -> "MY HELMET".equals(headset.name));
        assertEquals(app.getString(R.string.main_name_register), dialogText(R.id.textView_alertDescription));
        assertEquals("MY HELMET", text(main, R.id.textView_deviceName));

        rename(main, "");
        assertEquals(app.getString(R.string.main_character_limit_min), dialogText(R.id.textView_alertDescription));
        // "MY HELMET IS GREY" is 17 ASCII characters, which is 17 bytes, one over the 16-byte
        // limit.
        rename(main, "MY HELMET IS GREY");
        assertEquals(app.getString(R.string.main_character_limit_max), dialogText(R.id.textView_alertDescription));
        idleFor(500);
        // Only one message of this kind reaches the headset, from the first rename; the empty name
        // and the 17-byte name sent nothing.
        assertEquals(1, headset.received(0x5110).size());
    }

    /** The SOS info dialog, and the SOS counter (used/max) the server keeps for this headset. */
    @Test
    public void mainShowsSosInfoAndCounter() throws Exception {
        // The regex keeps only the digits of the reply's "id" field; for example, a reply
        // containing "id":"7" yields "7". The update that follows uses that id to set 2 SOS used
        // out of 5.
        String id = post("query_detect_crash_sos_create.php", "bluetooth_address=" + HeadsetStandIn.ADDRESS)
                .replaceAll("(?s).*\"id\":\"(\\d+)\".*", "$1");
        post("query_detect_crash_sos_update.php", "id=" + id + "&bluetooth_address=" + HeadsetStandIn.ADDRESS
                + "&number_of_sos=2&number_of_sos_limit=5");
        ActivityController<MainActivity> controller = dashboard();
        MainActivity main = controller.get();
        main.findViewById(R.id.button_sosInfo).performClick();
        assertEquals(app.getString(R.string.crash_limit_alert_remain), dialogText(R.id.textView_alertTitle));
        assertEquals(app.getString(R.string.config_crash_request_update_limit_main), dialogText(R.id.textView_alertDescription));

        // The counter is loaded in the background; once its maximum of 5 has arrived, a pause and
        // resume runs Main's resume path again, and the test then polls for the "2/5" text.
        await(() -> main.numberOfCrashSOSCountMax == 5);
        controller.pause().resume();
        await(() -> text(main, R.id.textView_sosLimitandNumber).equals("2/5"));
    }

    /** Main checks the registration with the server and remembers the headset, its model and transport. */
    @Test
    public void mainChecksRegistrationAndRemembersTheHeadset() {
        // Registration checks are counted before Main opens, so the check posted by this Main is
        // the one at index checks.
        int checks = server.posted("query_registration_check.php").size();
        dashboard();
        await(() -> server.posted("query_registration_check.php").size() == checks + 1);
        assertEquals(HeadsetStandIn.ADDRESS, server.posted("query_registration_check.php").get(checks).get("bt_address"));
        SharedPreferences permission = app.getSharedPreferences(Constant.PERMISSION_PREFERENCE, Context.MODE_PRIVATE);
        // The first-launch flag defaults to true when unset, so the await passes only after Main
        // has stored false.
        await(() -> !permission.getBoolean(Constant.FIRST_LAUNCH_REGISTRATION, true));

        // The next Main (e.g. back from Configure) remembers the transport of the model now known.
        mainScreen();
        SharedPreferences connected = app.getSharedPreferences(Constant.CONNECTED_DEVICE_PREFERENCE, Context.MODE_PRIVATE);
        assertEquals(HeadsetStandIn.ADDRESS, connected.getString(Constant.CONNECTED_DEVICE_ADDRESS, ""));
        assertEquals("5.0", connected.getString(Constant.CONNECTED_DEVICE_VERSION, ""));
        SharedPreferences model = app.getSharedPreferences(Constant.CONNECT_DEVICE_PREFERENCE, Context.MODE_PRIVATE);
        assertEquals("MOTION HDX", model.getString(Constant.CONNECT_DEVICE_MODEL_NAME, ""));
        SharedPreferences last = app.getSharedPreferences(Constant.BLUETOOTH_DEVICE_PREFERENCE, Context.MODE_PRIVATE);
        assertEquals(HeadsetStandIn.ADDRESS, last.getString(Constant.NEW_DEVICE_ADDRESS, ""));
    }

    /** A lost link leads from Main back to Connect; opening Main without a link goes to the splash. */
    @Test
    public void lostLinkLeadsBack() {
        MainActivity main = dashboard().get();
        headset.dropLink();
        await(() -> startedConnect(main));

        MainActivity unlinked = open(MainActivity.class);
        assertEquals(IntroScreenActivity.class, nextScreen(unlinked));
        assertTrue(unlinked.isFinishing());
    }

    /** Main on a connected headset, once its firmware and battery are shown. */
    private ActivityController<MainActivity> dashboard() {
        // connect() must run before Main is built; without a link, Main goes to the splash and
        // finishes, as the last test shows.
        connect();
        return mainScreen();
    }

    private ActivityController<MainActivity> mainScreen() {
        // setup() takes the activity through create, start and resume; the await then polls until
        // both firmware and battery text are non-empty.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> text(main, R.id.textView_firmwareVersion).length() > 0 && text(main, R.id.textView_batteryLevel).length() > 0);
        return controller;
    }

    private void rename(MainActivity main, String name) {
        main.findViewById(R.id.button_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_rename)).setText(name);
        // Save is clicked after the text is set; idle() then runs what the click posted to the
        // main looper.
        dialog.findViewById(R.id.button_alertSave).performClick();
        idle();
    }

    private void firmwareList(String version) throws Exception {
        // Writes a one-entry firmware list, file hdx.bin with the given version for model 40,
        // named query_firmware_detail.json in firmwareDir; Main's firmware query is expected to
        // see this version.
        Files.write(new File(firmwareDir, "query_firmware_detail.json").toPath(), ("[{\"model_id\": \"40\", \"ver\": \"" + version
                + "\", \"name\": \"MOTION HDX\", \"file\": \"hdx.bin\", \"info\": \"notes\"}]").getBytes(StandardCharsets.UTF_8));
    }

    /** Posts a form to the server as an earlier run of the app would have. */
    private static String post(String script, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + script).openConnection();
        // setDoOutput turns the request into a POST, and the form is sent as the request body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the body of the reply fails with an IOException when the server answers with an
        // error status.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The screen of the app that a click on this view starts. */
    private static Class<?> screenAfter(Activity activity, int id) {
        // Clicking alone is not enough: idle() must run the click's posted work before the started
        // intents are read.
        activity.findViewById(id).performClick();
        idle();
        return nextScreen(activity);
    }

    /** The next screen of the app the activity started; intents for the phone's own apps are skipped. */
    private static Class<?> nextScreen(Activity activity) {
        List<String> skipped = new ArrayList<>();
        // Drains the queue of started intents in order; implicit intents (no component) are
        // skipped and their actions are collected for the failure message.
        for (Intent next = started(activity); next != null; next = started(activity)) {
            if (next.getComponent() != null) {
                try {
                    return Class.forName(next.getComponent().getClassName());
                } catch (ClassNotFoundException e) {
                    // A component naming a class not on the classpath fails the test instead of
                    // being skipped.
                    throw new AssertionError(e);
                }
            }
            skipped.add(next.getAction());
        }
        throw new AssertionError("No screen started, only " + skipped);
    }

    private static int icon(Activity activity, int id) {
        // getCreatedFromResId gives the drawable resource id the ImageView currently shows, so
        // icons can be compared with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String dialogText(int id) {
        // Reads from the dialog shown last; the caller must know that this dialog holds a view
        // with the given id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
