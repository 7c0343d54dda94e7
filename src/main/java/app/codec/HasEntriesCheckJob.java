/*
 * Reports whether the repository's leagues StateFlow currently holds at least one league. It reads
 * the flow's value once and does not wait for updates.
 */
package app.codec;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.ResultKt;

import java.util.Collection;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class HasEntriesCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LeagueRepository owner;

    public HasEntriesCheckJob(LeagueRepository leagueRepository, Continuation continuation) {
        super(2, continuation);
        this.owner = leagueRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, because the body never uses a scope.
        return new HasEntriesCheckJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new job's body at once with Unit, and the body never suspends.
        return ((HasEntriesCheckJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Returns a boxed Boolean: an empty collection gives false, one league or more gives true.
        return !((Collection) ((StateFlow) this.owner.getLeagues()).getValue()).isEmpty();
    }
}
