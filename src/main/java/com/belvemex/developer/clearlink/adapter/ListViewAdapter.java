/*
 * Builds one row per title, each holding a button labeled with that title. Pressing a button
 * passes the title string to the ItemClickListener.
 */
package com.belvemex.developer.clearlink.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.ItemClickListener;

public class ListViewAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemTitle;
    private static final String TAG="CONFIGURE ADAPTER";
    private ItemClickListener listener;

    public ListViewAdapter(Activity context, String[] itemTitle, final ItemClickListener listener){

        super(context, R.layout.row_item, itemTitle);
        this.context = context;
        this.itemTitle = itemTitle;
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A new row is inflated on every call and the passed-in view is ignored, so each call
        // yields a fresh button with its own click handler.
        View rowView = context.getLayoutInflater().inflate(R.layout.row_item,null,true);
        Button buttonItem = rowView.findViewById(R.id.button_item);
        buttonItem.setText(itemTitle[position]);

        buttonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is sent, not the position, so the listener tells rows apart by text.
                // Duplicate titles look the same to it.
                listener.onAdapterClickListener(itemTitle[position]);
            }
        });
        return rowView;
    }
}
