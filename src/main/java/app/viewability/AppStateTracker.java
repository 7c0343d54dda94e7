/*
 * Keeps one process-wide tracker for foreground transitions. dispatchForegroundChanged acts only
 * when the app moves from background to foreground. It stamps the new time if that time is later
 * than the stored one. Then, if hasListeners is set, it pushes a copy of that time into the
 * session of each active view in ViewRegistry.
 */
package app.viewability;

import app.adsession.TrackedView;
import app.common.StateListener;
import app.publisher.ImpressionSession;
import app.util.AppHelpers;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

/**
 * Remembers when the app last came to the foreground and hands that time to the active sessions.
 */
public final class AppStateTracker implements AppLifecycleObserver {
    public static final AppStateTracker INSTANCE;

    public AppHelpers clock;
    public boolean foreground;
    public Date lastForegroundTime;
    public StateListener dispatcher;
    public boolean hasListeners;

    static {
        StateListener listener = new StateListener(1);
        AppStateTracker tracker = new AppStateTracker();
        tracker.clock = new AppHelpers(24);
        tracker.dispatcher = listener;
        INSTANCE = tracker;
    }

    @Override
    public final void dispatchForegroundChanged(boolean foreground) {
        // Repeated true calls do nothing, because foreground is already true. For example, calls
        // of false and then true at 10:00, with 09:00 stored, update the stamp to 10:00.
        if (!this.foreground && foreground) {
            this.clock.getClass();
            Date now = new Date();
            Date last = this.lastForegroundTime;
            // If the clock has moved backwards, the earlier stamp stays in place.
            if (last == null || now.after(last)) {
                this.lastForegroundTime = now;
                if (this.hasListeners) {
                    Iterator items = Collections.unmodifiableCollection(ViewRegistry.registry.activeViews).iterator();
                    while (items.hasNext()) {
                        Object view = items.next();
                        ImpressionSession session = ((TrackedView) view).session;
                        Date time = this.lastForegroundTime;
                        // Each session gets its own clone, so changing that copy cannot alter the
                        // tracker's stored Date.
                        Date copy = time != null ? (Date) time.clone() : null;
                        session.setForegroundTime(copy);
                    }
                }
            }
        }
        this.foreground = foreground;
    }
}
