package app.schedule2

import androidx.compose.ui.unit.Dp

/** A row of the scores list. */
interface ScheduleRow

/** A list entry. */
interface ScheduleItem : ScheduleRow

/** One game: both teams, the status on the right and the details line below. */
data class GameItem internal constructor(
    val id: Int,
    val key: String,
    internal val awayTeam: Team,
    internal val homeTeam: Team,
    internal val rightState: RightState,
    internal val bottomState: BottomState,
) : ScheduleItem

/** A day's or a section's title. */
data class HeaderItem(val label: String, val key: String = "header-$label") : ScheduleItem

/** Empty space of [height]. */
data class SpacerItem(val height: Dp, val key: String) : ScheduleItem

/** The teams that play no game in the week shown. */
data class TeamsOnBye(val teams: String, val week: String, val key: String = "teams-on-bye") : ScheduleItem

/** An inline ad slot, the [index]th of the list. */
data class InlineAdItem(val index: Int, val key: String = "ad-$index") : ScheduleItem

/** A favourite team's bye week. */
data class ByeWeekBanner(val text: String, val key: String = "bye-week-banner") : ScheduleItem

/** The right side of a game row: final, live or scheduled. */
sealed interface GameStatus2

/** Where the schedule's banner ad stands. */
sealed interface BannerPosition

/** A banner above the list, at [position] of the ad slots. */
data class TopBanner(val position: app.nav.NavRoute) : BannerPosition

/** A banner below the list. */
data object BottomBanner : BannerPosition
