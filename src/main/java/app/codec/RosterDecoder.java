/*
 * Runs as a two-argument suspend lambda whose receiver is a CoroutineScope: invoke builds a fresh
 * copy bound to the scope and continuation, then invokeSuspend decodes the captured text with the
 * Json format from LocalStore. Any thrown error is logged with the text and turned into null, so a
 * null result can mean either JSON null or a failure.
 */
package app.codec;

import kotlin.ResultKt;
import app.logging.Log2;
import app.storage.LocalStore;
import app.logging.StringUtils;

import com.selterex.domain.response.RosterResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Decodes the captured text into a RosterResponse, or null for the text "null", using the
 * nullable form of its serializer.
 */
public final class RosterDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the CoroutineScope; invokeSuspend uses it only to pick the logger.
     */
    public Object receiver;
    public final LocalStore store;
    public final String text;

    public RosterDecoder(LocalStore store, String text, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.text = text;
    }

    /** For Kotlin callers, which run it as `RosterDecoder(...)()`. */
    public RosterDecoder(LocalStore store, String text) {
        // The null completion makes this instance a template; invoke replaces it through create.
        this(store, text, null);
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
        // Rethrows if the lambda was started with a failed result, before any decoding.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        try {
            Json json = this.store.format();
            result = json.decodeFromString(BuiltinSerializersKt.getNullable(RosterResponse.Companion.serializer()), str);
        } catch (Throwable th) {
            StringUtils.logWithPrefix("decode: ", str, Log2.getLogger(scope), th, true);
            result = null;
        }
        return result;
    }
}
