/*
 * Holds a paused SyncRepository.query call. Resuming saves the value, flags state and calls query
 * again with itself.
 */
package app.settings;

import app.sync.SyncRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final SyncRepository owner;

    public CountContinuation(SyncRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= 0x80000000;
        // Null is passed as the first argument, so a resumed query gets no fresh input from here.
        return this.owner.query(null, this);
    }
}
