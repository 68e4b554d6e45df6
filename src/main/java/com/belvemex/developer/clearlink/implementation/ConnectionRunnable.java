/*
 * Counts runs in one static counter shared by all instances, reporting success until it passes 30,
 * then resetting it and reporting failure.
 */
package com.belvemex.developer.clearlink.implementation;

import com.belvemex.developer.clearlink.listener.ConnectionListener;

public class ConnectionRunnable implements Runnable {
    
    private ConnectionListener listener;
    
    public static int MIN_CONNECTION_ATTEMPTS = 0;
    
    public ConnectionRunnable(ConnectionListener _listener) {
        this.listener = _listener;
    }
    
    @Override
    public void run() {
        // Pre-increment means runs 1 to 30 succeed; run 31 resets the counter and fails.
        if (++MIN_CONNECTION_ATTEMPTS <= 30) {
            this.listener.connectSuccess();
        } else {
            restart();
            this.listener.connectFail();
        }
    }
    
    public void restart() {
        MIN_CONNECTION_ATTEMPTS = 0;
    }
    
}
