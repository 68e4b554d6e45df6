/*
 * Wraps the activity_old_tws layout, whose root is a ConstraintLayout, with no named child views
 * exposed. inflate builds the tree and passes it to bind, which wraps the root directly.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvemex.developer.clearlink.R;

public final class ActivityOldTwsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityOldTwsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOldTwsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOldTwsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the parent can supply layout parameters, then attaches by hand
        // when asked; this dereferences parent.
        View root = inflater.inflate(R.layout.activity_old_tws, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOldTwsBinding bind(@NonNull View rootView) {
        // The only check here, since there are no child ids to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityOldTwsBinding((ConstraintLayout) rootView);
    }
}
