package app.codec

import app.nav.AppInfo
import app.settings.SettingsRepository
import app.network.sync.RosterDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Groups the settings, API and repository dependencies used for stats, with IO as its dispatcher.
 */
class StatsModule(
    private val client: SettingsRepository,
    private val api: RosterDataSource,
    private val parser: LeagueRepository,
    private val source: ConferenceSource,
    private val store: DivisionRepository,
    private val mapper: TeamRepository,
    private val validator: GameRepository,
    private val executor: AdRepository,
    private val cacheStore: WeekKeyRepository,
    private val clock: AppInfo,
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
