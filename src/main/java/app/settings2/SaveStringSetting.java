/*
 * Preferences edit block that writes the captured string under target.debugIdKey with a direct set
 * call. It does not go through PreferenceWrites.setOrRemove. invoke makes a copy bound to the
 * given MutablePreferences through create and runs its body at once, returning Unit.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class SaveStringSetting extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final PreferencesStore target;
  public final String value;
  public Object collected;

  @Override
  public final Continuation create(Object prefs, Continuation continuation) {
    // target and value carry over to the copy, and collected takes this edit's preferences.
    SaveStringSetting block = new SaveStringSetting(target, value, continuation);
    block.collected = prefs;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveStringSetting block = (SaveStringSetting) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveStringSetting(PreferencesStore target, String value, Continuation continuation) {
    super(2, continuation);
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure in the resume result is rethrown before the string is written.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    prefs.set(target.debugIdKey, value);
    return kotlin.Unit.INSTANCE;
  }
}
