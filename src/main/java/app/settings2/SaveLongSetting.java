/*
 * Preferences edit block that passes the captured nullable Long to PreferenceWrites.setOrRemove
 * for target.sessionPausedKey. invoke makes a copy bound to the given MutablePreferences through
 * create and runs its body at once, returning Unit after the single write.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class SaveLongSetting extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final PreferencesStore target;
  public final Long value;
  public Object collected;

  @Override
  public final Continuation create(Object prefs, Continuation continuation) {
    // target and value carry over, and only collected is set per edit.
    SaveLongSetting block = new SaveLongSetting(target, value, continuation);
    block.collected = prefs;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveLongSetting block = (SaveLongSetting) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveLongSetting(PreferencesStore target, Long value, Continuation continuation) {
    super(2, continuation);
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure in the resume result is rethrown before setOrRemove is called.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    // value can be null here, unlike the primitive value in SaveLongValue.
    PreferenceWrites.setOrRemove(prefs, target.sessionPausedKey, value);
    return kotlin.Unit.INSTANCE;
  }
}
