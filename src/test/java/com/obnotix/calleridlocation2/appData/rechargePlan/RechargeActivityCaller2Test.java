/*
 * Robolectric tests of the recharge plans flow against a local HTTP plans server that is started
 * before each test and stopped after it. Each case picks an operator and circle, follows the
 * intent that the picker starts into the plans screen, and waits until that screen either fills
 * its list or shows a toast. The tests then check the rows, the dialog for one plan, or the toasts
 * for empty and failed loads.
 */
package com.obnotix.calleridlocation2.appData.rechargePlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.obnotix.calleridlocation2.appData.Waits;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import rechargeplans.PlansServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityCaller2Test {
    private HttpServer server;

    @Before
    public void startPlansServer() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port, and the socket is closed at once so that
        // PlansServer can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = PlansServer.start(port);
        // Stores this server's /plans address under plans_url in the settings preferences, which
        // the plans screen is expected to read. commit writes it before any activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("plans_url", "http://127.0.0.1:" + port + "/plans").commit();
    }

    @After
    public void stopPlansServer() {
        server.stop(0);
    }

    private static void choose(Spinner spinner, String item) {
        // Selects the item by its position in the adapter, so the label must be in the spinner's
        // list. The cast assumes an ArrayAdapter of strings.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
    }

    private static RechargeActivityCaller2 plansFor(String operator, String circle) {
        RechargeActivityNewCaller2 picker = Robolectric.setupActivity(RechargeActivityNewCaller2.class);
        choose(picker.operatorSpinner, operator);
        choose(picker.circleSpinner, circle);
        picker.findViewById(com.location.callerid.callername.R.id.btnPlans).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        // The toast count is taken before the plans screen exists. A toast shown on an empty or
        // failed load then ends the wait below, just as a filled adapter does.
        int toasts = ShadowToast.shownToastCount();
        RechargeActivityCaller2 plans = Robolectric.buildActivity(RechargeActivityCaller2.class, intent).setup().get();
        Waits.until(() -> plans.planList.getAdapter() != null || ShadowToast.shownToastCount() > toasts);
        return plans;
    }

    private static String rows(RechargeActivityCaller2 plans) {
        ListAdapter adapter = plans.planList.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item's string form is followed by ';', which is the form the expected strings
            // in the tests use.
            rows.append(adapter.getItem(i)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void showsTheServersPlans() {
        assertEquals("Rs 199 - 28 days;Rs 479 - 56 days;Rs 299 - 28 days;", rows(plansFor("Airtel", "Delhi")));
        assertEquals("Rs 239 - 28 days;Rs 666 - 84 days;Rs 349 - 28 days;", rows(plansFor("Jio", "Mumbai")));
    }

    @Test
    public void planDialogShowsDetailsAndEitherButtonCloses() {
        RechargeActivityCaller2 plans = plansFor("Jio", "Mumbai");
        // The dialog is reopened on each pass, so both the positive button and the negative button
        // are shown to close it.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // Position 2 is the third Jio/Mumbai row, Rs 349 - 28 days, as listed in
            // showsTheServersPlans.
            plans.planList.performItemClick(null, 2, 2);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ShadowAlertDialog shown = shadowOf(dialog);
            assertEquals("Rs 349", shown.getTitle().toString());
            assertEquals("Validity: 28 days\n2.5 GB/day with unlimited calls and local news apps", shown.getMessage().toString());
            dialog.getButton(button).performClick();
            Waits.until(() -> !dialog.isShowing());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void noPlansAndServerDown() {
        plansFor("MTNL", "Kerala");
        assertEquals("No plans found", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the next load fails and the adapter is never set, so only the
        // error toast ends the wait in plansFor.
        server.stop(0);
        RechargeActivityCaller2 plans = plansFor("Airtel", "Delhi");
        assertEquals("Could not load the plans", ShadowToast.getTextOfLatestToast());
        assertTrue(plans.planList.getAdapter() == null);
    }
}
