package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK (see GoogleMap): told when the map is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
