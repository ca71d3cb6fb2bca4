package c.d.b.e;

import android.content.Context;
import android.location.LocationManager;

/**
 * The app's "is GPS on" check.
 */
public class a_2 {

    /**
     * True when the GPS location provider is enabled.
     */
    public static boolean d0(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
