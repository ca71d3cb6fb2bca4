/*
 * Bottom ad loader whose show only hides both given cards through NativeAdLoader.hide, which skips
 * null views.
 */
package app.ads.nativead;

import android.app.Activity;

import androidx.cardview.widget.CardView;

/**
 * Bottom native ad stand-in: no ad ever loads, so the ad cards are hidden.
 */
public class BottomNativeAdLoader {
    public final Activity activity;

    public BottomNativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void show(CardView cardView, CardView container) {
        NativeAdLoader.hide(cardView, container);
    }
}
