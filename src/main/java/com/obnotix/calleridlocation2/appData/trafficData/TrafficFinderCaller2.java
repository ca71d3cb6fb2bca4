/*
 * Shows a map with a layer spinner and checkboxes for traffic, my-location, buildings and indoor
 * views. The map arrives asynchronously in onMapReady. Until then map is null, the checkbox
 * handlers only toast through isMapReady, and updateMapType returns quietly. Turning on my
 * location needs fine location permission, requested with code 1 either directly or through
 * PermissionRequestDialog, and onRequestPermissionsResult handles the answer. A denial is stored
 * in pendingPermissionDialog and shown as PendingPermissionDialog from onResumeFragments.
 */
package com.obnotix.calleridlocation2.appData.trafficData;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.core.module.feature.traffic.MyLocationChangeListener;
import app.core.module.feature.traffic.PendingPermissionDialog;
import app.core.module.feature.traffic.PermissionRequestDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.location.callerid.callername.R;

public class TrafficFinderCaller2 extends FragmentActivity
        implements AdapterView.OnItemSelectedListener,
        OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Null until onMapReady; every method that touches the map checks it first.
     */
    public GoogleMap map;
    public Spinner layersSpinner;
    public CheckBox trafficCheckBox;
    public CheckBox myLocationCheckBox;
    public CheckBox buildingsCheckBox;
    public CheckBox indoorCheckBox;
    /**
     * Set on a denied fine location request and cleared once its dialog is shown.
     */
    public boolean pendingPermissionDialog = false;

    @Override
    public void onBackPressed() {
        // Finishes directly, without the back dispatcher.
        finish();
    }

    /**
     * The View argument is not used; the map follows the checkbox state.
     */
    public void onBuildingsToggled(View view) {
        if (isMapReady())
            map.setBuildingsEnabled(buildingsCheckBox.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_finder_caller2);

        layersSpinner = (Spinner) findViewById(R.id.layers_spinner);
        ArrayAdapter<CharSequence> layersAdapter = ArrayAdapter.createFromResource(
                this, R.array.layers_array, android.R.layout.simple_spinner_item);
        layersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item
        );
        layersSpinner.setAdapter(layersAdapter);
        // Spinner selections can arrive before the map exists; updateMapType returns quietly in
        // that case.
        layersSpinner.setOnItemSelectedListener(this);
        trafficCheckBox = (CheckBox) findViewById(R.id.traffic);
        myLocationCheckBox = (CheckBox) findViewById(R.id.my_location);
        buildingsCheckBox = (CheckBox) findViewById(R.id.buildings);
        indoorCheckBox = (CheckBox) findViewById(R.id.indoor);

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map
                );
        // onMapReady is called later with the map; no map setting takes effect before that.
        mapFragment.getMapAsync(this);
    }

    public void onIndoorToggled(View view) {
        if (isMapReady())
            map.setIndoorEnabled(indoorCheckBox.isChecked());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long
            id) {
        updateMapType();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // Layer, traffic and my-location choices made before the map was ready are applied now
        // from the current widget state.
        updateMapType();
        if (isMapReady()) {
            this.map.setTrafficEnabled(trafficCheckBox.isChecked());
        }
        // May uncheck the box and start a permission request if fine location is not granted.
        updateMyLocation();
        // Runs when fine or coarse location is granted; it is skipped only when both are denied.
        // The layer follows the my-location checkbox, as updateMyLocation set it.
        if (!(ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED)) {
            this.map.setMyLocationEnabled(myLocationCheckBox.isChecked());
            this.map.setOnMyLocationChangeListener(new
                    MyLocationChangeListener(this));
        }
        // The layer is set a second time from the same spinner value; this chain has no none_map
        // branch, so for that layer it reaches the log line after updateMapType already applied
        // it.
        String selectedLayer = (String) layersSpinner.getSelectedItem();
        if (selectedLayer.equals(getString(R.string.normal))) {
            this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (selectedLayer.equals(getString(R.string.hybrid))) {
            this.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (selectedLayer.equals(getString(R.string.satellite))) {
            this.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (selectedLayer.equals(getString(R.string.terrain))) {
            this.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else {
            Log.i("LDA", "Error setting layer with name " + selectedLayer);
        }
    }

    public void onMyLocationToggled(View view) {
        updateMyLocation();
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // Only code 1 is handled, the code updateMyLocation uses both in its direct request and in
        // the PermissionRequestDialog arguments.
        if (requestCode != 1) {
            return;
        }
        boolean permissionGranted = false;
        // Only the fine location entry decides; if it is missing, as with empty arrays,
        // permissionGranted stays false. With permissions {ACCESS_FINE_LOCATION} and grantResults
        // {PERMISSION_DENIED} the flag is set and the method returns.
        for (int i = 0; i < permissions.length; i++) {
            if (ACCESS_FINE_LOCATION.equals(permissions[i])) {
                permissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                break;
            }
        }
        if (!permissionGranted) {
            // The dialog is not shown here but deferred to onResumeFragments.
            pendingPermissionDialog = true;
            return;
        }
        // Current state is checked again: when neither fine nor coarse location is held, the
        // system location settings screen opens and the layer stays off.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connManager =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork =
                    connManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                activeNetwork.isConnectedOrConnecting();
            }
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return;
        }
        // Fine location was granted, so the layer is turned on and the box checked to match.
        map.setMyLocationEnabled(true);
        myLocationCheckBox.setChecked(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    public void onTrafficToggled(View view) {
        if (isMapReady())
            map.setTrafficEnabled(trafficCheckBox.isChecked());
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Shows the dialog deferred from a denied location permission request
        if (pendingPermissionDialog) {
            // finish is false, as in the rationale dialog built in updateMyLocation.
            Bundle args = new Bundle();
            args.putBoolean("finish", false);

            PendingPermissionDialog pendingPermissionDialog = new PendingPermissionDialog();
            pendingPermissionDialog.setArguments(args);

            pendingPermissionDialog.show(getSupportFragmentManager(), "dialog");
            // Cleared so the dialog appears once per denial, not on every resume.
            this.pendingPermissionDialog = false;
        }
    }

    /**
     * Shows a map-not-ready toast as a side effect whenever map is null.
     */
    public final boolean isMapReady() {
        if (map == null) {
            Toast.makeText(this, R.string.map_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Unlike isMapReady, a missing map is skipped without a toast. Layer names are compared with
     * string resources, and a name that matches none is only logged.
     */
    public final void updateMapType() {
        if (map == null) {
            return;
        }
        String layerName = (String) layersSpinner.getSelectedItem();
        if (layerName.equals(getString(R.string.normal))) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (layerName.equals(getString(R.string.none_map))) {
            map.setMapType(GoogleMap.MAP_TYPE_NONE);
        } else if (layerName.equals(getString(R.string.satellite))) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (layerName.equals(getString(R.string.hybrid))) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (layerName.equals(getString(R.string.terrain))) {
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else {
            Log.i("LDA", "Error setting layer with name " + layerName);
        }
    }

    public final void updateMyLocation() {
        if (!isMapReady()) {
            return;
        }

        // Enabling needs fine location; coarse alone is not enough on this path.
        if (myLocationCheckBox.isChecked()) {
            int locationPermissionState =
                    ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
            if (locationPermissionState == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            } else {
                // The box stays unchecked until permission is granted; onRequestPermissionsResult
                // checks it again on success.
                myLocationCheckBox.setChecked(false);
                boolean showRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(this,
                                ACCESS_FINE_LOCATION);
                // With a rationale due, the dialog is shown with request code 1; otherwise the
                // system request is made directly with the same code.
                if (showRationale) {
                    Bundle args = new Bundle();
                    args.putInt("requestCode", 1);
                    args.putBoolean("finish", false);

                    PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog();
                    permissionRequestDialog.setArguments(args);

                    permissionRequestDialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[] { ACCESS_FINE_LOCATION }, 1);
                }
            }
        } else {
            int locationPermissionState =
                    ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
            int coarseLocationPermissionState =
                    ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION);
            // The layer is turned off only while fine or coarse location is held; with neither,
            // setMyLocationEnabled is not called.
            if (locationPermissionState == PackageManager.PERMISSION_GRANTED ||
                    coarseLocationPermissionState ==
                            PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(false);
            }
        }
    }
}
