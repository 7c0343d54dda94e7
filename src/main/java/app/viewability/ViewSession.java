/*
 * Captures at construction the view tracker, the view's class name and the vendor; none of these
 * change afterwards.
 */
package app.viewability;

import app.adsession.Vendor;
import app.tracking.ViewTracker;

import android.view.View;

/**
 * Pairs a tracked view with its vendor.
 */
public final class ViewSession {
    public final ViewTracker tracker;
    public final String viewClassName;
    public final Vendor vendor;

    public ViewSession(View view, Vendor vendor) {
        this.tracker = new ViewTracker(view);
        // getCanonicalName returns null for anonymous or local view classes, so viewClassName can
        // be null.
        this.viewClassName = view.getClass().getCanonicalName();
        this.vendor = vendor;
    }
}
