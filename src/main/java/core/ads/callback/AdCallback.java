/*
 * Methods a screen implements to hear about native ad events and ad-closing events.
 */
package core.ads.callback;

/**
 * Ad events of the screens built on core.ui.activity.base.BaseActivity.
 */
public interface AdCallback {
    void onAdDismissed();

    void loadNativeAd();

    void refreshNativeAd();
}
