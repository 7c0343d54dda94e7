/*
 * Captures the arguments for CommonFunctions.ScreenContent and, when called with a Composer, draws
 * that content again with the same values. The second argument is read as a Number and its value
 * is dropped. The captured flags go through b_2.B with the lowest bit set, and mode is passed
 * unchanged.
 */
package app.ui.compose2;

import X.b_2;

import X0.k_2;

import androidx.compose.runtime.Composer;

import app.common.CommonFunctions;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import ui.modifier.Modifier2;

public final class ScreenContentLambda implements Function2 {
    public final String title;
    public final Modifier2 state;
    public final k_2 theme;
    public final long delayMs;
    public final long intervalMs;
    public final long timeoutMs;
    public final boolean enabled;
    public final int flags;
    public final int mode;

    /**
     * Stores every argument as it is; nothing is checked or copied.
     */
    public ScreenContentLambda(String title, Modifier2 state, k_2 theme, long delayMs, long intervalMs, long timeoutMs, boolean enabled, int flags, int mode) {
        this.title = title;
        this.state = state;
        this.theme = theme;
        this.delayMs = delayMs;
        this.intervalMs = intervalMs;
        this.timeoutMs = timeoutMs;
        this.enabled = enabled;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // flags | 1 always sets the lowest bit, so 6 becomes 7 and 7 stays 7.
        CommonFunctions.ScreenContent(this.title, this.state, this.theme, this.delayMs, this.intervalMs, this.timeoutMs, this.enabled, composer, b_2.B(this.flags | 1), this.mode);
        return Unit.INSTANCE;
    }
}
