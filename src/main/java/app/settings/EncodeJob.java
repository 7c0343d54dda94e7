/*
 * Encodes a value to a JSON string with the Tip serializer inside a coroutine, taking the Json
 * instance from LocalStore's format(). create copies the encoder and value into a new job and
 * stores the scope. invoke builds that job and runs its body at once. The body returns the JSON
 * text, or null on failure, without suspending.
 */
package app.settings;

import app.logging.Log2;
import app.storage.LocalStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

import java.util.logging.Logger;

public final class EncodeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStore encoder;
    public Object scope;
    public final Object value;

    public EncodeJob(LocalStore encoder, Object value, Continuation completion) {
        super(2, completion);
        this.encoder = encoder;
        this.value = value;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        EncodeJob job = new EncodeJob(this.encoder, this.value, completion);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EncodeJob) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value = this.value;
        E5.a_2.a0(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.encoder.format();
            // value is handed to the Tip serializer as it is. A value that is not a Tip fails
            // inside encodeToString and lands in the catch.
            return json.encodeToString((SerializationStrategy) Tip.Companion.serializer(), value);
        } catch (Throwable e) {
            Logger logger = Log2.loggerFor(scope);
            // The log line embeds value's toString, and the job returns null instead of
            // rethrowing, so callers must handle a null result.
            Log2.logThrowable("encode: " + value, e, logger, true);
            return null;
        }
    }
}
