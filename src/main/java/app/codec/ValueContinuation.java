/*
 * Saves the state of a suspended ConferenceRepository.refresh call, with an extra sink field, the
 * resumed result and a label, and re-enters refresh with itself on resume.
 */
package app.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueContinuation extends ContinuationImpl {
    public Mb.r0_2 sink;
    public Object result;
    public int label;
    public final ConferenceRepository repository;

    public ValueContinuation(ConferenceRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With label 0 the result is Integer.MIN_VALUE itself.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refresh(this);
    }
}
