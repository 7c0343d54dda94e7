package app.database;

/**
 * Deletes alarm rows whose compound_id is a non-empty string and returns how many were removed.
 */
public final class AlarmDeleteNonEmptyContinuation extends ea.j implements na.n_2 {
    public final AlarmStore alarmStore;

    public AlarmDeleteNonEmptyContinuation(AlarmStore alarmStore, ca.c_2 continuation) {
        super(2, continuation);
        this.alarmStore = alarmStore;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new AlarmDeleteNonEmptyContinuation(this.alarmStore, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((AlarmDeleteNonEmptyContinuation) create(coroutineScope, (ca.c_2) completion))
                .invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // Rows with an empty or NULL compound_id stay, since NULL != '' is not true in SQL.
        return new Integer(
                this.alarmStore
                        .openHelper
                        .getWritableDatabase()
                        .delete("alarm", "compound_id!=?", new String[]{""}));
    }
}
