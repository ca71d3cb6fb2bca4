/*
 * Drives the home screen through Robolectric. The tests cover its permission request through
 * Dexter, the tile navigation, the dialog shown when GPS is off, the back-to-exit path, keeping
 * the history setting across a restart, and the snackbar helper. AppConfig.skipHistory is static
 * and lives for the whole test JVM, so every test resets it afterwards to keep one test's setting
 * out of the next.
 */
package com.obnotix.calleridlocation2.appData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.AppConfig;

import c.k.c3;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.DexterActivity;
import com.karumi.dexter.listener.SnackbarUtils;
import com.location.callerid.callername.R;
import com.obnotix.calleridlocation2.appData.bankInformation.BankServiceActivityCaller2;
import com.obnotix.calleridlocation2.appData.nearby.POICaller2;
import com.obnotix.calleridlocation2.appData.numberlocator.NumberSearchActivityCaller2;
import com.obnotix.calleridlocation2.appData.numberlocator.ResultNumberActivityCaller2;
import com.obnotix.calleridlocation2.appData.rechargePlan.RechargeActivityNewCaller2;
import com.obnotix.calleridlocation2.appData.settings.SettingActivityCaller2;
import com.obnotix.calleridlocation2.appData.simcardinfo.SimInfoActivityDataCaller2;
import com.obnotix.calleridlocation2.appData.stdisdcode.ISDCodeActivityCaller2;
import com.obnotix.calleridlocation2.appData.stdisdcode.STDCodeActivityCaller2;
import com.obnotix.calleridlocation2.appData.systemusedata.SystemUseActivityCaller2;
import com.obnotix.calleridlocation2.appData.trafficData.TrafficFinderCaller2;
import com.obnotix.calleridlocation2.splashExitData.ThankyouActivityCaller2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityCaller2Test {
    /**
     * The set the home screen is expected to request. It is compared as a set, so the order of the
     * request doesn't matter.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Matched by index with the screens array in tilesOpenTheirScreens, so adding or reordering a
     * tile means changing both arrays.
     */
    private static final int[] TILES = {R.id.stdcode, R.id.isdcode, R.id.imgSystemUsage, R.id.imgNoLocator,
            R.id.bankinfoo, R.id.simcardinfoo, R.id.rechargeplaninfoo, R.id.setting1, R.id.trafficeFinder, R.id.nearbyplaces};

    @After
    public void keepHistory() {
        // One test switches history off, and resetting the flag here stops that from leaking into
        // later tests.
        AppConfig.skipHistory = false;
    }

    /**
     * Home with its permissions granted, so that Dexter answers at once.
     */
    private static LandingActivityCaller2 home(boolean gpsOn) {
        // Granting is done before the screen opens, so the home screen's permission request starts
        // no DexterActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The GPS state is set before the screen exists, so any check the screen makes at start or
        // on a tile click sees it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        return Robolectric.setupActivity(LandingActivityCaller2.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue, so each call sees only
     * the intent from its own click. If a tile starts nothing, getComponent is called on null and
     * the test fails with an exception.
     */
    private static String startedBy(LandingActivityCaller2 home, int tile) {
        home.findViewById(tile).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsTilesAndAsksForPermissions() {
        // Checks the state App set up while Robolectric created the application, before any
        // activity ran.
        assertSame(RuntimeEnvironment.getApplication(), c3.appContext);
        assertEquals("YOUR_APP_ID", c3.appId);

        // No permissions are granted in this test, so opening the home screen starts
        // DexterActivity to ask for them.
        LandingActivityCaller2 home = Robolectric.setupActivity(LandingActivityCaller2.class);
        for (int tile : TILES) {
            TextView view = home.findViewById(tile);
            // isShown needs the view and all its ancestors to be visible and attached, so a tile
            // inside a hidden container fails here.
            assertTrue(view.isShown() && view.getText().length() > 0);
        }
        Intent ask = shadowOf(home).getNextStartedActivity();
        // Setting up DexterActivity with the home screen's intent makes it send the system
        // request, which the shadow then records.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertEquals(new HashSet<>(Arrays.asList(PERMISSIONS)), new HashSet<>(Arrays.asList(asked)));
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Answers the recorded request with every permission denied, using its own request code.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, refused);
        // Dexter finishes and calls the home screen's listener after it handles the result, and
        // that listener shows the toast checked on the next line.
        Waits.until(dexter::isFinishing);
        assertEquals("Some permissions were refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tilesOpenTheirScreens() {
        LandingActivityCaller2 home = home(true);
        Class<?>[] screens = {STDCodeActivityCaller2.class, ISDCodeActivityCaller2.class, SystemUseActivityCaller2.class,
                NumberSearchActivityCaller2.class, BankServiceActivityCaller2.class, SimInfoActivityDataCaller2.class,
                RechargeActivityNewCaller2.class, SettingActivityCaller2.class, TrafficFinderCaller2.class, POICaller2.class};
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(screens[i].getName(), startedBy(home, TILES[i]));
        }
    }

    @Test
    public void gpsOffOffersTheLocationSettings() {
        LandingActivityCaller2 home = home(false);
        home.findViewById(R.id.trafficeFinder).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the one opened by this
        // click.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals(home.getString(R.string.no_gps), message);
        // The dialog must not close when the user touches outside it. Only its buttons dismiss it.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler may post its work, so the looper is idled before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the system location settings through the intent action alone.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.nearbyplaces).performClick();
        // A new click shows a new dialog, so this reference is the second dialog, not the first.
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button only dismisses the dialog. No intent is checked after it.
        assertFalse(second.isShowing());
    }

    @Test
    public void backThanksAndExits() {
        LandingActivityCaller2 home = home(true);
        // Back on the home screen opens the thank-you screen and finishes home in the same step.
        home.onBackPressed();
        Intent thanks = shadowOf(home).getNextStartedActivity();
        assertEquals(ThankyouActivityCaller2.class.getName(), thanks.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The thank-you screen is built from the exact intent home started, as the system would
        // build it.
        ThankyouActivityCaller2 thankYou = Robolectric.buildActivity(ThankyouActivityCaller2.class, thanks).setup().get();
        thankYou.findViewById(R.id.btnExit).performClick();
        assertTrue(thankYou.isFinishing());
    }

    @Test
    public void historySwitchOffSurvivesARestart() {
        LandingActivityCaller2 home = home(true);
        home.findViewById(R.id.setting1).performClick();
        SettingActivityCaller2 settings = Robolectric.buildActivity(SettingActivityCaller2.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The history switch starts out checked, which means history is being kept.
        assertTrue(settings.historySwitch.isChecked());
        settings.historySwitch.performClick();
        // Clicking the switch turns it off, and that sets the static flag at once.
        assertTrue(AppConfig.skipHistory);

        // Clearing the static flag here acts like a new process. The next assertion shows that
        // home restores the flag from the stored setting when it opens.
        AppConfig.skipHistory = false;
        home(true);
        assertTrue(AppConfig.skipHistory);
        // A fresh settings screen reads the same setting, so its switch now starts unchecked.
        assertFalse(Robolectric.setupActivity(SettingActivityCaller2.class).historySwitch.isChecked());
        ResultNumberActivityCaller2 result = Robolectric.buildActivity(ResultNumberActivityCaller2.class,
                new Intent().putExtra("number", "9810012345")).setup().get();
        // The number lookup reports back on the main looper, and a non-empty validText means it
        // has finished.
        Waits.until(() -> result.validText.getText().length() > 0);
        Cursor history = result.adManager.getReadableDatabase().rawQuery("SELECT number FROM searchhistory", null);
        // With the flag set, the result screen adds no row to searchhistory.
        assertEquals(0, history.getCount());
        history.close();
    }

    @Test
    public void snackbarShowsMessageAndAction() {
        LandingActivityCaller2 home = home(true);
        // One-element arrays let the lambda and the anonymous callback write a result, since
        // captured locals must be effectively final.
        boolean[] clicked = {false};
        boolean[] dismissed = {false};
        // The arguments are the anchor view, message, duration, action label, action listener and
        // dismiss callback.
        SnackbarUtils.show(home.findViewById(R.id.stdcode), "Permission needed", Snackbar.LENGTH_LONG, "Settings",
                v -> clicked[0] = true, new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        dismissed[0] = true;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Permission needed", ((TextView) home.findViewById(R.id.snackbar_text)).getText().toString());
        TextView action = home.findViewById(R.id.snackbar_action);
        assertEquals("Settings", action.getText().toString());
        action.performClick();
        // Two seconds of looper time let the dismissal that follows the action click complete, so
        // the callback's onDismissed has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(clicked[0] && dismissed[0]);

        // A fresh home screen is used, so the snackbar views found below belong to the second
        // snackbar, not the first.
        LandingActivityCaller2 other = home(true);
        // An empty action label with a null callback is expected to leave the action view GONE.
        SnackbarUtils.show(other.findViewById(R.id.isdcode), "No action", Snackbar.LENGTH_LONG, "", v -> { }, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, other.findViewById(R.id.snackbar_action).getVisibility());

        // A null anchor view is expected to throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> SnackbarUtils.show(null, "x", Snackbar.LENGTH_SHORT, null, null, null));
    }
}
