/*
 * Passes any failed recharge plan request on to the activity's showLoadError; the error itself is
 * ignored, so every failure type is handled the same way.
 */
package app.recharge.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.obnotix.calleridlocation2.appData.rechargePlan.RechargeActivityCaller2;

/**
 * Error listener for recharge plan requests.
 */
public class RechargeErrorListener implements Response.ErrorListener {

    public final RechargeActivityCaller2 caller;

    public RechargeErrorListener(RechargeActivityCaller2 activity) {
        this.caller = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        caller.showLoadError();
    }
}
