/*
 * Shows Bluetooth devices to pick from and hands the chosen one to the host activity's
 * ConnectionFragmentListener, together with a GaiaLink transport (BT_SPP or BT_GAIA). onCreateView
 * builds the views, checks the Bluetooth adapter and wires the list adapter. Devices reach the
 * list either through setListDevices or through a ten-second discovery run that fills
 * deviceItemList. Each selection path first reloads the address and version saved in
 * "connectedDevicePrefs". A matching address connects at once with the transport tied to the
 * stored version; any other address shows a dialog where the user picks the transport.
 */
package com.belvemex.developer.clearlink.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.adapter.DeviceAdapter;
import com.belvemex.developer.clearlink.adapter.DeviceListAdapter;
import com.belvemex.developer.clearlink.listener.ConnectionFragmentListener;
import com.belvemex.developer.clearlink.listener.DeviceListListener;
import com.belvemex.developer.clearlink.model.Device;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.Util;
import com.csr.gaia.library.GaiaLink;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

/**
 * Implements DeviceListListener so that the list adapter can report a selection through
 * onDeviceItemSelected. The fragment is also a View.OnClickListener whose onClick connects to the
 * adapter's last connected device.
 */
public class ConnectFragment2 extends Fragment implements DeviceListListener, View.OnClickListener {

    /**
     * Request code passed to startActivityForResult when asking the user to turn Bluetooth on.
     */
    public static int REQUEST_BLUETOOTH = 1;

    private static final String TAG = "CONNECT FRAGMENT 2";
    /**
     * Host activity callback; it is set in onAttach and cleared in onDetach, so it is only usable
     * while the fragment is attached.
     */
    private ConnectionFragmentListener listener;

    private View l_progressBar;
    private RelativeLayout l_emptyList;
    private RecyclerView rv_deviceList;
    private BluetoothAdapter bluetoothAdapter;
    private TextView tv_selectDevice, tv_bluetoothDescription, tv_search;
    private Button b_bluetoothGuide;
    private ImageView iv_bluetoothScanner;

    private DeviceListAdapter deviceListAdapter;
    /**
     * Device from the most recent selection; each of the three selection paths overwrites it
     * before comparing addresses.
     */
    private BluetoothDevice deviceToConnect;

    /**
     * Devices found by discovery; the receiver appends to it and checkDuplicatedBtDevice reads it,
     * so setupListener must have created it before any scan runs.
     */
    private ArrayList<Device> deviceItemList;
    /**
     * Wraps the same deviceItemList instance, so notifyDataSetChanged shows additions made
     * straight to the list.
     */
    private DeviceAdapter deviceAdapter;

    private SharedPreferences connectedDevicePreferences, connectionPreference;


    /**
     * Loaded from "bluetoothDevicePrefs" in setupLayout, where "None" replaces a missing key.
     */
    private String newBluetoothName = "";
    private String newBluetoothAddress = "";
    /**
     * Filled by getConnectedDevicePreference just before each address comparison, so these always
     * hold the latest saved values.
     */
    private String connectedAddress = "";
    private String connectedVersion = "";




