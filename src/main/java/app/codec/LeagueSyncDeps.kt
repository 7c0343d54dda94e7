/*
 * Holds the store, API client and repositories that LeagueLoader and ScheduleSaver work through;
 * the class itself adds only a dispatcher fixed to Dispatchers.IO.
 */
package app.codec

import app.files.LocalScheduleStore
import repository.ConferenceSource
import app.database.LeagueStore
import app.network.sync.ScoresApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LeagueSyncDeps(
    val context: LocalScheduleStore,
    val leagueApi: ScoresApiClient,
    val gamesRepo: LeagueStore,
    val scheduleRepo: LeagueRepository,
    val conferenceApi: ConferenceSource,
    val divisionRepo: DivisionRepository,
    val gameRepo: GameRepository,
    val teamRepo: TeamRepository,
    val standingsRepo: WeekKeyRepository,
) {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
