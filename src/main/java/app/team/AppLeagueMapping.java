/*
 * Static lookup tables that turn an enum constant's ordinal into a small case number, so a switch
 * can branch on that number instead of on the enum. The class initializer fills three published
 * arrays, for App, AppLeague and TeamTab, and TeamTabsProvider reads the AppLeague table to choose
 * a team's tabs. Any constant not listed keeps the default 0, which falls to a switch's default
 * branch.
 */
package app.team;

import com.selterex.app.navigation.TeamTab;
import com.selterex.domain.model.app.App;
import com.selterex.domain.model.app.AppLeague;

public abstract class AppLeagueMapping {
    /**
     * MLB maps to 1, NFL to 2 and NHL to 3; every other App constant reads 0.
     */
    public static final int[] $SwitchMap$com$selterex$domain$model$app$App;
    /**
     * Numbering read by TeamTabsProvider: 1 is WCBB, 2 to 6 are NFL, MLB, NHL, NBA and WNBA, 7 is
     * CBB and 8 is CFB.
     */
    public static final int[] $SwitchMap$com$selterex$domain$model$app$AppLeague;
    /**
     * Indexed by TeamTab ordinal despite the name; it receives the tab table built at the end of
     * the initializer.
     */
    public static final int[] $SwitchMap$app$team$TeamSection;

    static {
        // Sized by values().length so every ordinal has a slot; Java zero-fills the array, which
        // gives unlisted constants 0.
        int[] iArr = new int[App.values().length];
        try {
            // Catching NoSuchFieldError lets initialization finish if the enum loaded at run time
            // lacks this constant; that entry just stays 0.
            iArr[App.MLB.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[App.NFL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[App.NHL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$selterex$domain$model$app$App = iArr;
        int[] leagueArr = new int[AppLeague.values().length];
        try {
            leagueArr[AppLeague.WCBB.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            leagueArr[AppLeague.NFL.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            leagueArr[AppLeague.MLB.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            leagueArr[AppLeague.NHL.ordinal()] = 4;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            leagueArr[AppLeague.NBA.ordinal()] = 5;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            leagueArr[AppLeague.WNBA.ordinal()] = 6;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            leagueArr[AppLeague.CBB.ordinal()] = 7;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            leagueArr[AppLeague.CFB.ordinal()] = 8;
        } catch (NoSuchFieldError unused11) {
        }
        $SwitchMap$com$selterex$domain$model$app$AppLeague = leagueArr;
        int[] sectionArr = new int[RosterScreenType.values().length];
        try {
            sectionArr[0] = 1;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            RosterScreenType roster = RosterScreenType.Roster;
            sectionArr[1] = 2;
        } catch (NoSuchFieldError unused13) {
        }
        int[] tabArr = new int[TeamTab.values().length];
        try {
            tabArr[TeamTab.Schedule.ordinal()] = 1;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            tabArr[TeamTab.Standings.ordinal()] = 2;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            tabArr[TeamTab.Stats.ordinal()] = 3;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            tabArr[TeamTab.PlayerStats.ordinal()] = 4;
        } catch (NoSuchFieldError unused17) {
        }
        try {
            tabArr[TeamTab.News.ordinal()] = 5;
        } catch (NoSuchFieldError unused18) {
        }
        try {
            tabArr[TeamTab.RosterLegacy.ordinal()] = 6;
        } catch (NoSuchFieldError unused19) {
        }
        try {
            tabArr[TeamTab.Roster.ordinal()] = 7;
        } catch (NoSuchFieldError unused20) {
        }
        $SwitchMap$app$team$TeamSection = tabArr;
    }
}
