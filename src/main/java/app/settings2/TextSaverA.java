/*
 * Suspend block that writes a text value under the timeZone key of an AppSettings into DataStore
 * MutablePreferences, going through PreferenceWrites.setOrRemove instead of a plain set. invoke
 * makes a new instance through create, which binds the preferences to collector, then runs
 * invokeSuspend once with Unit and returns Unit, as nothing suspends.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TextSaverA extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object collector;
    public final AppSettings settings;
    public final String text;

    public TextSaverA(AppSettings appSettings, String str, Continuation continuation) {
        super(2, continuation);
        this.settings = appSettings;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TextSaverA textSaver = new TextSaverA(this.settings, this.text, continuation);
        // invokeSuspend reads the preferences from this field, so it must be set on the copy
        // before that copy runs.
        textSaver.collector = obj;
        return textSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TextSaverA textSaver = (TextSaverA) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        textSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Unlike the other text savers, the write goes through PreferenceWrites.setOrRemove with
        // the key and text; how a null text is handled is decided there, after any failure in the
        // resume value has been rethrown.
        PreferenceWrites.setOrRemove((MutablePreferences) this.collector, this.settings.timeZone, this.text);
        return Unit.INSTANCE;
    }
}
