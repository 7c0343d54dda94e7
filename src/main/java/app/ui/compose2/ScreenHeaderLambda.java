package app.ui.compose2;

import X.b_2;

import androidx.compose.runtime.Composer;

import app.ui2.ScoreUiSupport;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import ui.model.ModifierHolder;

import ui.modifier.Modifier2;

/**
 * Captures the state, modifier and two booleans for ScoreUiSupport.DrawTeamScore and, when called
 * with a Composer, draws the score again with them. The constructor's flags argument is not
 * stored. The call always passes the constant 1 through b_2.B, and the second argument of invoke
 * is dropped.
 */
public final class ScreenHeaderLambda implements Function2 {
    public final Modifier2 state;
    public final ModifierHolder modifier;
    public final boolean enabled;
    public final boolean visible;

    public ScreenHeaderLambda(Modifier2 state, ModifierHolder modifier, boolean enabled, boolean visible, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // Passes the literal 1 to b_2.B instead of a captured value.
        ScoreUiSupport.DrawTeamScore(this.state, this.modifier, this.enabled, this.visible, composer, b_2.B(1));
        return Unit.INSTANCE;
    }
}
