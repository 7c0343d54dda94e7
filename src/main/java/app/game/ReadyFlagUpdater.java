/*
 * Suspend lambda that passes Boolean.TRUE to the view model's loadingFlow through j. invoke casts
 * its first argument to CoroutineScope, builds a fresh instance with create and runs invokeSuspend
 * once with Unit. The body never suspends, so Unit is returned.
 */
package app.game;

import Mb.r0_2;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadyFlagUpdater extends SuspendLambda implements Function2 {
    public final GameDetailViewModel viewModel;

    public ReadyFlagUpdater(GameDetailViewModel gameDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = gameDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies only the view model, so each run starts from a new instance.
        return new ReadyFlagUpdater(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope makes this cast throw ClassCastException
        // before anything runs.
        ReadyFlagUpdater updater = (ReadyFlagUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to throwOnFailure before loadingFlow is touched.
        CoroutineUtils.throwOnFailure(obj);
        r0_2 stateFlow = this.viewModel.loadingFlow;
        Boolean bool = Boolean.TRUE;
        stateFlow.j(null, bool);
        return Unit.INSTANCE;
    }
}
