/*
 * Builds the game's tab list once, based on its league, then reloads the state flow for every
 * non-null game.
 */
package app.game

import app.game.GameTab.*
import app.nav.GameScreen
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.game.Game
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.toImmutableList

internal class TabLoadContinuation(private val viewModel: GameDetailViewModel) {
    suspend operator fun invoke(result: Game?) {
        if (result != null) {
            // Tabs are built only while the list is empty, so later calls keep the first tabs and
            // the screen is tracked just once.
            if (viewModel.tabs.isEmpty()) {
                // The when covers every AppLeague, so a new league needs its own entry; for
                // example MLB yields six tabs and WCBB yields three, with no Odds.
                val tabItems = when (result.appLeague) {
                    AppLeague.NBA, AppLeague.WNBA, AppLeague.CBB -> listOf(Matchup, Odds, Plays, GameStats)
                    AppLeague.MLB -> listOf(Matchup, Odds, Lineup, Plays, Scores, GameStats)
                    AppLeague.NHL -> listOf(Matchup, Odds, Plays, Scores, Penalties, GameStats)
                    AppLeague.CFB -> listOf(Matchup, Odds, Plays, Scores, GameStats)
                    AppLeague.NFL -> listOf(Matchup, Odds, Injuries, Plays, Scores, GameStats)
                    AppLeague.WCBB -> listOf(Matchup, Plays, GameStats)
                }
                // modelTabs keeps the bare types, and tabs holds a titled Tab for each one in the
                // same order.
                viewModel.modelTabs = tabItems
                val tabList = tabItems.map { type ->
                    val titleId = when (type) {
                        Matchup -> R.string.game_tab_matchup
                        Odds -> R.string.game_tab_odds
                        Plays -> R.string.game_tab_plays
                        GameStats -> R.string.game_tab_stats
                        Injuries -> R.string.game_tab_injuries
                        Penalties -> R.string.game_tab_penalties
                        Scores -> R.string.game_tab_scores
                        Lineup -> R.string.game_tab_lineup
                    }
                    // Titles are resolved from string resources when the list is built.
                    val title = viewModel.resources.getString(titleId)
                    Tab(title, type)
                }
                val data = tabList.toImmutableList()
                viewModel.tabs = data
                viewModel.tracker.trackScreen(GameScreen(result))
            }
            // Here the state is always rebuilt with premium set to false, while the refresh path
            // reads it from config.
            val state = viewModel.loadGameData(result, false)
            viewModel.stateFlow.value = state
        }
    }
}
