/*
 * Immutable value for one calendar row: a key plus top and bottom text.
 */
package app.calendar

data class CalendarItem(
    val key: String,
    val topText: String,
    val bottomText: String
)
