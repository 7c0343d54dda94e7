package app.settings2;

import coroutine.context.Continuation;

/**
 * Edit block that stores value under target.abIdKey; create binds the given preferences, so each
 * invoke runs on a fresh block.
 */
public final class SaveIntSetting extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final PreferencesStore target;
  public final int value;
  public Object collected;

  @Override
  public final Continuation create(Object prefs, Continuation continuation) {
    SaveIntSetting block = new SaveIntSetting(target, value, continuation);
    block.collected = prefs;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveIntSetting block = (SaveIntSetting) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    // The body never suspends, so it runs inline and invoke always returns Unit.
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveIntSetting(PreferencesStore target, int value, Continuation continuation) {
    super(2, continuation);
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    prefs.put(target.abIdKey, value);
    return lang.Unit.INSTANCE;
  }
}
