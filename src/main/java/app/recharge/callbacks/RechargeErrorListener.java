package app.recharge.callbacks;

import c.a.b.p;

import com.obnotix.calleridlocation2.appData.rechargePlan.RechargeActivityCaller2;

/**
 * Error listener for recharge plan requests.
 */
public class RechargeErrorListener implements p.a_2 {

    public final RechargeActivityCaller2 caller;

    /**
     * Keeps the given activity for the lifetime of this listener.
     */
    public RechargeErrorListener(RechargeActivityCaller2 activity) {
        this.caller = activity;
    }
}
