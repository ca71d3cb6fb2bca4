/*
 * Keeps the activity it was made for. When asked to show a native ad, it passes the ad card and
 * its container to NativeAdLoader.hide.
 */
package core.ads.nativead;

import android.app.Activity;

import androidx.cardview.widget.CardView;

import app.ads.nativead.NativeAdLoader;

/**
 * Native ad stand-in: no ad ever loads, so the ad cards are hidden.
 */
public class NativeAdUtils {
    public final Activity activity;

    public NativeAdUtils(Activity activity) {
        this.activity = activity;
    }

    public void showNativeAd(CardView cardView, CardView container) {
        NativeAdLoader.hide(cardView, container);
    }
}
