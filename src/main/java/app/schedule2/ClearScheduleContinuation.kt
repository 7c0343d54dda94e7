/*
 * Clears the selected date and current week, then calls refreshSchedule(false).
 */
package app.schedule2

internal suspend fun ScheduleViewModel.clearSchedule() {
    selectedDate = null
    currentWeek = null
    refreshSchedule(false)
}
