package app.settings2;

import coroutine.context.Continuation;

/**
 * Edit block applying loaded values and dropping three keys in one preferences edit; create binds
 * the given preferences per invoke.
 */
public final class SaveLoadedSettings extends coroutine.jvm.SuspendLambda implements functions.Function2 {
  public final Boolean firstFlag;
  public final Boolean secondFlag;
  public final Long lastShownStamp;
  public final SettingsStore settings;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    SaveLoadedSettings block = new SaveLoadedSettings(firstFlag, secondFlag, lastShownStamp, settings, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveLoadedSettings block = (SaveLoadedSettings) create((preferences.MutablePreferences) prefs, (Continuation) continuation);
    lang.Unit unit = lang.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveLoadedSettings(Boolean firstFlag, Boolean secondFlag, Long lastShownStamp, SettingsStore settings, Continuation continuation) {
    super(2, continuation);
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
    this.lastShownStamp = lastShownStamp;
    this.settings = settings;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    coroutine.intrinsics.CoroutineSingletons suspended = coroutine.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    util.CoroutineUtils.throwOnFailure(result);
    preferences.MutablePreferences prefs = (preferences.MutablePreferences) collected;
    // A null field leaves its stored entry untouched; only non-null values overwrite.
    if (firstFlag != null) {
      prefs.put(settings.firstFlagPreference, firstFlag);
    }
    if (secondFlag != null) {
      prefs.put(settings.useLocalePreference, secondFlag);
    }
    if (lastShownStamp != null) {
      prefs.put(settings.lastShownStampPreference, lastShownStamp);
    }
    // Drop keys that are no longer used
    preferences.PreferenceKey removeKey0 = new preferences.PreferenceKey("interstitialLastShown");
    prefs.remove(removeKey0);
    preferences.PreferenceKey removeKey1 = new preferences.PreferenceKey("showHiddenFeatures");
    prefs.remove(removeKey1);
    preferences.PreferenceKey removeKey2 = new preferences.PreferenceKey("draftFilters");
    prefs.remove(removeKey2);
    return lang.Unit.INSTANCE;
  }
}
