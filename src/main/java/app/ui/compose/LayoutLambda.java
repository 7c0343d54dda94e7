package app.ui.compose;

import Y9.A_2;

import Z9.E_2;

import j0.r_2;

import app.teamheader.TeamInfo;

import na.n_2;

/**
 * Callback that takes a composer and an int and calls E_2.b with a stored modifier, TeamInfo, two
 * floats, a boolean and changed flags. Every kind value runs the same call, so kind does not
 * change the result.
 */
public final class LayoutLambda implements n_2 {
    public final int kind;
    public final float value;
    public final float secondValue;
    public final int changed;
    public final r_2 modifier;
    public final TeamInfo teamInfo;
    public final boolean flag;

    public LayoutLambda(r_2 modifier, TeamInfo teamInfo, float value, float secondValue, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.teamInfo = teamInfo;
        this.value = value;
        this.secondValue = secondValue;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        X.n_2 composer = (X.n_2) obj;
        ((Number) obj2).intValue();
        A_2 unit = A_2.a;
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                float value = this.value;
                float secondValue = this.secondValue;
                boolean flag = this.flag;
                // changed gets its low bit set before X.b_2.B; for example, changed 0 gives 1 and
                // changed 2 gives 3.
                int flags = X.b_2.B(this.changed | 1);
                E_2.b(this.modifier, this.teamInfo, value, secondValue, flag, composer, flags);
                return unit;
        }
    }
}
