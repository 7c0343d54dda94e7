package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import client.ApiClient;

/**
 * Removes every row of the game table through the api client's open helper.
 */
public final class GameDeleteAllContinuation extends ea.j implements na.n_2 {
    public final ApiClient apiClient;

    public GameDeleteAllContinuation(ApiClient apiClient, ca.c_2 continuation) {
        super(2, continuation);
        this.apiClient = apiClient;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new GameDeleteAllContinuation(this.apiClient, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((GameDeleteAllContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // A null where clause and null arguments delete all rows, not none; the result is boxed as
        // an Integer.
        return new Integer(
                ((SQLiteOpenHelper) this.apiClient.openHelper).getWritableDatabase().delete("game", null, null));
    }
}
