package app.codec

import app.network.sync.FetchEndpointSuspend
import com.selterex.domain.model.league.League
import com.selterex.domain.model.schedule.SeasonSchedule
import com.selterex.domain.response.toLeague
import kotlinx.coroutines.withContext

class ScheduleSaver(private val deps: LeagueSyncDeps, private val league: League) {

    suspend operator fun invoke(): Any? {
        // A null schedule returns null before any repository is touched.
        val schedule = withContext(deps.leagueApi.dispatcher) { FetchEndpointSuspend(deps.leagueApi, league.id, league.season)() } as SeasonSchedule? ?: return null

        // These league-scoped steps all finish before any fetched schedule data is saved.
        withContext(deps.gameRepo.dispatcher) { GameFetcher(deps.gameRepo, league.id)() }
        withContext(deps.teamRepo.dispatcher) { SeasonRefresher(deps.teamRepo, league.id)() }
        deps.divisionRepo.refresh(league.id)
        (deps.conferenceApi as ConferenceRepository).saveSelectedConference(league.id)

        val scheduleRepo = deps.scheduleRepo
        withContext(scheduleRepo.dispatcher) { ScheduleFetcher(deps.scheduleRepo, league.id)() }
        // The single league from the response is saved as a one-item list.
        withContext(scheduleRepo.dispatcher) { SaveLeagues(deps.scheduleRepo, listOf(schedule.leagueResponse.toLeague))() }

        (deps.conferenceApi as ConferenceRepository).saveConferences(schedule.conferences)
        deps.divisionRepo.save(schedule.divisions)

        withContext(deps.teamRepo.dispatcher) { RosterSyncer(schedule.teams, deps.teamRepo)() }
        withContext(deps.gameRepo.dispatcher) { SaveGamesAction(deps.gameRepo, schedule.games)() }

        // Callers get the server time only after every save has completed.
        return schedule.serverTime
    }
}
