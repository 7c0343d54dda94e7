/*
 * These composables draw the parts of one game row from the schedule's Team, RightState and
 * BottomState models: a team's line, the status column with an optional alarm bell, and a details
 * line below. They hold no state and take their colours from LocalAppColors. A tap on the bell
 * goes back to the caller as a game id.
 */
package app.scores.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule2.BottomState
import app.schedule2.Complete
import app.schedule2.Live
import app.schedule2.RightState
import app.schedule2.Scheduled
import app.schedule2.Team
import app.theme.LocalAppColors
import com.selterex.domain.model.alarm.AlarmKey
import com.sports.schedules.scores.basketball.women.wnba.R

/** One team's line of a score row: logo, rank, name and record, and the score. */
@Composable
internal fun renderScoreBlock(team: Team) {
    val colors = LocalAppColors.current
    // Winners and favourites are set bold on both the name and the score.
    val bold = if (team.isWinner || team.isFavorite) FontWeight.Bold else FontWeight.Normal
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Without a logo resource the spacer is skipped too, so the name starts at the row's edge.
        team.logoResource?.let {
            Image(painterResource(it), null, Modifier.size(24.dp))
            Spacer(Modifier.width(8.dp))
        }
        // The rank wins over the seed when both are set, and null parts drop out, so a team with
        // neither shows only its name.
        Text(
            listOfNotNull(team.rank ?: team.seed, team.teamName.displayName(false)).joinToString(" "),
            Modifier.weight(1f),
            color = colors.text,
            fontSize = 16.sp,
            fontWeight = bold,
        )
        team.record?.let { Text(it, Modifier.padding(horizontal = 6.dp), color = colors.text, fontSize = 12.sp) }
        // The score appears only when set, and the view model sets it only for live or finished
        // games.
        team.score?.let { Text(it.toString(), color = colors.text, fontSize = 16.sp, fontWeight = bold) }
    }
}

/** The right side of a score row: the final, live or scheduled status. */
@Composable
internal fun AlarmRow(modifier: Modifier, detailsText: RightState, onAlarmTap: (Long) -> Unit) {
    val colors = LocalAppColors.current
    Column(modifier, horizontalAlignment = Alignment.End) {
        when (val status = detailsText.state) {
            is Complete -> Text(status.status, color = colors.text, fontSize = 13.sp, textAlign = TextAlign.End)
            is Scheduled -> {
                Text(status.status, color = colors.text, fontSize = 13.sp, textAlign = TextAlign.End)
                status.odds?.let { Text(it, color = colors.text, fontSize = 11.sp) }
            }
            is Live -> Text(
                listOfNotNull(status.period, status.clock).joinToString(" "),
                color = colors.accent,
                fontSize = 13.sp,
                textAlign = TextAlign.End,
            )
        }
        // The bell is filled when an alarm is set. The tap casts the key to a game alarm and
        // passes its game id as a Long, so the alarm state here must hold a game alarm key.
        detailsText.alarmState?.let { alarm ->
            Icon(
                if (alarm.isSet) Icons.Filled.Notifications else Icons.Outlined.Notifications,
                contentDescription = stringResource(R.string.team_schedule_alarm),
                tint = colors.text,
                modifier = Modifier.padding(top = 4.dp).clickable { onAlarmTap((alarm.alarm as AlarmKey.GameAlarm).gameId.toLong()) },
            )
        }
    }
}

/** The line under a score row: the live highlight or status, then TV and radio. */
@Composable
internal fun GameInfoRow(modifier: Modifier?, state: BottomState) {
    // The live highlight takes the place of the status, and the non-null parts are joined with a
    // middle dot. For example, status "Final", tv "TV1" and nothing else give "Final · TV1". With
    // no parts at all, nothing is drawn.
    val text = listOfNotNull(state.highlight ?: state.status, state.tv, state.radio, state.weather?.temperature)
    if (text.isEmpty()) return
    Text(
        text.joinToString(" · "),
        (modifier ?: Modifier).fillMaxWidth().padding(bottom = 4.dp),
        color = LocalAppColors.current.text,
        fontSize = 11.sp,
    )
}
