package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;

import org.junit.Test;

public class StartTest extends AppTest {

    /** A1: the splash shows, then starts Landing once and closes. */
    @Test
    public void splashStartsLandingOnce() {
        IntroScreenActivity intro = open(IntroScreenActivity.class);
        idleFor(3000);
        Intent next = started(intro);
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertNull(started(intro));
        assertTrue(intro.isFinishing());
    }

    /** A9: Main shows the headset's battery. */
    @Test
    public void mainShowsBattery() {
        connect();
        MainActivity main = open(MainActivity.class);
        await(() -> ((TextView) main.findViewById(R.id.textView_batteryLevel)).getText().length() > 0);
        System.out.println("BATTERY " + ((TextView) main.findViewById(R.id.textView_batteryLevel)).getText());
    }
}
