package app.settings2;

import coroutine.context.Continuation;

/**
 * Edit block that stores enabled under repo.showLogos; create binds the given preferences, so each
 * invoke runs on a fresh block.
 */
public final class SaveBoolFlag extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final AppSettings repo;
  public final boolean enabled;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    SaveBoolFlag block = new SaveBoolFlag(repo, enabled, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveBoolFlag block = (SaveBoolFlag) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    // The body never suspends, so it runs inline and invoke always returns Unit.
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveBoolFlag(AppSettings repo, boolean enabled, Continuation continuation) {
    super(2, continuation);
    this.repo = repo;
    this.enabled = enabled;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    prefs.put(repo.showLogos, enabled);
    return lang.Unit.INSTANCE;
  }
}
