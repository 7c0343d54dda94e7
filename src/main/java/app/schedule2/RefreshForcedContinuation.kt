/*
 * Delegates to refreshSchedule, passing true where its sibling helpers pass false.
 */
package app.schedule2

internal suspend fun ScheduleViewModel.refreshForced() = refreshSchedule(true)
