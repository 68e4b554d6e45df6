/*
 * Gives typed access to the views of the activity_new_echo_canceller layout, so callers do not
 * look them up by ID themselves. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up eight required child IDs in a fixed order and calls the private constructor
 * only when every one is found. If any is missing, it throws and names the first missing ID. All
 * fields are final and set once, so an instance stays tied to the single view tree it was built
 * from.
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

public final class ActivityNewEchoCancellerBinding implements ViewBinding {
    /**
     * The outermost view of the layout: the very object handed to bind, cast to RelativeLayout,
     * and returned unchanged by getRoot.
     */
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
     * Private, so instances only come from bind, which has already rejected any null view before
     * calling here.
     */
    private ActivityNewEchoCancellerBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
            @NonNull Button buttonConfigureSwitch, @NonNull Button buttonSubTitle, @NonNull Button buttonTitle,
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
        // Returns the root stored at construction, the same object on every call, so views reached
        // through the fields always belong to this tree.
        return rootView;
    }

    @NonNull
    public static ActivityNewEchoCancellerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root receives no layout parameters from a parent and is attached
        // to nothing; the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewEchoCancellerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and passes parent only so the root gets layout
        // parameters from it; with true the inflater would return the parent, not the layout's own
        // root that bind needs.
        View root = inflater.inflate(R.layout.activity_new_echo_canceller, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, so that case needs a non-null parent; with
            // false, parent may be null.
            parent.addView(root);
        }
        // bind runs after the attach, so a missing-view failure leaves the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityNewEchoCancellerBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        // The labelled block sends every failed lookup to the shared error path below; id is
        // reassigned just before each search, so after a break it holds exactly the ID that
        // failed.
        missingId: {
            id = R.id.button_back;
            // findChildViewById returns null when the ID is absent under rootView. The order of
            // these checks decides which ID is reported when several are missing: if button_back
            // and layout_switch are both absent, only button_back is named.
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

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // rootView is not a RelativeLayout, so bind must be given the layout's root view.
            return new ActivityNewEchoCancellerBinding((RelativeLayout) rootView, buttonBack, buttonConfigureSwitch,
                    buttonSubTitle, buttonTitle, layoutBottom, layoutContent, layoutHeader, layoutSwitch);
        }
        // Turns the numeric ID into its package:type/name resource name so the exception message
        // names the view rather than printing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
