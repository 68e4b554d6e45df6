/*
 * Holds the views of the row_new_device_item layout: a RelativeLayout root and a single
 * device-model label. inflate builds the tree and passes it to bind, which finds the label by id
 * and throws a NullPointerException naming it when absent. bind also works on a tree inflated
 * elsewhere with the same child id.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowNewDeviceItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textViewDeviceModel;

    private RowNewDeviceItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView textViewDeviceModel) {
        this.rootView = rootView;
        this.textViewDeviceModel = textViewDeviceModel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowNewDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowNewDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left to addView below, so the parent only sets layout parameters;
        // attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.row_new_device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowNewDeviceItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The label is the only required child, so a break always points at textView_deviceModel.
        missingId: {
            id = R.id.textView_deviceModel;
            TextView textViewDeviceModel = ViewBindings.findChildViewById(rootView, id);
            if (textViewDeviceModel == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new RowNewDeviceItemBinding((RelativeLayout) rootView, textViewDeviceModel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
