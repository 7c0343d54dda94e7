/*
 * Coroutine body that calls ScheduleFilterViewModel.refresh on its captured view model and returns
 * Unit without suspending. Its first argument is cast to SearchState but the value is otherwise
 * unused, so every invocation triggers the same refresh whatever the search state holds.
 */
package app.schedule.filter;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.search.SearchState;

public final class RefreshSchedule extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScheduleFilterViewModel viewModel;

    public RefreshSchedule(ScheduleFilterViewModel scheduleFilterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = scheduleFilterViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshSchedule(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A first argument that is not a SearchState makes the cast throw before any refresh
        // happens.
        return ((RefreshSchedule) create((SearchState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ScheduleFilterViewModel.refresh(this.viewModel);
        return Unit.INSTANCE;
    }
}
