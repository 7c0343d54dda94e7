/*
 * Deletes the alarm rows whose compound_id equals one alarm key's string, as a coroutine body that
 * runs to the end without suspending. invoke makes a fresh instance through create and runs
 * invokeSuspend on it, which returns the deleted-row count boxed as an Integer.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import com.selterex.domain.model.alarm.AlarmKey;

public final class AlarmDeleteByKeyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmStore alarmStore;
    public final AlarmKey key;

    public AlarmDeleteByKeyContinuation(AlarmStore alarmStore, AlarmKey alarmKey, Continuation continuation) {
        // Arity 2 matches the scope and completion arguments that invoke accepts.
        super(2, continuation);
        this.alarmStore = alarmStore;
        this.key = alarmKey;
    }

    /** For Kotlin callers, which run it as `AlarmDeleteByKeyContinuation(...)()`. */
    public AlarmDeleteByKeyContinuation(AlarmStore alarmStore, AlarmKey alarmKey) {
        this(alarmStore, alarmKey, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance, which reuses the captured store and key but holds the
        // new completion.
        return new AlarmDeleteByKeyContinuation(this.alarmStore, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((AlarmDeleteByKeyContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, before any row is touched.
        ResultKt.throwOnFailure(result);
        // The key string is bound as a selection argument; a count of zero means no row matched.
        return new Integer(
                this.alarmStore
                        .openHelper
                        .getWritableDatabase()
                        .delete("alarm", "compound_id=?", new String[]{this.key.getKey()}));
    }
}
