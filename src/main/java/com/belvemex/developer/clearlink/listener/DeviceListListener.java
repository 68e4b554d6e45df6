/*
 * Single no-argument callback invoked when a device item is selected.
 */
package com.belvemex.developer.clearlink.listener;

public interface DeviceListListener {
    
    void onDeviceItemSelected();
    
}
