/*
 * Wraps the row_spinner_item layout, whose root is itself the TextView shown for an item. inflate
 * builds the view and passes it to bind, which has no children to find and only casts the root.
 * textViewItem and getRoot therefore return the same object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvemex.developer.clearlink.R;

public final class RowSpinnerItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textViewItem;

    private RowSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView textViewItem) {
        this.rootView = rootView;
        this.textViewItem = textViewItem;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; attachToParent true adds the view afterward and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSpinnerItemBinding bind(@NonNull View rootView) {
        // An explicit null check, since with no child lookups a null root would otherwise fail
        // only at the cast or later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the item view, so it is reused; a root that is not a TextView throws
        // ClassCastException.
        TextView textViewItem = (TextView) rootView;

        return new RowSpinnerItemBinding((TextView) rootView, textViewItem);
    }
}
