/*
 * Feeds a RecyclerView with the Bluetooth devices whose address starts with one fixed prefix, puts
 * the last connected device first, and tracks a single selected row. setListDevices filters and
 * orders the incoming set. onBindViewHolder colours the last connected row differently in the new
 * and old user-interface modes. onItemClick, called back through DeviceViewHolder, moves the
 * selection and notifies DeviceListListener. The UI mode and the last connected address are reread
 * from SharedPreferences on every call.
 */
package com.belvemex.developer.clearlink.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.listener.DeviceListListener;
import com.belvemex.developer.clearlink.listener.DeviceOnItemClickListener;
import com.belvemex.developer.clearlink.view.DeviceViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceViewHolder> implements DeviceOnItemClickListener {

    /**
     * This means no selection; hasSelection treats it, like any other out-of-range index, as
     * empty.
     */
    private final int ITEM_NULL = -1;
    private List<BluetoothDevice> bluetoothDeviceList;
    private Context context;
    private DeviceListListener listener;
    private int selectedDevice = ITEM_NULL;
    /**
     * getLastConnectedDevice reads index 0, where setListDevices places the last connected device.
     */
    private int lastDevicePosition = 0;
    private boolean enable;
    private String bluetoothRegisterID = "";
    private String lastConnectedDeviceAddress = "";
    private String userInterfaceMode = "";

    private SharedPreferences userInterfacePreference;
    private SharedPreferences getBluetoothPreference;


    public DeviceListAdapter(Context context, DeviceListListener listener) {
        this.context = context;
        this.listener = listener;
        bluetoothDeviceList = new ArrayList<>();
        enable = true;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = null;
        // The layout is fixed when a holder is created, so holders that already exist keep their
        // layout until they are recreated.
        if (getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_new_device_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_old_device_item, parent, false);
        }

        return new DeviceViewHolder(view, this.context, this);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        holder.tv_deviceModel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        holder.tv_deviceModel.setText(bluetoothDeviceList.get(position).getName());
        holder.tv_deviceModel.setGravity(Gravity.CENTER);

        if (getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE")) {
            // A device counts as last connected when its address equals, ignoring case, the stored
            // newDeviceAddress value.
            if(bluetoothDeviceList.get(position).getAddress().equalsIgnoreCase(getLastConnectedDeviceInformation())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_deviceModel.setBackground(context.getResources().getDrawable(R.mipmap.bw_color_blue, context.getTheme()));
                } else {
                    holder.tv_deviceModel.setBackground(context.getResources().getDrawable(R.mipmap.bw_color_blue));
                }
                holder.tv_deviceModel.setTextColor(Color.parseColor("#FFFFFFFF"));

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_deviceModel.setBackground(context.getResources().getDrawable(R.mipmap.bw_color_white, context.getTheme()));
                } else {
                    holder.tv_deviceModel.setBackground(context.getResources().getDrawable(R.mipmap.bw_color_white));
                }
                holder.tv_deviceModel.setTextColor(Color.parseColor("#FF000000"));
            }
        } else {
            if (bluetoothDeviceList.get(position).getAddress().equalsIgnoreCase(getLastConnectedDeviceInformation())) {
                // The old mode uses plain colours instead: the last connected row is white with
                // black text, and every other row is black with white text.
                holder.tv_deviceModel.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                holder.tv_deviceModel.setTextColor(Color.parseColor("#FF000000"));
            }else {
                holder.tv_deviceModel.setBackgroundColor(Color.parseColor("#FF000000"));
                holder.tv_deviceModel.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
        }

        // Activated marks the selected row, and enabled follows the adapter-wide flag set through
        // setEnabled.
        holder.itemView.setActivated(position == selectedDevice);
        holder.itemView.setEnabled(enable);
    }

    @Override
    public void onItemClick(int position) {
        // Clicks are ignored while disabled. Both the previous and the new positions are rebound
        // so that only one row shows as activated.
        if (enable) {
            int oldPosition = selectedDevice;
            selectedDevice = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(position);
            listener.onDeviceItemSelected();
        }
    }

    @Override
    public int getItemCount() {
        return bluetoothDeviceList.size();
    }

    public void setListDevices(Set<BluetoothDevice> deviceSet) {
        BluetoothDevice previouslySelected = getSelectedItem();
        bluetoothDeviceList.clear();
        List<BluetoothDevice> data = new ArrayList<>();
        List<BluetoothDevice> dataFiltered = new ArrayList<>();

        data.addAll(deviceSet);

        // Filtering Data
        for(int i = 0; i < data.size(); i++) {
            // A device is kept only when its first nine characters (the first three octets and the
            // colon after them) equal the prefix; for example, 64:34:09:12:AB:CD passes. After the
            // loop, bluetoothRegisterID holds the prefix of the last device checked.
            String address = data.get(i).getAddress().substring(0, 9);
            bluetoothRegisterID = address;
            if(address.equals("64:34:09:")){
                dataFiltered.add(data.get(i));
            }
        }

        bluetoothDeviceList.addAll(dataFiltered);

        // If a filtered device matches the stored last connected address, the list is rebuilt with
        // that device at index 0 and the rest after it in set order; with no match, the filtered
        // order stays.
        for(int i = 0; i < dataFiltered.size(); i++) {
            if (!dataFiltered.get(i).getAddress().equalsIgnoreCase(getLastConnectedDeviceInformation())) {
            }else {
                // Skips the case where the stored address is none in any letter case, which is
                // what the lookup returns when nothing has been saved.
                if(!getLastConnectedDeviceInformation().equalsIgnoreCase("none")) {
                    bluetoothDeviceList.clear();
                    bluetoothDeviceList.add(0, dataFiltered.get(i));
                    // The matched device is removed before the rest are appended so it is not
                    // listed twice; the loop stops right after.
                    dataFiltered.remove(i);

                    bluetoothDeviceList.addAll(dataFiltered);
                    break;
                }
            }

        }

        // selectedDevice follows the previously selected device to its new position, or becomes
        // -1 when that device is no longer in the list.
        selectedDevice = previouslySelected == null ? ITEM_NULL : bluetoothDeviceList.indexOf(previouslySelected);
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected or the stored index falls outside the current list.
     */
    public BluetoothDevice getSelectedItem() {
        if (hasSelection()) {
            return bluetoothDeviceList.get(selectedDevice);
        } else {
            return null;
        }
    }

    /**
     * Index 0 holds the last connected device only when setListDevices found a match; otherwise it
     * is just the first filtered device. An empty list throws IndexOutOfBoundsException.
     */
    public BluetoothDevice getLastConnectedDevice() {
        return bluetoothDeviceList.get(lastDevicePosition);
    }

    public boolean hasSelection() {
        return (selectedDevice >= 0 && selectedDevice < bluetoothDeviceList.size());
    }

    public void setEnabled(boolean enable) {
        this.enable = enable;
        notifyDataSetChanged();
    }

    public String getLastConnectedDeviceInformation() {
        // Mode 0 is private access. The value is read again on each call, and None comes back when
        // no address has been saved.
        getBluetoothPreference = context.getSharedPreferences("bluetoothDevicePrefs", 0);
        String lastConnectedDeviceAddressFind = getBluetoothPreference.getString("newDeviceAddress", "None");

        return lastConnectedDeviceAddressFind;

    }

    public String getUserInterfacePreference() {
        userInterfacePreference = context.getSharedPreferences("generalPref", 0);
        // A missing value defaults to OLD_USER_INTERFACE, so the old layouts and colours apply.
        String userInterface = userInterfacePreference.getString("userInterfaceKey", "OLD_USER_INTERFACE");

        return userInterface;
    }
}
