package app.codec

import app.database.GameScheduleQuery
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import kotlinx.coroutines.withContext
import java.time.LocalDate

class FilteredScheduleLoader(private val owner: GameRepository, private val filterKeys: Set<String>, private val teams: ArrayList<String>, private val filters: ScheduleFilters, private val date: LocalDate) {
    suspend fun load(): List<Game> {
        val raw = withContext(owner.scope.dispatcher) {
            // The query runs on the scope dispatcher; mapGames then runs on the caller's context
            // after withContext returns.
            GameScheduleQuery(filters, filterKeys, teams, date, null, owner.scope, null).invoke()
        }
        return owner.mapGames(raw)
    }
}
