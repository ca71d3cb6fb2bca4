package app.recharge.callbacks;

import c.a.b.p;

import com.obnotix.calleridlocation2.appData.rechargePlan.RechargeActivityCaller2;

/**
 * Response listener for recharge plan requests.
 */
public class RechargeResponseListener implements p.b_2<String> {

    public final RechargeActivityCaller2 caller;

    /**
     * Keeps the given activity for the lifetime of this listener.
     */
    public RechargeResponseListener(RechargeActivityCaller2 activity) {
        this.caller = activity;
    }
}
