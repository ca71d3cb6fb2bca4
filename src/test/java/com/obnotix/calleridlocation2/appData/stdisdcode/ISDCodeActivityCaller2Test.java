/*
 * Robolectric tests of ISD code search, by country name by default or by code after the ISD radio
 * is clicked. search types into the field and clicks the button inside Waits.nextStarted, whose
 * result here is the intent that was started, or null when none was. result checks that the intent
 * targets the result screen and then builds it. The copy and share buttons of the result screen
 * are checked for the country and code text.
 */
package com.obnotix.calleridlocation2.appData.stdisdcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.location.callerid.callername.R;
import com.obnotix.calleridlocation2.appData.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ISDCodeActivityCaller2Test {
    private ISDCodeActivityCaller2 activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(ISDCodeActivityCaller2.class);
    }

    private Intent search(String text) {
        return Waits.nextStarted(activity, () -> {
            activity.searchInput.setText(text);
            // setText does not move focus, so the field is marked as the current focus, as it
            // would be after real typing.
            shadowOf(activity).setCurrentFocus(activity.searchInput);
            activity.searchButton.performClick();
        });
    }

    private static ResultISDActivityCaller2 result(Intent intent) {
        // Fails before building anything if the search opened some other screen.
        assertEquals(ResultISDActivityCaller2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ResultISDActivityCaller2.class, intent).setup().get();
    }

    private static String text(ResultISDActivityCaller2 result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void countryGivesItsCode() {
        ResultISDActivityCaller2 result = result(search("India"));
        assertEquals("91", text(result, R.id.tvisd));
        assertEquals("India", text(result, R.id.tvcountry));

        // Lower-case japan still matches, and the code reaches the result screen in the val1
        // extra.
        assertEquals("81", search("japan").getStringExtra("val1"));
    }

    @Test
    public void codeGivesItsCountry() {
        // The ISD radio switches the search to codes, and the changed hint confirms the switch
        // before searching.
        activity.isdRadio.performClick();
        assertEquals("Enter ISD Code", activity.searchInput.getHint().toString());

        ResultISDActivityCaller2 result = result(search("44"));
        assertEquals("44", text(result, R.id.tvisd));
        assertEquals("United Kingdom", text(result, R.id.tvcountry));
    }

    @Test
    public void mistakesShowToasts() {
        // An empty query starts nothing and only shows a toast. An unknown name or code gives No
        // data found! instead.
        assertNull(search(""));
        assertEquals("Enter Find By City/STD Code", ShadowToast.getTextOfLatestToast());
        assertNull(search("Atlantis"));
        assertEquals("No data found!", ShadowToast.getTextOfLatestToast());
        activity.isdRadio.performClick();
        assertNull(search("999"));
        assertEquals("No data found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultCopiesAndShares() {
        ResultISDActivityCaller2 result = result(search("Japan"));
        String expected = "Country Name : Japan\nISD Code : 81";

        result.findViewById(R.id.btncopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the end of the clip is compared, so any text before the Country Name line is not
        // checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(expected));
        assertEquals("ISD Code Details Copy", ShadowToast.getTextOfLatestToast());

        result.findViewById(R.id.btnshare).performClick();
        // Share starts a chooser whose EXTRA_INTENT is the send intent that carries the text.
        Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(expected));
    }
}
