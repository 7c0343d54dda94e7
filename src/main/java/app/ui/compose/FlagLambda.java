package app.ui.compose;

import Y9.A_2;

import na.n_2;

import app.alerts.AlertDisplayer;

import app.indicators.IndicatorsKt;

/**
 * Callback holding an int and a boolean, whose kind is fixed by which constructor is used:
 * (boolean, int) gives 1, (int, boolean, int) gives 2, and (boolean, int, int) gives 0. Kind 1
 * treats value as changed flags for AlertDisplayer.display. Kinds 0 and 2 pass value as data to
 * AnimatedBaseRunner or Indicator, with flags from X.b_2.B(1).
 */
public final class FlagLambda implements n_2 {
    public final int kind;
    public final int value;
    public final boolean flag;

    public FlagLambda(boolean flag, int value) {
        this.kind = 1;
        this.flag = flag;
        this.value = value;
    }

    public FlagLambda(int value, boolean flag, int defaults) {
        this.kind = 2;
        this.value = value;
        this.flag = flag;
    }

    public FlagLambda(boolean flag, int value, int defaults) {
        this.kind = 0;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        X.n_2 composer = (X.n_2) obj;
        ((Number) obj2).intValue();
        A_2 unit = A_2.a;
        switch (kind) {
            case 0:
                int flags = X.b_2.B(1);
                int value = this.value;
                boolean flag = this.flag;
                BaseballBasesKt.AnimatedBaseRunner(value, flags, composer, flag);
                return unit;
            case 1:
                // Here value is ORed with 1 before X.b_2.B; for example, value 4 gives 5.
                int flags2 = X.b_2.B(this.value | 1);
                AlertDisplayer.display(this.flag, composer, flags2);
                return unit;
            default:
                int flags3 = X.b_2.B(1);
                IndicatorsKt.Indicator(this.value, flags3, composer, this.flag);
                return unit;
        }
    }
}
