package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import client.ApiClient;

/**
 * Deletes the games of one league and returns how many rows were removed.
 */
public final class GameDeleteByLeagueIdContinuation extends ea.j implements na.n_2 {
    public final ApiClient apiClient;
    public final int leagueId;

    public GameDeleteByLeagueIdContinuation(ApiClient apiClient, int leagueId, ca.c_2 continuation) {
        super(2, continuation);
        this.apiClient = apiClient;
        this.leagueId = leagueId;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new GameDeleteByLeagueIdContinuation(this.apiClient, this.leagueId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((GameDeleteByLeagueIdContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // The league id is bound as its decimal string, e.g. 12 becomes "12", and compared with
        // league_id; a league with no games yields 0.
        return new Integer(
                ((SQLiteOpenHelper) this.apiClient.openHelper)
                        .getWritableDatabase()
                        .delete("game", "league_id = ?", new String[]{String.valueOf(this.leagueId)}));
    }
}
