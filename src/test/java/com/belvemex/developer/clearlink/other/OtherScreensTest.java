package com.belvemex.developer.clearlink.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.activity.VideoActivity;
import com.belvemex.developer.clearlink.service.CommandService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

public class OtherScreensTest extends AppTest {

    /** F3: Video, FM radio and TWS answer the voice-command button, lead back to Connect on a lost link, and go back. */
    @Test
    public void otherScreensRunSharedJobsAndGoBack() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (Class<? extends Activity> screen : Arrays.asList(VideoActivity.class, FMRadioActivity.class, TWSActivity.class)) {
            headset.received.clear();
            connect();
            Activity activity = open(screen);

            headset.pressVoiceButton();
            await(() -> shadowOf(app).peekNextStartedService() != null);
            say(shadowOf(app).getNextStartedService(), app.getString(R.string.command_microphone));
            idleFor(8000);
            await(() -> !headset.received(0x5121).isEmpty());
            assertArrayEquals(screen.getSimpleName(), new byte[]{3}, headset.received(0x5121).get(0));

            headset.dropLink();
            await(() -> startedConnect(activity));

            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    /** The command service hears the words: its recogniser returns them as the first result. */
    private static void say(Intent service, String words) {
        assertEquals(CommandService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CommandService.class, service).create().startCommand(0, 1);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }
}
