/*
 * Exercises the headset firmware update flow from MainActivity through UpdateActivity, against the
 * server's firmware folder and the headset object from AppTest. Before each test the folder gets a
 * JSON list of four versions across two model ids, plus a random binary for each, seeded by its
 * length so file contents repeat from run to run. Tests reach the update screen through
 * openUpdateFromMain, choose rows with pick, and step through each alert with answer, which waits
 * for the dialog by its message text and then clicks a button. The assertions compare the bytes
 * the headset received and the copy saved on the phone with the server's file.
 */
package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.FilesHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

/**
 * Headset firmware update: the stand-in server's firmware folder and the stand-in headset.
 */
public class UpdateTest extends AppTest {

    @Before
    public void serveFirmware() throws Exception {
        // Served as query_firmware_detail.json; the list tests expect only the model-40 entries
        // for the default headset. The escaped \n in the HDX 2.70 info becomes a line break in the
        // notes checked later.
        Files.write(new File(firmwareDir, "query_firmware_detail.json").toPath(), ("["
                + "{\"model_id\":\"40\",\"ver\":\"2.70\",\"name\":\"MOTION HDX 2.70\",\"info\":\"Louder intercom\\nNew prompts\",\"file\":\"hdx_270.bin\"},"
                + "{\"model_id\":\"40\",\"ver\":\"2.60\",\"name\":\"MOTION HDX 2.60\",\"info\":\"Crash alert fix\",\"file\":\"hdx_260.bin\"},"
                + "{\"model_id\":\"16\",\"ver\":\"1.30\",\"name\":\"AMP 8 1.30\",\"info\":\"Better range\",\"file\":\"amp8_130.bin\"},"
                + "{\"model_id\":\"16\",\"ver\":\"1.20\",\"name\":\"AMP 8 1.20\",\"info\":\"First release\",\"file\":\"amp8_120.bin\"}]")
                .getBytes(StandardCharsets.UTF_8));
        // Each length is also the Random seed used in firmware, so every file gets different
        // bytes.
        firmware("hdx_270.bin", 2705);
        firmware("hdx_260.bin", 2600);
        firmware("amp8_130.bin", 1830);
        firmware("amp8_120.bin", 1420);
    }

