/*
 * Turns stored JSON text into an Alarm inside a two-argument suspend body. invoke clones the
 * instance through create, binding the continuation and keeping the CoroutineScope argument for
 * logging, then runs invokeSuspend with Unit. The decode completes without suspending and gives
 * the Alarm, or null once the failure and the text are reported.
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
import com.selterex.domain.model.alarm.Alarm;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;

public final class AlarmDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LocalStore codecProvider;
    public final String text;

    public AlarmDecoder(LocalStore codecProvider, String text, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.text = text;
    }

    /**
     * Reuses this instance's store and text, so the same decoder can be invoked repeatedly. Each
     * run gets its own copy with its own scope and continuation.
     */
    public final Continuation create(Object value, Continuation continuation) {
        AlarmDecoder decoder = new AlarmDecoder(this.codecProvider, this.text, continuation);
        decoder.scope = value;
        return decoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((AlarmDecoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        String text = this.text;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            // Fetched on each run, so how strict parsing is follows whatever Json instance the
            // store returns at that moment.
            Json json = this.codecProvider.format();
            KSerializer serializer = Alarm.Companion.serializer();
            return json.decodeFromString(serializer, text);
        } catch (final Throwable throwable) {
            StringUtils.reportError("decode: ", text, Log2.getLogger(scope), throwable, true);
            return null;
        }
    }
}
