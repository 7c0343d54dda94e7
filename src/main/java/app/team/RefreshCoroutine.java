/*
 * Coroutine body that tints the team header with the team's color. It reads the current
 * HeaderTheme from themeStateHolder, derives one through HeaderTheme.withColor and passes it to
 * themeState.j. It is the counterpart of ClearFilterCoroutine, which passes null as the color, and
 * it never suspends.
 */
package app.team;

import Jb.y_2;

import Mb.r0_2;

import app.theme.ThemeProvider;

import app.teamheader.HeaderTheme;

import Y9.A_2;

public final class RefreshCoroutine extends ea.j implements na.n_2 {
    public final TeamViewModel viewModel;

    public RefreshCoroutine(TeamViewModel teamViewModel, ca.c_2 continuation) {
        super(2, continuation);
        this.viewModel = teamViewModel;
    }

    @Override
    public final ca.c_2 create(Object obj, ca.c_2 continuation) {
        return new RefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create((y_2) obj, (ca.c_2) obj2);
        A_2 unit = A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da.a_2 suspended = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(obj);
        TeamViewModel teamViewModel = this.viewModel;
        ThemeProvider themeProvider = teamViewModel.themeProvider;
        // The long team color is wrapped in q0.p_2 below because withColor takes that type, not a
        // raw long.
        long teamColor = teamViewModel.getTeamColor();
        r0_2 themeState = themeProvider.themeState;
        HeaderTheme headerTheme = HeaderTheme.withColor((HeaderTheme) ((r0_2) themeProvider.themeStateHolder.state).getValue(), new q0.p_2(teamColor));
        themeState.j(null, headerTheme);
        return A_2.a;
    }
}
