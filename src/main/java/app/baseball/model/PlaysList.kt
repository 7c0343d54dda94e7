/*
 * Draws the plays tab from GamePlaysViewModel's plays flow as a lazy column and maps each row type
 * onto one of two layouts: a bold header row, or a play row with clock, text, team and score.
 * Header handles periods, innings and drives, and PlayRow handles plays and pitches. Only baseball
 * PlayDetails rows with a details id become tappable.
 */
package app.baseball.model

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.EmptyState

/** The plays tab: the rows of [viewModel]'s state, newest first while live; a baseball play opens its details. */
@Composable
fun PlaysContent(viewModel: GamePlaysViewModel, onPlayDetailsTap: (String) -> Unit) {
    val state by viewModel.playsFlow.collectAsState()
    val listState = rememberLazyListState()
    // Keyed on the state, so this runs again for each new state the flow delivers. It is declared
    // before the empty check, so it runs whether or not there are rows.
    LaunchedEffect(state) { state.scrollToTop(listState) }
    // With no rows the list is not drawn; the empty-state resource is shown when present, and
    // otherwise nothing is.
    if (state.items.isEmpty()) {
        state.emptyStateResource?.let { EmptyState(it, null) }
        return
    }
    LazyColumn(Modifier.fillMaxSize(), listState) {
        // Rows are keyed by their key, so Compose keeps each row's identity as new plays arrive at
        // the top; a row of any type not matched below draws nothing.
        items(state.items, key = { it.key }) { item ->
            when (item) {
                is Period -> Header(item.label, item.awayShortName, item.homeShortName)
                is PeriodHeader -> Header(item.label, null, null)
                is Inning2 -> Header(item.label, item.teamName, null)
                is Drive2 -> Header(item.teamLogoContentDescription, item.summary, item.result)
                is PlayClock -> PlayRow(item.clock, item.description, item.teamShortName, item.awayScore, item.homeScore)
                is Play2 -> PlayRow(item.clock, item.description, item.teamShortName, item.awayScore, item.homeScore)
                is FootballPlayItem -> PlayRow(listOfNotNull(item.period, item.time).joinToString(" "), item.description, item.downAndDistance, null, null)
                is PlayDetails -> PlayRow(
                    item.outs?.let { "$it out" }, item.description, item.summary, item.awayScore, item.homeScore,
                    item.playDetailsId?.let { id -> { onPlayDetailsTap(id) } },
                )
                is Pitch2 -> PlayRow(item.pitch.number.toString(), item.pitch.description, null, null, null)
                is PlateInfo -> PlayRow(item.pitcher?.name, item.batter?.name, item.onDeck?.name, null, null)
            }
        }
    }
}

@Composable
private fun Header(label: String?, left: String?, right: String?) {
    // The label takes the remaining width, which pushes the two optional names to the end.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(label.orEmpty(), fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        left?.let { Text(it, fontWeight = FontWeight.Bold) }
        right?.let { Text(it, fontWeight = FontWeight.Bold) }
    }
    HorizontalDivider()
}

@Composable
private fun PlayRow(clock: String?, description: String?, team: String?, awayScore: Int?, homeScore: Int?, onTap: (() -> Unit)? = null) {
    // clickable is applied before padding, so the padded area is tappable too; rows without onTap
    // are not clickable.
    Row(
        Modifier.fillMaxWidth().let { if (onTap != null) it.clickable(onClick = onTap) else it }.padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(clock.orEmpty())
        Column(Modifier.weight(1f)) {
            Text(description.orEmpty())
            team?.let { Text(it) }
        }
        // The score shows only when both sides are known, away first, as in "3 - 2".
        if (awayScore != null && homeScore != null) Text("$awayScore - $homeScore", fontWeight = FontWeight.Bold)
    }
}
