package app.settings2;

import coroutine.context.Continuation;

/**
 * Edit block that stores value under target.debugIdKey with put, not setOrRemove; create binds the
 * given preferences per invoke.
 */
public final class SaveStringSetting extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final PreferencesStore target;
  public final String value;
  public Object collected;

  @Override
  public final Continuation create(Object prefs, Continuation continuation) {
    SaveStringSetting block = new SaveStringSetting(target, value, continuation);
    block.collected = prefs;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveStringSetting block = (SaveStringSetting) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    // The body never suspends, so it runs inline and invoke always returns Unit.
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
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    prefs.put(target.debugIdKey, value);
    return lang.Unit.INSTANCE;
  }
}
