/*
 * Preferences edit block that stores a session string under target.sessionIdKey and passes null to
 * PreferenceWrites.setOrRemove for target.sessionPausedKey. invoke binds the incoming
 * MutablePreferences into a fresh copy through create and runs that copy's body at once. Each copy
 * therefore holds only its own edit's preferences in collected.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class ClearStringSetting extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final PreferencesStore target;
  public final String value;
  public Object collected;

  @Override
  public final Continuation create(Object prefs, Continuation continuation) {
    ClearStringSetting block = new ClearStringSetting(target, value, continuation);
    block.collected = prefs;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    ClearStringSetting block = (ClearStringSetting) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public ClearStringSetting(PreferencesStore target, String value, Continuation continuation) {
    // Arity 2 covers the preferences argument plus the continuation.
    super(2, continuation);
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure carried in the resume result is rethrown before either write happens.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    // Both writes go to the same MutablePreferences object that create bound, in this order.
    PreferenceWrites.setOrRemove(prefs, target.sessionIdKey, value);
    PreferenceWrites.setOrRemove(prefs, target.sessionPausedKey, null);
    return kotlin.Unit.INSTANCE;
  }
}
