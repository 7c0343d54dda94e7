/*
 * Continuation that resumes a suspended StageCollector.collect by saving the incoming value and
 * label, then calling collect with null and itself.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StageResumeD extends ContinuationImpl {

    public Object result;
    public int label;
    public final StageCollector owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the top bit set, label 5 becomes -2147483643.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }

    public StageResumeD(StageCollector stageCollector, Continuation continuation) {
        super(continuation);
        this.owner = stageCollector;
    }


}
