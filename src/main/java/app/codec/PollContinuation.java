/*
 * Resume state for GameRepository.fetchGame. On resume it records the result, marks flags and
 * calls fetchGame again with 0, null and itself.
 */
package app.codec;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final GameRepository owner;

    public PollContinuation(GameRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine that this is a resumption
        this.flags |= Integer.MIN_VALUE;
        Object fetched = this.owner.fetchGame(0, null, this);
        // The suspension marker goes back unwrapped so the caller keeps waiting, while any
        // finished value is boxed in kotlin.Result.
        if (fetched == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetched;
        }
        return new Result(fetched);
    }
}
