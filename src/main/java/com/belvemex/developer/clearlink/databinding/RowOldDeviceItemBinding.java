/*
 * Holds the views of the row_old_device_item layout: a RelativeLayout root, a selection image, an
 * inner layout_devices container and address and model labels. inflate builds the tree and passes
 * it to bind, which resolves all four children by id in order and throws a NullPointerException
 * naming the first one absent. Unlike the command rows, layoutDevices is a separate child found by
 * lookup, not the root, so it may differ from getRoot.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowOldDeviceItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewDeviceSelected;

    @NonNull
    public final RelativeLayout layoutDevices;

    @NonNull
    public final TextView textViewDeviceAddress;

    @NonNull
    public final TextView textViewDeviceModel;

    private RowOldDeviceItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageViewDeviceSelected, @NonNull RelativeLayout layoutDevices,
            @NonNull TextView textViewDeviceAddress, @NonNull TextView textViewDeviceModel) {
        this.rootView = rootView;
        this.imageViewDeviceSelected = imageViewDeviceSelected;
        this.layoutDevices = layoutDevices;
        this.textViewDeviceAddress = textViewDeviceAddress;
        this.textViewDeviceModel = textViewDeviceModel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowOldDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowOldDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is done by addView below rather than by the inflater; attachToParent true with a
        // null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.row_old_device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowOldDeviceItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run image, layout, address, then model; id keeps the failing one, so with the
        // address label absent the error names textView_deviceAddress even if the model label is
        // also missing.
        missingId: {
            id = R.id.imageView_deviceSelected;
            ImageView imageViewDeviceSelected = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDeviceSelected == null) {
                break missingId;
            }

            // This container is searched for below the root, so it must be a descendant carrying
            // that id, not the root view itself.
            id = R.id.layout_devices;
            RelativeLayout layoutDevices = ViewBindings.findChildViewById(rootView, id);
            if (layoutDevices == null) {
                break missingId;
            }

            id = R.id.textView_deviceAddress;
            TextView textViewDeviceAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewDeviceAddress == null) {
                break missingId;
            }

            id = R.id.textView_deviceModel;
            TextView textViewDeviceModel = ViewBindings.findChildViewById(rootView, id);
            if (textViewDeviceModel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new RowOldDeviceItemBinding((RelativeLayout) rootView, imageViewDeviceSelected,
                    layoutDevices, textViewDeviceAddress, textViewDeviceModel);
        }
        // The message uses the full resource name with package and type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
