/*
 * Reacts to the pager's current page by starting work for the tab shown there. It maps the page
 * number to an entry of the view model's tabs list. When that tab differs from selectedTab, it
 * replaces the view model's tabJob with a new job running TeamTabSelector for that tab.
 */
package app.team;

import Jb.B_2;

import Jb.l0_2;

import Jb.y_2;

import Y9.A_2;

import androidx.lifecycle.a0_2;

import com.selterex.app.navigation.TeamTab;

import java.util.List;

public final class TabSelectionJob extends ea.j implements na.n_2 {
    public final TeamViewModel viewModel;
    public final TeamState teamState;

    public TabSelectionJob(TeamViewModel teamViewModel, TeamState teamState, ca.c_2 continuation) {
        this.viewModel = teamViewModel;
        this.teamState = teamState;
        super(2, continuation);
    }

    @Override
    public final ca.c_2 create(Object obj, ca.c_2 continuation) {
        return new TabSelectionJob(this.viewModel, this.teamState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TabSelectionJob job = (TabSelectionJob) create((y_2) obj, (ca.c_2) obj2);
        A_2 unit = A_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da.a_2 suspended = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(obj);
        // The page index is used as a position in tabs, so the pager's page order must match the
        // list order.
        int page = this.teamState.pagerState.scrollPosition.currentPage();
        TeamViewModel teamViewModel = this.viewModel;
        TeamTab teamTab = (TeamTab) Z9.n_2.A0(page, (List) teamViewModel.tabs.getValue());
        // Showing the tab that is already selected does nothing, so its running job is not
        // restarted.
        if (teamTab != null && teamViewModel.selectedTab != teamTab) {
            // Cancel the previous tab job before starting one for the newly shown tab.
            l0_2 previousJob = teamViewModel.tabJob;
            if (previousJob != null) {
                previousJob.c(null);
            }
            // The new job is stored so the next tab change can cancel it.
            teamViewModel.tabJob = B_2.A(a0_2.h(teamViewModel), null, null, new TeamTabSelector(teamViewModel, teamTab, null), 3);
        }
        return A_2.a;
    }
}
