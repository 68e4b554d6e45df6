/*
 * Binds the dialog_list_item layout, a LinearLayout root holding a single ListView, so callers get
 * both as typed fields. The inflate overloads inflate the layout and hand the root to bind. bind
 * fails fast with a NullPointerException naming the ID when the list is missing.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * View binding helper for {@code dialog_list_item.xml}.
 */
public final class DialogListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listViewItem;

    private DialogListItemBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewItem) {
        this.rootView = rootView;
        this.listViewItem = listViewItem;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent. Attaching
        // is left to the check below, which needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogListItemBinding bind(@NonNull View rootView) {
        // Only one child is required, so the failure is thrown directly instead of through a
        // labeled block.
        ListView listViewItem = ViewBindings.findChildViewById(rootView, R.id.listView_item);
        if (listViewItem == null) {
            String missingName = rootView.getResources().getResourceName(R.id.listView_item);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new DialogListItemBinding((LinearLayout) rootView, listViewItem);
    }
}
