/*
 * Encodes a LinkedHashMap of Int keys to TeamRecord values as a JSON object string, using the same
 * map serializer that TeamRecordDecoder reads. invoke makes a bound copy through create and runs
 * invokeSuspend. invokeSuspend rethrows a failed resume result and then encodes without
 * suspending, returning the string, or null after a logged failure.
 */
package app.codec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.logging.Log2;
import app.storage.LocalStore;
import com.selterex.domain.model.team.TeamRecord;
import java.util.LinkedHashMap;
import java.util.logging.Logger;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.IntCompanionObject;

public final class TeamRecordMapEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LocalStore codecProvider;
    /**
     * Because this is a LinkedHashMap, entries are written in insertion order.
     */
    public final LinkedHashMap map;

    public TeamRecordMapEncoder(LocalStore codecProvider, LinkedHashMap map, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.map = map;
    }

    public final Continuation create(Object value, Continuation continuation) {
        TeamRecordMapEncoder encoder = new TeamRecordMapEncoder(this.codecProvider, this.map, continuation);
        encoder.scope = value;
        return encoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((TeamRecordMapEncoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        LinkedHashMap map = this.map;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            KSerializer serializer = BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE), TeamRecord.Companion.serializer());
            // Int keys are written as JSON strings, so key 12 appears as "12". An entry whose key
            // is not an Integer, or whose value is not a TeamRecord, throws here and ends as null.
            return json.encodeToString(serializer, map);
        } catch (final Throwable throwable) {
            Logger logger = Log2.getLogger(scope);
            // The whole map's toString goes into the log message.
            Log2.reportError("encode: " + map, throwable, logger, true);
            return null;
        }
    }
}
