/*
 * Screens implement these hooks to hear ad events; the shown code reports closed and failed.
 */
package app.adkit.listener;

/**
 * Ad events of the screens built on app.common.core.base.BaseActivity.
 */
public interface AdCallback {
    void onAdClosed();

    void onAdFailed();

    void onAdClicked();
}
