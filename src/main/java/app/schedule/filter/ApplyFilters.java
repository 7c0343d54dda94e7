/*
 * Coroutine body that stores a given ScheduleFilters on a ScheduleFilterViewModel and then calls
 * ScheduleFilterViewModel.refresh on it, finishing without suspending. create builds a fresh
 * instance carrying the same view model and filters with a new continuation, invoke runs that
 * instance's invokeSuspend with Unit, and invokeSuspend does the work.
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

public final class ApplyFilters extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScheduleFilterViewModel viewModel;
    public final ScheduleFilters filters;

    public ApplyFilters(ScheduleFilterViewModel scheduleFilterViewModel, ScheduleFilters scheduleFilters, Continuation continuation) {
        super(2, continuation);
        this.viewModel = scheduleFilterViewModel;
        this.filters = scheduleFilters;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyFilters(this.viewModel, this.filters, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call gets its own instance from create, so the first argument must be a
        // CoroutineScope or the cast throws; its value is otherwise unused.
        return ((ApplyFilters) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ScheduleFilterViewModel scheduleFilterViewModel = this.viewModel;
        // The filters are stored before refresh is called, so refresh runs with the new filters
        // already in place on the view model.
        scheduleFilterViewModel.filters = this.filters;
        ScheduleFilterViewModel.refresh(scheduleFilterViewModel);
        return Unit.INSTANCE;
    }
}
