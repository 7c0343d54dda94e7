/*
 * Encodes the captured value as a JSON array of TeamSeasonStatsSection entries, building a list
 * serializer from the section serializer and using the Json format from LocalStore. It runs as a
 * two-argument suspend lambda: invoke creates a copy bound to the given CoroutineScope and
 * continuation, and invokeSuspend finishes without suspending. Errors thrown while encoding are
 * logged with the value's text after "encode: " and give null.
 */
package app.codec;

import kotlin.ResultKt;
import app.logging.Log2;
import app.storage.LocalStore;

import com.selterex.domain.model.stats.season.TeamSeasonStatsSection;

import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;

public final class TeamSeasonStatsEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final LocalStore store;
    /**
     * Any Object is accepted; one that is not a list of sections fails inside the try and yields
     * null.
     */
    public final Object value;

    public TeamSeasonStatsEncoder(LocalStore store, Object value, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.value = value;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        TeamSeasonStatsEncoder encoder = new TeamSeasonStatsEncoder(this.store, this.value, continuation);
        encoder.receiver = obj;
        return encoder;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((TeamSeasonStatsEncoder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        Object obj = this.value;
        // Rethrows a failed start result before encoding begins.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        try {
            Json json = this.store.format();
            // Built anew on each run; an empty list encodes as the string "[]".
            KSerializer collectionSerializer = BuiltinSerializersKt.ListSerializer(TeamSeasonStatsSection.Companion.serializer());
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
