/*
 * Keeps the app's preferences in a DataStore named "settings" and offers them as flows, one-shot
 * reads and suspend writes. Reads wrap the store's data in a StageBranchingFlow, passing this
 * instance and a stage number, and valueAt maps each number to its key. For some stages valueAt
 * also turns the stored strings or ints into domain types such as Theme or ChannelSetting. Writes
 * either edit the store directly or pass this instance to helper functions that change one key.
 * Interface overrides cast those flows to typed Flows, so stage numbers, valueAt branches and
 * casts must stay aligned.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.selterex.domain.model.config.BririRoFilter
import com.selterex.domain.model.config.ChannelSetting
import com.selterex.domain.model.config.ModeSetting
import com.selterex.domain.model.config.TeamScheduleType
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor

/**
 * Casts such as as Flow<Theme?> are unchecked because type arguments are erased at run time. If a
 * stage's value does not match the declared type, the cast itself succeeds, and the error shows up
 * only where an element is used.
 */
@Suppress("UNCHECKED_CAST")
class AppSettings(
    val context: Context
) : ChannelSettingDataSource {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // Preferences store named "settings"; a corrupted file is replaced
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
    )

    /**
     * Each key is a public field so the top-level writer functions in this package can reach it.
     * The string given is the stored name, so changing it orphans values already saved under the
     * old name.
     */
    @JvmField
    val mode =
        stringPreferencesKey("mode")

    @JvmField
    val longTeamNames =
        booleanPreferencesKey("longTeamNames")

    @JvmField
    val showTV =
        stringPreferencesKey("showTV")

    @JvmField
    val showRadio =
        stringPreferencesKey("showRadio")

    @JvmField
    val hideTodayScores =
        booleanPreferencesKey("hideTodayScores")

    @JvmField
    val showLogos =
        booleanPreferencesKey("showLogos")

    @JvmField
    val keepScreenOn =
        booleanPreferencesKey("keepScreenOn")

    @JvmField
    val teamScheduleType =
        stringPreferencesKey("teamScheduleType")

    @JvmField
    val alarmTime =
        intPreferencesKey("alarmTime")

    @JvmField
    val bririRoFilter =
        stringPreferencesKey("bririRoFilter")

    @JvmField
    val lockPortrait =
        booleanPreferencesKey("lockPortrait")

    @JvmField
    val showHeadshots =
        booleanPreferencesKey("showHeadshots")

    @JvmField
    val themeTeamId =
        intPreferencesKey("themeTeamId")

    @JvmField
    val themeColor =
        stringPreferencesKey("themeColor")

    /**
     * Stored names need not match the property name: this one is hyphenated, like
     * draft-filter-teams, while time_zone uses an underscore.
     */
    @JvmField
    val showOddsList =
        booleanPreferencesKey("show-odds-list")

    @JvmField
    val showWeatherList =
        booleanPreferencesKey("show-weather-list")

    @JvmField
    val timeZone =
        stringPreferencesKey("time_zone")

    /**
     * String-set keys hold team ids as decimal strings; setFavorites and settingsSetWriter convert
     * Int sets to strings before writing.
     */
    @JvmField
    val favoriteTeamIds =
        stringSetPreferencesKey("favoriteTeamIds")

    @JvmField
    val draftFilterTeams =
        stringSetPreferencesKey("draft-filter-teams")

    /**
     * The number passed is the stage that valueAt uses to pick this flow's key, so 9 reads mode.
     */
    val firstDataCache =
        StageBranchingFlow(context.dataStore.data, this, 9)

    val showTvListings =
        StageBranchingFlow(context.dataStore.data, this, 10)

    val secondDataCache =
        StageBranchingFlow(context.dataStore.data, this, 11)

    val thirdDataCache =
        StageBranchingFlow(context.dataStore.data, this, 12)

    val fourthDataCache =
        StageBranchingFlow(context.dataStore.data, this, 13)

    val fifthDataCache =
        StageBranchingFlow(context.dataStore.data, this, 14)

    val sixthDataCache =
        StageBranchingFlow(context.dataStore.data, this, 15)

    val seventhDataCache =
        StageBranchingFlow(context.dataStore.data, this, 16)

    /**
     * Stage 17 matches no numbered branch in valueAt and falls to else, which parses the showRadio
     * key.
     */
    val eighthDataCache =
        StageBranchingFlow(context.dataStore.data, this, 17)
    /** The value each stage of StageBranchingFlow reads from a snapshot. */
    internal fun valueAt(prefs: Preferences, stage: Int): Any? = when (stage) {
        0 -> prefs[longTeamNames]
        1 -> prefs[hideTodayScores]
        2 -> prefs[showLogos]
        3 -> prefs[showHeadshots]
        4 -> prefs[showOddsList]
        5 -> prefs[showWeatherList]
        6 -> prefs[timeZone]
        7 -> prefs[draftFilterTeams]
        8 -> prefs[alarmTime]
        // Matches the stored string against each ModeSetting's toString; an unknown or missing
        // string yields null.
        9 -> prefs[mode]?.let { stored -> ModeSetting.entries.firstOrNull { it.toString() == stored } }
        10 -> ChannelSetting.fromKey(prefs[showTV])
        // A stored team id wins over a colour: with themeTeamId 5 and any themeColor, the result
        // is Theme.Team(5). The colour key is parsed only when there is no team id.
        11 -> prefs[themeTeamId]?.let { Theme.Team(it) } ?: ThemeColor.fromKey(prefs[themeColor])?.let { Theme.Color(it) }
        12 -> prefs[keepScreenOn]
        13 -> TeamScheduleType.fromKey(prefs[teamScheduleType])
        14 -> BririRoFilter.fromKey(prefs[bririRoFilter])
        15 -> prefs[favoriteTeamIds]
        16 -> prefs[lockPortrait]
        else -> ChannelSetting.fromKey(prefs[showRadio])
    }

    /**
     * Each override returns the cached flow for a stage whose valueAt type matches the cast, for
     * example stage 9 gives ModeSetting, 11 Theme and 15 the favourite set.
     */
    override fun launch() = firstDataCache as Flow<ModeSetting?>
    override fun jobGroup() = secondDataCache as Flow<Theme?>
    override fun compute() = thirdDataCache as Flow<Boolean?>
    override fun codec() = fourthDataCache as Flow<TeamScheduleType?>
    override fun retry() = fifthDataCache as Flow<BririRoFilter?>
    override fun resume() = sixthDataCache as Flow<Set<String>?>
    override fun navigate() = seventhDataCache as Flow<Boolean?>

    override suspend fun saveTheme(theme: Theme) {
        context.dataStore.editWith(ThemeSaver(null, theme, this))
    }

    override suspend fun saveTimeZone(zoneId: String?) {
        context.dataStore.editWith(TextSaverA(this, zoneId, null))
    }

    /**
     * Builds a new flow on each call over stage 6, the time_zone string, which is null when unset.
     */
    override fun observeRemoteTimezone() = StageBranchingFlow(context.dataStore.data, this, 6) as Flow<String?>

    override suspend fun setModeSetting(setting: ModeSetting) {
        saveMode(setting)
    }

    override suspend fun setShowTotals(enabled: Boolean) {
        context.dataStore.editWith(SaveBoolFlag(this, enabled, null))
    }

    override suspend fun setShowSpreads(enabled: Boolean) {
        context.dataStore.editWith(SaveNotifyFlag(this, enabled, null))
    }

    override suspend fun setShowMoneyline(enabled: Boolean) {
        context.dataStore.editWith(SaveRepoFlag(this, enabled, null))
    }

    /**
     * Written directly with edit rather than through a helper; stage 3 and showHeadshotsFlow read
     * it back.
     */
    override suspend fun setShowHeadshots(enabled: Boolean) {
        context.dataStore.edit { it[showHeadshots] = enabled }
    }

    override suspend fun setLockPortrait(enabled: Boolean) {
        context.dataStore.edit { it[lockPortrait] = enabled }
    }

    /**
     * Delegates to SettingsFlagUpdater, which sets keepScreenOn; stage 12 reads it back.
     */
    override suspend fun setKeepScreenOn(enabled: Boolean) {
        SettingsFlagUpdater(this, enabled)
    }

    /**
     * Writes hideTodayScores through SettingsToggleWriter; hideScoresFlow observes the same key.
     */
    suspend fun setToggle(enabled: Boolean) {
        SettingsToggleWriter(this, enabled)
    }

    /**
     * Ids are stored as strings, so {3, 14} is written as {"3", "14"}; loadFavorites converts them
     * back.
     */
    suspend fun setFavorites(ids: Set<Int>) {
        SettingsSetWriter(this, ids.map { it.toString() }.toSet())
    }

    /**
     * Both unset and false map to false, so callers see a plain Boolean.
     */
    override fun hideScoresFlow() = (StageBranchingFlow(context.dataStore.data, this, 1) as Flow<Boolean?>).map { it == true }

    override suspend fun loadChannelSettings() {
        LoadChannelSettings(this)
    }

    /**
     * Same string conversion as setFavorites, but writes the draft-filter-teams key via
     * SettingsSetUpdater.
     */
    override suspend fun settingsSetWriter(ids: Set<Int>) {
        SettingsSetUpdater(this, ids.map { it.toString() }.toSet())
    }

    /** The TV channel setting (stage 10), null when never chosen. */
    suspend fun loadGameListAndScreenSetting() = showTvListings.first() as ChannelSetting?

    /** The radio channel setting (stage 17), null when never chosen. */
    suspend fun loadGameScreenSetting() = eighthDataCache.first() as ChannelSetting?

    /** The favourite team ids, empty when none are stored. */
    suspend fun loadFavorites(): Set<Int> = (sixthDataCache.first() as Set<String>?)?.toIntSet() ?: emptySet()

    /** The stored value of one stage (see [valueAt]), read once. */
    suspend fun readStage(stage: Int): Any? = StageBranchingFlow(context.dataStore.data, this, stage).first()

    /** Show team logos (stage 2); on unless turned off. */
    fun showLogosFlow() = (StageBranchingFlow(context.dataStore.data, this, 2) as Flow<Boolean?>).map { it ?: true }

    /** Long team names (stage 0); off unless turned on. */
    fun showHeadshotsFlow() = (StageBranchingFlow(context.dataStore.data, this, 3) as Flow<Boolean?>).map { it ?: true }

    /**
     * Reads stage 0, longTeamNames; a missing value counts as false.
     */
    fun longNamesFlow() = (StageBranchingFlow(context.dataStore.data, this, 0) as Flow<Boolean?>).map { it == true }
}
