/*
 * Serializes the captured value to a JSON string with RosterResponse's serializer and the Json
 * format from LocalStore, as a two-argument suspend lambda run inside a CoroutineScope. invoke
 * clones the lambda with the given scope and continuation and runs it in a single step without
 * suspending. On an error the value's text is logged after "encode: " and null is returned instead
 * of a string.
 */
package app.codec;

import kotlin.ResultKt;
import app.logging.Log2;
import app.storage.LocalStore;

import com.selterex.domain.response.RosterResponse;

import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.SerializationStrategy;

public final class RosterEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final LocalStore store;
    /**
     * Typed as Object, so a value that is not a RosterResponse fails inside the try and yields
     * null.
     */
    public final Object value;

    public RosterEncoder(LocalStore store, Object value, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.value = value;
    }

    /** For Kotlin callers, which run it as `RosterEncoder(...)()`. */
    public RosterEncoder(LocalStore store, Object value) {
        // Leaves the completion null; this object serves as a template that create copies.
        this(store, value, null);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        RosterEncoder rosterEncoder = new RosterEncoder(this.store, this.value, continuation);
        rosterEncoder.receiver = obj;
        return rosterEncoder;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((RosterEncoder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        Object obj = this.value;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        try {
            Json json = this.store.format();
            Object encodeToString = json.encodeToString((SerializationStrategy) RosterResponse.Companion.serializer(), obj);
            result = encodeToString;
        } catch (Throwable th) {
            Logger logger = Log2.getLogger(scope);
            Log2.logError(new StringBuilder("encode: ").append(obj).toString(), th, logger, true);
            result = null;
        }
        return result;
    }
}
