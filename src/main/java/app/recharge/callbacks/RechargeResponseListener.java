/*
 * Passes the raw string body of a successful recharge plan request, unchanged, to the activity's
 * showPlans; nothing is parsed or checked here.
 */
package app.recharge.callbacks;

import com.android.volley.Response;

import com.obnotix.calleridlocation2.appData.rechargePlan.RechargeActivityCaller2;

/**
 * Response listener for recharge plan requests.
 */
public class RechargeResponseListener implements Response.Listener<String> {

    public final RechargeActivityCaller2 caller;

    public RechargeResponseListener(RechargeActivityCaller2 activity) {
        this.caller = activity;
    }

    @Override
    public void onResponse(String response) {
        caller.showPlans(response);
    }
}
