/*
 * Deletes the settings rows whose class column equals a given string, through the writable
 * database of the captured GameStore's sqLite helper. It returns the removed-row count boxed as an
 * Integer. invoke creates a fresh instance for its completion and runs invokeSuspend, which
 * completes without suspending.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SettingsDeleteByClassContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GameStore gameStore;
    /**
     * Bound as the selection argument, so it is matched as a value and not spliced into the SQL.
     */
    public final String className;

    public SettingsDeleteByClassContinuation(GameStore gameStore, String className, Continuation continuation) {
        super(2, continuation);
        this.gameStore = gameStore;
        this.className = className;
    }

    /** For Kotlin callers, which run it as `SettingsDeleteByClassContinuation(...)()`. */
    public SettingsDeleteByClassContinuation(GameStore gameStore, String className) {
        this(gameStore, className, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Keeps the store and class name for the instance tied to the new completion.
        return new SettingsDeleteByClassContinuation(this.gameStore, this.className, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SettingsDeleteByClassContinuation) create(coroutineScope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the incoming result.
        ResultKt.throwOnFailure(result);
        // The count is zero when no row has that class.
        return new Integer(
                this.gameStore
                        .sqLite
                        .getWritableDatabase()
                        .delete("settings", "class=?", new String[]{this.className}));
    }
}
