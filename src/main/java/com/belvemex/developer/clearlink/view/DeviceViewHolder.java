/*
 * Binds one device row: it finds the model TextView, applies the Walkway SemiBold font only under
 * the old interface preference, and forwards row clicks as adapter positions to a
 * DeviceOnItemClickListener. The constructor runs the layout lookup before the typeface setup,
 * because setupTypeFace styles the view that setupLayout found.
 */
package com.belvemex.developer.clearlink.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.DeviceOnItemClickListener;

/**
 * Row holder for a device list; a row click reports its adapter position to the listener.
 */
public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private DeviceOnItemClickListener listener;
    private SharedPreferences userInterfacePreference;
    /**
     * Kept so getUserInterfacePreference can open shared preferences; setupTypeFace loads the font
     * through the item view's context instead.
     */
    public Context context;
    public TextView tv_deviceModel;

    public DeviceViewHolder(View itemView, Context context, DeviceOnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        this.context = context;
        setupLayout(itemView);
        setupTypeFace(itemView);
        setupListener();
    }

    public void setupLayout(View itemView) {
        tv_deviceModel = (TextView) itemView.findViewById(R.id.textView_deviceModel);
    }

    public void setupTypeFace(View itemView) {
        // Under NEW_USER_INTERFACE the layout's own font is kept; any other value, including the
        // default, gets the semibold font.
        if(!getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")) {
            Typeface walkwaySemiboldTypeFace = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Walkway_SemiBold.ttf");
            tv_deviceModel.setTypeface(walkwaySemiboldTypeFace);
        }
    }

    public void setupListener() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The adapter position reflects pending updates; a row being removed has no position.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position);
        }
    }

    public String getUserInterfacePreference(){
        // Re-reads generalPref on each call and stores it in the field; userInterfaceKey defaults
        // to OLD_USER_INTERFACE.
        userInterfacePreference = context.getSharedPreferences("generalPref", Context.MODE_PRIVATE);
        String userInterfacePreferenceValue = userInterfacePreference.getString("userInterfaceKey", "OLD_USER_INTERFACE");
        return userInterfacePreferenceValue;
    }
}
