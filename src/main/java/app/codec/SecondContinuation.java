/*
 * Resume state for GameRepository.saveGames. Once resumed, it keeps the result, marks flags and
 * calls saveGames again with its owner, null and itself.
 */
package app.codec;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The lower bits are kept by the OR, so 0 becomes Integer.MIN_VALUE.
     */
    public int flags;
    public final GameRepository owner;

    public SecondContinuation(GameRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine that this is a resumption
        this.flags |= Integer.MIN_VALUE;
        return GameRepository.saveGames(this.owner, null, this);
    }
}
