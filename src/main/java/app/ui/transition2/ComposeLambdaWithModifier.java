/*
 * Captures a number with its modifier, padding, font weight, color and font size and, when invoked
 * with a Composer, passes them all to ScheduleRowUtils.renderNumber together with the stored
 * defaults.
 */
package app.ui.transition2;

import X0.k_2;

import androidx.compose.runtime.Composer;

import j0.j;
import j0.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.notification.ui.ScheduleRowUtils;

public final class ComposeLambdaWithModifier implements Function2 {
    public final int number;
    public final r_2 modifier;
    public final j padding;
    public final k_2 fontWeight;
    public final long color;
    public final long fontSize;
    public final int changed;
    public final int defaults;

    public ComposeLambdaWithModifier(int number, r_2 modifier, j padding, k_2 fontWeight, long color, long fontSize, int changed, int defaults) {
        this.number = number;
        this.modifier = modifier;
        this.padding = padding;
        this.fontWeight = fontWeight;
        this.color = color;
        this.fontSize = fontSize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Derived from the stored changed value with its lowest bit forced on, for example 4
        // becomes 5 before X.b_2.B is applied; the changedArg parameter of invoke plays no part.
        int updatedChanged = X.b_2.B(this.changed | 1);
        ScheduleRowUtils.renderNumber(this.number, this.modifier, this.padding, this.fontWeight, this.color, this.fontSize, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
