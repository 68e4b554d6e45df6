/*
 * Replacement for the headset link library, which no registry serves: written from the
 * app's calls only. One packet received from the headset, handed to the screen's handler
 * as the obj of a PACKET message. Replies and headset-initiated commands carry the status
 * byte first, data after it; notifications (0x4003) carry the event id first.
 */
package com.csr.gaia.library;

public class GaiaPacket {

    /** Set in the command id of a reply (acknowledgement). */
    static final int ACK_FLAG = 0x8000;

    private final int commandId;
    private final byte[] payload;

    GaiaPacket(int commandId, byte[] payload) {
        this.commandId = commandId;
        this.payload = payload != null ? payload : new byte[0];
    }

    /** The command id without the acknowledgement flag. */
    public int getCommand() {
        return commandId & ~ACK_FLAG;
    }

    /** The command id as received, acknowledgement flag included. */
    public int getCommandId() {
        return commandId;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** Byte i of the payload, 0 when the payload is shorter. */
    public byte getByte(int i) {
        return i >= 0 && i < payload.length ? payload[i] : 0;
    }

    /** The first data byte (after the status byte). */
    public byte getByte() {
        return getByte(1);
    }

    public boolean getBoolean() {
        return getByte(1) != 0;
    }

    public Gaia.Status getStatus() {
        return Gaia.Status.valueOf(payload.length > 0 ? payload[0] & 0xFF : -1);
    }

    /** The event of a notification packet, null when unknown. */
    public Gaia.EventId getEvent() {
        return payload.length > 0 ? Gaia.EventId.valueOf(payload[0] & 0xFF) : null;
    }
}
