/*
 * Builds command rows the same way as CommandAdapter, but with the new-style row layout, whose
 * container is a LinearLayout, and a single typeface. Each row shows a title and a button that
 * passes that title to a CommandClickListener. The button is hidden for the call-username and
 * guide titles.
 */
package com.belvemex.developer.clearlink.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.CommandClickListener;

public class CommandAdapter2 extends ArrayAdapter<String> {
    private static final String TAG = "COMMAND ADAPTER";
    private final Activity context;
    private final String[] commandTitle;
    private CommandClickListener listener;
    private String appDetectLanguage;

    public CommandAdapter2(Activity context, String[] commandTitle, String appDetectLanguage, CommandClickListener listener) {
        super(context, R.layout.row_new_command_item, commandTitle);
        this.context = context;
        this.commandTitle = commandTitle;
        this.appDetectLanguage = appDetectLanguage;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and the typeface is reloaded from assets on every call;
        // convertView is ignored, so no state carries over from a recycled row.
        LayoutInflater inflater = context.getLayoutInflater();
        Typeface font_walkManSemibold =   Typeface.createFromAsset( context.getAssets(), "fonts/Walkway_Expand_Black.ttf");

        View rowView = inflater.inflate(R.layout.row_new_command_item, null, true);
        LinearLayout rl_commandLayout = rowView.findViewById(R.id.layout_command);

        TextView tv_commandList =   rowView.findViewById(R.id.textView_command);
        tv_commandList.setText(commandTitle[position]);
        tv_commandList.setTypeface(font_walkManSemibold);

        Button btn_commandList = rowView.findViewById(R.id.button_command);
        btn_commandList.setTypeface(font_walkManSemibold);
        btn_commandList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reports the title string captured for this row, not its index.
                listener.onAdapterClickListener(commandTitle[position]);
            }
        });

        // The comparison ignores letter case, and visibility is set in both branches so each row
        // shows or hides its button based only on its own title.
        if(commandTitle[position].equalsIgnoreCase(context.getResources().getString(R.string.command_call_username)) || commandTitle[position].equalsIgnoreCase(context.getResources().getString(R.string.command_guide)) ){
            btn_commandList.setVisibility(View.GONE);
        }else{
            btn_commandList.setVisibility(View.VISIBLE);
        }

        return rowView;
    }
}
