/*
 * Replaces one league's stored season with a fresh copy from the server. Only when the fetch gives
 * a schedule does it delete the league's games and schedule row, refresh team and division data,
 * then save the league, conferences, divisions, teams and games, and return the server time.
 */
package app.codec

import app.database.GameDeleteByLeagueIdContinuation
import app.database.LeagueDeleteByIdContinuation
import app.network.sync.FetchEndpointSuspend
import com.selterex.domain.model.league.League
import com.selterex.domain.model.schedule.SeasonSchedule
import com.selterex.domain.response.toLeague
import kotlinx.coroutines.withContext

class ScheduleSaver(private val deps: LeagueSyncDeps, private val league: League) {

    suspend operator fun invoke(): Any? {
        // A null schedule returns null before any delete runs, so the stored data is left as it
        // was.
        val schedule = withContext(deps.leagueApi.dispatcher) { FetchEndpointSuspend(deps.leagueApi, league.id, league.season)() } as SeasonSchedule? ?: return null

        withContext(deps.gameRepo.dispatcher) { GameDeleteByLeagueIdContinuation(deps.gameRepo.scope, league.id, null)() }
        withContext(deps.teamRepo.dispatcher) { SeasonRefresher(deps.teamRepo, league.id).refresh() }
        deps.divisionRepo.refresh(league.id)
        (deps.conferenceApi as ConferenceRepository).saveSelectedConference(league.id)

        val scheduleRepo = deps.scheduleRepo
        withContext(scheduleRepo.dispatcher) { LeagueDeleteByIdContinuation(deps.scheduleRepo.store, league.id, null)() }
        // Saved as a one-element list built from the league response.
        withContext(scheduleRepo.dispatcher) { deps.scheduleRepo.save(listOf(schedule.leagueResponse.toLeague)) }

        (deps.conferenceApi as ConferenceRepository).saveConferences(schedule.conferences)
        deps.divisionRepo.saveDivisions(schedule.divisions)

        withContext(deps.teamRepo.dispatcher) { RosterSyncer(schedule.teams, deps.teamRepo).sync() }
        withContext(deps.gameRepo.dispatcher) { SaveGamesAction(deps.gameRepo, schedule.games)() }

        return schedule.serverTime
    }
}
