/*
 * Holds a paused TipStateManager.markTipSeen call. Resuming saves the value, flags state and calls
 * that static method with the owner and itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuation extends ContinuationImpl {
    public final TipStateManager owner;
    public TeamEvent source;
    public int state;
    public Object result;

    public RepoContinuation(TipStateManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // The event argument is null on resume, and source is not set or read in this class.
        return TipStateManager.markTipSeen(this.owner, null, this);
    }
}
