/*
 * Encodes a DraftResponse into a string inside a coroutine, using the format from
 * LocalStore.format() and the DraftResponse companion serializer. The value is held as Object, so
 * a value of the wrong type only fails once encoding runs. The two-argument constructor leaves the
 * continuation null; create makes a copy with the real completion and records the scope, and
 * invoke runs that copy at once with Unit. Anything thrown while encoding is logged with the
 * value's string form and turns into a null result.
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import com.selterex.domain.response.DraftResponse;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.SerializationStrategy;

public final class EncodeDraftResponseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public Object scope;
    public final Object value;

    public EncodeDraftResponseJob(LocalStore localStore, Object obj, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.value = obj;
    }

    /** For Kotlin callers, which run it as `EncodeDraftResponseJob(...)()`. */
    public EncodeDraftResponseJob(LocalStore localStore, Object obj) {
        // Passes a null continuation, so only the copy made by create has a completion.
        this(localStore, obj, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EncodeDraftResponseJob encodeDraftResponseJob = new EncodeDraftResponseJob(this.codecProvider, this.value, continuation);
        // The scope is read back only to get the failure logger.
        encodeDraftResponseJob.scope = obj;
        return encodeDraftResponseJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeDraftResponseJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before encoding.
        ResultKt.throwOnFailure(obj);
        try {
            return this.codecProvider.format().encodeToString((SerializationStrategy) DraftResponse.Companion.serializer(), this.value);
        } catch (Throwable th) {
            // The log line is "encode: " followed by the value's toString, then the error.
            Log2.logError("encode: " + this.value, th, Log2.getLogger(coroutineScope2), true);
            return null;
        }
    }
}
