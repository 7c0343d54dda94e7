/*
 * Decodes JSON text into a list of StandingsTab inside a two-argument suspend body. invoke makes a
 * bound copy through create, keeping the CoroutineScope, and runs invokeSuspend. invokeSuspend
 * rethrows a failed resume result and then decodes with the LocalStore Json instance. Nothing
 * suspends, and failures are logged with the text and give null.
 */
package app.codec;

import app.logging.Log2;
import app.storage.LocalStore;
import app.logging.StringUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.selterex.domain.response.StandingsTab;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class StandingsDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LocalStore codecProvider;
    public final String text;

    public StandingsDecoder(LocalStore codecProvider, String text, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.text = text;
    }

    /** For Kotlin callers, which run it as `StandingsDecoder(...)()`. */
    public StandingsDecoder(LocalStore codecProvider, String text) {
        this(codecProvider, text, null);
    }

    public final Continuation create(Object value, Continuation continuation) {
        StandingsDecoder decoder = new StandingsDecoder(this.codecProvider, this.text, continuation);
        decoder.scope = value;
        return decoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        // A first argument that is not a CoroutineScope throws ClassCastException before decoding
        // starts.
        return ((StandingsDecoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        String text = this.text;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            // Wraps the element serializer in a list, so the text must be a JSON array. "[]"
            // yields an empty list, while an object such as "{}" throws and ends as null, which
            // keeps empty and failed apart.
            KSerializer serializer = BuiltinSerializersKt.ListSerializer(StandingsTab.Companion.serializer());
            return json.decodeFromString(serializer, text);
        } catch (final Throwable throwable) {
            StringUtils.reportError("decode: ", text, Log2.getLogger(scope), throwable, true);
            return null;
        }
    }
}
