package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import storage.ConsentCallback;

/**
 * Deletes the games of one league through the consentCallback helper; the count of removed rows is
 * not returned.
 */
public final class GameDeleteByLeagueIdRawContinuation extends ea.j implements na.n_2 {
    public final ConsentCallback consentCallback;
    public final int leagueId;

    public GameDeleteByLeagueIdRawContinuation(ConsentCallback consentCallback, int leagueId, ca.c_2 continuation) {
        super(2, continuation);
        this.consentCallback = consentCallback;
        this.leagueId = leagueId;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new GameDeleteByLeagueIdRawContinuation(this.consentCallback, this.leagueId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((GameDeleteByLeagueIdRawContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        ((SQLiteOpenHelper) this.consentCallback.openHelper)
                .getWritableDatabase()
                .delete("game", "league_id = ?", new String[]{String.valueOf(this.leagueId)});
        // Reached after the delete; a league with no games changes nothing, and a failed open
        // throws before this line.
        return Y9.A_2.a;
    }
}
