/*
 * Runs a one-argument suspend body whose only step is to rethrow a failed resume value, and which
 * otherwise returns null.
 */
package app.codec;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class NoopSuspendFunction extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation completion) {
        // Each call builds a fresh instance with arity 1, the single argument being the
        // completion.
        return new NoopSuspendFunction(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        ((NoopSuspendFunction) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        // Returns null whatever the body gives back.
        return null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure, so a failure is not hidden behind the null
        // result.
        ResultKt.throwOnFailure(result);
        return null;
    }

    public NoopSuspendFunction(int arity, Continuation completion) {
        super(arity, completion);
    }
}
