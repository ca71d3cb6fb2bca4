/*
 * Holds one action at a time while its ad step counts as open. runAction stores the action and
 * raises adShowing, reset lowers the flag, and proceed runs and drops the stored action only once
 * the flag is down, so reset must come before proceed.
 */
package core.ui.base.activity;

import core.util.callback.ActionCallback;

import java.util.concurrent.Callable;

/**
 * Base of the home screen. An action waits for its ad step: runAction keeps it and reports to the
 * screen's ActionCallback; proceed runs it. The ad stand-in loads no ad, so each ad step starts
 * and fails at once.
 */
public class BaseActivity extends app.core.module.base.BaseActivity {
    public Callable<?> pendingAction;
    public boolean adShowing;

    public void runAction(boolean showAd, Callable<?> action) {
        // A second runAction before proceed replaces the stored action, and the earlier action
        // never runs.
        pendingAction = action;
        adShowing = true;
        if (this instanceof ActionCallback) {
            ((ActionCallback) this).onStarted();
            ((ActionCallback) this).onFailed();
        }
    }

    public void runExitAction(Callable<?> action) {
        runAction(true, action);
    }

    /**
     * Forgets the ad state; the kept action stays for proceed.
     */
    public void reset() {
        adShowing = false;
    }

    /**
     * Runs the kept action once the ad step is over.
     */
    public void proceed() {
        Callable<?> action = pendingAction;
        // Clearing pendingAction before runGate makes a repeat proceed do nothing, including a
        // proceed made from inside the action.
        if (action != null && !adShowing) {
            pendingAction = null;
            runGate(action);
        }
    }
}
