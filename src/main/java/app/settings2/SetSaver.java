/*
 * Suspend block that stores a Set under the migrationKeysPreference key of a SettingsStore in
 * DataStore MutablePreferences. invoke creates a copy through create, which binds the preferences
 * to collector, then runs invokeSuspend once with Unit; nothing suspends, so invoke returns Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSaver extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object collector;
    public final SettingsStore owner;
    public final Set set;

    public SetSaver(SettingsStore settingStore, Set set, Continuation continuation) {
        super(2, continuation);
        this.owner = settingStore;
        this.set = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetSaver setSaver = new SetSaver(this.owner, this.set, continuation);
        // The new instance reads its preferences from this field when invokeSuspend runs.
        setSaver.collector = obj;
        return setSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetSaver setSaver = (SetSaver) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; otherwise the Set is written as passed in, replacing the
        // previous value under that key rather than merging with it.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.collector).set(this.owner.migrationKeysPreference, this.set);
        return Unit.INSTANCE;
    }
}
