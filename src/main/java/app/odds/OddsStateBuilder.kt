/*
 * Computes a complete OddsState and writes it to the view model's linesState in one assignment. It
 * reads the available scopes, picks a selected index, and builds an optional scope button bar, the
 * line rows, the betting trends, the previous games and an empty-state resource. On a call made
 * while loading is false, it also stores the chosen scope and launches another builder for the
 * view model's current game. It then sets loading to true, so later calls keep the stored scope.
 */
package app.odds

import app.ui.measure.ButtonBarState
import androidx.lifecycle.viewModelScope
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.currentLines
import com.selterex.domain.model.game.lineTypesOrdered
import com.selterex.domain.model.game.isHalftime
import com.selterex.domain.model.game.isPreseason
import com.selterex.domain.model.game.openingLines
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineType
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import app.odds.OddsHeaderRow as ActionTarget

// Builds the odds state of a game: scope buttons, line rows, betting trends,
// previous games and the empty-state message.
internal class OddsStateBuilder(
    private val viewModel: OddsViewModel,
    private val game: Game
) {
    suspend operator fun invoke() {
        val state = viewModel.linesState
        val scopes = viewModel.availableScopes()
        // Here game is the constructor's game. When not yet loading and that game is at halftime,
        // the second-half scope is preferred; otherwise the stored scope is used, and either one
        // falls back to index 0 if absent, e.g. halftime with scopes [FullGame, FirstHalf] gives
        // 0.
        val index = if (!viewModel.loading && game.isHalftime) {
            scopes.indexOf(LineScope.SecondHalf).takeIf { it >= 0 } ?: 0
        } else {
            scopes.indexOf(viewModel.lineScope).takeIf { it >= 0 } ?: 0
        }

        if (!viewModel.loading) {
            // First run only: select the scope at the computed index and rebuild for the current game.
            viewModel.lineScope = scopes.getOrNull(index) ?: viewModel.lineScope

            // The launched builder reads the scope stored just above and runs on the view model's
            // dispatcher, separately from this call.
            viewModel.game()?.let { g ->
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    OddsStateBuilder(viewModel, g)()
                }
            }
        }

        // Later calls skip the halftime default and the relaunch above, keeping whatever scope is
        // stored.
        viewModel.loading = true

        // Scope buttons are shown only when there is more than one scope.
        val buttons = if (scopes.size > 1) {
            val strings = viewModel.resources
            val labels = scopes.map { scope ->
                val labelResource = if (scopes.size > 3) {
                    when (scope) {
                        LineScope.FullGame -> R.string.scope_medium_full_game
                        LineScope.FirstHalf -> R.string.scope_short_first_half
                        LineScope.SecondHalf -> R.string.scope_short_second_half
                        LineScope.FirstPeriod -> R.string.scope_short_first_period
                        LineScope.SecondPeriod -> R.string.scope_short_second_period
                        LineScope.ThirdPeriod -> R.string.scope_short_third_period
                        LineScope.FourthPeriod -> R.string.scope_short_fourth_period
                        LineScope.FirstInning -> R.string.scope_short_first_inning
                        LineScope.FirstThreeInnings -> R.string.scope_short_first_3_innings
                        LineScope.FirstFiveInnings -> R.string.scope_short_first_5_innings
                        LineScope.FirstSevenInnings -> R.string.scope_short_first_7_innings
                        LineScope.Unknown -> R.string.empty_string
                    }
                } else {
                    when (scope) {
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
                }
                strings.getFormattedString(labelResource)
            }.toImmutableList()

            // initialIndex reuses the index computed above, so the highlighted button matches the
            // scope chosen; more than five scopes make the bar scrollable.
            ButtonBarState(
                labels = labels,
                initialIndex = index,
                scrollable = scopes.size > 5,
                expandIndex = null,
            )
        } else {
            // With zero or one scope, no button bar is built.
            null
        }

        // From here on, game is the view model's current game, which shadows the constructor's
        // game used only for the halftime check.
        val game = viewModel.game()
        val home = game?.homeTeam
        val away = game?.awayTeam
        // Lines are looked up only when both teams exist, for the scope stored on the view model.
        val lines = if (home != null && away != null) game?.currentLines(viewModel.lineScope) else null

        // If the game, either team or the current lines are missing, rows stay null.
        val rows = if (game == null || home == null || away == null || lines == null) {
            null
        } else {
            val openLines = game.openingLines(viewModel.lineScope)
            // Typed as Any because the list mixes one header row with the line rows returned by
            // the builders.
            val items = mutableListOf<Any>()

            // Header labels follow the game's own line-type order; an unknown type gets the
            // empty-string resource.
            items.add(
                ActionTarget(
                    labels = game.lineTypesOrdered.map { type ->
                        val headerResource = when (type) {
                            LineType.Spread -> R.string.header_spread
                            LineType.Total -> R.string.header_total
                            LineType.Moneyline -> R.string.header_money_line
                            LineType.Unknown -> R.string.empty_string
                        }
                        viewModel.resources.getFormattedString(headerResource)
                    }.toImmutableList(),
                )
            )

            // Rows go away current, away opening, home current, home opening; opening rows appear
            // only when opening lines exist, giving three or five items including the header.
            items.add(viewModel.buildCurrentLines(game, "away", away, lines, isOver = true))

            openLines?.let { open ->
                items.add(viewModel.buildOpenLines(game, "away", away, open, isOver = true))
            }

            items.add(viewModel.buildCurrentLines(game, "home", home, lines, isOver = false))

            openLines?.let { open ->
                items.add(viewModel.buildOpenLines(game, "home", home, open, isOver = false))
            }

            items.toImmutableList()
        }

        // Trends and previous games use the view model's selected indexes and are built even when
        // rows are null.
        val trends = viewModel.buildBettingTrends(viewModel.selectedLineIndex)
        val history = viewModel.buildPreviousGames(viewModel.selectedPreviousIndex)

        val currentGame = viewModel.game()
        // Cases are checked in order: no game, preseason, start more than three days after today,
        // else the generic message; e.g. a regular game starting five days from now gets the
        // check-back message.
        val emptyMessage = when {
            currentGame == null -> R.string.empty_string
            currentGame.isPreseason -> R.string.game_empty_odds_preseason
            parseDate(currentGame.start).isAfter(LocalDate.now().plusDays(3)) ->
                R.string.game_empty_odds_check_back
            else -> R.string.game_empty_odds
        }

        state.value = OddsState(
            buttonBarState = buttons,
            lines = rows,
            trends = trends,
            previousGames = history,
            emptyStateResource = emptyMessage,
        )
    }
}
