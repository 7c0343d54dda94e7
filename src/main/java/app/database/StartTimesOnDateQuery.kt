/*
 * Collects the distinct game start instants for one day, from start strings between the date's and
 * the next day's formatted values, both inclusive.
 */
package app.database

import com.selterex.domain.util.DateFormatter
import java.time.Instant
import java.time.LocalDate

suspend fun ApiClient.startTimesOnDateQuery(date: LocalDate): Set<Instant> {
    val cursor = openHelper.readableDatabase.rawQuery(
        "SELECT start_time_str FROM game WHERE start_time_str >= ? AND start_time_str  <= ? ORDER BY start_time_str asc",
        arrayOf(
            DateFormatter.formatDate(date),
            DateFormatter.formatDate(date.plusDays(1))
        )
    )

    // The set drops repeated starts and, because it is a linked set, keeps the ascending order of
    // the query.
    val returnVal = mutableSetOf<Instant>()

    while(cursor.moveToNext()){
         cursor.getString(cursor.getColumnIndexOrThrow("start_time_str"))?.let {
            returnVal.add(Instant.parse(it))
        }
    }

    cursor.close()
    return returnVal
}
