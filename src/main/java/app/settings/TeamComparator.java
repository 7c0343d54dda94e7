/*
 * Combines a primary comparator with a tie-breaker to order teams and games for draft, schedule,
 * widget and filter code. compare first asks delegate, and a nonzero answer wins. Only on 0 does
 * it compute a key for each element from source and pass the pair to Fc.b_2.H. The kind given at
 * construction decides which types delegate, source and the elements are cast to, and how the key
 * is built, so a mismatch throws ClassCastException. Kinds 1, 5 and 7 take another TeamComparator
 * as delegate, which lets comparators chain into several tie-break levels.
 */
package app.settings;

import app.draft2.DraftViewModel;
import app.bririro.StatComparator;
import app.team.DispatchingFunction;
import app.teamname.TeamDisplayName;
import app.ui2.ScoreUiSupport;
import app.widget.schedule.ScheduleWidgetUpdater;
import app.ads.AppUiHelpers;
import app.schedule2.ScheduleViewModel;
import app.schedule.filter.ScheduleSorter;
import app.schedule.filter.ScheduleFilterViewModel;
import com.selterex.domain.model.app.AppKt;
import com.selterex.domain.model.game.Game;
import com.selterex.domain.model.game.GameKt;
import com.selterex.domain.model.team.Team;

import java.util.Comparator;

public final class TeamComparator implements Comparator {
    /**
     * Kinds 0 to 8 have their own cases, and every other value runs the default case.
     */
    public final int kind;
    public final Comparator delegate;
    public final Object source;

