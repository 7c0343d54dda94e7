/*
 * Preferences edit block that writes six settings in one pass, each through
 * PreferenceWrites.setOrRemove. These are a menu name, two primitive booleans, two sets turned
 * into string sets, and a nullable Boolean. invoke makes a copy bound to the given
 * MutablePreferences through create and runs its body at once, returning Unit.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import java.util.Set;

public final class SaveFilterSettings extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final String name;
  public final boolean flagOne;
  public final boolean flagTwo;
  public final Set idSet;
  public final Set tagSet;
  public final Boolean flagThree;
  public final SettingsStore settings;
  public Object collected;

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // settings comes first here, unlike the field order. flagOne and flagTwo share a type, so
    // swapping them would still compile and would exchange the two stored flags.
    SaveFilterSettings block = new SaveFilterSettings(settings, name, flagOne, flagTwo, idSet, tagSet, flagThree, continuation);
    block.collected = value;
    return block;
  }

  @Override
  public final Object invoke(Object prefs, Object continuation) {
    SaveFilterSettings block = (SaveFilterSettings) create((androidx.datastore.preferences.core.MutablePreferences) prefs, (Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    block.invokeSuspend(unit);
    return unit;
  }

  public SaveFilterSettings(SettingsStore settings, String name, boolean flagOne, boolean flagTwo, Set idSet, Set tagSet, Boolean flagThree, Continuation continuation) {
    super(2, continuation);
    this.settings = settings;
    this.name = name;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.idSet = idSet;
    this.tagSet = tagSet;
    this.flagThree = flagThree;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown before any of the six writes.
    kotlin.ResultKt.throwOnFailure(result);
    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collected;
    PreferenceWrites.setOrRemove(prefs, settings.defaultMenuPreference, name);
    // flagOne and flagTwo are primitives, so these two entries always get a boxed value. Only
    // name, the two sets and flagThree can arrive as null.
    PreferenceWrites.setOrRemove(prefs, settings.appUpgradeAvailablePreference, flagOne);
    PreferenceWrites.setOrRemove(prefs, settings.showReviewAppPreference, flagTwo);
    // A null set stays null and is not converted. For example, a null idSet with a non-null tagSet
    // passes null for the conferences entry and a string set for the news-team entry.
    PreferenceWrites.setOrRemove(prefs, settings.gameListFilterConferencesPreference, idSet != null ? SetConversions.toStringSet(idSet) : null);
    PreferenceWrites.setOrRemove(prefs, settings.availableNewsTeamIdsPreference, tagSet != null ? SetConversions.toStringSet(tagSet) : null);
    PreferenceWrites.setOrRemove(prefs, settings.showPlayerHeadshotsPreference, flagThree);
    return kotlin.Unit.INSTANCE;
  }
}
