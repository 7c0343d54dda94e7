/*
 * Decodes JSON text into PlayerStats in a two-argument suspend body. invoke makes a bound copy
 * through create, storing the CoroutineScope, then runs invokeSuspend. invokeSuspend rethrows a
 * failed resume result and decodes with the LocalStore Json instance and the PlayerStats
 * serializer. It never suspends, and a failure is reported with the text and yields null.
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
import com.selterex.domain.model.stats.season.PlayerStats;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;

public final class PlayerStatsDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LocalStore codecProvider;
    /**
     * The JSON input is passed unchanged to each copy made by create, so every run decodes the
     * same string.
     */
    public final String text;

    public PlayerStatsDecoder(LocalStore codecProvider, String text, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.text = text;
    }

    public final Continuation create(Object value, Continuation continuation) {
        PlayerStatsDecoder decoder = new PlayerStatsDecoder(this.codecProvider, this.text, continuation);
        decoder.scope = value;
        return decoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((PlayerStatsDecoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        String text = this.text;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Sits before the try, so an exception carried by the resume result escapes instead of
        // becoming null.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            KSerializer serializer = PlayerStats.Companion.serializer();
            return json.decodeFromString(serializer, text);
        } catch (final Throwable throwable) {
            StringUtils.reportError("decode: ", text, Log2.getLogger(scope), throwable, true);
            return null;
        }
    }
}
