/*
 * Encodes a LegendsResponse into a string inside a coroutine, using the format from
 * LocalStore.format() and the LegendsResponse companion serializer. The two-argument constructor
 * leaves the continuation null; create builds a copy with the real completion and records the
 * scope, and invoke runs that copy straight away with Unit. If encoding throws, the response's
 * string form and the error are logged and null is returned in place of the encoded text, so
 * callers must handle a null result.
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import com.selterex.domain.response.LegendsResponse;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.SerializationStrategy;

public final class EncodeLegendsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public final LegendsResponse response;
    public Object scope;

    public EncodeLegendsJob(LocalStore localStore, LegendsResponse legendsResponse, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.response = legendsResponse;
    }

    /** For Kotlin callers, which run it as `EncodeLegendsJob(...)()`. */
    public EncodeLegendsJob(LocalStore localStore, LegendsResponse legendsResponse) {
        // Delegates with a null continuation, so this instance is a template until create supplies
        // one.
        this(localStore, legendsResponse, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EncodeLegendsJob encodeLegendsJob = new EncodeLegendsJob(this.codecProvider, this.response, continuation);
        // The scope is used only to get the logger when encoding fails.
        encodeLegendsJob.scope = obj;
        return encodeLegendsJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeLegendsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any encoding.
        ResultKt.throwOnFailure(obj);
        try {
            return this.codecProvider.format().encodeToString((SerializationStrategy) LegendsResponse.Companion.serializer(), this.response);
        } catch (Throwable th) {
            // Catching Throwable means every encoding error, whatever its type, ends as a logged
            // null.
            Log2.logError("encode: " + this.response, th, Log2.getLogger(coroutineScope2), true);
            return null;
        }
    }
}
