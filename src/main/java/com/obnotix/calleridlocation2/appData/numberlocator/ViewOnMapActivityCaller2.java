/*
 * Places the location passed by the result screen on a Google map. onCreate reads the "lat", "lng"
 * and "area" string extras and requests the map asynchronously; onMapReady parses the two strings
 * to doubles, enables zoom controls and hands the LatLng and area to MapLoadedCallback, which runs
 * once the map has finished loading. Parse errors are caught, leaving the map without that setup.
 * The GoogleApiClient callbacks only build a LocationRequest in onConnected, and ad callbacks hide
 * the native ad and call loadContent.
 */
package com.obnotix.calleridlocation2.appData.numberlocator;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.common.core.base.BaseActivity;

import app.adkit.listener.AdCallback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.numberlocator.callbacks.MapLoadedCallback;

import com.location.callerid.callername.R;

import java.util.concurrent.Callable;

public class ViewOnMapActivityCaller2 extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, AdCallback {

    public ImageView backButton;
    public LocationRequest locationRequest;
    public String latitude;
    public String longitude;
    /**
     * Not shown here; it is passed on to MapLoadedCallback together with the coordinates.
     */
    public String area;
    public Intent intent;

    @Override
    public void onAdClosed() {
        hideNativeAd();
        loadContent();
    }

    @Override
    public void onAdFailed() {
        hideNativeAd();
        loadContent();
    }

    @Override
    public void onBackPressed() {
        runWithAd(new Callable() {
            @Override
            public Object call() throws Exception {
                ViewOnMapActivityCaller2.super.onBackPressed();
                return null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewonmap_caller2);
        this.backButton = (ImageView) findViewById(R.id.ivback);
        // Any exception while reading the extras is only printed, leaving the fields null;
        // onMapReady then fails to parse them and skips its setup.
        try {
            this.intent = getIntent();
            this.latitude = this.intent.getStringExtra("lat");
            this.longitude = this.intent.getStringExtra("lng");
            this.area = this.intent.getStringExtra("area");
            // Logs both raw strings before parsing, so a "null" or malformed value is visible in
            // the log.
            Log.e("====3", ":::::::: " + this.latitude);
            Log.e("====4", ":::::::: " + this.longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewOnMapActivityCaller2.this.onBackPressed();
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The request asks for updates every 1000 ms at most and at least, with balanced power
        // accuracy, but is only stored in the field here.
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(1000);
        this.locationRequest.setFastestInterval(1000);
        this.locationRequest.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // getActiveNetworkInfo returns null when no network is active, which is why the null
            // test comes before isConnectedOrConnecting.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // The toast is only a warning, and the map setup continues without a connection.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())) {
                Toast.makeText(this, "Please connect your internet to view the Maps ", Toast.LENGTH_LONG).show();
            }
            // Double.parseDouble turns "28.6" into 28.6, throws NumberFormatException for text
            // such as "null", and throws NullPointerException for a null string; the outer catch
            // blocks cover both.
            double latitudeValue = Double.parseDouble(this.latitude);
            double longitudeValue = Double.parseDouble(this.longitude);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            LatLng latLng = new LatLng(latitudeValue, longitudeValue);
            Log.e("=====34", "setMarker: " + latLng);

            // Marker and camera work wait for setOnMapLoadedCallback, which fires after the map
            // has rendered, and the callback gets this activity, the map, the point and the area
            // text.
            googleMap.setOnMapLoadedCallback(new MapLoadedCallback(this, googleMap, latLng, this.area));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked() {
    }
}
