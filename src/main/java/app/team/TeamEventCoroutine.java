/*
 * Coroutine body that records a screen event: each run hands a TeamScreen built from the captured
 * Team to the view model's tracker. It never suspends, and invoke creates a fresh instance for the
 * continuation and runs it straight through with Unit.
 */
package app.team;

import app.nav.TeamScreen;

import Jb.y_2;

import Y9.A_2;

import com.selterex.domain.model.team.Team;

public final class TeamEventCoroutine extends ea.j implements na.n_2 {
    public final TeamViewModel viewModel;
    public final Team team;

    public TeamEventCoroutine(TeamViewModel teamViewModel, Team team, ca.c_2 continuation) {
        this.viewModel = teamViewModel;
        this.team = team;
        super(2, continuation);
    }

    @Override
    public final ca.c_2 create(Object obj, ca.c_2 continuation) {
        return new TeamEventCoroutine(this.viewModel, this.team, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TeamEventCoroutine coroutine = (TeamEventCoroutine) create((y_2) obj, (ca.c_2) obj2);
        A_2 unit = A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da.a_2 suspended = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(obj);
        // The Team is fixed when the coroutine is created, so every copy made by create reports
        // the same team.
        this.viewModel.tracker.track(new TeamScreen(this.team));
        return A_2.a;
    }
}
