/*
 * Two-argument renderer that draws target with a composable chosen by kind: 0 draws a player stat
 * row, 1 a weather summary, 2 a score block, and any other value a schedule filter header message.
 * Each branch casts the first argument to the composer type, forwards X.b_2.B(1) as the last
 * argument and returns A_2.a.
 */
package app.player;

import X.n_2;
import Y9.A_2;
import app.notification.ui.ScheduleFilterUi;
import app.schedule.filter.HeaderItem;
import app.schedule2.TeamState;
import app.schedule2.Weather2;
import app.scores.ui.ScoresUiKt;
import app.scores.ui.ScreenComponentsKt;

public final class DispatchCallback implements na.n_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    /**
     * The first int is ignored. target must have the type that its kind's branch casts it to, or
     * invoke throws ClassCastException.
     */
    public DispatchCallback(int unused, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        A_2 unit;
        switch (this.kind) {
            case 0:
                n_2 composer = (n_2) composerArg;
                ((Integer) changed).intValue();
                PlayerDetailsComposablesKt.PlayerStatRow((Stat) this.target, (n_2) composer, X.b_2.B(1));
                unit = A_2.a;
                break;
            case 1:
                n_2 composer2 = (n_2) composerArg;
                ((Integer) changed).intValue();
                ScreenComponentsKt.WeatherSummary((Weather2) this.target, (n_2) composer2, X.b_2.B(1));
                unit = A_2.a;
                break;
            case 2:
                n_2 composer3 = (n_2) composerArg;
                ((Integer) changed).intValue();
                ScoresUiKt.renderScoreBlock((TeamState) this.target, (n_2) composer3, X.b_2.B(1));
                unit = A_2.a;
                break;
            default:
                n_2 composer4 = (n_2) composerArg;
                ((Integer) changed).intValue();
                ScheduleFilterUi.renderMessage2((HeaderItem) this.target, composer4, X.b_2.B(1));
                unit = A_2.a;
                break;
        }
        return unit;
    }
}
