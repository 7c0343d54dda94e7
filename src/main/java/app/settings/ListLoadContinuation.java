/*
 * Holds a paused AlertInfoProvider.showAlertSheet call. Resuming saves the value, flags state and
 * calls showAlertSheet again with itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {
    public final AlertInfoProvider owner;
    public Object result;
    public int state;

    public ListLoadContinuation(AlertInfoProvider owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // For example, state 0 becomes 0x80000000 and the lower bits stay untouched.
        this.state |= 0x80000000;
        return this.owner.showAlertSheet(this);
    }
}
