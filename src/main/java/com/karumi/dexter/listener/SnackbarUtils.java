package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c.d.b.e.x.o;
import c.d.b.e.x.p;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import java.util.ArrayList;

/**
 * Builds a Snackbar directly from its content layout and sets its fields by hand, then hands it to
 * the manager p for display.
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
            final BaseTransientBottomBar.f_2<Snackbar> onDismiss) {

        // Build snackbar
        ViewGroup parent = findSuitableParent(v);

        if (parent != null) {

            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The Material layout is used only when both snackbar style attributes are set
            TypedArray styleAttrs = context.obtainStyledAttributes(Snackbar.t);
            // -1 marks a missing attribute, so if either one is missing the design layout is used.
            int firstStyleRes = styleAttrs.getResourceId(0, -1);
            int secondStyleRes = styleAttrs.getResourceId(1, -1);
            styleAttrs.recycle();
            // attachToRoot is false because the Snackbar constructor takes the parent and the
            // content view separately.
            SnackbarContentLayout content =
                    (SnackbarContentLayout) inflater.inflate(firstStyleRes != -1 && secondStyleRes != -1
                            ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parent, false);
            final Snackbar snackbar = new Snackbar(context, parent, content, content);
            ((SnackbarContentLayout) snackbar.g.getChildAt(0)).getMessageView().setText(message);
            snackbar.i = duration;

            if (buttonText != null && buttonListener != null) {

                TextView actionView = ((SnackbarContentLayout) snackbar.g.getChildAt(0)).getActionView();

                // An empty buttonText hides the action view and clears its listener instead of
                // showing a blank button.
                if (!TextUtils.isEmpty(buttonText)) {

                    snackbar.v = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(buttonText);
                    actionView.setOnClickListener(new o(snackbar, buttonListener));

                } else {

                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.v = false;
                }
            }

            if (onDismiss != null) {

                // The list may be null, so it is created before the first add.
                if (snackbar.q == null) {

                    snackbar.q = new ArrayList<>();
                }

                snackbar.q.add(onDismiss);
            }

            // Show snackbar
            p snackbarManager = p.b();
            // Read after snackbar.i was set above, so the manager gets the requested duration.
            int callbackDuration = snackbar.i();
            p.b_2 managerCallback = snackbar.s;
            // All reads and writes of the manager records d and e happen while holding lock b.
            synchronized (snackbarManager.b) {

                if (snackbarManager.c(managerCallback)) {

                    // The callback matches the current record: update its duration and reschedule it
                    p.c_2 record = snackbarManager.d;
                    record.b = callbackDuration;

                    // Drops pending messages tagged with this record, so the old timeout cannot
                    // fire alongside the rescheduled one.
                    snackbarManager.c.removeCallbacksAndMessages(record);
                    snackbarManager.g(snackbarManager.d);
                    // Returning here leaves the waiting record e untouched.
                    return;
                }

                // The single slot e holds one waiting record; it is updated for the same callback,
                // and any other callback's record is overwritten.
                if (snackbarManager.d(managerCallback)) {

                    snackbarManager.e.b = callbackDuration;

                } else {

                    snackbarManager.e = new p.c_2(callbackDuration, managerCallback);
                }

                if (snackbarManager.d == null || (snackbarManager.d != null && !snackbarManager.a(snackbarManager.d, 4))) {
                    // With no current record, or when it is not kept, show the next one now
                    snackbarManager.d = null;
                    snackbarManager.h();
                }
            }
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
