/*
 * Turns the captured value into JSON text with the Json format from LocalStore. As a two-argument
 * suspend lambda, it is started via invoke, which copies it with the given CoroutineScope and
 * continuation, then encodes without suspending. When encoding throws, the value's text is logged
 * after "encode: " and the result is null instead of a string.
 */
package app.codec;

import kotlin.ResultKt;
import app.logging.Log2;
import app.storage.LocalStore;

import com.selterex.domain.model.league.Week;

import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;

/**
 * Encodes the captured value as a set of Weeks, using a serializer built from Week's.
 */
public final class WeekEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Assigned by create; used only to look up the logger for failures.
     */
    public Object receiver;
    public final LocalStore store;
    public final Object value;

    public WeekEncoder(LocalStore store, Object value, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.value = value;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        WeekEncoder encoder = new WeekEncoder(this.store, this.value, continuation);
        encoder.receiver = obj;
        return encoder;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((WeekEncoder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        Object obj = this.value;
        // Rethrows a failed start result before encoding.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        try {
            Json json = this.store.format();
            // Built on each run; a set of two Weeks encodes as a JSON array with two elements.
            KSerializer collectionSerializer = BuiltinSerializersKt.SetSerializer(Week.Companion.serializer());
            Object encodeToString = json.encodeToString(collectionSerializer, obj);
            result = encodeToString;
        } catch (Throwable th) {
            Logger logger = Log2.getLogger(scope);
            Log2.logError(new StringBuilder("encode: ").append(obj).toString(), th, logger, true);
            result = null;
        }
        return result;
    }
}
