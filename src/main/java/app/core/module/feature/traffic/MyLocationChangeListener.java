/*
 * Given the traffic finder activity, it pans that activity's map to every fix the map's
 * my-location layer reports, without changing the zoom.
 */
package app.core.module.feature.traffic;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.obnotix.calleridlocation2.appData.trafficData.TrafficFinderCaller2;

/**
 * Moves the traffic finder's map camera to each new location of the device.
 */
public class MyLocationChangeListener implements GoogleMap.OnMyLocationChangeListener {
    public final TrafficFinderCaller2 activity;

    public MyLocationChangeListener(Activity activity) {
        // The cast throws ClassCastException at construction if any other activity is passed.
        this.activity = (TrafficFinderCaller2) activity;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // activity.map must already be assigned when the first location arrives.
        activity.map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
    }
}
