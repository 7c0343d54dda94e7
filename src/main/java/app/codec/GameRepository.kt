/*
 * Keeps the stored game schedule fresh and answers game lookups. loadSchedule fetches live games
 * from the scores host through withRetry, attaches team names with the resolver, saves them in one
 * transaction and then signals gamesFlow. Single-game reads come from the stored team schedule, or
 * go to GameDetailFetcher and GameUpdater, which are handed this repository. Suspending work runs
 * on the IO dispatcher.
 */
package app.codec

import app.database.ApiClient
import app.database.teamGamesQuery
import com.selterex.domain.model.game.isCompleteOrCancelled
import com.selterex.domain.model.game.startDay
import app.database.saveGamesTransaction
import app.nav.AppInfo
import app.nav.ExpiryTimer
import app.network.sync.FetchLeaguesSuspend
import app.network.sync.ScoresApiHost
import app.network.sync.TeamApiHost
import com.selterex.domain.model.app.getLeagueIds
import com.selterex.domain.model.game.Game
import com.selterex.domain.response.LiveGamesResponse
import retrofit2.Response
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
    val rateLimiter: ExpiryTimer = ExpiryTimer(4.toDuration(DurationUnit.SECONDS))
    
    /**
     * Emits Unit after each save that returns normally, so collectors know to re-read the stored
     * games; it carries no data.
     */
    val gamesState = MutableSharedFlow<Unit>()
    val gamesFlow = gamesState.asSharedFlow()
    
    val divisionState = MutableSharedFlow<Unit>()
    val divisionFlow = divisionState.asSharedFlow()

    /** The team's next game that is neither complete nor cancelled, from the stored schedule. */
    suspend fun getGameById(teamId: Int): Game? = withContext(dispatcher) {
        // Takes the first stored game, in the order teamGamesQuery returns them, that is not
        // finished or cancelled and does not start before today, so a game starting today still
        // counts.
        scope.teamGamesQuery(teamId).firstOrNull { !it.isCompleteOrCancelled && !it.startDay.isBefore(java.time.LocalDate.now()) }
    }

    suspend fun saveGames(games: List<Game>) {
        scope.saveGamesTransaction(games)
        // Sent only once the transaction has returned; if the save throws, no signal goes out.
        gamesState.emit(Unit)
    }

    fun mapGames(games: List<Game>): List<Game> {
        // Output keeps the input's order and size; only the team fields change.
        return games.map {
            it.withTeamNames()
        }
    }

    /** The stored game [leagueId] (a game id) with its teams, or null. */
    suspend fun fetchLeague(leagueId: Int): Game? = GameDetailFetcher(this, leagueId).fetch()

    /** Fetches the live games and saves them; false when the fetch fails. */
    suspend fun loadSchedule(retryCount: Int = 2): Boolean {
        return withContext(dispatcher) {
            // The cast is unchecked. A null from withRetry returns false before anything is saved,
            // while a null games list is saved as empty and still emits.
            @Suppress("UNCHECKED_CAST")
            val live = alarmSource.withRetry(retryCount) { FetchLeaguesSuspend(alarmSource)() as Response<LiveGamesResponse> } ?: return@withContext false
            // A save that fails (logged by saveGamesTransaction) counts as a failed refresh.
            runCatching { saveGames(mapGames(live.games.orEmpty())) }.isSuccess
        }
    }


    suspend fun fetchGame(
        leagueId: Int,
        previous: Game?
    ): Result<Game> {
        return withContext(dispatcher) {
            // GameUpdater gets this repository and the previous game, and its Result is returned
            // as it is.
            GameUpdater(this@GameRepository, leagueId, previous).update()
        }
    }

    fun Game.withTeamNames(): Game {
        // Each id is looked up on its own, and whatever the resolver returns, null included,
        // replaces that team in the copy.
        val homeTeam = resolver.findTeamById(homeId)
        val awayTeam = resolver.findTeamById(awayId)
        return copy(homeTeam = homeTeam, awayTeam = awayTeam)
    }
}
