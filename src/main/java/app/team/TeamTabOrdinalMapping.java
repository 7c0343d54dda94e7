/*
 * Lookup table from TeamTab ordinal to switch case number: Schedule 1, Standings 2, Stats 3,
 * PlayerStats 4, News 5, RosterLegacy 6, Roster 7. This is the same numbering as the tab table in
 * AppLeagueMapping, and constants not listed keep 0, the default branch.
 */
package app.team;

import com.selterex.app.navigation.TeamTab;

public abstract class TeamTabOrdinalMapping {
    public static final int[] $SwitchMap$com$selterex$app$navigation$TeamTab;

    static {
        int[] iArr = new int[TeamTab.values().length];
        try {
            // Each store is guarded by its own catch, so a constant missing at run time leaves
            // only its own slot at 0.
            iArr[TeamTab.Schedule.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TeamTab.Standings.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[TeamTab.Stats.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[TeamTab.PlayerStats.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[TeamTab.News.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[TeamTab.RosterLegacy.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[TeamTab.Roster.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$com$selterex$app$navigation$TeamTab = iArr;
    }
}
