/*
 * Bridges the app's focus state to tracked sessions. notifyState sends the state through
 * BridgeScripts for every registered view, and isFocused checks only the active views.
 */
package app.viewability;

import app.adsession.TrackedView;
import app.common.StateListener;
import app.publisher.ImpressionSession;
import app.tracking.ViewTracker;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

/**
 * Sends the foreground/background state to every session whose view is still alive.
 */
public final class FocusStateNotifier extends StateListener {
    public static final FocusStateNotifier INSTANCE = new FocusStateNotifier(1);

    @Override
    public final void notifyState(boolean isFocused) {
        Iterator iterator = Collections.unmodifiableCollection(ViewRegistry.registry.allViews).iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            ImpressionSession session = ((TrackedView) entry).session;
            // Sessions whose tracker no longer yields a view are skipped, so no script is sent to
            // them.
            if (((ViewTracker) session.viewTracker).get() != null) {
                String state = isFocused ? "foregrounded" : "backgrounded";
                // Calls setState with the state word and the session id as the two bridge
                // arguments.
                BridgeScripts.INSTANCE.callBridgeMethod(session.getWebView(), "setState", state, session.sessionId);
            }
        }
    }

    @Override
    public final boolean isFocused() {
        // This scans activeViews, while notifyState walks allViews. It returns true at the first
        // view with window focus, and false for an empty registry or when no view has focus.
        Iterator iterator = Collections.unmodifiableCollection(ViewRegistry.registry.activeViews).iterator();
        while (iterator.hasNext()) {
            View view = (View) ((TrackedView) iterator.next()).viewRef.get();
            boolean focused = view != null && view.hasWindowFocus();
            if (focused) {
                return true;
            }
        }
        return false;
    }

    public FocusStateNotifier(int kind) {
        super(kind);
    }
}
