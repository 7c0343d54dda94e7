/*
 * Holds a paused LogIdRepository.nextRandomCount call. Resuming stores the value, sets state's
 * sign bit and calls that method again with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    /**
     * index is not read or written here.
     */
    public int index;
    public Object result;
    public int state;
    public final LogIdRepository owner;

    public ReadContinuation(LogIdRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= 0x80000000;
        return this.owner.nextRandomCount(this);
    }
}
