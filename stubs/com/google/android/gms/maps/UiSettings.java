package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK (see GoogleMap): the map's control switches.
 */
public class UiSettings {
    public boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
