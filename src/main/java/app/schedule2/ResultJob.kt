/*
 * Rebuilds the schedule screen state. It stops early when there are no active teams or no schedule
 * data. Otherwise it stores a day-based state or, for football-only apps, a week-based state in
 * mutableState. Both branches turn an optional single-team filter into a team, and the week branch
 * also passes the first league.
 */
package app.schedule2

import app.codec.ScheduleFiltersRepository
import app.settings.AppInfoImpl
import com.selterex.domain.model.app.isFootballOnly
import com.selterex.domain.model.schedule.filter.filterIsOnlyForSingleTeam

internal suspend fun ScheduleViewModel.ResultJob(forceRefresh: Boolean) {
    if (teamRepository.activeTeams().isEmpty()) {
        return;
    }

    val league = (appInfo as AppInfoImpl).app.leagues.firstOrNull();

    val loadingStates = if (league != null) {
        scheduleProvider.source.weeks(league);
    } else {
        emptySet();
    };

    // Stops only when both the league's weeks and the source's dates are empty; with no league but
    // some dates, a state is still built.
    if (loadingStates.isEmpty() && scheduleProvider.source.dates().isEmpty()) {
        return;
    }

    // The casts require appInfo and scheduleFilterRepository to be these concrete types, or they
    // throw.
    mutableState.value = if (!(appInfo as AppInfoImpl).app.isFootballOnly) {
        val singleTeamId = (scheduleFilterRepository as ScheduleFiltersRepository).currentFilters()
            .filterIsOnlyForSingleTeam?.let { teamRepository.findTeamById(it.toInt()) };

        buildDayState(forceRefresh, singleTeamId);
    } else {
        val singleTeamId = (scheduleFilterRepository as ScheduleFiltersRepository).currentFilters()
            .filterIsOnlyForSingleTeam?.let { teamRepository.findTeamById(it.toInt()) };

        val favoriteLeague = (appInfo as AppInfoImpl).app.leagues.firstOrNull();

        buildWeekState(forceRefresh, singleTeamId, favoriteLeague);
    }
}
