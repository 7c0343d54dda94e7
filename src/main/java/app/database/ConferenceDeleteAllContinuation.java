/*
 * Empties the conference table through the writable database of the captured ConferenceTable's
 * sqLite helper, and returns how many rows were removed, boxed as an Integer. invoke makes a fresh
 * instance for the completion via create and runs invokeSuspend at once, which never suspends.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ConferenceDeleteAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConferenceTable conferenceTable;

    public ConferenceDeleteAllContinuation(ConferenceTable conferenceTable, Continuation continuation) {
        // Arity 2 covers the scope and completion that invoke takes.
        super(2, continuation);
        this.conferenceTable = conferenceTable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConferenceDeleteAllContinuation(this.conferenceTable, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ConferenceDeleteAllContinuation) create(coroutineScope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the incoming result.
        ResultKt.throwOnFailure(result);
        // A null where clause removes every row, and delete then reports how many rows it removed.
        return new Integer(
                this.conferenceTable
                        .sqLite
                        .getWritableDatabase()
                        .delete("conference", null, null));
    }
}
