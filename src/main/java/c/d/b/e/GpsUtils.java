/*
 * Asks the system LocationManager about the GPS provider only; network location being on does not
 * count.
 */
package c.d.b.e;

import android.content.Context;
import android.location.LocationManager;

/**
 * The app's "is GPS on" check.
 */
public class GpsUtils {

    /**
     * True when the GPS location provider is enabled.
     */
    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
