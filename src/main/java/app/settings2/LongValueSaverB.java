/*
 * Suspend block that saves a single long under the ebPreference key of a SettingsStore in
 * DataStore MutablePreferences. invoke gets a new instance from create, which stores the
 * preferences in collector, and runs invokeSuspend once with Unit; the body never suspends, so
 * invoke returns Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LongValueSaverB extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object collector;
    public final SettingsStore owner;
    public final long value;

    public LongValueSaverB(SettingsStore settingStore, long j, Continuation continuation) {
        super(2, continuation);
        this.owner = settingStore;
        this.value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LongValueSaverB longValueSaver = new LongValueSaverB(this.owner, this.value, continuation);
        longValueSaver.collector = obj;
        // The copy, not this instance, does the write, so collector must be set on it before
        // invoke runs it.
        return longValueSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LongValueSaverB longValueSaver = (LongValueSaverB) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        longValueSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is thrown here and nothing is saved; otherwise the boxed
        // Long overwrites the previous value.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.collector).set(this.owner.ebPreference, new Long(this.value));
        return Unit.INSTANCE;
    }
}
