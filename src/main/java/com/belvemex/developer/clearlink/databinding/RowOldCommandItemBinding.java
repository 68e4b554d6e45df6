/*
 * Holds the views of the row_old_command_item layout: a RelativeLayout root, a command button and
 * a command label. inflate builds the tree and passes it to bind, which resolves both children by
 * id and throws a NullPointerException naming the first missing one. layoutCommand is the root
 * itself, so it and getRoot are the same object. It uses the same child ids as the
 * LinearLayout-based new command row.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowOldCommandItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonCommand;

    @NonNull
    public final RelativeLayout layoutCommand;

    @NonNull
    public final TextView textViewCommand;

    private RowOldCommandItemBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonCommand, @NonNull RelativeLayout layoutCommand,
            @NonNull TextView textViewCommand) {
        this.rootView = rootView;
        this.buttonCommand = buttonCommand;
        this.layoutCommand = layoutCommand;
        this.textViewCommand = textViewCommand;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowOldCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowOldCommandItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does so when asked, and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.row_old_command_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowOldCommandItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Button first, label second; id keeps the failing lookup so the message names that view.
        missingId: {
            id = R.id.button_command;
            Button buttonCommand = ViewBindings.findChildViewById(rootView, id);
            if (buttonCommand == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root is cast and reused; a
            // root that is not a RelativeLayout throws ClassCastException.
            RelativeLayout layoutCommand = (RelativeLayout) rootView;

            id = R.id.textView_command;
            TextView textViewCommand = ViewBindings.findChildViewById(rootView, id);
            if (textViewCommand == null) {
                break missingId;
            }

            return new RowOldCommandItemBinding((RelativeLayout) rootView, buttonCommand,
                    layoutCommand, textViewCommand);
        }
        // The resource name in the message includes package and type, not the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
