/*
 * Groups ten settings, data-source, repository and app-info dependencies as public properties, so
 * callers reach them through one object; the class defines no methods of its own.
 */
package app.codec

import app.nav.AppInfo
import app.settings.SettingsRepository
import repository.ConferenceSource
import app.network.sync.RosterDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class StatsModule(
    val client: SettingsRepository,
    val api: RosterDataSource,
    val parser: LeagueRepository,
    val source: ConferenceSource,
    val store: DivisionRepository,
    val mapper: TeamRepository,
    val validator: GameRepository,
    val executor: AdRepository,
    val cacheStore: WeekKeyRepository,
    val clock: AppInfo,
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
