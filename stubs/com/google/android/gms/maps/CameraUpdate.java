package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps SDK (see GoogleMap): a camera move to a target, at a new zoom or,
 * when zoom is null, at the zoom the camera has.
 */
public class CameraUpdate {
    /**
     * Readable here, while the SDK's CameraUpdate exposes no target or zoom.
     */
    public final LatLng target;
    public final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(target, zoom == null ? position.zoom : zoom);
    }
}
