package app.database;

/**
 * Empties the league table through the league store's open helper and returns the delete result
 * boxed as an Integer.
 */
public final class LeagueDeleteAllContinuation extends ea.j implements na.n_2 {
    public final LeagueStore leagueStore;

    public LeagueDeleteAllContinuation(LeagueStore leagueStore, ca.c_2 continuation) {
        super(2, continuation);
        this.leagueStore = leagueStore;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new LeagueDeleteAllContinuation(this.leagueStore, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((LeagueDeleteAllContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // A null where clause and null arguments match every row.
        return new Integer(
                this.leagueStore.openHelper.getWritableDatabase().delete("league", null, null));
    }
}
