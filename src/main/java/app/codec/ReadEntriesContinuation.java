/*
 * Keeps the resume value and step state for a suspended DivisionRepository.readEntries call, and
 * re-enters that method with itself as the continuation.
 */
package app.codec;

import Mb.r0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadEntriesContinuation extends ContinuationImpl {
    /**
     * A public slot this class never writes, so its value stays on the object between re-entries.
     */
    public r0_2 entries;
    public final DivisionRepository owner;
    public Object result;
    public int state;

    public ReadEntriesContinuation(DivisionRepository divisionRepository, Continuation continuation) {
        super(continuation);
        this.owner = divisionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit, so a state of 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.readEntries(this);
    }
}
