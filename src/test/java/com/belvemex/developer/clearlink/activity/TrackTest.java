/*
 * Drives the rider-tracking and location screens end to end against the server that AppTest
 * provides. The buddy helper posts other riders through the app's own Retrofit client, the screen
 * under test registers and then posts its own position on one-second loops, and the tests read
 * back the posted forms. Waiting is split three ways: awaitMain idles the main looper until a
 * condition holds, settle waits for OkHttp's dispatcher to drain, and awaitTicks advances the
 * clock a second at a time, up to ten times. The shared group password 654321 puts the buddies and
 * the tested rider in one group.
 */
package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.api.ApiClient;
import com.belvemex.developer.clearlink.api.ApiListener;
import com.belvemex.developer.clearlink.model.RiderTrack;
import com.belvemex.developer.clearlink.utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

public class TrackTest extends AppTest {

    /**
     * Script names whose posted forms the tests read through server.posted; lastUpdate filters the
     * UPDATE forms by rider name.
     */
    private static final String CREATE = "query_rider_track_create.php";
    private static final String UPDATE = "query_rider_track_update.php";

    /**
     * Runs before each test, granting both fine and coarse location to the application shadow so
     * the screens' permission checks pass.
     */
    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Join a group on the server, track own position and two buddies every second, list them, hand them to the map, stop. */
    @Test
    public void trackGroup() throws Exception {
        // Both buddies register and report before the screen opens, so the first list already
        // holds both; their phone numbers match the buddy fields typed below.
        buddy("AA:00:00:00:00:01", "Jordan", "+15550100002", "51.5010", "-0.1410");
        buddy("AA:00:00:00:00:02", "Casey", "+15550100003", "51.5020", "-0.1420");
        connect();
        TrackActivity track = openTrack();
        type(track, R.id.editText_personalName, "Alex");
        type(track, R.id.editText_personalContact, "+15550100001");
        type(track, R.id.editText_personalGroupPassword, "654321");
        type(track, R.id.editText_firstName, "Jordan");
        type(track, R.id.editText_firstPhone, "+15550100002");
        type(track, R.id.editText_secondName, "Casey");
        type(track, R.id.editText_secondPhone, "+15550100003");
        track.findViewById(R.id.button_setup).performClick();
        // Setup reaches the server asynchronously, and riderID stays empty until the reply
        // arrives; the same id must then be stored in the preferences checked on the next line.
        awaitMain(() -> !track.riderID.isEmpty());
        assertEquals(track.riderID, app.getSharedPreferences(Constant.GSAFE_PREFERENCE, 0).getString(Constant.GSAFE_PERSONAL_ID, ""));

        // A fix at 1000 ms before Start gives the first tick a position to post; the expected text
        // "51.5" shows that trailing zeros of 51.5000 are not kept.
        track.onLocationChanged(fix(51.5000, -0.1400, 0, 1000));
        track.findViewById(R.id.button_start).performClick();
        idle();
        // Start shows a confirmation dialog, and Yes opens the report dialog, which is captured
        // next as the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_alertYes).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Each awaitTicks round advances one second and drains the HTTP calls, so this holds once
        // a tick has posted Alex's position.
        awaitTicks(() -> "51.5".equals(lastUpdate("Alex").get("latitude")));
        // A newer fix must reach the server on a later tick, so each tick reads the current
        // position, not the first one.
        track.onLocationChanged(fix(51.5005, -0.1400, 0, 2000));
        awaitTicks(() -> "51.5005".equals(lastUpdate("Alex").get("latitude")));
        TextView list = report.findViewById(R.id.textView_alertDescription);
        // Each buddy appears as its name, then the server's latitude and longitude, then a blank
        // line, in the order they joined.
        awaitTicks(() -> list.getText().toString().equals("Jordan\n51.5010, -0.1410\n\nCasey\n51.5020, -0.1420\n\n"));
        // Calling buddy again with Jordan's Bluetooth address finds the existing record and moves
        // it; the open list must pick up the change on a later tick.
        buddy("AA:00:00:00:00:01", "Jordan", "+15550100002", "51.5015", "-0.1415");
        awaitTicks(() -> list.getText().toString().startsWith("Jordan\n51.5015, -0.1415\n"));

        // Yes on the report starts the map screen with the latest positions as string extras, one
        // set of keys per rider.
        report.findViewById(R.id.button_alertYes).performClick();
        Intent map = started(track);
        assertEquals("51.5005", map.getStringExtra("PERSONAL_LATITUDE"));
        assertEquals("Jordan", map.getStringExtra("1ST_RIDER_NAME"));
        assertEquals("51.5015", map.getStringExtra("1ST_RIDER_LATITUDE"));
        assertEquals("-0.1420", map.getStringExtra("2ND_RIDER_LONGITUDE"));

        // No closes the report and stops tracking: a fix taken afterwards, given three seconds for
        // any loop to run, must not be posted, so the last update still reads 51.5005.
        report.findViewById(R.id.button_alertNo).performClick();
        track.onLocationChanged(fix(51.5009, -0.1400, 0, 3000));
        idleFor(3000);
        settle();
        assertFalse(report.isShowing());
        assertEquals("51.5005", lastUpdate("Alex").get("latitude"));
        // A fresh screen shows the typed name again, so the setup fields outlive the activity.
        assertEquals("Alex", text(openTrack(), R.id.editText_personalName));
    }

