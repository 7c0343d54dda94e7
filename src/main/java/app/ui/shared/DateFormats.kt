/*
 * Turns java.time dates into display strings through pattern formatters, and labels how far a
 * date-time lies from now. Each formatter is built lazily on first use and then reused.
 * DateTimeFormatter is immutable, so sharing these instances is fine.
 */
package app.ui.shared

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.absoluteValue

object DateFormats {
    private val dateFormatter by lazy {
        DateTimeFormatter.ofPattern("EEE M/d y")
    }

    private val shortDateFormatter by lazy {
        DateTimeFormatter.ofPattern("M/d")
    }

    val fullDateFormatter by lazy {
        DateTimeFormatter.ofPattern("EEEE, MMMM")
    }

    val timeFormatter by lazy {
        DateTimeFormatter.ofPattern("h:mm a")
    }

    private val dateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("EEE M/d y - h:mm a")
    }

    private val yearFormatter by lazy {
        DateTimeFormatter.ofPattern("y")
    }

    val monthDayFormatter by lazy {
        DateTimeFormatter.ofPattern("MMMM d")
    }

    val weekdayFormatter by lazy {
        DateTimeFormatter.ofPattern("EEEE")
    }

    val monthFormatter by lazy {
        DateTimeFormatter.ofPattern("MMMM y")
    }

    fun formatDate(date: LocalDate): String = dateFormatter.format(date)

    fun formatShortDate(date: LocalDate): String = shortDateFormatter.format(date)

    fun formatDateTime(dateTime: LocalDateTime): String = dateTimeFormatter.format(dateTime)

    /**
     * Joins the weekday and month name from fullDateFormatter, the day number passed through
     * ordinalSuffix, and the year, as "<weekday>, <month> <day>, <year>".
     */
    fun formatFullDate(date: LocalDate): String {
        val day = date.dayOfMonth.ordinalSuffix()
        val year = yearFormatter.format(date)
        return "${fullDateFormatter.format(date)} $day, $year"
    }

    fun timeAgo(time: LocalDateTime): String {
        val now = Instant.now()
        // The absolute value makes a future time read like one equally far in the past.
        val diff = Duration.between(time, now.toDateTimeZone()).toMinutes().absoluteValue
        // Branches are tested in order, with integer division: 0 or 1 gives "1 minute ago", 90
        // gives "1 hour ago", 150 gives "2 hours ago", 2000 gives "yesterday", 3000 gives "2 days
        // ago".
        return when {
            diff <= 1 -> "1 minute ago"
            diff < 60 -> "$diff minutes ago"
            diff < 120 -> "1 hour ago"
            diff < 24 * 60 -> "${diff / 60} hours ago"
            diff < 2 * 24 * 60 -> "yesterday"
            else -> "${diff / (24 * 60)} days ago"
        }
    }
}
