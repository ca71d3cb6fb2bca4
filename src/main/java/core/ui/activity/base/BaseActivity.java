/*
 * Connects the inherited lifecycle and ad gate to AdCallback. After onCreate has finished,
 * onPostCreate asks the screen to load its native ad, onRestart asks it to refresh, and
 * reportAdClosed is forwarded as onAdDismissed. The three view methods all clear the ad
 * containers, and the three run methods all pass the action to runGate.
 */
package core.ui.activity.base;

import android.os.Bundle;

import core.ads.callback.AdCallback;

import java.util.concurrent.Callable;

/**
 * Base of the screens that take core.ads.callback.AdCallback. The ad stand-in shows no ad: the ad
 * views are hidden, each gate runs its action at once and then reports onAdDismissed.
 */
public class BaseActivity extends app.core.module.base.BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Screens that don't implement AdCallback get only the inherited behaviour, and the
        // instanceof check keeps the cast from throwing.
        if (this instanceof AdCallback) {
            ((AdCallback) this).loadNativeAd();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (this instanceof AdCallback) {
            ((AdCallback) this).refreshNativeAd();
        }
    }

    /**
     * Overrides the inherited hook, so the parent's own handling of a closed ad no longer runs
     * here.
     */
    @Override
    protected void reportAdClosed() {
        if (this instanceof AdCallback) {
            ((AdCallback) this).onAdDismissed();
        }
    }

    public void prepareAdView() {
        clearAdContainers();
    }

    public void showAdView() {
        clearAdContainers();
    }

    public void prepareNativeAdView() {
        clearAdContainers();
    }

    public void runAfterExitAd(Callable<?> action) {
        runGate(action);
    }

    public void runAfterInterstitial(Callable<?> action) {
        runGate(action);
    }

    public void runAfterClickAd(boolean showAd, Callable<?> action) {
        runGate(action);
    }
}
