/*
 * Removes all rows from the league table through the captured LeagueStore's openHelper and returns
 * the removed-row count boxed as an Integer. invoke creates a fresh instance for its completion
 * and calls invokeSuspend, which finishes without suspending.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class LeagueDeleteAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LeagueStore leagueStore;

    public LeagueDeleteAllContinuation(LeagueStore leagueStore, Continuation continuation) {
        super(2, continuation);
        this.leagueStore = leagueStore;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a new instance that shares the same store.
        return new LeagueDeleteAllContinuation(this.leagueStore, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((LeagueDeleteAllContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the incoming result.
        ResultKt.throwOnFailure(result);
        // A null where clause matches every row.
        return new Integer(
                this.leagueStore.openHelper.getWritableDatabase().delete("league", null, null));
    }
}
