/*
 * Lists Device models. Each row shows the Bluetooth name in one text view and the address and
 * state in a second, using a font loaded from assets.
 */
package com.belvemex.developer.clearlink.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.model.Device;

import java.util.ArrayList;

public class DeviceAdapter extends ArrayAdapter<Device> {

    Context context;
    ArrayList<Device> devices;

    /**
     * These hold only the views of the row bound most recently; each getView call overwrites them,
     * so they carry no per-row state.
     */
    TextView            tv_deviceName;
    TextView            tv_deviceAddress;

    public DeviceAdapter(Context context, ArrayList<Device> devices) {
        super(context, R.layout.row_bluetooth_device, devices);

        this.context = context;
        this.devices = devices;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the context given to the constructor to be an Activity; any other Context
        // throws ClassCastException here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        Typeface font_regular_walkmanReg =   Typeface.createFromAsset( context.getAssets(), "fonts/Walkway_SemiBold.ttf");

        Device device = getItem(position);

        // Every row, freshly inflated or recycled, shows the address followed
        // by a space and the Bluetooth state.
        if (convertView == null) {
            // When there is no row to recycle, a new one is inflated against parent without
            // attaching it, so the list adds it itself; otherwise convertView is filled with this
            // position's data.
            View rowView = inflater.inflate(R.layout.row_bluetooth_device_item, parent, false);

            tv_deviceName = rowView.findViewById(R.id.textView_deviceName);
            tv_deviceName.setText(device.getBluetoothName());
            tv_deviceName.setTypeface(font_regular_walkmanReg);
            tv_deviceAddress = rowView.findViewById(R.id.textView_deviceAddress);
            tv_deviceAddress.setText(device.getBluetoothAddress()+" "+device.getBluetoothState());
            return rowView;
        } else {
            tv_deviceName = convertView.findViewById(R.id.textView_deviceName);
            tv_deviceName.setText(device.getBluetoothName());
            tv_deviceName.setTypeface(font_regular_walkmanReg);

            tv_deviceAddress = convertView.findViewById(R.id.textView_deviceAddress);
            tv_deviceAddress.setText(device.getBluetoothAddress()+" "+device.getBluetoothState());

            return convertView;
        }
    }
}
