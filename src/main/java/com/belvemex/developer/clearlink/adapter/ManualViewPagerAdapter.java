/*
 * Shows a swipeable row of manual topics, each page an image and a titled button, and turns a tap
 * on either into a local GIF link for a how-to guide. The caller supplies parallel image and title
 * lists plus the device name, a language key and the currently selected title; the setters update
 * the language key and title later. A tap first checks storage-read permission, then builds a path
 * from device family, language key and current title. The result goes to the registered
 * OnGuideDisplayListener. The title used is the stored current title, not read from the tapped
 * page, so the owner has to keep it updated as pages change.
 */
package com.belvemex.developer.clearlink.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.activity.ManualActivity;
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as both the pager's page factory and the single click listener for every page's image and
 * button, so one instance's state decides which guide any tap opens.
 */
public class ManualViewPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Callback the hosting screen registers to receive the GIF link built for a tap. The link is
     * an empty string when no guide matches the device, language and title.
     */
    public interface OnGuideDisplayListener {
        void guideWillAppear(String urlLink);
    }

    /**
     * Log tag passed to Util.loggingInfo for the click and device-model messages below.
     */
    private static final String TAG = "MANUAL VIEW PAGER ADAPTER";

    /**
     * Used for inflation, font assets, string resources for title matching, and the permission
     * check; it is also cast to ManualActivity when permission has to be requested.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Drawable resource ids, one per page; its size alone is the page count, so TITLE has to hold
     * at least as many entries or instantiateItem fails on TITLE.get.
     */
    private ArrayList<Integer> IMAGES;
    /**
     * Button labels, indexed in parallel with IMAGES; removeView keeps the two lists aligned by
     * removing the same index from each.
     */
    private ArrayList<String> TITLE;

    /**
     * Title that setUrllink matches against the manual string resources; it is set by the
     * constructor and setCurrentTitle, not by the tapped page.
     */
    private String currentTitle = "";
    /**
     * Only logged; the guide family is chosen from deviceModelName, not from this value.
     */
    private String deviceModel;
    /**
     * Compared case-insensitively against the motion model names; any other value, including an
     * unknown one, selects the amp guides.
     */
    private String deviceModelName;
    /**
     * Language key matched case-insensitively against "url_cn", "url_en" and "url_zh"; any other
     * value leaves the link empty.
     */
    private String urlLanguage;
    /**
     * Null until setOnGuideDisplayListener is called, in which case taps still build a link but
     * nobody receives it.
     */
    private OnGuideDisplayListener guideDisplayListener;
    /**
     * Base folder of every guide link; its string form is concatenated into the path, so links
     * depend on FilesHelper's directory path at construction time.
     */
    private File gifFolder;
    private FilesHelper filesHelper;


    /**
     * Stores the caller's lists by reference, with no copy, so removeView changes the caller's
     * lists too and outside edits show up here after a notifyDataSetChanged. The font is loaded
     * per page, not here.
     */
    public ManualViewPagerAdapter(Context context, ArrayList<Integer> imageList, ArrayList<String> titleList, String language, String deviceModelPid, String deviceModelStr, String title) {
        this.context = context;
        this.IMAGES = imageList;
        this.TITLE = titleList;
        this.urlLanguage = language;
        this.deviceModel = deviceModelPid;
        this.deviceModelName = deviceModelStr;
        this.inflater = LayoutInflater.from(context);
        this.currentTitle = title;

        // The helper exists only to resolve the GIF directory once; later directory changes are
        // not picked up.
        filesHelper = new FilesHelper(context);
        gifFolder = new File(filesHelper.getGifDirectoryPath());
    }

    /**
     * Replaces any earlier listener; passing null stops delivery without stopping link building.
     */
    public void setOnGuideDisplayListener(OnGuideDisplayListener listener) {
        this.guideDisplayListener = listener;
    }

    /**
     * Counts IMAGES only. For example, 5 images and 5 titles give 5 pages; after removeView(0)
     * both drop to 4.
     */
    @Override
    public int getCount() {
        return IMAGES.size();
    }

    /**
     * Takes effect on the next tap with no redraw, because the key is read only when a link is
     * built.
     */
    public void setUrlLanguage(String language) {
        this.urlLanguage = language;
    }

    /**
     * Needs calling whenever the selected page changes, since onClick uses this value rather than
     * the tapped page's own title.
     */
    public void setCurrentTitle(String title) {
        this.currentTitle = title;
    }

    /**
     * instantiateItem returns the page view itself as its key, so identity of view and key is the
     * whole test.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view.equals(o);
    }

    /**
     * Reports every page as gone on each data change, which makes the pager destroy and rebuild
     * all pages. Without it, pages kept after removeView would show stale image and title pairs.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Builds one page from the list entries at this position and registers this adapter for
     * clicks. It returns the view as the page key that isViewFromObject later compares.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup parent, int position) {
        // Inflated without attaching so the method gets the item view back, not the parent;
        // attaching is done explicitly below.
        View myImageLayout = inflater.inflate(R.layout.row_manual_item, parent, false);

        ImageView myImage = myImageLayout.findViewById(R.id.imageView_icon);
        Button button = myImageLayout.findViewById(R.id.button_icon);
        // Reads the font asset again for every page created, since nothing caches the Typeface
        // between calls.
        Typeface walkwayBlackExpandFont = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_Expand_Black.ttf");

        button.setTypeface(walkwayBlackExpandFont);
        // Throws IndexOutOfBoundsException if TITLE is shorter than IMAGES at this position.
        button.setText(TITLE.get(position));
        myImage.setImageResource(IMAGES.get(position));

        // Inserts the page as the container's first child; the pager positions pages by their item
        // index, not by child order.
        parent.addView(myImageLayout, 0);

        // Both controls share this adapter as listener, so onClick tells them apart only by view
        // id and ignores position.
        myImage.setOnClickListener(this);
        button.setOnClickListener(this);

        return myImageLayout;
    }

    /**
     * Detaches the view that instantiateItem returned as the key; nothing else is released because
     * no per-page state is held.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object view) {
        parent.removeView((View) view);
    }

    /**
     * Removes one page's entry from both lists and triggers a full rebuild through
     * getItemPosition's POSITION_NONE.
     */
    public void removeView(int index) {
        try {
            // Images go first, so an index valid for IMAGES but out of range for TITLE removes the
            // image before the exception is caught.
            IMAGES.remove(index);
            TITLE.remove(index);
            // Skipped when either removal throws, so a failed call does not refresh the pager.
            notifyDataSetChanged();
        }
        catch (IndexOutOfBoundsException exp){
            exp.printStackTrace();
            Util.getErrorMessageData("removeView : " + exp.getMessage());
        }
    }

    /**
     * Nothing is restored; pages are always rebuilt from the lists the adapter was given.
     */
    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }

    /**
     * Returning null keeps the pager from storing any adapter state across saves.
     */
    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Any tap on a page's image or button goes down the same path; other view ids fall through and
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_icon:
            case R.id.button_icon:
                setupManualIcon();
                break;
        }

    }

    /**
     * Gates guide lookup on storage-read permission. With it granted, the link is built and
     * delivered; without it, a permission request is made, and nothing is built on that tap.
     */
    private void setupManualIcon() {
        // Checked on every tap, so revoking the permission while the screen is open sends the next
        // tap back to the request path.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request can be made only by ManualActivity; with any other context and no
            // permission the tap has no effect.
            if (context instanceof ManualActivity) {
                ManualActivity activity = (ManualActivity) this.context;
                activity.requestStoragePermission();
            }
        }
        else {
            // Logs the stored title, which shows the title the link is built from, not the tapped
            // page's text.
            Util.loggingInfo(TAG, "Onclick current title: " + currentTitle);
            setUrllink();
        }
    }

    private void setUrllink() {
        Util.loggingInfo(TAG, "DEVICE MODEL : " + deviceModel);
        // Stays empty when the language key is none of the three, or when the title matches no
        // guide for the chosen family.
        String urlLink = "";

        // Motion models and EXO-COM use the motion guides, every other model the amp guides
        if (deviceModelName.equalsIgnoreCase("MOTION INFINITY") ||
                deviceModelName.equalsIgnoreCase("MOTION 6") ||
                deviceModelName.equalsIgnoreCase("MOTION HDX") ||
                deviceModelName.equalsIgnoreCase("MOTION 4 LITE") ||
                deviceModelName.equalsIgnoreCase("EXO-COM")) {
            // Case-insensitive, so "URL_CN" selects this block as well.
            if (urlLanguage.equalsIgnoreCase("url_cn")) {
                // Each comparison re-resolves the string under the current configuration, so a
                // title from a different locale's strings matches nothing and leaves the link
                // empty.
                if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_charge_device))) {
                    urlLink = "file:///" + gifFolder + "/motion_charging_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_permanent_instal))) {
                    urlLink = "file:///" + gifFolder + "/motion_permanent_mount_installation_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_temporary_instal))) {
                    urlLink = "file:///" + gifFolder + "/motion_temporary_mount_installation_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_power_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_power_control_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_smartphone))) {
                    urlLink = "file:///" + gifFolder + "/motion_handphone_pairing_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_volume_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_volume_control_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_answer_reject_call))) {
                    urlLink = "file:///" + gifFolder + "/motion_answer_reject_call_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_last_number_redial))) {
                    urlLink = "file:///" + gifFolder + "/motion_last_number_redial_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_three_way_calling))) {
                    urlLink = "file:///" + gifFolder + "/motion_three_way_calling_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_dial))) {
                    urlLink = "file:///" + gifFolder + "/motion_voice_dial_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_mp3))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_pairing_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_control_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_sharing))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_sharing_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_two_party_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_two_party_intercom_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_intercom_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_initiate_terminate_intercom_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_larger_group_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_large_group_intercom_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_cross_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_cross_brand_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_gps))) {
                    urlLink = "file:///" + gifFolder + "/motion_gps_pairing_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_gesture_setup))) {
                    urlLink = "file:///" + gifFolder + "/motion_gesture_setup_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_gesture_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_gesture_control_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_command))) {
                    urlLink = "file:///" + gifFolder + "/motion_voice_command_cn.gif";
                }
            } else if (urlLanguage.equalsIgnoreCase("url_en")) {
                if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_charge_device))) {
                    urlLink = "file:///" + gifFolder + "/motion_charging_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_permanent_instal))) {
                    urlLink = "file:///" + gifFolder + "/motion_permanent_mount_installation_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_temporary_instal))) {
                    urlLink = "file:///" + gifFolder + "/motion_temporary_mount_installation_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_power_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_power_control_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_smartphone))) {
                    urlLink = "file:///" + gifFolder + "/motion_handphone_pairing_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_volume_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_volume_control_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_answer_reject_call))) {
                    urlLink = "file:///" + gifFolder + "/motion_answer_reject_call_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_last_number_redial))) {
                    urlLink = "file:///" + gifFolder + "/motion_last_number_redial_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_three_way_calling))) {
                    urlLink = "file:///" + gifFolder + "/motion_three_way_calling_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_dial))) {
                    urlLink = "file:///" + gifFolder + "/motion_voice_dial_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_mp3))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_pairing_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_control_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_sharing))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_sharing_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_two_party_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_two_party_intercom_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_intercom_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_initiate_terminate_intercom_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_larger_group_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_large_group_intercom_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_cross_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_cross_brand_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_gps))) {
                    urlLink = "file:///" + gifFolder + "/motion_gps_pairing_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_gesture_setup))) {
                    urlLink = "file:///" + gifFolder + "/motion_gesture_setup_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_gesture_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_gesture_control_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_command))) {
                    urlLink = "file:///" + gifFolder + "/motion_voice_command_en.gif";
                }
            } else if (urlLanguage.equalsIgnoreCase("url_zh")) {
                if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_charge_device))) {
                    urlLink = "file:///" + gifFolder + "/motion_charging_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_permanent_instal))) {
                    urlLink = "file:///" + gifFolder + "/motion_permanent_mount_installation_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_temporary_instal))) {
                    urlLink = "file:///" + gifFolder + "/motion_temporary_mount_installation_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_power_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_power_control_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_smartphone))) {
                    urlLink = "file:///" + gifFolder + "/motion_handphone_pairing_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_volume_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_volume_control_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_answer_reject_call))) {
                    urlLink = "file:///" + gifFolder + "/motion_answer_reject_call_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_last_number_redial))) {
                    urlLink = "file:///" + gifFolder + "/motion_last_number_redial_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_three_way_calling))) {
                    urlLink = "file:///" + gifFolder + "/motion_three_way_calling_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_dial))) {
                    urlLink = "file:///" + gifFolder + "/motion_voice_dial_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_mp3))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_pairing_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_control_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_sharing))) {
                    urlLink = "file:///" + gifFolder + "/motion_music_sharing_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_two_party_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_two_party_intercom_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_intercom_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_initiate_terminate_intercom_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_larger_group_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_large_group_intercom_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_cross_intercom))) {
                    urlLink = "file:///" + gifFolder + "/motion_cross_brand_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_gps))) {
                    urlLink = "file:///" + gifFolder + "/motion_gps_pairing_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_gesture_setup))) {
                    urlLink = "file:///" + gifFolder + "/motion_gesture_setup_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_gesture_control))) {
                    urlLink = "file:///" + gifFolder + "/motion_gesture_control_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_command))) {
                    urlLink = "file:///" + gifFolder + "/motion_voice_command_zh.gif";
                }
            }
        } else {
            // The amp family covers 20 titles. Titles for gesture setup, gesture control and voice
            // command match nothing here, so they give an empty link.
            if (urlLanguage.equalsIgnoreCase("url_cn")) {
                if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_charge_device))) {
                    urlLink = "file:///" + gifFolder + "/amp_charging_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_permanent_instal))) {
                    urlLink = "file:///" + gifFolder + "/amp_permanent_mount_installation_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_temporary_instal))) {
                    urlLink = "file:///" + gifFolder + "/amp_temporary_mount_installation_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_power_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_power_control_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_smartphone))) {
                    urlLink = "file:///" + gifFolder + "/amp_handphone_pairing_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_volume_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_volume_control_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_answer_reject_call))) {
                    urlLink = "file:///" + gifFolder + "/amp_answer_reject_call_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_last_number_redial))) {
                    urlLink = "file:///" + gifFolder + "/amp_last_number_redial_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_three_way_calling))) {
                    urlLink = "file:///" + gifFolder + "/amp_three_way_calling_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_dial))) {
                    urlLink = "file:///" + gifFolder + "/amp_voice_dial_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_mp3))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_pairing_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_control_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_sharing))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_sharing_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_two_party_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_two_party_intercom_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_intercom_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_initiate_terminate_intercom_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_larger_group_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_large_group_intercom_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_private_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_private_intercom_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_cross_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_cross_brand_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_hbc_remote))) {
                    urlLink = "file:///" + gifFolder + "/amp_remote_pairing_cn.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_gps))) {
                    urlLink = "file:///" + gifFolder + "/amp_gps_pairing_cn.gif";
                }
            } else if (urlLanguage.equalsIgnoreCase("url_en")) {
                if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_charge_device))) {
                    urlLink = "file:///" + gifFolder + "/amp_charging_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_permanent_instal))) {
                    urlLink = "file:///" + gifFolder + "/amp_permanent_mount_installation_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_temporary_instal))) {
                    urlLink = "file:///" + gifFolder + "/amp_temporary_mount_installation_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_power_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_power_control_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_smartphone))) {
                    urlLink = "file:///" + gifFolder + "/amp_handphone_pairing_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_volume_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_volume_control_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_answer_reject_call))) {
                    urlLink = "file:///" + gifFolder + "/amp_answer_reject_call_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_last_number_redial))) {
                    urlLink = "file:///" + gifFolder + "/amp_last_number_redial_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_three_way_calling))) {
                    urlLink = "file:///" + gifFolder + "/amp_three_way_calling_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_dial))) {
                    urlLink = "file:///" + gifFolder + "/amp_voice_dial_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_mp3))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_pairing_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_control_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_sharing))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_sharing_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_two_party_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_two_party_intercom_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_intercom_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_initiate_terminate_intercom_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_larger_group_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_large_group_intercom_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_private_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_private_intercom_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_cross_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_cross_brand_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_hbc_remote))) {
                    urlLink = "file:///" + gifFolder + "/amp_remote_pairing_en.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_gps))) {
                    urlLink = "file:///" + gifFolder + "/amp_gps_pairing_en.gif";
                }
            } else if (urlLanguage.equalsIgnoreCase("url_zh")) {
                // Same 20 amp titles and order as the other two language blocks, with the "_zh"
                // suffix.
                if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_charge_device))) {
                    urlLink = "file:///" + gifFolder + "/amp_charging_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_permanent_instal))) {
                    urlLink = "file:///" + gifFolder + "/amp_permanent_mount_installation_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_temporary_instal))) {
                    urlLink = "file:///" + gifFolder + "/amp_temporary_mount_installation_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_power_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_power_control_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_smartphone))) {
                    urlLink = "file:///" + gifFolder + "/amp_handphone_pairing_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_volume_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_volume_control_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_answer_reject_call))) {
                    urlLink = "file:///" + gifFolder + "/amp_answer_reject_call_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_last_number_redial))) {
                    urlLink = "file:///" + gifFolder + "/amp_last_number_redial_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_three_way_calling))) {
                    urlLink = "file:///" + gifFolder + "/amp_three_way_calling_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_voice_dial))) {
                    urlLink = "file:///" + gifFolder + "/amp_voice_dial_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_mp3))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_pairing_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_control_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_music_sharing))) {
                    urlLink = "file:///" + gifFolder + "/amp_music_sharing_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_two_party_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_two_party_intercom_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_intercom_control))) {
                    urlLink = "file:///" + gifFolder + "/amp_initiate_terminate_intercom_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_larger_group_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_large_group_intercom_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_private_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_private_intercom_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_cross_intercom))) {
                    urlLink = "file:///" + gifFolder + "/amp_cross_brand_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_hbc_remote))) {
                    urlLink = "file:///" + gifFolder + "/amp_remote_pairing_zh.gif";
                } else if (currentTitle.equalsIgnoreCase(context.getResources().getString(R.string.manual_pair_gps))) {
                    urlLink = "file:///" + gifFolder + "/amp_gps_pairing_zh.gif";
                }
            }
        }
        // Delivery happens even for an empty link, so the listener is the place that decides what
        // to do when no guide matched.
        if (guideDisplayListener != null) {
            guideDisplayListener.guideWillAppear(urlLink);
        }
    }
}
