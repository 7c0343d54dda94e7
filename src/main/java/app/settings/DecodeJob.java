/*
 * Decodes a JSON string into a Tip inside a coroutine, using the Json instance held by LocalStore.
 * create copies the decoder and payload into a fresh job and keeps the scope. invoke builds that
 * job and runs its body at once. The body returns the decoded Tip, or null, without suspending.
 */
package app.settings;

import app.logging.Log2;
import app.storage.LocalStore;
import app.logging.StringUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

public final class DecodeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore decoder;
    public Object scope;
    public final String payload;

    public DecodeJob(LocalStore decoder, String payload, Continuation completion) {
        super(2, completion);
        this.decoder = decoder;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        DecodeJob job = new DecodeJob(this.decoder, this.payload, completion);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DecodeJob) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String payload = this.payload;
        E5.a_2.a0(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Object decoded;
        try {
            Json json = this.decoder.json();
            // The Tip serializer is fixed here, so a payload of any other shape fails and takes
            // the catch path.
            decoded = json.decodeFromString((DeserializationStrategy) Tip.Companion.serializer(), payload);
        } catch (Throwable e) {
            // Every Throwable is caught, so bad input never reaches the caller. It is logged under
            // the "decode: " prefix together with the payload, and the job yields null.
            StringUtils.logWithValue("decode: ", payload, Log2.loggerFor(scope), e, true);
            decoded = null;
        }

        return decoded;
    }
}
