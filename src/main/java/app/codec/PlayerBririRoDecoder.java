/*
 * Works as a two-argument suspend body. create returns a fresh copy bound to the given
 * continuation, holding the same store and text plus the scope argument, and invoke calls create
 * then runs invokeSuspend with Unit. invokeSuspend rethrows a failed resume result, asks
 * LocalStore for its Json instance and decodes the text with the PlayerBririRo serializer, all
 * without suspending. On a decode failure the text and the error go to the scope's logger.
 */
package app.codec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.logging.Log2;
import app.storage.LocalStore;
import app.logging.StringUtils;
import com.selterex.domain.model.stats.leader.PlayerBririRo;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that decodes the held JSON text into PlayerBririRo. A decode failure becomes
 * null, so callers must treat null as no data.
 */
public final class PlayerBririRoDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create and cast to CoroutineScope only to find the logger. It stays null on an
     * instance made by either constructor.
     */
    public Object scope;
    public final LocalStore codecProvider;
    public final String text;

    public PlayerBririRoDecoder(LocalStore codecProvider, String text, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.text = text;
    }

    /** For Kotlin callers, which run it as `PlayerBririRoDecoder(...)()`. */
    public PlayerBririRoDecoder(LocalStore codecProvider, String text) {
        this(codecProvider, text, null);
    }

    public final Continuation create(Object value, Continuation continuation) {
        PlayerBririRoDecoder decoder = new PlayerBririRoDecoder(this.codecProvider, this.text, continuation);
        decoder.scope = value;
        return decoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        // A scope that is not a CoroutineScope throws ClassCastException here, before any
        // decoding.
        return ((PlayerBririRoDecoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        String text = this.text;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            // Same serializer as PlayerBririRoEncoder, so this reads what that encoder writes.
            KSerializer serializer = PlayerBririRo.Companion.serializer();
            return json.decodeFromString(serializer, text);
        } catch (final Throwable throwable) {
            StringUtils.reportError("decode: ", text, Log2.getLogger(scope), throwable, true);
            return null;
        }
    }
}
