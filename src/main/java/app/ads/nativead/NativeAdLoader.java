/*
 * Hides native ad views: load and show both route to the static hide, so any caller ends up with
 * the cards gone.
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Native ad stand-in: no ad ever loads, so the ad cards are hidden.
 */
public class NativeAdLoader {
    public final Activity activity;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes varargs so callers can pass findViewById results directly; a null entry, as from a
     * layout without that id, is skipped rather than dereferenced.
     */
    public static void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void load(CardView cardView, CardView container) {
        hide(cardView, container);
    }

    public void show(CardView cardView, CardView container) {
        hide(cardView, container);
    }
}
