/*
 * Shows one Google map with up to eleven markers, a personal position in azure and ten rider
 * positions in the default marker colour. onCreate inflates the layout, asks the map fragment for
 * its map asynchronously and then copies a name, latitude and longitude per slot from the
 * launching Intent's extras into fields. onMapReady later receives the map and, for each slot
 * whose latitude and longitude are both non-empty, parses them, adds a titled marker and moves the
 * camera there. Since every placed slot moves the camera again, the view ends on the last slot
 * drawn, at zoom 18.
 */
package com.belvemex.developer.clearlink.other;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belvemex.developer.clearlink.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Each of these is set to the single GoogleMap handed to onMapReady, and only when its slot
     * gets a marker; the rest stay null.
     */
    private GoogleMap mMap, mMap1, mMap2, mMap3, mMap4, mMap5,
            mMap6, mMap7, mMap8, mMap9, mMap10;

    /**
     * Positions built in onMapReady: the unsuffixed one is the personal slot and 1 to 10 are
     * riders, matching the suffixes of the name, latitude and longitude fields.
     */
    private LatLng coordinate, coordinate1, coordinate2, coordinate3,
            coordinate4, coordinate5, coordinate6, coordinate7,
            coordinate8, coordinate9, coordinate10;

    /**
     * These empty-string starting values are overwritten in defaultSetting by what getStringExtra
     * returns, which is null when the Intent lacks that key.
     */
    private String name = "", name1 = "", name2 = "", name3 = "", name4 = "",
            name5 = "", name6 = "", name7 = "", name8 = "", name9 = "", name10 = "",
            latitude = "", latitude1 = "", latitude2 = "", latitude3 = "", latitude4 = "",
            latitude5 = "", latitude6 = "", latitude7 = "", latitude8 = "", latitude9 = "",
            latitude10 = "", longitude = "", longitude1 = "", longitude2 = "", longitude3 = "",
            longitude4 = "", longitude5 = "", longitude6 = "", longitude7 = "", longitude8 = "",
            longitude9 = "", longitude10 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a SupportMapFragment with id map, because the cast and the
        // getMapAsync call below depend on finding one.
        setContentView(R.layout.activity_old_maps);

        // Obtain the SupportMapFragment and receive notification when the map is ready to be used
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // onMapReady reads the fields this call fills, so they must be set before the map callback
        // runs.
        defaultSetting();
    }

    /**
     * Reads three extras per slot: PERSONAL_NAME, PERSONAL_LATITUDE and PERSONAL_LONGITUDE for the
     * personal slot, then keys prefixed 1ST_RIDER_ through 10TH_RIDER_, so 3RD_RIDER_LATITUDE goes
     * to latitude3. onMapReady calls isEmpty on every latitude and longitude, so the launcher has
     * to supply all twenty-two coordinate keys, passing an empty string for a slot with no
     * position.
     */
    private void defaultSetting() {
        name = getIntent().getStringExtra("PERSONAL_NAME");
        latitude = getIntent().getStringExtra("PERSONAL_LATITUDE");
        longitude = getIntent().getStringExtra("PERSONAL_LONGITUDE");
        name1 = getIntent().getStringExtra("1ST_RIDER_NAME");
        latitude1 = getIntent().getStringExtra("1ST_RIDER_LATITUDE");
        longitude1 = getIntent().getStringExtra("1ST_RIDER_LONGITUDE");
        name2 = getIntent().getStringExtra("2ND_RIDER_NAME");
        latitude2 = getIntent().getStringExtra("2ND_RIDER_LATITUDE");
        longitude2 = getIntent().getStringExtra("2ND_RIDER_LONGITUDE");
        name3 = getIntent().getStringExtra("3RD_RIDER_NAME");
        latitude3 = getIntent().getStringExtra("3RD_RIDER_LATITUDE");
        longitude3 = getIntent().getStringExtra("3RD_RIDER_LONGITUDE");
        name4 = getIntent().getStringExtra("4TH_RIDER_NAME");
        latitude4 = getIntent().getStringExtra("4TH_RIDER_LATITUDE");
        longitude4 = getIntent().getStringExtra("4TH_RIDER_LONGITUDE");
        name5 = getIntent().getStringExtra("5TH_RIDER_NAME");
        latitude5 = getIntent().getStringExtra("5TH_RIDER_LATITUDE");
        longitude5 = getIntent().getStringExtra("5TH_RIDER_LONGITUDE");
        name6 = getIntent().getStringExtra("6TH_RIDER_NAME");
        latitude6 = getIntent().getStringExtra("6TH_RIDER_LATITUDE");
        longitude6 = getIntent().getStringExtra("6TH_RIDER_LONGITUDE");
        name7 = getIntent().getStringExtra("7TH_RIDER_NAME");
        latitude7 = getIntent().getStringExtra("7TH_RIDER_LATITUDE");
        longitude7 = getIntent().getStringExtra("7TH_RIDER_LONGITUDE");
        name8 = getIntent().getStringExtra("8TH_RIDER_NAME");
        latitude8 = getIntent().getStringExtra("8TH_RIDER_LATITUDE");
        longitude8 = getIntent().getStringExtra("8TH_RIDER_LONGITUDE");
        name9 = getIntent().getStringExtra("9TH_RIDER_NAME");
        latitude9 = getIntent().getStringExtra("9TH_RIDER_LATITUDE");
        longitude9 = getIntent().getStringExtra("9TH_RIDER_LONGITUDE");
        name10 = getIntent().getStringExtra("10TH_RIDER_NAME");
        latitude10 = getIntent().getStringExtra("10TH_RIDER_LATITUDE");
        longitude10 = getIntent().getStringExtra("10TH_RIDER_LONGITUDE");
    }

    /**
     * Handles the slots in a fixed order, personal first and then riders 1 to 10. A slot is
     * skipped when either coordinate string is empty; otherwise a pair such as "12.5" and "-45.25"
     * parses to a LatLng at 12.5 degrees latitude and -45.25 degrees longitude.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        if (!latitude.isEmpty() && !longitude.isEmpty()) {
            // Both parts must be set. Double.parseDouble throws NumberFormatException for text that
            // is not a number.
            coordinate = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            // The map field is assigned only inside this branch, so mMap stays null when the
            // personal slot has no position.
            mMap = googleMap;
            // Only the personal marker gets BitmapDescriptorFactory.HUE_AZURE; the rider blocks
            // leave the icon unset, so they show the default marker.
            googleMap.addMarker(new MarkerOptions().position(coordinate).title(name)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            // moveCamera jumps to the point at once and animateCamera then eases to it at zoom 18;
            // a later slot's camera calls replace this target, so with riders 5 to 10 empty the
            // view ends on rider 4.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 18.0f));
        }

        // Each rider block repeats the personal one with its own numbered fields: a rider lacking
        // either coordinate gets no marker and leaves its map and position fields null.
        if (!latitude1.isEmpty() && !longitude1.isEmpty()) {
            coordinate1 = new LatLng(Double.parseDouble(latitude1), Double.parseDouble(longitude1));
            mMap1 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate1).title(name1));
            mMap1.moveCamera(CameraUpdateFactory.newLatLng(coordinate1));
            mMap1.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate1, 18.0f));
        }

        if (!latitude2.isEmpty() && !longitude2.isEmpty()) {
            coordinate2 = new LatLng(Double.parseDouble(latitude2), Double.parseDouble(longitude2));
            mMap2 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate2).title(name2));
            mMap2.moveCamera(CameraUpdateFactory.newLatLng(coordinate2));
            mMap2.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate2, 18.0f));
        }

        // Slots are independent, so rider 3 can be drawn while riders 1 and 2 are skipped; there
        // is no early exit when a slot is empty.
        if (!latitude3.isEmpty() && !longitude3.isEmpty()) {
            coordinate3 = new LatLng(Double.parseDouble(latitude3), Double.parseDouble(longitude3));
            mMap3 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate3).title(name3));
            mMap3.moveCamera(CameraUpdateFactory.newLatLng(coordinate3));
            mMap3.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate3, 18.0f));
        }

        if (!latitude4.isEmpty() && !longitude4.isEmpty()) {
            coordinate4 = new LatLng(Double.parseDouble(latitude4), Double.parseDouble(longitude4));
            mMap4 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate4).title(name4));
            mMap4.moveCamera(CameraUpdateFactory.newLatLng(coordinate4));
            mMap4.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate4, 18.0f));
        }

        if (!latitude5.isEmpty() && !longitude5.isEmpty()) {
            coordinate5 = new LatLng(Double.parseDouble(latitude5), Double.parseDouble(longitude5));
            mMap5 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate5).title(name5));
            mMap5.moveCamera(CameraUpdateFactory.newLatLng(coordinate5));
            mMap5.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate5, 18.0f));
        }

        if (!latitude6.isEmpty() && !longitude6.isEmpty()) {
            coordinate6 = new LatLng(Double.parseDouble(latitude6), Double.parseDouble(longitude6));
            mMap6 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate6).title(name6));
            mMap6.moveCamera(CameraUpdateFactory.newLatLng(coordinate6));
            mMap6.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate6, 18.0f));
        }

        if (!latitude7.isEmpty() && !longitude7.isEmpty()) {
            coordinate7 = new LatLng(Double.parseDouble(latitude7), Double.parseDouble(longitude7));
            mMap7 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate7).title(name7));
            mMap7.moveCamera(CameraUpdateFactory.newLatLng(coordinate7));
            mMap7.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate7, 18.0f));
        }

        if (!latitude8.isEmpty() && !longitude8.isEmpty()) {
            coordinate8 = new LatLng(Double.parseDouble(latitude8), Double.parseDouble(longitude8));
            mMap8 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate8).title(name8));
            mMap8.moveCamera(CameraUpdateFactory.newLatLng(coordinate8));
            mMap8.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate8, 18.0f));
        }

        if (!latitude9.isEmpty() && !longitude9.isEmpty()) {
            coordinate9 = new LatLng(Double.parseDouble(latitude9), Double.parseDouble(longitude9));
            mMap9 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate9).title(name9));
            mMap9.moveCamera(CameraUpdateFactory.newLatLng(coordinate9));
            mMap9.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate9, 18.0f));
        }

        // Rider 10 is checked last, so whenever it has a position it is the slot the camera
        // finishes on.
        if (!latitude10.isEmpty() && !longitude10.isEmpty()) {
            coordinate10 = new LatLng(Double.parseDouble(latitude10), Double.parseDouble(longitude10));
            mMap10 = googleMap;
            googleMap.addMarker(new MarkerOptions().position(coordinate10).title(name10));
            mMap10.moveCamera(CameraUpdateFactory.newLatLng(coordinate10));
            mMap10.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate10, 18.0f));
        }

    }
}
