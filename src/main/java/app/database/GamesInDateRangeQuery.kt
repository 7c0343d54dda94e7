/*
 * Loads the games one team plays, home or away, whose start strings lie between startDate and
 * startDate plus days, both ends inclusive, in start order.
 */
package app.database

import com.selterex.domain.util.DateFormatter
import com.selterex.domain.model.game.Game
import java.time.LocalDate

suspend fun ApiClient.gamesInDateRangeQuery(startDate: LocalDate, days: Int, teamId: Int): List<Game> {
    val query = "SELECT json FROM game WHERE start_time_str >= ? AND start_time_str <= ? AND (home_id = ? OR away_id = ?) ORDER BY start_time_str asc"
    val params = mutableListOf<String>()

    // With days = 0 both bounds are the same formatted value.
    val endDate = startDate.plusDays(days.toLong())
    params.add(DateFormatter.formatDate(startDate))
    params.add(DateFormatter.formatDate(endDate))
    params.add(teamId.toString())
    params.add(teamId.toString())

    openHelper.readableDatabase.rawQuery(query, params.toTypedArray()).let {
        return readGames(it)
    }
}
