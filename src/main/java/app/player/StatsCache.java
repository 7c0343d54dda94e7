/*
 * Holds one f0.c_2, created at class load from SpacerItem.instance and shared statically.
 */
package app.player;

import f0.c_2;

public abstract class StatsCache {
    public static final c_2 cache;

    static {
        SpacerItem instance = SpacerItem.instance;
        cache = new c_2(false, 465099964, instance);
    }
}
