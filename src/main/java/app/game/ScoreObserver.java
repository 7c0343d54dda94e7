/*
 * Suspend lambda that reads an int from scoreProvider.i() and passes it, boxed, to action. invoke
 * casts its first argument to CoroutineScope, makes a fresh instance through create, which copies
 * action and scoreProvider, and runs the body once without suspending, returning Unit.
 */
package app.game;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScoreObserver extends SuspendLambda implements Function2 {
    public final Function1 action;
    public final F.e_2 scoreProvider;

    public ScoreObserver(Function1 action, F.e_2 scoreProvider, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.scoreProvider = scoreProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        F.e_2 provider = this.scoreProvider;
        return new ScoreObserver(this.action, provider, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScoreObserver observer = (ScoreObserver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The value is read when the body runs, not when the lambda is built, so each run passes
        // the provider's value at that moment.
        int i = this.scoreProvider.i();
        // A new Integer object is allocated on every run.
        Integer num = new Integer(i);
        this.action.invoke(num);
        return Unit.INSTANCE;
    }
}
