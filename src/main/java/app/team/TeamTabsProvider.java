package app.team;

import com.selterex.app.navigation.TeamTab;
import com.selterex.domain.model.app.AppLeague;
import com.selterex.domain.model.team.Team;

import app.ui2.ScoreUiSupport;

import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import app.teamplayerstats.scroll.ThemeState;

/**
 * No-argument supplier with two behaviors chosen by kind. Kind 0 builds a ThemeState from the
 * number of tabs and the index of initialTab among them. Any other kind builds the list of TeamTab
 * values the team screen shows, chosen from the team's league and, for some leagues, from the
 * settings' newsTeamIds.
 */
public final class TeamTabsProvider implements na.a_2 {
    public final int kind;
    public final TeamViewModel viewModel;

    public TeamTabsProvider(TeamViewModel teamViewModel, int kind) {
        this.kind = kind;
        this.viewModel = teamViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TeamViewModel teamViewModel = this.viewModel;
                int size = ((List) teamViewModel.tabs.getValue()).size();
                Integer initialIndex = ScoreUiSupport.indexOfOrNull((List) teamViewModel.tabs.getValue(), teamViewModel.initialTab);
                // Example: tabs [Schedule, Stats, Standings] with initialTab Standings gives
                // ThemeState(3, 2); when indexOfOrNull yields null, the start index falls back to
                // 0.
                return new ThemeState(size, initialIndex != null ? initialIndex.intValue() : 0);
            default:
                TeamViewModel teamViewModel2 = this.viewModel;
                Team team = teamViewModel2.getTeam();
                AppLeague appLeague = team != null ? team.getAppLeague() : null;
                // A null team or league takes the same path as CBB and CFB.
                if (appLeague == null || appLeague == AppLeague.CBB || appLeague == AppLeague.CFB) {
                    // The News tab is only offered for teams listed in the settings.
                    Set set = teamViewModel2.settings.newsTeamIds;
                    // Example: teamId 12 with newsTeamIds {12} gets six tabs including News; a
                    // null set, or one without 12, gets five.
                    if (set == null || !set.contains(Integer.valueOf(teamViewModel2.teamId))) {
                        return Z9.o_2.X(new TeamTab[]{TeamTab.Schedule, TeamTab.Roster, TeamTab.Stats, TeamTab.PlayerStats, TeamTab.Standings});
                    }
                    return Z9.o_2.X(new TeamTab[]{TeamTab.Schedule, TeamTab.Roster, TeamTab.News, TeamTab.Stats, TeamTab.PlayerStats, TeamTab.Standings});
                }
                // Case 1 is WCBB, which gets only Schedule, Stats and Standings; cases 2 to 6 are
                // NFL, MLB, NHL, NBA and WNBA, which get all six tabs.
                switch (AppLeagueMapping.$SwitchMap$com$selterex$domain$model$app$AppLeague[appLeague.ordinal()]) {
                    case 1:
                        return Z9.o_2.X(new TeamTab[]{TeamTab.Schedule, TeamTab.Stats, TeamTab.Standings});
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        return Z9.o_2.X(new TeamTab[]{TeamTab.Schedule, TeamTab.Roster, TeamTab.News, TeamTab.Stats, TeamTab.PlayerStats, TeamTab.Standings});
                    default:
                        // An AppLeague constant with no entry in the table reads 0 and throws
                        // here.
                        throw new NoWhenBranchMatchedException();
                }
        }
    }
}
