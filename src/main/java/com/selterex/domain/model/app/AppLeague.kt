package com.selterex.domain.model.app

import com.selterex.domain.model.league.Sport
import com.selterex.domain.model.lines.LineType
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The leagues the server knows, by its league id.
 */
enum class AppLeague(val id: Int, val sport: Sport, val scheduleType: LeagueScheduleType) {
    NBA(1, Sport.Basketball, LeagueScheduleType.Day),
    NFL(2, Sport.Football, LeagueScheduleType.Week),
    NHL(3, Sport.Hockey, LeagueScheduleType.Day),
    MLB(4, Sport.Baseball, LeagueScheduleType.Day),
    CFB(5, Sport.Football, LeagueScheduleType.Week),
    CBB(6, Sport.Basketball, LeagueScheduleType.Day),
    WCBB(7, Sport.Basketball, LeagueScheduleType.Day),
    WNBA(8, Sport.Basketball, LeagueScheduleType.Day);

    companion object {
        /** An id of no league gives the first entry. */
        fun from(id: Int): AppLeague = entries.firstOrNull { it.id == id } ?: entries.first()
    }
}

enum class LeagueScheduleType { Day, Week }

val AppLeague.isBaseball: Boolean get() = sport == Sport.Baseball
val AppLeague.isBasketball: Boolean get() = sport == Sport.Basketball
val AppLeague.isFootball: Boolean get() = sport == Sport.Football
val AppLeague.isHockey: Boolean get() = sport == Sport.Hockey
val AppLeague.isCollege: Boolean get() = this == AppLeague.CFB || this == AppLeague.CBB || this == AppLeague.WCBB
val AppLeague.isNFL: Boolean get() = this == AppLeague.NFL
val AppLeague.isWCBB: Boolean get() = this == AppLeague.WCBB
val AppLeague.isWNBA: Boolean get() = this == AppLeague.WNBA

/** Periods of a game before overtime: halves in men's college basketball. */
val AppLeague.regularPeriods: Int
    get() = when {
        this == AppLeague.CBB -> 2
        isHockey -> 3
        isBaseball -> 9
        else -> 4
    }

/** How many of the latest games a team's recent record counts. */
val AppLeague.lastRecordGames: Int get() = if (isFootball) 5 else 10

/** Football and basketball odds lead with the spread, the others with the moneyline. */
val AppLeague.spreadIsPrimary: Boolean get() = isFootball || isBasketball

val AppLeague.lineTypesOrdered: Array<LineType>
    get() = if (spreadIsPrimary) {
        arrayOf(LineType.Spread, LineType.Moneyline, LineType.Total)
    } else {
        arrayOf(LineType.Moneyline, LineType.Spread, LineType.Total)
    }

fun AppLeague.getGameUpdateInterval(): Duration = 15.seconds
