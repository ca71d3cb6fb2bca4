/*
 * Opens the bank list, finds a row by its text, checks that the row shows a logo, and clicks it.
 * It then builds the bank's numbers screen from the intent the list started, as the system would.
 * The tests check that the screen shows the picked bank's name, numbers and image, that tapping a
 * number opens the dialer with a tel: URI of that number, and that both the back icon and the back
 * key finish the screen.
 */
package com.obnotix.calleridlocation2.appData.bankInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.location.callerid.callername.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankServiceActivityCaller2Test {

    private static CheckBankBalanceActivityCaller2 pick(String bankName) {
        BankServiceActivityCaller2 list = Robolectric.setupActivity(BankServiceActivityCaller2.class);
        ListView banks = list.findViewById(R.id.bankList);
        // The loop doesn't stop at a match. If two rows had the same text, both would be clicked,
        // and only the first started intent is read below.
        for (int i = 0; i < banks.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a new row, whose text and drawables are
            // read directly.
            TextView row = (TextView) banks.getAdapter().getView(i, null, banks);
            if (row.getText().toString().equals(bankName)) {
                // Index 0 of getCompoundDrawables is the left drawable, where the row shows the
                // bank logo.
                assertNotNull(row.getCompoundDrawables()[0]);
                // Clicking with the row's own view and position is enough for the list's item
                // click listener to start the numbers screen.
                banks.performItemClick(row, i, i);
            }
        }
        // If no row matched, no activity was started and this intent is null.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(CheckBankBalanceActivityCaller2.class, intent).setup().get();
    }

    private static String text(CheckBankBalanceActivityCaller2 bank, int id) {
        return ((TextView) bank.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedBankShowsItsNumbers() {
        CheckBankBalanceActivityCaller2 sbi = pick("State Bank of India");
        assertEquals("State Bank of India", text(sbi, R.id.bnk_name));
        assertEquals("09223766666", text(sbi, R.id.balanceNumber));
        assertEquals("18001234", text(sbi, R.id.customerNumber));
        // A BitmapDrawable means the bank's image was loaded as a bitmap, not left empty.
        assertTrue(((ImageView) sbi.findViewById(R.id.bnk_img)).getDrawable() instanceof BitmapDrawable);

        // Each pick builds a new list, so the second bank's numbers come only from its own click.
        CheckBankBalanceActivityCaller2 hdfc = pick("HDFC Bank");
        assertEquals("HDFC Bank", text(hdfc, R.id.bnk_name));
        assertEquals("18002703333", text(hdfc, R.id.balanceNumber));
        assertEquals("18002026161", text(hdfc, R.id.customerNumber));
    }

    @Test
    public void numbersOpenTheDialer() {
        CheckBankBalanceActivityCaller2 bank = pick("ICICI Bank");
        bank.findViewById(R.id.balanceNumber).performClick();
        Intent dial = shadowOf(bank).getNextStartedActivity();
        // The dialer is opened with ACTION_DIAL, which needs no call permission and leaves the
        // call to the user.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09594612612", dial.getDataString());

        bank.findViewById(R.id.customerNumber).performClick();
        // Each number view opens the dialer with its own number.
        assertEquals("tel:18001080", shadowOf(bank).getNextStartedActivity().getDataString());
    }

    @Test
    public void backIconAndBackKeyReturnToTheList() {
        CheckBankBalanceActivityCaller2 byIcon = pick("Axis Bank");
        byIcon.findViewById(R.id.back).performClick();
        assertTrue(byIcon.isFinishing());

        CheckBankBalanceActivityCaller2 byKey = pick("Axis Bank");
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());
    }
}
