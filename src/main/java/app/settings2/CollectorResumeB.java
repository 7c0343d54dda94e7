/*
 * Continuation for a suspended PushTokenMapper.map call: it stores the resume value and a label,
 * then re-enters map with null and itself as the continuation.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorResumeB extends ContinuationImpl {

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets the top bit, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.map(null, this);
    }
    public final PushTokenMapper owner;

    public CollectorResumeB(PushTokenMapper pushTokenMapper, Continuation continuation) {
        super(continuation);
        this.owner = pushTokenMapper;
    }


}
