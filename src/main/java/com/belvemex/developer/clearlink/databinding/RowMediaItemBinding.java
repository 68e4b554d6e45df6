/*
 * Holds the views of the row_media_item layout: a LinearLayout root, a check-box image and a name
 * label. inflate builds the tree and passes it to bind, which finds the two children by id and
 * fails with a NullPointerException naming the first one absent. The layoutMedia field is the root
 * itself, not a separate child, so it and getRoot return the same object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowMediaItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewCheckBox;

    @NonNull
    public final LinearLayout layoutMedia;

    @NonNull
    public final TextView textViewMediaName;

    private RowMediaItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewCheckBox, @NonNull LinearLayout layoutMedia,
            @NonNull TextView textViewMediaName) {
        this.rootView = rootView;
        this.imageViewCheckBox = imageViewCheckBox;
        this.layoutMedia = layoutMedia;
        this.textViewMediaName = textViewMediaName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching while the parent still shapes the layout
        // parameters; attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.row_media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMediaItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run check box first, then name label; id stays at the failing lookup so the
        // message names that view.
        missingId: {
            id = R.id.imageView_checkBox;
            ImageView imageViewCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCheckBox == null) {
                break missingId;
            }

            // The root is reused rather than searched for, because findChildViewById looks only
            // below the root view.
            LinearLayout layoutMedia = (LinearLayout) rootView;

            id = R.id.textView_mediaName;
            TextView textViewMediaName = ViewBindings.findChildViewById(rootView, id);
            if (textViewMediaName == null) {
                break missingId;
            }

            return new RowMediaItemBinding((LinearLayout) rootView, imageViewCheckBox, layoutMedia,
                    textViewMediaName);
        }
        // getResourceName gives the full name with package and type, which makes the missing view
        // easy to locate in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
