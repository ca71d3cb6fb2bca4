/*
 * Every run and show method here funnels into the parent's runGate, and every hide and load method
 * into clearAdContainers. Only reportAdClosed is changed, so that it calls this package's
 * AdCallback type instead of the parent's.
 */
package app.common.core.base;

import app.adkit.listener.AdCallback;

import java.util.concurrent.Callable;

/**
 * Base of the screens that take app.adkit.listener.AdCallback: the number locator's screens. The
 * ad stand-in shows no ad, so each gate runs its action at once and then reports onAdClosed.
 */
public class BaseActivity extends app.core.module.base.BaseActivity {

    /**
     * Without this override, runGate would only reach app.ads.callback screens; the showAd flags
     * of the methods below are not read.
     */
    @Override
    protected void reportAdClosed() {
        if (this instanceof AdCallback) {
            ((AdCallback) this).onAdClosed();
        }
    }

    public void runWithAd(Callable<?> action) {
        runGate(action);
    }

    public void runWithLoader(boolean showAd, Callable<?> action) {
        runGate(action);
    }

    public void runAfterAd(Callable<?> action) {
        runGate(action);
    }

    public void runWithProgress(boolean showAd, Callable<?> action) {
        runGate(action);
    }

    public void hideNativeAd() {
        clearAdContainers();
    }

    public void hideBanner() {
        clearAdContainers();
    }

    public void loadContent() {
        clearAdContainers();
    }
}
