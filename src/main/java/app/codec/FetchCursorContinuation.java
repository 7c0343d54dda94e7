/*
 * Keeps the resume value and step state for a suspended LegendRepository.getLegendLabel call, and
 * re-enters that method with itself as the continuation.
 */
package app.codec;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCursorContinuation extends ContinuationImpl {
    /**
     * This class never sets cursor itself; it is a public slot that stays on the object between
     * re-entries.
     */
    public String cursor;
    public final LegendRepository owner;
    public Object result;
    public int state;

    public FetchCursorContinuation(LegendRepository legendRepository, Continuation continuation) {
        super(continuation);
        this.owner = legendRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits: a state of 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.getLegendLabel(0, null, this);
    }
}
