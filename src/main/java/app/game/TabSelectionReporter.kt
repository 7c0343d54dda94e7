/*
 * After half a second, stores the chosen tab and reports its fixed screen name; if cancelled
 * during the wait, neither happens.
 */
package app.game

import app.nav.GameTabScreen
import kotlinx.coroutines.delay

@Suppress("unused")
internal class TabSelectionReporter(
    private val viewModel: GameDetailViewModel,
    private val tab: GameTab
) {
    suspend operator fun invoke() {
        delay(500)
        viewModel.selectedTab = tab
        // Each tab maps to a fixed name string; Lineup is reported as "lineups".
        val screen = when (tab) {
            GameTab.Matchup -> "matchup"
            GameTab.Odds -> "odds"
            GameTab.Plays -> "plays"
            GameTab.GameStats -> "game_stats"
            GameTab.Injuries -> "injuries"
            GameTab.Penalties -> "penalties"
            GameTab.Scores -> "scores"
            GameTab.Lineup -> "lineups"
        }
        viewModel.tracker.trackScreen(GameTabScreen(screen, null))
    }
}
