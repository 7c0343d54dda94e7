/*
 * Holds a paused SettingsRepository.addToOtherSet call. Resuming saves the value, sets state's
 * sign bit and re-enters addToOtherSet with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreSaveContinuation extends ContinuationImpl {
    public String key;
    public int state;
    public Object result;
    public final SettingsRepository owner;

    public StoreSaveContinuation(SettingsRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // Null is passed as the first argument on resume, and key is not set in this class.
        return this.owner.addToOtherSet(null, this);
    }
}
