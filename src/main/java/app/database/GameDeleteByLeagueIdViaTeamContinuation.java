/*
 * Deletes the game rows of one league using the writable database from the captured TeamDatabase's
 * openHelper, cast to SQLiteOpenHelper. invoke builds a fresh instance for the completion through
 * create and runs invokeSuspend. The body completes without suspending and returns Unit, dropping
 * the count that delete reports.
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

import app.storage.TeamDatabase;

public final class GameDeleteByLeagueIdViaTeamContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TeamDatabase teamDatabase;
    /**
     * Converted to text and bound to the league_id placeholder.
     */
    public final int leagueId;

    public GameDeleteByLeagueIdViaTeamContinuation(TeamDatabase teamDatabase, int leagueId, Continuation continuation) {
        super(2, continuation);
        this.teamDatabase = teamDatabase;
        this.leagueId = leagueId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the completion changes between instances.
        return new GameDeleteByLeagueIdViaTeamContinuation(this.teamDatabase, this.leagueId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((GameDeleteByLeagueIdViaTeamContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the incoming result before the database is opened.
        ResultKt.throwOnFailure(result);
        ((SQLiteOpenHelper) this.teamDatabase.openHelper)
                .getWritableDatabase()
                .delete("game", "league_id = ?", new String[]{String.valueOf(this.leagueId)});
        // Unit is returned even when no game row matched.
        return Unit.INSTANCE;
    }
}
