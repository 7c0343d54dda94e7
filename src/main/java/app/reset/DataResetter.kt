package app.reset

import app.codec.LeagueRepository
import app.codec.LeagueSyncDeps
import app.nav.AppInfo
import app.settings.NetworkChecker
import app.settings.SettingsRepository
import app.startup.loadLocalScheduleCoroutine
import app.startup.loadRemoteSchedulesCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope

/**
 * The schedule source of the first load: the bundled season (the offline seed) while the stored
 * reset key differs from [resetKey], then the server's new season of every league whose last one
 * is over. The graph sets its fields one by one before handing it on.
 */
class DataResetter {
    lateinit var appInfo: AppInfo
    lateinit var connectivityState: NetworkChecker
    lateinit var leagueRepository: LeagueRepository
    lateinit var seasonScheduleRepository: LeagueSyncDeps
    lateinit var configuration: SettingsRepository
    lateinit var dispatcher: CoroutineDispatcher
    lateinit var resetKey: String

    val deps get() = seasonScheduleRepository
    val settings get() = configuration
    val networkChecker get() = connectivityState
    val scheduleKey get() = resetKey

    /** Whether the database must be filled anew from the bundled season. */
    suspend fun isAvailable(): Boolean = configuration.reset() != resetKey

    /** Whether the server can't be reached, so a refresh can only be asked for later. */
    fun isBlocked(): Boolean = !connectivityState.hasInternet()

    /** Loads what is due; true when a schedule was loaded. */
    suspend fun run(): Boolean = coroutineScope {
        val local = loadLocalScheduleCoroutine(this@DataResetter)
        if (local) configuration.dataSource.saveAppReset(resetKey)
        // Both run: the seed may hold a season the server has replaced already
        loadRemoteSchedulesCoroutine(this@DataResetter) || local
    }
}
