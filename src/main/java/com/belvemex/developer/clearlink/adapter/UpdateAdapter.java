/*
 * Shows a list of strings as centered, black-on-white text rows in a font loaded from the app's
 * assets. Count, items and ids come straight from the list, with each item's id equal to its
 * position.
 */
package com.belvemex.developer.clearlink.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class UpdateAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<String> objects;
    Typeface Walkway_SemiBold;
    public UpdateAdapter(Context context, ArrayList<String> objects) {
        this.context = context;
        // The list is stored as given, not copied, so later changes to it appear in the next
        // getCount and getView calls.
        this.objects = objects;
        // The font is loaded once here and shared by every row.
        Walkway_SemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway_SemiBold.ttf");
    }
    @Override
    public int getCount() {
        return objects.size();
    }
    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object objectItem = objects.get(position);

        // A new TextView is made on every call and convertView is ignored, so no styling carries
        // over between rows.
        TextView textView = new TextView(context);
        textView.setText("" + objectItem.toString());
        textView.setTypeface(Walkway_SemiBold);
        // The size is 22sp, and the padding of 10 horizontal and 20 vertical is in pixels.
        textView.setTextSize(22);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setPadding(10, 20, 10, 20);
        return textView;
    }
}
