/*
 * Runs the filtered schedule query for one date on the owner's dispatcher, then maps the raw rows
 * into games through the repository.
 */
package app.codec

import app.database.gameScheduleQuery
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import kotlinx.coroutines.withContext
import java.time.LocalDate

class FilteredScheduleLoader(private val owner: GameRepository, private val filterKeys: Set<Int>, private val teams: ArrayList<Int>, private val filters: ScheduleFilters, private val date: LocalDate) {
    suspend fun load(): List<Game> {
        val raw = withContext(owner.scope.dispatcher) {
            owner.scope.gameScheduleQuery(filters, filterKeys, teams, date, null)
        }
        // Mapping runs after the dispatcher switch returns, so it happens on the caller's context.
        return owner.mapGames(raw)
    }
}
