package app.database;

/**
 * Empties the conference table through the conference table's helper and returns the delete result
 * as an Integer.
 */
public final class ConferenceDeleteAllContinuation extends ea.j implements na.n_2 {
    public final ConferenceTable conferenceTable;

    public ConferenceDeleteAllContinuation(ConferenceTable conferenceTable, ca.c_2 continuation) {
        super(2, continuation);
        this.conferenceTable = conferenceTable;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new ConferenceDeleteAllContinuation(this.conferenceTable, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((ConferenceDeleteAllContinuation) create(coroutineScope, (ca.c_2) completion))
                .invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // A null where clause and null arguments remove every row; other tables in the same
        // database are untouched.
        return new Integer(
                this.conferenceTable
                        .sqLite
                        .getWritableDatabase()
                        .delete("conference", null, null));
    }
}
