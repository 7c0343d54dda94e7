/*
 * Preferences edit whose body writes a single entry and returns Unit without suspending.
 */
package app.settings2;

import com.selterex.domain.model.config.BririRoFilter;
import kotlin.coroutines.Continuation;

/**
 * Edit block storing the filter's key, not the filter itself, under repo.bririRoFilter; create
 * binds the given preferences per invoke.
 */
public final class SaveFilterKey extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
    // The cast requires prefs to be a MutablePreferences. Any other type throws ClassCastException
    // before any write.
    SaveFilterKey block = (SaveFilterKey) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // The body's result is not checked. invoke always reports Unit once invokeSuspend has
    // returned.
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
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure in the resume result is rethrown, so getKey is never reached.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    prefs.set(repo.bririRoFilter, filter.getKey());
    return kotlin.Unit.INSTANCE;
  }
}
