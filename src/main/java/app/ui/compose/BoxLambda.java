/*
 * Callback that takes a composer and an int and calls E_2.g with a stored modifier, TeamInfo and
 * changed flags. Both kind branches make the same call.
 */
package app.ui.compose;

import Y9.A_2;

import Z9.E_2;

import j0.r_2;

import na.n_2;

import app.teamheader.TeamInfo;

public final class BoxLambda implements n_2 {
    public final int kind;
    public final TeamInfo teamInfo;
    public final int changed;
    public final r_2 modifier;

    public BoxLambda(r_2 modifier, TeamInfo teamInfo, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.teamInfo = teamInfo;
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
                // The saved changed value has its low bit set before going through X.b_2.B; for
                // example, changed 6 becomes 7.
                int flags = X.b_2.B(this.changed | 1);
                E_2.g(this.modifier, this.teamInfo, composer, flags);
                return unit;
            default:
                int flags2 = X.b_2.B(this.changed | 1);
                E_2.g(this.modifier, this.teamInfo, composer, flags2);
                return unit;
        }
    }
}
