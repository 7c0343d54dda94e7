package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import client.ApiClient;
import text.MathUtils;

import java.util.List;

/**
 * Deletes game rows whose id is in ids and returns the deleted row count boxed as an Integer.
 */
public final class GameDeleteByIdsContinuation extends ea.j implements na.n_2 {
    public final ApiClient apiClient;
    public final List ids;

    public GameDeleteByIdsContinuation(ApiClient apiClient, List ids, ca.c_2 continuation) {
        super(2, continuation);
        this.apiClient = apiClient;
        this.ids = ids;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new GameDeleteByIdsContinuation(this.apiClient, this.ids, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((GameDeleteByIdsContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // The id list is written into the where text and nothing is bound, so that text must
        // itself be valid SQL.
        return new Integer(((SQLiteOpenHelper) this.apiClient.openHelper)
                .getWritableDatabase()
                .delete("game", MathUtils.concat("id IN (", Z9.n_2.E0(this.ids, ",", null, null, null, 62), ")"), new String[0]));
    }
}
