/*
 * Binds the views of the activity_new_bass_boost layout to typed fields: four buttons, two
 * LinearLayouts and two RelativeLayouts under a RelativeLayout root. Both inflate overloads build
 * the view tree and hand its root to bind. bind resolves the eight children by id, one after
 * another, and produces a holder only if none is missing; otherwise it throws with the name of the
 * first absent id.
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
 * A private constructor limits creation to bind, so every public field of an instance refers to a
 * view that was found.
 */
public final class ActivityNewBassBoostBinding implements ViewBinding {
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
     * Assigns the already-checked views as they are; nothing is validated here.
     */
    private ActivityNewBassBoostBinding(@NonNull RelativeLayout rootView,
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
     * Same as calling inflate(inflater, null, false): no parent and no attachment.
     */
    @NonNull
    public static ActivityNewBassBoostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false in the inflater call, so the parent contributes layout parameters
     * without the root being added twice. The root is then added explicitly when attachToParent is
     * true, which requires a non-null parent.
     */
    @NonNull
    public static ActivityNewBassBoostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_bass_boost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any view containing these ids can be bound, as long as the view itself is a RelativeLayout.
     * Otherwise the return statement's cast throws ClassCastException.
     */
    @NonNull
    public static ActivityNewBassBoostBinding bind(@NonNull View rootView) {
        // Any missing child breaks out of the block with its id for the error message.
        int id;
        // The order of lookups decides which id is reported. If button_back is missing, the block
        // exits before any other child is searched, even when later ids are missing too.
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

            // Runs only when all eight lookups found their view.
            return new ActivityNewBassBoostBinding((RelativeLayout) rootView, buttonBack,
                    buttonConfigureSwitch, buttonSubTitle, buttonTitle, layoutBottom, layoutContent,
                    layoutHeader, layoutSwitch);
        }
        // The id of the failed lookup is still in id, and getResourceName maps it to its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
