package app.settings2;

import coroutine.context.Continuation;

/**
 * Edit block writing value under target.sessionIdKey and null for target.sessionPausedKey, both in
 * the same preferences edit.
 */
public final class ClearStringSetting extends coroutine.jvm.SuspendLambda implements functions.Function2 {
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
    ClearStringSetting block = (ClearStringSetting) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public ClearStringSetting(PreferencesStore target, String value, Continuation continuation) {
    super(2, continuation);
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    storage.PreferenceWrites.setOrRemove(prefs, target.sessionIdKey, value);
    // Null is passed here on every call, whatever value holds, so the paused entry always goes
    // through setOrRemove with null.
    storage.PreferenceWrites.setOrRemove(prefs, target.sessionPausedKey, null);
    return lang.Unit.INSTANCE;
  }
}
