/*
 * Binds the views of the activity_old_remote_control layout into typed final fields so callers
 * avoid repeated findViewById calls. The one-argument inflate passes a null parent to the
 * three-argument inflate. That method inflates the layout without attaching it, adds it to the
 * parent only when asked, and then hands the root to bind. bind looks up each required child by id
 * in a fixed order, and the first one not found ends the lookups with a NullPointerException
 * naming that resource. When every lookup succeeds, the private constructor stores the references
 * once, and nothing in the binding changes afterwards.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * The constructor is private, so instances only come from bind, and each public field is already
 * non-null when a caller first sees the binding.
 */
public final class ActivityOldRemoteControlBinding implements ViewBinding {
    /**
     * bind casts the supplied root view to this type, so a layout whose top element is of another
     * class fails in bind, not later in getRoot.
     */
    @NonNull
    private final PercentRelativeLayout rootView;

    /**
     * Both buttons come from the button_back and button_title ids, and they are the first two
     * lookups bind performs.
     */
    @NonNull
    public final Button buttonBack;

    @NonNull
    public final Button buttonTitle;

    /**
     * The five music ImageButtons are found through the imageButton_music ids, and bind requires
     * all of them.
     */
    @NonNull
    public final ImageButton imageButtonMusicMax;

    @NonNull
    public final ImageButton imageButtonMusicMin;

    @NonNull
    public final ImageButton imageButtonMusicNext;

    @NonNull
    public final ImageButton imageButtonMusicPlayPause;

    @NonNull
    public final ImageButton imageButtonMusicPrevious;

    /**
     * The six intercom ImageViews are found through the imageView_intercom ids and checked in the
     * order they are declared here.
     */
    @NonNull
    public final ImageView imageViewIntercomMax;

    @NonNull
    public final ImageView imageViewIntercomMicrophone;

    @NonNull
    public final ImageView imageViewIntercomMin;

    @NonNull
    public final ImageView imageViewIntercomRecording;

    @NonNull
    public final ImageView imageViewIntercomStart;

    @NonNull
    public final ImageView imageViewIntercomStop;

    /**
     * The six phone ImageViews follow the intercom ones in bind, using the imageView_phone ids.
     */
    @NonNull
    public final ImageView imageViewPhoneIntercom;

    @NonNull
    public final ImageView imageViewPhoneMax;

    @NonNull
    public final ImageView imageViewPhoneMin;

    @NonNull
    public final ImageView imageViewPhoneRecording;

    @NonNull
    public final ImageView imageViewPhoneRedial;

    @NonNull
    public final ImageView imageViewPhoneVoiceDial;

    /**
     * The fifteen TextViews are the last group bind checks: seven intercom, one music and seven
     * phone.
     */
    @NonNull
    public final TextView textViewIntercomControl;

    @NonNull
    public final TextView textViewIntercomMax;

    @NonNull
    public final TextView textViewIntercomMicrophone;

    @NonNull
    public final TextView textViewIntercomMin;

    @NonNull
    public final TextView textViewIntercomRecording;

    @NonNull
    public final TextView textViewIntercomStart;

    @NonNull
    public final TextView textViewIntercomStop;

    @NonNull
    public final TextView textViewMusicControl;

    @NonNull
    public final TextView textViewPhoneControl;

    @NonNull
    public final TextView textViewPhoneIntercom;

    @NonNull
    public final TextView textViewPhoneMax;

    @NonNull
    public final TextView textViewPhoneMin;

    @NonNull
    public final TextView textViewPhoneRecording;

    @NonNull
    public final TextView textViewPhoneRedial;

    @NonNull
    public final TextView textViewPhoneVoiceDial;

