/*
 * Serializes an Alarm to a JSON string inside a two-argument suspend body. It is the inverse of
 * AlarmDecoder, since both use the Alarm serializer. invoke builds a bound copy through create and
 * runs invokeSuspend at once. It does not suspend, so the result is the string, or null when
 * encoding throws.
 */
package app.codec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.logging.Log2;
import app.storage.LocalStore;
import com.selterex.domain.model.alarm.Alarm;
import java.util.logging.Logger;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function2;

public final class AlarmEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LocalStore codecProvider;
    public final Alarm alarm;

    public AlarmEncoder(LocalStore codecProvider, Alarm alarm, Continuation continuation) {
        super(2, continuation);
        this.codecProvider = codecProvider;
        this.alarm = alarm;
    }

    public final Continuation create(Object value, Continuation continuation) {
        AlarmEncoder encoder = new AlarmEncoder(this.codecProvider, this.alarm, continuation);
        encoder.scope = value;
        return encoder;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((AlarmEncoder) create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        Alarm alarm = this.alarm;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Placed before the try so a failed resume result propagates instead of being reported as
        // an encode error.
        ResultKt.throwOnFailure(result);
        // Read only to choose the logger for the catch block.
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            Json json = this.codecProvider.format();
            KSerializer serializer = Alarm.Companion.serializer();
            return json.encodeToString(serializer, alarm);
        } catch (final Throwable throwable) {
            Logger logger = Log2.getLogger(scope);
            // The message uses the alarm's toString, so the logged text is whatever Alarm prints,
            // not the JSON.
            Log2.reportError("encode: " + alarm, throwable, logger, true);
            return null;
        }
    }
}
