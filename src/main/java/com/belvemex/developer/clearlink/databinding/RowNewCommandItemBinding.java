/*
 * Holds the views of the row_new_command_item layout: a LinearLayout root, a command button and a
 * command label. inflate builds the tree and passes it to bind, which resolves both children by id
 * and throws a NullPointerException naming the first missing one. layoutCommand is the root itself
 * rather than a child, so it and getRoot are the same object.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

public final class RowNewCommandItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonCommand;

    @NonNull
    public final LinearLayout layoutCommand;

    @NonNull
    public final TextView textViewCommand;

    private RowNewCommandItemBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonCommand, @NonNull LinearLayout layoutCommand,
            @NonNull TextView textViewCommand) {
        this.rootView = rootView;
        this.buttonCommand = buttonCommand;
        this.layoutCommand = layoutCommand;
        this.textViewCommand = textViewCommand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowNewCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowNewCommandItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here and done by addView below, so attachToParent true with a
        // null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.row_new_command_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowNewCommandItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The button is checked before the label, and id is left at whichever lookup failed so the
        // error names it.
        missingId: {
            id = R.id.button_command;
            Button buttonCommand = ViewBindings.findChildViewById(rootView, id);
            if (buttonCommand == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root is cast and reused
            // directly; a non-LinearLayout root throws ClassCastException.
            LinearLayout layoutCommand = (LinearLayout) rootView;

            id = R.id.textView_command;
            TextView textViewCommand = ViewBindings.findChildViewById(rootView, id);
            if (textViewCommand == null) {
                break missingId;
            }

            return new RowNewCommandItemBinding((LinearLayout) rootView, buttonCommand,
                    layoutCommand, textViewCommand);
        }
        // The exception carries the resource name, such as its package, type and entry, not the
        // raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
