/*
 * Defines each app of the family by id, short name, store package and leagues. Lookups are by id
 * or build flavour, and derived values include store links, request names and flags about league
 * kinds. The flags read the entry's league list, so for a single-league app the all- and any-based
 * flags reduce to that league's own test.
 */
package com.selterex.domain.model.app

/**
 * The apps of the family, each showing its own leagues.
 */
enum class App(val id: Int, val shortName: String, val packageName: String, val leagues: List<AppLeague>) {
    /**
     * Every entry lists exactly one league, so isMultiLeague is false for each of them as they
     * stand.
     */
    NBA(1, "NBA", "com.sports.schedules.scores.basketball.nba", listOf(AppLeague.NBA)),
    NFL(2, "NFL", "com.sports.schedules.scores.football.nfl", listOf(AppLeague.NFL)),
    NHL(3, "NHL", "com.sports.schedules.scores.hockey.nhl", listOf(AppLeague.NHL)),
    MLB(4, "MLB", "com.sports.schedules.scores.baseball.mlb", listOf(AppLeague.MLB)),
    CFB(5, "CFB", "com.sports.schedules.scores.football.college", listOf(AppLeague.CFB)),
    CBB(6, "CBB", "com.sports.schedules.scores.basketball.college", listOf(AppLeague.CBB)),
    WCBB(7, "WCBB", "com.sports.schedules.scores.basketball.women.college", listOf(AppLeague.WCBB)),
    WNBA(8, "WNBA", "com.sports.schedules.scores.basketball.women.wnba", listOf(AppLeague.WNBA));

    /**
     * fromId returns null for an unknown id, while fromFlavor throws NoSuchElementException when
     * no short name matches, ignoring case.
     */
    companion object {
        fun fromId(id: Int): App? = entries.firstOrNull { it.id == id }

        /** The build flavour is the short name in lower case, "wnba" for this app. */
        fun fromFlavor(flavor: String): App = entries.first { it.shortName.equals(flavor, ignoreCase = true) }
    }
}

fun App.getLeagueIds(): List<Int> = leagues.map { it.id }

/**
 * Both store links end in the entry's packageName.
 */
fun App.getGoogleStoreUrl(): String = "https://play.google.com/store/apps/details?id=$packageName"

fun App.getSamsungStoreUrl(): String = "https://galaxystore.samsung.com/detail/$packageName"

/** The app's name in requests and analytics. */
fun App.getRequestValue(): String = shortName.lowercase()

/**
 * Same value as getRequestValue; for example, "wnba" for WNBA.
 */
val App.analyticsValue: String get() = getRequestValue()

val App.isCFB: Boolean get() = this == App.CFB
val App.isCBB: Boolean get() = this == App.CBB
val App.isWCBB: Boolean get() = this == App.WCBB
val App.isNFL: Boolean get() = this == App.NFL
val App.isNHL: Boolean get() = this == App.NHL
val App.isNBA: Boolean get() = this == App.NBA
val App.isMLB: Boolean get() = this == App.MLB
val App.isMultiLeague: Boolean get() = leagues.size > 1
/**
 * The "Only" flags use all and the "has" flags use any. The two kinds agree when an app has one
 * league and could differ once it has several.
 */
val App.isCollegeOnly: Boolean get() = leagues.all { it.isCollege }
val App.isWomenOnly: Boolean get() = leagues.all { it.isWNBA || it.isWCBB }
val App.isBasketballOnly: Boolean get() = leagues.all { it.isBasketball }
val App.isFootballOnly: Boolean get() = leagues.all { it.isFootball }
val App.isBaseballOnly: Boolean get() = leagues.all { it.isBaseball }
val App.isHockeyOnly: Boolean get() = leagues.all { it.isHockey }
val App.hasCollege: Boolean get() = leagues.any { it.isCollege }
val App.hasNFL: Boolean get() = leagues.any { it.isNFL }
val App.hasWeeklySchedule: Boolean get() = leagues.any { it.scheduleType == LeagueScheduleType.Week }
val App.hasDailySchedule: Boolean get() = leagues.any { it.scheduleType == LeagueScheduleType.Day }
val App.hasOutdoorGames: Boolean get() = leagues.any { it.isFootball || it.isBaseball }

/** Player pages and headshots come for the professional leagues only. */
val App.hasPlayerDetails: Boolean get() = !hasCollege
/**
 * Follows hasCollege exactly as hasPlayerDetails does.
 */
val App.headshotsAvailable: Boolean get() = !hasCollege
