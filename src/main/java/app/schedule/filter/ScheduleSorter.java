/*
 * Comparator whose type picks what it orders: 0 compares Team objects by favorite status, 1
 * compares Conference objects by name, and any other value compares Division objects by name.
 * Elements of another class make the casts throw ClassCastException.
 */
package app.schedule.filter;

import Fc.b_2;

import Z9.E_2;

import com.selterex.domain.model.league.Conference;
import com.selterex.domain.model.league.Division;
import com.selterex.domain.model.team.Team;

import java.util.Comparator;

public final class ScheduleSorter implements Comparator {
    public final int type;
    public final ScheduleFilterViewModel viewModel;

    public ScheduleSorter(ScheduleFilterViewModel scheduleFilterViewModel, int type) {
        this.type = type;
        this.viewModel = scheduleFilterViewModel;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 0:
                // Favorite teams sort before the others.
                Team team = (Team) second;
                ScheduleFilterViewModel scheduleFilterViewModel = this.viewModel;
                // The second team's lookup is passed before the first, the reverse of the argument
                // order used in the name cases; both lookups read the view model's teamFavorites
                // with the team's id.
                return b_2.H(E_2.K(scheduleFilterViewModel.teamFavorites, team.getId()), E_2.K(scheduleFilterViewModel.teamFavorites, ((Team) first).getId()));
            case 1:
                Conference conference = (Conference) first;
                return b_2.H(conference.getName(), ((Conference) second).getName());
            default:
                Division division = (Division) first;
                return b_2.H(division.getName(), ((Division) second).getName());
        }
    }
}
