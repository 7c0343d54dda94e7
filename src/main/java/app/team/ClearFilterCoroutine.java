/*
 * Coroutine body that clears the color on the team header theme. It reads the current HeaderTheme
 * from themeStateHolder, derives one with a null color through HeaderTheme.withColor, and passes
 * it to themeState.j. It never suspends, so each run finishes in one call.
 */
package app.team;

import Jb.y_2;

import Mb.r0_2;

import app.theme.ThemeProvider;

import app.teamheader.HeaderTheme;

import Y9.A_2;

public final class ClearFilterCoroutine extends ea.j implements na.n_2 {
    public final TeamViewModel viewModel;

    public ClearFilterCoroutine(TeamViewModel teamViewModel, ca.c_2 continuation) {
        super(2, continuation);
        this.viewModel = teamViewModel;
    }

    @Override
    public final ca.c_2 create(Object obj, ca.c_2 continuation) {
        return new ClearFilterCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance for the given continuation and runs it at once with Unit,
        // returning Unit.
        ClearFilterCoroutine coroutine = (ClearFilterCoroutine) create((y_2) obj, (ca.c_2) obj2);
        A_2 unit = A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da.a_2 suspended = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(obj);
        ThemeProvider themeProvider = this.viewModel.themeProvider;
        r0_2 themeState = themeProvider.themeState;
        HeaderTheme headerTheme = HeaderTheme.withColor((HeaderTheme) ((r0_2) themeProvider.themeStateHolder.state).getValue(), null);
        themeState.j(null, headerTheme);
        return A_2.a;
    }
}
