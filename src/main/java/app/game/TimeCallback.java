/*
 * Same code as DelayCallback: G wraps its long argument in a p0.a_2, hands it to action and always
 * returns 0.
 */
package app.game;

import kotlin.jvm.functions.Function1;

public final class TimeCallback implements B0.a_2 {
    public final Function1 action;

    public TimeCallback(Function1 action) {
        this.action = action;
    }

    @Override
    public final long G(int i, long j) {
        p0.a_2 pointerPosition = new p0.a_2(j);
        this.action.invoke(pointerPosition);
        return 0L;
    }
}
