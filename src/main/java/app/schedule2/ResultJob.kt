package app.schedule2

import Z9.l_2
import app.codec.ScheduleFiltersRepository
import app.settings.AppInfoImpl
import com.selterex.domain.model.app.isFootballOnly
import com.selterex.domain.model.schedule.filter.getFilterIsOnlyForSingleTeam

internal suspend fun ScheduleViewModel.ResultJob(forceRefresh: Boolean) {
    // With no active teams, state is left untouched.
    if (teamRepository.activeTeams().isEmpty()) {
        return;
    }

    val league = l_2.s0((appInfo as AppInfoImpl).app.leagues);

    val loadingStates = if (league != null) {
        scheduleProvider.source.forLeague(league);
    } else {
        emptySet();
    };

    // Returns only when both the league's states and all sources are empty; a null league counts
    // as empty.
    if (loadingStates.isEmpty() && scheduleProvider.source.all().isEmpty()) {
        return;
    }

    // Football-only apps get a week state with the league; others get a day state.
    mutableState.value = if (!isFootballOnly((appInfo as AppInfoImpl).app)) {
        val singleTeamId = getFilterIsOnlyForSingleTeam(
            (scheduleFilterRepository as ScheduleFiltersRepository).getFilters()
        )?.let { teamRepository.findTeamById(it.toInt()) };

        buildDayState(forceRefresh, singleTeamId);
    } else {
        val singleTeamId = getFilterIsOnlyForSingleTeam(
            (scheduleFilterRepository as ScheduleFiltersRepository).getFilters()
        )?.let { teamRepository.findTeamById(it.toInt()) };

        val favoriteLeague = l_2.s0((appInfo as AppInfoImpl).app.leagues);

        buildWeekState(forceRefresh, singleTeamId, favoriteLeague);
    }
}
