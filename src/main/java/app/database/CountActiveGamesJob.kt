/*
 * Tells whether any game with status Scheduled or Delayed starts within a window running from five
 * minutes ago to one day ahead. It does this by counting matching rows in the game table through
 * the client's open helper.
 */
package app.database

import com.selterex.domain.util.DateFormatter
import instants.minus
import instants.plus
import java.time.Instant
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

class CountActiveGamesJob(private val repository: ApiClient) {

    suspend fun count(): Boolean {

        val query =
                "SELECT COUNT(id) FROM game WHERE " +
                "(status = ? OR status = ?) AND " +
                "start_time_str <= ? AND start_time_str > ?"
        // COUNT always returns a row. Its only column is the count

        val yMod = 5.minutes
        // The lower bound is now minus five minutes, so a game that began four minutes ago still
        // counts and one that began six minutes ago does not.
        val yesterday = Instant.now() - yMod
        val tomorrow = Instant.now() + 1.days

        // The bounds are compared as text, so this works only while start_time_str and
        // DateFormatter.formatInstant share a format that sorts in time order.
        val cursor = repository.openHelper.readableDatabase
                .rawQuery(
                        query,
                        arrayOf(
                                "Scheduled",
                                "Delayed",
                                DateFormatter.formatInstant(tomorrow),
                                DateFormatter.formatInstant(yesterday)
                        ))

        cursor.moveToFirst()
        val count = cursor.getInt(0)
        cursor.close()

        return count > 0
    }
}
