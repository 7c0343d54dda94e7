/*
 * Resume state for TeamRepository.refreshCollegeTeams, which invokeSuspend re-enters with its
 * owner and itself after storing the result and setting the sign bit of flags. For example, flags
 * 3 becomes -2147483645.
 */
package app.codec;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Mb.r0_2 state;
    public Object result;
    public int flags;
    public final TeamRepository owner;

    public ResultContinuation(TeamRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine that this is a resumption
        this.flags |= Integer.MIN_VALUE;
        return TeamRepository.refreshCollegeTeams(this.owner, this);
    }
}
