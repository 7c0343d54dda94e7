/*
 * Empties the team table through the captured TeamDatabase's openHelper, cast to SQLiteOpenHelper,
 * and returns how many rows were removed, boxed as an Integer. invoke makes a fresh instance for
 * the completion via create and runs invokeSuspend at once; the body never suspends.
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

import app.storage.TeamDatabase;

public final class TeamDeleteAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TeamDatabase teamDatabase;

    public TeamDeleteAllContinuation(TeamDatabase teamDatabase, Continuation continuation) {
        // Arity 2 passed to super matches invoke's scope and completion.
        super(2, continuation);
        this.teamDatabase = teamDatabase;
    }

    /** For Kotlin callers, which run it as `TeamDeleteAllContinuation(...)()`. */
    public TeamDeleteAllContinuation(TeamDatabase teamDatabase) {
        this(teamDatabase, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TeamDeleteAllContinuation(this.teamDatabase, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The value from invokeSuspend is handed straight back, since the body never returns the
        // suspended marker.
        return ((TeamDeleteAllContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the incoming result.
        ResultKt.throwOnFailure(result);
        return new Integer(
                ((SQLiteOpenHelper) this.teamDatabase.openHelper).getWritableDatabase().delete("team", null, null));
    }
}
