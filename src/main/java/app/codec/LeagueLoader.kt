/*
 * Rebuilds league data from bundled resources: it clears games, refreshes teams, divisions and
 * conferences, clears the schedule store, runs the raw league SQL script, then saves the bundled
 * games and their week sets.
 */
package app.codec

import android.content.Context
import app.database.ExecSqlContinuation
import app.database.GameDeleteAllContinuation
import app.database.LeagueDeleteAllContinuation
import app.settings.GamesResourceLoader
import app.logging.Log2
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader

class LeagueLoader(private val deps: LeagueSyncDeps) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Games are deleted before anything else, and new games are saved only at the end, after
        // the script has run.
        withContext(deps.gameRepo.dispatcher) { GameDeleteAllContinuation(deps.gameRepo.scope, null)() }
        withContext(deps.teamRepo.dispatcher) { RefreshRunner(deps.teamRepo).run() }
        deps.divisionRepo.refresh()
        (deps.conferenceApi as ConferenceRepository).refreshConferences()

        withContext(deps.scheduleRepo.dispatcher) { LeagueDeleteAllContinuation(deps.scheduleRepo.store, null)() }

        val sql = (deps.context.context as Context).resources.openRawResource(R.raw.league)
            .bufferedReader().use { it.readText() }

        // The bundled league script holds several statements separated by "\n--|--\n"
        sql.split("\n--|--\n").forEach { stmt ->
            withContext(deps.gamesRepo.dispatcher) { ExecSqlContinuation(deps.gamesRepo, stmt)() }
            // The schedule repo is reloaded after every statement, so a script of three statements
            // loads it three times.
            deps.scheduleRepo.load()
        }

        // When GamesResourceLoader gives null nothing more is saved; otherwise games are saved
        // first, then each week's ids are stored as a set, which drops duplicate ids.
        withContext(deps.context.dispatcher as CoroutineDispatcher) { GamesResourceLoader(deps.context).load() }?.let { (games, weekMap) ->
            withContext(deps.gameRepo.dispatcher) { SaveGamesAction(deps.gameRepo, games)() }
            Log2.log(Log2.tag(scope), "last game=${games.last().homeScore}")
            weekMap?.forEach { (weekId, ids) ->
                withContext(deps.standingsRepo.dispatcher) { deps.standingsRepo.storeWeekSet(weekId, ids.toSet()) }
            }
        }
    }
}
