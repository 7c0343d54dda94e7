/*
 * Runs the same AdConfiguration decode as AdConfigDecoder in a two-argument suspend body. create
 * binds a copy to a continuation and stores the scope, invoke runs it right away, and
 * invokeSuspend returns the parsed value without suspending. Bad or mismatched JSON is logged with
 * the text and yields null.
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

public final class AdConfigParser extends SuspendLambda implements Function2 {
    public Object scope;
    public final LocalStore codecProvider;
    public final String text;

    public AdConfigParser(LocalStore codecProvider, String text, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.text = text;
    }

    public final Continuation create(Object value, Continuation continuation) {
        AdConfigParser parser = new AdConfigParser(this.codecProvider, this.text, continuation);
        parser.scope = value;
        return parser;
    }

    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a CoroutineScope and the continuation a Continuation; anything else
        // throws ClassCastException before any parsing.
        return ((AdConfigParser) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        String text = this.text;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            KSerializer serializer = AdConfiguration.Companion.serializer();
            // Any Throwable from the Json instance or the serializer lands in the catch, so
            // callers see null, never a decode exception.
            return json.decodeFromString(serializer, text);
        } catch (final Throwable throwable) {
            StringUtils.reportError("decode: ", text, Log2.getLogger(scope), throwable, true);
            return null;
        }
    }
}
