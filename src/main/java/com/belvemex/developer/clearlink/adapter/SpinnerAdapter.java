/*
 * Supplies a spinner whose first entry is a header that cannot be picked. getView draws the closed
 * spinner: until selected becomes true it shows a gray prompt string, and after that it shows the
 * item at the given index in the typeface. getDropDownView styles position 0 as a large, bold,
 * indented header and every other position as a plain black row. isEnabled disables position 0 so
 * it cannot be chosen. The prompt's font depends on a stored preference read by
 * getUserInterfacePreference.
 */
package com.belvemex.developer.clearlink.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.utility.Constant;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    private Context context;
    private String[] stringArray;
    private ArrayList<String> data = new ArrayList<>();
    private LayoutInflater inflter;
    private TextView tv_item;
    private Typeface typeface;
    private boolean selected;
    private SharedPreferences userInterfacePreference;
    public SpinnerAdapter(Context applicationContext, String[] stringArray, Typeface typeface, boolean selectedFirst ) {
        this.context = applicationContext;
        this.stringArray = stringArray;
        this.typeface=typeface;
        // Passing false makes the first getView call show the prompt instead of an item.
        this.selected = selectedFirst;
        inflter = (LayoutInflater.from(applicationContext));

    }
    @Override
    public int getCount() {
        return stringArray.length;
    }
    @Override
    public Object getItem(int i) {
        return stringArray[i];
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int position){
       // Only the header at index 0 is disabled; every other position can be picked.
       return position != 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflter.inflate(R.layout.row_spinner_item, viewGroup, false);
        }
        tv_item = view.findViewById(R.id.textView_item);
        // The loop sets selected to true whenever stringArray is non-empty, so the prompt appears
        // on the first call only and later calls show real items. With an empty array, the prompt
        // stays.
        if(!selected) {
            tv_item.setText(R.string.email_select);
            tv_item.setTextColor(Color.GRAY);

            // The custom typeface is used for the prompt unless the stored preference equals
            // "NEW_USER_INTERFACE", ignoring case.
            if(!getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE"))
                tv_item.setTypeface(typeface);
            for (i = 0; i < stringArray.length; i++) {
                data.add(stringArray[i]);
                selected = true;
            }
        }else{
            tv_item.setText(stringArray[i]);
            tv_item.setTypeface(typeface);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup viewGroup)
    {

        if (convertView == null) {
            convertView=inflter.inflate(R.layout.spinner_dropdown_item, null);
        }

        // get the string value and set it to the corresponding text view
        tv_item = convertView.findViewById(R.id.checkedTextView_item);
        tv_item.setText(stringArray[position]);

        // Text sizes are in sp and padding is in pixels. The header gets a 150-pixel left inset,
        // while the other rows get 20.
        if(position == 0){
            tv_item.setTextSize(20);
            tv_item.setTextColor(Color.parseColor(Constant.COLOR_DROPDOWN_LIST));
            tv_item.setPadding(150, 25, 0, 20);
            tv_item.setTypeface(null, Typeface.BOLD);
        }else{
            tv_item.setTextColor(Color.BLACK);
            tv_item.setTextSize(17);
            tv_item.setPadding(20, 25, 0, 25);
            tv_item.setTypeface(null, Typeface.NORMAL);
        }
        return convertView;
    }

    public String getUserInterfacePreference(){
        userInterfacePreference = context.getSharedPreferences("generalPref", Context.MODE_PRIVATE);
        // With no stored value, this returns "OLD_USER_INTERFACE", so by default the prompt uses
        // the custom typeface.
        return userInterfacePreference.getString("userInterfaceKey","OLD_USER_INTERFACE");
    }

}
