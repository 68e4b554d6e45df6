/*
 * Binds all views of the activity_new_equalizer layout to typed fields: eleven buttons, three
 * images, four layouts, one seek bar and nine text views. inflate creates the layout and hands its
 * root to bind. bind resolves each required ID in the alphabetical order of the field names and
 * stops at the first one it cannot find, throwing with that ID's resource name. Only when all 28
 * lookups succeed does the private constructor store them, together with the root. Every field is
 * final, so an instance always refers to the one view tree it was built from.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class ActivityNewEqualizerBinding implements ViewBinding {
    /**
     * The root view passed to bind, kept as RelativeLayout because bind casts it; getRoot returns
     * this same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is final and non-null after construction, because bind throws before
     * the constructor runs if any lookup returns null; callers can use them without null checks.
     */
    @NonNull
    public final Button buttonBack;

    /**
     * The Add/Minus button pairs for bass, mid and treble are separate fields, each bound from its
     * own ID; none is derived from another.
     */
    @NonNull
    public final Button buttonBassAdd;

    @NonNull
    public final Button buttonBassMinus;

    @NonNull
    public final Button buttonConfigureSwitch;

    @NonNull
    public final Button buttonMidAdd;

    @NonNull
    public final Button buttonMidMinus;

    @NonNull
    public final Button buttonReset;

    @NonNull
    public final Button buttonSubTitle;

    @NonNull
    public final Button buttonTitle;

    @NonNull
    public final Button buttonTrebleAdd;

    @NonNull
    public final Button buttonTrebleMinus;

    /**
     * The three ImageView fields come from imageView_bass, imageView_mid and imageView_treble,
     * which bind checks right after all eleven buttons.
     */
    @NonNull
    public final ImageView imageViewBass;

    @NonNull
    public final ImageView imageViewMid;

    @NonNull
    public final ImageView imageViewTreble;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final RelativeLayout layoutSwitch;

    /**
     * The only SeekBar here; its ID is checked after the two LinearLayouts and two RelativeLayouts
     * and before any TextView.
     */
    @NonNull
    public final SeekBar seekBarBalance;

    /**
     * The nine TextView fields are the last group bind resolves, so a missing TextView is only
     * reported when every button, image, layout and the seek bar were found.
     */
    @NonNull
    public final TextView textViewBalance;

    @NonNull
    public final TextView textViewBassTitle;

    @NonNull
    public final TextView textViewLeftTitle;

    @NonNull
    public final TextView textViewLeftValue;

    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewMidTitle;

    @NonNull
    public final TextView textViewRightTitle;

    @NonNull
    public final TextView textViewRightValue;

    @NonNull
    public final TextView textViewTrebleTitle;

    /**
     * Takes the root plus 28 views in the same order bind finds them. The arguments are positional
     * and many share a type, so swapping two Buttons or two TextViews in a call would still
     * compile but bind the wrong view to a field.
     */
    private ActivityNewEqualizerBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack,
            @NonNull Button buttonBassAdd, @NonNull Button buttonBassMinus, @NonNull Button buttonConfigureSwitch,
            @NonNull Button buttonMidAdd, @NonNull Button buttonMidMinus, @NonNull Button buttonReset,
            @NonNull Button buttonSubTitle, @NonNull Button buttonTitle, @NonNull Button buttonTrebleAdd,
            @NonNull Button buttonTrebleMinus, @NonNull ImageView imageViewBass, @NonNull ImageView imageViewMid,
            @NonNull ImageView imageViewTreble, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContent,
            @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutSwitch,
            @NonNull SeekBar seekBarBalance, @NonNull TextView textViewBalance, @NonNull TextView textViewBassTitle,
            @NonNull TextView textViewLeftTitle, @NonNull TextView textViewLeftValue, @NonNull TextView textViewMessage,
            @NonNull TextView textViewMidTitle, @NonNull TextView textViewRightTitle,
            @NonNull TextView textViewRightValue, @NonNull TextView textViewTrebleTitle) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonBassAdd = buttonBassAdd;
        this.buttonBassMinus = buttonBassMinus;
        this.buttonConfigureSwitch = buttonConfigureSwitch;
        this.buttonMidAdd = buttonMidAdd;
        this.buttonMidMinus = buttonMidMinus;
        this.buttonReset = buttonReset;
        this.buttonSubTitle = buttonSubTitle;
        this.buttonTitle = buttonTitle;
        this.buttonTrebleAdd = buttonTrebleAdd;
        this.buttonTrebleMinus = buttonTrebleMinus;
        this.imageViewBass = imageViewBass;
        this.imageViewMid = imageViewMid;
        this.imageViewTreble = imageViewTreble;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutSwitch = layoutSwitch;
        this.seekBarBalance = seekBarBalance;
        this.textViewBalance = textViewBalance;
        this.textViewBassTitle = textViewBassTitle;
        this.textViewLeftTitle = textViewLeftTitle;
        this.textViewLeftValue = textViewLeftValue;
        this.textViewMessage = textViewMessage;
        this.textViewMidTitle = textViewMidTitle;
        this.textViewRightTitle = textViewRightTitle;
        this.textViewRightValue = textViewRightValue;
        this.textViewTrebleTitle = textViewTrebleTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root, the same instance each call, so it always contains the views
        // held in the fields.
        return rootView;
    }

    @NonNull
    public static ActivityNewEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root receives no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewEqualizerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, which makes it return the layout's root
        // instead of parent; parent is passed only so the root's layout parameters are built for
        // it.
        View root = inflater.inflate(R.layout.activity_new_equalizer, parent, false);
        if (attachToParent) {
            // Attaching is done by hand and only when requested, which means a true attachToParent
            // needs a non-null parent.
            parent.addView(root);
        }
        // Views are looked up after the root is attached, so if a lookup fails the root stays
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityNewEqualizerBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        // Every failed lookup breaks out of this labelled block to the error path; id is
        // overwritten before each search, so after a break it is exactly the ID that failed.
        missingId: {
            id = R.id.button_back;
            // findChildViewById returns null for an ID not found under rootView. Because the
            // checks run in alphabetical order of field names, if button_reset and
            // textView_message are both missing, only button_reset is named.
            Button buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_bassAdd;
            Button buttonBassAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonBassAdd == null) {
                break missingId;
            }

            id = R.id.button_bassMinus;
            Button buttonBassMinus = ViewBindings.findChildViewById(rootView, id);
            if (buttonBassMinus == null) {
                break missingId;
            }

            id = R.id.button_configureSwitch;
            Button buttonConfigureSwitch = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfigureSwitch == null) {
                break missingId;
            }

            id = R.id.button_midAdd;
            Button buttonMidAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonMidAdd == null) {
                break missingId;
            }

            id = R.id.button_midMinus;
            Button buttonMidMinus = ViewBindings.findChildViewById(rootView, id);
            if (buttonMidMinus == null) {
                break missingId;
            }

            id = R.id.button_reset;
            Button buttonReset = ViewBindings.findChildViewById(rootView, id);
            if (buttonReset == null) {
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

            id = R.id.button_trebleAdd;
            Button buttonTrebleAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrebleAdd == null) {
                break missingId;
            }

            id = R.id.button_trebleMinus;
            Button buttonTrebleMinus = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrebleMinus == null) {
                break missingId;
            }

            id = R.id.imageView_bass;
            // Image lookups begin here; reaching this point means all eleven buttons were found.
            ImageView imageViewBass = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBass == null) {
                break missingId;
            }

            id = R.id.imageView_mid;
            ImageView imageViewMid = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMid == null) {
                break missingId;
            }

            id = R.id.imageView_treble;
            ImageView imageViewTreble = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTreble == null) {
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

            id = R.id.seekBar_balance;
            // The generic lookup takes its type from this variable. A view with this ID that is
            // not a SeekBar fails with ClassCastException at the assignment instead of being
            // reported through the missing-ID path.
            SeekBar seekBarBalance = ViewBindings.findChildViewById(rootView, id);
            if (seekBarBalance == null) {
                break missingId;
            }

            id = R.id.textView_balance;
            TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
            if (textViewBalance == null) {
                break missingId;
            }

            id = R.id.textView_bassTitle;
            TextView textViewBassTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewBassTitle == null) {
                break missingId;
            }

            id = R.id.textView_leftTitle;
            TextView textViewLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewLeftTitle == null) {
                break missingId;
            }

            id = R.id.textView_leftValue;
            TextView textViewLeftValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewLeftValue == null) {
                break missingId;
            }

            id = R.id.textView_message;
            TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.textView_midTitle;
            TextView textViewMidTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewMidTitle == null) {
                break missingId;
            }

            id = R.id.textView_rightTitle;
            TextView textViewRightTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewRightTitle == null) {
                break missingId;
            }

            id = R.id.textView_rightValue;
            TextView textViewRightValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewRightValue == null) {
                break missingId;
            }

            id = R.id.textView_trebleTitle;
            // The last of the 28 lookups, so textView_trebleTitle is only reported missing when
            // all 27 earlier views were present.
            TextView textViewTrebleTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTrebleTitle == null) {
                break missingId;
            }

            // Reached only when no lookup failed; the cast throws ClassCastException unless
            // rootView is a RelativeLayout, so bind needs the layout's root, not one of its
            // children.
            return new ActivityNewEqualizerBinding((RelativeLayout) rootView, buttonBack, buttonBassAdd,
                    buttonBassMinus, buttonConfigureSwitch, buttonMidAdd, buttonMidMinus, buttonReset, buttonSubTitle,
                    buttonTitle, buttonTrebleAdd, buttonTrebleMinus, imageViewBass, imageViewMid, imageViewTreble,
                    layoutBottom, layoutContent, layoutHeader, layoutSwitch, seekBarBalance, textViewBalance,
                    textViewBassTitle, textViewLeftTitle, textViewLeftValue, textViewMessage, textViewMidTitle,
                    textViewRightTitle, textViewRightValue, textViewTrebleTitle);
        }
        // Looks up the resource name of the failing ID, in package:type/name form, so the message
        // is readable rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException; for an absent message view the text ends in
        // id/textView_message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
