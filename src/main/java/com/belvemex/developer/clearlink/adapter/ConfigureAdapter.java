/*
 * Builds one row per configuration title, where the whole row is a button labelled with that
 * title; clicking it passes the title string to an ItemClickListener.
 */
package com.belvemex.developer.clearlink.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.ItemClickListener;

public class ConfigureAdapter extends ArrayAdapter<String> {
    private static final String TAG = "CONFIGURE ADAPTER";
    private final Activity context;
    private final String[] configureTitle;
    private ItemClickListener listener;
    private String appDetectLanguage;

    public ConfigureAdapter(Activity context, String[] configureTitle, String appDetectLanguage, ItemClickListener listener) {
        super(context, R.layout.row_new_configure_item, configureTitle);
        this.context = context;
        this.configureTitle = configureTitle;
        this.appDetectLanguage = appDetectLanguage;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        // A new row is inflated on every call and convertView is ignored, so no text or listener
        // is carried over from a recycled row.
        View rowView = inflater.inflate(R.layout.row_new_configure_item, null, true);

        Button btn_configureList = rowView.findViewById(R.id.button_configure);
        btn_configureList.setText(configureTitle[position]);
        btn_configureList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is captured as a final parameter, so each click reports the title of
                // the row it was built for.
                listener.onAdapterClickListener(configureTitle[position]);
            }
        });

        return rowView;
    }
}
