/*
 * Suspend block that stores a string under the appResetPreference key of a SettingsStore in
 * DataStore MutablePreferences. invoke clones it through create with the preferences bound to
 * collector and runs invokeSuspend once with Unit; the body never suspends, so invoke returns
 * Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TextSaverB extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object collector;
    public final SettingsStore owner;
    public final String text;

    public TextSaverB(SettingsStore settingStore, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = settingStore;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TextSaverB textSaver = new TextSaverB(this.owner, this.text, continuation);
        // The copy reads its preferences from this field, not from the argument of invokeSuspend.
        textSaver.collector = obj;
        return textSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TextSaverB textSaver = (TextSaverB) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        textSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown and nothing is written; otherwise the text replaces
        // any earlier value under that key.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.collector).set(this.owner.appResetPreference, this.text);
        return Unit.INSTANCE;
    }
}
