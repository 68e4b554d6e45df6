/*
 * Callbacks fired when Bluetooth is switched on or off.
 */
package com.belvemex.developer.clearlink.listener;

public interface BluetoothReceiverListener {

    void onBluetoothEnabled();
    void onBluetoothDisabled();
    
}
