/*
 * Wraps one Source as a close command, kept in the public final delegate field.
 */
package app.billing;

public final class DelegateState implements CloseCommand {
    public final Source delegate;

    public DelegateState(Source source) {
        this.delegate = source;
    }
}
