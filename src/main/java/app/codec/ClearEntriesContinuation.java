/*
 * Keeps the value a suspended ConferenceRepository.saveConferences call is resumed with, and its
 * step state, then re-enters that method with itself as the continuation.
 */
package app.codec;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearEntriesContinuation extends ContinuationImpl {
    public final ConferenceRepository owner;
    public Object result;
    public int state;

    public ClearEntriesContinuation(ConferenceRepository conferenceRepository, Continuation continuation) {
        super(continuation);
        this.owner = conferenceRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a state of 1 becomes -2147483647 while the lower 31 bits stay
        // as they were.
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveConferences(null, this);
    }
}
