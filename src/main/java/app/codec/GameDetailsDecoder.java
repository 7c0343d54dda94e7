/*
 * Decodes the captured JSON text into a GameDetailsResponse inside a CoroutineScope, using the
 * Json format that LocalStore supplies. Run through invoke, it makes a copy bound to the scope and
 * continuation and finishes in one step. A parse or type error is logged with the text under
 * "decode: " and becomes null; the serializer is not nullable, so the text null counts as an error
 * here and also yields null.
 */
package app.codec;

import kotlin.ResultKt;
import app.logging.Log2;
import app.storage.LocalStore;
import app.logging.StringUtils;

import com.selterex.domain.response.GameDetailsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

public final class GameDetailsDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final LocalStore store;
    public final String text;

    public GameDetailsDecoder(LocalStore store, String text, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.text = text;
    }

    /** For Kotlin callers, which run it as `GameDetailsDecoder(...)()`. */
    public GameDetailsDecoder(LocalStore store, String text) {
        // Null completion; create gives each run its real continuation.
        this(store, text, null);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        GameDetailsDecoder decoder = new GameDetailsDecoder(this.store, this.text, continuation);
        decoder.receiver = obj;
        return decoder;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((GameDetailsDecoder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        String str = this.text;
        // A failed incoming result is rethrown before the store is touched.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        try {
            Json json = this.store.format();
            result = json.decodeFromString(GameDetailsResponse.Companion.serializer(), str);
        } catch (Throwable th) {
            StringUtils.logWithPrefix("decode: ", str, Log2.getLogger(scope), th, true);
            result = null;
        }
        return result;
    }
}
