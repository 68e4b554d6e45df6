package com.belvemex.developer.clearlink.model;

import android.bluetooth.BluetoothDevice;

/**
 * One row of the Bluetooth device list: the name and address found by discovery and the device
 * itself, used to connect.
 */
public class Device {

    String bluetoothName;
    String bluetoothAddress;
    BluetoothDevice bluetoothDevice;

    public Device(String bluetoothName, String bluetoothAddress, BluetoothDevice bluetoothDevice) {
        this.bluetoothName = bluetoothName;
        this.bluetoothAddress = bluetoothAddress;
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * The bond state of the device (BluetoothDevice.BOND_NONE, BOND_BONDING or BOND_BONDED).
     */
    public int getBluetoothState() {
        return bluetoothDevice.getBondState();
    }

}
