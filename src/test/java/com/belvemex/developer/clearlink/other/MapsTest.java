package com.belvemex.developer.clearlink.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.activity.TrackActivity;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;

public class MapsTest extends AppTest {

    /**
     * The map screen opens from the G-SAFE hand-off with the user and two riders and asks for its map.
     * The map never becomes ready under Robolectric (no Google Play services), so the markers are not placed here.
     */
    @Test
    public void mapOpensWithRiders() {
        connect();
        TrackActivity track = open(TrackActivity.class);
        track.getBuddyCoordinateWithDirection("51.5,-0.14", "51.501,-0.141", "51.502,-0.142", "", "", "", "", "", "", "", "");
        Intent intent = started(track);
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        MapsActivity maps = open(MapsActivity.class, intent);
        SupportMapFragment map = (SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map);
        assertNotNull(map.getView());
        assertFalse(maps.isFinishing());
    }
}
