/*
 * Shows the matchup tab as one lazy list built from the view model's state: an info block, a
 * records table, the pitchers' rows and a fallback message. Each section appears only when its
 * part of the state is non-null, and every item carries a key, so keys must not repeat across
 * sections.
 */
package app.game.matchup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.player.PlayerDetailsKey

/** The matchup: where and how to follow the game, the teams' records and the probable pitchers. */
@Composable
fun MatchupContent(viewModel: MatchupViewModel, onPlayerTap: (PlayerDetailsKey) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val uriHandler = LocalUriHandler.current
    LazyColumn(Modifier.fillMaxSize()) {
        state.infoBox?.let { info ->
            item(key = info.key) {
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    // Missing fields are skipped, and the rest keep this fixed order: bowl,
                    // stadium, location, weather, TV, radio.
                    listOfNotNull(info.bowl, info.stadium, info.stadiumLocation, info.weather?.description, info.tv, info.radio)
                        .forEach { Text(it, Modifier.padding(vertical = 2.dp)) }
                    // The ticket label opens its URL through the platform's URI handler.
                    info.ticketLink?.let { link ->
                        Text(
                            link.label,
                            Modifier.clickable { uriHandler.openUri(link.url) }.padding(vertical = 6.dp),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                HorizontalDivider()
            }
        }
        state.recordBox?.let { records ->
            item(key = "records") {
                Column(Modifier.padding(vertical = 8.dp)) {
                    // The header row puts the team labels, bold on both sides, around an empty
                    // title; each record row puts home on the left and away on the right.
                    Cells(records.imgLeft, "", records.imgRight, bold = true)
                    records.rows.forEach { Cells(it.home, it.title, it.away) }
                }
                HorizontalDivider()
            }
        }
        // Each table row becomes its own item keyed by row.key; the header's key is fixed, and a
        // side row's key is its id.
        state.pitcherBox?.forEach { row ->
            item(key = row.key) {
                when (row) {
                    is ProbableHeader -> Cells(row.homeAbbreviation, row.title, row.awayAbbreviation, bold = true)
                    is PitchersRow -> Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                        // Both pitcher cells take equal width, home aligned to the start and away
                        // to the end.
                        PitcherCell(row.homePitcher, TextAlign.Start, onPlayerTap, Modifier.weight(1f))
                        PitcherCell(row.awayPitcher, TextAlign.End, onPlayerTap, Modifier.weight(1f))
                    }
                    is SideRow -> Cells(row.left.value, row.title, row.right.value, leftWin = row.left.win, rightWin = row.right.win)
                }
            }
        }
        val message = state.emptyMessage
        // The message needs both tables absent; the info block may still show above it.
        if (state.recordBox == null && state.pitcherBox == null && message != null) {
            item(key = "empty") {
                Text(stringResource(message), Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center)
            }
        }
    }
}

/**
 * Joins name and extra with a space, dropping nulls; the cell is tappable only when the pitcher
 * has a player link.
 */
@Composable
private fun PitcherCell(pitcher: Pitcher, align: TextAlign, onPlayerTap: (PlayerDetailsKey) -> Unit, modifier: Modifier) {
    val link = pitcher.playerLink
    Text(
        listOfNotNull(pitcher.name, pitcher.extra).joinToString(" "),
        modifier.then(if (link != null) Modifier.clickable { onPlayerTap(link) } else Modifier),
        textAlign = align,
    )
}

/**
 * Three columns weighted 1:2:1, so the title takes half the width. The win flags default to bold,
 * so a bold row bolds both sides, while a SideRow passes bold as false and bolds only its winning
 * sides.
 */
@Composable
private fun Cells(left: String, title: String, right: String, bold: Boolean = false, leftWin: Boolean = bold, rightWin: Boolean = bold) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(left, Modifier.weight(1f), fontWeight = if (leftWin) FontWeight.Bold else FontWeight.Normal)
        Text(title, Modifier.weight(2f), textAlign = TextAlign.Center)
        Text(right, Modifier.weight(1f), fontWeight = if (rightWin) FontWeight.Bold else FontWeight.Normal, textAlign = TextAlign.End)
    }
}
