/*
 * Binds the views of the activity_new_audio_volume layout to typed fields: four buttons, two
 * LinearLayouts and two RelativeLayouts under a RelativeLayout root. inflate builds the view tree
 * and delegates to bind. bind finds each of the eight children by id, in a fixed order, and either
 * returns one holder with all of them or throws naming the first id it could not find.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and the public final
 * fields are all filled by then.
 */
public final class ActivityNewAudioVolumeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonBack;

    @NonNull
    public final Button buttonConfigureSwitch;

    @NonNull
    public final Button buttonSubTitle;

    @NonNull
    public final Button buttonTitle;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final RelativeLayout layoutSwitch;

    /**
     * Copies the views bind has already checked; it does no validation of its own.
     */
    private ActivityNewAudioVolumeBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonBack, @NonNull Button buttonConfigureSwitch,
            @NonNull Button buttonSubTitle, @NonNull Button buttonTitle,
            @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
            @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonConfigureSwitch = buttonConfigureSwitch;
        this.buttonSubTitle = buttonSubTitle;
        this.buttonTitle = buttonTitle;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutSwitch = layoutSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root gets no layout
     * parameters from a container.
     */
    @NonNull
    public static ActivityNewAudioVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the parent only shapes the root's layout parameters;
     * the root is added by hand afterwards if asked. attachToParent set to true needs a non-null
     * parent.
     */
    @NonNull
    public static ActivityNewAudioVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_audio_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The passed view must be a RelativeLayout, or the cast on return fails. Any missing child
     * throws NullPointerException instead.
     */
    @NonNull
    public static ActivityNewAudioVolumeBinding bind(@NonNull View rootView) {
        // Any missing child breaks out of the block with its id for the error message.
        int id;
        // The first failed lookup ends the search. For example, if button_subTitle and
        // layout_switch are both absent, the break happens at button_subTitle, and only that id
        // reaches the message.
        missingId: {
            id = R.id.button_back;
            Button buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_configureSwitch;
            Button buttonConfigureSwitch = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfigureSwitch == null) {
                break missingId;
            }

            id = R.id.button_subTitle;
            Button buttonSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubTitle == null) {
                break missingId;
            }

            id = R.id.button_title;
            Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_switch;
            RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitch == null) {
                break missingId;
            }

            // Only reached after all eight lookups succeed.
            return new ActivityNewAudioVolumeBinding((RelativeLayout) rootView, buttonBack,
                    buttonConfigureSwitch, buttonSubTitle, buttonTitle, layoutBottom, layoutContent,
                    layoutHeader, layoutSwitch);
        }
        // id keeps the value of the lookup that failed, and getResourceName converts it to its
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
