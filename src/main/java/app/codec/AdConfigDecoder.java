/*
 * Decodes a held JSON string into an AdConfiguration inside a two-argument suspend body. create
 * copies the store and text into a fresh instance bound to the given continuation and keeps the
 * scope argument. invoke does that and runs invokeSuspend at once. No step suspends, so the call
 * returns the decoded value directly, or null after logging when decoding throws.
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
import com.selterex.domain.model.ads.AdConfiguration;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;

public final class AdConfigDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first invoke argument and cast to CoroutineScope in invokeSuspend,
     * where it only picks the logger. It stays null on an instance built by a constructor that
     * never went through create.
     */
    public Object scope;
    public final LocalStore codecProvider;
    public final String text;

    public AdConfigDecoder(LocalStore codecProvider, String text, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.text = text;
    }

    /** For Kotlin callers, which run it as `AdConfigDecoder(...)()`. */
    public AdConfigDecoder(LocalStore codecProvider, String text) {
        this(codecProvider, text, null);
    }

    public final Continuation create(Object value, Continuation continuation) {
        AdConfigDecoder decoder = new AdConfigDecoder(this.codecProvider, this.text, continuation);
        decoder.scope = value;
        return decoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((AdConfigDecoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        String text = this.text;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This sits outside the try, so a failed resume result is rethrown rather than turned into
        // null.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            KSerializer serializer = AdConfiguration.Companion.serializer();
            return json.decodeFromString(serializer, text);
        } catch (final Throwable throwable) {
            StringUtils.reportError("decode: ", text, Log2.getLogger(scope), throwable, true);
            return null;
        }
    }
}