    public TeamComparator(Comparator delegate, Object source, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.source = source;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // For example, a delegate result of -1 is returned at once; only a result of 0
                // reaches the display-name keys below.
                int compare = ((StatComparator) this.delegate).compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                Team team = (Team) obj;
                DispatchingFunction dispatchingFunction = (DispatchingFunction) this.source;
                // Both teams are mapped through the DispatchingFunction and keyed by text(false)
                // of the resulting names.
                return Fc.b_2.H(((TeamDisplayName) dispatchingFunction.invoke(team)).text(false), ((TeamDisplayName) dispatchingFunction.invoke((Team) obj2)).text(false));
            case 1:
                int compare2 = ((TeamComparator) this.delegate).compare(obj, obj2);
                if (compare2 != 0) {
                    return compare2;
                }
                Team team2 = (Team) obj;
                DraftViewModel draftViewModel = (DraftViewModel) this.source;
                // Names come from ScoreUiSupport with the view model's appConfig and the fixed
                // flags false, true, 10, and are keyed by text(false).
                return Fc.b_2.H(ScoreUiSupport.getTeamDisplayNames(team2, draftViewModel.appConfig, false, true, 10).text(false), ScoreUiSupport.getTeamDisplayNames((Team) obj2, draftViewModel.appConfig, false, true, 10).text(false));
            case 2:
                int compare3 = ((StatComparator) this.delegate).compare(obj, obj2);
                if (compare3 != 0) {
                    return compare3;
                }
                DraftViewModel draftViewModel2 = (DraftViewModel) this.source;
                // The arguments go second team first, the reverse of every other case, and the key
                // is Z9.E_2.J over teamFavoritesProvider.
                return Fc.b_2.H(Boolean.valueOf(Z9.E_2.J(draftViewModel2.teamFavoritesProvider, (Team) obj2)), Boolean.valueOf(Z9.E_2.J(draftViewModel2.teamFavoritesProvider, (Team) obj)));
            case 3:
                int compare4 = ((StatComparator) this.delegate).compare(obj, obj2);
                if (compare4 != 0) {
                    return compare4;
                }
                ScheduleWidgetUpdater scheduleWidgetUpdater = (ScheduleWidgetUpdater) this.source;
                // The key is the negated Z9.E_2.I result for each game against the widget's
                // favorites provider.
                return Fc.b_2.H(Boolean.valueOf(!Z9.E_2.I(scheduleWidgetUpdater.teamFavoritesProvider, (Game) obj)), Boolean.valueOf(!Z9.E_2.I(scheduleWidgetUpdater.teamFavoritesProvider, (Game) obj2)));
            case 4:
                int compare5 = ((StatComparator) this.delegate).compare(obj, obj2);
                if (compare5 != 0) {
                    return compare5;
                }
                Game game = (Game) obj;
                Game otherGame = (Game) obj2;
                ScheduleWidgetUpdater scheduleWidgetUpdater2 = (ScheduleWidgetUpdater) this.source;
                // A game with no live data gets key TRUE, and a live game gets the negated alarm
                // flag. So a live game without an alarm also gets TRUE and ties with non-live
                // games.
                return Fc.b_2.H(GameKt.getLive(game) != null ? Boolean.valueOf(!AppUiHelpers.hasAlarmForGame(scheduleWidgetUpdater2.alarmRepository, game)) : Boolean.TRUE, GameKt.getLive(otherGame) != null ? Boolean.valueOf(!AppUiHelpers.hasAlarmForGame(scheduleWidgetUpdater2.alarmRepository, otherGame)) : Boolean.TRUE);
            case 5:
                int compare6 = ((TeamComparator) this.delegate).compare(obj, obj2);
                if (compare6 != 0) {
                    return compare6;
                }
                ScheduleWidgetUpdater scheduleWidgetUpdater3 = (ScheduleWidgetUpdater) this.source;
                // The key is the negated isFavoriteGame result for each game, asked of the widget
                // updater.
                return Fc.b_2.H(Boolean.valueOf(!ScheduleWidgetUpdater.isFavoriteGame(scheduleWidgetUpdater3, (Game) obj)), Boolean.valueOf(!ScheduleWidgetUpdater.isFavoriteGame(scheduleWidgetUpdater3, (Game) obj2)));
            case 6:
                int compare7 = ((StatComparator) this.delegate).compare(obj, obj2);
                if (compare7 != 0) {
                    return compare7;
                }
                ScheduleViewModel scheduleViewModel = (ScheduleViewModel) this.source;
                // Same key as kind 3, taken from the schedule view model's favorites provider.
                return Fc.b_2.H(Boolean.valueOf(!Z9.E_2.I(scheduleViewModel.teamFavoritesProvider, (Game) obj)), Boolean.valueOf(!Z9.E_2.I(scheduleViewModel.teamFavoritesProvider, (Game) obj2)));
            case 7:
                int compare8 = ((TeamComparator) this.delegate).compare(obj, obj2);
                if (compare8 != 0) {
                    return compare8;
                }
                Game game2 = (Game) obj;
                Game otherGame2 = (Game) obj2;
                ScheduleViewModel scheduleViewModel2 = (ScheduleViewModel) this.source;
                // College games, and games that are live or complete/forfeit, use the negated
                // alarm flag; other games get TRUE. For example, a non-college game with no live
                // data that is not complete gets TRUE whether or not it has an alarm.
                return Fc.b_2.H(GameKt.isCollege(game2) ? Boolean.valueOf(!AppUiHelpers.hasAlarmForGame(scheduleViewModel2.alarmRepository, game2)) : GameKt.getLive(game2) != null || GameKt.isCompleteOrForfeit(game2) ? Boolean.valueOf(!AppUiHelpers.hasAlarmForGame(scheduleViewModel2.alarmRepository, game2)) : Boolean.TRUE, GameKt.isCollege(otherGame2) ? Boolean.valueOf(!AppUiHelpers.hasAlarmForGame(scheduleViewModel2.alarmRepository, otherGame2)) : GameKt.getLive(otherGame2) != null || GameKt.isCompleteOrForfeit(otherGame2) ? Boolean.valueOf(!AppUiHelpers.hasAlarmForGame(scheduleViewModel2.alarmRepository, otherGame2)) : Boolean.TRUE);
            case 8:
                int compare9 = ((StatComparator) this.delegate).compare(obj, obj2);
                if (compare9 != 0) {
                    return compare9;
                }
                ScheduleViewModel scheduleViewModel3 = (ScheduleViewModel) this.source;
                // Same as kind 5, but asked of ScheduleViewModel.isFavoriteGame.
                return Fc.b_2.H(Boolean.valueOf(!ScheduleViewModel.isFavoriteGame(scheduleViewModel3, (Game) obj)), Boolean.valueOf(!ScheduleViewModel.isFavoriteGame(scheduleViewModel3, (Game) obj2)));
            default:
                // The default case uses a ScheduleSorter delegate and keys teams by text(true) of
                // their names. The fourth ScoreUiSupport flag is true unless the app is
                // college-only.
                int compare10 = ((ScheduleSorter) this.delegate).compare(obj, obj2);
                if (compare10 != 0) {
                    return compare10;
                }
                ScheduleFilterViewModel scheduleFilterViewModel = (ScheduleFilterViewModel) this.source;
                return Fc.b_2.H(ScoreUiSupport.getTeamDisplayNames((Team) obj, scheduleFilterViewModel.appConfig, false, !AppKt.isCollegeOnly(((AppInfoImpl) scheduleFilterViewModel.appInfo).app), 10).text(true), ScoreUiSupport.getTeamDisplayNames((Team) obj2, scheduleFilterViewModel.appConfig, false, !AppKt.isCollegeOnly(((AppInfoImpl) scheduleFilterViewModel.appInfo).app), 10).text(true));
        }
    }
}
