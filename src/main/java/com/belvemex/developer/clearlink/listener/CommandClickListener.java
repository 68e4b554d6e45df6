/*
 * Single callback handing a clicked adapter item's command string to the implementer.
 */
package com.belvemex.developer.clearlink.listener;

public interface CommandClickListener {

    void onAdapterClickListener(String _command);

}
