/*
 * A schedule list entry for a bye week, with a fixed default list key.
 */
package app.schedule2

internal data class ByeWeek(
    val week: String,
    val key: String = "bye-week",
) : ScheduleItem
