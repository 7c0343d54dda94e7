/*
 * Holds the resume state for PurchaseRepository.syncSubscription and, when resumed, re-enters that
 * method with itself as the continuation.
 */
package app.codec;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public Object result;
    /**
     * OR-ing in Integer.MIN_VALUE keeps the low bits. A flags value of 1 becomes -2147483647 and
     * still carries 1 beneath the sign bit.
     */
    public int flags;
    public final PurchaseRepository owner;

    public DelegateContinuation(PurchaseRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine that this is a resumption
        this.flags |= Integer.MIN_VALUE;
        return this.owner.syncSubscription(this);
    }
}
