/*
 * Draws the two roster tabs from their view models' state: a plain list, and a sectioned list of
 * headers and player rows. Each shows the state's empty state instead of its list when one is set.
 * Both build their lines with PlayerLine, which gives every row a jersey column, the name, an
 * optional detail line and an optional injury line.
 */
package app.team

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.EmptyState
import app.theme.LocalAppColors
import app.torbelia.Header
import teamstats.ScrollAwareLazyColumn
import app.roster.RosterViewModel as RosterListViewModel
import app.torbelia.Row as DepthRow
import app.torbelia.RosterViewModel as DepthChartViewModel

/** The roster tab: one line a player, with position and jersey. */
@Composable
internal fun RosterListContent(viewModel: RosterListViewModel, onScroll: (Int) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // The list appears only when emptyState is null, and its scrolling is reported through
    // onScroll.
    state.emptyState?.let { EmptyState(it, null) } ?: ScrollAwareLazyColumn(onScroll = onScroll) {
        // The details join the position and the hand's enum name with " · ", dropping whichever is
        // null; rows in this list get no tap.
        items(state.rows) { row ->
            PlayerLine(row.jersey, row.playerName, listOfNotNull(row.position, row.hand?.name).joinToString(" · "), null)
            HorizontalDivider(color = LocalAppColors.current.divider)
        }
    }
}

/** The depth chart / sectioned roster tab: section headers over player lines with their injuries. */
@Composable
fun DepthChartContent(viewModel: DepthChartViewModel, onScroll: (Int) -> Unit, onPlayerTap: (athleteId: String) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    state.emptyState?.let { EmptyState(it, null) } ?: ScrollAwareLazyColumn(onScroll = onScroll) {
        items(state.items) { item ->
            when (item) {
                is Header -> Text(
                    item.label,
                    Modifier.fillMaxWidth().background(LocalAppColors.current.header).padding(horizontal = 16.dp, vertical = 6.dp),
                    color = LocalAppColors.current.text,
                    fontWeight = FontWeight.SemiBold,
                )
                is DepthRow -> {
                    // Missing facts drop out: position "F", height "6-2" and weight 180, with no
                    // age, year or country, give "F · 6-2 · 180 lbs".
                    val details = listOfNotNull(
                        item.position, item.height, item.weight?.let { "$it lbs" }, item.age?.let { "Age $it" }, item.collegeYear, item.country,
                    ).joinToString(" · ")
                    // The status resource text and the description are joined with " - "; an
                    // injury with neither gives an empty string, which PlayerLine does not draw.
                    val injury = item.injury?.let { injury ->
                        listOfNotNull(injury.status?.let { stringResource(it) }, injury.description).joinToString(" - ")
                    }
                    // A row is tappable only when it has a player link, and the tap passes that
                    // link's playerId.
                    PlayerLine(item.jersey, item.playerName, details, injury, item.playerLink?.let { { onPlayerTap(it.playerId) } })
                    HorizontalDivider(color = LocalAppColors.current.divider)
                }
            }
        }
    }
}

@Composable
private fun PlayerLine(jersey: String?, name: String, details: String, injury: String?, onTap: (() -> Unit)? = null) {
    val colors = LocalAppColors.current
    // The row is clickable only when onTap is given; the click modifier comes before the padding,
    // so the padded area takes taps too.
    Row(
        Modifier.fillMaxWidth().then(if (onTap != null) Modifier.clickable(onClick = onTap) else Modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null jersey still takes the 36 dp column, which keeps the names aligned.
        Text(jersey.orEmpty(), Modifier.width(36.dp), color = colors.text.copy(alpha = 0.6f), fontSize = 14.sp)
        Column(Modifier.weight(1f)) {
            Text(name, color = colors.text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (details.isNotEmpty()) Text(details, color = colors.text.copy(alpha = 0.6f), fontSize = 12.sp)
            // The injury line is skipped when null or empty, and is drawn in its own fixed colour
            // rather than a theme colour.
            if (!injury.isNullOrEmpty()) Text(injury, color = androidx.compose.ui.graphics.Color(0xFFC62828), fontSize = 12.sp)
        }
    }
}
