package app.database

import com.selterex.domain.util.DateFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

suspend fun ApiClient.distinctStartTimesQuery(): Set<LocalDate> {
    val db = openHelper.readableDatabase
    val timeStrings = mutableSetOf<String>()

    val cursor = db.rawQuery("SELECT DISTINCT start_time_str FROM game ORDER BY start_time_str ASC", arrayOf())
    while (cursor.moveToNext()) {
        val startTimeStr = cursor.getString(cursor.getColumnIndexOrThrow("start_time_str"))
        if (startTimeStr != null && !startTimeStr.isBlank()) {
            // Truncate the timestamp to the start of its minute
            val dateOnlyStr = startTimeStr.substring(0, 17) + "00Z"
            timeStrings.add(dateOnlyStr)
        }
    }
    cursor.close()

    // The distinct minutes collapse into local calendar days in the device's time zone.
    val zoneId = ZoneId.systemDefault()
    return timeStrings.mapTo(mutableSetOf()) {
        DateFormatter.toLocalDate(Instant.parse(it), zoneId)
    }
}
