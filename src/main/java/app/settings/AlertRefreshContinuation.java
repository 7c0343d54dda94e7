/*
 * Holds a paused AlertInfoProvider.refreshAlertSheet call. On resume it saves the incoming value,
 * flags state and calls that method again with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlertRefreshContinuation extends ContinuationImpl {
    public final AlertInfoProvider owner;
    public Object result;
    public int state;

    public AlertRefreshContinuation(AlertInfoProvider owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit is set, so the lower bits stay; e.g. state 1 becomes 0x80000001.
        this.state |= 0x80000000;
        return this.owner.refreshAlertSheet(this);
    }
}
