/*
 * Renders the team stats screen from the view model's state. It shows an empty view while an empty
 * message is set, and otherwise a lazy list in which each section gives a header row followed by
 * its stat rows. Header and stat rows share the same layout: a flexible label column, then
 * fixed-width value columns. The second value column appears only when the section has opponent
 * stats, so the columns line up down the whole list.
 */
package teamstats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sports.schedules.scores.basketball.women.wnba.R
import app.common.EmptyState as EmptyView
import app.di.hiltViewModel
import app.lifecycle.ObserveLifecycle as LifecycleEffect
import app.theme.LocalAppColors

/**
 * This is the width of every value column in both header and stat rows, and changing it here keeps
 * headers aligned above their values.
 */
val statsColumnWidth = 76.dp

/**
 * The section title takes whatever width is left, followed by the team label and, when
 * highlightOpponent is true, an opponent heading.
 */
@Composable
fun TeamStatsRow(
    row: Headshot,
    highlightOpponent: Boolean
) {
    // The header background sets the section header apart from the stat rows beneath it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.header)
            .padding(horizontal = 16.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StatHeaderText(
            modifier = Modifier.weight(1f).padding(end = 6.dp),
            text = row.title,
            textAlign = TextAlign.Start
        )
        StatHeaderText(
            modifier = Modifier.width(statsColumnWidth),
            text = row.teamLabel
        )
        // This opponent heading and the opponent value column in TeamStatsRowWithBar are
        // controlled by the same section flag, so they appear together.
        if (highlightOpponent) StatHeaderText(
            modifier = Modifier.width(statsColumnWidth),
            text = stringResource(R.string.stats_label_opponent_short)
        )
    }
}

/**
 * One stat row shows the label, the team's value with its rank and, when highlightOpponent is
 * true, the opponent's value and rank. Any rank or opponent field may be null.
 */
@Composable
fun TeamStatsRowWithBar(
    row: InfoRow,
    highlightOpponent: Boolean,
    reduceVerticalPadding: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = if (reduceVerticalPadding) 6.dp else 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Secondary rows also get a dimmed label at 0.6 alpha. weight(1f) gives the label whatever
        // width the fixed value columns leave.
        StatLabelText(
            // secondary rows are indented below their parent stat
            modifier = Modifier
                .padding(end = 6.dp)
                .then(if (row.secondary) Modifier.padding(start = 20.dp) else Modifier)
                .weight(1f),
            text = row.label,
            textAlign = TextAlign.Start,
            color = if (row.secondary) LocalAppColors.current.text.copy(alpha = 0.6f) else LocalAppColors.current.text
        )
        // buildStatValue receives the row's value, its rank and the dimmed text color.
        StatValueText(
            modifier = Modifier.width(statsColumnWidth),
            text = buildStatValue(
                value = row.value,
                rank = row.rank,
                color = LocalAppColors.current.text.copy(alpha = 0.6f)
            )
        )
        if (highlightOpponent) StatValueText(
            modifier = Modifier.width(statsColumnWidth),
            text = buildStatValue(
                value = row.opponentValue,
                rank = row.opponentRank,
                color = LocalAppColors.current.text.copy(alpha = 0.6f),
            )
        )
    }
}

/**
 * Draws every section into one flat lazy list and passes onScroll through to
 * ScrollAwareLazyColumn.
 */
@Composable
fun TeamStatsList(
    state: XmlNode,
    onScroll: (Int) -> Unit
) {
    ScrollAwareLazyColumn(onScroll = onScroll) {
        // each section is a header row followed by its stat rows
        state.sections.forEach { section ->
            item(key = section.header.key) {
                // Header keys look like "header-2" and row keys like "row-2-5", so the two kinds
                // never collide within the list.
                TeamStatsRow(
                    row = section.header,
                    highlightOpponent = section.hasOpponentStats,
                )
            }
            // Secondary stats get tighter vertical padding, 6 dp instead of 8.
            items(section.rows, key = { it.key }) { stat ->
                TeamStatsRowWithBar(
                    row = stat,
                    highlightOpponent = section.hasOpponentStats,
                    reduceVerticalPadding = stat.secondary,
                )
            }
        }
    }
}

/**
 * By default it uses a Hilt-provided view model and switches between the empty view and the list
 * based on the collected state.
 */
@Composable
fun TeamStatsScreen(
    viewModel: TeamStatsViewModel = hiltViewModel(),
    onScroll: (Int) -> Unit
) {
    // The view model is handed over here; its onPause cancels loading and its onResume starts a
    // new load.
    LifecycleEffect(viewModel)
    // This recomposes whenever LoadTeamStatsSuspend writes a new state.
    val state by viewModel.uiState.collectAsState()
    state.emptyMessage?.let { emptyMessageRes ->
        EmptyView(emptyMessageRes, null)
    } ?: run {
        TeamStatsList(
            state = state,
            onScroll = onScroll
        )
    }
}