    /** Setup refuses an empty name, an invalid contact phone and an invalid own phone number, and sends nothing. */
    @Test
    public void setupRefusesMistakes() {
        // Counting CREATE forms first makes the final check independent of anything posted before;
        // it asserts only that the count does not grow.
        int created = server.posted(CREATE).size();
        connect();
        TrackActivity track = openTrack();
        // Only the contact is filled, so the empty-name check fires first.
        type(track, R.id.editText_personalContact, "+15550100001");
        track.findViewById(R.id.button_setup).performClick();
        assertEquals(app.getString(R.string.crash_empty_field), ShadowToast.getTextOfLatestToast());
        type(track, R.id.editText_personalName, "Alex");
        // A non-numeric second buddy phone is refused although the own number is valid.
        type(track, R.id.editText_secondPhone, "call me");
        track.findViewById(R.id.button_setup).performClick();
        assertEquals(app.getString(R.string.crash_validate_number), ShadowToast.getTextOfLatestToast());
        // Clearing the buddy phone leaves only the own contact number to fail the check.
        type(track, R.id.editText_secondPhone, "");
        type(track, R.id.editText_personalContact, "call me");
        track.findViewById(R.id.button_setup).performClick();
        assertEquals(app.getString(R.string.crash_validate_number), ShadowToast.getTextOfLatestToast());
        // Lets any queued call finish before counting, so a late post would still be caught.
        settle();
        assertEquals(created, server.posted(CREATE).size());
    }

