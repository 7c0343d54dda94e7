package app.database;

/**
 * Removes the settings rows stored under one class name through the game store's helper and
 * returns the count.
 */
public final class SettingsDeleteByClassContinuation extends ea.j implements na.n_2 {
    public final GameStore gameStore;
    public final String className;

    public SettingsDeleteByClassContinuation(GameStore gameStore, String className, ca.c_2 continuation) {
        super(2, continuation);
        this.gameStore = gameStore;
        this.className = className;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new SettingsDeleteByClassContinuation(this.gameStore, this.className, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((SettingsDeleteByClassContinuation) create(coroutineScope, (ca.c_2) completion))
                .invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // className is bound and compared by equality with the class column; no match gives 0.
        return new Integer(
                this.gameStore
                        .sqLite
                        .getWritableDatabase()
                        .delete("settings", "class=?", new String[]{this.className}));
    }
}
