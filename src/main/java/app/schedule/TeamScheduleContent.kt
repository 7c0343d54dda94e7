/*
 * Draws a team's schedule tab from TeamScheduleViewModel's ui state. At the top is an optional
 * list / month switch. Below it is either an empty message or a lazy list whose rows are drawn by
 * their type. Game rows and month-grid cells report taps with a game id, the alarm icon reports
 * taps through its own callback, and list scrolling goes out through onScroll. The list jumps to
 * the state's scroll index whenever that index, the view mode or the row count changes.
 */
package app.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.EmptyState
import app.theme.LocalAppColors
import app.ui.themed.ThemedButtonBarState
import com.sports.schedules.scores.basketball.women.wnba.R
import teamstats.ScrollAwareLazyColumn

/** The team's schedule tab: the list / month switch over the games of the saved type. */
@Composable
fun TeamScheduleContent(
    viewModel: TeamScheduleViewModel,
    teamColor: Color,
    onScroll: (Int) -> Unit,
    onGameTap: (Int) -> Unit,
    onAlarmTap: (Int) -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    // Keying on all three values re-runs the scroll after a list / month switch or a new row
    // count, even when the index itself is unchanged.
    LaunchedEffect(state.scrollToIndex, state.isSeasonView, state.items.size) {
        // The index is clamped to the rows, so 40 with 25 rows scrolls to 24 and a negative index
        // scrolls to 0. With no rows, lastIndex is -1 and coerceIn would throw, which is why the
        // check comes first.
        if (state.items.isNotEmpty()) listState.scrollToItem(state.scrollToIndex.coerceIn(0, state.items.lastIndex))
    }
    Column {
        // The switch appears only when the state has labels, and a tap passes the segment's index
        // to onScheduleTypeSelected.
        state.selectedLabels?.let { ScheduleTypeSwitch(it, teamColor, viewModel::onScheduleTypeSelected) }
        // A set empty-message resource replaces the whole list. The list is drawn only when that
        // resource is null.
        state.emptyMessageRes?.let { EmptyState(it, null) } ?: ScrollAwareLazyColumn(onScroll = onScroll, state = listState) {
            // Rows get no key argument, so the list tracks them by position even though each row
            // carries a key. Month, season, week and bye rows all share the header style.
            items(state.items) { item ->
                when (item) {
                    is ScheduleSpacer -> Spacer(Modifier.height(item.height.dp))
                    is ScheduleDivider -> HorizontalDivider(color = LocalAppColors.current.divider)
                    is MonthHeader -> ScheduleHeader(item.header)
                    is SeasonHeader -> ScheduleHeader(item.title)
                    is WeekHeader -> ScheduleHeader(item.title)
                    is ByeWeekItem -> ScheduleHeader(item.week)
                    is WeekItems -> WeekCells(item, onGameTap)
                    is GameRow -> ScheduleGameRow(item, onGameTap, onAlarmTap)
                }
            }
        }
    }
}

/**
 * Segments split the width evenly. The selected segment is filled with the team colour and has
 * white text. A tap reports its index even when that segment is already selected.
 */
@Composable
private fun ScheduleTypeSwitch(state: ThemedButtonBarState, teamColor: Color, onSelect: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        state.labels.forEachIndexed { index, label ->
            val selected = index == state.selectedIndex
            Text(
                label,
                Modifier
                    .weight(1f)
                    .background(if (selected) teamColor else LocalAppColors.current.surface, RoundedCornerShape(8.dp))
                    .clickable { onSelect(index) }
                    .padding(vertical = 6.dp),
                color = if (selected) Color.White else LocalAppColors.current.text,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * A full-width band in the header colour, used for every kind of heading row.
 */
@Composable
private fun ScheduleHeader(text: String) {
    Text(
        text,
        Modifier.fillMaxWidth().background(LocalAppColors.current.header).padding(horizontal = 16.dp, vertical = 6.dp),
        color = LocalAppColors.current.text,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
    )
}

/**
 * Each day gets an equal-width cell 72 dp high. A tap uses the day's own game id, or else the
 * first of its games; with neither, the cell is not clickable.
 */
@Composable
private fun WeekCells(week: WeekItems, onGameTap: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        week.items.forEach { day ->
            val gameId = day.gameId ?: day.games?.firstOrNull()?.gameId
            Column(
                Modifier
                    .weight(1f)
                    .height(72.dp)
                    .then(if (gameId != null) Modifier.clickable { onGameTap(gameId) } else Modifier)
                    .padding(2.dp),
            ) {
                val color = LocalAppColors.current.text
                // The day number is drawn at 60% alpha, and an empty cell (null day) shows no
                // number.
                day.day?.let { Text(it.toString(), color = color.copy(alpha = 0.6f), fontSize = 10.sp) }
                // Only the non-null values among tag, matchup and start time show, one line each,
                // in that order.
                listOfNotNull(day.seasonTag, day.awayHomeAbbr, day.startTime).forEach { Text(it, color = color, fontSize = 11.sp) }
                // The result uses the day's result colour when one is set, and the text colour
                // otherwise.
                day.result?.let { Text(it, color = day.resultColor ?: color, fontSize = 11.sp, fontWeight = FontWeight.SemiBold) }
                day.score?.let { Text(it, color = color, fontSize = 11.sp) }
            }
        }
    }
}

/**
 * A tap anywhere on the row opens the game. The alarm icon appears only for games that are not
 * complete; it is filled when an alarm is set and reports taps through onAlarmTap.
 */
@Composable
private fun ScheduleGameRow(row: GameRow, onGameTap: (Int) -> Unit, onAlarmTap: (Int) -> Unit) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().clickable { onGameTap(row.gameId) }.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(row.details.date, Modifier.width(72.dp), color = colors.text.copy(alpha = 0.6f), fontSize = 13.sp)
        Column(Modifier.weight(1f)) {
            val opponent = row.opponent
            // The rank gets a trailing space, so rank "3" at home reads "vs 3 " followed by the
            // name. Without a rank, nothing is added after "vs" or "@".
            val rank = opponent.rank?.let { "$it " }.orEmpty()
            Text(
                "${if (row.isHome) "vs" else "@"} $rank${opponent.names.text(false)}",
                color = colors.text,
                fontSize = 15.sp,
                fontWeight = if (opponent.isFavorite) FontWeight.Bold else FontWeight.Normal,
            )
            // Nulls and blank strings are dropped, and the rest join in this order with " · ", so
            // a record and a TV name read "record · tv".
            val extra = listOfNotNull(opponent.record, row.broadcast.tv, row.broadcast.radio, row.broadcast.weather).filter { it.isNotBlank() }
            if (extra.isNotEmpty()) Text(extra.joinToString(" · "), color = colors.text.copy(alpha = 0.6f), fontSize = 12.sp)
        }
        // The status takes the result colour, which gameDetails sets only for a shown win or loss;
        // otherwise it uses the plain text colour.
        Text(row.details.status, color = row.details.resultColor ?: colors.text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        if (!row.isComplete) {
            // The icon's own clickable sits inside the row's clickable, so a tap on the icon goes
            // to onAlarmTap.
            Icon(
                if (row.details.hasAlarm) Icons.Filled.Notifications else Icons.Outlined.Notifications,
                contentDescription = stringResource(R.string.team_schedule_alarm),
                tint = colors.text,
                modifier = Modifier.padding(start = 8.dp).clickable { onAlarmTap(row.gameId) },
            )
        }
    }
}
