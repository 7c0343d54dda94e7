/*
 * Lays the game header out as one row: away side, away score, status column, home score and home
 * side, spaced apart on the header colour. Besides drawing, it reports where the away logo sits on
 * screen, in dp, through leftLogoPosition.
 */
package app.header.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.header.GameHeaderState
import app.header.HeaderTeam
import app.theme.LocalAppColors
import com.selterex.app.model.OffsetDp

/**
 * The game's header: away team on the left, home team on the right, each with logo, name, record
 * and score, and the status line between them. A team tap passes the team's id.
 */
@Composable
fun GameHeader(
    modifier: Modifier = Modifier,
    state: GameHeaderState,
    onTeamTap: (String) -> Unit,
    leftLogoPosition: (OffsetDp) -> Unit,
) {
    val colors = LocalAppColors.current
    val density = LocalDensity.current
    Row(
        modifier = modifier.fillMaxWidth().background(colors.header).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The position callback is attached to the away logo only and fires after layouts that
        // place it; with no away logo it never fires.
        HeaderSide(state.awayTeam, onTeamTap, Modifier.onGloballyPositioned { coordinates ->
            val position = coordinates.positionInRoot()
            // Root pixels become dp through the screen density; for example, an x of 300 px at
            // density 2 gives 150 dp.
            with(density) { leftLogoPosition(OffsetDp(position.x.toDp(), position.y.toDp())) }
        })
        HeaderScore(state.awayTeam)
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(state.status, color = colors.text, fontWeight = FontWeight.Bold, fontSize = 14.sp)
            // The detail line shows under the status only when present.
            state.detail?.let { Text(it, color = colors.text, fontSize = 12.sp) }
        }
        HeaderScore(state.homeTeam)
        HeaderSide(state.homeTeam, onTeamTap, Modifier)
    }
}

/**
 * The whole column is the tap target and passes the team id as text, so 12 becomes "12".
 */
@Composable
private fun HeaderSide(team: HeaderTeam, onTeamTap: (String) -> Unit, logoModifier: Modifier) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.clickable { onTeamTap(team.id.toString()) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Without a logo id no image is drawn, and the logo modifier goes unused.
        team.logoId?.let {
            Image(painterResource(it), contentDescription = team.name, modifier = logoModifier.size(40.dp))
        }
        Text(team.name, color = colors.text, fontSize = 13.sp)
        team.record?.let { Text(it, color = colors.text, fontSize = 11.sp) }
    }
}

@Composable
private fun HeaderScore(team: HeaderTeam) {
    // A null score draws nothing, so before the start the status sits straight between the sides;
    // otherwise the winner's score is bold.
    val score = team.score ?: return
    Text(
        score,
        color = LocalAppColors.current.text,
        fontSize = 28.sp,
        fontWeight = if (team.isWinner) FontWeight.Bold else FontWeight.Normal,
    )
}
