/*
 * Reacts to Bluetooth broadcasts by logging ACL link changes and, when an A2DP audio connection
 * comes up, re-opening a GaiaLink session to that device. On A2DP connect it vibrates, loads the
 * last saved device address and version into fields, and tears down any open GaiaLink session.
 * After a 500 ms delay it reconnects only if the new device matches the saved address. The saved
 * version picks the transport. getConnectedDevicePreference must run before lastDeviceConnect,
 * because the latter reads the fields the former fills. Before each connect attempt, "connect" is
 * written to the generalPref connectionStatus key.
 */
package com.belvemex.developer.clearlink.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.Vibrator;

import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.csr.gaia.library.GaiaLink;

import java.util.UUID;

public class BluetoothReceiver extends BroadcastReceiver {
    private static final String TAG = "BLUETOOTH RECEIVER";
    /**
     * Holds "generalPref", which is reassigned by every saveConnectionPreference call.
     */
    SharedPreferences connectionPreference;
    /**
     * Stays "" until getConnectedDevicePreference finds a stored value, and an empty string
     * matches no real device address.
     */
    String connectedAddress = "";
    String connectedVersion = "";
    SharedPreferences connectedDevicePreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Util.loggingInfo(TAG, intent.getAction());

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

            Util.loggingInfo(TAG, "ACTION_ACL_CONNECTED, \"BT device\" " + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " connected!");

        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {

            Util.loggingInfo(TAG, "ACTION_ACL_DISCONNECTED, \"BT device\" " + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " disconnected!");

        } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // A missing extra defaults to 0, which equals BluetoothProfile.STATE_DISCONNECTED.
            // That case only takes the logging branch below.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
            final GaiaLink gaiaLink = GaiaLink.getInstance(context);
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (state == BluetoothA2dp.STATE_CONNECTED) {
                Util.loggingInfo(TAG, "A2DP changed and connected, \"" + device.getName() + "\"!");

                vibrator.vibrate(500);

                // Must run here so the fields hold the saved address and version before the
                // delayed lastDeviceConnect reads them.
                getConnectedDevicePreference(context);

                // Closing an open session first lets the delayed connect start from a disconnected
                // link.
                if (gaiaLink.isConnected()) {
                    gaiaLink.disconnect();
                }

                // The runnable runs on the main thread after 500 ms and uses the captured
                // gaiaLink, device and context.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gaiaLink != null) {
                            lastDeviceConnect(context, gaiaLink, device);
                        }
                    }
                }, 500);
            } else if (state == BluetoothA2dp.STATE_DISCONNECTED) {

                // device can be null when the intent has no EXTRA_DEVICE. The resulting exception
                // is caught and reported through Util.getErrorMessageData instead of crashing the
                // receiver.
                try {
                    Util.loggingInfo(TAG, "A2DP changed and disconnected, \"" + device.getName() + "\"!");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Util.getErrorMessageData("onReceive - NullPointerException : " + e.getMessage());
                }
            }
        }
    }


    public void getConnectedDevicePreference(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. A key that is absent leaves the matching field at its
        // previous value.
        connectedDevicePreferences = context.getSharedPreferences("connectedDevicePrefs", 0);

        if (connectedDevicePreferences.contains("connectedDeviceAddress")) {
            connectedAddress = connectedDevicePreferences.getString("connectedDeviceAddress", "");
        }

        if (connectedDevicePreferences.contains("connectedDeviceVersion")) {
            connectedVersion = connectedDevicePreferences.getString("connectedDeviceVersion", "");
        }
    }

    /**
     * Connects only when the device address matches the saved one, ignoring case. A saved version
     * "5.0" uses BT_SPP and "4.0" uses BT_GAIA. Any other version, including "", makes no
     * connection.
     */
    private void lastDeviceConnect(Context context, final GaiaLink gaiaLink, BluetoothDevice bluetoothDevice) {

        if (connectedAddress.equalsIgnoreCase(bluetoothDevice.getAddress())) {
            if (connectedVersion.equalsIgnoreCase("5.0")) {
                saveConnectionPreference(context, "connect");
                gaiaLink.connect(GaiaLink.Transport.BT_SPP, bluetoothDevice);
            } else if (connectedVersion.equalsIgnoreCase("4.0")) {
                saveConnectionPreference(context, "connect");
                gaiaLink.connect(GaiaLink.Transport.BT_GAIA, bluetoothDevice);
            }
        }
    }

    /**
     * Chooses the transport from the UUIDs the device advertises. If both SPP_UUID and GAIA_UUID
     * appear, connect is called once per matching entry, in array order.
     */
    private void bluetoothUUIDCheck(Context context, final GaiaLink gaiaLink, BluetoothDevice bluetoothDevice) {
        ParcelUuid[] parcelUuids = bluetoothDevice.getUuids();

        // getUuids can return null, for example when no service discovery has run, and then
        // nothing happens.
        if (parcelUuids != null) {

            for (ParcelUuid p : parcelUuids) {
                UUID uuid = p.getUuid();

                if (uuid.equals(Constant.SPP_UUID)) {
                    saveConnectionPreference(context, "connect");
                    gaiaLink.connect(GaiaLink.Transport.BT_SPP, bluetoothDevice);
                } else if (uuid.equals(Constant.GAIA_UUID)) {
                    saveConnectionPreference(context, "connect");
                    gaiaLink.connect(GaiaLink.Transport.BT_GAIA, bluetoothDevice);
                }
            }
        }
    }


    private void saveConnectionPreference(Context context, String connectionStatus) {
        connectionPreference = context.getSharedPreferences("generalPref", 0);
        SharedPreferences.Editor preferenceEditor = connectionPreference.edit();
        preferenceEditor.putString("connectionStatus", connectionStatus);
        // commit writes synchronously, so the status is stored before the connect call that
        // follows it.
        preferenceEditor.commit();
    }
}
