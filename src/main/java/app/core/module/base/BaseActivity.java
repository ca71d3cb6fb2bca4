/*
 * Every screen base in the app ends here. Subclasses call runGate for any ad-gated action and
 * clearAdContainers for any ad slot. The lifecycle hooks call into app.ads.callback.AdCallback
 * when the screen implements it. reportAdClosed is the override point the app.common.core base
 * uses to target its own callback type.
 */
package app.core.module.base;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.callback.AdCallback;
import app.ads.nativead.NativeAdLoader;

import com.location.callerid.callername.R;

import java.util.concurrent.Callable;

/**
 * Base of the screens that take app.ads.callback.AdCallback, and root of the other base activities.
 * Ads are a plain stand-in here: no ad ever loads, the ad views are hidden and every gate runs its
 * action at once.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The content view is set by now, so the screen gets its showNativeAd call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this instanceof AdCallback) {
            ((AdCallback) this).showNativeAd();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on every return from the stopped state, so the screen can redo its ad slot each
        // time.
        if (this instanceof AdCallback) {
            ((AdCallback) this).reloadNativeAd();
        }
    }

    /**
     * Hides the native ad views where the layout has them.
     */
    public void clearAdContainers() {
        NativeAdLoader.hide(findViewById(R.id.native_ad_cardview), findViewById(R.id.native_ad_container));
    }

    /**
     * An ad gate that shows no ad: the action runs on the main thread, then onAdClosed is reported.
     */
    protected void runGate(Callable<?> action) {
        // Posting keeps the action and the callback on the main thread even when a gate is called
        // from another thread; on the main thread, runOnUiThread runs the action at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failing action is only logged, and onAdClosed is still reported afterwards, so
                // screens waiting on it go on.
                try {
                    action.call();
                } catch (Exception e) {
                    Log.e("BaseActivity", "action failed", e);
                }
                reportAdClosed();
            }
        });
    }

    /**
     * Tells the screen that the (never shown) ad of a gate is closed.
     */
    protected void reportAdClosed() {
        if (this instanceof AdCallback) {
            ((AdCallback) this).onAdClosed();
        }
    }

    public void runOnBackPressed(Callable<?> action) {
        runGate(action);
    }

    public void showResultAd(boolean showAd, Callable<?> action) {
        runGate(action);
    }
}
