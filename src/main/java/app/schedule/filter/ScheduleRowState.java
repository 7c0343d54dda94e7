/*
 * Captures the arguments for ScheduleFilterUi.renderSelectableRow and replays them when invoked
 * with a Composer, so the same row can be drawn again later with identical scope, selection,
 * alpha, click handler and content.
 */
package app.schedule.filter;

import D.d_2;

import androidx.compose.runtime.Composer;

import f0.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import na.a_2;

import app.notification.ui.ScheduleFilterUi;

public final class ScheduleRowState implements Function2 {
    public final d_2 scope;
    public final boolean selected;
    public final float alpha;
    public final a_2 onClick;
    public final c_2 content;
    public final int changed;
    public final int defaults;

    public ScheduleRowState(d_2 scope, boolean selected, float alpha, a_2 onClick, c_2 content, int changed, int defaults) {
        this.scope = scope;
        this.selected = selected;
        this.alpha = alpha;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored changed value has its lowest bit forced on before being passed through
        // X.b_2.B; the changedArg given to invoke is ignored.
        int updatedChanged = X.b_2.B(this.changed | 1);
        ScheduleFilterUi.renderSelectableRow(this.scope, this.selected, this.alpha, this.onClick, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
