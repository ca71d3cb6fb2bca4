package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a Snackbar on the nearest suitable parent of a view and shows it.
 */
public class SnackbarUtils {

    /**
     * Throws IllegalArgumentException when no parent is found, including when v is null. The
     * action button is set up only when both buttonText and buttonListener are non-null. A null
     * onDismiss registers nothing.
     */
    public static void show(
            View v,
            String message,
            int duration,
            String buttonText,
            View.OnClickListener buttonListener,
            final BaseTransientBottomBar.BaseCallback<Snackbar> onDismiss) {

        // Build snackbar
        ViewGroup parent = findSuitableParent(v);

        if (parent != null) {

            final Snackbar snackbar = Snackbar.make(parent, message, duration);

            if (buttonText != null && buttonListener != null) {

                // An empty buttonText leaves the action view hidden instead of showing a blank
                // button.
                snackbar.setAction(buttonText, buttonListener);
            }

            if (onDismiss != null) {

                snackbar.addCallback(onDismiss);
            }

            // Show snackbar
            snackbar.show();
        } else {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
    }

    private static ViewGroup findSuitableParent(View v) {
        // A null v makes the loop run once and return null.
        View view = v;
        ViewGroup fallback = null;

        do {

            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            }

            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                }

                // It's not the best match, but let's hold on to it in the meantime
                fallback = (ViewGroup) view;
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                ViewParent parent = view.getParent();
                // The walk stops at the first parent that is not a View, at the top of the
                // hierarchy.
                view = parent instanceof View ? (View) parent : null;
            }

        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }
}
