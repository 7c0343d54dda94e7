/*
 * Finds the earliest start among Scheduled or Delayed games starting within the window from five
 * minutes ago to one day ahead, and returns it in the system default zone. It returns null when no
 * game matches. It uses the same window and text comparison as CountActiveGamesJob, queries
 * without switching dispatcher, and parses the stored text back into an Instant.
 */
package app.database

import com.selterex.domain.util.DateFormatter
import instants.minus
import instants.plus
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

class FindNextGameStartJob(val repository: ApiClient) {

    suspend fun find(): ZonedDateTime? {
        val query =
                "SELECT start_time_str FROM game WHERE " +
                        "(status = ? OR status = ?) AND " +
                        "start_time_str <= ? AND start_time_str > ? " +
                        "ORDER BY start_time_str ASC LIMIT 1"

        val yMod = 5.minutes
        val yesterday = Instant.now() - yMod
        val tomorrow = Instant.now() + 1.days

        val cursor = repository.openHelper.readableDatabase
                .rawQuery(
                        query,
                        arrayOf(
                                "Scheduled",
                                "Delayed",
                                DateFormatter.formatInstant(tomorrow),
                                DateFormatter.formatInstant(yesterday)
                        ))


        // LIMIT 1 yields zero or one row, so a count of 1 means a match was found.
        val result = if (cursor.count == 1) {

            cursor.moveToFirst()
            val iStartTimeStr = cursor.getColumnIndexOrThrow("start_time_str")
            cursor.getString(iStartTimeStr)
        } else null

        cursor.close()

        // A NULL or empty column gives null here instead of reaching Instant.parse, which would
        // throw on empty text.
        return if (result.isNullOrEmpty()) {
            null
        } else {
            // Instant.parse accepts only ISO-8601 instant text, so any other stored format throws
            // DateTimeParseException.
            val instant = Instant.parse(result)
            val zone = ZoneId.systemDefault()

            DateFormatter.toZone(instant, zone)
        }

    }
}
