/*
 * Holds the views of the row_new_configure_item layout: a LinearLayout root and one configure
 * button. inflate builds the tree and hands it to bind, which looks up the single button by id and
 * throws a NullPointerException naming it when absent. layoutCommand is the root itself, so it and
 * getRoot return the same object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowNewConfigureItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonConfigure;

    @NonNull
    public final LinearLayout layoutCommand;

    private RowNewConfigureItemBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonConfigure, @NonNull LinearLayout layoutCommand) {
        this.rootView = rootView;
        this.buttonConfigure = buttonConfigure;
        this.layoutCommand = layoutCommand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowNewConfigureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowNewConfigureItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent true adds the view afterward and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_new_configure_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowNewConfigureItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With only one lookup, any break here means the button id is missing.
        missingId: {
            id = R.id.button_configure;
            Button buttonConfigure = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfigure == null) {
                break missingId;
            }

            // The root is reused instead of searched for, because findChildViewById looks only
            // below the root.
            LinearLayout layoutCommand = (LinearLayout) rootView;

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new RowNewConfigureItemBinding((LinearLayout) rootView, buttonConfigure,
                    layoutCommand);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
