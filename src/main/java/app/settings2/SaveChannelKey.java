package app.settings2;

import com.selterex.domain.model.config.ChannelSetting;
import coroutine.context.Continuation;

/**
 * Edit block storing the setting's key, not the setting itself, under repo.showRadio; create binds
 * the given preferences per invoke.
 */
public final class SaveChannelKey extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final AppSettings repo;
  public final ChannelSetting setting;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    SaveChannelKey block = new SaveChannelKey(repo, setting, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveChannelKey block = (SaveChannelKey) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    // The body never suspends, so invoke always returns Unit.
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveChannelKey(AppSettings repo, ChannelSetting setting, Continuation continuation) {
    super(2, continuation);
    this.repo = repo;
    this.setting = setting;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    // setting must be non-null, since getKey is called on it without a check.
    prefs.put(repo.showRadio, setting.getKey());
    return lang.Unit.INSTANCE;
  }
}
