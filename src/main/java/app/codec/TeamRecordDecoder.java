/*
 * Decodes JSON text into a map from Int keys to TeamRecord values inside a two-argument suspend
 * body. invoke builds a bound copy through create and runs invokeSuspend, which rethrows a failed
 * resume result before decoding with the LocalStore Json instance. It returns without suspending,
 * giving the map or, after logging, null.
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
import com.selterex.domain.model.team.TeamRecord;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.IntCompanionObject;

public final class TeamRecordDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LocalStore codecProvider;
    /**
     * Every copy that create makes shares the same text; the only per-run state is scope.
     */
    public final String text;

    public TeamRecordDecoder(LocalStore codecProvider, String text, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.text = text;
    }

    public final Continuation create(Object value, Continuation continuation) {
        TeamRecordDecoder decoder = new TeamRecordDecoder(this.codecProvider, this.text, continuation);
        decoder.scope = value;
        return decoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((TeamRecordDecoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        String text = this.text;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            // JSON object keys are strings, so each key is parsed as an Int. {"12": {...}} gives
            // key 12, a key such as "abc" throws and the result is null, and "{}" gives an empty
            // map.
            KSerializer serializer = BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE), TeamRecord.Companion.serializer());
            return json.decodeFromString(serializer, text);
        } catch (final Throwable throwable) {
            StringUtils.reportError("decode: ", text, Log2.getLogger(scope), throwable, true);
            return null;
        }
    }
}
