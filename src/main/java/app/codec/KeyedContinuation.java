/*
 * Resume state for AlarmNotifier.sendAlarms, which it calls again with its owner and itself once a
 * result arrives.
 */
package app.codec;

import app.network.sync.ApiServices;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Map;

public final class KeyedContinuation extends ContinuationImpl {
    /**
     * Beyond result and flags, this class carries a map, services and key, but it never reads or
     * writes them itself.
     */
    public Map map;
    public ApiServices services;
    public String key;
    public Object result;
    public int flags;
    public final AlarmNotifier owner;

    public KeyedContinuation(AlarmNotifier owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine that this is a resumption
        this.flags |= Integer.MIN_VALUE;
        return AlarmNotifier.sendAlarms(this.owner, null, this);
    }
}
