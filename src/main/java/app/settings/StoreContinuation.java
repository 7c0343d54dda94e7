/*
 * Holds a paused SettingsRepository.addToSet call. Resuming saves the value, flags state and calls
 * addToSet again with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public String key;
    public final SettingsRepository owner;
    public int state;
    public Object result;

    public StoreContinuation(SettingsRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // The first argument is null on resume, so any input the call needs must come from this
        // object.
        return this.owner.addToSet(null, this);
    }
}
