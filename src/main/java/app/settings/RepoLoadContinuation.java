/*
 * Holds a paused TipStateManager.loadTipState call. Resuming stores the value, sets state's sign
 * bit and calls loadTipState again with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoLoadContinuation extends ContinuationImpl {
    public final TipStateManager owner;
    public int state;
    /**
     * source is not read or written in this class.
     */
    public Tip source;
    public Object result;

    public RepoLoadContinuation(TipStateManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadTipState(this);
    }
}
