package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.dialog.MediaPlayerDialog;
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;
import com.devbrackets.android.exomedia.core.video.ExoVideoPlayer;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaTest extends AppTest {

    private File media;

    @Before
    public void microphone() {
        media = new File(new FilesHelper(app).getMediaDirectoryPath());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        // The headset's microphone: a rising byte ramp, 640 bytes every 2 ms.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int next;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) next++;
                }
                sleep(2);
                return size;
            }
        });
    }

    /** Two recordings through the headset's SCO microphone give two WAV files in the media folder, then the list. */
    @Test
    public void recordsTwoWavFiles() throws Exception {
        AudioActivity audio = openAudio();
        record(audio);
        record(audio);
        tap(audio, R.id.imageView_preview);
        assertEquals(MediaListActivity.class.getName(), started(audio).getComponent().getClassName());
        File[] wavs = media.listFiles((dir, name) -> name.endsWith(".wav"));
        assertEquals(2, wavs.length);
        for (File wav : wavs) {
            byte[] bytes = Files.readAllBytes(wav.toPath());
            assertEquals("RIFF", new String(bytes, 0, 4));
            assertEquals("WAVE", new String(bytes, 8, 4));
            // The data after the 44-byte header is the microphone's ramp.
            assertTrue(bytes.length > 46 && bytes[45] == (byte) (bytes[44] + 1));
        }
    }

    /** F1 rule: losing the headset's SCO audio ends a running recording, keeps it, and disables recording. */
    @Test
    public void scoLossEndsAndKeepsRecording() {
        AudioActivity audio = openAudio();
        tap(audio, R.id.imageView_microphone);
        awaitSamples(audio);
        sco(false, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
        assertEquals(1, media.listFiles((dir, name) -> name.endsWith(".wav")).length);
        assertFalse(audio.findViewById(R.id.imageView_microphone).isEnabled());
    }

    /** The media list shows the recordings, plays one, renames it (empty and existing names refused), shares and deletes it. */
    @Test
    public void mediaListPlaysRenamesSharesDeletes() throws Exception {
        connect();
        recording("first", 1000);
        recording("second", 2000);
        recording("third", 3000);
        MediaListActivity list = open(MediaListActivity.class, new Intent(app, MediaListActivity.class)
                .putExtra("devName", "HEADSET").putExtra("newDev", true).putExtra("fwVer", "02.50"));
        assertArrayEquals(new String[]{"third.wav", "second.wav", "first.wav"}, rows(list));

        // A player clears its video surface through EGL (which Robolectric lacks) from its second stop on,
        // so each player here stops once: one shares and deletes, the other renames.
        MediaPlayerDialog player = play(list, "first.wav");
        player.findViewById(R.id.imageButton_share).performClick();
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Shared as the app's content URI (a file URI leaving the app throws from Android 7 on).
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (Cursor shared = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("first.wav", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(media, "first.wav").length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        player.findViewById(R.id.imageButton_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[]{"third.wav", "second.wav"}, rows(list));
        assertFalse(new File(media, "first.wav").exists());

        player = play(list, "second.wav");
        player.findViewById(R.id.button_mediaName).performClick();
        idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.audio_notice_one_character), renameTo(rename, ""));
        assertEquals(app.getString(R.string.audio_notice_file_name_exist), renameTo(rename, "third"));
        assertNull(renameTo(rename, "ride"));
        assertArrayEquals(new String[]{"third.wav", "ride.wav"}, rows(list));
        assertFalse(new File(media, "second.wav").exists());
        assertEquals("ride", ((TextView) player.findViewById(R.id.button_mediaName)).getText().toString());
        // Released here: the dialog's own release would stop the player a second time (see above).
        ((VideoView) player.findViewById(R.id.videoView_displayScreen)).getVideoPlayer().release();
    }

    /**
     * Taps the recording's row and waits until its player plays it. The player prepares and plays on its own
     * threads, on the phone's clock, which stops once it plays (Robolectric's audio track takes a file at once).
     */
    private static MediaPlayerDialog play(MediaListActivity list, String name) {
        row(list, name).performClick();
        MediaPlayerDialog player = (MediaPlayerDialog) ShadowDialog.getLatestDialog();
        VideoView video = player.findViewById(R.id.videoView_displayScreen);
        AtomicBoolean played = new AtomicBoolean();
        ((ExoVideoPlayer) video.getVideoPlayer()).getCorePlayer().addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onIsPlayingChanged(EventTime time, boolean playing) {
                played.compareAndSet(false, playing);
            }
        });
        await(() -> {
            idleFor(10);
            return played.get();
        });
        return player;
    }

    private AudioActivity openAudio() {
        connect();
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsBluetoothScoAvailableOffCall(true);
        AudioActivity audio = open(AudioActivity.class);
        idleFor(1000);
        // A second after opening, the screen starts SCO; the headset's SCO audio comes up.
        sco(true, AudioManager.SCO_AUDIO_STATE_CONNECTED);
        return audio;
    }

    /** The headset's SCO audio goes on or off, and the phone tells the app. */
    private void sco(boolean on, int state) {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setBluetoothScoOn(on);
        app.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state));
        idle();
    }

    private static void record(AudioActivity audio) {
        tap(audio, R.id.imageView_microphone);
        awaitSamples(audio);
        tap(audio, R.id.imageView_stop);
    }

    /** Waits until the recording's PCM file holds samples. */
    private static void awaitSamples(AudioActivity audio) {
        File pcm = new File(audio.directoryPath, audio.getAudioFileNamePreference() + ".pcm");
        await(() -> pcm.length() > 0);
    }

    private static void tap(AudioActivity audio, int id) {
        View view = audio.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
        idle();
    }

    /** A recording as the recorder leaves it: a WAV of the microphone's PCM in the media folder. */
    private void recording(String name, long modified) throws Exception {
        media.mkdirs();
        File pcm = new File(app.getCacheDir(), name + ".pcm");
        byte[] samples = new byte[32000];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) i;
        }
        Files.write(pcm.toPath(), samples);
        File wav = new File(media, name + ".wav");
        Util.rawToWave(pcm, wav);
        wav.setLastModified(System.currentTimeMillis() - 100000 + modified);
    }

    private static String[] rows(MediaListActivity list) {
        idle();
        RecyclerView view = list.findViewById(R.id.recycleView_mediaList);
        String[] names = new String[view.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) view.getChildAt(i).findViewById(R.id.textView_mediaName)).getText().toString();
        }
        return names;
    }

    private static View row(MediaListActivity list, String name) {
        RecyclerView view = list.findViewById(R.id.recycleView_mediaList);
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i).findViewById(R.id.layout_media);
            if (((TextView) row.findViewById(R.id.textView_mediaName)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Saves the name in the rename prompt; returns the notice it shows, or null when it renames. */
    private static String renameTo(Dialog rename, String name) {
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText_rename)).setText(name);
        rename.findViewById(R.id.button_alertSave).performClick();
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest == before) {
            return null;
        }
        String notice = ((TextView) latest.findViewById(R.id.textView_alertDescription)).getText().toString();
        latest.findViewById(R.id.button_alertYes).performClick();
        idle();
        return notice;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
