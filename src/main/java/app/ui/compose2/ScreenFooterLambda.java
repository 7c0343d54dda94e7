package app.ui.compose2;

import X.b_2;

import androidx.compose.runtime.Composer;

import app.ui2.ScoreUiSupport;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import ui.modifier.Modifier2;

/**
 * Captures the arguments for ScoreUiSupport.DrawTimeoutLabel and, when called with a Composer,
 * draws the label again with the same state, enabled flag and mode. The second argument is
 * dropped, and the captured flags go through b_2.B with the lowest bit set.
 */
public final class ScreenFooterLambda implements Function2 {
    public final Modifier2 state;
    public final boolean enabled;
    public final int flags;
    public final int mode;

    public ScreenFooterLambda(Modifier2 state, boolean enabled, int flags, int mode) {
        this.state = state;
        this.enabled = enabled;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // flags | 1 sets the lowest bit, so a flags value of 0 is passed on as 1.
        ScoreUiSupport.DrawTimeoutLabel(this.state, this.enabled, composer, b_2.B(this.flags | 1), this.mode);
        return Unit.INSTANCE;
    }
}
