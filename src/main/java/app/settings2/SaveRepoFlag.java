/*
 * Preferences edit block that writes the captured enabled flag under repo.showOddsList. invoke
 * binds the given MutablePreferences into a fresh copy through create and runs its body
 * immediately. The body never suspends, so the returned Unit means the write is done.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class SaveRepoFlag extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final AppSettings repo;
  public final boolean enabled;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // The copy keeps repo and enabled, and collected holds this edit's preferences.
    SaveRepoFlag block = new SaveRepoFlag(repo, enabled, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveRepoFlag block = (SaveRepoFlag) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveRepoFlag(AppSettings repo, boolean enabled, Continuation continuation) {
    super(2, continuation);
    this.repo = repo;
    this.enabled = enabled;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown, so nothing is written.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    prefs.set(repo.showOddsList, enabled);
    return kotlin.Unit.INSTANCE;
  }
}
