/*
 * Decodes JSON text into a nullable list of TeamSeasonStatsSection in a two-argument suspend body.
 * invoke binds a copy through create, keeping the CoroutineScope, and runs invokeSuspend.
 * invokeSuspend rethrows a failed resume result, decodes with the LocalStore Json instance and
 * returns without suspending. Failures are logged with the text and give null.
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
import com.selterex.domain.model.stats.season.TeamSeasonStatsSection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class TeamSeasonStatsDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LocalStore codecProvider;
    public final String text;

    public TeamSeasonStatsDecoder(LocalStore codecProvider, String text, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.text = text;
    }

    /** For Kotlin callers, which run it as `TeamSeasonStatsDecoder(...)()`. */
    public TeamSeasonStatsDecoder(LocalStore codecProvider, String text) {
        this(codecProvider, text, null);
    }

    public final Continuation create(Object value, Continuation continuation) {
        TeamSeasonStatsDecoder decoder = new TeamSeasonStatsDecoder(this.codecProvider, this.text, continuation);
        decoder.scope = value;
        return decoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        // A first argument that is not a CoroutineScope throws ClassCastException here.
        return ((TeamSeasonStatsDecoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        String text = this.text;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            // The nullable wrapper accepts a JSON null. "null" decodes to null with nothing
            // logged, "[]" to an empty list, and malformed text to null after a log entry, so a
            // null result alone does not tell a stored null from a failure.
            DeserializationStrategy serializer = (DeserializationStrategy) BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(TeamSeasonStatsSection.Companion.serializer()));
            return json.decodeFromString(serializer, text);
        } catch (final Throwable throwable) {
            StringUtils.reportError("decode: ", text, Log2.getLogger(scope), throwable, true);
            return null;
        }
    }
}
