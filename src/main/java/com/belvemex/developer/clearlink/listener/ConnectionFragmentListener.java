/*
 * Two requests: start, and connect a given Bluetooth device over a chosen GaiaLink transport.
 */
package com.belvemex.developer.clearlink.listener;

import android.bluetooth.BluetoothDevice;

import com.csr.gaia.library.GaiaLink;

public interface ConnectionFragmentListener {
    
    void start();
    void connect(GaiaLink.Transport _transport, BluetoothDevice _device);
    
}
