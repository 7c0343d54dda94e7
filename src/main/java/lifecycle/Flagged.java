/*
 * Keeps a single boolean enabled flag, fixed when the object is constructed.
 */
package lifecycle;

import androidx.work.impl.WorkLauncherImpl;

public final class Flagged {
    public final boolean enabled;

    public Flagged(boolean enabled, WorkLauncherImpl scopeOwner) {
        this.enabled = enabled;
    }
}
