/*
 * Holds every argument for Log2.renderText, from the text, modifier and font settings through
 * maxLines, softWrap and style, and re-issues that call when invoked with a Composer. The second
 * invoke argument is ignored; the call instead uses the stored changed value with its lowest bit
 * set, passed through X.b_2.B, plus the stored defaults.
 */
package app.ui.transition2;

import T0.N_2;

import X0.k_2;

import androidx.compose.runtime.Composer;

import anim.Log2;

import j0.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final String text;
    public final r_2 modifier;
    public final k_2 fontWeight;
    /**
     * color, fontSize and lineHeight are kept as raw long values and passed on unchanged.
     */
    public final long color;
    public final long fontSize;
    public final int maxLines;
    public final long lineHeight;
    public final boolean softWrap;
    public final N_2 style;
    public final int changed;
    public final int defaults;

    public ComposeLambda(String text, r_2 modifier, k_2 fontWeight, long color, long fontSize, int maxLines, long lineHeight, boolean softWrap, N_2 style, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.fontWeight = fontWeight;
        this.color = color;
        this.fontSize = fontSize;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.softWrap = softWrap;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedChanged = X.b_2.B(this.changed | 1);
        Log2.renderText(this.text, this.modifier, this.fontWeight, this.color, this.fontSize, this.maxLines, this.lineHeight, this.softWrap, this.style, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
