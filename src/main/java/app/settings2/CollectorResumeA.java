/*
 * Continuation that carries a suspended PushTokenMapper.map call: it keeps the value it is resumed
 * with and a step label, then calls map again with a null first argument and itself.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorResumeA extends ContinuationImpl {

    public Object result;
    public int label;
    public final PushTokenMapper owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.map(null, this);
    }

    public CollectorResumeA(PushTokenMapper pushTokenMapper, Continuation continuation) {
        super(continuation);
        this.owner = pushTokenMapper;
    }


}
