/*
 * Drives the buddy screen against the headset: buddy values pushed by the headset fill a slot, a
 * location fix is sent on after the start button, the slot's coordinate button opens the map, and
 * the setup button lists the buddies.
 */
package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.other.MapsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

public class BuddyTest extends AppTest {

    /**
     * The phone's position goes to the headset every 5 s; buddies from the headset fill the slots, open on the map and
     * list live. Configure hides its buddy row for every model, so the screen is opened as that row would open it.
     */
    @Test
    public void buddySharesPositions() {
        connect();
        MainActivity main = open(MainActivity.class);
        // Main must have read the model name, so its first exchange with the headset is over
        // before Buddy opens.
        await(() -> ((TextView) main.findViewById(R.id.textView_modelName)).getText().length() > 0);
        Intent intent = new Intent(app, BuddyActivity.class);
        intent.putExtra("devName", "HEADSET");
        intent.putExtra("newDev", false);
        intent.putExtra("fwVer", "02.50");
        BuddyActivity buddy = open(BuddyActivity.class, intent);

        // Name, latitude and longitude for the second slot; they arrive asynchronously, so the
        // name is awaited.
        headset.buddy(0x5039, 1, "ALEX");
        headset.buddy(0x503C, 1, "25.033");
        headset.buddy(0x503D, 1, "121.565");
        TextView name = buddy.findViewById(R.id.editText_secondBuddyName);
        await(() -> name.getText().toString().equals("ALEX"));

        // The position the location service reports.
        Location fix = new Location("gps");
        fix.setLatitude(24.5);
        fix.setLongitude(120.75);
        // Called directly, so no location service is needed to supply the fix.
        buddy.onLocationChanged(fix);
        buddy.findViewById(R.id.button_start).performClick();
        // The main looper is paused, so the 5 s period only elapses when the clock is advanced
        // here.
        idleFor(5000);
        await(() -> headset.received(0x513B).size() == 1);
        // The fix reaches the headset as UTF-8 text, the latitude under one command and the
        // longitude under the other.
        assertEquals("24.5", new String(headset.received(0x513A).get(0), StandardCharsets.UTF_8));
        assertEquals("120.75", new String(headset.received(0x513B).get(0), StandardCharsets.UTF_8));
        assertEquals(buddy.getString(R.string.util_stop), ((TextView) buddy.findViewById(R.id.button_start)).getText().toString());

        buddy.findViewById(R.id.button_secondBuddyCoordinate).performClick();
        Intent map = started(buddy);
        // Opening the screen also starts speech-data checks; these are skipped to reach the map
        // intent.
        while (map != null && TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(map.getAction())) {
            map = started(buddy);
        }
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("25.033", map.getStringExtra("PERSONAL_LATITUDE"));
        assertEquals("121.565", map.getStringExtra("PERSONAL_LONGITUDE"));

        buddy.findViewById(R.id.button_setup).performClick();
        // The list dialog shows only after the clock moves on.
        idleFor(5000);
        Dialog list = ShadowDialog.getLatestDialog();
        String shown = ((TextView) list.findViewById(R.id.textView_alertDescription)).getText().toString();
        // Passing the shown text as the message prints it when the check fails.
        assertTrue(shown, shown.contains("ALEX\n25.033, 121.565"));
    }
}
