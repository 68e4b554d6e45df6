/*
 * Binds the fourteen required views of the activity_new_gesture layout to typed fields: six
 * buttons, an image, four layouts, a spinner and two text views. The inflate overloads build the
 * layout, optionally attach it to a parent, then pass the root to bind. bind checks each ID in a
 * fixed order (the alphabetical order of the field names) and throws at the first one it cannot
 * find, naming it. When all are found, the private constructor stores them with the root. Every
 * field is final, so the instance stays bound to that one view tree.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewGestureBinding implements ViewBinding {
    /**
     * The layout's outermost view, exactly the object given to bind after a cast to
     * RelativeLayout, and the one getRoot returns.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * All public view fields are final and guaranteed non-null, because bind never calls the
     * constructor while any lookup is null.
     */
    @NonNull
    public final Button buttonBack;

    @NonNull
    public final Button buttonConfigureSwitch;

    @NonNull
    public final Button buttonGuideTitle;

    @NonNull
    public final Button buttonOptionTitle;

    @NonNull
    public final Button buttonSubTitle;

    @NonNull
    public final Button buttonTitle;

    @NonNull
    public final ImageView imageViewGesture;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final RelativeLayout layoutSwitch;

    /**
     * Bound from spinner_gesture, which is checked after the four layouts and before the two
     * TextViews; if it is missing, the message names spinner_gesture.
     */
    @NonNull
    public final Spinner spinnerGesture;

    @NonNull
    public final TextView textViewGestureGuide;

    @NonNull
    public final TextView textViewMessage;

    /**
     * Arguments are positional and six of them are Buttons, so their order must match the field
     * assignments; a swap would still compile but put the wrong button in a field.
     */
    private ActivityNewGestureBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
            @NonNull Button buttonConfigureSwitch, @NonNull Button buttonGuideTitle, @NonNull Button buttonOptionTitle,
            @NonNull Button buttonSubTitle, @NonNull Button buttonTitle, @NonNull ImageView imageViewGesture,
            @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
            @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch, @NonNull Spinner spinnerGesture,
            @NonNull TextView textViewGestureGuide, @NonNull TextView textViewMessage) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonConfigureSwitch = buttonConfigureSwitch;
        this.buttonGuideTitle = buttonGuideTitle;
        this.buttonOptionTitle = buttonOptionTitle;
        this.buttonSubTitle = buttonSubTitle;
        this.buttonTitle = buttonTitle;
        this.imageViewGesture = imageViewGesture;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutSwitch = layoutSwitch;
        this.spinnerGesture = spinnerGesture;
        this.textViewGestureGuide = textViewGestureGuide;
        this.textViewMessage = textViewMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root kept at construction, unchanged across calls.
        return rootView;
    }

    @NonNull
    public static ActivityNewGestureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout parameters from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewGestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, which is
        // what bind needs; parent is only used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_new_gesture, parent, false);
        if (attachToParent) {
            // Attaching is a separate step so the returned root stays the layout root; a true
            // attachToParent requires a non-null parent.
            parent.addView(root);
        }
        // Lookups run after the attach, so a failed bind leaves the root in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityNewGestureBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        // Each failed lookup breaks here to the shared error path; id is set before every search,
        // so after a break it holds exactly the ID that failed.
        missingId: {
            id = R.id.button_back;
            // findChildViewById returns null when the ID is absent under rootView. Order matters
            // for reporting: if button_back and textView_message are both missing, only
            // button_back is named.
            Button buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_configureSwitch;
            Button buttonConfigureSwitch = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfigureSwitch == null) {
                break missingId;
            }

            id = R.id.button_guideTitle;
            Button buttonGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonGuideTitle == null) {
                break missingId;
            }

            id = R.id.button_optionTitle;
            Button buttonOptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonOptionTitle == null) {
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

            id = R.id.imageView_gesture;
            ImageView imageViewGesture = ViewBindings.findChildViewById(rootView, id);
            if (imageViewGesture == null) {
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

            id = R.id.spinner_gesture;
            // The result type comes from this variable, so a view with this ID that is not a
            // Spinner fails with ClassCastException here rather than taking the missing-ID path.
            Spinner spinnerGesture = ViewBindings.findChildViewById(rootView, id);
            if (spinnerGesture == null) {
                break missingId;
            }

            id = R.id.textView_gestureGuide;
            TextView textViewGestureGuide = ViewBindings.findChildViewById(rootView, id);
            if (textViewGestureGuide == null) {
                break missingId;
            }

            id = R.id.textView_message;
            TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessage == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the cast throws ClassCastException
            // unless rootView is a RelativeLayout, so bind must be given the layout's root.
            return new ActivityNewGestureBinding((RelativeLayout) rootView, buttonBack, buttonConfigureSwitch,
                    buttonGuideTitle, buttonOptionTitle, buttonSubTitle, buttonTitle, imageViewGesture, layoutBottom,
                    layoutContent, layoutHeader, layoutSwitch, spinnerGesture, textViewGestureGuide, textViewMessage);
        }
        // Converts the failing ID into its package:type/name resource name so the thrown message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
