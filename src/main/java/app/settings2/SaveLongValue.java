/*
 * Preferences edit block that stores the captured primitive long under
 * settings.appInstalledDatePreference. invoke binds the given MutablePreferences into a fresh copy
 * through create and runs its body immediately. Because value is primitive, the entry always
 * receives a number.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class SaveLongValue extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final SettingsStore settings;
  public final long value;
  public Object collected;

  @Override
  public final Continuation create(Object prefs, Continuation continuation) {
    // settings and value pass to the copy, while collected takes this edit's preferences.
    SaveLongValue block = new SaveLongValue(settings, value, continuation);
    block.collected = prefs;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveLongValue block = (SaveLongValue) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveLongValue(SettingsStore settings, long value, Continuation continuation) {
    super(2, continuation);
    this.settings = settings;
    this.value = value;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown before anything is stored.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    // Boxing is needed because the preferences key holds a Long object. For example, 0 becomes
    // Long 0, not null.
    Long boxed = Long.valueOf(value);
    prefs.set(settings.appInstalledDatePreference, boxed);
    return kotlin.Unit.INSTANCE;
  }
}
