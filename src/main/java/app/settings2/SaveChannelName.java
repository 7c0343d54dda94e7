/*
 * Preferences edit block that stores the captured ChannelSetting's getKey value under repo.showTV.
 * invoke binds the given MutablePreferences into a fresh copy through create and runs its body
 * immediately, returning Unit once the value is set.
 */
package app.settings2;

import com.selterex.domain.model.config.ChannelSetting;
import kotlin.coroutines.Continuation;

public final class SaveChannelName extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final AppSettings repo;
  public final ChannelSetting setting;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // repo and setting pass unchanged to the copy, while collected gets this edit's preferences.
    SaveChannelName block = new SaveChannelName(repo, setting, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveChannelName block = (SaveChannelName) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveChannelName(AppSettings repo, ChannelSetting setting, Continuation continuation) {
    super(2, continuation);
    this.repo = repo;
    this.setting = setting;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure in the resume result is rethrown, so neither getKey nor the write runs.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    prefs.set(repo.showTV, setting.getKey());
    return kotlin.Unit.INSTANCE;
  }
}
