/*
 * Preferences edit block that passes two captured strings to PreferenceWrites.setOrRemove, the
 * first for settings.dialogPreference and the second for settings.sheetPreference. invoke binds
 * the given MutablePreferences into a fresh copy through create and runs its body immediately,
 * returning Unit.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class SaveTwoStrings extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final String first;
  public final String second;
  public final SettingsStore settings;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // first and second share a type, so swapping them here would still compile and would store
    // each string under the other key.
    SaveTwoStrings block = new SaveTwoStrings(settings, first, second, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveTwoStrings block = (SaveTwoStrings) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveTwoStrings(SettingsStore settings, String first, String second, Continuation continuation) {
    super(2, continuation);
    this.settings = settings;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown before either write.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    // The two writes are independent. For example, a null first with a non-null second passes null
    // for dialogPreference and the string for sheetPreference.
    PreferenceWrites.setOrRemove(prefs, settings.dialogPreference, first);
    PreferenceWrites.setOrRemove(prefs, settings.sheetPreference, second);
    return kotlin.Unit.INSTANCE;
  }
}
