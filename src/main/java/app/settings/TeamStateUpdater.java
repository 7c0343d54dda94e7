/*
 * Coroutine body that recomputes the theme from a ThemeProvider and writes it to the provider's
 * themeState flow. It runs without suspending and returns Unit. Each start creates a fresh
 * instance bound to the same provider, and the scope argument is ignored.
 */
package app.settings;

import app.teamheader.TeamTheme;

public final class TeamStateUpdater extends ea.j implements na.n_2 {
    public final ThemeProvider owner;

    public TeamStateUpdater(ThemeProvider themeProvider, ca.c_2 continuation) {
        super(2, continuation);
        this.owner = themeProvider;
    }

    @Override
    public final ca.c_2 create(Object obj, ca.c_2 continuation) {
        return new TeamStateUpdater(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TeamStateUpdater) create(obj, (ca.c_2) obj2)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(obj);
        ThemeProvider themeProvider = this.owner;
        Mb.r0_2 mutableStateFlow = themeProvider.themeState;
        // computeTheme runs before the flow write, so if it throws, themeState is not touched
        // here.
        TeamTheme theme = themeProvider.computeTheme();
        mutableStateFlow.getClass();
        mutableStateFlow.j(null, theme);
        return Y9.A_2.a;
    }
}
