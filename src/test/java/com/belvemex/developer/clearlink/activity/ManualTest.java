package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.FilesHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ManualTest extends AppTest {

    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The model chosen on first run gives its guide pages, one dot each, and arrows that follow the page. */
    @Test
    public void guidePagesForChosenModel() {
        ManualActivity first = open(ManualActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 14, 0);
        assertEquals("Selected device: MOTION HDX", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(21, ((ViewPager) first.findViewById(R.id.viewPager_guide)).getAdapter().getCount());
        assertEquals(21, ((ViewGroup) first.findViewById(R.id.circleIndicator_guide)).getChildCount());

        ManualActivity manual = open(ManualActivity.class);
        ViewPager pages = manual.findViewById(R.id.viewPager_guide);
        assertEquals(21, pages.getAdapter().getCount());
        assertEquals(21, ((ViewGroup) manual.findViewById(R.id.circleIndicator_guide)).getChildCount());
        assertArrows(manual, View.GONE, View.VISIBLE);
        swipeTo(pages, 20);
        assertArrows(manual, View.VISIBLE, View.GONE);
    }

    /**
     * Tapping a topic whose GIF is on the phone turns the screen to its animation; a topic without
     * one stays on the pages. The GIF library's native decoder does not load under Robolectric, so the
     * decode itself (setImageURI) ends in a LinkageError here: the job is followed up to that call.
     */
    @Test
    public void topicGuidePlaysWhenOnPhone() throws Exception {
        app.getSharedPreferences(Constant.SELECTED_DEVICE_PREFERENCE, 0).edit()
                .putString(Constant.SELECTED_DEVICE_MODEL, "12").putString(Constant.SELECTED_DEVICE_MODEL_NAME, "AMP PRO").commit();
        File gifFolder = new File(new FilesHelper(app).getGifDirectoryPath());
        gifFolder.mkdirs();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", new File(gifFolder, "amp_charging_en.gif"));
        ManualActivity manual = open(ManualActivity.class);
        ViewPager pages = manual.findViewById(R.id.viewPager_guide);
        Button live = manual.findViewById(R.id.button_live);
        View gif = manual.findViewById(R.id.gifImageView_guide);

        tapTopic(pages);
        assertEquals(manual.getString(R.string.util_close), live.getText().toString());
        assertEquals(View.VISIBLE, gif.getVisibility());

        live.performClick();
        pages.setCurrentItem(1, false);
        tapTopic(pages);
        assertEquals(manual.getString(R.string.manual_press_icon_for_tutorial), live.getText().toString());
        assertEquals(View.GONE, gif.getVisibility());
    }

    /** The full manual opens on the brand's site for the app's language. */
    @Test
    public void fullManualOpens() {
        ManualActivity manual = open(ManualActivity.class);
        manual.findViewById(R.id.button_fullManual).performClick();
        Intent web = started(manual);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(Constant.OFFICIAL_WEBSITE_US), web.getData());
    }

    private static void tapTopic(ViewPager pages) {
        try {
            pages.findViewById(R.id.imageView_icon).performClick();
        } catch (LinkageError noNativeDecoder) {
            // see topicGuidePlaysWhenOnPhone
        }
        idle();
    }

    /** A swipe; Robolectric draws no frames, so the pager's scroll is finished as a frame would. */
    private static void swipeTo(ViewPager pages, int page) {
        pages.setCurrentItem(page);
        idleFor(1000);
        pages.computeScroll();
        pages.computeScroll();
        idle();
    }

    private static void assertArrows(ManualActivity manual, int left, int right) {
        assertEquals(left, manual.findViewById(R.id.imageView_arrowLeft).getVisibility());
        assertEquals(right, manual.findViewById(R.id.imageView_arrowRight).getVisibility());
    }
}
