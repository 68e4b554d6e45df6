/*
 * Runnable that, when run, calls onProgressDialog on the stored VoiceCommandUpdateFWActivity with
 * the text "Error File".
 */
package com.belvemex.developer.clearlink.activity;

class ShowErrorFileRunnable implements Runnable {
    final VoiceCommandUpdateFWActivity activity;

    ShowErrorFileRunnable(VoiceCommandUpdateFWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onProgressDialog("Error File");
    }
}
