/*
 * Coroutine body that rebuilds the team list held by a TeamFavoritesHolder. It records the given
 * filter on the holder and takes teamsInSelectedIds when showAll is true, otherwise activeTeams,
 * from the repository. It passes that list to Z9.n_2.W0 with a kind-0 TeamComparator built on
 * StatComparator kind 5, with the filter as name source. It then stores the result in teams and
 * hands it to mutableTeams. It never suspends and returns Unit.
 */
package app.settings;

import app.codec.TeamRepository;
import app.bririro.StatComparator;
import app.team.DispatchingFunction;

import java.util.ArrayList;
import java.util.List;

public final class TeamListLoader extends ea.j implements na.n_2 {
    public final TeamFavoritesHolder store;
    public final DispatchingFunction filter;
    public final boolean showAll;

    public TeamListLoader(TeamFavoritesHolder store, DispatchingFunction filter, boolean showAll, ca.c_2 continuation) {
        super(2, continuation);
        this.store = store;
        this.filter = filter;
        this.showAll = showAll;
    }

    @Override
    public final ca.c_2 create(Object obj, ca.c_2 continuation) {
        return new TeamListLoader(this.store, this.filter, this.showAll, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TeamListLoader) create((Jb.y_2) obj, (ca.c_2) obj2)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(obj);
        TeamFavoritesHolder teamFavoritesHolder = this.store;
        DispatchingFunction dispatchingFunction = this.filter;
        // The filter is saved before the repository is read, so the holder keeps it even if a
        // later step throws.
        teamFavoritesHolder.teamFilter = dispatchingFunction;
        boolean z = this.showAll;
        TeamRepository teamRepository = teamFavoritesHolder.repository;
        ArrayList activeTeams = z ? teamRepository.teamsInSelectedIds() : teamRepository.activeTeams();
        // Ties under the StatComparator are broken by display names produced by this same filter
        // function.
        List sortedTeams = Z9.n_2.W0(new TeamComparator(new StatComparator(teamFavoritesHolder, 5), dispatchingFunction, 0), activeTeams);
        // teams and mutableTeams receive the same list instance.
        teamFavoritesHolder.teams = sortedTeams;
        Mb.r0_2 mutableStateFlow = teamFavoritesHolder.mutableTeams;
        mutableStateFlow.getClass();
        mutableStateFlow.j(null, sortedTeams);
        return Y9.A_2.a;
    }
}
