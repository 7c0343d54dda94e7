package app.database;

/**
 * Deletes the league row whose id matches; the number of deleted rows is not passed on.
 */
public final class LeagueDeleteByIdContinuation extends ea.j implements na.n_2 {
    public final LeagueStore leagueStore;
    public final int id;

    public LeagueDeleteByIdContinuation(LeagueStore leagueStore, int id, ca.c_2 continuation) {
        super(2, continuation);
        this.leagueStore = leagueStore;
        this.id = id;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new LeagueDeleteByIdContinuation(this.leagueStore, this.id, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((LeagueDeleteByIdContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // An id with no matching row deletes nothing and raises no error; the method still returns
        // normally.
        this.leagueStore.openHelper.getWritableDatabase().delete("league", "id = ?", new String[]{String.valueOf(this.id)});
        return Y9.A_2.a;
    }
}
