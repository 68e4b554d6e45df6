/*
 * Builds one list row per command title, with the title text and a button that reports that title
 * to a CommandClickListener. The layout and fonts are set up again on every getView call. The
 * button is hidden for two command titles that are read from string resources.
 */
package com.belvemex.developer.clearlink.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.CommandClickListener;

public class CommandAdapter extends ArrayAdapter<String> {
    private static final String TAG = "COMMAND ADAPTER";
    private final Activity context;
    private final String[] commandTitle;
    private CommandClickListener listener;
    private String appDetectLanguage;

    public CommandAdapter(Activity context, String[] commandTitle, String appDetectLanguage, CommandClickListener listener) {
        super(context, R.layout.row_old_command_item, commandTitle);
        this.context = context;
        this.commandTitle = commandTitle;
        this.appDetectLanguage = appDetectLanguage;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and loads the typefaces from assets again; convertView is
        // never reused, so every row shown is rebuilt from scratch.
        LayoutInflater inflater = context.getLayoutInflater();
        Typeface font_walkManSemibold =   Typeface.createFromAsset( context.getAssets(), "fonts/Walkway_Expand_Black.ttf");
        Typeface font_walkManRegular =   Typeface.createFromAsset( context.getAssets(), "fonts/Walkway_SemiBold.ttf");

        View rowView = inflater.inflate(R.layout.row_old_command_item, null, true);
        RelativeLayout rl_commandLayout = rowView.findViewById(R.id.layout_command);

        TextView tv_commandList =   rowView.findViewById(R.id.textView_command);
        tv_commandList.setText(commandTitle[position]);
        tv_commandList.setTypeface(font_walkManSemibold);

        Button btn_commandList = rowView.findViewById(R.id.button_command);
        btn_commandList.setTypeface(font_walkManSemibold);
        btn_commandList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the row's title string rather than its position; position
                // is captured as a final parameter, so each button reports its own row.
                listener.onAdapterClickListener(commandTitle[position]);
            }
        });

        // Titles equal, ignoring case, to the call-username or guide strings get no button; both
        // branches set visibility, so a row's button state depends only on its own title.
        if(commandTitle[position].equalsIgnoreCase(context.getResources().getString(R.string.command_call_username)) || commandTitle[position].equalsIgnoreCase(context.getResources().getString(R.string.command_guide)) ){
            btn_commandList.setVisibility(View.GONE);
        }else{
            btn_commandList.setVisibility(View.VISIBLE);
        }

        return rowView;
    }
}