    /** Speed, distance, average speed, address and the turn-on-GPS prompt, from location updates. */
    @Test
    @Config(shadows = GeocoderService.class)
    public void locationUpdates() {
        // GeocoderService answers only within 0.001 degrees of this place; the fixes below stay
        // within 0.0006 degrees of it.
        GeocoderService.place = new Address(Locale.UK);
        GeocoderService.place.setAddressLine(0, "10 Downing Street, London");
        GeocoderService.place.setLatitude(51.5);
        GeocoderService.place.setLongitude(-0.14);
        // With GPS off, the configure screen shows the location prompt, found below by its message
        // text.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        headset.setSetting(0x5022, 1);
        connect();
        ConfigureActivity configure = open(ConfigureActivity.class);
        awaitMain(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.textView_alertDescription) != null
                && app.getString(R.string.setting_location).contentEquals(((TextView) d.findViewById(R.id.textView_alertDescription)).getText())));

        // North 0.0001 degrees (11.12 m) and up 10 m each second: 14.96 m a second.
        for (int i = 0; i < 7; i++) {
            Location fix = fix(51.5 + i * 0.0001, -0.14, i * 10, i * 1000);
            fix.setSpeed(10f);
            configure.onLocationChanged(fix);
        }
        // Six steps of sqrt(11.12² + 10²) ≈ 14.955 m add up to about 89.73 m, held as 0.0897, so
        // distance is kept in kilometres.
        assertEquals(0.0897, configure.distance, 0.0001);
        // Average speed is that distance over the 6 s between the first and last fix: 89.73 m / 6
        // s ≈ 14.96 m/s.
        assertEquals("14.96", configure.averageSpeedMsString);
        // Current speed follows the fix's own 10 m/s, not the 14.96 m/s computed from positions:
        // 10 × 3.6 = 36 km/h and 10 / 0.44704 ≈ 22.37 mph.
        assertEquals("36", configure.speedKmhString);
        assertEquals("22.37", configure.speedMphString);
        assertEquals("10 Downing Street, London", configure.address);
    }

    /** The phone's geocoding service: it knows one place. */
    @Implements(Geocoder.class)
    public static class GeocoderService {
        /**
         * Static, so the test sets the one place before the shadowed Geocoder is used; every
         * instance shares it.
         */
        static Address place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Both coordinates must lie within 0.001 degrees; otherwise the list is empty, as a
            // geocoder returns when it finds nothing.
            boolean near = Math.abs(place.getLatitude() - latitude) < 0.001 && Math.abs(place.getLongitude() - longitude) < 0.001;
            return near ? Collections.singletonList(place) : new ArrayList<>();
        }
    }

    /** Another rider's phone joins the group (or finds its record) and reports its position. */
    private static void buddy(String bt, String name, String phone, String lat, String lon) throws Exception {
        // Uses the app's own Retrofit client, so the buddy's requests reach the same server as the
        // screen's.
        ApiListener api = ApiClient.retrofitUserProfile().create(ApiListener.class);
        // Create answers with a rider list; the first entry's id is needed to post the position
        // update.
        RiderTrack r = api.createRiderTrackData(bt, name, phone, "654321").execute().body().getRiderTrackList().get(0);
        api.updateRiderTrackData(r.getId(), bt, name, phone, "654321", lat, lon).execute();
    }

    /** As the configure screen opens it. */
    private TrackActivity openTrack() {
        // Same extras as the configure screen sends: device name, not a new device, firmware
        // 02.50.
        Intent intent = new Intent(app, TrackActivity.class);
        intent.putExtra("devName", "HEADSET");
        intent.putExtra("newDev", false);
        intent.putExtra("fwVer", "02.50");
        return open(TrackActivity.class, intent);
    }

    private static Map<String, String> lastUpdate(String name) {
        // Keeps only forms whose name field matches, so buddies' updates are ignored; the last one
        // left is the newest.
        List<Map<String, String>> updates = server.posted(UPDATE);
        updates.removeIf(f -> !name.equals(f.get("name")));
        // An empty map makes get return null, so the callers' equals checks fail quietly instead
        // of throwing while ticks are still pending.
        return updates.isEmpty() ? Collections.emptyMap() : updates.get(updates.size() - 1);
    }

    private static Location fix(double lat, double lon, double alt, long time) {
        // Only latitude, longitude, altitude and time in milliseconds are set; speed is left for
        // the caller.
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAltitude(alt);
        fix.setTime(time);
        return fix;
    }

    /** Waits for the server calls in flight to finish. */
    private static void settle() {
        // Retrofit's call factory here is the OkHttpClient, whose dispatcher counts both running
        // and queued asynchronous calls; both must reach zero.
        OkHttpClient http = (OkHttpClient) ApiClient.retrofitUserProfile().callFactory();
        await(() -> http.dispatcher().runningCallsCount() == 0 && http.dispatcher().queuedCallsCount() == 0);
        // Idling afterwards runs the callbacks those calls posted to the main thread.
        idle();
    }

    private static void awaitMain(BooleanSupplier condition) {
        // Idles before every check, so main-thread work posted between polls can run.
        await(() -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    /** Lets the one-second loops run until the condition holds. */
    private static void awaitTicks(BooleanSupplier condition) {
        // At most ten one-second ticks, each followed by settle so that tick's posts finish; the
        // final assert fails the test if the condition is still false.
        for (int tick = 0; tick < 10 && !condition.getAsBoolean(); tick++) {
            idleFor(1000);
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
