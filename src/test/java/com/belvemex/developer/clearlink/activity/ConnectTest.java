package com.belvemex.developer.clearlink.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.AppTest;
import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.fragment.ConnectFragment;
import com.belvemex.developer.clearlink.utility.Constant;
import com.csr.gaia.library.GaiaLink;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.HeadsetStandIn;

/** Connecting the headset: the connect screen and the Bluetooth receiver. */
public class ConnectTest extends AppTest {

    /** The paired headsets are listed (the maker's only, the last one first); a new one connects through the series chooser, the remembered one directly; Main opens. */
    @Test
    public void connectsAPairedHeadset() {
        bond("64:34:09:AB:CD:EF", "PASSENGER");
        bond("00:11:22:33:44:55", "CAR STEREO");
        ConnectActivity connect = connectScreen();
        assertEquals(new HashSet<>(Arrays.asList("HEADSET", "PASSENGER")), new HashSet<>(names(connect)));
        tap(connect, "HEADSET");
        chooseSeries5();
        assertEquals(MainActivity.class.getName(), nextScreen(connect));
        assertTrue(GaiaLink.getInstance(app).isConnected());
        MainActivity main = open(MainActivity.class);
        await(() -> ((TextView) main.findViewById(R.id.textView_modelName)).getText().length() > 0);

        headset.dropLink(); // switched off and on again
        await(() -> startedConnect(main));
        ConnectActivity again = connectScreen();
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertEquals(Arrays.asList("HEADSET", "PASSENGER"), names(again));
        tap(again, "HEADSET");
        assertEquals(MainActivity.class.getName(), nextScreen(again));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        await(() -> GaiaLink.getInstance(app).isConnected());
    }

    /** Pulling the list scans for new headsets (the maker's only); a tap pairs one, then the series chooser connects it. */
    @Test
    public void scansAndPairsANewHeadset() {
        BluetoothDevice device = headset.getDevice();
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(device).setCreatedBond(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        ConnectActivity connect = connectScreen();
        assertTrue(names(connect).isEmpty());

        ConnectFragment fragment = (ConnectFragment) connect.getSupportFragmentManager().findFragmentById(R.id.fragment_container_connect);
        fragment.onRefresh();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        found(device);
        found(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        ListView available = connect.findViewById(R.id.listView_availableDevice);
        assertEquals(1, available.getAdapter().getCount());
        available.performItemClick(null, 0, 0);
        assertEquals(BluetoothDevice.BOND_BONDED, device.getBondState());

        idleFor(5000);
        chooseSeries5();
        assertEquals(MainActivity.class.getName(), nextScreen(connect));
    }

    /** Reset forgets the remembered headset, so a tap asks for the series again. */
    @Test
    public void resetForgetsTheRememberedHeadset() {
        remember();
        ConnectActivity connect = connectScreen();
        connect.findViewById(R.id.button_reset).performClick();
        assertEquals("", app.getSharedPreferences(Constant.CONNECTED_DEVICE_PREFERENCE, Context.MODE_PRIVATE)
                .getString(Constant.CONNECTED_DEVICE_ADDRESS, null));
        tap(connect, "HEADSET");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_ampSeries5));
    }

    /** A headset out of reach gives "Connection failed" and the list works again; back in reach it connects. */
    @Test
    public void connectionErrorIsShown() {
        headset.setReachable(false);
        ConnectActivity connect = connectScreen();
        tap(connect, "HEADSET");
        chooseSeries5();
        await(() -> app.getString(R.string.toast_connection_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, connect.findViewById(R.id.layout_progressBar).getVisibility());
        for (Intent next = started(connect); next != null; next = started(connect)) {
            assertNull(next.getComponent());
        }

        headset.setReachable(true);
        tap(connect, "HEADSET");
        chooseSeries5();
        assertEquals(MainActivity.class.getName(), nextScreen(connect));
    }

    /** When the remembered headset's audio connects, the receiver reconnects the link and the screen in front goes on to Main. */
    @Test
    public void receiverReconnectsTheRememberedHeadset() {
        remember();
        LandingActivity landing = open(LandingActivity.class);
        Intent audio = new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset.getDevice());
        app.sendBroadcast(audio);
        idleFor(500);
        assertEquals(MainActivity.class.getName(), nextScreen(landing));
        assertTrue(GaiaLink.getInstance(app).isConnected());
        assertEquals("connect", app.getSharedPreferences(Constant.GENERAL_PREFERENCE, Context.MODE_PRIVATE)
                .getString(Constant.CONNECTION_STATUS_VALUE, ""));
    }

    /** Linked, Main's "Add New Device" opens Connect, whose address request may be answered before its list is shown; the answer is read, Back and a tap work as before. */
    @Test
    public void opensFromMainWhileLinked() {
        connect();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.button_addNewDevice).performClick();
        Intent add = started(main);
        assertEquals(ConnectActivity.class.getName(), add.getComponent().getClassName());
        for (int i = 0; i < 4; i++) {
            ConnectActivity opened = open(ConnectActivity.class, add);
            await(() -> HeadsetStandIn.ADDRESS.equals(opened.bluetoothAddress));
            opened.onBackPressed();
            assertTrue(opened.isFinishing());
        }
        ConnectActivity connect = connectScreen(add);
        tap(connect, "HEADSET");
        assertEquals(MainActivity.class.getName(), nextScreen(connect));
    }

    /** The connect screen once its list of paired headsets is filled. */
    private static ConnectActivity connectScreen() {
        return connectScreen(new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class));
    }

    private static ConnectActivity connectScreen(Intent intent) {
        ConnectActivity connect = open(ConnectActivity.class, intent);
        idleFor(1000);
        return connect;
    }

    /** The headset as Main leaves it remembered: its address and transport (series 5). */
    private void remember() {
        app.getSharedPreferences(Constant.CONNECTED_DEVICE_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putString(Constant.CONNECTED_DEVICE_ADDRESS, HeadsetStandIn.ADDRESS)
                .putString(Constant.CONNECTED_DEVICE_VERSION, "5.0").commit();
    }

    /** Another device paired with the phone. */
    private static void bond(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** The phone's discovery finds this device. */
    private void found(BluetoothDevice device) {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    private static List<String> names(ConnectActivity connect) {
        RecyclerView list = connect.findViewById(R.id.recycleView_deviceList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView_deviceModel)).getText().toString());
        }
        return names;
    }

    private static void tap(ConnectActivity connect, String name) {
        RecyclerView list = connect.findViewById(R.id.recycleView_deviceList);
        list.findViewHolderForAdapterPosition(names(connect).indexOf(name)).itemView.performClick();
        idle();
    }

    /** Series 5 in the chooser; waits for the link's answer. */
    private void chooseSeries5() {
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.button_ampSeries5).performClick();
        assertFalse(chooser.isShowing());
        await(() -> GaiaLink.getInstance(app).isConnected() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** The next screen of the app the activity started; intents for the phone's own apps are skipped. */
    private static String nextScreen(Activity activity) {
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                started(activity);
                next = shadowOf(activity).peekNextStartedActivity();
            }
            return next != null;
        });
        return started(activity).getComponent().getClassName();
    }
}
