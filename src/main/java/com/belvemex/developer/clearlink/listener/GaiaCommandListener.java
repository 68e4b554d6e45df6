/*
 * Empty interface; it declares no methods for an implementer to provide.
 */
package com.belvemex.developer.clearlink.listener;

public interface GaiaCommandListener {
    
}