    /** The server's versions for the headset's model, with release notes; the installed version asks first. */
    @Test
    public void listsVersionsWithNotesAndAsksBeforeSameVersion() {
        // With 02.60 installed, the server's 2.60 row counts as the same version, so choosing it
        // brings the extra question.
        headset.firmwareVersion = "02.60";
        UpdateActivity update = openUpdateFromMain();
        ListView list = update.findViewById(R.id.listView_availableUpdate);
        // Only the two model-40 entries appear, newest first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("MOTION HDX 2.70", list.getAdapter().getItem(0));
        pick(list, 0);
        // The notes WebView gets the name, two breaks, then the info with its newline turned into
        // </br>.
        assertTrue(notes(update).contains("MOTION HDX 2.70<br><br>Louder intercom</br>New prompts"));

        pick(list, 1);
        update.findViewById(R.id.button_update).performClick();
        // No ends the flow before any transfer, so the headset must have received nothing under
        // 0x0640 and the list stays shown.
        answer(R.string.update_alert_same_version, R.id.button_alertNo);
        // One idle second gives any delayed transfer start the chance to run before the check.
        idleFor(1000);
        assertTrue(headset.received(0x0640).isEmpty());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** The chosen version is downloaded, kept under its own name and flashed; low battery, reboot, commit, done. */
    @Test
    public void downloadsAndFlashesChosenVersion() throws Exception {
        // The expected bytes come from the server's file, so both the flash and the saved copy can
        // be compared with them.
        byte[] chosen = Files.readAllBytes(new File(firmwareDir, "hdx_260.bin").toPath());
        // 3500 mV brings the low-battery alert; the hook raises the reading to 4000 mV before Yes
        // is pressed, so anything read afterwards sees the higher value.
        headset.batteryMillivolts = 3500;
        headset.upgradeLength = chosen.length;
        headset.firmwareAfterUpgrade = "02.60";
        UpdateActivity update = openUpdateFromMain();
        pick(update.findViewById(R.id.listView_availableUpdate), 1);
        update.findViewById(R.id.button_update).performClick();

        answer(R.string.update_alert_battery_low, R.id.button_alertYes, () -> headset.batteryMillivolts = 4000);
        TextView progress = update.findViewById(R.id.textView_progress);
        // The progress text is checked while the transfer-complete alert is still up, before Yes
        // moves on.
        answer(R.string.update_alert_transfer_complete, R.id.button_alertYes, () -> assertEquals("100%", progress.getText().toString()));
        answer(R.string.update_alert_commit, R.id.button_alertYes);
        // After the commit, the progress view ends with the done text.
        await(() -> app.getString(R.string.update_done).contentEquals(progress.getText()));

        assertArrayEquals(chosen, headset.upgradeData());
        // The download is saved in the app's firmware directory under the version's display name
        // plus .bin.
        assertArrayEquals(chosen, Files.readAllBytes(new File(phoneFirmwareDir(), "MOTION HDX 2.60.bin").toPath()));
        assertEquals("02.60", headset.firmwareVersion);
        // Awaited, since the download record reaches the server over the network while the test
        // goes on.
        await(() -> server.counters().containsKey("download:MOTION HDX 2.60"));
        update.findViewById(R.id.button_done).performClick();
        // Done starts MainActivity.
        assertEquals(MainActivity.class.getName(), started(update).getComponent().getClassName());
    }

    /** A failed download: the server has no file for the chosen version; the download dialog closes, the wake lock goes and the network message shows. */
    @Test
    public void failedDownloadShowsNetworkMessage() {
        // Deleting the file leaves the version listed but makes its download fail.
        new File(firmwareDir, "hdx_260.bin").delete();
        UpdateActivity update = openUpdateFromMain();
        pick(update.findViewById(R.id.listView_availableUpdate), 1);
        update.findViewById(R.id.button_update).performClick();
        answer(R.string.network_message_update, R.id.button_alertYes);
        // getLatestWakeLock is the most recently acquired lock, here the download's; after the
        // failure it must be released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Every progress dialog shown so far must be closed, not only the latest one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
    }

    /** A firmware file already on the phone lists under the headset's model (AMP 8) and flashes. */
    @Test
    public void flashesFileOnPhone() throws Exception {
        byte[] chosen = Files.readAllBytes(new File(firmwareDir, "amp8_120.bin").toPath());
        // Three files sit on the phone, but only the two named for AMP 8 match model 16, hence two
        // rows.
        File phone = phoneFirmwareDir();
        phone.mkdirs();
        Files.write(new File(phone, "AMP 8 1.20.bin").toPath(), chosen);
        Files.write(new File(phone, "AMP 8 1.30.bin").toPath(), Files.readAllBytes(new File(firmwareDir, "amp8_130.bin").toPath()));
        Files.write(new File(phone, "MOTION HDX 2.60.bin").toPath(), Files.readAllBytes(new File(firmwareDir, "hdx_260.bin").toPath()));
        headset.model = 16;
        // 01.10 is older than both AMP 8 files, and no same-version question is answered before
        // the transfer.
        headset.firmwareVersion = "01.10";
        headset.upgradeLength = chosen.length;
        UpdateActivity update = openUpdateFromMain();

        RecyclerView files = update.findViewById(R.id.recycleView_file);
        assertEquals(2, files.getAdapter().getItemCount());
        // Rows are matched by their shown file name, since the adapter's order is not asserted.
        for (int i = 0; i < files.getChildCount(); i++) {
            View row = files.getChildAt(i);
            if ("AMP 8 1.20.bin".contentEquals(((TextView) row.findViewById(R.id.textView_fileName)).getText())) {
                row.performClick();
            }
        }
        update.findViewById(R.id.button_firmwareUpdate).performClick();
        answer(R.string.update_alert_transfer_complete, R.id.button_alertYes);
        answer(R.string.update_alert_commit, R.id.button_alertYes);
        TextView progress = update.findViewById(R.id.textView_progress);
        await(() -> app.getString(R.string.update_done).contentEquals(progress.getText()));
        assertArrayEquals(chosen, headset.upgradeData());
    }

    /** Cancel during the flash, then Exit, leaves the upgrade and goes back to Main; the headset keeps its firmware. */
    @Test
    public void cancelLeavesFlash() throws Exception {
        // With one file on the phone, row 0 is HDX 2.70.
        File phone = phoneFirmwareDir();
        phone.mkdirs();
        Files.write(new File(phone, "MOTION HDX 2.70.bin").toPath(), Files.readAllBytes(new File(firmwareDir, "hdx_270.bin").toPath()));
        headset.upgradeLength = 2705;
        headset.firmwareAfterUpgrade = "02.70";
        UpdateActivity update = openUpdateFromMain();
        ((RecyclerView) update.findViewById(R.id.recycleView_file)).getChildAt(0).performClick();
        update.findViewById(R.id.button_firmwareUpdate).performClick();
        // Waits until the headset has received some data, so Cancel comes during the transfer.
        await(() -> headset.upgradeData().length > 0);
        // The in-progress dialog is a DialogFragment in the child fragment manager of the fragment
        // in fragment_container_update, tagged with the update_in_progress text.
        DialogFragment inProgress = (DialogFragment) update.getSupportFragmentManager().findFragmentById(R.id.fragment_container_update)
                .getChildFragmentManager().findFragmentByTag(app.getString(R.string.update_in_progress));
        assertTrue("update-in-progress dialog shown", inProgress != null && inProgress.getDialog().isShowing());

        // Cancel asks first; Yes finishes the screen and starts Main.
        update.findViewById(R.id.button_cancel).performClick();
        answer(R.string.alert_cancel_update_text, R.id.button_alertYes);
        assertTrue(update.isFinishing());
        assertEquals(MainActivity.class.getName(), started(update).getComponent().getClassName());
        // After leaving, the headset gets exactly one message under 0x0641, and its version stays
        // 02.50 although firmwareAfterUpgrade was set to 02.70.
        await(() -> headset.received(0x0641).size() == 1);
        assertEquals("02.50", headset.firmwareVersion);
    }

    /** Seven taps on Main's title, then Yes, open Update in beta mode. */
    @Test
    public void betaPathOpensUpdate() throws Exception {
        connect();
        MainActivity main = open(MainActivity.class);
        Button title = main.findViewById(R.id.button_title);
        // The taps are spaced 50 ms apart in real time with Thread.sleep.
        for (int i = 0; i < 7; i++) {
            title.performClick();
            Thread.sleep(50);
        }
        answer(R.string.alert_beta_message, R.id.button_alertYes);
        Intent intent = started(main);
        // Beta mode travels as extra mode 1; getIntExtra returns the given 0 when it is missing.
        assertEquals(1, intent.getIntExtra("mode", 0));
        UpdateActivity update = open(UpdateActivity.class, intent);
        ListView list = update.findViewById(R.id.listView_availableUpdate);
        await(() -> list.getAdapter() != null);
        // In beta mode the list still starts with the newest HDX version.
        assertEquals("MOTION HDX 2.70", list.getAdapter().getItem(0));
    }

    /**
     * Polls in half-second steps of idle time until Main enables its update button.
     */
    private UpdateActivity openUpdateFromMain() {
        connect();
        MainActivity main = open(MainActivity.class);
        Button button = main.findViewById(R.id.button_update);
        await(() -> {
            idleFor(500);
            return button.isEnabled();
        });
        button.performClick();
        // The intent Main started opens the new UpdateActivity, so the screen gets exactly the
        // extras Main sent.
        UpdateActivity update = open(UpdateActivity.class, started(main));
        ListView list = update.findViewById(R.id.listView_availableUpdate);
        // Waits for an adapter and for every row to be laid out, since pick needs the row views.
        await(() -> {
            idleFor(20);
            return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount();
        });
        return update;
    }

    private static void pick(ListView list, int row) {
        // performItemClick takes the row view, its position and an id; the row index is passed for
        // both.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private static String notes(UpdateActivity update) {
        // Reads the HTML last passed to the WebView's loadDataWithBaseURL, through its Robolectric
        // shadow.
        return ((ShadowWebView) Shadow.extract(update.findViewById(R.id.webView_updateDescription)))
                .getLastLoadDataWithBaseURL().data;
    }

    private void answer(int message, int button) {
        answer(message, button, null);
    }

    /** Waits for the dialog showing this message, runs before, then presses its button. */
    private void answer(int message, int button, Runnable before) {
        String text = app.getString(message);
        // A one-element array lets the lambda hand out the matching dialog, since captured locals
        // must be effectively final.
        Dialog[] found = new Dialog[1];
        await(() -> {
            // Searches every shown dialog, not just the latest, since another dialog may have
            // opened after the one wanted.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = d.findViewById(R.id.textView_alertDescription);
                if (d.isShowing() && t != null && text.contentEquals(t.getText())) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        // The hook runs while the dialog is still up, so it sees or changes state before the click
        // acts.
        if (before != null) {
            before.run();
        }
        found[0].findViewById(button).performClick();
        // Idles so the click's follow-up work runs before the caller goes on.
        idle();
    }

    private File phoneFirmwareDir() {
        // The phone-side directory where the app saves downloads and lists local files.
        return new File(new FilesHelper(app).getFirmwareDirectoryPath());
    }

    private static void firmware(String name, int length) throws Exception {
        byte[] bytes = new byte[length];
        // Seeding Random with the length makes each file's bytes the same on every run.
        new Random(length).nextBytes(bytes);
        Files.write(new File(firmwareDir, name).toPath(), bytes);
    }
}
