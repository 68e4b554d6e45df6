/*
 * Shows two Bluetooth device lists and turns the user's pick into a connect call on the host
 * activity, which must implement ConnectionFragmentListener. Bonded devices are pushed in from
 * outside through setListDevices into a RecyclerView. A swipe refresh runs a 10-second discovery
 * whose broadcast receiver adds devices with a given address prefix to a ListView, skipping ones
 * already listed or bonded. Every pick compares the device's address with the one saved in
 * connectedDevicePrefs: a match connects at once with the transport chosen by the saved version,
 * otherwise a dialog lets the user pick Series 5 (BT_SPP) or Series 4 (BT_GAIA). A non-matching
 * discovered device is bonded first, and the dialog follows 5 seconds later.
 */
package com.belvemex.developer.clearlink.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

public class ConnectFragment extends Fragment implements DeviceListListener, View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "CONNECT FRAGMENT";
    /**
     * Host activity, set in _onAttach and cleared in onDetach; every connect and start call goes
     * through it.
     */
    private ConnectionFragmentListener listener;
    private View l_progressBar;
    private RecyclerView rv_deviceList;
    private TextView tv_emtpyList;
    private SharedPreferences connectionPreference;
    private SharedPreferences connectedDevicePreferences;
    private TextView tv_noAvailableDevice;
    private TextView tv_selectDevice;
    private TextView tv_availableDevice;
    private SwipeRefreshLayout scl_availableDevice;
    private ListView lv_avaliableDevice;
    private DeviceAdapter deviceAdapter;
    private DeviceListAdapter deviceListAdapter;
    private BluetoothAdapter bluetoothAdapter;
    public static int REQUEST_BLUETOOTH = 1;
    private String newBluetoothName = "";
    private String newBluetoothAddress = "";
    /**
     * Device from the most recent pick; each selection path overwrites it before reading it.
     */
    private BluetoothDevice deviceToConnect;
    /**
     * Filled from connectedDevicePrefs by getConnectedDevicePreference just before each
     * comparison, so it reflects the latest saved value rather than a cached one.
     */
    private String connectedAddress = "";
    private String connectedVersion = "";


    /**
     * Backing list for the discovered-devices ListView. The receiver appends to it and
     * scanForDevices clears it, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<Device> deviceItemList;
    /**
     * Main-looper handler that holds the pending discovery stop, so scanForDevices can cancel a
     * previous stop before posting a new one.
     */
    private final Handler discoveryTimer = new Handler(Looper.getMainLooper());

    public static ConnectFragment newInstance(GaiaLink.Transport transport) {
        ConnectFragment connectFragment = new ConnectFragment();
        connectFragment.setDefaultProfile(transport);
        return connectFragment;
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, as AndroidX requires it before the fragment is created. checkBluetoothStatus
     * launches it with the system enable-Bluetooth request. The callback only checks for
     * RESULT_OK.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        result.getData();
                    }
                }
            });

    /**
     * Swipe-refresh callback: hides the no-device text, restarts discovery, then asks the host to
     * start.
     */
    @Override
    public void onRefresh() {
        tv_noAvailableDevice.setVisibility(View.GONE);
        scanForDevices();
        listener.start();
    }

    /**
     * Acts only on ACTION_FOUND, although scanForDevices also subscribes it to connection and
     * discovery start/finish actions; those other actions fall through without effect.
     */
    private BroadcastReceiver btDiscoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            BluetoothDevice device;

            if(BluetoothDevice.ACTION_FOUND.equals(action)) {

                // From API 33 the typed getParcelableExtra overload is used; older releases use
                // the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
                } else {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                }
                Util.loggingError("CONNECT FRAGMENT", "Bluetooth device found\n" + device.getName());
                // If it's already paired, skip it, because it's been listed already
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                    // Only devices whose address text begins with this prefix are listed; every
                    // other discovered device is ignored.
                    if(device.getAddress().startsWith("64:34:09:")) {
                        // Skips addresses already in deviceItemList or already bonded, so a device
                        // reported several times during one scan appears once.
                        if(!checkDuplicatedBtDevice(device.getAddress())) {
                            Util.loggingError("CONNECT FRAGMENT",  "Conventional Bluetooth device found\n" + device.getName());
                            Device itemDevice = new Device(device.getName(),device.getAddress(), device);
                            deviceItemList.add(itemDevice);
                            Util.loggingError("CONNECT FRAGMENT", itemDevice.getBluetoothAddress());
                            // The adapter is told of the change after each add so the new row
                            // appears right away, and the no-device text is hidden.
                            deviceAdapter.notifyDataSetChanged();
                            tv_noAvailableDevice.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupLayout must run first because setupTypeFace and setupListener use the views it
        // binds.
        View view = inflater.inflate(R.layout.fragment_old_connect, container, false);
        setupLayout(view);
        setupTypeFace();
        setupListener();
        return view;
    }

    private void setupLayout(View view) {
        l_progressBar = view.findViewById(R.id.layout_progressBar);
        rv_deviceList = (RecyclerView) view.findViewById(R.id.recycleView_deviceList);
        // The saved name and address fall back to "None" when nothing has been stored under these
        // keys.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bluetoothDevicePrefs", Context.MODE_PRIVATE);
        newBluetoothName = sharedPreferences.getString("newDeviceName", "None");
        newBluetoothAddress = sharedPreferences.getString("newDeviceAddress", "None");
        tv_emtpyList = (TextView) view.findViewById(R.id.textView_emptyList);
        tv_noAvailableDevice = (TextView) view.findViewById(R.id.textView_noAvailableDevice);
        tv_selectDevice = (TextView) view.findViewById(R.id.textView_selectDevice);
        tv_availableDevice = (TextView) view.findViewById(R.id.textView_availableDevice);
        scl_availableDevice = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer_availableDevice);
        lv_avaliableDevice = (ListView) view.findViewById(R.id.listView_availableDevice);
        // The adapter is obtained before checkBluetoothStatus, which branches on whether it is
        // null or disabled.
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        checkBluetoothStatus();
    }

    private void setupTypeFace() {
        Typeface semibold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Walkway_SemiBold.ttf");
        tv_emtpyList.setTypeface(semibold);
        tv_noAvailableDevice.setTypeface(semibold);
        tv_selectDevice.setTypeface(semibold);
        tv_availableDevice.setTypeface(semibold);
    }

    private void setupListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager (getActivity());
        rv_deviceList.setLayoutManager(layoutManager);
        deviceListAdapter = new DeviceListAdapter(getActivity().getApplicationContext(), this);
        rv_deviceList.setAdapter(deviceListAdapter);
        scl_availableDevice.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        scl_availableDevice.setOnRefreshListener(this);
        // The same list object is handed to DeviceAdapter; later code edits this list and then
        // calls notifyDataSetChanged on that adapter.
        deviceItemList = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(getActivity(), deviceItemList);
        lv_avaliableDevice.setAdapter(deviceAdapter);
        lv_avaliableDevice.setOnItemClickListener(this);
    }

    /**
     * Stores the address and version that the selection paths later compare against; commit writes
     * synchronously before returning.
     */
    public void saveConnectedDevicePreference(String address, String version) {
        connectedDevicePreferences = getActivity().getSharedPreferences("connectedDevicePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = connectedDevicePreferences.edit();
        editor.putString("connectedDeviceAddress",address);
        editor.putString("connectedDeviceVersion",version);
        editor.commit();
    }
    /**
     * Both values default to empty strings when nothing was saved. An empty version matches
     * neither "5.0" nor "4.0".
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
        _onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _onAttach(context);
    }

    /**
     * Both onAttach overloads funnel here, so the host check is the same whichever one the
     * framework calls. A host that does not implement ConnectionFragmentListener fails immediately
     * with a ClassCastException.
     */
    private void _onAttach(Context context) {
        try{
            listener = (ConnectionFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IConnectionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer refers to the activity once detached.
        listener = null;
    }

    @Override
    public void onDeviceItemSelected() {
        deviceToConnect = deviceListAdapter.getSelectedItem();
        getConnectedDevicePreference();
            if(connectedAddress.equalsIgnoreCase(deviceToConnect.getAddress())) {
                if (connectedVersion.equalsIgnoreCase("5.0")) {
                    saveConnectionPreference("connect");
                    listener.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
                } else if (connectedVersion.equalsIgnoreCase("4.0")) {
                    saveConnectionPreference("connect");
                    listener.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
                }
            } else {
                connectAlertDialog(getResources().getString(R.string.connect_dialog_title),
                        getResources().getString(R.string.util_cancel),
                        listener, deviceToConnect);
            }
    }

    @Override
    public void onClick(View view) {
        deviceToConnect = deviceListAdapter.getLastConnectedDevice();
        getConnectedDevicePreference();
            if (connectedAddress.equalsIgnoreCase(deviceToConnect.getAddress())) {
                if (connectedVersion.equalsIgnoreCase("5.0")) {
                    saveConnectionPreference("connect");
                    listener.connect(GaiaLink.Transport.BT_SPP, deviceToConnect);
                } else if (connectedVersion.equalsIgnoreCase("4.0")) {
                    saveConnectionPreference("connect");
                    listener.connect(GaiaLink.Transport.BT_GAIA, deviceToConnect);
                }
            } else {
                connectAlertDialog(getResources().getString(R.string.connect_dialog_title),
                        getResources().getString(R.string.util_cancel),
                        listener, deviceToConnect);
            }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        deviceToConnect = deviceItemList.get(position).getBluetoothDevice();
        getConnectedDevicePreference();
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
            case BT_GAIA:

                break;

            case BT_SPP:

                break;
        }
    }

    /**
     * Records the connection status string in generalPref; the selection paths store "connect"
     * just before calling listener.connect.
     */
    public void saveConnectionPreference(String status) {
        connectionPreference = getContext().getSharedPreferences("generalPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = connectionPreference.edit();
        editor.putString("connectionStatus",status);
        editor.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws when the receiver is not registered, for example after
        // stopRefreshing already removed it, so the exception is swallowed.
        try {
            getActivity().unregisterReceiver(btDiscoveryReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is asked to start on every resume, not only on first display.
        listener.start();
        // Only the wording of the no-device message changes here; its visibility is left as it
        // was. Without fine-location permission it explains the permission instead.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            tv_noAvailableDevice.setText(R.string.permission_bluetooth);
        } else {
            tv_noAvailableDevice.setText(R.string.connect_no_available_device);
        }

    }

    /**
     * An empty set clears the adapter and shows the empty-list text, while a non-empty one hides
     * it. A null set, or a call before onCreateView has built the adapter, throws
     * NullPointerException, which is logged and dropped.
     */
    public void setListDevices(Set<BluetoothDevice> devices) {
        try {
            if (devices.size() > 0) {
                deviceListAdapter.setListDevices(devices);
                tv_emtpyList.setVisibility(View.GONE);
            }
            else {
                deviceListAdapter.setListDevices(Collections.<BluetoothDevice>emptySet());
                tv_emtpyList.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException error) {
            error.printStackTrace();
            Util.getErrorMessageData("setListDevices - NullPointerException : " + error.getMessage());
        }
    }

    public void displayProgressBar(boolean display) {
        // A headset message can arrive before this fragment has its view; the bar is left alone then.
        if (getView() == null) {
            return;
        }
        // Showing the bar disables both lists, and hiding it re-enables them. For example,
        // display=true gives VISIBLE and enabledComponents(false).
        int view = (display) ? View.VISIBLE : View.GONE;
        l_progressBar.setVisibility(view);
        enabledComponents(!display);
    }

    private void displayMessageNoDevice() {
        // Example: after a scan that found nothing the size is 0 and the message shows; with two
        // devices it is hidden.
        if (deviceItemList.size() <= 0) {
            tv_noAvailableDevice.setVisibility(View.VISIBLE);
        } else {
            tv_noAvailableDevice.setVisibility(View.GONE);
        }
    }

    private void enabledComponents(boolean status) {
        deviceListAdapter.setEnabled(status);
        lv_avaliableDevice.setEnabled(status);
    }

    private void checkBluetoothStatus() {
        // A null adapter means the phone has no Bluetooth. The dialog's only button ends the
        // process.
        if(bluetoothAdapter == null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Not compatible")
                    .setMessage("Your phone does not support Bluetooth")
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            someActivityResultLauncher.launch(enableBtIntent);
        }
    }

    private void pairNewDevice(final BluetoothDevice deviceToConnect) {
        try {
            // createBond is called through reflection, so any lookup or invocation failure lands
            // in the outer catch and only logs.
            Method method = deviceToConnect.getClass().getMethod("createBond", (Class[]) null);
            method.invoke(deviceToConnect, (Object[]) null);
            Handler handlerTimer = new Handler(Looper.getMainLooper());
            // The series dialog is shown 5000 ms after the bond request whatever the bond outcome.
            // getResources throws IllegalStateException if the fragment is no longer attached by
            // then, which is caught here.
            handlerTimer.postDelayed(new Runnable() {
                public void run() {
                    try {
                        connectAlertDialog(getResources().getString(R.string.connect_dialog_title),
                                getResources().getString(R.string.util_cancel),
                                listener, deviceToConnect);
                    } catch (IllegalStateException error) {
                        error.printStackTrace();
                        Util.getErrorMessageData("pairNewDevice - IllegalStateException : " + error.getMessage());
                    }
                }
            }, 5000);

        } catch (Exception e) {
            e.printStackTrace();
            Util.getErrorMessageData("pairNewDevice - Exception : " + e.getMessage());
        }
    }

    /**
     * Checks the device's cached service UUIDs: the SPP UUID connects over BT_SPP and the GAIA
     * UUID over BT_GAIA. A device listing both gets two connect calls, in list order. Null UUIDs
     * connect nothing.
     */
    private void bluetoothUUIDCheck(ConnectionFragmentListener listener, BluetoothDevice bluetoothDevice) {
        ParcelUuid[] uuids = bluetoothDevice.getUuids();
        if (uuids != null) {
            for (ParcelUuid uuid : uuids) {
                UUID uuidCompare = uuid.getUuid();
                if (uuidCompare.equals(Constant.SPP_UUID)) {
                    listener.connect(GaiaLink.Transport.BT_SPP, bluetoothDevice);
                } else if (uuidCompare.equals(Constant.GAIA_UUID)) {
                    listener.connect(GaiaLink.Transport.BT_GAIA, bluetoothDevice);
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog that neither back nor an outside touch dismisses. The user
     * must pick a series or press the button labelled with the button text, which only closes it.
     */
    private void connectAlertDialog(String title, String button, final ConnectionFragmentListener listener, final BluetoothDevice bluetoothDevice) {
        Typeface bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView  = inflater.inflate(R.layout.dialog_old_connect, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(customView);
        builder.setCancelable(false);
        TextView tv_dialogTitle = (TextView) customView.findViewById(R.id.textView_alertTitle);
        tv_dialogTitle.setTypeface(bold);
        tv_dialogTitle.setTextSize(22);
        tv_dialogTitle.setText(title);
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // Button Series 5
        Button ampSeries5 = (Button) customView.findViewById(R.id.button_ampSeries5);
        ampSeries5.setTypeface(bold);
        ampSeries5.setTextSize(20);
        ampSeries5.setVisibility(View.VISIBLE);
        ampSeries5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Series 5 connects over BT_SPP; the dialog is dismissed and both first-launch
                // flags are set back to true.
                listener.connect(GaiaLink.Transport.BT_SPP, bluetoothDevice);
                dialog.dismiss();
                resetRegistrationPreference();
                resetCrashPreference();
            }
        });

        // Button Series 4
        Button ampSeries4 = (Button) customView.findViewById(R.id.button_ampSeries4);
        ampSeries4.setTypeface(bold);
        ampSeries4.setTextSize(20);
        ampSeries4.setVisibility(View.VISIBLE);
        ampSeries4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Series 4 connects over BT_GAIA, with the same dismiss and flag reset as Series
                // 5.
                listener.connect(GaiaLink.Transport.BT_GAIA, bluetoothDevice);
                dialog.dismiss();
                resetRegistrationPreference();
                resetCrashPreference();
            }
        });

        // Button Yes
        Button yes = (Button) customView.findViewById(R.id.button_alertYes);
        yes.setTypeface(bold);
        yes.setTextSize(20);
        yes.setText(button);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same dialog as connectAlertDialog, but the series buttons only connect and dismiss; no
     * preference flags are reset.
     */
    private void connectAMPAlertDialog(String title, String button, final ConnectionFragmentListener listener, final BluetoothDevice bluetoothDevice) {
        Typeface bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView  = inflater.inflate(R.layout.dialog_old_connect, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(customView);
        builder.setCancelable(false);
        TextView tv_dialogTitle = (TextView) customView.findViewById(R.id.textView_alertTitle);
        tv_dialogTitle.setTypeface(bold);
        tv_dialogTitle.setTextSize(22);
        tv_dialogTitle.setText(title);
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // Button Series 5
        Button ampSeries5 = (Button) customView.findViewById(R.id.button_ampSeries5);
        ampSeries5.setTypeface(bold);
        ampSeries5.setTextSize(20);
        ampSeries5.setVisibility(View.VISIBLE);
        ampSeries5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.connect(GaiaLink.Transport.BT_SPP, bluetoothDevice);
                dialog.dismiss();
            }
        });

        // Button Series 4
        Button ampSeries4 = (Button) customView.findViewById(R.id.button_ampSeries4);
        ampSeries4.setTypeface(bold);
        ampSeries4.setTextSize(20);
        ampSeries4.setVisibility(View.VISIBLE);
        ampSeries4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.connect(GaiaLink.Transport.BT_GAIA, bluetoothDevice);
                dialog.dismiss();
            }
        });

        // Button Yes
        Button yes = (Button) customView.findViewById(R.id.button_alertYes);
        yes.setTypeface(bold);
        yes.setTextSize(20);
        yes.setText(button);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Addresses are compared with case-sensitive equals, first against deviceItemList and then
     * against the bonded set. Example: an address already listed returns true before the bonded
     * devices are read; one that is only bonded returns true from the second loop; otherwise it
     * returns false.
     */
    private Boolean checkDuplicatedBtDevice(String address) {
        if (deviceItemList.size() > 0) {
            for (int i = 0; i < deviceItemList.size(); i++) {
                if(deviceItemList.get(i).getBluetoothAddress().equals(address)) {
                    Util.loggingInfo(TAG, "Duplicated: " + deviceItemList.get(i).getBluetoothName());
                    return true;
                }
            }
        }
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        // The bonded set is copied into a list so it can be walked by index.
        ArrayList list = new ArrayList(pairedDevices);
        if (pairedDevices.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (((BluetoothDevice) list.get(i)).getAddress().equals(address)) {
                    Util.loggingInfo(TAG, "Paired Duplicated: " + ((BluetoothDevice) list.get(i)).getName());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Registers the receiver, drops earlier results, starts discovery and cancels it after 10000
     * ms. A second refresh before the timer fires registers again and replaces the pending timer.
     */
    private void scanForDevices() {
        lv_avaliableDevice.setEnabled(true);
        deviceListAdapter.setEnabled(true);
        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        getActivity().registerReceiver(btDiscoveryReceiver, filter);
        deviceItemList.clear();
        deviceAdapter.notifyDataSetChanged();
        bluetoothAdapter.startDiscovery();

        discoveryTimer.removeCallbacksAndMessages(null);
        // On expiry, discovery is cancelled and stopRefreshing unregisters the receiver and
        // refreshes the empty message.
        discoveryTimer.postDelayed(new Runnable() {
            public void run() {
                Util.loggingInfo(TAG, "Stopping discovery!");
                bluetoothAdapter.cancelDiscovery();
                stopRefreshing();
            }
        }, 10000);
    }

    private void stopRefreshing() {
        // The receiver may already be unregistered, for example by onPause or by the discovery
        // timer after an item click; that failure is only logged.
        try {
            getActivity().unregisterReceiver(btDiscoveryReceiver);
        } catch (Exception error) {
            Util.loggingError(TAG, "unregisterReceiver error");
        }
        // Ends the swipe spinner and re-enables both lists before deciding whether the no-device
        // text shows.
        scl_availableDevice.setRefreshing(false);
        lv_avaliableDevice.setEnabled(true);
        deviceListAdapter.setEnabled(true);
        displayMessageNoDevice();
    }

    /**
     * Sets firstLaunchRegistration back to true in permissionPrefs after a series is picked in
     * connectAlertDialog.
     */
    private void resetRegistrationPreference() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("permissionPrefs", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("firstLaunchRegistration",true).commit();
    }

    /**
     * Sets firstLaunchCrash back to true in permissionPrefs, alongside the registration flag.
     */
    private void resetCrashPreference() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("permissionPrefs", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("firstLaunchCrash",true).commit();
    }
}
