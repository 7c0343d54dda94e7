/*
 * Decodes the raw string into a DraftResponse inside a coroutine, using the string format that
 * LocalStore.format() returns. create copies the store and text into a new job and records the
 * scope it runs in. invoke builds that job and runs its body at once with Unit, so the work
 * finishes without suspending. A decode failure is logged along with the raw text and becomes a
 * null result, so callers have to check for null rather than catch an exception.
 */
package app.codec;

import app.storage.LocalStore;

import app.logging.Log2;

import app.logging.StringUtils;

import kotlin.ResultKt;

import com.selterex.domain.response.DraftResponse;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.DeserializationStrategy;

public final class DecodeDraftResponseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore codecProvider;
    public final String raw;
    public Object scope;

    public DecodeDraftResponseJob(LocalStore localStore, String str, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = localStore;
        this.raw = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DecodeDraftResponseJob decodeDraftResponseJob = new DecodeDraftResponseJob(this.codecProvider, this.raw, continuation);
        // The scope is used only to get a logger if decoding fails.
        decodeDraftResponseJob.scope = obj;
        return decodeDraftResponseJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeDraftResponseJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any decoding starts.
        ResultKt.throwOnFailure(obj);
        try {
            return this.codecProvider.format().decodeFromString((DeserializationStrategy) DraftResponse.Companion.serializer(), this.raw);
        } catch (Throwable th) {
            // The last argument is true, and the raw text is passed so the log shows exactly what
            // failed to decode.
            StringUtils.logWithPrefix("decode: ", this.raw, Log2.getLogger(coroutineScope2), th, true);
            return null;
        }
    }
}
