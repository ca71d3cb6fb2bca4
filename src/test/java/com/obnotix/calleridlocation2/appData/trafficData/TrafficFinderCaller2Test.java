/*
 * Robolectric tests of the traffic map screen: the layer spinner, the traffic, buildings and
 * indoor switches, and the my-location switch with its permission flow. open builds and shows the
 * activity through a kept controller and drains the main looper. mapOf reads the map state that
 * the controls change, and dialogOf finds the dialog fragment shown under the dialog tag. One case
 * only creates the activity, to check the not-ready toast.
 */
package com.obnotix.calleridlocation2.appData.trafficData;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import app.core.module.feature.traffic.PendingPermissionDialog;
import app.core.module.feature.traffic.PermissionRequestDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.location.callerid.callername.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrafficFinderCaller2Test {
    /**
     * Kept so that a test can pause and resume the same activity, which brings up its dialog on
     * resume.
     */
    private ActivityController<TrafficFinderCaller2> controller;

    private TrafficFinderCaller2 open() {
        controller = Robolectric.buildActivity(TrafficFinderCaller2.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GoogleMap mapOf(TrafficFinderCaller2 activity) {
        // Reads the map's state straight from fields of the fragment's map object.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    private static DialogFragment dialogOf(TrafficFinderCaller2 activity) {
        idle();
        // Idles first so that pending fragment work has run. Null means no fragment carries the
        // dialog tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void spinnerSetsTheLayer() {
        TrafficFinderCaller2 activity = open();
        GoogleMap map = mapOf(activity);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType);
        // Indexed by spinner position, so positions 2, 3 and 4 must give satellite, terrain and
        // none.
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE,
                GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NONE};
        for (int position : new int[]{2, 3, 4}) {
            activity.layersSpinner.setSelection(position);
            idle();
            assertEquals(types[position], map.mapType);
        }
    }

    @Test
    public void switchesTurnLayersOnAndOff() {
        TrafficFinderCaller2 activity = open();
        GoogleMap map = mapOf(activity);
        // Each switch starts off: one click turns its layer on and a second click turns it off.
        activity.trafficCheckBox.performClick();
        activity.buildingsCheckBox.performClick();
        activity.indoorCheckBox.performClick();
        assertTrue(map.trafficEnabled && map.buildingsEnabled && map.indoorEnabled);
        activity.trafficCheckBox.performClick();
        activity.buildingsCheckBox.performClick();
        activity.indoorCheckBox.performClick();
        assertFalse(map.trafficEnabled || map.buildingsEnabled || map.indoorEnabled);
    }

    @Test
    public void myLocationFollowsTheDevice() {
        // Granting the permission first lets the switch turn my-location on without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        TrafficFinderCaller2 activity = open();
        GoogleMap map = mapOf(activity);
        activity.myLocationCheckBox.performClick();
        assertTrue(activity.myLocationCheckBox.isChecked());
        assertTrue(map.myLocationEnabled);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.97);
        location.setLongitude(77.59);
        // A simulated GPS fix must move the camera target to the same coordinates.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
        assertEquals(12.97, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(77.59, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void refusedLocationShowsTheDialogOnceAndRationaleAsksAgain() {
        TrafficFinderCaller2 activity = open();
        activity.myLocationCheckBox.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Without the permission, the click asks for it with request code 1 and leaves the switch
        // off.
        assertEquals(1, asked.requestCode);
        assertEquals(ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        assertFalse(activity.myLocationCheckBox.isChecked());

        // The denial is delivered by hand, and the refused-permission dialog appears on the next
        // resume.
        activity.onRequestPermissionsResult(1, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        DialogFragment refused = dialogOf(activity);
        assertTrue(refused instanceof PendingPermissionDialog);
        // Once dismissed, the dialog is not shown again on later resumes.
        refused.dismiss();
        controller.pause().resume();
        assertNull(dialogOf(activity));

        // With a rationale due, the click shows an explaining dialog instead of asking straight
        // away.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        activity.myLocationCheckBox.performClick();
        DialogFragment explain = dialogOf(activity);
        assertTrue(explain instanceof PermissionRequestDialog);
        ((AlertDialog) explain.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog's positive button sends a new request, again with code 1, and the activity
        // stays open.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void switchBeforeTheMapShowsNotReady() {
        // Only create runs, so the map is not ready yet and the traffic switch only shows the
        // map_not_ready toast.
        TrafficFinderCaller2 activity = Robolectric.buildActivity(TrafficFinderCaller2.class).create().get();
        activity.findViewById(R.id.traffic).performClick();
        assertEquals(activity.getString(R.string.map_not_ready), ShadowToast.getTextOfLatestToast());
    }
}
