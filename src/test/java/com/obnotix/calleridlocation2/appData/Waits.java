/*
 * Helpers that let background work deliver its results to the main looper. until alternates
 * between idling the looper and checking a condition, fails after 5000 ms, and sleeps 20 ms
 * between rounds so worker threads can run. nextStarted wraps an action and returns the activity
 * it started, or null when a new toast appeared instead.
 */
package com.obnotix.calleridlocation2.appData;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Background work (AsyncTask, worker threads, Volley) reports on the main looper: idle it until the
 * condition holds, for at most five seconds.
 */
public class Waits {
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked only after an idle, so work already posted is always
            // delivered before the first check.
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after a failed check, so a condition that becomes true in
            // the last round still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the action, then waits until the activity starts another or a toast shows; returns the
     * started intent, or null.
     */
    public static Intent nextStarted(Activity activity, Runnable action) {
        // The toast count is taken before the action, so only toasts shown by this action count.
        int toasts = ShadowToast.shownToastCount();
        action.run();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity can
        // still return it on the next line. If only a toast appeared, that call returns null.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return shadowOf(activity).getNextStartedActivity();
    }
}
