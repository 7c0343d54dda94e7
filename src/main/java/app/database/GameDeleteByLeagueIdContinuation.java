/*
 * Deletes the game rows of one league through the ApiClient's openHelper, cast to
 * SQLiteOpenHelper, and returns how many rows were removed, boxed as an Integer. invoke creates a
 * fresh instance for the given completion and runs invokeSuspend, which finishes without
 * suspending.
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

public final class GameDeleteByLeagueIdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient apiClient;
    /**
     * Bound as text to the league_id placeholder; an id with no games gives a count of zero.
     */
    public final int leagueId;

    public GameDeleteByLeagueIdContinuation(ApiClient apiClient, int leagueId, Continuation continuation) {
        super(2, continuation);
        this.apiClient = apiClient;
        this.leagueId = leagueId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the client and league id into a new instance tied to the completion.
        return new GameDeleteByLeagueIdContinuation(this.apiClient, this.leagueId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((GameDeleteByLeagueIdContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the incoming result first.
        ResultKt.throwOnFailure(result);
        return new Integer(
                ((SQLiteOpenHelper) this.apiClient.openHelper)
                        .getWritableDatabase()
                        .delete("game", "league_id = ?", new String[]{String.valueOf(this.leagueId)}));
    }
}
