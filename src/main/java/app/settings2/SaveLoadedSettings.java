/*
 * Preferences edit block that copies up to three loaded values into preferences and then removes
 * three legacy string keys. Each value is written only when it is non-null, so a missing value
 * leaves the stored entry as it was rather than clearing it. invoke binds the given
 * MutablePreferences through create and runs the body at once.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

public final class SaveLoadedSettings extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final Boolean firstFlag;
  public final Boolean secondFlag;
  public final Long lastShownStamp;
  public final SettingsStore settings;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // The constructor takes settings last. create must keep that order so that the three nullable
    // values stay in their own slots.
    SaveLoadedSettings block = new SaveLoadedSettings(firstFlag, secondFlag, lastShownStamp, settings, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveLoadedSettings block = (SaveLoadedSettings) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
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
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown, so neither the writes nor the removals happen.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    // For example, firstFlag null, secondFlag true and lastShownStamp 1000 write
    // useLocalePreference and isPreference and leave hPreference untouched.
    if (firstFlag != null) {
      prefs.set(settings.hPreference, firstFlag);
    }
    if (secondFlag != null) {
      prefs.set(settings.useLocalePreference, secondFlag);
    }
    if (lastShownStamp != null) {
      prefs.set(settings.isPreference, lastShownStamp);
    }
    // Drop keys that are no longer used
    androidx.datastore.preferences.core.Preferences.Key removeKey0 = androidx.datastore.preferences.core.PreferencesKeys.stringKey("interstitialLastShown");
    prefs.remove(removeKey0);
    androidx.datastore.preferences.core.Preferences.Key removeKey1 = androidx.datastore.preferences.core.PreferencesKeys.stringKey("showHiddenFeatures");
    prefs.remove(removeKey1);
    androidx.datastore.preferences.core.Preferences.Key removeKey2 = androidx.datastore.preferences.core.PreferencesKeys.stringKey("draftFilters");
    prefs.remove(removeKey2);
    return kotlin.Unit.INSTANCE;
  }
}
