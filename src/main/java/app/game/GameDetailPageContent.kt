/*
 * Renders one page of the game detail pager: the tab stored at the page index in the shared
 * GameState picks which view model to obtain and which content composable to draw. Each branch
 * gets its view model through viewModel() with a TabViewModelFactory, built from a tab-specific
 * factory taken from its provider, the game holder taken from gameProvider, and an integer. The
 * click callbacks and pager state given at construction go unchanged to the content composables,
 * so one instance serves every page.
 */
package app.game

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.settings.GameViewModel
import factory.InjuriesViewModelFactory
import factory.LineupViewModelFactory
import factory.MatchupViewModelFactory
import factory.OddsViewModelFactory
import factory.PenaltiesViewModelFactory
import factory.PlaysViewModelFactory
import factory.ScoresViewModelFactory
import factory.StatsViewModelFactory
import injury.InjuryViewModel
import app.lineup.LineupViewModel
import lineupui.LineupContent
import app.game.matchup.MatchupViewModel
import matchupui.MatchupContent
import app.odds.GameOddsViewModel
import penalties.PenaltyViewModel
import penaltiesui.PenaltiesContent
import app.baseball.model.GamePlaysViewModel
import plays.PlaysContent
import plays.ScoresContent
import app.scores.ui2.GameScoresViewModel
import shared.InjuriesContent
import shared.OddsContent
import app.boxscore.GameStatsViewModel
import statsui.StatsContent

/**
 * Content of one page of the game detail pager, chosen by the tab shown on that page.
 */
class GameDetailPageContent(
    private val state: GameState,
    private val matchupFactory: D.m_2,
    private val gameProvider: D.m_2,
    private val onItemClick: na.k_2,
    private val onTeamClick: na.k_2,
    private val oddsProvider: D.m_2,
    private val onOddsClick: na.k_2,
    private val injuriesProvider: D.m_2,
    private val lineupProvider: D.m_2,
    private val onPlayerClick: na.n_2,
    private val playsProvider: D.m_2,
    private val onPlayClick: na.n_2,
    private val scoresProvider: D.m_2,
    private val penaltiesProvider: D.m_2,
    private val statsProvider: D.m_2,
    private val pagerState: F.e_2,
) {

    /**
     * Called for each page the pager composes. pageIndex must lie within state.tabs, or the list
     * lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: PagerScope, pageIndex: Int) {
        // The tab comes from state.tabs, so page order follows that list and not the order of the
        // branches below. Each GameTab listed here has its own branch.
        when (state.tabs[pageIndex].gameTab) {
            GameTab.Matchup -> {
                // Without a key, viewModel() looks the view model up by class in the nearest
                // ViewModelStoreOwner. The factory therefore runs only when no MatchupViewModel
                // exists there yet, and later recompositions reuse the same instance.
                val vm = viewModel<MatchupViewModel>(
                    factory = TabViewModelFactory(
                        matchupFactory.get() as MatchupViewModelFactory,
                        gameProvider.get() as GameViewModel,
                        0,
                    )
                )
                // Item and team taps go straight to the callbacks held by this instance.
                MatchupContent(vm, onItemClick, onTeamClick)
            }

            // Each branch passes its own integer to TabViewModelFactory: 0 for Matchup, 1 here, 2
            // for Plays, 3 for Scores, 4 for GameStats, 5 for Lineup, 6 for Injuries and 7 for
            // Penalties. No two branches share a value.
            GameTab.Odds -> {
                // Each provider result is cast to a concrete type. If a provider returns another
                // type, the cast throws ClassCastException during composition.
                val vm = viewModel<GameOddsViewModel>(
                    factory = TabViewModelFactory(
                        oddsProvider.get() as OddsViewModelFactory,
                        gameProvider.get() as GameViewModel,
                        1,
                    )
                )
                OddsContent(vm, onItemClick, onOddsClick)
            }

            GameTab.Injuries -> {
                val vm = viewModel<InjuryViewModel>(
                    factory = TabViewModelFactory(
                        injuriesProvider.get() as InjuriesViewModelFactory,
                        gameProvider.get() as GameViewModel,
                        6,
                    )
                )
                InjuriesContent(vm, onItemClick)
            }

            GameTab.Lineup -> {
                val vm = viewModel<LineupViewModel>(
                    factory = TabViewModelFactory(
                        lineupProvider.get() as LineupViewModelFactory,
                        gameProvider.get() as GameViewModel,
                        5,
                    )
                )
                LineupContent(vm, onItemClick, onPlayerClick)
            }

            GameTab.Plays -> {
                val vm = viewModel<GamePlaysViewModel>(
                    factory = TabViewModelFactory(
                        playsProvider.get() as PlaysViewModelFactory,
                        gameProvider.get() as GameViewModel,
                        2,
                    )
                )
                // Plays is the only page that gets four callbacks, with play taps alongside item
                // and team taps.
                PlaysContent(vm, onItemClick, onPlayClick, onTeamClick)
            }

            GameTab.Scores -> {
                val vm = viewModel<GameScoresViewModel>(
                    factory = TabViewModelFactory(
                        scoresProvider.get() as ScoresViewModelFactory,
                        gameProvider.get() as GameViewModel,
                        3,
                    )
                )
                // Scores shares the play-tap callback with Plays, so a tap from either page
                // reaches the same handler.
                ScoresContent(vm, onItemClick, onPlayClick)
            }

            GameTab.Penalties -> {
                val vm = viewModel<PenaltyViewModel>(
                    factory = TabViewModelFactory(
                        penaltiesProvider.get() as PenaltiesViewModelFactory,
                        gameProvider.get() as GameViewModel,
                        7,
                    )
                )
                PenaltiesContent(vm, onItemClick)
            }

            GameTab.GameStats -> {
                val vm = viewModel<GameStatsViewModel>(
                    factory = TabViewModelFactory(
                        statsProvider.get() as StatsViewModelFactory,
                        gameProvider.get() as GameViewModel,
                        4,
                    )
                )
                // Only the stats page receives pagerState, together with team and player taps.
                StatsContent(vm, pagerState, onItemClick, onTeamClick, onPlayerClick)
            }
        }
    }
}
