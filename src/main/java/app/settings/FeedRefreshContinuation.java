/*
 * Holds a paused SettingsMigrator.clearStaleCaches call. Resuming stores the value, sets the sign
 * bit of state and re-enters that static method with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedRefreshContinuation extends ContinuationImpl {
    public String key;
    public final SettingsMigrator owner;
    public int state;
    public Object result;

    public FeedRefreshContinuation(SettingsMigrator owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Integer.MIN_VALUE is 0x80000000, so only the top bit changes.
        this.state |= Integer.MIN_VALUE;
        return SettingsMigrator.clearStaleCaches(this.owner, this);
    }
}
