/*
 * Loads the day's games on the database dispatcher, casts them to a game list and maps them
 * through the repository.
 */
package app.codec

import app.database.LoadGamesForDayJob
import com.selterex.domain.model.game.Game
import kotlinx.coroutines.withContext
import java.time.LocalDate

class ScheduleForDateLoader(private val owner: GameRepository, private val date: LocalDate) {
    suspend fun load(): List<Game> {
        val raw = withContext(owner.scope.dispatcher) { LoadGamesForDayJob(owner.scope, date).load() } as List<Game>
        return owner.mapGames(raw)
    }
}
