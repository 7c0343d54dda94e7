/*
 * Holds a paused LogIdRepository.createId call. Resuming stores the value, flags state and calls
 * createId again with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public Object result;
    public final LogIdRepository owner;
    public int state;
    /**
     * key is not touched in this class.
     */
    public String key;

    public WriteContinuation(LogIdRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= 0x80000000;
        return this.owner.createId(this);
    }
}
