/*
 * Operations to send packets as a byte payload or int values, disconnect the device, and register
 * or unregister Gaia event notifications.
 */
package com.belvemex.developer.clearlink.listener;

import com.csr.gaia.library.Gaia;

public interface UpdateFragmentListener {
    
    void sendPacket(int _packetType, byte[] _payload);
    void sendPacket(int _packetType, int... value);
    
    void disconnectDevice();
    
    void registerForNotifications(Gaia.EventId _eventListened);
    void unregisterForNotifications(Gaia.EventId _eventId);
    
}
