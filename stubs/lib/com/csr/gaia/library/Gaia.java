/*
 * Replacement for the headset link library, which no registry serves: written from the
 * app's calls only. Shared values of the link: the vendor id, the notification events,
 * the status codes of acknowledgements and the two strings the screens' voice and crash
 * handling read.
 */
package com.csr.gaia.library;

public class Gaia {

    /** The vendor id every command of the app goes out with. */
    public static final int VENDOR_CSR = 0x000A;

    /** Text of the last voice command recognised by the phone ("" when none). */
    public static String COMMAND_VOICE = "";

    /** The last crash/SOS input of the headset, e.g. "0x5020_03" for SOS ("" when none). */
    public static String COMMAND_INPUT = "";

    /** Asking for and cancelling a notification; the headset notifies on 0x4003 [event id, data...]. */
    static final int COMMAND_REGISTER_NOTIFICATION = 0x4001;
    static final int COMMAND_CANCEL_NOTIFICATION = 0x4002;

    /** Events a screen can ask the headset to notify. */
    public enum EventId {
        CHARGER_CONNECTION(0x03),
        VMU_PACKET(0x12);

        private final int id;

        EventId(int id) {
            this.id = id;
        }

        int getId() {
            return id;
        }

        static EventId valueOf(int id) {
            for (EventId eventId : values()) {
                if (eventId.id == id) {
                    return eventId;
                }
            }
            return null;
        }
    }

    /** Status byte of an acknowledgement: 0 success, 1 not supported, anything else failed. */
    public enum Status {
        SUCCESS,
        NOT_SUPPORTED,
        FAILED;

        static Status valueOf(int code) {
            switch (code) {
                case 0x00:
                    return SUCCESS;
                case 0x01:
                    return NOT_SUPPORTED;
                default:
                    return FAILED;
            }
        }
    }
}
