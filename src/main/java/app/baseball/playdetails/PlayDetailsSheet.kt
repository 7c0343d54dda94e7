/*
 * Shows the selected baseball play from PlayDetailsViewModel's play state and closes itself
 * through onDismiss when the view model's loading flag turns true. Player lines are tappable only
 * when the player has a details key.
 */
package app.baseball.playdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.player.PlayerDetailsKey

/** The baseball play details sheet: pitcher and batter, the bases and outs, the play and its pitches. A play not found closes it. */
@Composable
fun PlayDetailsSheet(viewModel: PlayDetailsViewModel, onDismiss: () -> Unit, onSelectPlayer: (PlayerDetailsKey) -> Unit) {
    val state by viewModel.playState.collectAsState()
    val loading by viewModel.loading.collectAsState()
    // Runs whenever loading changes, the first composition included; each time the flag is true,
    // the sheet is dismissed.
    LaunchedEffect(loading) { if (loading) onDismiss() }
    // With no play state, nothing is drawn.
    val details = state ?: return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        details.plateInfo.pitcher?.let { pitcher ->
            PlayerLine("P ${pitcher.name}", listOfNotNull(pitcher.era?.let { "$it ERA" }, pitcher.inningsPitched?.let { "$it IP" }), pitcher.playerLink, onSelectPlayer)
        }
        details.plateInfo.batter?.let { batter ->
            PlayerLine("AB ${batter.name}", listOfNotNull(batter.battingAverage, batter.hits?.let { "$it H" }), batter.playerLink, onSelectPlayer)
        }
        HorizontalDivider(Modifier.padding(vertical = 6.dp))
        // Occupied bases are joined with ", ": runners on first and third give "1st, 3rd", and
        // empty bases give an empty string.
        val bases = details.fieldState?.let { f ->
            listOf(f.isFirstOccupied to "1st", f.isSecondOccupied to "2nd", f.isThirdOccupied to "3rd").filter { it.first }.joinToString { it.second }
        }
        // An empty bases string becomes null, so the "On:" part is dropped and only the outs text
        // remains.
        Text(listOfNotNull(details.outsBeforePlay, bases?.ifEmpty { null }?.let { "On: $it" }).joinToString(", "))
        Text(details.summary, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 6.dp))
        Text(details.description)
        // Missing counts show as 0, so a pitch with no balls recorded and one strike reads
        // "(0-1)".
        details.plateInfo.strikeZoneState?.pitches?.forEach { pitch ->
            Text("${pitch.number}. ${pitch.description} (${pitch.balls ?: 0}-${pitch.strikes ?: 0})")
        }
    }
}

@Composable
private fun PlayerLine(name: String, stats: List<String>, link: PlayerDetailsKey?, onSelectPlayer: (PlayerDetailsKey) -> Unit) {
    // The clickable is added only when there is a link, so lines without one ignore taps.
    Column(Modifier.fillMaxWidth().let { m -> link?.let { m.clickable { onSelectPlayer(it) } } ?: m }.padding(vertical = 4.dp)) {
        Text(name, fontWeight = FontWeight.Bold)
        Text(stats.joinToString("  "))
    }
}
