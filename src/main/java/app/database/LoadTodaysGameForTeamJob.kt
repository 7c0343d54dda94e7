/*
 * Returns the earliest-starting game for the team, home or away, that starts on or after today's
 * formatted date, or null if there is none. It queries without switching dispatcher.
 */
package app.database

import com.selterex.domain.util.DateFormatter
import java.time.LocalDate

class LoadTodaysGameForTeamJob(
        private val repository: ApiClient,
        private val teamId: Int
){

    suspend fun load(): Any? {
        val query = "SELECT json FROM game WHERE " +
                    "start_time_str >= ? AND " +
                    "(home_id == ? OR away_id == ?) " +
                    "ORDER BY start_time_str asc LIMIT 1"

        // LocalDate.now uses the system default zone.
        val now = LocalDate.now()
        val cursor = repository.openHelper.readableDatabase
                .rawQuery(query,
                        arrayOf(
                                DateFormatter.formatDate(now),
                                teamId.toString(),
                                teamId.toString()
                        ))

        return repository.readGames(cursor).firstOrNull()
    }
}
