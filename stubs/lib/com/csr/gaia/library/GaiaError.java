/*
 * Replacement for the headset link library, which no registry serves: written from the
 * app's calls only. A failure of the link, handed to the screen's handler as the obj of
 * an ERROR message.
 */
package com.csr.gaia.library;

public class GaiaError {

    public enum TypeException {
        ILLEGAL_ARGUMENT,
        UNSUPPORTED_TRANSPORT,
        ALREADY_CONNECTED,
        DEVICE_UNKNOWN_ADDRESS,
        CONNECTION_FAILED,
        SENDING_FAILED
    }

    private final TypeException type;
    private final int command;
    private final Exception exception;

    GaiaError(TypeException type, int command, Exception exception) {
        this.type = type;
        this.command = command;
        this.exception = exception;
    }

    public TypeException getType() {
        return type;
    }

    /** The id of the command that could not be sent, 0 when the error is not about a command. */
    public int getCommand() {
        return command;
    }

    public String getStringException() {
        return exception != null ? exception.toString() : type.name();
    }
}
