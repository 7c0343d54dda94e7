/*
 * Runs as a two-argument suspend lambda with a CoroutineScope receiver, reading JSON through the
 * Json format that LocalStore supplies. invoke makes a copy bound to the given scope and
 * continuation, and invokeSuspend completes in one step. Any error, such as malformed text or the
 * literal null, is logged with the text after "decode: " and turns into a null result, so callers
 * see null rather than an exception.
 */
package app.codec;

import kotlin.ResultKt;
import app.logging.Log2;
import app.storage.LocalStore;
import app.logging.StringUtils;

import com.selterex.domain.model.league.Week;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;

/**
 * Decodes the captured text as a set of Weeks, with a serializer built from Week's.
 */
public final class WeekDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final LocalStore store;
    public final String text;

    public WeekDecoder(LocalStore store, String text, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.text = text;
    }

    /** For Kotlin callers, which run it as `WeekDecoder(...)()`. */
    public WeekDecoder(LocalStore store, String text) {
        // A null completion; create supplies the real one on each invoke.
        this(store, text, null);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        WeekDecoder decoder = new WeekDecoder(this.store, this.text, continuation);
        decoder.receiver = obj;
        return decoder;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((WeekDecoder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        String str = this.text;
        // A failed start result is rethrown here rather than logged.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        try {
            Json json = this.store.format();
            // Entries equal to one another collapse into one element of the decoded set.
            KSerializer collectionSerializer = BuiltinSerializersKt.SetSerializer(Week.Companion.serializer());
            result = json.decodeFromString(collectionSerializer, str);
        } catch (Throwable th) {
            StringUtils.logWithPrefix("decode: ", str, Log2.getLogger(scope), th, true);
            result = null;
        }
        return result;
    }
}
