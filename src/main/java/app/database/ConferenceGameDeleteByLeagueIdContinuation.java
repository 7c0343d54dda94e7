package app.database;

/**
 * Deletes one league's rows from the game table, not the conference table, using the conference
 * table's database helper.
 */
public final class ConferenceGameDeleteByLeagueIdContinuation extends ea.j implements na.n_2 {
    public final ConferenceTable conferenceTable;
    public final int leagueId;

    public ConferenceGameDeleteByLeagueIdContinuation(ConferenceTable conferenceTable,
                                                      int leagueId,
                                                      ca.c_2 continuation) {
        super(2, continuation);
        this.conferenceTable = conferenceTable;
        this.leagueId = leagueId;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new ConferenceGameDeleteByLeagueIdContinuation(this.conferenceTable, this.leagueId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((ConferenceGameDeleteByLeagueIdContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // The league id is bound as its decimal string; the row count returned by delete is
        // discarded.
        this.conferenceTable.sqLite.getWritableDatabase().delete("game", "league_id = ?", new String[]{String.valueOf(this.leagueId)});
        return Y9.A_2.a;
    }
}
