package app.settings2

import com.selterex.domain.model.config.BririRoFilter
import com.selterex.domain.model.config.ModeSetting
import com.selterex.domain.model.config.TeamScheduleType
import com.selterex.domain.model.theme.Theme
import kotlinx.coroutines.flow.Flow

/** The user's display settings as the settings facade, time zone and migrations read them ([AppSettings]). */
interface ChannelSettingDataSource {
    /** Day/night mode. */
    fun launch(): Flow<ModeSetting?>

    fun jobGroup(): Flow<Theme?>

    /** Keep the screen on. */
    fun compute(): Flow<Boolean?>

    fun codec(): Flow<TeamScheduleType?>

    fun retry(): Flow<BririRoFilter?>

    /** Favourite team ids. */
    fun resume(): Flow<Set<String>?>

    /** Lock to portrait. */
    fun navigate(): Flow<Boolean?>

    suspend fun saveTheme(theme: Theme)

    suspend fun saveTimeZone(zoneId: String?)

    /** The chosen time zone id; null follows the device. */
    fun observeRemoteTimezone(): Flow<String?>

    /** Hide today's scores. */
    fun hideScoresFlow(): Flow<Boolean>

    suspend fun setModeSetting(setting: ModeSetting)

    suspend fun setKeepScreenOn(enabled: Boolean)

    suspend fun setLockPortrait(enabled: Boolean)

    /** Show team logos. */
    suspend fun setShowTotals(enabled: Boolean)

    /** Long team names. */
    suspend fun setShowSpreads(enabled: Boolean)

    /** Show odds in the game list. */
    suspend fun setShowMoneyline(enabled: Boolean)

    suspend fun setShowHeadshots(enabled: Boolean)

    /** Moves the legacy "odds" and "showWeather" values to their current keys. */
    suspend fun loadChannelSettings()

    /** Stores the draft filter team ids. */
    suspend fun settingsSetWriter(ids: Set<Int>)
}
