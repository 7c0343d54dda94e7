/*
 * Keeps the resume value and step state for the static ConnectivityState.writeBatch, and re-enters
 * it with the owner, a null second argument and itself.
 */
package app.codec;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteBatchContinuation extends ContinuationImpl {
    public final ConnectivityState owner;
    public Object result;
    public int state;

    public WriteBatchContinuation(ConnectivityState connectivityState, Continuation continuation) {
        super(continuation);
        this.owner = connectivityState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in the sign bit and keeps the lower 31 bits, so a state of 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return ConnectivityState.writeBatch(this.owner, null, this);
    }
}
