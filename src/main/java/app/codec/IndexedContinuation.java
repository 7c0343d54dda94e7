/*
 * Keeps the state of a suspended WeekKeyRepository.load call (an index, the resumed result and a
 * label) and re-enters load with itself when resumed.
 */
package app.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedContinuation extends ContinuationImpl {
    public int index;
    public Object result;
    public int label;
    public final WeekKeyRepository repository;

    public IndexedContinuation(WeekKeyRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so label 1 turns into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(0, this);
    }
}
