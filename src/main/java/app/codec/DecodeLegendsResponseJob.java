/*
 * Decodes the raw string into a LegendsResponse inside a coroutine, using the format from
 * LocalStore.format() and the class's own companion serializer. The two-argument constructor
 * leaves the continuation null, and create later builds a copy that gets the real completion and
 * the scope. invoke creates that copy and runs its body at once with Unit. A decode error is
 * logged with the raw text and the job yields null, which callers must treat as "no response".
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import app.logging.StringUtils;

import com.selterex.domain.response.LegendsResponse;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.DeserializationStrategy;

public final class DecodeLegendsResponseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public final String raw;
    public Object scope;

    public DecodeLegendsResponseJob(LocalStore localStore, String str, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.raw = str;
    }

    /** For Kotlin callers, which run it as `DecodeLegendsResponseJob(...)()`. */
    public DecodeLegendsResponseJob(LocalStore localStore, String str) {
        // Delegates with a null continuation, so this instance is only a template until create
        // supplies a completion.
        this(localStore, str, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DecodeLegendsResponseJob decodeLegendsResponseJob = new DecodeLegendsResponseJob(this.codecProvider, this.raw, continuation);
        // The scope is kept only so the catch block can get a logger for it.
        decodeLegendsResponseJob.scope = obj;
        return decodeLegendsResponseJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeLegendsResponseJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any decoding.
        ResultKt.throwOnFailure(obj);
        try {
            return this.codecProvider.format().decodeFromString((DeserializationStrategy) LegendsResponse.Companion.serializer(), this.raw);
        } catch (Throwable th) {
            // Catching Throwable turns every decode failure into a logged null result.
            StringUtils.logWithPrefix("decode: ", this.raw, Log2.getLogger(coroutineScope2), th, true);
            return null;
        }
    }
}
