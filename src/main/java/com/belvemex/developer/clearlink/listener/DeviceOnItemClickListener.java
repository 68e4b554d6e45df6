/*
 * Single callback reporting the position of a clicked device list item.
 */
package com.belvemex.developer.clearlink.listener;

public interface DeviceOnItemClickListener {
    
    void onItemClick(int position);
    
}
