/*
 * Lookup table from AppLeague ordinals to the numbers 1 to 8, one for each listed league; for
 * example map[AppLeague.NBA.ordinal()] is 2. Any constant not listed keeps 0.
 */
package app.game;

import com.selterex.domain.model.app.AppLeague;

public abstract class LeagueSwitchMap {
    public static final int[] $SwitchMap$com$selterex$domain$model$app$AppLeague;

    static {
        // Sized by values().length so every ordinal is a valid index.
        int[] map = new int[AppLeague.values().length];
        // Each entry has its own try, so a constant missing at run time throws NoSuchFieldError
        // that leaves only that slot at 0 while the rest still fill.
        try {
            map[AppLeague.WCBB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppLeague.NBA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppLeague.WNBA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppLeague.CBB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppLeague.MLB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppLeague.NHL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppLeague.CFB.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppLeague.NFL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$selterex$domain$model$app$AppLeague = map;
    }
}
