/*
 * Snapshot of the calendar's rows and the index of the selected one.
 */
package app.calendar

import kotlinx.collections.immutable.ImmutableList

data class CalendarState(
    val items: ImmutableList<CalendarItem>,
    val selectedIndex: Int
)
