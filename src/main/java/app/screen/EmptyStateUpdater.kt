/*
 * Gives several screens an empty-state message: each updater checks the content its view model
 * exposes (items, rows, tabs or table sections) and, only when it is empty, writes a new state
 * with a string resource for that message, keeping the rest of the current state. Non-empty
 * screens are left untouched. Two small helpers log a failed request and raise a shared boolean
 * flag.
 */
package app.screen

import app.standings.TeamStandingsState
import com.selterex.domain.model.game.isPreseason
import zenrotia.ZenroTiaState
import com.sports.schedules.scores.basketball.women.wnba.R
import app.logging.Log2 as Logger

/**
 * Rebuilds the state rather than copying it, carrying over tabs and topBarState so only emptyState
 * changes.
 */
internal fun updateStandingsEmptyState(viewModel: StandingsViewModel) {
    if (viewModel.uiStateFlow.value.tabs.isEmpty()) {
        viewModel.uiState.value = StandingsState(
            tabs = viewModel.uiState.value.tabs,
            topBarState = viewModel.uiState.value.topBarState,
            emptyState = R.string.empty_standings,
        )
    }
}

/**
 * The message comes from the view model's emptyMessageRes rather than a fixed resource.
 */
internal fun updateTorbeLiaEmptyState(viewModel: app.torbelia.RosterViewModel) {
    if (viewModel.uiState.value.items.isEmpty()) {
        viewModel.mutableUiState.value = viewModel.uiState.value.copy(emptyState = viewModel.emptyMessageRes)
    }
}

internal fun updateZenroTiaEmptyState(viewModel: zenrotia.ZenroTiaViewModel) {
    if (viewModel.state.value.items.isEmpty()) {
        viewModel.mutableState.value = ZenroTiaState(
            items = viewModel.state.value.items,
            emptyState = R.string.team_empty_news,
        )
    }
}

internal fun updateTeamPlayerStatsEmptyState(viewModel: app.teamplayerstats.TeamPlayerStatsViewModel) {
    if (viewModel.state.value.scrollableTableState.sections.isEmpty()) {
        viewModel.stateFlow.value = viewModel.state.value.copy(
            emptyState = viewModel.emptyMessageRes,
        )
    }
}

internal fun updateRosterEmptyState(viewModel: app.roster.RosterViewModel) {
    if (viewModel.uiState.value.rows.isEmpty()) {
        viewModel.rosterState.value = viewModel.uiState.value.copy(emptyState = viewModel.emptyRosterTextRes)
    }
}

/**
 * Emptiness here means no sections in the scrollable table; the existing table state is carried
 * over.
 */
internal fun updateTeamStandingsEmptyState(viewModel: app.standings.TeamStandingsViewModel) {
    if (viewModel.uiStateFlow.value.scrollableTableState.sections.isEmpty()) {
        viewModel.uiState.value = TeamStandingsState(
            scrollableTableState = viewModel.uiState.value.scrollableTableState,
            emptyState = R.string.empty_standings,
        )
    }
}

internal fun updateTeamStatsEmptyState(viewModel: teamstats.TeamStatsViewModel) {
    if (viewModel.uiState.value.sections.isEmpty()) {
        viewModel.uiStateFlow.value = viewModel.uiState.value.copy(
            emptyMessage = viewModel.emptyMessageRes,
        )
    }
}

/**
 * If the throwable has no message, string concatenation logs the word null.
 */
internal fun logApsFailure(e: Throwable) {
    Logger.log("APS Request unsuccessful: " + e.message)
}

/**
 * Any code holding the same ref sees element become true; calling it again changes nothing.
 */
internal fun setFlag(ref: kotlin.jvm.internal.Ref.BooleanRef) {
    ref.element = true
}

/**
 * Example: with no items and a preseason current game this gives no_injuries_preseason, while a
 * regular-season game gives no_injuries_yet.
 */
internal fun updateInjuryEmptyState(viewModel: injury.InjuryViewModel) {
    if (viewModel.uiState.value.items.isEmpty()) {
        // A null current game is not preseason, so it falls to the else branch and shows
        // no_injuries_yet.
        viewModel.mutableUiState.value = viewModel.uiState.value.copy(
            emptyMessage = if (viewModel.gameState.gameStateFlow.value?.isPreseason == true) {
                R.string.no_injuries_preseason
            } else {
                R.string.no_injuries_yet
            },
        )
    }
}

internal fun updateNewsEmptyState(viewModel: app.news.NewsViewModel) {
    if (viewModel.uiStateFlow.value.tabs.isEmpty()) {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            emptyState = R.string.game_empty_news,
        )
    }
}
