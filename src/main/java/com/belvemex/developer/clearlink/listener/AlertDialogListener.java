/*
 * Callbacks for yes on a single-option dialog and yes or no on a two-option one.
 */
package com.belvemex.developer.clearlink.listener;

public interface AlertDialogListener {
    
    void onSimpleOptionYesListener(String _requestCode);
    
    void onBooleanOptionYesListener(String _requestCode);
    void onBooleanOptionNoListener(String _requestCode);
    
}
