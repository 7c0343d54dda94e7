/*
 * Resume state for TeamRepository.refreshNflWeekMap. invokeSuspend saves the result, ORs the sign
 * bit into flags and re-enters refreshNflWeekMap with its owner and itself.
 */
package app.codec;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SetContinuation extends ContinuationImpl {
    /**
     * Not read or written by this class.
     */
    public Set set;
    public Object result;
    public int flags;
    public final TeamRepository owner;

    public SetContinuation(TeamRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine that this is a resumption
        this.flags |= Integer.MIN_VALUE;
        return TeamRepository.refreshNflWeekMap(this.owner, this);
    }
}
