/*
 * Single selection callback that passes one boolean flag to the implementer.
 */
package com.belvemex.developer.clearlink.listener;

public interface FileListListener {
    
    void onDeviceItemSelected(boolean fileListOrganization);
    
}
