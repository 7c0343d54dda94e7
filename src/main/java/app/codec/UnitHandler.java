/*
 * A one-argument suspend body that does no work. invoke builds a fresh copy through create and
 * runs it, invokeSuspend only rethrows a failed resume result, and both return null.
 */
package app.codec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class UnitHandler extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation continuation) {
        // Arity 1 matches Function1, and the copy records only the continuation.
        return new UnitHandler(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        ((UnitHandler) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return null;
    }

    public UnitHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
