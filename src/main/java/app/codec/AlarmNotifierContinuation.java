/*
 * Saves the state of a suspended AlarmNotifier.load call and, when resumed, stores the outcome and
 * calls load again with itself.
 */
package app.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlarmNotifierContinuation extends ContinuationImpl {
    public String value;
    public Object result;
    public int label;
    public final AlarmNotifier notifier;

    public AlarmNotifierContinuation(AlarmNotifier notifier, Continuation continuation) {
        super(continuation);
        this.notifier = notifier;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the low bits and sets the sign bit, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.notifier.load(this);
    }
}
