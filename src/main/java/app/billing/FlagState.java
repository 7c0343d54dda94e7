/*
 * Carries one boolean as a close command, fixed when constructed and never changed.
 */
package app.billing;

public final class FlagState implements CloseCommand {
    public final boolean enabled;

    public FlagState(boolean enabled) {
        this.enabled = enabled;
    }
}
