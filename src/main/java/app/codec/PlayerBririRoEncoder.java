/*
 * Serves as a two-argument suspend body whose invoke builds a bound copy through create, keeping
 * the scope argument, and runs invokeSuspend at once. invokeSuspend rethrows a failed resume
 * result, then writes the held value with the Json instance from LocalStore. Nothing suspends, so
 * the string comes back directly. An encode failure is logged with the value's toString.
 */
package app.codec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.logging.Log2;
import app.storage.LocalStore;
import com.selterex.domain.model.stats.leader.PlayerBririRo;
import java.util.logging.Logger;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that encodes the held value to JSON with the PlayerBririRo serializer. Any
 * failure gives null instead of a string.
 */
public final class PlayerBririRoEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LocalStore codecProvider;
    /**
     * Typed Object, so any value is accepted here. A value that is not a PlayerBririRo fails only
     * when the serializer runs, and the catch turns that into null.
     */
    public final Object value;

    public PlayerBririRoEncoder(LocalStore codecProvider, Object value, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.value = value;
    }

    /** For Kotlin callers, which run it as `PlayerBririRoEncoder(...)()`. */
    public PlayerBririRoEncoder(LocalStore codecProvider, Object value) {
        this(codecProvider, value, null);
    }

    /**
     * The parameter named value is the scope, not the payload; the payload is copied from
     * this.value.
     */
    public final Continuation create(Object value, Continuation continuation) {
        PlayerBririRoEncoder encoder = new PlayerBririRoEncoder(this.codecProvider, this.value, continuation);
        encoder.scope = value;
        return encoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((PlayerBririRoEncoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        Object value = this.value;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Used only to choose the logger in the catch block.
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            // Same serializer as PlayerBririRoDecoder, so the output is what that decoder
            // reads.
            KSerializer serializer = PlayerBririRo.Companion.serializer();
            return json.encodeToString(serializer, value);
        } catch (final Throwable throwable) {
            Logger logger = Log2.getLogger(scope);
            Log2.reportError("encode: " + value, throwable, logger, true);
            return null;
        }
    }
}
