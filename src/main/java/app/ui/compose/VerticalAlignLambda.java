package app.ui.compose;

import Y9.A_2;

import Z9.E_2;

import androidx.compose.foundation.layout.VerticalAlignElement;

import na.n_2;

/**
 * Callback that takes a composer and an int and calls E_2.k with a stored VerticalAlignElement,
 * float offset and boolean.
 */
public final class VerticalAlignLambda implements n_2 {
    public final float offset;
    public final VerticalAlignElement element;
    public final boolean flag;

    public VerticalAlignLambda(VerticalAlignElement verticalAlignElement, float offset, boolean flag, int changed) {
        this.element = verticalAlignElement;
        this.offset = offset;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.n_2 composer = (X.n_2) obj;
        ((Number) obj2).intValue();
        // The flags value is the fixed constant 385 passed through X.b_2.B, not derived from
        // stored state.
        int flags = X.b_2.B(385);
        float offset = this.offset;
        E_2.k(this.element, offset, this.flag, composer, flags);
        return A_2.a;
    }
}
