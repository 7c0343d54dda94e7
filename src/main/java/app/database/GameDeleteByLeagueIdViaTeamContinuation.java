package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import storage.TeamDatabase;

/**
 * Deletes one league's games through the team database helper, so only rows in that helper's
 * database are removed.
 */
public final class GameDeleteByLeagueIdViaTeamContinuation extends ea.j implements na.n_2 {
    public final TeamDatabase teamDatabase;
    public final int leagueId;

    public GameDeleteByLeagueIdViaTeamContinuation(TeamDatabase teamDatabase, int leagueId, ca.c_2 continuation) {
        super(2, continuation);
        this.teamDatabase = teamDatabase;
        this.leagueId = leagueId;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new GameDeleteByLeagueIdViaTeamContinuation(this.teamDatabase, this.leagueId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((GameDeleteByLeagueIdViaTeamContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        ((SQLiteOpenHelper) this.teamDatabase.openHelper)
                .getWritableDatabase()
                .delete("game", "league_id = ?", new String[]{String.valueOf(this.leagueId)});
        // The deleted row count is discarded; a league id with no games leaves the table
        // unchanged.
        return Y9.A_2.a;
    }
}
