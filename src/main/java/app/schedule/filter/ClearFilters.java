/*
 * Coroutine body that resets a ScheduleFilterViewModel's filters to
 * ScheduleFilters.Companion.getEmpty() and then calls refresh on it, returning Unit without
 * suspending. create copies the captured view model into a fresh instance with a new continuation,
 * and invoke runs that copy's invokeSuspend.
 */
package app.schedule.filter;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.selterex.domain.model.schedule.filter.ScheduleFilters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearFilters extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScheduleFilterViewModel viewModel;

    public ClearFilters(ScheduleFilterViewModel scheduleFilterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = scheduleFilterViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearFilters(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ClearFilters) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; otherwise the result value is not used.
        ResultKt.throwOnFailure(result);
        ScheduleFilters empty = ScheduleFilters.Companion.getEmpty();
        ScheduleFilterViewModel scheduleFilterViewModel = this.viewModel;
        // Assigned before refresh, so the refresh sees the empty filters rather than the previous
        // ones.
        scheduleFilterViewModel.filters = empty;
        ScheduleFilterViewModel.refresh(scheduleFilterViewModel);
        return Unit.INSTANCE;
    }
}
