/*
 * Binds the views of the activity_old_support layout into final fields for seven buttons and one
 * bottom LinearLayout. inflate runs the same way as in the remote-control binding: it inflates
 * without attaching, adds the root to the parent only when requested, and then calls bind. bind
 * finds each child by id, stops at the first absent one with a NullPointerException naming it, and
 * otherwise builds the binding with the root cast to PercentRelativeLayout.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Fields are set once by the private constructor, which only bind calls.
 */
public final class ActivityOldSupportBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final Button buttonBack;

    @NonNull
    public final Button buttonCallSupport;

    @NonNull
    public final Button buttonFaq;

    @NonNull
    public final Button buttonLogo;

    @NonNull
    public final Button buttonManual;

    @NonNull
    public final Button buttonSupportTicket;

    @NonNull
    public final Button buttonTitle;

    /**
     * This is the only field that is a container rather than a Button. Its lookup is typed as
     * LinearLayout, so a view with this id but of another class fails with ClassCastException
     * inside bind.
     */
    @NonNull
    public final LinearLayout layoutBottom;

    private ActivityOldSupportBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull Button buttonBack, @NonNull Button buttonCallSupport,
            @NonNull Button buttonFaq, @NonNull Button buttonLogo, @NonNull Button buttonManual,
            @NonNull Button buttonSupportTicket, @NonNull Button buttonTitle,
            @NonNull LinearLayout layoutBottom) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonCallSupport = buttonCallSupport;
        this.buttonFaq = buttonFaq;
        this.buttonLogo = buttonLogo;
        this.buttonManual = buttonManual;
        this.buttonSupportTicket = buttonSupportTicket;
        this.buttonTitle = buttonTitle;
        this.layoutBottom = layoutBottom;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOldSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOldSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the addView call below, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_old_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOldSupportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each of the eight lookups, so after a break it names the
        // missing view. For example, if button_faq is absent, id equals R.id.button_faq when the
        // block exits.
        missingId: {
            id = R.id.button_back;
            Button buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_callSupport;
            Button buttonCallSupport = ViewBindings.findChildViewById(rootView, id);
            if (buttonCallSupport == null) {
                break missingId;
            }

            id = R.id.button_faq;
            Button buttonFaq = ViewBindings.findChildViewById(rootView, id);
            if (buttonFaq == null) {
                break missingId;
            }

            id = R.id.button_logo;
            Button buttonLogo = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogo == null) {
                break missingId;
            }

            id = R.id.button_manual;
            Button buttonManual = ViewBindings.findChildViewById(rootView, id);
            if (buttonManual == null) {
                break missingId;
            }

            id = R.id.button_supportTicket;
            Button buttonSupportTicket = ViewBindings.findChildViewById(rootView, id);
            if (buttonSupportTicket == null) {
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

            // This is reached only when all eight children were found. The root cast happens last,
            // so a root of another class fails here after the lookups.
            return new ActivityOldSupportBinding((PercentRelativeLayout) rootView, buttonBack,
                    buttonCallSupport, buttonFaq, buttonLogo, buttonManual, buttonSupportTicket,
                    buttonTitle, layoutBottom);
        }
        // This line is reached only through a break, and the resource name makes the exception say
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
