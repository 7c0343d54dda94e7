package app.ui.compose;

import Y9.A_2;

import Z9.E_2;

import j0.r_2;

import na.n_2;

import q0.p_2;

/**
 * Callback that takes a composer and an int and calls E_2.d with a stored modifier, text, q0.p_2
 * color and float size.
 */
public final class StyledTextLambda implements n_2 {
    public final r_2 modifier;
    public final String text;
    public final p_2 color;
    public final float size;
    public final int changed;

    public StyledTextLambda(r_2 modifier, String str, p_2 color, float size, int changed) {
        this.modifier = modifier;
        this.text = str;
        this.color = color;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.n_2 composer = (X.n_2) obj;
        ((Number) obj2).intValue();
        // The stored changed value gets its low bit set before X.b_2.B; for example, changed 8
        // becomes 9.
        int flags = X.b_2.B(this.changed | 1);
        p_2 color = this.color;
        float size = this.size;
        E_2.d(this.modifier, this.text, color, size, composer, flags);
        return A_2.a;
    }
}
