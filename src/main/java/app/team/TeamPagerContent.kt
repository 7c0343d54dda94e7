/*
 * Renders the body of one team pager page. It picks a composable from the tab at that page and
 * passes it the callbacks supplied at construction; which callbacks each tab receives differs by
 * branch.
 */
package app.team

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.flows.TeamContentLayout
import app.schedule.ScheduleScreenContent
import app.stats.TeamStatsRow
import app.stats.leaders.BririRoContent
import app.stats.leaders.BririRoSummary
import app.teamstats.TeamStatsList
import app.teamstats.TeamStatsScreen

class TeamPagerContent(
    private val state: TeamState,
    private val firstContent: (Any?) -> Unit,
    private val secondContent: (Any?) -> Unit,
    private val thirdContent: (Any?) -> Unit,
    private val fourthContent: (Any?) -> Unit,
    private val fifthContent: (Any?, Any?) -> Unit,
    private val sixthContent: (Any?) -> Unit
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // The page number indexes state.tabs directly, so the pager's page count must not exceed
        // tabs.size, or this throws.
        val tab = state.tabs[page]
        val headerState = state.topBarState
        // Branches are keyed on the tab's enum ordinal, not on its page position, so each tab
        // keeps its content wherever it sits in tabs. Ordinals above 6 throw
        // NoWhenBranchMatchedException.
        when (tab.ordinal) {
            0 -> {
                ScheduleScreenContent(null, state.teamColor, firstContent, secondContent, thirdContent)
            }

            1 -> {
                TeamContentLayout(null, headerState.pagerState, firstContent, fourthContent, fifthContent)
            }

            4 -> {
                TeamStatsList(null, firstContent)
            }

            5 -> {
                TeamStatsScreen(null, firstContent)
            }

            2 -> {
                TeamStatsRow(null, firstContent)
            }

            6 -> {
                BririRoSummary(null, firstContent, sixthContent)
            }

            3 -> {
                BririRoContent(null, headerState.pagerState, firstContent, sixthContent, fifthContent)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
