/*
 * Wraps the spinner_dropdown_item layout, whose root is a CheckedTextView used for each dropdown
 * entry. inflate builds the view and passes it to bind, which does no child lookup and only checks
 * and casts the root. checkedTextViewItem and getRoot refer to the same object, so the checked
 * state set through either is shared.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvemex.developer.clearlink.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView checkedTextViewItem;

    private SpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView checkedTextViewItem) {
        this.rootView = rootView;
        this.checkedTextViewItem = checkedTextViewItem;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here and done by addView below, so attachToParent true with a
        // null parent throws.
        View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // Rejects a null root up front with the message rootView, since there is no child lookup
        // to catch it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the dropdown entry itself, so it is reused; a root that is not a
        // CheckedTextView throws ClassCastException.
        CheckedTextView checkedTextViewItem = (CheckedTextView) rootView;

        return new SpinnerDropdownItemBinding((CheckedTextView) rootView, checkedTextViewItem);
    }
}
