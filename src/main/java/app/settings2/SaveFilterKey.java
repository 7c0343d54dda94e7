package app.settings2;

import com.selterex.domain.model.config.BririRoFilter;
import coroutine.context.Continuation;

/**
 * Edit block storing the filter's key, not the filter itself, under repo.bririRoFilter; create
 * binds the given preferences per invoke.
 */
public final class SaveFilterKey extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final AppSettings repo;
  public final BririRoFilter filter;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    SaveFilterKey block = new SaveFilterKey(repo, filter, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveFilterKey block = (SaveFilterKey) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    // The body never suspends, so invoke always returns Unit.
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveFilterKey(AppSettings repo, BririRoFilter filter, Continuation continuation) {
    super(2, continuation);
    this.repo = repo;
    this.filter = filter;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    // filter must be non-null, since getKey is called on it without a check.
    prefs.put(repo.bririRoFilter, filter.getKey());
    return lang.Unit.INSTANCE;
  }
}
