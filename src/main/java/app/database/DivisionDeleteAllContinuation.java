package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import storage.ConsentCallback;

/**
 * Empties the division table through the consentCallback helper and returns the delete result
 * boxed as an Integer.
 */
public final class DivisionDeleteAllContinuation extends ea.j implements na.n_2 {
    public final ConsentCallback consentCallback;

    public DivisionDeleteAllContinuation(ConsentCallback consentCallback, ca.c_2 continuation) {
        super(2, continuation);
        this.consentCallback = consentCallback;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 continuation) {
        return new DivisionDeleteAllContinuation(this.consentCallback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Jb.y_2 coroutineScope = (Jb.y_2) scope;
        return ((DivisionDeleteAllContinuation) create(coroutineScope, (ca.c_2) completion)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(result);
        // The cast requires openHelper to be a SQLiteOpenHelper; anything else fails with
        // ClassCastException.
        return new Integer(
                ((SQLiteOpenHelper) this.consentCallback.openHelper).getWritableDatabase().delete("division", null, null));
    }
}
