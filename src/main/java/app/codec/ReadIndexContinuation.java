/*
 * Keeps the resume value and step state for a suspended DivisionRepository.readIndex call, and
 * re-enters that method with itself as the continuation.
 */
package app.codec;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadIndexContinuation extends ContinuationImpl {
    /**
     * This class never writes index; the slot stays on the object between re-entries.
     */
    public int index;
    public final DivisionRepository owner;
    public Object result;
    public int state;

    public ReadIndexContinuation(DivisionRepository divisionRepository, Continuation continuation) {
        super(continuation);
        this.owner = divisionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower bits as they were.
        this.state |= Integer.MIN_VALUE;
        return this.owner.readIndex(0, this);
    }
}
