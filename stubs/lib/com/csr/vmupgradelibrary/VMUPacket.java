/*
 * Replacement for the headset's firmware-upgrade library, which no registry serves: written
 * from the app's calls only. One upgrade message: [op code][data length (2, big-endian)][data].
 * The app sends its bytes as the payload of GAIA command 0x0642; the headset's come back in
 * VMU_PACKET notifications.
 */
package com.csr.vmupgradelibrary;

import java.util.Arrays;

public class VMUPacket {

    private static final int HEADER_LENGTH = 3;

    private final int opCode;
    private final byte[] data;

    /** data may be null or shorter than length: the rest is zeros. */
    public VMUPacket(int opCode, int length, byte[] data) {
        this.opCode = opCode;
        this.data = data == null ? new byte[length] : Arrays.copyOf(data, length);
    }

    public static VMUPacket buildPacketFromBytes(byte[] bytes) {
        int opCode = bytes.length > 0 ? bytes[0] & 0xFF : 0;
        int length = bytes.length >= HEADER_LENGTH ? ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF) : 0;
        int end = Math.min(bytes.length, HEADER_LENGTH + length);
        byte[] data = end > HEADER_LENGTH ? Arrays.copyOfRange(bytes, HEADER_LENGTH, end) : new byte[0];
        return new VMUPacket(opCode, data.length, data);
    }

    public int getOpCode() {
        return opCode;
    }

    public byte[] getData() {
        return data;
    }

    /** The first data byte, 0 when there is no data. */
    public byte getFirstData() {
        return data.length > 0 ? data[0] : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + data.length];
        bytes[0] = (byte) opCode;
        bytes[1] = (byte) (data.length >> 8);
        bytes[2] = (byte) data.length;
        System.arraycopy(data, 0, bytes, HEADER_LENGTH, data.length);
        return bytes;
    }
}
