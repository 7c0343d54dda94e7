/*
 * Removes all rows from the division table and returns the count as a boxed Integer, as a
 * coroutine body that completes without suspending. The database comes from the sqLite member of
 * the captured DivisionTable, cast to SQLiteOpenHelper. invoke creates a fresh instance for its
 * completion and runs invokeSuspend.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.database.sqlite.SQLiteOpenHelper;

import tables.DivisionTable;

public final class DivisionDeleteAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the DivisionTable whose sqLite member supplies the database.
     */
    public final DivisionTable consentCallback;

    public DivisionDeleteAllContinuation(DivisionTable consentCallback, Continuation continuation) {
        super(2, continuation);
        this.consentCallback = consentCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DivisionDeleteAllContinuation(this.consentCallback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((DivisionDeleteAllContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the incoming result before deleting.
        ResultKt.throwOnFailure(result);
        // The cast throws ClassCastException if sqLite is not an SQLiteOpenHelper; a null where
        // clause matches every row.
        return new Integer(
                ((SQLiteOpenHelper) this.consentCallback.sqLite).getWritableDatabase().delete("division", null, null));
    }
}
