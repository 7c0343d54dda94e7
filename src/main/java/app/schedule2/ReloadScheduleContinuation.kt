/*
 * Makes the same call as refreshSchedule(): delegates to refreshSchedule with false.
 */
package app.schedule2

internal suspend fun ScheduleViewModel.reloadSchedule() = refreshSchedule(false)
