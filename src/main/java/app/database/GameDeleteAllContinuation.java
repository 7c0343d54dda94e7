/*
 * Removes every row from the game table through the ApiClient's openHelper, cast to
 * SQLiteOpenHelper, and returns the removed-row count boxed as an Integer. invoke creates a fresh
 * instance for its completion and runs invokeSuspend at once, which never suspends.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.database.sqlite.SQLiteOpenHelper;

public final class GameDeleteAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient apiClient;

    public GameDeleteAllContinuation(ApiClient apiClient, Continuation continuation) {
        super(2, continuation);
        this.apiClient = apiClient;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the client is captured, so each new instance differs just in its completion.
        return new GameDeleteAllContinuation(this.apiClient, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((GameDeleteAllContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the incoming result.
        ResultKt.throwOnFailure(result);
        // A null where clause matches every row.
        return new Integer(
                ((SQLiteOpenHelper) this.apiClient.openHelper).getWritableDatabase().delete("game", null, null));
    }
}
