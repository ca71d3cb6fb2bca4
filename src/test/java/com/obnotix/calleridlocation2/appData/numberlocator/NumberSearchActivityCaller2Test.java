/*
 * Exercises the number search screen and the result screen it opens. searchFor types a number and
 * presses start, then waits for either a started screen or a toast. result builds the result
 * screen from that intent and waits until its lookup ends. The result reads the operator and
 * circle from the numberseries table, adds a row to searchhistory unless AppConfig.skipHistory is
 * set, and offers call, message and map actions. Both tables are read and written through
 * AdManager's SQLite database.
 */
package com.obnotix.calleridlocation2.appData.numberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.AppConfig;
import app.common.core.helper.ads.AdManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.karumi.dexter.DexterActivity;
import com.location.callerid.callername.R;
import com.obnotix.calleridlocation2.appData.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberSearchActivityCaller2Test {
    private NumberSearchActivityCaller2 search;

    @Before
    public void open() {
        // Each test gets a new search screen, so nothing typed in one test carries over to the
        // next.
        search = Robolectric.setupActivity(NumberSearchActivityCaller2.class);
    }

    @After
    public void keepHistory() {
        // One test sets the static history flag, and resetting it here keeps that test from
        // affecting the others.
        AppConfig.skipHistory = false;
    }

    private Intent searchFor(String number) {
        return Waits.nextStarted(search, () -> {
            search.numberInput.setText(number);
            // The input is given focus as typing would leave it, before start is pressed.
            shadowOf(search).setCurrentFocus(search.numberInput);
            search.startButton.performClick();
        });
    }

    private ResultNumberActivityCaller2 result(String number) {
        Intent intent = searchFor(number);
        assertEquals(ResultNumberActivityCaller2.class.getName(), intent.getComponent().getClassName());
        int toasts = ShadowToast.shownToastCount();
        ResultNumberActivityCaller2 result = Robolectric.buildActivity(ResultNumberActivityCaller2.class, intent).setup().get();
        // A successful lookup fills validText, and an unknown number shows a toast and leaves
        // validText empty, so the wait ends either way.
        Waits.until(() -> result.validText.getText().length() > 0 || ShadowToast.shownToastCount() > toasts);
        return result;
    }

    private static int historyRows(AdManager adManager) {
        // The row count of searchhistory, read through the same database the result screen writes
        // to.
        Cursor cursor = adManager.getReadableDatabase().rawQuery("SELECT number FROM searchhistory", null);
        int rows = cursor.getCount();
        cursor.close();
        return rows;
    }

    private static void assertShown(ResultNumberActivityCaller2 result, String number, String operator, String circle) {
        assertEquals(number, result.numberText.getText().toString());
        assertEquals(operator, result.carrierText.getText().toString());
        assertEquals(circle, result.locationText.getText().toString());
        // validText reads True only when the lookup found the number.
        assertEquals("True", result.validText.getText().toString());
    }

    @Test
    public void searchShowsOperatorAndCircleAndKeepsHistory() {
        // The country picker starts on country code 91.
        assertEquals("91", search.countryCodePicker.getSelectedCountryCode());
        assertShown(result("9810012345"), "9810012345", "Airtel", "Delhi");
        ResultNumberActivityCaller2 second = result("9820098765");
        assertShown(second, "9820098765", "Vodafone Idea", "Mumbai");

        Cursor cursor = second.adManager.getReadableDatabase()
                .rawQuery("SELECT number, operator, location, time FROM searchhistory", null);
        // Two searches give two history rows, with the latest last and a time value filled in.
        assertEquals(2, cursor.getCount());
        cursor.moveToLast();
        assertEquals("9820098765", cursor.getString(0));
        assertEquals("Vodafone Idea", cursor.getString(1));
        assertEquals("Mumbai", cursor.getString(2));
        assertFalse(cursor.getString(3).isEmpty());
        cursor.close();
    }

    @Test
    public void wrongLengthsAndUnknownSeries() {
        // A nine-digit number and an eleven-digit number are both refused with a toast, and no
        // screen opens, so searchFor returns null.
        assertNull(searchFor("981001234"));
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(searchFor("98100123456"));
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());

        // A ten-digit number of an unknown series still opens the result screen. The lookup then
        // shows a toast, leaves validText empty and writes no history row.
        ResultNumberActivityCaller2 result = result("1234567890");
        assertEquals("Number Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals("", result.validText.getText().toString());
        assertEquals(0, historyRows(result.adManager));
    }

    @Test
    public void callNeedsThePermission() {
        // With the permission granted, the call button places the call directly with ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ResultNumberActivityCaller2 result = result("9810012345");
        result.callButton.performClick();
        Intent call = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810012345", call.getDataString());

        // After the permission is revoked, the same button starts Dexter instead of calling.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        result.callButton.performClick();
        Intent ask = shadowOf(result).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        int requestCode = shadowOf(dexter).getLastRequestedPermission().requestCode;
        // Answering the request with a denial lets Dexter finish without the call being made.
        dexter.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Waits.until(dexter::isFinishing);
        // The queue is drained completely, and no intent started after the denial may be a call.
        for (Intent next; (next = shadowOf(result).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, next.getAction());
        }
    }

    @Test
    public void messageOpensSmsChooser() {
        ResultNumberActivityCaller2 result = result("9810012345");
        result.messageButton.performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an SMS intent aimed at the searched number with a sms: URI.
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:9810012345", sms.getDataString());
    }

    @Test
    public void mapMarksTheCircle() {
        ResultNumberActivityCaller2 result = result("9810012345");
        result.mapButton.performClick();
        Intent intent = shadowOf(result).getNextStartedActivity();
        ViewOnMapActivityCaller2 map = Robolectric.buildActivity(ViewOnMapActivityCaller2.class, intent).setup().get();
        // Reaches the map of the screen's map fragment through its map field, so the placed
        // markers can be read.
        GoogleMap googleMap = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).map;
        // The marker is placed only after the map is ready, so the test waits for it.
        Waits.until(() -> !googleMap.markers.isEmpty());

        assertEquals(1, googleMap.markers.size());
        assertEquals("Delhi", googleMap.markers.get(0).getTitle());
        // The expected coordinates of the circle are compared with a 1e-9 tolerance, so they must
        // match almost exactly.
        assertEquals(28.6139, googleMap.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(77.2090, googleMap.getCameraPosition().target.longitude, 1e-9);
        // The camera is expected to move to the marker at zoom level 10.
        assertEquals(10f, googleMap.getCameraPosition().zoom, 0);
    }

    @Test
    public void prefixFallsBackFromTwoToThreeToFourDigits() {
        SQLiteDatabase db = new AdManager(search).getWritableDatabase();
        // The numberseries rows have five columns: the prefix, the operator, the circle and two
        // more values that are set to '0' here.
        String insert = "INSERT INTO numberseries VALUES (?, ?, ?, '0', '0')";
        db.execSQL(insert, new String[]{"55", "Two", "A"});
        db.execSQL(insert, new String[]{"556", "Three", "B"});
        db.execSQL(insert, new String[]{"667", "Three", "C"});
        db.execSQL(insert, new String[]{"6678", "Four", "D"});

        // Prefixes are tried from two digits up, and the first one found wins. For 5567000000,
        // both 55 and 556 exist, and the two-digit row is shown.
        assertShown(result("5567000000"), "5567000000", "Two", "A");
        // For 6678000000, 66 has no row, so the three-digit 667 is used, even though 6678 also
        // exists.
        assertShown(result("6678000000"), "6678000000", "Three", "C");
        // For 9868000000, none of the inserted prefixes match, so the operator and circle come
        // from rows already in the table.
        assertShown(result("9868000000"), "9868000000", "MTNL", "Delhi");
    }

    @Test
    public void historySwitchSkipsTheRow() {
        // With the flag set before the search, the result is still shown in full, but no history
        // row is written.
        AppConfig.skipHistory = true;
        ResultNumberActivityCaller2 result = result("9810012345");
        assertShown(result, "9810012345", "Airtel", "Delhi");
        assertEquals(0, historyRows(result.adManager));
    }
}
