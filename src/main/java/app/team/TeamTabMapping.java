/*
 * Lookup table from TeamTab ordinal to switch case number, in its own order: Schedule 1, Standings
 * 2, RosterLegacy 3, News 4, Stats 5, Roster 6, PlayerStats 7. These numbers differ from those in
 * TeamTabOrdinalMapping, so a switch must read the table it was written against.
 */
package app.team;

import com.selterex.app.navigation.TeamTab;

public abstract class TeamTabMapping {
    public static final int[] $SwitchMap$com$selterex$app$navigation$TeamTab;

    static {
        int[] iArr = new int[TeamTab.values().length];
        try {
            // A constant missing at run time raises NoSuchFieldError, which is caught so the rest
            // of the table still fills.
            iArr[TeamTab.Schedule.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TeamTab.Standings.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[TeamTab.RosterLegacy.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[TeamTab.News.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[TeamTab.Stats.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[TeamTab.Roster.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[TeamTab.PlayerStats.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$com$selterex$app$navigation$TeamTab = iArr;
    }
}
