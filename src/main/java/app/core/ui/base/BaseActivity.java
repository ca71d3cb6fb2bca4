/*
 * Its load methods only hide the ad containers, and its interstitial methods all go through
 * runGate. The action therefore runs at once, and onAdClosed reaches app.ads.callback screens.
 */
package app.core.ui.base;

import android.os.Bundle;

import app.ads.listener.AdsInitListener;

import java.util.concurrent.Callable;

/**
 * Base of the screens that take app.ads.listener.AdsInitListener. The ad stand-in never starts, so
 * once the content view is set such a screen hears that start-up began and failed.
 */
public class BaseActivity extends app.core.module.base.BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // super runs first, so a screen that also implements app.ads.callback.AdCallback gets
        // showNativeAd before the start-up calls.
        super.onPostCreate(savedInstanceState);
        if (this instanceof AdsInitListener) {
            ((AdsInitListener) this).onAdsInitStarted();
            ((AdsInitListener) this).onAdsInitFailed();
        }
    }

    public void loadBanner() {
        clearAdContainers();
    }

    public void loadNativeAd() {
        clearAdContainers();
    }

    public void loadBottomBanner() {
        clearAdContainers();
    }

    public void showBackInterstitial(Callable<?> action) {
        runGate(action);
    }

    public void showBottomBackInterstitial(Callable<?> action) {
        runGate(action);
    }

    public void showInterstitial(boolean showAd, Callable<?> action) {
        runGate(action);
    }
}
