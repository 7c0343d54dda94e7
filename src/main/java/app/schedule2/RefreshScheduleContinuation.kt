/*
 * No-argument overload that delegates to refreshSchedule, passing false.
 */
package app.schedule2

internal suspend fun ScheduleViewModel.refreshSchedule() = refreshSchedule(false)
