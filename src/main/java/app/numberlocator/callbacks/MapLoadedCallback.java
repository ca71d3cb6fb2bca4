/*
 * Waits for the map to finish loading, then adds one marker with the given title at the given
 * position and animates the camera onto it. The map, position and title are fixed at construction
 * and used only inside the loaded callback.
 */
package app.numberlocator.callbacks;

import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obnotix.calleridlocation2.appData.numberlocator.ViewOnMapActivityCaller2;

/**
 * Once the map has loaded, adds a titled marker at the position and moves
 * the camera onto it.
 */
public class MapLoadedCallback implements GoogleMap.OnMapLoadedCallback {

    public final GoogleMap map;
    public final LatLng position;
    public final String title;

    public MapLoadedCallback(ViewOnMapActivityCaller2 activity, GoogleMap map,
                             LatLng position, String title) {
        this.map = map;
        this.position = position;
        this.title = title;
    }

    @Override
    public void onMapLoaded() {
        Log.e("LoadData", "onMapLoaded: ");
        Marker marker = map.addMarker(
                new MarkerOptions().position(position).title(title));
        // The bounds hold only the marker's point, and the 15 passed to newLatLngBounds is padding
        // in pixels.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(marker.getPosition());
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));
        // A second camera animation started right away replaces the first, so the camera settles
        // centred on the position at zoom 10.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 10f));
    }
}
