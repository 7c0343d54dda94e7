package app.odds

import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
import app.settings.logoResId
import com.selterex.domain.model.game.GameSpreadOutcome
import com.selterex.domain.model.game.GameTotalOutcome
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineType
import com.selterex.domain.model.team.Team
import com.selterex.domain.model.team.TeamRecord
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList

/** The rows of one odds section, in order. */
typealias ItemList = ImmutableList<Any>

/** A row of the lines, trends or previous games lists. */
interface ItemContent

/** A row of the lines list or the head-to-head list. */
interface ResizeCommand

/** Padding row that keeps the previous games section as tall as its longest team tab. */
object EmptyPreviousGameRow : ItemContent

/** A betting-trend value; the leading side's is highlighted. */
data class RowTheme(val text: String, val color: Int?, val highlighted: Boolean)

enum class TeamSide { Home, Away }

/** A team's result in a previous game. */
enum class GameResult { Win, Loss, Tie, OTL, ShootOut }

/** Whether a pick won (or went over), lost (or under), or pushed. */
enum class Outcome { WIN, LOSS, PUSH }

/** The betting-trends toggle. */
enum class LineToggle { Spread, Moneyline, Total }

fun LineToggle.toLineType(): LineType = when (this) {
    LineToggle.Spread -> LineType.Spread
    LineToggle.Moneyline -> LineType.Moneyline
    LineToggle.Total -> LineType.Total
}

fun GameSpreadOutcome.toIndicator(): Outcome? = when (this) {
    GameSpreadOutcome.Win -> Outcome.WIN
    GameSpreadOutcome.Loss -> Outcome.LOSS
    GameSpreadOutcome.Push -> Outcome.PUSH
    GameSpreadOutcome.Unknown -> null
}

fun GameTotalOutcome.toIndicator(): Outcome? = when (this) {
    GameTotalOutcome.Over -> Outcome.WIN
    GameTotalOutcome.Under -> Outcome.LOSS
    GameTotalOutcome.Push -> Outcome.PUSH
    GameTotalOutcome.Unknown -> null
}

/** Which side leads a record or streak comparison. */
enum class Leader {
    Away, Home, None;

    companion object {
        /** Compares "W-L" records by winning share (or plain numbers); [lowerIsBetter] flips it. */
        fun compare(away: String?, home: String?, lowerIsBetter: Boolean): Leader {
            val a = value(away) ?: return None
            val h = value(home) ?: return None
            return when {
                a == h -> None
                (a > h) != lowerIsBetter -> Away
                else -> Home
            }
        }

        /** "W3" reads as 3 and "L2" as -2. */
        fun streakValue(streak: String?): String? {
            val count = streak?.drop(1)?.toIntOrNull() ?: return null
            return when (streak.first().uppercaseChar()) {
                'W' -> count.toString()
                'L' -> (-count).toString()
                else -> null
            }
        }

        private fun value(text: String?): Double? {
            text ?: return null
            val parts = text.split('-').mapNotNull { it.trim().toIntOrNull() }
            if (parts.size < 2) return text.toDoubleOrNull()
            val games = parts.sum()
            return if (games == 0) null else parts[0].toDouble() / games
        }
    }
}

/** The team's record as the team records sync holds it. */
fun Team.record(resolver: TeamLogoResolver): TeamRecord? = resolver.teamRecordsRepository.getRecords()[id] as? TeamRecord

/** The betting record of the scope and line type. */
fun TeamRecord.bettingRecords(scope: LineScope, type: LineType) = bettingRecords?.get(scope)?.get(type)

fun Team.logoRes(resolver: TeamLogoResolver): Int? = logoResId(resolver)

fun Team.shortLabel(length: Int): String = shortName.take(length)

fun parseDate(instant: Instant): LocalDate = instant.atZone(ZoneId.systemDefault()).toLocalDate()

fun LineScope.title(resources: ScheduleTextFormatter): String = resources.getFormattedString(
    when (this) {
        LineScope.FullGame -> R.string.scope_medium_full_game
        LineScope.FirstHalf -> R.string.scope_medium_first_half
        LineScope.SecondHalf -> R.string.scope_medium_second_half
        LineScope.FirstPeriod -> R.string.scope_medium_first_period
        LineScope.SecondPeriod -> R.string.scope_medium_second_period
        LineScope.ThirdPeriod -> R.string.scope_medium_third_period
        LineScope.FourthPeriod -> R.string.scope_medium_fourth_period
        LineScope.FirstInning -> R.string.scope_medium_first_inning
        LineScope.FirstThreeInnings -> R.string.scope_medium_first_3_innings
        LineScope.FirstFiveInnings -> R.string.scope_medium_first_5_innings
        LineScope.FirstSevenInnings -> R.string.scope_medium_first_7_innings
        LineScope.Unknown -> R.string.empty_string
    }
)
