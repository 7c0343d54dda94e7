/*
 * Holds a paused SettingsMigrator.migrateScheduleFilters call. Resuming stores the value, flags
 * state and calls that static method with the owner and itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedLoadContinuation extends ContinuationImpl {
    /**
     * key and value are not read or written in this class.
     */
    public String key;
    public final SettingsMigrator owner;
    public int state;
    public Object result;
    public String value;

    public FeedLoadContinuation(SettingsMigrator owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.result = v;
        this.state = this.state | Integer.MIN_VALUE;
        return SettingsMigrator.migrateScheduleFilters(this.owner, this);
    }
}
