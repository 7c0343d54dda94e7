/*
 * Runs one caller-supplied SQL statement on the writable database of the captured LeagueStore's
 * openHelper, as a coroutine body that returns Unit without suspending. invoke creates a fresh
 * instance for the completion and calls invokeSuspend on it directly.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ExecSqlContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LeagueStore leagueStore;
    /**
     * Executed as given, with no bind arguments. execSQL takes a single statement and returns no
     * rows or count.
     */
    public final String sql;

    public ExecSqlContinuation(LeagueStore leagueStore, String sql, Continuation continuation) {
        super(2, continuation);
        this.leagueStore = leagueStore;
        this.sql = sql;
    }

    /** For Kotlin callers, which run it as `ExecSqlContinuation(...)()`. */
    public ExecSqlContinuation(LeagueStore leagueStore, String sql) {
        this(leagueStore, sql, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Carries the same store and statement into an instance tied to the new completion.
        return new ExecSqlContinuation(this.leagueStore, this.sql, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ExecSqlContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // An SQL error surfaces as an SQLException from execSQL and propagates out of
        // invokeSuspend.
        this.leagueStore.openHelper.getWritableDatabase().execSQL(this.sql);
        return Unit.INSTANCE;
    }
}
