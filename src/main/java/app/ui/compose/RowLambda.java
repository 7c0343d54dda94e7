package app.ui.compose;

import Y9.A_2;

import Z9.E_2;

import app.support.AppHelpers;

import j0.r_2;

import na.n_2;

/**
 * Callback that holds only a modifier and, given a composer, calls one function chosen by kind:
 * E_2.c for 0, E_2.f for 1 and AppHelpers.renderPlaceholder for any other value.
 */
public final class RowLambda implements n_2 {
    public final int kind;
    public final r_2 modifier;

    public RowLambda(r_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        X.n_2 composer = (X.n_2) obj;
        ((Number) obj2).intValue();
        A_2 unit = A_2.a;
        switch (kind) {
            case 0:
                // Kind 0 passes the constant 7 to X.b_2.B, while the other kinds pass 1.
                int flags = X.b_2.B(7);
                E_2.c(this.modifier, composer, flags);
                return unit;
            case 1:
                int flags2 = X.b_2.B(1);
                E_2.f(this.modifier, composer, flags2);
                return unit;
            default:
                int flags3 = X.b_2.B(1);
                AppHelpers.renderPlaceholder(this.modifier, composer, flags3);
                return unit;
        }
    }
}
