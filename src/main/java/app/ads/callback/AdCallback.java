/*
 * Hooks the app.core.module base activity calls: showNativeAd after create, reloadNativeAd on
 * restart, onAdClosed after gates.
 */
package app.ads.callback;

/**
 * Ad events of the screens built on app.core.module.base.BaseActivity.
 */
public interface AdCallback {
    void onAdClosed();

    void showNativeAd();

    void reloadNativeAd();
}
