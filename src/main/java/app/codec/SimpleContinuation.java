/*
 * Resume state for RankingSource.load, which is called back as an instance method on its owner
 * with null and itself once a result arrives.
 */
package app.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ranking.RankingSource;

public final class SimpleContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final RankingSource owner;

    /**
     * Takes any Continuation as the caller, unlike the ContinuationImpl parameter of the other
     * continuation classes here.
     */
    public SimpleContinuation(RankingSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine that this is a resumption
        this.flags |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
