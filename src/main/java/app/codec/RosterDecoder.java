package app.codec;

import app.core.CodecOps;
import app.logging.Log2;
import app.store.LocalStore;
import app.logging.StringUtils;

import com.selterex.domain.response.RosterResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

/**
 * Decodes the captured text into a RosterResponse-based value, using a serializer passed through
 * a6.u0_2.D.
 */
public final class RosterDecoder extends SuspendLambda implements Function2 {
    public Object receiver;
    public final LocalStore store;
    public final String text;

    public RosterDecoder(LocalStore store, String text, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.text = text;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        RosterDecoder rosterDecoder = new RosterDecoder(this.store, this.text, continuation);
        rosterDecoder.receiver = obj;
        return rosterDecoder;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((RosterDecoder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        String str = this.text;
        // Outside the try, so a failure given on resume propagates and is not logged.
        CodecOps.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        try {
            Json json = this.store.getClient();
            // Bad or mismatched JSON throws here. Nothing suspends, so the call finishes in one
            // pass.
            result = json.decodeFromString(a6.u0_2.D(RosterResponse.Companion.serializer()), str);
        } catch (Throwable th) {
            // The full input text is logged, and null stands in for the exception.
            StringUtils.logWithPrefix("decode: ", str, Log2.getLogger(scope), th, true);
            result = null;
        }
        return result;
    }
}
