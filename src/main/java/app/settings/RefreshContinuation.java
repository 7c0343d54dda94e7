/*
 * Holds a paused LogIdRepository.refreshCount call. Resuming saves the value, flags state and
 * re-enters refreshCount with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int state;
    public final LogIdRepository owner;
    public Object result;
    /**
     * next is not read or written in this class.
     */
    public LogIdRepository next;

    public RefreshContinuation(LogIdRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets only bit 31; for example, state 1 turns into 0x80000001.
        this.state |= 0x80000000;
        return this.owner.refreshCount(this);
    }
}
