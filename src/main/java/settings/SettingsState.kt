/*
 * Holds what the settings screen shows as one snapshot: which setting rows are available, each
 * setting's current value, and the dark mode and channel option lists.
 */
package settings

import kotlinx.collections.immutable.ImmutableList

/**
 * As a data class it compares by value and can be copied with one field changed. The lists are
 * ImmutableList, so they can't be changed through this state.
 */
data class SettingsState(
    val logoSettingAvailable: Boolean,
    val longTeamNamesSettingAvailable: Boolean,
    val headshotsSettingAvailable: Boolean,
    val weatherSettingAvailable: Boolean,
    val radioSettingAvailable: Boolean,
    val manageSubscriptionSettingAvailable: Boolean,
    val consentSettingAvailable: Boolean,
    val lockPortraitSettingAvailable: Boolean,
    val darkMode: DarkMode,
    val theme: ThemeData,
    val keepScreenOnToggle: Boolean,
    val hideScoresToggle: Boolean,
    val longTeamNamesToggle: Boolean,
    val logosToggle: Boolean,
    val headshotsToggle: Boolean,
    val weatherToggle: Boolean,
    val oddsToggle: Boolean,
    val tv: BroadcastOption,
    val radio: BroadcastOption,
    val lockPortraitToggle: Boolean,
    val timeZone: String?,
    val version: String,
    val darkModeOptions: ImmutableList<SettingOption<DarkMode>>,
    val channelOptions: ImmutableList<SettingOption<BroadcastOption>>,
    val otherApps: ImmutableList<OtherApp>
)
