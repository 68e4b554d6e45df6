package com.belvemex.developer.clearlink.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.activity.LandingActivity;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;

/**
 * Base of every screen. It selects the brand set in Constant from app_name before any screen
 * reads a brand image, link or server address.
 */
public class BaseActivity extends LocationBasePermission {
    private static final String TAG = "BASE ACTIVITY";

    /**
     * Whether Bluetooth audio can be used right now.
     */
    public enum BluetoothState {
        AVAILABLE,
        UNAVAILABLE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.project(getResources().getString(R.string.app_name));
    }

    public void saveSupportDirectionPreference(String direction) {
        SharedPreferences routingPreference = getSharedPreferences(Constant.ROUTING_PREFERENCE, MODE_PRIVATE);
        routingPreference.edit().putString(Constant.SUPPORT_DIRECTION_VALUE, direction).commit();
    }

    /**
     * Starts the landing screen and finishes this one. A call that arrives after this screen has
     * begun finishing does nothing, so the landing screen is started only once.
     */
    public void onLandingActivity() {
        if (isFinishing()) {
            Util.loggingInfo(TAG, "LANDING ALREADY STARTED");
            return;
        }
        startActivity(new Intent(this, LandingActivity.class));
        finish();
    }
}
