/*
 * Deletes the game rows of one league through the sqLite member of the captured DivisionTable,
 * cast to SQLiteOpenHelper, as a coroutine body that never suspends. invoke makes a fresh instance
 * for its completion and runs invokeSuspend. The removed-row count is discarded and Unit is
 * returned.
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

import tables.DivisionTable;

public final class GameDeleteByLeagueIdRawContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Its sqLite member must be an SQLiteOpenHelper, or the cast in invokeSuspend throws.
     */
    public final DivisionTable consentCallback;
    public final int leagueId;

    public GameDeleteByLeagueIdRawContinuation(DivisionTable consentCallback, int leagueId, Continuation continuation) {
        super(2, continuation);
        this.consentCallback = consentCallback;
        this.leagueId = leagueId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Same table and league id, with the new completion.
        return new GameDeleteByLeagueIdRawContinuation(this.consentCallback, this.leagueId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((GameDeleteByLeagueIdRawContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((SQLiteOpenHelper) this.consentCallback.sqLite)
                .getWritableDatabase()
                .delete("game", "league_id = ?", new String[]{String.valueOf(this.leagueId)});
        // Returns Unit, not the count, so callers learn only that the delete finished.
        return Unit.INSTANCE;
    }
}
