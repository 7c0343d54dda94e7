/*
 * Holds one shared divider value, built once at class load around DividerItem.INSTANCE.
 */
package app.schedule.filter;

import f0.c_2;

public abstract class Defaults {
    public static final c_2 divider;

    static {
        DividerItem composableLambda = DividerItem.INSTANCE;
        divider = new c_2(false, -2040092100, composableLambda);
    }
}
