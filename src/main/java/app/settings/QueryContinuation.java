/*
 * Holds a paused ReviewEligibility.isEligible call. Resuming stores the value, flags state and
 * re-invokes that static method with the stored ReviewEligibility and itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    /**
     * key is not touched in this class.
     */
    public Object key;
    public Object result;
    public int state;
    public final ReviewEligibility field;

    public QueryContinuation(ReviewEligibility field, ContinuationImpl completion) {
        super(completion);
        this.field = field;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= 0x80000000;
        return ReviewEligibility.isEligible(this.field, this);
    }
}
