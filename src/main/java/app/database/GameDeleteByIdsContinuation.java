/*
 * Deletes the game rows whose id appears in a list and returns the removed-row count boxed as an
 * Integer, as a coroutine body that never suspends. invoke builds a fresh instance for the
 * completion through create and runs invokeSuspend directly.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.database.sqlite.SQLiteOpenHelper;

import text.MathUtils;

import java.util.List;

public final class GameDeleteByIdsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient apiClient;
    /**
     * Each element is written into the SQL as the text joinToString produces for it.
     */
    public final List ids;

    public GameDeleteByIdsContinuation(ApiClient apiClient, List ids, Continuation continuation) {
        super(2, continuation);
        this.apiClient = apiClient;
        this.ids = ids;
    }

    /** For Kotlin callers, which run it as `GameDeleteByIdsContinuation(...)()`. */
    public GameDeleteByIdsContinuation(ApiClient apiClient, List ids) {
        this(apiClient, ids, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Keeps the same client and id list for the instance bound to the new completion.
        return new GameDeleteByIdsContinuation(this.apiClient, this.ids, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((GameDeleteByIdsContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Example: ids 4, 7 and 9 give the clause id IN (4,7,9). The values are part of the SQL
        // text, so the argument array is empty.
        return new Integer(((SQLiteOpenHelper) this.apiClient.openHelper)
                .getWritableDatabase()
                .delete("game", MathUtils.concat("id IN (", CollectionsKt.joinToString(this.ids, ",", "", "", -1, "...", null), ")"), new String[0]));
    }
}
