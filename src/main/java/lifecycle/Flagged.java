package lifecycle;

import L.p_2;

/**
 * Immutable holder for one flag, fixed when constructed.
 */
public final class Flagged {
    public final boolean enabled;

    public Flagged(boolean enabled, p_2 scopeOwner) {
        this.enabled = enabled;
    }
}
