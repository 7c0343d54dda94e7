package app.schedule2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** The rows of the scores list: day headers, games, byes and spacers. */
internal fun LazyListScope.scheduleItems(
    state: ScreenState,
    itemModifier: Modifier,
    onGameTap: (Int) -> Unit,
    onAlarmTap: (Int) -> Unit,
    screenName: () -> String,
    onTeamTap: (Int) -> Unit,
) {
    items(state.items, key = { itemKey(it) }) { item ->
        when (item) {
            is GameItem -> GameRow(item, itemModifier, onGameTap)
            is HeaderItem -> SectionHeader(Modifier.fillMaxWidth(), Modifier, false, item.label)
            is TeamsOnBye -> WeekHeader(itemModifier.padding(top = 8.dp), Modifier, item.teams, true, 120.dp)
            is ByeWeek -> WeekHeader(itemModifier.padding(top = 8.dp), Modifier, item.week, true, 120.dp)
            is SpacerItem -> Spacer(Modifier.height(item.height))
        }
    }
}

private fun itemKey(item: Any): String = when (item) {
    is GameItem -> item.key
    is HeaderItem -> item.key
    is TeamsOnBye -> item.key
    is ByeWeekBanner -> item.key
    is ByeWeek -> item.key
    is SpacerItem -> item.key
    else -> item.hashCode().toString()
}

@Composable
private fun GameRow(item: GameItem, modifier: Modifier, onGameTap: (Int) -> Unit) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.padding(bottom = 6.dp)) {
        Row(
            modifier = modifier.clickable { onGameTap(item.id) }.padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                TeamLine(item.awayTeam)
                TeamLine(item.homeTeam)
            }
            Spacer(Modifier.width(8.dp))
            Column(horizontalAlignment = Alignment.End) {
                when (val status = item.rightState.state) {
                    is Complete -> Text(status.status, color = colors.text, fontSize = 13.sp)
                    is Scheduled -> Text(status.status, color = colors.text, fontSize = 13.sp)
                    is Live -> {
                        Text(listOfNotNull(status.period, status.clock).joinToString(" "), color = colors.accent, fontSize = 13.sp)
                    }
                }
                listOfNotNull(item.bottomState.tv, item.bottomState.radio).takeIf { it.isNotEmpty() }?.let {
                    Text(it.joinToString(" · "), color = colors.text, fontSize = 11.sp)
                }
            }
        }
    }
}

@Composable
private fun TeamLine(team: Team) {
    val colors = LocalAppColors.current
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(
            text = team.teamName.displayName(false),
            modifier = Modifier.weight(1f),
            color = colors.text,
            fontSize = 16.sp,
            fontWeight = if (team.isWinner || team.isFavorite) FontWeight.Bold else FontWeight.Normal,
        )
        team.score?.let { Text(it.toString(), color = colors.text, fontSize = 16.sp, fontWeight = if (team.isWinner) FontWeight.Bold else FontWeight.Normal) }
    }
}