    /**
     * Arguments are stored without checks, because the only caller is bind, which passes only
     * lookups already tested against null.
     */
    private ActivityOldRemoteControlBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull Button buttonBack, @NonNull Button buttonTitle,
            @NonNull ImageButton imageButtonMusicMax, @NonNull ImageButton imageButtonMusicMin,
            @NonNull ImageButton imageButtonMusicNext,
            @NonNull ImageButton imageButtonMusicPlayPause,
            @NonNull ImageButton imageButtonMusicPrevious, @NonNull ImageView imageViewIntercomMax,
            @NonNull ImageView imageViewIntercomMicrophone,
            @NonNull ImageView imageViewIntercomMin,
            @NonNull ImageView imageViewIntercomRecording,
            @NonNull ImageView imageViewIntercomStart, @NonNull ImageView imageViewIntercomStop,
            @NonNull ImageView imageViewPhoneIntercom, @NonNull ImageView imageViewPhoneMax,
            @NonNull ImageView imageViewPhoneMin, @NonNull ImageView imageViewPhoneRecording,
            @NonNull ImageView imageViewPhoneRedial, @NonNull ImageView imageViewPhoneVoiceDial,
            @NonNull TextView textViewIntercomControl, @NonNull TextView textViewIntercomMax,
            @NonNull TextView textViewIntercomMicrophone, @NonNull TextView textViewIntercomMin,
            @NonNull TextView textViewIntercomRecording, @NonNull TextView textViewIntercomStart,
            @NonNull TextView textViewIntercomStop, @NonNull TextView textViewMusicControl,
            @NonNull TextView textViewPhoneControl, @NonNull TextView textViewPhoneIntercom,
            @NonNull TextView textViewPhoneMax, @NonNull TextView textViewPhoneMin,
            @NonNull TextView textViewPhoneRecording, @NonNull TextView textViewPhoneRedial,
            @NonNull TextView textViewPhoneVoiceDial) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonTitle = buttonTitle;
        this.imageButtonMusicMax = imageButtonMusicMax;
        this.imageButtonMusicMin = imageButtonMusicMin;
        this.imageButtonMusicNext = imageButtonMusicNext;
        this.imageButtonMusicPlayPause = imageButtonMusicPlayPause;
        this.imageButtonMusicPrevious = imageButtonMusicPrevious;
        this.imageViewIntercomMax = imageViewIntercomMax;
        this.imageViewIntercomMicrophone = imageViewIntercomMicrophone;
        this.imageViewIntercomMin = imageViewIntercomMin;
        this.imageViewIntercomRecording = imageViewIntercomRecording;
        this.imageViewIntercomStart = imageViewIntercomStart;
        this.imageViewIntercomStop = imageViewIntercomStop;
        this.imageViewPhoneIntercom = imageViewPhoneIntercom;
        this.imageViewPhoneMax = imageViewPhoneMax;
        this.imageViewPhoneMin = imageViewPhoneMin;
        this.imageViewPhoneRecording = imageViewPhoneRecording;
        this.imageViewPhoneRedial = imageViewPhoneRedial;
        this.imageViewPhoneVoiceDial = imageViewPhoneVoiceDial;
        this.textViewIntercomControl = textViewIntercomControl;
        this.textViewIntercomMax = textViewIntercomMax;
        this.textViewIntercomMicrophone = textViewIntercomMicrophone;
        this.textViewIntercomMin = textViewIntercomMin;
        this.textViewIntercomRecording = textViewIntercomRecording;
        this.textViewIntercomStart = textViewIntercomStart;
        this.textViewIntercomStop = textViewIntercomStop;
        this.textViewMusicControl = textViewMusicControl;
        this.textViewPhoneControl = textViewPhoneControl;
        this.textViewPhoneIntercom = textViewPhoneIntercom;
        this.textViewPhoneMax = textViewPhoneMax;
        this.textViewPhoneMin = textViewPhoneMin;
        this.textViewPhoneRecording = textViewPhoneRecording;
        this.textViewPhoneRedial = textViewPhoneRedial;
        this.textViewPhoneVoiceDial = textViewPhoneVoiceDial;
    }

    /**
     * The return type is narrowed from View to PercentRelativeLayout, so callers can reach
     * layout-specific API without casting.
     */
    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the layout attributes of the root element are not
     * turned into layout params during inflation; the caller gets a detached tree.
     */
    @NonNull
    public static ActivityOldRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOldRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so the
        // parent only supplies layout params here and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_old_remote_control, parent, false);
        // A true attachToParent with a null parent reaches parent.addView and throws
        // NullPointerException, so callers that pass true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required child is absent the exception comes after
        // the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Also accepts a view tree inflated elsewhere from this layout; the lookups search only below
     * rootView.
     */
    @NonNull
    public static ActivityOldRemoteControlBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before every lookup, so when a lookup returns null and breaks out of
        // this block, id still holds the resource that was not found. For example, if
        // imageButton_musicNext is absent, the first four lookups succeed, the break leaves id
        // equal to R.id.imageButton_musicNext, and the error message names that entry.
        missingId: {
            id = R.id.button_back;
            // The generic return type is inferred from the variable, so a view with this id but of
            // another class throws ClassCastException here instead of the missing-view error.
            Button buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_title;
            Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            id = R.id.imageButton_musicMax;
            ImageButton imageButtonMusicMax = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonMusicMax == null) {
                break missingId;
            }

            id = R.id.imageButton_musicMin;
            ImageButton imageButtonMusicMin = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonMusicMin == null) {
                break missingId;
            }

            id = R.id.imageButton_musicNext;
            ImageButton imageButtonMusicNext = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonMusicNext == null) {
                break missingId;
            }

            id = R.id.imageButton_musicPlayPause;
            ImageButton imageButtonMusicPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonMusicPlayPause == null) {
                break missingId;
            }

            id = R.id.imageButton_musicPrevious;
            ImageButton imageButtonMusicPrevious = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonMusicPrevious == null) {
                break missingId;
            }

            // The image lookups run in field order, so when several views are absent, only the
            // first one in this sequence is reported.
            id = R.id.imageView_intercomMax;
            ImageView imageViewIntercomMax = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIntercomMax == null) {
                break missingId;
            }

            id = R.id.imageView_intercomMicrophone;
            ImageView imageViewIntercomMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIntercomMicrophone == null) {
                break missingId;
            }

            id = R.id.imageView_intercomMin;
            ImageView imageViewIntercomMin = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIntercomMin == null) {
                break missingId;
            }

            id = R.id.imageView_intercomRecording;
            ImageView imageViewIntercomRecording = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIntercomRecording == null) {
                break missingId;
            }

            id = R.id.imageView_intercomStart;
            ImageView imageViewIntercomStart = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIntercomStart == null) {
                break missingId;
            }

            id = R.id.imageView_intercomStop;
            ImageView imageViewIntercomStop = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIntercomStop == null) {
                break missingId;
            }

            id = R.id.imageView_phoneIntercom;
            ImageView imageViewPhoneIntercom = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPhoneIntercom == null) {
                break missingId;
            }

            id = R.id.imageView_phoneMax;
            ImageView imageViewPhoneMax = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPhoneMax == null) {
                break missingId;
            }

            id = R.id.imageView_phoneMin;
            ImageView imageViewPhoneMin = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPhoneMin == null) {
                break missingId;
            }

            id = R.id.imageView_phoneRecording;
            ImageView imageViewPhoneRecording = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPhoneRecording == null) {
                break missingId;
            }

            id = R.id.imageView_phoneRedial;
            ImageView imageViewPhoneRedial = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPhoneRedial == null) {
                break missingId;
            }

            id = R.id.imageView_phoneVoiceDial;
            ImageView imageViewPhoneVoiceDial = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPhoneVoiceDial == null) {
                break missingId;
            }

            // The text lookups come after all image lookups, so a missing TextView is reported
            // only once every button and image has been found.
            id = R.id.textView_intercomControl;
            TextView textViewIntercomControl = ViewBindings.findChildViewById(rootView, id);
            if (textViewIntercomControl == null) {
                break missingId;
            }

            id = R.id.textView_intercomMax;
            TextView textViewIntercomMax = ViewBindings.findChildViewById(rootView, id);
            if (textViewIntercomMax == null) {
                break missingId;
            }

            id = R.id.textView_intercomMicrophone;
            TextView textViewIntercomMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (textViewIntercomMicrophone == null) {
                break missingId;
            }

            id = R.id.textView_intercomMin;
            TextView textViewIntercomMin = ViewBindings.findChildViewById(rootView, id);
            if (textViewIntercomMin == null) {
                break missingId;
            }

            id = R.id.textView_intercomRecording;
            TextView textViewIntercomRecording = ViewBindings.findChildViewById(rootView, id);
            if (textViewIntercomRecording == null) {
                break missingId;
            }

            id = R.id.textView_intercomStart;
            TextView textViewIntercomStart = ViewBindings.findChildViewById(rootView, id);
            if (textViewIntercomStart == null) {
                break missingId;
            }

            id = R.id.textView_intercomStop;
            TextView textViewIntercomStop = ViewBindings.findChildViewById(rootView, id);
            if (textViewIntercomStop == null) {
                break missingId;
            }

            id = R.id.textView_musicControl;
            TextView textViewMusicControl = ViewBindings.findChildViewById(rootView, id);
            if (textViewMusicControl == null) {
                break missingId;
            }

            id = R.id.textView_phoneControl;
            TextView textViewPhoneControl = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneControl == null) {
                break missingId;
            }

            id = R.id.textView_phoneIntercom;
            TextView textViewPhoneIntercom = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneIntercom == null) {
                break missingId;
            }

            id = R.id.textView_phoneMax;
            TextView textViewPhoneMax = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneMax == null) {
                break missingId;
            }

            id = R.id.textView_phoneMin;
            TextView textViewPhoneMin = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneMin == null) {
                break missingId;
            }

            id = R.id.textView_phoneRecording;
            TextView textViewPhoneRecording = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneRecording == null) {
                break missingId;
            }

            id = R.id.textView_phoneRedial;
            TextView textViewPhoneRedial = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneRedial == null) {
                break missingId;
            }

            id = R.id.textView_phoneVoiceDial;
            TextView textViewPhoneVoiceDial = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneVoiceDial == null) {
                break missingId;
            }

            // This is reached only if all 34 lookups returned non-null; the cast of rootView
            // happens last, so a wrong root class surfaces only after every child was found.
            return new ActivityOldRemoteControlBinding((PercentRelativeLayout) rootView, buttonBack,
                    buttonTitle, imageButtonMusicMax, imageButtonMusicMin, imageButtonMusicNext,
                    imageButtonMusicPlayPause, imageButtonMusicPrevious, imageViewIntercomMax,
                    imageViewIntercomMicrophone, imageViewIntercomMin, imageViewIntercomRecording,
                    imageViewIntercomStart, imageViewIntercomStop, imageViewPhoneIntercom,
                    imageViewPhoneMax, imageViewPhoneMin, imageViewPhoneRecording,
                    imageViewPhoneRedial, imageViewPhoneVoiceDial, textViewIntercomControl,
                    textViewIntercomMax, textViewIntercomMicrophone, textViewIntercomMin,
                    textViewIntercomRecording, textViewIntercomStart, textViewIntercomStop,
                    textViewMusicControl, textViewPhoneControl, textViewPhoneIntercom,
                    textViewPhoneMax, textViewPhoneMin, textViewPhoneRecording, textViewPhoneRedial,
                    textViewPhoneVoiceDial);
        }
        // This line runs only after a break. getResourceName turns the numeric id into its
        // package:type/entry name, which keeps the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's non-null result true, and callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
