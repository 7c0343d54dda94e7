package app.settings2;

import coroutine.context.Continuation;

/**
 * Edit block storing value under settings.appInstalledDatePreference; create binds the given
 * preferences per invoke.
 */
public final class SaveLongValue extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final SettingsStore settings;
  public final long value;
  public Object collected;

  @Override
  public final Continuation create(Object prefs, Continuation continuation) {
    SaveLongValue block = new SaveLongValue(settings, value, continuation);
    block.collected = prefs;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveLongValue block = (SaveLongValue) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    // The body never suspends, so invoke always returns Unit.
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
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    // value is a primitive long, so an entry is always written; boxing gives put the object it
    // takes.
    Long boxed = Long.valueOf(value);
    prefs.put(settings.appInstalledDatePreference, boxed);
    return lang.Unit.INSTANCE;
  }
}
