/*
 * Shows a splash logo and, after a two-second delay, calls onLandingActivity. onCreate inflates
 * the layout, finds the logo view and passes INTRO_ROUTING to saveSupportDirectionPreference, and
 * then picks the logo from the stored user-interface mode. All delayed callbacks go through one
 * main-looper Handler, so onPause can cancel every pending hand-off at once.
 */
package com.belvemex.developer.clearlink.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.base.BaseActivity;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;

public class IntroScreenActivity extends BaseActivity {

    private ImageView iv_splashLogo;
    private final Handler splashHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_intro);
        setupLayout();
        setupProjectImage();
    }

    private void setupLayout() {
        iv_splashLogo = findViewById(R.id.imageView_splashLogo);

        saveSupportDirectionPreference("INTRO_ROUTING");
    }

    @Override
    protected void onResume() {
        super.onResume();

        setupProjectImage();
    }

    @Override
    protected void onPause() {
        // Removes every queued hand-off so the landing screen is not opened while this screen is
        // paused; the next onResume posts a fresh one.
        splashHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void setupProjectImage() {
        Util.loggingInfo("TAG", "TESTING : "+getUserInterfacePreference());
        // Any stored mode other than NEW_USER_INTERFACE, in any letter case, gets the older splash
        // logo.
        if (getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")) {
            iv_splashLogo.setImageResource(Constant.IMAGE_BRAND_LOGO_SPLASH_NEW);
        } else {
            iv_splashLogo.setImageResource(Constant.IMAGE_BRAND_LOGO_SPLASH);
        }

        // This runs from both onCreate and onResume, and each run posts a 2000 ms callback. Only
        // the first one starts the landing screen: onLandingActivity finishes this screen and
        // ignores later calls.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLandingActivity();
            }
        }, 2000);
    }
}
