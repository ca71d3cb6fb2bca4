/*
 * Start-up hooks; the app.core.ui base activity calls started, then failed, on each creation.
 */
package app.ads.listener;

/**
 * Ad start-up events of the screens built on app.core.ui.base.BaseActivity.
 */
public interface AdsInitListener {
    void onAdsInitStarted();

    void onAdsInitialized();

    void onAdsInitFailed();
}
