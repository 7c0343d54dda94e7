package app.settings2;

import coroutine.context.Continuation;

/**
 * Edit block writing a nullable value under target.sessionPausedKey through setOrRemove rather
 * than put.
 */
public final class SaveLongSetting extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final PreferencesStore target;
  public final Long value;
  public Object collected;

  @Override
  public final Continuation create(Object prefs, Continuation continuation) {
    SaveLongSetting block = new SaveLongSetting(target, value, continuation);
    block.collected = prefs;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveLongSetting block = (SaveLongSetting) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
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
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    // value is boxed and may be null; it is handed over unchanged, unlike the put-based writers
    // that take primitives.
    storage.PreferenceWrites.setOrRemove(prefs, target.sessionPausedKey, value);
    return lang.Unit.INSTANCE;
  }
}
