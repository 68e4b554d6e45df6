/*
 * Binds the views of the activity_new_audio layout to typed fields, so callers can reach them
 * without looking up ids themselves. Either inflate overload turns the layout into a view tree and
 * passes its root to bind. bind looks up twelve required children by id, casts the root to
 * RelativeLayout and builds the holder through the private constructor. A binding exists only when
 * every listed child was found; otherwise bind throws before any object is made.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is set
 * and non-null once an instance exists.
 */
public final class ActivityNewAudioBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonAudio;

    @NonNull
    public final Button buttonConfiguration;

    @NonNull
    public final Button buttonHome;

    @NonNull
    public final Button buttonSupport;

    @NonNull
    public final Button buttonTitle;

    @NonNull
    public final ImageView imageViewMicrophone;

    @NonNull
    public final ImageView imageViewPreview;

    @NonNull
    public final ImageView imageViewStop;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final TextView textViewCountdown;

    /**
     * Stores each argument as given, with no checks, because bind has already rejected any missing
     * view before calling.
     */
    private ActivityNewAudioBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAudio,
            @NonNull Button buttonConfiguration, @NonNull Button buttonHome,
            @NonNull Button buttonSupport, @NonNull Button buttonTitle,
            @NonNull ImageView imageViewMicrophone, @NonNull ImageView imageViewPreview,
            @NonNull ImageView imageViewStop, @NonNull LinearLayout layoutBottom,
            @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutHeader,
            @NonNull TextView textViewCountdown) {
        this.rootView = rootView;
        this.buttonAudio = buttonAudio;
        this.buttonConfiguration = buttonConfiguration;
        this.buttonHome = buttonHome;
        this.buttonSupport = buttonSupport;
        this.buttonTitle = buttonTitle;
        this.imageViewMicrophone = imageViewMicrophone;
        this.imageViewPreview = imageViewPreview;
        this.imageViewStop = imageViewStop;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.textViewCountdown = textViewCountdown;
    }

    /**
     * Returns the stored root; the RelativeLayout return type lets callers use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Behaves like inflate(inflater, null, false): there is no parent to supply layout parameters,
     * and nothing is attached.
     */
    @NonNull
    public static ActivityNewAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only supplies layout
     * parameters for the root. The root is then added by hand when attachToParent is true, which
     * needs a non-null parent because addView is called on it directly.
     */
    @NonNull
    public static ActivityNewAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the listed ids, not only a freshly inflated one. The
     * root itself must be a RelativeLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static ActivityNewAudioBinding bind(@NonNull View rootView) {
        // Any missing child breaks out of the block with its id for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first miss, so only the first absent id in
        // that order is reported. For example, if both button_home and textView_countdown are
        // missing, the message names button_home.
        missingId: {
            id = R.id.button_audio;
            Button buttonAudio = ViewBindings.findChildViewById(rootView, id);
            if (buttonAudio == null) {
                break missingId;
            }

            id = R.id.button_configuration;
            Button buttonConfiguration = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfiguration == null) {
                break missingId;
            }

            id = R.id.button_home;
            Button buttonHome = ViewBindings.findChildViewById(rootView, id);
            if (buttonHome == null) {
                break missingId;
            }

            id = R.id.button_support;
            Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
            if (buttonSupport == null) {
                break missingId;
            }

            id = R.id.button_title;
            Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            id = R.id.imageView_microphone;
            ImageView imageViewMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMicrophone == null) {
                break missingId;
            }

            id = R.id.imageView_preview;
            ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPreview == null) {
                break missingId;
            }

            id = R.id.imageView_stop;
            ImageView imageViewStop = ViewBindings.findChildViewById(rootView, id);
            if (imageViewStop == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_content;
            RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.textView_countdown;
            TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
            if (textViewCountdown == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null, which keeps the
            // constructor's non-null parameters honest.
            return new ActivityNewAudioBinding((RelativeLayout) rootView, buttonAudio,
                    buttonConfiguration, buttonHome, buttonSupport, buttonTitle, imageViewMicrophone,
                    imageViewPreview, imageViewStop, layoutBottom, layoutContent, layoutHeader,
                    textViewCountdown);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName turns
        // it into the package:type/entry form, so the message shows a readable name instead of a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
