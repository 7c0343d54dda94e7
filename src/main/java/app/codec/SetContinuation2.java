/*
 * Holds the state of a suspended ScheduleRepository2.load call (an index, a Set, the resumed
 * result and a label) and passes itself back into load on resume.
 */
package app.codec;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetContinuation2 extends ContinuationImpl {
    public int index;
    public Set items;
    public Object result;
    public int label;
    public final ScheduleRepository2 repository;

    public SetContinuation2(ScheduleRepository2 repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Uses the static form, with the repository as its first argument.
        return ScheduleRepository2.load(this.repository, 0, this);
    }
}