    /**
     * Handles only ACTION_FOUND, although scanForDevices registers it for six actions; the other
     * actions arrive here and are ignored.
     */
    private BroadcastReceiver btDiscoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Util.loggingError(TAG, "Bluetooth device found\n" + device.getName());
                // Below JELLY_BEAN_MR2 a found device is logged and never added to the list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Only addresses that begin with this exact prefix are kept; the comparison is
                    // case-sensitive, as startsWith always is.
                    if (device.getAddress().startsWith("64:34:09:")) {
                        // Also true for devices that are already bonded, so discovery lists only
                        // unbonded devices not yet shown.
                        if (checkDuplicatedBtDevice(device.getAddress()))
                            return;
                        else {
                            Util.loggingError(TAG, "Conventional Bluetooth device found\n" + device.getName());
                            Device bluetoothDevice = new Device(device.getName(), device.getAddress(), device);
                            deviceItemList.add(bluetoothDevice);
                            Util.loggingError(TAG, bluetoothDevice.getBluetoothAddress());
                            // Refreshes DeviceAdapter after each single addition so new devices
                            // show as they arrive.
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    /*===============================================
    *              Class Initializer
    *-----------------------------------------------*/
    public static ConnectFragment2 newInstance(GaiaLink.Transport transport) {
        ConnectFragment2 connectFragment2 = new ConnectFragment2();
        connectFragment2.setDefaultProfile(transport);
        return connectFragment2;
    }


    /*===============================================
    *            Creating View Objects
    *-----------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_connect, container, false);
        // Must run first: setupTypeFace and setupListener use the views that setupLayout looks up,
        // and swapping the order would throw NullPointerException.
        setupLayout(view);
        setupTypeFace();
        setupListener();

        return view;
    }

    /*==============================================
    *             Assigning Variables
    *---------------------------------------------*/
    private void setupLayout(View view) {
        l_progressBar = view.findViewById(R.id.layout_progressBar);
        rv_deviceList = (RecyclerView)view.findViewById(R.id.recycleView_deviceList);
        // Missing keys read back as "None" instead of null.
        SharedPreferences bluetoothDevicePrefs = getActivity().getSharedPreferences("bluetoothDevicePrefs", Context.MODE_PRIVATE);
        newBluetoothName = bluetoothDevicePrefs.getString("newDeviceName", "None");
        newBluetoothAddress = bluetoothDevicePrefs.getString("newDeviceAddress", "None");
        l_emptyList = (RelativeLayout)view.findViewById(R.id.layout_emptyList);
        tv_selectDevice = (TextView)view.findViewById(R.id.textView_selectDevice);
        tv_bluetoothDescription = (TextView)view.findViewById(R.id.textView_bluetoothDescription);
        tv_search = (TextView)view.findViewById(R.id.textView_search);
        b_bluetoothGuide = (Button)view.findViewById(R.id.button_bluetoothGuide);
        iv_bluetoothScanner = (ImageView)view.findViewById(R.id.imageView_bluetoothScanner);
        // getDefaultAdapter returns null on hardware without Bluetooth; checkBluetoothStatus
        // depends on this field being set first.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        checkBluetoothStatus();
    }

    private void setupTypeFace() {
        // The description text from resources has its BRAND_NAME placeholder replaced before it is
        // shown.
        tv_bluetoothDescription.setText(getBrandNameMessage(getContext().getResources().getString(R.string.connect_enable_bluetooth_message)));
    }

    private void setupListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_deviceList.setLayoutManager(layoutManager);
        // Gets this fragment as its DeviceListListener, which is how a tap in the list reaches
        // onDeviceItemSelected.
        deviceListAdapter = new DeviceListAdapter(getActivity().getApplicationContext(), this);
        rv_deviceList.setAdapter(deviceListAdapter);
        deviceItemList = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(getActivity(), deviceItemList);
        b_bluetoothGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The scanner image gets its animated background here, and the animation starts 500 ms
        // later on the main thread.
        iv_bluetoothScanner.setBackgroundResource(R.drawable.bw_animation_bluetooth);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A background that is missing when the runnable fires throws
                // NullPointerException, which is swallowed, so the animation simply does not
                // start.
                try {
                    ((AnimationDrawable) iv_bluetoothScanner.getBackground()).start();
                }catch (NullPointerException ignored) {

                }
            }
        }, 500);
    }

    /**
     * Writes the address and version under the keys that getConnectedDevicePreference reads.
     * commit is synchronous, so a read right after this sees the new values.
     */
    public void saveConnectedDevicePreference(String newBluetoothAddress, String newBluetoothVersion) {
        connectedDevicePreferences = getActivity().getSharedPreferences("connectedDevicePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = connectedDevicePreferences.edit();
        editor.putString("connectedDeviceAddress", newBluetoothAddress);
        editor.putString("connectedDeviceVersion", newBluetoothVersion);
        editor.commit();
    }

    /**
     * Reloads connectedAddress and connectedVersion, defaulting each to "" when nothing is saved.
     */
    public void getConnectedDevicePreference() {
        connectedDevicePreferences = getActivity().getSharedPreferences("connectedDevicePrefs", Context.MODE_PRIVATE);
        connectedAddress = connectedDevicePreferences.getString("connectedDeviceAddress", "");
        connectedVersion = connectedDevicePreferences.getString("connectedDeviceVersion", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement ConnectionFragmentListener fails here at attach time, not
        // later at the first connect call.
        try{
            listener = (ConnectionFragmentListener) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement IConnectionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /*===============================================
    *                Call Activity
    *-----------------------------------------------*/
    @Override
    public void onDeviceItemSelected() {
        // Case-insensitive address match. Example: stored "AA:BB:..." with version "5.0" and the
        // same device selected saves "connect" and connects with BT_SPP, while "4.0" uses BT_GAIA.
        // With a matching address and any other version nothing happens. A different address opens
        // the transport dialog.
        deviceToConnect = deviceListAdapter.getSelectedItem();
        getConnectedDevicePreference();
        //Check if chosen device is equal with connected device preference
        if (connectedAddress.equalsIgnoreCase(deviceToConnect.getAddress())) {
            if (connectedVersion.equalsIgnoreCase("5.0")) {
                saveConnectionPreference("connect");
                listener.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
            } else if (connectedVersion.equalsIgnoreCase("4.0")) {
                saveConnectionPreference("connect");
                listener.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
            }
        } else {
            connectAlertDialog(getResources().getString(R.string.connect_dialog_title), getResources().getString(R.string.util_cancel), listener, deviceToConnect);
        }
    }

    @Override
    public void onClick(View v) {
        // Same decision as onDeviceItemSelected, but the device comes from the adapter's last
        // connected device, not the selected item.
        deviceToConnect = deviceListAdapter.getLastConnectedDevice();
        getConnectedDevicePreference();
        //Check if chosen device is equal with connected device preference
        if (connectedAddress.equalsIgnoreCase(deviceToConnect.getAddress())) {
            if (connectedVersion.equalsIgnoreCase("5.0")) {
                saveConnectionPreference("connect");
                listener.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
            } else if (connectedVersion.equalsIgnoreCase("4.0")) {
                saveConnectionPreference("connect");
                listener.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
            }
        } else {
            connectAlertDialog(getResources().getString(R.string.connect_dialog_title), getResources().getString(R.string.util_cancel), listener, deviceToConnect);
        }
    }

    /**
     * Takes the device from the discovered list at position. A non-matching address starts
     * bonding, which shows the transport dialog later, and ends the scan at once.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        deviceToConnect = deviceItemList.get(position).getBluetoothDevice();
        getConnectedDevicePreference();
        //Check if chosen device is equal with connected device preference
        if (connectedAddress.equalsIgnoreCase(deviceToConnect.getAddress())) {
            if (connectedVersion.equalsIgnoreCase("5.0")) {
                saveConnectionPreference("connect");
                listener.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
            } else if (connectedVersion.equalsIgnoreCase("4.0")) {
                saveConnectionPreference("connect");
                listener.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
            }
        } else {
            pairNewDevice(deviceToConnect);
            stopRefreshing();
        }
    }


    private void setDefaultProfile(GaiaLink.Transport transport) {
        switch (transport) {
            case BT_SPP: {
                break;
            }
            case BT_GAIA: {
                break;
            }
        }
    }

    /**
     * Replaces every BRAND_NAME occurrence with the brand_name string resource; a text without the
     * placeholder is returned unchanged.
     */
    public String getBrandNameMessage(String s){
        String message = s.replace("BRAND_NAME", getContext().getResources().getString(R.string.brand_name));
        return message;
    }

    /**
     * Stores the status under "connectionStatus" in "generalPref"; the selection paths write only
     * "connect".
     */
    public void saveConnectionPreference(String connectionStatus) {
        connectionPreference = getContext().getSharedPreferences("generalPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = connectionPreference.edit();
        editor.putString("connectionStatus", connectionStatus);
        editor.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered only by scanForDevices, so unregistering when no scan ran
        // throws; the exception is swallowed for that case.
        try {
            getActivity().unregisterReceiver(btDiscoveryReceiver);
        } catch (Exception igonred){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls start on the host each time the fragment resumes, not only the first time.
        listener.start();
        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * A non-empty set is handed to the adapter and the empty-list layout is hidden. An empty set
     * clears the adapter and shows that layout. A null set, or a call before onCreateView, throws
     * NullPointerException, which is caught and reported.
     */
    public void setListDevices(Set<BluetoothDevice> bluetoothDeviceList){
        try {
            if(bluetoothDeviceList.size() > 0){
                deviceListAdapter.setListDevices(bluetoothDeviceList);
                l_emptyList.setVisibility(View.GONE);
            } else {
                deviceListAdapter.setListDevices(Collections.<BluetoothDevice>emptySet());
                l_emptyList.setVisibility(View.VISIBLE);

            }
        }catch (NullPointerException ex){
            ex.printStackTrace();
            Util.getErrorMessageData("setListDevices - NullPointerException : " + ex.getMessage());
        }
    }

    /**
     * Showing the progress layout disables the device list and hiding it enables it again, so the
     * list never takes taps during progress.
     */
    public void displayProgressBar(boolean isVisible){
        int visibility = View.GONE;

        if(isVisible){
            visibility = View.VISIBLE;
            l_progressBar.setVisibility(visibility);
            enabledComponents(!isVisible);
        }else{
            l_progressBar.setVisibility(visibility);
            enabledComponents(!isVisible);
        }
    }

    private void displayMessageNoDevice(){
        deviceItemList.size();
    }

    private void enabledComponents(boolean isEnabled){
        deviceListAdapter.setEnabled(isEnabled);
    }

    /**
     * With no adapter, a dialog whose Exit button ends the whole process via System.exit(0) is
     * shown. With the adapter switched off, the system enable request is started. An enabled
     * adapter needs nothing.
     */
    private void checkBluetoothStatus(){
        //NO BLUETOOTH
        if(bluetoothAdapter == null){
            new AlertDialog.Builder(getActivity())
                    .setTitle("Not compatible")
                    .setMessage("Your phone does not support Bluetooth")
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        //NO BLUETOOTH Enabled
        else{
            if(!bluetoothAdapter.isEnabled()){
                Intent enableBluetoothIntent =
                        new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetoothIntent, REQUEST_BLUETOOTH);
            }
        }
    }

    //Connect Bluetooth Device
    private void pairNewDevice(final BluetoothDevice deviceToConnect) {
        try {
            Method method = deviceToConnect.getClass().getMethod("createBond", (Class[]) null);
            method.invoke(deviceToConnect, (Object[]) null);

            //Show the connect dialog after a delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getResources throws IllegalStateException if the fragment is no longer
                        // attached when the delay ends; the dialog is then skipped and the error
                        // reported.
                        connectAlertDialog(getResources().getString(R.string.connect_dialog_title), getResources().getString(R.string.util_cancel), listener, deviceToConnect);
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                        Util.getErrorMessageData("pairNewDevice - IllegalStateException : " + ex.getMessage());
                    }
                }
            }, 5000);
        } catch (Exception ex) {
            ex.printStackTrace();
            Util.getErrorMessageData("pairNewDevice - Exception : " + ex.getMessage());
        }
    }

    /**
     * getUuids can return null when the device has no cached UUIDs, and then nothing connects.
     * Each advertised UUID equal to Constant.SPP_UUID or Constant.GAIA_UUID triggers its own
     * connect call, so a device advertising both gets two calls in array order.
     */
    private void bluetoothUUIDCheck(ConnectionFragmentListener listener, BluetoothDevice deviceToConnect) {
        ParcelUuid[] uuids = deviceToConnect.getUuids();

        if (uuids != null) {
            // Connect with the transport matching each advertised UUID
            for (ParcelUuid uuid : uuids) {
                UUID u = uuid.getUuid();
                if (u.equals(Constant.SPP_UUID)) {
                    listener.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
                } else if (u.equals(Constant.GAIA_UUID)) {
                    listener.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
                }
            }
        }
    }

    /**
     * Builds a non-cancellable dialog with three buttons. The series-5 button connects with BT_SPP
     * and the series-4 button with BT_GAIA; each then dismisses the dialog and sets both
     * first-launch flags. The third button, labelled btnTxt, only dismisses.
     */
    private void connectAlertDialog(String title, String btnTxt, final ConnectionFragmentListener listener, final BluetoothDevice deviceToConnect){
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customAlertDialog = inflater.inflate(R.layout.dialog_new_connect, null);
            android.app.AlertDialog.Builder m_builder = new android.app.AlertDialog.Builder(getActivity());
            m_builder.setView(customAlertDialog);
             // Together with setCanceledOnTouchOutside(false), this leaves the dialog's own
             // buttons as the only way to close it.
             m_builder.setCancelable(false);

            TextView tv_title = (TextView)customAlertDialog.findViewById(R.id.textView_alertTitle);
            tv_title.setTextSize(22);
            tv_title.setText(title);

            // The buttons are looked up on the inflated view, which exists before show, so wiring
            // them after show works.
            final android.app.AlertDialog m_alertDialog = m_builder.create();
            m_alertDialog.show();
            m_alertDialog.setCanceledOnTouchOutside(false);

            Button b_ampSeries5btn = (Button)customAlertDialog.findViewById(R.id.button_ampSeries5);
            b_ampSeries5btn.setTextSize(20);
            b_ampSeries5btn.setVisibility(View.VISIBLE);
            b_ampSeries5btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
                    m_alertDialog.dismiss();
                    // Resets both flags in "permissionPrefs" to true after a transport is chosen;
                    // the shown code only writes these flags.
                    resetRegistrationPreference();
                    resetCrashPreference();
                }
            });

            Button b_ampSeries4btn = (Button)customAlertDialog.findViewById(R.id.button_ampSeries4);
            b_ampSeries4btn.setTextSize(20);
            b_ampSeries4btn.setVisibility(View.VISIBLE);
            b_ampSeries4btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
                    m_alertDialog.dismiss();
                    resetRegistrationPreference();
                    resetCrashPreference();
                }
            });

            Button b_firstBtn = (Button)customAlertDialog.findViewById(R.id.button_alertYes);
            b_firstBtn.setTextSize(20);
            b_firstBtn.setText(btnTxt);
            b_firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_alertDialog.dismiss();
                }
            });
    }

    /**
     * Same dialog as connectAlertDialog, except that the transport buttons connect and dismiss
     * without resetting the first-launch flags.
     */
    private void connectAMPAlertDialog(String title, String btnTxt, final ConnectionFragmentListener listener, final BluetoothDevice deviceToConnect){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customAlertDialog = inflater.inflate(R.layout.dialog_new_connect, null);
        android.app.AlertDialog.Builder m_builder = new android.app.AlertDialog.Builder(getActivity());
        m_builder.setView(customAlertDialog);
        m_builder.setCancelable(false);

        TextView tv_title = (TextView)customAlertDialog.findViewById(R.id.textView_alertTitle);
        tv_title.setTextSize(22);
        tv_title.setText(title);

        final android.app.AlertDialog m_alertDialog = m_builder.create();
        m_alertDialog.show();
        m_alertDialog.setCanceledOnTouchOutside(false);

        Button b_ampSeries5btn = (Button)customAlertDialog.findViewById(R.id.button_ampSeries5);
        b_ampSeries5btn.setTextSize(20);
        b_ampSeries5btn.setVisibility(View.VISIBLE);
        b_ampSeries5btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
                m_alertDialog.dismiss();
            }
        });

        Button b_ampSeries4btn = (Button)customAlertDialog.findViewById(R.id.button_ampSeries4);
        b_ampSeries4btn.setTextSize(20);
        b_ampSeries4btn.setVisibility(View.VISIBLE);
        b_ampSeries4btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
                m_alertDialog.dismiss();
            }
        });

        Button b_firstBtn = (Button)customAlertDialog.findViewById(R.id.button_alertYes);
        b_firstBtn.setTextSize(20);
        b_firstBtn.setText(btnTxt);
        b_firstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_alertDialog.dismiss();
            }
        });
    }

    /**
     * Checks the discovered list first and then the bonded devices, returning true on the first
     * exact, case-sensitive address match. Example: an address already added by an earlier
     * ACTION_FOUND returns true before getBondedDevices is read.
     */
    private Boolean checkDuplicatedBtDevice(String hardwareAddress) {
        if(deviceItemList.size() > 0){
            for (int x = 0; x < deviceItemList.size(); x++){
                if(deviceItemList.get(x).getBluetoothAddress().equals(hardwareAddress)){
                    Util.loggingInfo(TAG, "Duplicated: " + deviceItemList.get(x).getBluetoothName());
                    return true;
                }
            }
        }

        // The bonded set is copied into a list so it can be walked by index.
        final Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        final ArrayList<BluetoothDevice> bluetoothDeviceList = new ArrayList<BluetoothDevice>(pairedDevices);
        if (pairedDevices.size() > 0) {
            for(int y = 0; y < bluetoothDeviceList.size(); y++){
                if(bluetoothDeviceList.get(y).getAddress().equals(hardwareAddress)){
                    Util.loggingInfo(TAG, "Paired Duplicated: " + bluetoothDeviceList.get(y).getName());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Enables the list, registers the discovery receiver, clears earlier results and starts
     * discovery. Ten seconds later discovery is cancelled and stopRefreshing runs.
     */
    private void scanForDevices() {
        deviceListAdapter.setEnabled(true);
        IntentFilter btDiscoveryIntentFilter = new IntentFilter();
        btDiscoveryIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        btDiscoveryIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        btDiscoveryIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        btDiscoveryIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        btDiscoveryIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        btDiscoveryIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registering before startDiscovery ensures that devices found right away are not missed.
        getActivity().registerReceiver(btDiscoveryReceiver, btDiscoveryIntentFilter);
        // Clearing before discovery removes results from an earlier scan, so the duplicate check
        // starts from an empty list.
        deviceItemList.clear();
        deviceAdapter.notifyDataSetChanged();
        bluetoothAdapter.startDiscovery();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.loggingInfo(TAG, "Stopping discovery!");
                bluetoothAdapter.cancelDiscovery();
                stopRefreshing();
            }
        }, 10000);
    }

    /**
     * Also called right after bonding starts in onItemClick and from onPause's path, so the
     * receiver may already be gone; the unregister error is then only logged.
     */
    private void stopRefreshing() {
        try {
            getActivity().unregisterReceiver(btDiscoveryReceiver);
        } catch (Exception ignored) {
            Util.loggingError(TAG, "unregisterReceiver error");
        }
        // The list is enabled again whether or not unregistering succeeded.
        deviceListAdapter.setEnabled(true);
        displayMessageNoDevice();
    }

    /**
     * Marks the registration first-launch flag as pending again in "permissionPrefs".
     */
    private void resetRegistrationPreference() {
        SharedPreferences permissionPreference = getContext().getSharedPreferences("permissionPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = permissionPreference.edit();
        editor.putBoolean("firstLaunchRegistration", true);
        editor.commit();
    }

    /**
     * Marks the crash first-launch flag as pending again in the same "permissionPrefs" file.
     */
    private void resetCrashPreference() {
        SharedPreferences permissionPreference = getContext().getSharedPreferences("permissionPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = permissionPreference.edit();
        editor.putBoolean("firstLaunchCrash", true);
        editor.commit();
    }
}
