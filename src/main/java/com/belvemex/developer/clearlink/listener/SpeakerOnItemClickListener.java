/*
 * Single callback reporting the position of a clicked speaker list item.
 */
package com.belvemex.developer.clearlink.listener;

public interface SpeakerOnItemClickListener {
    
    void onItemClick(int position);
    
}
