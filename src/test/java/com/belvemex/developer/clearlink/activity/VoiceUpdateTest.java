/*
 * Tests the voice-module update from start to end. Each run publishes a firmware listing and three
 * voice firmware files. It then reaches the update screen through Main and the voice-command
 * screen, picks a row and starts the transfer. The headset object from the shared test base
 * records what the app streams, so the tests compare its collected bytes and reported version
 * against the file. One test cancels part way and checks that a second start resumes rather than
 * restarting. The other lowers the battery so the headset refuses the transfer.
 */
package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

/**
 * Voice-module update of the HDX headset: the stand-in server's voice firmware and the stand-in headset.
 */
public class VoiceUpdateTest extends AppTest {

    @Before
    public void serveVoiceFirmware() throws Exception {
        // Listing of three voice firmwares for model 40; the first test's title check ties row 1
        // to the 1.07 entry.
        Files.write(new File(firmwareDir, "query_firmware_voice_detail.json").toPath(), ("["
                + "{\"model_id\":\"40\",\"ver\":\"1.08\",\"name\":\"HDX VOICE EN 1.08\",\"info\":\"New commands\",\"file\":\"voice_en_108.bin\"},"
                + "{\"model_id\":\"40\",\"ver\":\"1.07\",\"name\":\"HDX VOICE EN 1.07\",\"info\":\"Faster wake word\",\"file\":\"voice_en_107.bin\"},"
                + "{\"model_id\":\"40\",\"ver\":\"1.05\",\"name\":\"HDX VOICE EN 1.05\",\"info\":\"First release\",\"file\":\"voice_en_105.bin\"}]")
                .getBytes(StandardCharsets.UTF_8));
        // Each length also seeds the random data, so the three files get different contents.
        voiceFirmware("voice_en_108.bin", 1100);
        voiceFirmware("voice_en_107.bin", 1000);
        voiceFirmware("voice_en_105.bin", 900);
    }

    /** The chosen voice firmware streams into the headset; cancelled part way, it resumes and the headset reports it. */
    @Test
    public void streamsChosenVoiceFirmwareAndResumes() throws Exception {
        // The headset reports this version only after a complete transfer; until then it keeps
        // 01.06.
        headset.voiceModuleAfterUpdate = "01.07";
        Intent intent = updateIntentFromVoiceCommand();
        VoiceCommandUpdateFWActivity update = chooseAndStart(intent, 1);
        TextView title = update.findViewById(R.id.textView_firmwareTitle);
        assertTrue(title.getText().toString().endsWith("HDX VOICE EN 1.07"));
        // Waits until more than 192 data bytes have arrived past the 26-byte preamble, so the
        // cancel lands mid-transfer with data already kept.
        await(() -> headset.voiceModuleData().length > 26 + 4 * 48);
        update.findViewById(R.id.button_cancel).performClick();
        await(update::isFinishing);
        assertEquals(MainActivity.class.getName(), started(update).getComponent().getClassName());
        // No end frame completed the transfer, so the version is unchanged.
        assertEquals("01.06", headset.voiceModuleVersion);

        // Same intent and row again; the headset answers the header with the count of data bytes
        // kept, and the app continues from there.
        update = chooseAndStart(intent, 1);
        TextView progress = update.findViewById(R.id.textView_progress);
        await(() -> app.getString(R.string.update_complete_title).contentEquals(progress.getText()));
        // The preamble is kept once from the first run and the data continues without gaps, so the
        // collected bytes equal the whole file.
        assertArrayEquals(Files.readAllBytes(new File(firmwareDir, "voice_en_107.bin").toPath()), headset.voiceModuleData());
        // Erase frames are six bytes with step 2 in byte 3; exactly one across both runs shows the
        // resumed run did not erase again.
        assertEquals(1, headset.received(0x5040).stream().filter(p -> p.length == 6 && p[3] == 2).count());
        assertEquals("01.07", headset.voiceModuleVersion);
        update.findViewById(R.id.button_done).performClick();
        assertEquals(MainActivity.class.getName(), started(update).getComponent().getClassName());
    }

    /** A headset that refuses the transfer (battery low) gives the download error and the way back to Main. */
    @Test
    public void refusedTransferShowsError() throws Exception {
        // Below the 3600 mV threshold and not charging, so the headset refuses the header frame
        // with [0,1].
        headset.batteryMillivolts = 3500;
        VoiceCommandUpdateFWActivity update = chooseAndStart(updateIntentFromVoiceCommand(), 0);
        await(update::isFinishing);
        assertEquals(app.getString(R.string.update_download_error), ShadowToast.getTextOfLatestToast());
        // The refusal comes before any data is written, so nothing is collected.
        assertEquals(0, headset.voiceModuleData().length);
    }

    /** Main reads the headset; the voice-command screen's update button, enabled once the server has a newer voice firmware. */
    private Intent updateIntentFromVoiceCommand() {
        connect();
        open(MainActivity.class);
        Intent intent = new Intent(app, VoiceCommandActivity.class)
                .putExtra("devName", "HEADSET").putExtra("newDev", false).putExtra("fwVer", "02.50");
        VoiceCommandActivity voice = open(VoiceCommandActivity.class, intent);
        Button button = voice.findViewById(R.id.apro3_FW_Update_button);
        // Each pass advances 500 ms so the app's firmware check can finish and enable the button.
        await(() -> {
            idleFor(500);
            return button.isEnabled();
        });
        button.performClick();
        // The intent the voice screen started; the callers reuse it to open the update screen.
        return started(voice);
    }

    private VoiceCommandUpdateFWActivity chooseAndStart(Intent intent, int row) {
        VoiceCommandUpdateFWActivity update = open(VoiceCommandUpdateFWActivity.class, intent);
        ListView list = update.findViewById(R.id.listView_availableUpdate);
        // Waits until a view exists for every adapter item, so getChildAt(row) below returns a
        // row.
        await(() -> {
            idleFor(20);
            return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount();
        });
        list.performItemClick(list.getChildAt(row), row, row);
        update.findViewById(R.id.button_update).performClick();
        return update;
    }

    /** Header, erase, begin and size (the data length) fields, then the data. */
    private static void voiceFirmware(String name, int dataLength) throws Exception {
        // Layout: an 8-byte ASCII header, a 2-byte erase field, an 8-byte begin field (two ints:
        // 0x00010000 and the length), an 8-byte size as a long, then the data. For example, 1000
        // data bytes give a 1026-byte file, 26 being the headset's preamble length.
        byte[] data = new byte[dataLength];
        new Random(dataLength).nextBytes(data);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write("APRO3 FW".getBytes(StandardCharsets.US_ASCII));
        file.write(new byte[]{0, 2});
        file.write(ByteBuffer.allocate(8).putInt(0x00010000).putInt(dataLength).array());
        file.write(ByteBuffer.allocate(8).putLong(dataLength).array());
        file.write(data);
        Files.write(new File(firmwareDir, name).toPath(), file.toByteArray());
    }
}
