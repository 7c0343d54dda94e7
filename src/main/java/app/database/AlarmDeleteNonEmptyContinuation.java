/*
 * Deletes the alarm rows whose compound_id differs from the single bound argument, as a coroutine
 * body that runs without suspending. It returns the boxed number of rows removed. invoke creates a
 * fresh instance for the given completion and calls invokeSuspend on it.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class AlarmDeleteNonEmptyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmStore alarmStore;

    public AlarmDeleteNonEmptyContinuation(AlarmStore alarmStore, Continuation continuation) {
        super(2, continuation);
        this.alarmStore = alarmStore;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the store is captured, so instances differ just by their completion.
        return new AlarmDeleteNonEmptyContinuation(this.alarmStore, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((AlarmDeleteNonEmptyContinuation) create(coroutineScope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the database is opened.
        ResultKt.throwOnFailure(result);
        // In SQL, a row whose compound_id is NULL does not satisfy != and is kept.
        return new Integer(
                this.alarmStore
                        .openHelper
                        .getWritableDatabase()
                        .delete("alarm", "compound_id!=?", new String[]{""}));
    }
}
