/*
 * Runs one-time migrations of locally stored settings. Each migration is guarded by its own id,
 * which is checked with isMigrationDone and recorded with addToSet. migrateTheme turns the legacy
 * "theme" record into a Theme, passes the old key to execute, and copies head-to-head rows into
 * the channel setting set. migrateScheduleFilters decodes a legacy filter list with one
 * serializer, or with a second one if that fails. It folds the list into ScheduleFilters, stores
 * the encoded result under "schedule-filters" and asks the filter repository to load it.
 */
package app.settings

import app.database.GameStore
import app.settings2.toIntSet
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor
import app.settings2.ChannelSettingDataSource
import app.settings2.SettingsRepository as ConfigurationDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import app.codec.ScheduleFiltersRepository
import app.storage.LocalStore

class SettingsMigrator(
    private val configuration: SettingsRepository,
    private val configurationDataSource: ConfigurationDataSource,
    private val settingsDataSource: ChannelSettingDataSource,
    private val keyValueStore: GameStore,
    private val scheduleFilterRepository: ScheduleFiltersRepository,
    private val serializer: LocalStore,
    private val appConfig: SettingsStore,
    private val scope: CoroutineScope,
) {
    suspend fun migrateTheme() {
        // The id is recorded only at the end, so if any step throws first, the whole migration
        // runs again on the next call.
        val migrationId = "migration-theme-2025-01-01"

        val migrated = configuration.isMigrationDone(migrationId)
        if (migrated) {
            return
        }

        // With nothing stored, oldTheme is null and no theme is set, but the later steps still run
        // and the id is still recorded.
        val oldThemeRaw = keyValueStore.queryAll(key = "theme")
        val oldTheme = oldThemeRaw?.let {
            withContext(Dispatchers.IO) {
                serializer.decode<ThemeDataLegacy>(it)
            }
        }
        when {
            // A team id wins over a color, so a record holding both becomes Theme.Team and its
            // color is dropped.
            oldTheme?.teamId != null -> {
                appConfig.setTheme(Theme.Team(oldTheme.teamId))
            }

            oldTheme != null -> {
                // A record with neither a team id nor a color writes no theme.
                oldTheme.themeColor?.let { color ->
                    when (color) {
                        // The mapping is not one-to-one by name: legacy Blue becomes LightBlue,
                        // VeryBlue becomes Blue and Yellow becomes Gold.
                        ThemeColorLegacy.Blue -> ThemeColor.LightBlue
                        ThemeColorLegacy.VeryBlue -> ThemeColor.Blue
                        ThemeColorLegacy.Orange -> ThemeColor.Orange
                        ThemeColorLegacy.Red -> ThemeColor.Red
                        ThemeColorLegacy.Green -> ThemeColor.Green
                        ThemeColorLegacy.Brown -> ThemeColor.Brown
                        ThemeColorLegacy.Pink -> ThemeColor.Pink
                        ThemeColorLegacy.Purple -> ThemeColor.Purple
                        ThemeColorLegacy.Teal -> ThemeColor.Teal
                        ThemeColorLegacy.Yellow -> ThemeColor.Gold
                        ThemeColorLegacy.Black -> ThemeColor.Black
                    }
                }?.let {
                    appConfig.setTheme(
                        Theme.Color(
                            color = it,
                        ),
                    )
                }
            }
        }
        keyValueStore.execute(key = "theme")

        settingsDataSource.loadChannelSettings()
        val headToHead = configurationDataSource.loadHeadToHeadRowsForSet()
        // Head-to-head rows are copied only when the load returns something.
        if (headToHead != null) {
            settingsDataSource.settingsSetWriter(headToHead.toIntSet())
        }

        configuration.addToSet(migrationId)
    }

    @Suppress("SwallowedException")
    suspend fun migrateScheduleFilters() {
        val migrationId = "migration-2025-05-25"

        val migrated = configuration.isMigrationDone(migrationId)
        if (migrated) {
            return
        }

        // With no stored filters, this returns without recording the id, so the check repeats on
        // every later call.
        val scheduleFiltersRaw =
            keyValueStore.queryAll(key = "scheduleFilters")
                ?: return

        // The old key is passed to execute before decoding, so raw data that fails both decodes is
        // not read again.
        keyValueStore.execute(key = "scheduleFilters")

        try {
            // This first attempt reads a list of TeamModel values, and each field below keeps only
            // the subtypes it needs. For example, [TeamRef(5), Poll] gives teams {5}, polls true
            // and teamFavorites false.
            val oldFilters = serializer.format().decodeFromString(ListSerializer(TeamModel.Companion.serializer()), scheduleFiltersRaw)
            val conferences = oldFilters.filterIsInstance<Conference2>().map { it.conferenceId }.toSet()
            val divisions = oldFilters.filterIsInstance<Division2>().map { it.divisionId }.toSet()
            val teams = oldFilters.filterIsInstance<TeamRef>().map { it.teamId }.toSet()
            val collegeDivisions =
                oldFilters.filterIsInstance<CollegeDivision2>().map { it.collegeDivision }.toSet()
            val favorites = oldFilters.firstOrNull { it is TeamFavorites } != null
            val poll = oldFilters.firstOrNull { it is Poll } != null

            val filters =
                ScheduleFilters(
                    conferences = conferences,
                    divisions = divisions,
                    teams = teams,
                    teamFavorites = favorites,
                    polls = poll,
                    collegeDivisions = collegeDivisions,
                )

            // If encode returns null, nothing is committed or reloaded, but the id is still
            // recorded below.
            withContext(Dispatchers.IO) {
                serializer.encode(filters)
            }?.let {
                keyValueStore.commit(key = "schedule-filters", value = it)
                scheduleFilterRepository.loadFilters()
            }
            // A throw from commit or loadFilters also lands in the catch, which decodes again and
            // may write a second time.
            configuration.addToSet(migrationId)
        } catch (_: Throwable) {
            // Retry with the Entity-based format
            try {
                // The retry uses the Entity serializer and the same fold into ScheduleFilters.
                val oldFilters = serializer.format().decodeFromString(ListSerializer(Entity.Companion.serializer()), scheduleFiltersRaw)
                val conferences = oldFilters.filterIsInstance<Conference2>().map { it.conferenceId }.toSet()
                val divisions = oldFilters.filterIsInstance<Division2>().map { it.divisionId }.toSet()
                val teams = oldFilters.filterIsInstance<TeamRef>().map { it.teamId }.toSet()
                val collegeDivisions =
                    oldFilters.filterIsInstance<CollegeDivision2>().map { it.collegeDivision }.toSet()
                val favorites = oldFilters.firstOrNull { it is TeamFavorites } != null
                val poll = oldFilters.firstOrNull { it is Poll } != null

                val filters =
                    ScheduleFilters(
                        conferences = conferences,
                        divisions = divisions,
                        teams = teams,
                        teamFavorites = favorites,
                        polls = poll,
                        collegeDivisions = collegeDivisions,
                    )

                withContext(Dispatchers.IO) {
                    serializer.encode(filters)
                }?.let {
                    keyValueStore.commit(key = "schedule-filters", value = it)
                    scheduleFilterRepository.loadFilters()
                }
            } catch (_: Throwable) {
                // no-op
            }
            // The id is recorded whether or not the retry succeeded, so filters that cannot be
            // decoded are abandoned for good.
            configuration.addToSet(migrationId)
        }
    }

    suspend fun clearStaleCaches() {
        val migrationId = "migration-2024-08-15"

        val migrated = configuration.isMigrationDone(migrationId)
        if (migrated) {
            return
        }

        // Each cache key is passed to execute in turn, and the id is recorded once all five calls
        // return.
        keyValueStore.execute(key = "waterfalls5")
        keyValueStore.execute(key = "teamInjuries")
        keyValueStore.execute(key = "standings2")
        keyValueStore.execute(key = "team_season_stats")
        keyValueStore.execute(key = "player_leaders")

        configuration.addToSet(migrationId)
    }
}
