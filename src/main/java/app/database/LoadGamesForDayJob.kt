/*
 * Loads games whose start_time_str lies between the formatted date and the formatted following
 * day, ordered by start time. It runs the query on the client's dispatcher and decodes rows
 * through readGames.
 */
package app.database

import com.selterex.domain.util.DateFormatter
import java.time.LocalDate
import kotlinx.coroutines.withContext

class LoadGamesForDayJob(private val repository: ApiClient, private val date: LocalDate) {

    suspend fun load(): List<*> {
        // For a day D, the bounds become the formatted D and D plus one day.
        val tomorrow = date.plusDays(1)

        return withContext(repository.dispatcher) {

            // Both bounds are inclusive
            val query =
                    "SELECT json FROM game " +
                            "WHERE start_time_str >= ? AND " +
                            "start_time_str  <= ? ORDER BY start_time_str asc"

            val cursor = repository.openHelper.readableDatabase
                    .rawQuery(query,
                            arrayOf(
                                    DateFormatter.formatDate(date),
                                    DateFormatter.formatDate(tomorrow)
                            ))

            repository.readGames(cursor)
        }
    }
}
