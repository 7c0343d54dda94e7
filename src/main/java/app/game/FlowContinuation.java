/*
 * Continuation frame for a suspending FlowMapper.emit call. On resumption it stores the result,
 * sets the sign bit of label, and re-enters emit with a null value and this frame.
 */
package app.game;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper owner;

    public FlowContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.owner = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
