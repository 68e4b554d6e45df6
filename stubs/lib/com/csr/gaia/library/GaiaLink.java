/*
 * Replacement for the headset link library, which no registry serves: written from the
 * app's calls only. The one link of the app to the headset: it opens the headset's RFCOMM
 * socket, frames the app's commands as GAIA packets, reads the headset's packets on its
 * own thread and posts them, with the connection events and errors, to the handler of the
 * screen in front (GaiaLink.Message codes in what, GaiaPacket or GaiaError in obj).
 *
 * Frame: [0xFF][version 0x01][flags 0x00][payload length][vendor id (2)][command id (2)][payload]
 * (big-endian, at most 255 payload bytes; a reply has bit 15 of its command id set).
 */
package com.csr.gaia.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class GaiaLink {

    private static final String TAG = "GaiaLink";

    private static final int SOF = 0xFF;
    private static final int VERSION = 0x01;
    private static final int HEADER_LENGTH = 8;
    private static final int MAX_PAYLOAD_LENGTH = 0xFF;

    /** What a message posted to the receive handler is about. */
    public enum Message {
        CONNECTED,
        DISCONNECTED,
        ERROR,
        PACKET,
        STREAM;

        public static Message valueOf(int what) {
            if (what < 0 || what >= values().length) {
                throw new IllegalArgumentException("Unknown message: " + what);
            }
            return values()[what];
        }
    }

    /** The RFCOMM service the link opens on the headset. */
    public enum Transport {
        BT_SPP("00001101-0000-1000-8000-00805F9B34FB"),
        BT_GAIA("00001107-D102-11E1-9B23-00025B00A5A5");

        private final UUID uuid;

        Transport(String uuid) {
            this.uuid = UUID.fromString(uuid);
        }
    }

    private enum State { DISCONNECTED, CONNECTING, CONNECTED }

    private static GaiaLink instance;

    private volatile Handler receiveHandler;
    private volatile State state = State.DISCONNECTED;
    private volatile Connection connection;
    private volatile BluetoothDevice bluetoothDevice;
    private volatile boolean insideApp;

    private GaiaLink() {
    }

    /** The link of the process (it needs no context of its own). */
    public static synchronized GaiaLink getInstance(Context context) {
        if (instance == null) {
            instance = new GaiaLink();
        }
        return instance;
    }

    public static Transport getDefaultTransport() {
        return Transport.BT_SPP;
    }

    /** The handler that receives every message of the link from now on. */
    public void setReceiveHandler(Handler handler) {
        receiveHandler = handler;
    }

    public boolean isInsideApp() {
        return insideApp;
    }

    public void setIsInsideApp(boolean insideApp) {
        this.insideApp = insideApp;
    }

    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    /** The device of the last connection asked for. */
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getBluetoothAddress() {
        BluetoothDevice device = bluetoothDevice;
        return device != null ? device.getAddress() : null;
    }

    /**
     * Opens the transport's RFCOMM socket on the device, on the link's own thread. The
     * result arrives as CONNECTED or as an ERROR message.
     */
    public void connect(Transport transport, BluetoothDevice device) {
        if (transport == null || device == null) {
            post(Message.ERROR, new GaiaError(GaiaError.TypeException.ILLEGAL_ARGUMENT, 0, null));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(device.getAddress())) {
            post(Message.ERROR, new GaiaError(GaiaError.TypeException.DEVICE_UNKNOWN_ADDRESS, 0, null));
            return;
        }
        final Connection c;
        synchronized (this) {
            if (state != State.DISCONNECTED) {
                post(Message.ERROR, new GaiaError(GaiaError.TypeException.ALREADY_CONNECTED, 0, null));
                return;
            }
            c = new Connection();
            state = State.CONNECTING;
            connection = c;
            bluetoothDevice = device;
        }
        c.sender.execute(() -> open(c, device, transport.uuid));
    }

    /** Closes the link (pending commands are written first) and posts DISCONNECTED. */
    public void disconnect() {
        Connection c;
        synchronized (this) {
            c = connection;
            connection = null;
            state = State.DISCONNECTED;
        }
        if (c != null) {
            c.close();
        }
        post(Message.DISCONNECTED, null);
    }

    public void registerNotification(Gaia.EventId event) {
        sendCommand(Gaia.VENDOR_CSR, Gaia.COMMAND_REGISTER_NOTIFICATION, event.getId());
    }

    public void cancelNotification(Gaia.EventId event) {
        sendCommand(Gaia.VENDOR_CSR, Gaia.COMMAND_CANCEL_NOTIFICATION, event.getId());
    }

    /** Sends a command whose payload bytes are the low bytes of the given values. */
    public void sendCommand(int vendor, int command, int... payload) {
        byte[] bytes = new byte[payload == null ? 0 : payload.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) payload[i];
        }
        sendCommand(vendor, command, bytes);
    }

    public void sendCommand(int vendor, int command, byte[] payload) {
        final Connection c = connection;
        if (c == null || state != State.CONNECTED) {
            sendingFailed(command, new IOException("Not connected"));
            return;
        }
        if (payload == null) {
            payload = new byte[0];
        }
        if (payload.length > MAX_PAYLOAD_LENGTH) {
            sendingFailed(command, new IllegalArgumentException("Payload too long: " + payload.length));
            return;
        }
        final byte[] frame = new byte[HEADER_LENGTH + payload.length];
        frame[0] = (byte) SOF;
        frame[1] = VERSION;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (vendor >> 8);
        frame[5] = (byte) vendor;
        frame[6] = (byte) (command >> 8);
        frame[7] = (byte) command;
        System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
        try {
            c.sender.execute(() -> {
                try {
                    c.out.write(frame);
                    c.out.flush();
                } catch (IOException e) {
                    if (connection == c) {
                        sendingFailed(command, e);
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            sendingFailed(command, e);
        }
    }

    // Requests: each asks with the id the app's screens read the reply under.

    public void getBTAddress() {
        sendCommand(Gaia.VENDOR_CSR, 0x5017);
    }

    public void getDeviceModel() {
        sendCommand(Gaia.VENDOR_CSR, 0x5014);
    }

    public void getDeviceFirmwareVersion() {
        sendCommand(Gaia.VENDOR_CSR, 0x5015);
    }

    public void getApro3Details() {
        sendCommand(Gaia.VENDOR_CSR, 0x5041);
    }

    public void getVoiceAnswer() {
        sendCommand(Gaia.VENDOR_CSR, 0x5011);
    }

    public void getAutoLoudness() {
        sendCommand(Gaia.VENDOR_CSR, 0x5016);
    }

    public void getRiderPassengerResp() {
        sendCommand(Gaia.VENDOR_CSR, 0x5018);
    }

    public void getEqualizerConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x501B);
    }

    public void getMixerBandValue() {
        sendCommand(Gaia.VENDOR_CSR, 0x501C);
    }

    public void getMusicOverlayResp() {
        sendCommand(Gaia.VENDOR_CSR, 0x501E);
    }

    public void getCrashConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x5022);
    }

    public void getVoiceCommandConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x5024);
    }

    public void getVoicePromptConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x5026);
    }

    public void getGestureConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x5028);
    }

    public void getMuteMicrophoneConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x502C);
    }

    public void getNoiseSuppressionValue() {
        sendCommand(Gaia.VENDOR_CSR, 0x502E);
    }

    public void getGestureInterfaceConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x5031);
    }

    public void getVoicePromptLanguageConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x5033);
    }

    public void getVoicePromptValueConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x5034);
    }

    public void getMusicFadingValue() {
        sendCommand(Gaia.VENDOR_CSR, 0x5037);
    }

    public void getMotionSensorConfig() {
        sendCommand(Gaia.VENDOR_CSR, 0x503E);
    }

    public void getVoxValue() {
        sendCommand(Gaia.VENDOR_CSR, 0x5045);
    }

    public void getBassBoostControl() {
        sendCommand(Gaia.VENDOR_CSR, 0x0295);
    }

    // Settings: each goes on its own id (the request's id + 0x0100), so that its
    // acknowledgement never reaches a screen as the answer to a request.

    public void setDeviceName(byte[] name) {
        sendCommand(Gaia.VENDOR_CSR, 0x5110, name);
    }

    public void setVoiceAnswer(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x5111, flag(on));
    }

    public void setAutoLoudness(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x5116, flag(on));
    }

    public void setRiderPassengerResp(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x5118, flag(on));
    }

    public void setEqualizerConfig(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x511B, flag(on));
    }

    /** Band 1 bass, 2 mid, 3 treble (dB, signed), 4 balance (0..100). */
    public void setMixerBandValue(int band, int value) {
        sendCommand(Gaia.VENDOR_CSR, 0x511C, band, value);
    }

    public void setMusicOverlayResp(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x511E, flag(on));
    }

    /** Ends (false) the crash alert the headset raised. */
    public void setCrashCommandTriger(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x5120, flag(on));
    }

    /** Tells the headset which voice command the phone recognised (2 redial ... 5 intercom). */
    public void setVoiceCommandValue(int value) {
        sendCommand(Gaia.VENDOR_CSR, 0x5121, value);
    }

    public void setCrashConfig(int mode, int on) {
        sendCommand(Gaia.VENDOR_CSR, 0x5122, mode, on);
    }

    public void setVoiceCommandConfig(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x5124, flag(on));
    }

    public void setVoicePromptConfig(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x5126, flag(on));
    }

    public void setGestureConfig(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x5128, flag(on));
    }

    public void setMuteMicrophoneConfig(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x512C, flag(on));
    }

    public void setNoiseSuppressionValue(int value) {
        sendCommand(Gaia.VENDOR_CSR, 0x512E, value);
    }

    public void setGestureInterfaceConfig(int mode) {
        sendCommand(Gaia.VENDOR_CSR, 0x5131, mode);
    }

    /** 1: prompts in the language stored in the headset, 0: English. */
    public void setVoicePromptLanguageConfig(int value) {
        sendCommand(Gaia.VENDOR_CSR, 0x5133, value);
    }

    public void setVoicePromptValueConfig(int value) {
        sendCommand(Gaia.VENDOR_CSR, 0x5134, value);
    }

    public void setMusicFadingValue(int value) {
        sendCommand(Gaia.VENDOR_CSR, 0x5137, value);
    }

    public void setGroupCoordinateLatitudeValue(byte[] latitude) {
        sendCommand(Gaia.VENDOR_CSR, 0x513A, latitude);
    }

    public void setGroupCoordinateLongitudeValue(byte[] longitude) {
        sendCommand(Gaia.VENDOR_CSR, 0x513B, longitude);
    }

    public void setMotionSensorConfig(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x513E, flag(on));
    }

    public void setVoxValue(int value) {
        sendCommand(Gaia.VENDOR_CSR, 0x5145, value);
    }

    public void setBassBoostControl(boolean on) {
        sendCommand(Gaia.VENDOR_CSR, 0x0395, flag(on));
    }

    /** The headset dials this number. */
    public void setVoiceCommandCall(String phone) {
        sendCommand(Gaia.VENDOR_CSR, 0x5150, phone != null ? phone.getBytes(StandardCharsets.UTF_8) : new byte[0]);
    }

    public void setRemoteControl(int code) {
        sendCommand(Gaia.VENDOR_CSR, 0x5151, code);
    }

    public void resetPairingInfo() {
        sendCommand(Gaia.VENDOR_CSR, 0x5152);
    }

    /** One block of the voice-module update; the headset answers each on 0x5040 too. */
    public void setCommandUpdateValue(byte[] value) {
        sendCommand(Gaia.VENDOR_CSR, 0x5040, value);
    }

    private static int flag(boolean on) {
        return on ? 1 : 0;
    }

    private void open(Connection c, BluetoothDevice device, UUID uuid) {
        try {
            c.socket = device.createRfcommSocketToServiceRecord(uuid);
            c.socket.connect();
            c.in = c.socket.getInputStream();
            c.out = c.socket.getOutputStream();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Connection to " + device.getAddress() + " failed: " + e);
            synchronized (this) {
                if (connection != c) {
                    return;
                }
                connection = null;
                state = State.DISCONNECTED;
            }
            c.close();
            post(Message.ERROR, new GaiaError(GaiaError.TypeException.CONNECTION_FAILED, 0, e));
            return;
        }
        synchronized (this) {
            if (connection != c) {
                return;
            }
            state = State.CONNECTED;
            post(Message.CONNECTED, null);
            c.reader = new Thread(() -> read(c), "GaiaLink-read");
            c.reader.setDaemon(true);
            c.reader.start();
        }
    }

    /** Reads frames until the link closes; bytes outside a frame are posted as STREAM. */
    private void read(Connection c) {
        DataInputStream in = new DataInputStream(c.in);
        ByteArrayOutputStream stray = new ByteArrayOutputStream();
        try {
            while (true) {
                int b = in.read();
                if (b < 0) {
                    break;
                }
                if (b != SOF) {
                    stray.write(b);
                    continue;
                }
                byte[] header = new byte[HEADER_LENGTH - 1];
                in.readFully(header);
                if (header[0] != VERSION) {
                    stray.write(b);
                    stray.write(header);
                    continue;
                }
                if (stray.size() > 0) {
                    post(c, Message.STREAM, stray.toByteArray());
                    stray.reset();
                }
                byte[] payload = new byte[header[2] & 0xFF];
                in.readFully(payload);
                GaiaPacket packet = new GaiaPacket(((header[5] & 0xFF) << 8) | (header[6] & 0xFF), payload);
                if (packet.getCommand() == 0x5020 && payload.length >= 2) {
                    // read by the screens' crash handling to tell SOS (03) from a crash (01)
                    Gaia.COMMAND_INPUT = String.format(Locale.US, "0x%04X_%02X", 0x5020, payload[1] & 0xFF);
                }
                if (!post(c, Message.PACKET, packet)) {
                    return;
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "Link closed: " + e);
        }
        synchronized (this) {
            if (connection != c) {
                return;
            }
            connection = null;
            state = State.DISCONNECTED;
        }
        c.close();
        post(Message.DISCONNECTED, null);
    }

    private void sendingFailed(int command, Exception e) {
        post(Message.ERROR, new GaiaError(GaiaError.TypeException.SENDING_FAILED, command, e));
    }

    /** Posts unless the connection c is no longer the link's one. */
    private boolean post(Connection c, Message message, Object obj) {
        if (connection != c) {
            return false;
        }
        post(message, obj);
        return true;
    }

    private void post(Message message, Object obj) {
        Handler handler = receiveHandler;
        if (handler != null) {
            handler.obtainMessage(message.ordinal(), obj).sendToTarget();
        } else {
            Log.w(TAG, "No receive handler for " + message);
        }
    }

    /** One opened socket: its streams, the thread writing to it and the thread reading it. */
    private static final class Connection {
        final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "GaiaLink-send");
            thread.setDaemon(true);
            return thread;
        });
        BluetoothSocket socket;
        InputStream in;
        OutputStream out;
        volatile Thread reader;
        private boolean closed;

        /** Writes what is queued, then closes the socket; the reading thread stops. */
        synchronized void close() {
            if (closed) {
                return;
            }
            closed = true;
            if (reader != null) {
                reader.interrupt();
            }
            sender.execute(() -> {
                closeQuietly(in);
                closeQuietly(out);
                closeQuietly(socket);
            });
            sender.shutdown();
        }

        private static void closeQuietly(java.io.Closeable closeable) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                Log.w(TAG, "Close failed: " + e);
            }
        }
    }
}
