/*
 * Keeps a suspended SyncRepository.query call. invokeSuspend stores the resumed value, sets
 * state's sign bit and re-runs query with this object.
 */
package app.settings;

import app.sync.SyncRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SyncRepository owner;

    public SyncContinuation(SyncRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // For example, state 2 becomes 0x80000002; the lower bits are kept.
        this.state |= 0x80000000;
        return this.owner.query(null, this);
    }
}
