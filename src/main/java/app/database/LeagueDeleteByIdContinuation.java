/*
 * Deletes the league row with a given id through the captured LeagueStore's openHelper, as a
 * coroutine body that runs without suspending. invoke builds a fresh instance for the completion
 * and runs invokeSuspend, which returns Unit and discards how many rows were removed.
 */
package app.database;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class LeagueDeleteByIdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LeagueStore leagueStore;
    /**
     * Bound as text to the id placeholder; an id with no match deletes nothing.
     */
    public final int id;

    public LeagueDeleteByIdContinuation(LeagueStore leagueStore, int id, Continuation continuation) {
        super(2, continuation);
        this.leagueStore = leagueStore;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the store and id into an instance bound to the new completion.
        return new LeagueDeleteByIdContinuation(this.leagueStore, this.id, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((LeagueDeleteByIdContinuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the incoming result first.
        ResultKt.throwOnFailure(result);
        this.leagueStore.openHelper.getWritableDatabase().delete("league", "id = ?", new String[]{String.valueOf(this.id)});
        return Unit.INSTANCE;
    }
}
