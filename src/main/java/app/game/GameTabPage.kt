/*
 * Picks the composable for one game tab and builds its view model with that tab's factory. Each
 * viewModel call is scoped to the current ViewModelStoreOwner, so the factory only creates the
 * view model the first time that class is asked for there; later recompositions get the same
 * instance.
 */
package app.game

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.boxscore.GameStatsViewModel
import app.boxscore.StatsContent
import app.game.matchup.MatchupContent
import app.game.matchup.MatchupViewModel
import app.lineup.LineupContent
import app.player.PlayerDetailsKey
import app.lineup.LineupViewModel
import app.lifecycle.ObserveLifecycle as LifecycleEffect
import injury.InjuriesContent
import injury.InjuryViewModel
import app.settings.GameViewModel
import com.selterex.domain.response.LegendKey

/**
 * The page of [gameTab]: the tab's view model, made by its factory over the game holder, and its
 * content.
 */
@Composable
fun GameTabPage(
    state: GameState,
    gameTab: GameTab,
    pagerState: PagerState,
    onScroll: (Offset) -> Unit,
    onPlayerTap: (PlayerDetailsKey) -> Unit,
    onGameTap: (String) -> Unit,
    onLegendTap: (LegendKey, String) -> Unit,
    onBaseballPlayDetailsTap: (String, String) -> Unit,
    gameProvider: () -> GameViewModel,
    matchupFactory: () -> ViewModelProvider.Factory,
    oddsFactory: () -> ViewModelProvider.Factory,
    playsFactory: () -> ViewModelProvider.Factory,
    scoresFactory: () -> ViewModelProvider.Factory,
    statsFactory: () -> ViewModelProvider.Factory,
    lineupFactory: () -> ViewModelProvider.Factory,
    injuriesFactory: () -> ViewModelProvider.Factory,
    penaltiesFactory: () -> ViewModelProvider.Factory,
) {
    when (gameTab) {
        // Legend taps are reduced to the legend's key and its league id as text before reaching
        // onLegendTap; Lineup does the same.
        GameTab.GameStats -> StatsContent(
            viewModel<GameStatsViewModel>(factory = statsFactory()),
            onPlayerTap = onPlayerTap,
            onLegendTap = { onLegendTap(it.key, it.leagueId.toString()) },
        )
        GameTab.Matchup -> {
            val viewModel = viewModel<MatchupViewModel>(factory = matchupFactory())
            // Matchup and Injuries are the only tabs here that pass their view model to
            // LifecycleEffect before drawing.
            LifecycleEffect(viewModel)
            MatchupContent(viewModel, onPlayerTap = onPlayerTap)
        }
        GameTab.Lineup -> LineupContent(
            viewModel<LineupViewModel>(factory = lineupFactory()),
            onLegendTap = { onLegendTap(it.key, it.leagueId.toString()) },
        )
        GameTab.Injuries -> {
            val viewModel = viewModel<InjuryViewModel>(factory = injuriesFactory())
            LifecycleEffect(viewModel)
            InjuriesContent(viewModel)
        }
        // The view model type here is inferred from the content's parameter.
        GameTab.Odds -> app.odds.OddsContent(viewModel(factory = oddsFactory()), onGameTap)
        // A play tap forwards the game holder's id as text together with the string the plays
        // content supplies.
        GameTab.Plays -> app.baseball.model.PlaysContent(viewModel(factory = playsFactory())) {
            onBaseballPlayDetailsTap(gameProvider().gameId.toString(), it)
        }
        // the other tabs' pages are not in the build yet (excluded-sources.txt)
        else -> Unit
    }
}
