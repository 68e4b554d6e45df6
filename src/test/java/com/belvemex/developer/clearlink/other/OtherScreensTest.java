/*
 * Runs the same three checks on the video, FM radio and TWS screens in turn. A voice-button press
 * followed by the spoken microphone command must reach the headset as a 0x5121 packet. A dropped
 * link must send the screen back to Connect, and Back must finish the screen.
 */
package com.belvemex.developer.clearlink.other;

import static com.belvemex.developer.clearlink.activity.VoiceCommandTest.hear;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.activity.VideoActivity;

import org.junit.Test;

import java.util.Arrays;

public class OtherScreensTest extends AppTest {

    /** Video, FM radio and TWS answer the voice-command button, lead back to Connect on a lost link, and go back. */
    @Test
    public void otherScreensRunSharedJobsAndGoBack() {
        // Voice commands need the microphone permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (Class<? extends Activity> screen : Arrays.asList(VideoActivity.class, FMRadioActivity.class, TWSActivity.class)) {
            // Cleared on each pass so the 0x5121 check sees only the current screen's packet.
            headset.received.clear();
            connect();
            Activity activity = open(screen);

            headset.pressVoiceButton();
            hear(app.getString(R.string.command_microphone));
            // Advances eight seconds of app time before polling for the packet.
            idleFor(8000);
            await(() -> !headset.received(0x5121).isEmpty());
            assertArrayEquals(screen.getSimpleName(), new byte[]{3}, headset.received(0x5121).get(0));

            headset.dropLink();
            await(() -> startedConnect(activity));

            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
