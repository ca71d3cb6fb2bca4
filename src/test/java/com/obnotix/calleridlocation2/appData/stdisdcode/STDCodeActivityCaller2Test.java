/*
 * Robolectric tests of STD code search, by city by default or by code after the STD radio is
 * clicked, with the field offering autocomplete suggestions. search fills the field and clicks
 * start inside Waits.nextStarted, which yields the started intent, or null when none was started.
 * result checks that the intent targets the result screen and then builds it. The back icon, empty
 * and unknown queries, and the copy and share buttons of the result screen are covered too.
 */
package com.obnotix.calleridlocation2.appData.stdisdcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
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
public class STDCodeActivityCaller2Test {
    private STDCodeActivityCaller2 activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(STDCodeActivityCaller2.class);
    }

    private Intent search(String text) {
        return Waits.nextStarted(activity, () -> {
            activity.searchInput.setText(text);
            // setText does not move focus, so the field is marked as the current focus, as it
            // would be after real typing.
            shadowOf(activity).setCurrentFocus(activity.searchInput);
            activity.startButton.performClick();
        });
    }

    /**
     * A linear scan of the suggestion adapter. item must not be null, but adapter entries may be,
     * since item is the side that calls equals.
     */
    private static boolean suggests(ListAdapter adapter, String item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return true;
            }
        }
        return false;
    }

    private static ResultSTDActivityCaller2 result(Intent intent) {
        assertEquals(ResultSTDActivityCaller2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ResultSTDActivityCaller2.class, intent).setup().get();
    }

    private static String text(ResultSTDActivityCaller2 result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void cityGivesItsCode() {
        // Mumbai must be among the field's suggestions before the search runs.
        assertTrue(suggests(activity.searchInput.getAdapter(), "Mumbai"));
        ResultSTDActivityCaller2 result = result(search("Mumbai"));
        assertEquals("022", text(result, R.id.tvstd));
        assertEquals("Mumbai", text(result, R.id.tvcity));
        assertEquals("India", text(result, R.id.tvcountry));

        // The lower-case query still matches. The val1 extra carries 22, while the result screen
        // shows 022.
        assertEquals("22", search("mumbai").getStringExtra("val1"));
    }

    @Test
    public void codeGivesItsCity() {
        // STD mode changes the hint and the suggestions, which then hold codes such as 80 without
        // the leading zero.
        activity.stdRadio.performClick();
        assertEquals("Enter STD Code", activity.searchInput.getHint().toString());
        assertTrue(suggests(activity.searchInput.getAdapter(), "80"));

        // Code 80 is shown on the result screen as 080, Bengaluru.
        ResultSTDActivityCaller2 result = result(search("80"));
        assertEquals("080", text(result, R.id.tvstd));
        assertEquals("Bengaluru", text(result, R.id.tvcity));
    }

    @Test
    public void mistakesShowToasts() {
        // Whitespace alone counts as empty: no screen starts and the Enter City/STD Code toast
        // appears.
        assertNull(search("  "));
        assertEquals("Enter City/STD Code", ShadowToast.getTextOfLatestToast());
        assertNull(search("Atlantis"));
        assertEquals("No data found!", ShadowToast.getTextOfLatestToast());
        activity.stdRadio.performClick();
        // An unknown code gives the same No data found! toast as an unknown city.
        assertNull(search("9999"));
        assertEquals("No data found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backIconCloses() {
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultCopiesAndShares() {
        ResultSTDActivityCaller2 result = result(search("Chennai"));
        String expected = "STD Code : 044\nCity Name : Chennai";

        result.findViewById(R.id.btncopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the end of the clip is compared, STD Code line first and City Name second.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(expected));
        assertEquals("STD Code Details Copy", ShadowToast.getTextOfLatestToast());

        result.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        // Share wraps the send intent in a chooser, and the text sits in the EXTRA_TEXT of the
        // inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(expected));
    }
}
