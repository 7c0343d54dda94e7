/*
 * A two-argument suspend body that takes a DraftPick and does no work with it. invoke goes through
 * create and invokeSuspend and then returns Unit regardless. invokeSuspend only rethrows when the
 * resume result is a failure.
 */
package app.codec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.selterex.domain.model.draft.DraftPick;
import kotlin.jvm.functions.Function2;

public final class DraftPickHandler extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DraftPickHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object pick, Object continuation) {
        // The cast still runs, so an argument that is not a DraftPick throws ClassCastException
        // even though the value is never used.
        DraftPickHandler handler = (DraftPickHandler) create((DraftPick) pick, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public DraftPickHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
