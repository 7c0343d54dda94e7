package app.codec

import app.database.ApiClient
import app.database.saveGamesTransaction
import app.nav.AppInfo
import app.nav.ExpiryTimer
import app.network.sync.ScoresApiHost
import app.network.sync.TeamApiHost
import com.selterex.domain.model.app.getLeagueIds
import com.selterex.domain.model.game.Game
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class GameRepository(
    appInfo: AppInfo,
    val scope: ApiClient,
    val resolver: TeamNameResolver,
    val source: TeamApiHost,
    val alarmSource: ScoresApiHost
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val leagueIds: List<Int> = appInfo.app.getLeagueIds()
    /**
     * Built with a four-second duration.
     */
    val rateLimiter: ExpiryTimer = ExpiryTimer(4.toDuration(DurationUnit.SECONDS))
    
    /**
     * With no replay or buffer, emit suspends until every current collector takes the signal, and
     * later collectors miss earlier signals.
     */
    val gamesState = MutableSharedFlow<Unit>()
    val gamesFlow = gamesState.asSharedFlow()
    
    val divisionState = MutableSharedFlow<Unit>()
    val divisionFlow = divisionState.asSharedFlow()

    private suspend fun saveGames(games: List<Game>) {
        scope.saveGamesTransaction(games)
        // Emitted only after saveGames returns, so collectors reload data that is already stored.
        gamesState.emit(Unit)
    }

    private fun mapGames(games: List<Game>): List<Game> {
        return games.map {
            it.withTeamNames()
        }
    }

    suspend fun fetchLeague(leagueId: Int) {
        return withContext(dispatcher) {
            saveGames(mapGames(source.getGames(leagueId)))
        }
    }


    suspend fun fetchGame(
        leagueId: Int,
        game: Game
    ): Result<Game> {
        return withContext(dispatcher) {
            // Any exception from the fetch or the name lookup comes back as a failed Result
            // instead of being thrown.
            runCatching { alarmSource.getGame(leagueId, game).withTeamNames() }
        }
    }

    /**
     * Fills both team fields by id lookup on a copy, so the passed game is left unchanged.
     */
    fun Game.withTeamNames(): Game {
        val homeTeam = resolver.findTeamById(homeId)
        val awayTeam = resolver.findTeamById(awayId)
        return copy(homeTeam = homeTeam, awayTeam = awayTeam)
    }
}
