/*
 * Single callback reporting the position of a clicked file list item.
 */
package com.belvemex.developer.clearlink.listener;

public interface FileOnItemClickListener {
    
    void onItemClick(int position);
    
}
