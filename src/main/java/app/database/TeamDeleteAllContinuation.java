package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import storage.TeamDatabase;

/**
 * Empties the team table and returns the delete result as an Integer.
 */
public final class TeamDeleteAllContinuation extends ea.j implements na.n_2 {
    public final TeamDatabase teamDatabase;

    public TeamDeleteAllContinuation(TeamDatabase teamDatabase, ca.c_2 continuation) {
        super(2, continuation);
        this.teamDatabase = teamDatabase;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new TeamDeleteAllContinuation(this.teamDatabase, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((TeamDeleteAllContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // getWritableDatabase may create the database on first use and throws if it cannot open it
        // for writing.
        return new Integer(
                ((SQLiteOpenHelper) this.teamDatabase.openHelper).getWritableDatabase().delete("team", null, null));
    }
}
