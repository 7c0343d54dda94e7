/*
 * Resume state for the static AlarmNotifier.notifyAlarm. On resume it stores the result, marks
 * flags and calls back into notifyAlarm with its owner and itself.
 */
package app.codec;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Low bits survive the OR with Integer.MIN_VALUE, so 2 becomes -2147483646.
     */
    public int flags;
    public final AlarmNotifier owner;

    public FirstContinuation(AlarmNotifier owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine that this is a resumption
        this.flags |= Integer.MIN_VALUE;
        return AlarmNotifier.notifyAlarm(this.owner, null, this);
    }
}
