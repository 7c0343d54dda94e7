package app.schedule2

import com.selterex.domain.model.schedule.filter.ScheduleFilters

/**
 * Replaces the stored filters with ScheduleFilters.Empty instead of editing the current ones.
 */
internal suspend fun ScheduleViewModel.resetFilters() = scheduleFilterRepository.updateFilters(ScheduleFilters.Empty)
