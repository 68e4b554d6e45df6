/*
 * Single callback handing a clicked adapter item's label string to the implementer.
 */
package com.belvemex.developer.clearlink.listener;

public interface ItemClickListener {

    void onAdapterClickListener(String _label);
    
}
