package app.settings2;

import coroutine.context.Continuation;

/**
 * Edit block writing first under settings.dialogPreference and second under
 * settings.sheetPreference in one preferences edit.
 */
public final class SaveTwoStrings extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final String first;
  public final String second;
  public final SettingsStore settings;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    SaveTwoStrings block = new SaveTwoStrings(settings, first, second, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveTwoStrings block = (SaveTwoStrings) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    // The body never suspends, so invoke always returns Unit.
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveTwoStrings(SettingsStore settings, String first, String second, Continuation continuation) {
    super(2, continuation);
    this.settings = settings;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    // Either string may be null; each goes to setOrRemove unchanged, and the two writes are
    // independent.
    storage.PreferenceWrites.setOrRemove(prefs, settings.dialogPreference, first);
    storage.PreferenceWrites.setOrRemove(prefs, settings.sheetPreference, second);
    return lang.Unit.INSTANCE;
  }
}
