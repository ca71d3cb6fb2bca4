/*
 * Clicks each place tile on the nearby screen and checks that it opens a map search through
 * ACTION_VIEW, with the tile's query added to a fixed search URL. A second test checks that both
 * the back icon and the back key finish the screen.
 */
package com.obnotix.calleridlocation2.appData.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.location.callerid.callername.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POICaller2Test {

    @Test
    public void tilesOpenAMapSearch() {
        POICaller2 activity = Robolectric.setupActivity(POICaller2.class);
        // The tiles and queries arrays are matched by index. The query text must match exactly,
        // including the capital letter in the last query.
        int[] tiles = {R.id.layoutRestaurant, R.id.layoutBar, R.id.layoutParking};
        String[] queries = {"restaurant", "bar", "Parking"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The query is expected in the URL exactly as written, with no encoding, because none
            // of these queries needs any.
            assertEquals("http://maps.google.co.in/maps?q=" + queries[i], intent.getDataString());
        }
    }

    @Test
    public void backIconAndBackKeyClose() {
        POICaller2 byIcon = Robolectric.setupActivity(POICaller2.class);
        byIcon.findViewById(R.id.back).performClick();
        assertTrue(byIcon.isFinishing());

        POICaller2 byKey = Robolectric.setupActivity(POICaller2.class);
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());
    }
}
