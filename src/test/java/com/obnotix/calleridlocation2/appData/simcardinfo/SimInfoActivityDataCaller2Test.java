/*
 * Robolectric tests of the SIM operator list and the code screen that each operator opens. pick
 * clicks one row of the operator RecyclerView, takes the intent that the click starts and builds
 * the detail activity from it; row reads one text field from a laid-out row of that activity's
 * list. The tests check names and logos, the codes shown for Airtel and Jio, and that both back
 * paths finish the detail screen.
 */
package com.obnotix.calleridlocation2.appData.simcardinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.location.callerid.callername.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimInfoActivityDataCaller2Test {

    private static SimActivityCaller2 pick(int position) {
        SimInfoActivityDataCaller2 list = Robolectric.setupActivity(SimInfoActivityDataCaller2.class);
        RecyclerView operators = list.findViewById(R.id.rcSimList);
        // findViewHolderForAdapterPosition finds only rows that have been laid out, so this relies
        // on setupActivity having run layout for the first rows.
        operators.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(SimActivityCaller2.class, intent).setup().get();
    }

    private static String row(SimActivityCaller2 codes, int position, int id) {
        RecyclerView rows = codes.findViewById(R.id.rcDetailList);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsOperatorsWithLogos() {
        SimInfoActivityDataCaller2 list = Robolectric.setupActivity(SimInfoActivityDataCaller2.class);
        RecyclerView operators = list.findViewById(R.id.rcSimList);
        // Nine operators are listed, but only the first three rows are checked for a name and a
        // non-null logo drawable.
        assertEquals(9, operators.getAdapter().getItemCount());
        String[] names = {"Airtel", "Jio", "Vodafone"};
        for (int i = 0; i < names.length; i++) {
            RecyclerView.ViewHolder holder = operators.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) holder.itemView.findViewById(R.id.textViewName)).getText().toString());
            assertNotNull(((ImageView) holder.itemView.findViewById(R.id.imgLogo)).getDrawable());
        }
    }

    @Test
    public void operatorOpensItsCodes() {
        // Position 0 is Airtel, whose list holds eight codes, with Main Balance (*123#) first.
        SimActivityCaller2 airtel = pick(0);
        assertEquals("Airtel", ((TextView) airtel.findViewById(R.id.tv_free)).getText().toString());
        assertEquals(8, ((RecyclerView) airtel.findViewById(R.id.rcDetailList)).getAdapter().getItemCount());
        assertEquals("Main Balance", row(airtel, 0, R.id.txtTitle));
        assertEquals("*123#", row(airtel, 0, R.id.txtdesc));

        SimActivityCaller2 jio = pick(1);
        assertEquals("Jio", ((TextView) jio.findViewById(R.id.tv_free)).getText().toString());
        // Jio is checked at row 1, My Number with *1#, not at row 0.
        assertEquals("My Number", row(jio, 1, R.id.txtTitle));
        assertEquals("*1#", row(jio, 1, R.id.txtdesc));
    }

    @Test
    public void backIconAndBackKeyReturnToTheList() {
        SimActivityCaller2 byIcon = pick(2);
        byIcon.findViewById(R.id.back).performClick();
        assertTrue(byIcon.isFinishing());

        // Each back path gets a freshly picked screen, because the first one is already finishing.
        SimActivityCaller2 byKey = pick(2);
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());
    }
}
