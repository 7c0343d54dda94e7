/*
 * Continuation that resumes a suspended SuspendStepper.step call by saving the resume value and a
 * label, then calling step with null and itself.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepResume extends ContinuationImpl {

    public Object result;
    public int label;
    public final SuspendStepper owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.step(null, this);
    }


    public SuspendStepResume(SuspendStepper thunk, Continuation continuation) {
        super(continuation);
        this.owner = thunk;
    }
}
