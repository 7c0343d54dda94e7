package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Each instance owns its own dataStore delegate, so keep one active instance per process, since
 * DataStore rejects two live stores for the same file.
 */
class AppSettings(
    val context: Context
) : ChannelSettingDataSource {
    /**
     * Dispatchers.IO is a shared pool sized for blocking disk work.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // Preferences store named "settings"; a corrupted file is replaced
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
    )

    /**
     * Key names are the persisted identifiers, and renaming one orphans the values saved under the
     * old name.
     */
    val mode =
        AppHelpers.createNamedKey("mode")

    val longTeamNames =
        booleanPreferencesKey("longTeamNames")

    val showTV =
        AppHelpers.createNamedKey("showTV")

    val showRadio =
        AppHelpers.createNamedKey("showRadio")

    val hideTodayScores =
        booleanPreferencesKey("hideTodayScores")

    val showLogos =
        booleanPreferencesKey("showLogos")

    val keepScreenOn =
        booleanPreferencesKey("keepScreenOn")

    val teamScheduleType =
        AppHelpers.createNamedKey("teamScheduleType")

    val alarmTime =
        intPreferencesKey("alarmTime")

    val bririRoFilter =
        AppHelpers.createNamedKey("bririRoFilter")

    val lockPortrait =
        booleanPreferencesKey("lockPortrait")

    val showHeadshots =
        booleanPreferencesKey("showHeadshots")

    val themeTeamId =
        intPreferencesKey("themeTeamId")

    val themeColor =
        AppHelpers.createNamedKey("themeColor")

    /**
     * These hyphenated names differ in style from the rest but must stay exactly as stored.
     */
    val showOddsList =
        booleanPreferencesKey("show-odds-list")

    val showWeatherList =
        booleanPreferencesKey("show-weather-list")

    val timeZone =
        AppHelpers.createNamedKey("time_zone")

    /**
     * This is a string-set key, and an absent key reads as null rather than an empty set.
     */
    val favoriteTeamIds =
        stringSetPreferencesKey("favoriteTeamIds")

    val draftFilterTeams =
        stringSetPreferencesKey("draft-filter-teams")

    /**
     * These flows are built once at construction and wrap the data flow, which emits a new
     * snapshot after every edit.
     */
    val firstDataCache =
        SettingsValueFlow(context.dataStore.data, this, 9)

    val showTvListings =
        SettingsValueFlow(context.dataStore.data, this, 10)

    val secondDataCache =
        SettingsValueFlow(context.dataStore.data, this, 11)

    val thirdDataCache =
        SettingsValueFlow(context.dataStore.data, this, 12)

    val fourthDataCache =
        SettingsValueFlow(context.dataStore.data, this, 13)

    val fifthDataCache =
        SettingsValueFlow(context.dataStore.data, this, 14)

    val sixthDataCache =
        SettingsValueFlow(context.dataStore.data, this, 15)

    val seventhDataCache =
        SettingsValueFlow(context.dataStore.data, this, 16)

    val eighthDataCache =
        SettingsValueFlow(context.dataStore.data, this, 17)
}
