/*
 * Stand-in for the headset: a plain stand-in for the device (not a rebuilt one), so that the
 * app's code can run under Robolectric. It sits at the other end of the RFCOMM socket the
 * app's GAIA link opens (Robolectric's Bluetooth shadows carry the bytes), answers every
 * command the app sends from the state it keeps (a set is seen in the next get), records what
 * it received, raises on request the headset's own packets (voice button, crash, SOS, crash
 * coordinates, charger, buddy packets) and takes a firmware (VM) upgrade and a voice-module
 * transfer of a file: it collects the bytes and then reports the new version.
 *
 * Frames: [0xFF][0x01][flags][payload length][vendor (2)][command (2)][payload], big-endian;
 * a reply has bit 15 of its command set and the status byte (0 = success) first.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.os.ParcelUuid;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public class HeadsetStandIn {

    public static final String ADDRESS = "64:34:09:12:34:56";
    public static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    private static final int ACK = 0x8000;
    private static final int VENDOR = 0x000A;
    private static final int EVENT = 0x4003;
    private static final int EVENT_CHARGER = 0x03;
    private static final int EVENT_VMU = 0x12;
    /** Below this (and not charging) the headset refuses a firmware upgrade or voice-module transfer. */
    private static final int LOW_BATTERY_MILLIVOLTS = 3600;
    /** Header, erase, begin and size fields before the voice-module data. */
    private static final int VOICE_PREAMBLE = 26;

    /** One command the app sent. */
    public static final class Command {
        public final int id;
        public final byte[] payload;

        Command(int id, byte[] payload) {
            this.id = id;
            this.payload = payload;
        }
    }

    // The headset's state; tests may set it before the app asks.
    public volatile String name;
    public volatile int model = 40;
    public volatile String firmwareVersion = "02.50";
    public volatile String firmwareAfterUpgrade;
    public volatile String voiceModuleVersion = "01.06";
    public volatile String voiceModuleAfterUpdate;
    /** Voice-prompt language id (0..6) and whether prompts use it (1) or English (0). */
    public volatile int language = 1;
    public volatile int languageInUse = 1;
    public volatile int batteryMillivolts = 3900;
    public volatile boolean charging;
    public volatile boolean crashAlert;
    /** Bass, mid, treble (dB) and left balance (%). */
    public final int[] mixer = {0, 0, 0, 50};
    /** Length of the firmware file the app will send; unknown (-1) means 1-byte blocks. */
    public volatile int upgradeLength = -1;

    public final List<Command> received = new CopyOnWriteArrayList<>();

    /** One-byte settings by the id the app asks with; the app sets them on id + 0x0100. */
    private final Map<Integer, Integer> settings = new ConcurrentHashMap<>();
    private final Set<Integer> notifications = ConcurrentHashMap.newKeySet();
    private final ByteArrayOutputStream upgradeData = new ByteArrayOutputStream();
    private final ByteArrayOutputStream voiceModuleData = new ByteArrayOutputStream();
    private boolean voiceModuleTransfer;
    private boolean upgradeTransfer;

    private final BluetoothDevice device;
    private volatile BluetoothSocket armed;
    private volatile OutputStream toApp;
    private volatile boolean reachable = true;
    private volatile boolean running = true;
    private final Thread thread;

    private HeadsetStandIn(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
        int[][] defaults = {{0x5011, 1}, {0x5016, 0}, {0x5018, 0}, {0x501B, 1}, {0x501E, 0}, {0x5022, 0},
                {0x5024, 1}, {0x5026, 1}, {0x5028, 0}, {0x502C, 0}, {0x502E, 50}, {0x5031, 0}, {0x5034, 8},
                {0x5037, 3}, {0x503E, 0}, {0x5045, 5}, {0x0295, 0}};
        for (int[] setting : defaults) {
            settings.put(setting[0], setting[1]);
        }
        arm();
        thread = new Thread(this::run, "HeadsetStandIn");
        thread.setDaemon(true);
        thread.start();
    }

    /** Pairs a headset of this name (a bonded device at ADDRESS offering SPP) and switches it on. */
    public static HeadsetStandIn pair(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setUuids(new ParcelUuid[]{ParcelUuid.fromString(SPP_UUID)});
        Set<BluetoothDevice> bonded = new HashSet<>();
        if (adapter.getBondedDevices() != null) {
            bonded.addAll(adapter.getBondedDevices());
        }
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        return new HeadsetStandIn(device, name);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int setting(int id) {
        return settings.get(id);
    }

    public void setSetting(int id, int value) {
        settings.put(id, value);
    }

    /** Payloads of every command received with this id, oldest first. */
    public List<byte[]> received(int id) {
        List<byte[]> payloads = new ArrayList<>();
        for (Command command : received) {
            if (command.id == id) {
                payloads.add(command.payload);
            }
        }
        return payloads;
    }

    public synchronized byte[] upgradeData() {
        return upgradeData.toByteArray();
    }

    public synchronized byte[] voiceModuleData() {
        return voiceModuleData.toByteArray();
    }

    // Packets the headset raises itself (status byte first, as the app reads them).

    public void pressVoiceButton() {
        push(0x5021, 0, 1);
    }

    public void crash() {
        crashAlert = true;
        push(0x5020, 0, 1);
    }

    public void sos() {
        crashAlert = true;
        push(0x5020, 0, 3);
    }

    public void requestCrashCoordinates() {
        push(0x5030, 0, 1);
    }

    /** command 0x5039 name, 0x503C latitude, 0x503D longitude of the buddy in slot 0..9. */
    public void buddy(int command, int slot, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[2 + bytes.length];
        payload[1] = (byte) slot;
        System.arraycopy(bytes, 0, payload, 2, bytes.length);
        send(command, payload);
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        event(EVENT_CHARGER, charging ? 1 : 0);
    }

    public void push(int command, int... payload) {
        send(command, bytes(payload));
    }

    /** The headset closes the link (switched off, rebooting). */
    public void dropLink() {
        OutputStream out = toApp;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Out of range the link drops and connecting fails; back in range it can connect again. */
    public synchronized void setReachable(boolean reachable) {
        this.reachable = reachable;
        if (!reachable) {
            dropLink();
        }
        arm();
    }

    /** Switches the headset off for good and waits until the link has noticed. */
    public void close() {
        running = false;
        dropLink();
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the condition holds; the link's threads run meanwhile. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the headset link");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Puts a fresh socket where the next connect finds it (the shadows keep one for all devices). */
    private synchronized void arm() {
        ShadowBluetoothDevice.reset();
        try {
            armed = device.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
            if (!reachable) {
                shadowOf(armed).setConnectException(new IOException("Headset out of range"));
                armed.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void run() {
        while (running) {
            BluetoothSocket socket = armed;
            if (socket.isConnected()) {
                arm();
                serve(socket);
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void serve(BluetoothSocket socket) {
        toApp = shadowOf(socket).getInputStreamFeeder();
        DataInputStream in = new DataInputStream(shadowOf(socket).getOutputStreamSink());
        notifications.clear();
        try {
            while (true) {
                int b = in.read();
                if (b < 0) {
                    break;
                }
                if (b != 0xFF) {
                    continue;
                }
                byte[] header = new byte[7];
                in.readFully(header);
                byte[] payload = new byte[header[2] & 0xFF];
                in.readFully(payload);
                int command = ((header[5] & 0xFF) << 8) | (header[6] & 0xFF);
                received.add(new Command(command, payload));
                answer(command, payload);
            }
        } catch (IOException e) {
            // the link closed
        }
        toApp = null;
    }

    private void answer(int command, byte[] p) {
        int value = p.length > 0 ? p[0] : 0;
        switch (command) {
            case 0x0302:
                reply(command, 0, batteryMillivolts >> 8, batteryMillivolts);
                break;
            case 0x5017:
                String[] parts = device.getAddress().split(":");
                int[] address = new int[1 + parts.length];
                for (int i = 0; i < parts.length; i++) {
                    address[1 + i] = Integer.parseInt(parts[i], 16);
                }
                reply(command, address);
                break;
            case 0x5014:
                reply(command, 0, model);
                break;
            case 0x5015:
                reply(command, 0, bcd(firmwareVersion, 1), bcd(firmwareVersion, 0));
                break;
            case 0x5041:
                reply(command, 0, bcd(voiceModuleVersion, 1), bcd(voiceModuleVersion, 0), language);
                break;
            case 0x5033:
                reply(command, 0, languageInUse, language);
                break;
            case 0x501C:
                reply(command, 0, mixer[0], mixer[1], mixer[2], mixer[3]);
                break;
            case 0x511C:
                if (p.length >= 2 && p[0] >= 1 && p[0] <= 4) {
                    mixer[p[0] - 1] = p[1];
                }
                reply(command, 0);
                break;
            case 0x5122:
                settings.put(0x5022, p.length >= 2 ? (int) p[1] : 0);
                reply(command, 0);
                break;
            case 0x5133:
                languageInUse = value;
                reply(command, 0);
                break;
            case 0x5110:
                name = new String(p, StandardCharsets.UTF_8);
                reply(command, 0);
                break;
            case 0x5120:
                crashAlert = value != 0;
                reply(command, 0);
                break;
            case 0x4001:
                notifications.add(value & 0xFF);
                reply(command, 0);
                break;
            case 0x4002:
                notifications.remove(value & 0xFF);
                reply(command, 0);
                break;
            case 0x5040:
                voiceModule(p);
                break;
            case 0x0642:
                reply(command, 0);
                upgrade(p);
                break;
            case 0x0641: // the app leaves the upgrade: a transfer in progress ends
                upgradeTransfer = false;
                reply(command, 0);
                break;
            case 0x0640: case 0x5121: case 0x5150: case 0x5151: case 0x5152: case 0x513A: case 0x513B:
                reply(command, 0);
                break;
            default:
                if (settings.containsKey(command)) {
                    reply(command, 0, settings.get(command));
                } else if (settings.containsKey(command - 0x0100)) {
                    settings.put(command - 0x0100, value);
                    reply(command, 0);
                } else {
                    reply(command, 1);
                }
        }
    }

    /**
     * The voice-module transfer, each frame answered on 0x5040: [0,0,0,1, header (8)], [0,0,0,2, erase (2)],
     * [0,0,0,3, begin (8)], [0,0,0,4, size (8): the length of the data, big-endian], then the data frames
     * [4 B, data]; [0,0,0,0] ends. The headset keeps what it got: a header that finds part of the data kept
     * is answered [0,4, bytes of data kept (4)] and the data goes on from there. A header is answered [0,1]
     * (refused) while the battery is low. At the end, all the data gives the new version ([0,2] then 0x5042
     * [0,100]); less gives 0x5042 [0,1].
     */
    private synchronized void voiceModule(byte[] p) {
        boolean end = p.length == 4 && p[0] == 0 && p[1] == 0 && p[2] == 0 && p[3] == 0;
        int kept = voiceModuleData.size() - VOICE_PREAMBLE;
        if (!voiceModuleTransfer && p.length == 12 && p[3] == 1) {
            if (batteryMillivolts < LOW_BATTERY_MILLIVOLTS && !charging) {
                reply(0x5040, 0, 1);
                return;
            }
            voiceModuleTransfer = true;
            if (kept > 0 && kept < voiceModuleSize()) {
                reply(0x5040, 0, 4, kept >> 24, kept >> 16, kept >> 8, kept);
                return;
            }
            voiceModuleData.reset();
        }
        reply(0x5040, 0, 0);
        if (end && voiceModuleTransfer) {
            voiceModuleTransfer = false;
            if (kept != voiceModuleSize()) {
                push(0x5042, 0, 1);
                return;
            }
            if (voiceModuleAfterUpdate != null) {
                voiceModuleVersion = voiceModuleAfterUpdate;
            }
            push(0x5040, 0, 2);
            push(0x5042, 0, 100);
        } else if (voiceModuleTransfer && p.length > 4) {
            voiceModuleData.write(p, 4, p.length - 4);
        }
    }

    /** The data length given in the size frame, -1 before it came. */
    private long voiceModuleSize() {
        byte[] data = voiceModuleData.toByteArray();
        return data.length < VOICE_PREAMBLE ? -1 : ByteBuffer.wrap(data, VOICE_PREAMBLE - 8, 8).getLong();
    }

    /** One upgrade message [op][length (2)][data] of the app; answers with the next step's. */
    private synchronized void upgrade(byte[] p) {
        int op = p.length > 0 ? p[0] & 0xFF : 0;
        int length = p.length >= 3 ? Math.min(((p[1] & 0xFF) << 8) | (p[2] & 0xFF), p.length - 3) : 0;
        int first = length > 0 ? p[3] : 0;
        switch (op) {
            case 19: // SYNC_REQ: warns while the battery is low, else resumes from the start of the data transfer
                if (batteryMillivolts < LOW_BATTERY_MILLIVOLTS && !charging) {
                    upgradeEvent(17, 0x00, 0x21);
                } else {
                    upgradeEvent(20, 0);
                }
                break;
            case 1: // START_REQ
                upgradeEvent(2, 0);
                break;
            case 21: // START_DATA_REQ
                upgradeData.reset();
                upgradeTransfer = true;
                requestBlock();
                break;
            case 4: // DATA: [last, bytes], taken only while a transfer runs
                if (upgradeTransfer) {
                    upgradeData.write(p, 4, Math.max(length - 1, 0));
                    upgradeTransfer = first == 0;
                    if (upgradeTransfer) {
                        requestBlock();
                    }
                }
                break;
            case 22: // IS_VALIDATION_DONE_REQ
                upgradeEvent(11);
                break;
            case 12: // TRANSFER_COMPLETE_RES, 0 = go on
                if (first == 0) {
                    upgradeEvent(15);
                }
                break;
            case 16: // COMMIT_CFM, 0 = commit
                if (first == 0) {
                    if (firmwareAfterUpgrade != null) {
                        firmwareVersion = firmwareAfterUpgrade;
                    }
                    upgradeEvent(18);
                }
                break;
            case 7: // ABORT_REQ
                upgradeTransfer = false;
                upgradeData.reset();
                upgradeEvent(8);
                break;
            default:
                break;
        }
    }

    private void requestBlock() {
        int size = upgradeLength < 0 ? 1 : Math.min(250, upgradeLength - upgradeData.size());
        upgradeEvent(3, size >> 24, size >> 16, size >> 8, size, 0, 0, 0, 0);
    }

    private void upgradeEvent(int op, int... data) {
        int[] message = new int[4 + data.length];
        message[0] = EVENT_VMU;
        message[1] = op;
        message[2] = data.length >> 8;
        message[3] = data.length;
        System.arraycopy(data, 0, message, 4, data.length);
        event(message);
    }

    private void event(int... payload) {
        if (notifications.contains(payload[0])) {
            push(EVENT, payload);
        }
    }

    private void reply(int command, int... payload) {
        send(command | ACK, bytes(payload));
    }

    private synchronized void send(int command, byte[] payload) {
        OutputStream out = toApp;
        if (out == null) {
            return;
        }
        byte[] frame = new byte[8 + payload.length];
        frame[0] = (byte) 0xFF;
        frame[1] = 0x01;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (VENDOR >> 8);
        frame[5] = (byte) VENDOR;
        frame[6] = (byte) (command >> 8);
        frame[7] = (byte) command;
        System.arraycopy(payload, 0, frame, 8, payload.length);
        try {
            out.write(frame);
            out.flush();
        } catch (IOException e) {
            toApp = null;
        }
    }

    /** Part i of a version "MM.mm" as a BCD byte (the app reads the bytes as hex digits). */
    private static int bcd(String version, int i) {
        return Integer.parseInt(version.split("\\.")[i], 16);
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
