/*
 * Base activity that gathers runtime permissions, runs location updates through the Google Play
 * services location API, and derives address, distance and speed values from each fix. A typical
 * flow starts with requestAllPermission. When nothing is missing it calls enableLocationSetting,
 * whose client connection reaches onConnected, then requestLocationPermission, then
 * setupGoogleLocation. That method registers this activity as the update listener and checks
 * device settings; a settings resolution comes back through onActivityResult on request code 2.
 * Each fix lands in onLocationChanged, which fills the public coordinate and address fields and
 * then calls speedTracker for distance and speed. Permission answers return through
 * onRequestPermissionsResult under request codes 105, 999 and 107, and the public fields are
 * shared state read after these callbacks run.
 */
package com.belvemex.developer.clearlink.base;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.activity.IntroScreenActivity;
import com.belvemex.developer.clearlink.utility.Util;
import com.belvemex.developer.clearlink.view.CustomAlertDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationBasePermission extends AppCompatActivity implements  GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private static final String TAG = "LOCATION BASE PERMISSION";
    public CustomAlertDialog customAlertDialog;
    public SharedPreferences generalPreference;
    /**
     * Neither of these clients is assigned anywhere in this class; stopLocationUpdates
     * dereferences mFusedLocationProviderClient, so it must be set before that call.
     */
    public FusedLocationProviderClient mFusedLocationProviderClient, fusedLocationProviderClientGoogle;
    public LocationCallback mLocationCallbackGoogle;
    public LocationRequest locationRequest, locationNewRequest;
    public DecimalFormat twoDecimalFormat, threeDecimalFormat, sixDecimalFormat;
    /**
     * GpsStatus holds the result of the last checkGpsStatus call. isDialogShow is true while the
     * settings dialog from settingAlertDialog is on screen, and stops a second copy from being
     * shown.
     */
    public boolean GpsStatus, mRequestingLocationUpdates = false, isDialogShow;
    public SettingsClient mSettingsClient, settingsClientGoogle;
    public LocationManager locationManager;

    public LocationSettingsRequest mLocationSettingRequest;
    public LocationSettingsResponse locationSettingsResponseGoogle;
    public GoogleApiClient googleApiClient;

    /**
     * lastLocation is overwritten by getLastLocation in setupGoogleLocation and by every
     * onLocationChanged call, including a null fix.
     */
    public Location lastLocation, currentLocation;
    public Float accuracy;
    public List<Address> addressList;
    public Geocoder geocoder;

    /**
     * These strings start empty and keep their previous values whenever geocoding fails, so they
     * may describe an earlier fix than the coordinates.
     */
    public String latitude = "", longitude = "", altitude = "", address = "", city = "", state = "", country = "", postalCode = "", knownName = "";
    public String phoneDeviceModel = "", phoneDeviceManufacturer = "";

    /**
     * Sliding window of per-interval speeds in m/s. speedTracker trims it back to five entries
     * once a sixth is added.
     */
    public List<Double> speedlist = new ArrayList<>();
    /**
     * distance is a running total in kilometres across all fixes since the activity was created;
     * speed1 to speed3 hold the fix's reported speed in m/s, km/h and mph.
     */
    public double distance = 0, speed1, speed2, speed3, averageSpeed;
    /**
     * The last* values stay null until the first fix, and speedTracker uses a null lastLatitude to
     * recognise that first fix.
     */
    public Double newLatitude, newLongitude, newAltitude, lastLatitude, lastLongitude, lastAltitude;
    public Long newTime, lastTime;
    public long startTime = 0;
    /**
     * The speed strings stay "0" until the speed window first fills, which happens on the sixth
     * measured interval.
     */
    public String locationString = "", altitudeString = "", averageSpeedMsString = "0", speedMsString = "0", speedKmhString = "0", speedMphString = "0";

    /**
     * The handler is bound to the main looper, so timerRunnable always runs on the UI thread
     * whatever thread posts it.
     */
    Handler timerHandler = new Handler(Looper.getMainLooper());
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Elapsed time is measured from startTime, which speedTracker sets on the first fix.
            // For example, 125000 ms gives 125 seconds, split into 2 minutes and 5 seconds.
            long millis = System.currentTimeMillis() - startTime;
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;
            // The runnable reposts itself every 500 ms until onPause removes it.
            timerHandler.postDelayed(this, 500);
        }
    };

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customAlertDialog = new CustomAlertDialog(this);
        // CEILING rounding always rounds up, so 1.231 formats as "1.24". The "#" patterns drop
        // trailing zeros, so 2.5 stays "2.5".
        twoDecimalFormat = new DecimalFormat("#.##");
        twoDecimalFormat.setRoundingMode(RoundingMode.CEILING);
        threeDecimalFormat = new DecimalFormat("#.###");
        threeDecimalFormat.setRoundingMode(RoundingMode.CEILING);
        sixDecimalFormat = new DecimalFormat("#.######");
        sixDecimalFormat.setRoundingMode(RoundingMode.CEILING);
        // The manufacturer is read here, and phoneDeviceManufacturerCheck depends on it. Before
        // onCreate it is empty and the check returns false.
        phoneDeviceModel = Build.MODEL;
        phoneDeviceManufacturer = Build.MANUFACTURER;
        Util.loggingInfo(TAG, "DEVICE MODEL : " + phoneDeviceModel + "\n" + "DEVICE MANUFACTURER : " + phoneDeviceManufacturer);
    }

    /**
     * Only the fine location permission is checked here, whereas setupGoogleLocation requires both
     * fine and coarse.
     */
    public boolean checkPermission () {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED);
    }

    public void stopLocationUpdates () {
        // This only removes updates registered with mLocationCallbackGoogle on that client; the
        // completion listener just logs.
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallbackGoogle)
                .addOnCompleteListener(this, task -> Log.d(TAG, "Location Updates Stop"));
    }

    public synchronized void enableLocationSetting () {
        Util.loggingInfo(TAG, "LOCATION GPS : GOOGLE");
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle,
        // with this activity as the failure listener. Once connected, onConnected continues into
        // requestLocationPermission.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    @SuppressWarnings("MissingPermission")
    public void setupGoogleLocation () {
        // Nothing happens unless enableLocationSetting has built the client and it has finished
        // connecting.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                int permissionLocationCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                // Both fine and coarse permission must be granted. If either is missing, the code
                // asks for location permissions again under request code 105, and the answer comes
                // back through onRequestPermissionsResult.
                if (permissionLocation == PERMISSION_GRANTED && permissionLocationCoarse == PERMISSION_GRANTED) {
                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    // A fresh request every 3000 ms at high accuracy, held locally. It is distinct
                    // from the locationRequest field, which stays unassigned.
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    // setAlwaysShow(true) asks Play services to always show the enable-location
                    // dialog when settings need changing.
                    locationSettingsRequest.setAlwaysShow(true);
                    // Updates are registered before the settings check resolves, so fixes can
                    // arrive through onLocationChanged even while the resolution dialog is still
                    // open.
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult (@NonNull LocationSettingsResult locationSettingsResult) {
                            final Status status = locationSettingsResult.getStatus();
                            // Only SUCCESS and RESOLUTION_REQUIRED are acted on; any other status
                            // code leaves things as they are.
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    @SuppressLint("MissingPermission") int permissionLocation = ContextCompat.checkSelfPermission(LocationBasePermission.this, Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PERMISSION_GRANTED) {
                                        // The permission is re-checked inside the callback because
                                        // it arrives later, and a newer last known location is
                                        // read once settings are confirmed.
                                        lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // This launches the system settings dialog under request
                                        // code 2, whose result arrives in onActivityResult. A
                                        // failure to launch it is caught and ignored.
                                        status.startResolutionForResult(LocationBasePermission.this, 2);
                                    } catch (IntentSender.SendIntentException e) { }
                                    break;
                            }
                        }
                    });
                } else requestGoogleLocation();
            }
        }
    }

    public void checkGpsStatus () {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The GPS provider alone decides the branch; network location being enabled does not
        // count.
        GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (GpsStatus) {
            setupGoogleLocation();
            Util.loggingInfo(TAG, "GPS STATUS - LOCATION SERVICES IS ENABLED");
        } else {
            // The settings dialog is shown through runOnUiThreadFeature so that it always runs on
            // the UI thread and is skipped when the activity is finishing.
            runOnUiThreadFeature("THREAD_SETTING", "");
            Util.loggingInfo(TAG, "GPS STATUS - LOCATION SERVICES IS DISABLE");
        }
    }

    public void settingAlertDialog () {
        Typeface newAppFont = Typeface.createFromAsset(getAssets(), "fonts/Walkway_Expand_Black.ttf");
        LayoutInflater settingInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View settingView;
        // Any stored value other than NEW_USER_INTERFACE (case ignored), including the default,
        // selects the old layout.
        if (getUserInterfacePreference().equalsIgnoreCase("NEW_USER_INTERFACE"))
            settingView = settingInflater.inflate(R.layout.dialog_new_alert_boolean, null);
        else
            settingView = settingInflater.inflate(R.layout.dialog_old_alert_boolean, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(settingView);
        builder.setCancelable(false);
        TextView tvTitle = settingView.findViewById(R.id.textView_alertTitle);
        tvTitle.setTypeface(newAppFont);
        tvTitle.setTextSize(24);
        tvTitle.setText(getResources().getString(R.string.setting_title));
        TextView tvDescription = settingView.findViewById(R.id.textView_alertDescription);
        tvDescription.setTypeface(newAppFont);
        tvDescription.setTextSize(20);
        tvDescription.setText(getResources().getString(R.string.setting_location));
        // A dialog is built on every call but only shown when none is already showing. When one is
        // showing, the new one is never displayed and its buttons have no effect.
        final AlertDialog settingDialog = builder.create();
        if (isDialogShow) {
            Util.loggingInfo(TAG, "GPS STATUS - DIALOG STILL RUNNING");
        } else {
            Util.loggingInfo(TAG, "GPS STATUS - DIALOG FIRST RUNNING");
            settingDialog.show();
            settingDialog.setCanceledOnTouchOutside(false);
            isDialogShow = true;
        }
        Button btnYes = settingView.findViewById(R.id.button_alertYes);
        btnYes.setTypeface(newAppFont);
        btnYes.setTextSize(20);
        btnYes.setText(getResources().getString(R.string.util_ok));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick (View view) {
                // Confirming clears the guard flag and retries setupGoogleLocation. That method
                // does nothing unless the client is connected.
                settingDialog.dismiss();
                isDialogShow = false;
                setupGoogleLocation();
            }
        });
        Button btnNo = settingView.findViewById(R.id.button_alertNo);
        btnNo.setTypeface(newAppFont);
        btnNo.setTextSize(20);
        btnNo.setText(getResources().getString(R.string.util_cancel));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick (View view) {
                settingDialog.dismiss();
                isDialogShow = false;
            }
        });
    }

    public void saveUserInterfacePreference(String userInterface) {
        // Mode 0 is MODE_PRIVATE; getUserInterfacePreference reads the same file and key.
        generalPreference = getSharedPreferences("generalPref", 0);
        SharedPreferences.Editor generalPreferenceEditor = generalPreference.edit();
        generalPreferenceEditor.putString("userInterfaceKey", userInterface);
        // commit writes synchronously, so the value is stored before onIntroScreenActivity starts
        // the next screen and finishes this one.
        generalPreferenceEditor.commit();
        onIntroScreenActivity();
    }

    public String getUserInterfacePreference() {
        generalPreference = getSharedPreferences("generalPref", 0);
        return generalPreference.getString("userInterfaceKey", "OLD_USER_INTERFACE");
    }

    public void onIntroScreenActivity() {
        startActivity(new Intent(this, IntroScreenActivity.class));
        // finish removes this activity, so going back does not return to it.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This stops the timer started by speedTracker. Nothing in onResume restarts it.
        timerHandler.removeCallbacks(timerRunnable);
    }

    //LOCATION SERVICES
    @SuppressWarnings ("deprecation") @Override public void onLocationChanged (Location location) {
        // lastLocation is assigned before the null check, so a null fix clears it while the other
        // fields keep their old values.
        lastLocation = location;
        if (location != null) {
            newLatitude = location.getLatitude();
            newLongitude = location.getLongitude();
            newAltitude = location.getAltitude();
            newTime = location.getTime();
            altitudeString = Double.toString(newAltitude);
            accuracy = location.getAccuracy();
            // Coordinates are joined as "lat, lon" using Double's default string form, with no
            // rounding.
            locationString = newLatitude + ", " + newLongitude;
            locationChange("GOOGLE");
            try {
                geocoder = new Geocoder(this, Locale.getDefault());
                // The geocoder returns at most one address for the new coordinates. A null result
                // is replaced by an empty list so both cases follow the same path.
                addressList = geocoder.getFromLocation(newLatitude, newLongitude, 1);
                if (addressList == null) addressList = new ArrayList<>();
                // An empty list makes get(0) throw IndexOutOfBoundsException, which is caught
                // below. The address fields then keep their previous values.
                address = addressList.get(0).getAddressLine(0);
                city = addressList.get(0).getLocality();
                state = addressList.get(0).getAdminArea();
                country = addressList.get(0).getCountryName();
                postalCode = addressList.get(0).getPostalCode();
                knownName = addressList.get(0).getFeatureName();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                Util.getErrorMessageData("onLocationChanged : " + e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Util.getErrorMessageData("onLocationChanged : " + e.getMessage());
            }
            // The string coordinates are updated whether geocoding succeeded or not, and
            // speedTracker runs last so it sees the new* values set above.
            latitude = String.valueOf(newLatitude);
            longitude = String.valueOf(newLongitude);
            altitude = String.valueOf(newAltitude);
            speedTracker (location);
        }
    }

    public void speedTracker (Location location) {
        // First fix: start the elapsed timer, reset the average, and record this fix as the
        // baseline without measuring any speed.
        if (lastLatitude == null) {
            startTime = System.currentTimeMillis();
            timerHandler.postDelayed(timerRunnable, 0);
            averageSpeedMsString = "0";
            lastLatitude = newLatitude;
            lastLongitude = newLongitude;
            lastAltitude = newAltitude;
            lastTime = newTime;
        } else {
            // The arguments are interleaved as last/new pairs for latitude, longitude and
            // altitude; distance depends on that order.
            double newDistance = distance(lastLatitude, newLatitude, lastLongitude, newLongitude, lastAltitude, newAltitude);
            // newDistance is in metres and the running total is kept in kilometres.
            distance += (newDistance/1000);
            // Fix times are in milliseconds, so integer division gives whole seconds. For example,
            // 6000 ms becomes 6, and 800 ms becomes 0.
            long timeMilliseconds = (newTime-lastTime)/1000;
            // With under one whole second between fixes, nothing is measured and the last*
            // baseline is kept, so the next fix measures from this older point.
            if (timeMilliseconds == 0) {
                Util.loggingInfo(TAG, "====== BEST MATCH ======" + "\n" + "SPEED UNCHANGED");
            } else {
                double distanceCalculate = Math.abs(newDistance);
                // Metres divided by whole seconds gives m/s. For example, 30 m over 6 s gives 5.0.
                double currentSpeed = distanceCalculate/timeMilliseconds;
                speedlist.add(currentSpeed);
                // Averaging begins once a sixth sample is added. The oldest sample is dropped
                // first, so the mean always covers exactly five samples.
                if (speedlist.size() > 5) {
                    speedlist.remove(0);
                    averageSpeed = averageSpeed(speedlist);
                    // A five-sample mean below 0.5 m/s is reported as 0, so small position jitter
                    // reads as standing still.
                    if (averageSpeed < 0.5) averageSpeed = 0;
                    averageSpeedMsString = twoDecimalFormat.format(Math.abs(averageSpeed));
                    Util.loggingInfo(TAG, "====== BEST MATCH ======" + "\n" + "SPEEDS : " + speedlist.toString()
                            + "\n" + "ALTITUDE : " + altitudeString);
                    // These values come from the fix's own reported speed, not from the computed
                    // distance. For example, 10 m/s becomes 36 km/h with factor 3.6 and about
                    // 22.37 mph with factor 2.2369.
                    speed1 = location.getSpeed();
                    speedMsString = twoDecimalFormat.format(Math.abs(speed1));
                    speed2 = location.getSpeed() * 3.6;
                    speedKmhString = twoDecimalFormat.format(Math.abs(speed2));
                    speed3 = location.getSpeed() * 2.2369;
                    speedMphString = twoDecimalFormat.format(Math.abs(speed3));
                    Util.loggingInfo(TAG, "====== BEST MATCH ======" + "\n" + "AVERAGE SPEED : " + averageSpeedMsString + " m/s"
                            + "\n" + "SPEED 1 : " + speedMsString + " m/s"
                            + "\n" + "SPEED 2 : " + speedKmhString + " km/h"
                            + "\n" + "SPEED 3 : " + speedMphString + " mph");
                }
                // The baseline only advances when a speed was computed, which is the rule behind
                // the whole-second check above.
                lastLatitude = newLatitude;
                lastLongitude = newLongitude;
                lastAltitude = newAltitude;
                lastTime = newTime;
            }
        }
    }

    public Double distance(double lastLatitude, double newLatitude, double lastLongitude, double newLongitude, double altitude1, double altitude2){
        // The local R shadows the generated resource class R inside this method, so resource ids
        // cannot be referenced here. The value is the earth radius in kilometres.
        final int R = 6371; // Radius of the earth
        Double latDistance = Math.toRadians(newLatitude - lastLatitude);
        Double lonDistance = Math.toRadians(newLongitude - lastLongitude);
        // Haversine formula: a is the squared half-chord and c the central angle in radians. For a
        // 0.001 degree latitude step, R * c * 1000 gives about 111.19 m.
        Double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(lastLatitude)) * Math.cos(Math.toRadians(newLatitude))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        Double distance = R * c * 1000; // convert to meters
        double height = altitude1 - altitude2;
        // Altitude difference is combined with the surface distance as a right triangle. For
        // example, 111.19 m across with 10 m of height gives sqrt(12363 + 100), about 111.64 m.
        distance = Math.pow(distance, 2) + Math.pow(height, 2);
        return Math.sqrt(distance);
    }

    /**
     * Same haversine surface distance in metres as distance, but with no altitude term, narrowed
     * to float. Arguments are ordered (lat1, lat2, lon1, lon2).
     */
    public float distanceTrack(double newLatitude, double currentLatitude, double newLongitude, double currentLongitude) {
        final int R = 6371;
        Double latDistance = Math.toRadians(currentLatitude - newLatitude);
        Double lonDistance = Math.toRadians(currentLongitude - newLongitude);
        Double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(newLatitude)) * Math.cos(Math.toRadians(currentLatitude))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        Double distance = R * c * 1000;
        return distance.floatValue();
    }

    /**
     * Arithmetic mean. An empty list would give NaN from 0.0/0; speedTracker only calls this with
     * five entries.
     */
    public Double averageSpeed (List< Double > listSpeed){
        Double speed = 0.0;
        for (int i = 0; i < listSpeed.size(); i++) {
            speed += listSpeed.get(i);
        }
        return speed / listSpeed.size();
    }

    /**
     * Once the client is connected, permission handling continues, leading to setupGoogleLocation
     * or a new permission request.
     */
    @Override public void onConnected (@Nullable Bundle bundle) {
        requestLocationPermission();
    }

    /**
     * Suspension and connection failure are not handled; no retry or message follows from either.
     */
    @Override public void onConnectionSuspended (int i) { }

    @Override public void onConnectionFailed (@NonNull ConnectionResult connectionResult) { }

    public void requestPhonePermission () {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PERMISSION_GRANTED) {
            // When the system says no rationale is due, a dialog is shown first and the request
            // only happens on OK. Otherwise the request is made directly. Request code 100 is not
            // matched in onRequestPermissionsResult, so its result goes to the default branch.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                showMessageOKCancel(getResources().getString(R.string.permission_call_info), new DialogInterface.OnClickListener() {
                    @Override public void onClick (DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(LocationBasePermission.this,
                                new String[]{Manifest.permission.CALL_PHONE}, 100);
                    }
                });
            } else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
        }
    }

    public void requestStoragePermission () {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            // Same pattern as the phone request, using request code 103.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showMessageOKCancel(getResources().getString(R.string.permission_storage_info), new DialogInterface.OnClickListener() {
                    @Override public void onClick (DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(LocationBasePermission.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
                    }
                });
            } else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
        }
    }

    public void requestRecordAudioPermission () {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PERMISSION_GRANTED) {
            // Same pattern with request code 104. requestCameraPermission uses the same code.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                showMessageOKCancel(getResources().getString(R.string.permission_audio_info), new DialogInterface.OnClickListener() {
                    @Override public void onClick (DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(LocationBasePermission.this,
                                new String[]{Manifest.permission.RECORD_AUDIO}, 104);
                    }
                });
            } else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 104);
        }
    }

    public void requestBluetoothPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PERMISSION_GRANTED) {
            // Unlike the other requests, no dialog is shown here. The request is made only when no
            // rationale is due, and nothing happens otherwise.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 109);
            }
        }
    }

    public void requestBluetoothScanPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 110);
            }
        }
    }

    public void requestCameraPermission () {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showMessageOKCancel(getResources().getString(R.string.permission_camera_info), new DialogInterface.OnClickListener() {
                    @Override public void onClick (DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(LocationBasePermission.this,
                                new String[]{Manifest.permission.CAMERA}, 104);
                    }
                });
            } else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 104);
        }
    }

    /**
     * Coordinates the location step after the client connects: it either asks for permission or
     * goes straight to setupGoogleLocation.
     */
    public void requestLocationPermission () {
        int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionLocationCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionBackgroundLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Util.loggingInfo(TAG, "GPS - GOOGLE LOCATION");
        // Permission is only asked for when both fine and coarse are denied. If just one is
        // granted, control goes to setupGoogleLocation, which requires both and asks again under
        // code 105.
        if (permissionNoGrant(permissionLocation) && permissionNoGrant(permissionLocationCoarse)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showMessageOKCancel(getResources().getString(R.string.permission_location_info), new DialogInterface.OnClickListener() {
                    @Override public void onClick (DialogInterface dialog, int which) {
                        requestGoogleLocation();
                    }
                });
            } else requestGoogleLocation();
        } else setupGoogleLocation();
    }

    public void requestContactPermission () {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                showMessageOKCancel(getResources().getString(R.string.permission_contact_info), new DialogInterface.OnClickListener() {
                    @Override public void onClick (DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(LocationBasePermission.this,
                                new String[]{Manifest.permission.READ_CONTACTS}, 106);
                    }
                });
            } else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 106);
        }
    }

    /**
     * Builds one combined request for every ungranted permission, and first shows a dialog naming
     * any permission groups denied without a rationale.
     */
    public void requestAllPermission () {
        boolean isCoarseLocation = true, isFineLocation = true, isReadStorage = true, isWriteStorage = true, isPermissionCall = true,
            isReadContact = true, isWriteContact = true, isCamera = true, isAudioRecord = true,
                isBluetoothConnect = true, isBluetoothScan = true, isBackgroundLocation = true;
        boolean[] isPermissionResult;
        List <String> messageDenyList = new ArrayList<>();
        final List <String> permissionsList = new ArrayList<>();
        // Within a group, checking stops at the first permission denied without rationale
        if (phoneDeviceManufacturerCheck()) {
            // addPermission returns true when the permission is already granted. Otherwise it adds
            // it to the list and returns whether a rationale is due.
            isCoarseLocation = addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION);
            isFineLocation = isCoarseLocation && addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION);
            // Background location is only included on devices that pass
            // phoneDeviceManufacturerCheck.
            isBackgroundLocation = isFineLocation && addPermission(permissionsList, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            isPermissionResult = new boolean[] {isCoarseLocation, isFineLocation, isBackgroundLocation};
            if ( !(isPermissionResult[0] && isPermissionResult[1] && isPermissionResult[2]) )
                messageDenyList.add(getResources().getString(R.string.permission_location));
        } else {
            isCoarseLocation = addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION);
            isFineLocation = isCoarseLocation && addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION);
            isPermissionResult = new boolean[] {isCoarseLocation, isFineLocation};
            if ( !(isPermissionResult[0] && isPermissionResult[1])) messageDenyList.add(getResources().getString(R.string.permission_location));
        }
        isReadStorage = addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE);
        isWriteStorage = isReadStorage && addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        isPermissionResult = new boolean[] {isReadStorage, isWriteStorage};
        if ( !(isPermissionResult[0] && isPermissionResult[1])) messageDenyList.add(getResources().getString(R.string.permission_storage));
        isPermissionCall = addPermission(permissionsList, Manifest.permission.CALL_PHONE);
        if (!isPermissionCall) messageDenyList.add(getResources().getString(R.string.permission_call));
        isReadContact = addPermission(permissionsList, Manifest.permission.READ_CONTACTS);
        isWriteContact = isReadContact && addPermission(permissionsList, Manifest.permission.WRITE_CONTACTS);
        isPermissionResult = new boolean[] {isReadContact, isWriteContact};
        if ( !(isPermissionResult[0] && isPermissionResult[1])) messageDenyList.add(getResources().getString(R.string.permission_contact));
        isCamera = addPermission(permissionsList, Manifest.permission.CAMERA);
        if (!isCamera) messageDenyList.add(getResources().getString(R.string.permission_camera));
        isAudioRecord = addPermission(permissionsList, Manifest.permission.RECORD_AUDIO);
        if (!isAudioRecord) messageDenyList.add(getResources().getString(R.string.permission_audio));
        // The bluetooth runtime permissions only exist from Android 12 (API S) onward, so older
        // versions skip them and keep their flags true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isBluetoothConnect = addPermission(permissionsList, Manifest.permission.BLUETOOTH_CONNECT);
            if (!isBluetoothConnect) messageDenyList.add(getResources().getString(R.string.permission_bluetooth));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isBluetoothScan = addPermission(permissionsList, Manifest.permission.BLUETOOTH_SCAN);
            if (!isBluetoothScan) messageDenyList.add(getResources().getString(R.string.permission_bluetooth));
        }
        // An empty list means everything is already granted, so the code moves straight to
        // enableLocationSetting. When something is missing, enableLocationSetting is not called
        // from here.
        if (permissionsList.size() > 0) {
            if (messageDenyList.size() > 0) {
                // The message is the app-specific prefix followed by a comma-separated list of
                // group labels and a closing string. For example, two groups give "prefix A, B"
                // plus the suffix.
                String message = getReplaceAppMessage(getResources().getString(R.string.permission_access_all)) + " " + messageDenyList.get(0);
                for (int i = 1; i < messageDenyList.size(); i++)
                    message = message + ", " + messageDenyList.get(i);
                message = message + getResources().getString(R.string.permission_access_two);
                showMessageOKCancel(message, new DialogInterface.OnClickListener() {
                    @Override public void onClick (DialogInterface dialog, int which) {
                        // The request under code 999 is only sent if the user presses OK; Cancel
                        // just closes the dialog.
                        ActivityCompat.requestPermissions(LocationBasePermission.this,
                                permissionsList.toArray(new String[permissionsList.size()]), 999);
                    }
                });
            } else ActivityCompat.requestPermissions(this,
                    permissionsList.toArray(new String[permissionsList.size()]), 999);
        } else enableLocationSetting();
    }

    @Override protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 2 comes from the settings resolution in setupGoogleLocation. Only RESULT_OK
            // retries setup; a cancelled dialog does nothing.
            case 2:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setupGoogleLocation();
                        break;
                }
                break;
        }
    }

    @Override public void onRequestPermissionsResult (int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        Map <String, Integer> perms;
        switch (requestCode) {
            case 105:
                // For code 105 the current permission state is re-read instead of grantResults, so
                // setup proceeds only when both fine and coarse are granted.
                @SuppressLint("MissingPermission") int permissionLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                int permissionLocationCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionLocation == PERMISSION_GRANTED && permissionLocationCoarse == PERMISSION_GRANTED) {
                    setupGoogleLocation();
                }
                break;
            case 999:
                // Every tracked permission is preset as granted and then overwritten with the
                // actual results. Permissions left out of the request because they were already
                // granted therefore count as granted.
                perms = new HashMap<>();
                if (phoneDeviceManufacturerCheck()) {
                    perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PermissionChecker.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PermissionChecker.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, PermissionChecker.PERMISSION_GRANTED);
                } else {
                    perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PermissionChecker.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PermissionChecker.PERMISSION_GRANTED);
                }
                // At Android 10 (API Q) and below, background location is preset as granted, even
                // when the manufacturer branch above did not add it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
                    perms.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, PermissionChecker.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionChecker.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionChecker.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CALL_PHONE, PermissionChecker.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CONTACTS, PermissionChecker.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_CONTACTS, PermissionChecker.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PermissionChecker.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECORD_AUDIO, PermissionChecker.PERMISSION_GRANTED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    perms.put(Manifest.permission.BLUETOOTH_CONNECT, PermissionChecker.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.BLUETOOTH_SCAN, PermissionChecker.PERMISSION_GRANTED);
                }
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Only these nine permissions decide the denial toast; background location and
                // bluetooth are not checked. Each map entry is present because of the presets, so
                // unboxing here finds a value.
                if (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.CALL_PHONE) != PermissionChecker.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.READ_CONTACTS) != PermissionChecker.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_CONTACTS) != PermissionChecker.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.RECORD_AUDIO) != PermissionChecker.PERMISSION_GRANTED) {
                    setupToast(getResources().getString(R.string.permission_denied));
                }
                break;
            case 107:
                // Code 107 pairs with requestAudioPermission, whose results are in its order:
                // write storage first, record audio second.
                if (grantResults.length > 0) {
                    boolean isWriteExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean isRecordAudio = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!isWriteExternalStorage || !isRecordAudio)
                        setupToast(getResources().getString(R.string.permission_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void requestAudioPermission() {
        // The results come back under code 107 in onRequestPermissionsResult; checkAudioPermission
        // checks the same pair.
        ActivityCompat.requestPermissions(LocationBasePermission.this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 107);
    }

    public boolean checkAudioPermission() {
        int isWriteExternalStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isRecordAudio = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);
        return isWriteExternalStorage == PackageManager.PERMISSION_GRANTED && isRecordAudio == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true when the permission is already granted and leaves the list unchanged. Otherwise
     * it appends the permission and returns whether a rationale is due, so false means denied
     * without a rationale.
     */
    public boolean addPermission (List < String > permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        return true;
    }

    public boolean permissionNoGrant (int permission) {
        return permission != PERMISSION_GRANTED;
    }

    private void requestGoogleLocation () {
        // From Android 11 (API R) onward, background location is left out of this request; earlier
        // versions ask for it together with fine and coarse.
        String[] locationPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION} : new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityCompat.requestPermissions(this, locationPermissions, 105);
    }

    public void showMessageOKCancel (String message, DialogInterface.OnClickListener OkClickListener) {
        // The dialog cannot be cancelled by back or outside taps. The negative button has no
        // listener, so pressing it only closes the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.util_ok, OkClickListener)
                .setNegativeButton(R.string.util_cancel, null).create().show();
    }

    public String getAddress () {
        // The address is the last geocoded line, empty until geocoding first succeeds.
        return getResources().getString(R.string.crash_address) + " " + address;
    }

    public String getLocation () {
        // Builds a maps query from the latest fix. Before the first fix both coordinates are null
        // and print as "null".
        return getResources().getString(R.string.crash_location) + " https://maps.google.com/?q=" + newLatitude + "," + newLongitude;
    }

    public String getNearByHospital () {
        // The URL is split across two string literals, which join into one maps search for
        // hospitals near the latest fix.
        return getResources().getString(R.string.crash_nearby_hospital) + " https://maps.goog"
                + "le.com/maps?q=hospital&mrt=yp&sll=" + newLatitude + "," + newLongitude + "&output=kml";
    }

    public String getReplaceAppMessage (String message) {
        // Every occurrence of the APP_NAME token is replaced by the app name resource.
        return message.replace("APP_NAME", getResources().getString(R.string.app_name));
    }

    public String getReplaceAppWelcomeMessage(String message) {
        // One of two app names selects a replacement string; any other app name makes this return
        // an empty string, not the message.
        return getResources().getString(R.string.app_name).equalsIgnoreCase("CLEARLINK") ?
                message.replace("APP_NAME", getResources().getString(R.string.clearlink_name_italy)) :
                getResources().getString(R.string.app_name).equalsIgnoreCase("EXO-COM") ?
                        message.replace("APP_NAME", getResources().getString(R.string.app_name)) : "";
    }

    private void locationChange (String provider) {
        // Logs the fields onLocationChanged has just set; provider is only a label in the log
        // text.
        Util.loggingInfo(TAG, "====== BEST MATCH ======" + "\n" + provider + " LOCATION CHANGE" + "\n" + "LATITUDE : " + newLatitude + "\n" + "LONGITUDE : " + newLongitude +
                "\n" + "ALTITUDE : " + newAltitude + "\n" + "ACCURACY : " + accuracy);
    }

    public void setupToast (String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static, so code without an instance of this activity can show a toast using any context.
     */
    public static void setupHandleMessageToast (Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public boolean phoneDeviceManufacturerCheck () {
        // True only for two manufacturer names on Android 10 (above API P) or later; every other
        // device returns false.
        if (phoneDeviceManufacturer.equalsIgnoreCase("HUAWEI") || phoneDeviceManufacturer.equalsIgnoreCase("HONOR"))
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
        return false;
    }

    private void runOnUiThreadFeature (final String functionTitle, final String functionMessage) {
        runOnUiThread(new Runnable() {
            @Override public void run () {
                // Skipped while the activity is finishing, so no dialog is attached to a closing
                // window.
                if (!isFinishing()) {
                    if (functionTitle.equalsIgnoreCase("THREAD_CRASH_NETWORK_ERROR_MESSAGE")) {

                    } else if (functionTitle.equalsIgnoreCase("THREAD_CRASH_ALERT_COUNT_DOWN_START")) {

                    } else{
                        // Of the titles checked here, only THREAD_SETTING leads to an action;
                        // functionMessage is not read.
                        if (functionTitle.equalsIgnoreCase("THREAD_SETTING")) settingAlertDialog();
                    }
                }
            }
        });
    }
}
