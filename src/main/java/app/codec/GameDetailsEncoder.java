/*
 * Turns the captured value into a JSON string via GameDetailsResponse's serializer and
 * LocalStore's Json format, running as a two-argument suspend lambda whose receiver is a
 * CoroutineScope. create copies the store and value into a new instance bound to the continuation,
 * and invoke then runs that copy at once. Errors thrown while encoding are logged with the value's
 * text after "encode: " and the lambda returns null.
 */
package app.codec;

import kotlin.ResultKt;
import app.logging.Log2;
import app.storage.LocalStore;

import com.selterex.domain.response.GameDetailsResponse;

import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.SerializationStrategy;

public final class GameDetailsEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create; read only as the scope whose logger records failures.
     */
    public Object receiver;
    public final LocalStore store;
    public final Object value;

    public GameDetailsEncoder(LocalStore store, Object value, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.value = value;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        GameDetailsEncoder encoder = new GameDetailsEncoder(this.store, this.value, continuation);
        encoder.receiver = obj;
        return encoder;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((GameDetailsEncoder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        Object obj = this.value;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        try {
            Json json = this.store.format();
            // The cast only adapts the serializer's static type; the value itself is passed as a
            // plain Object.
            Object encodeToString = json.encodeToString((SerializationStrategy) GameDetailsResponse.Companion.serializer(), obj);
            result = encodeToString;
        } catch (Throwable th) {
            Logger logger = Log2.getLogger(scope);
            Log2.logError(new StringBuilder("encode: ").append(obj).toString(), th, logger, true);
            result = null;
        }
        return result;
    }
}
