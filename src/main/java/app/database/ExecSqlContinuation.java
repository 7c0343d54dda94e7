package app.database;

/**
 * Runs one caller-supplied SQL statement through the league store's helper; nothing is returned
 * from it.
 */
public final class ExecSqlContinuation extends ea.j implements na.n_2 {
    public final LeagueStore leagueStore;
    public final String sql;

    public ExecSqlContinuation(LeagueStore leagueStore, String sql, ca.c_2 continuation) {
        super(2, continuation);
        this.leagueStore = leagueStore;
        this.sql = sql;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new ExecSqlContinuation(this.leagueStore, this.sql, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((ExecSqlContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // execSQL takes one statement without bind arguments and throws SQLException when the text
        // is invalid.
        this.leagueStore.openHelper.getWritableDatabase().execSQL(this.sql);
        return Y9.A_2.a;
    }
}
