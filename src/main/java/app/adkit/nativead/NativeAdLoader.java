/*
 * Loader whose loadNativeAd only hides both given cards through the shared hide helper in
 * app.ads.nativead, which skips null views.
 */
package app.adkit.nativead;

import android.app.Activity;

import androidx.cardview.widget.CardView;

/**
 * Native ad stand-in: no ad ever loads, so the ad cards are hidden.
 */
public class NativeAdLoader {
    public final Activity activity;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadNativeAd(CardView cardView, CardView container) {
        app.ads.nativead.NativeAdLoader.hide(cardView, container);
    }
}
