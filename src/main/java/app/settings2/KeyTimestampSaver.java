/*
 * Suspend block that writes a token string and a timestamp into DataStore MutablePreferences,
 * under two keys held by a PushTokenStore. invoke builds a fresh instance through create, which
 * binds the preferences into collector, and runs invokeSuspend once with Unit. The body has no
 * suspension point, so invoke hands back Unit directly.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class KeyTimestampSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KeyTimestampSaver keyTimestampSaver = (KeyTimestampSaver) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        keyTimestampSaver.invokeSuspend(unit);
        return unit;
    }


    public Object collector;
    public final PushTokenStore owner;
    public final String key;
    public final long timestamp;

    public KeyTimestampSaver(PushTokenStore pushTokenStore, String str, long j, Continuation continuation) {
        super(2, continuation);
        this.owner = pushTokenStore;
        this.key = str;
        this.timestamp = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KeyTimestampSaver keyTimestampSaver = new KeyTimestampSaver(this.owner, this.key, this.timestamp, continuation);
        // invokeSuspend reads the preferences from this field, not from its own argument, so it
        // must be set before invokeSuspend runs.
        keyTimestampSaver.collector = obj;
        return keyTimestampSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that carries a failure is rethrown here, before anything is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.collector;
        PushTokenStore keyVar = this.owner;
        // The key field is the value being stored, with tokenKey as the preference key; the
        // timestamp follows under retrievedFlagKey, boxed as a Long.
        mutablePreferences.set(keyVar.tokenKey, this.key);
        mutablePreferences.set(keyVar.retrievedFlagKey, new Long(this.timestamp));
        return Unit.INSTANCE;
    }
}
