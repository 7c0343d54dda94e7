/*
 * Glance composables for the schedule widget's game list. Each one wraps content built by the
 * schedule package's content classes in a full-width column or row, or adds a one-line status and
 * detail text.
 */
package app.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.widget.schedule.GameItemContent
import app.widget.schedule.TeamRowContent
import app.widget.schedule.WidgetGame
import app.widget.schedule.WidgetTeam

/** One game of the list. */
@Composable
internal fun WidgetGameItem(game: WidgetGame, showDetails: Boolean) {
    Column(modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // The content built by GameItemContent is called with this column's scope, so it lays out
        // inside the padded column.
        GameItemContent(showDetails, game)(this)
    }
}

/** A team's line, with the short name on narrow widgets. */
@Composable
internal fun WidgetTeamRow(team: WidgetTeam) {
    // The widget's current width is passed on, so that TeamRowContent can pick the short name on
    // narrow widgets.
    val width = LocalSize.current.width.value
    Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        with(TeamRowContent(team, width)) { invoke() }
    }
}

/** The status and TV line under a game. */
@Composable
internal fun ColumnScope.WidgetGameDetails(status: String, detail: String?) {
    // A newline in the status becomes a space and a null detail is dropped. For example, status
    // "Final\nOT" with detail "ESPN" reads "Final OT · ESPN" on one line.
    Text(
        listOfNotNull(status.replace('\n', ' '), detail).joinToString(" · "),
        style = TextStyle(color = GlanceTheme.colors.onTertiary, fontSize = 12.sp),
        maxLines = 1,
    )
}
