/*
 * Success and failure callbacks, invoked by ConnectionRunnable after each of its runs.
 */
package com.belvemex.developer.clearlink.listener;

public interface ConnectionListener {
    
    void connectSuccess();
    void connectFail();
        
}
