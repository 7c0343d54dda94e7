/*
 * Draws one of three small layouts chosen by the integer kind, casting payload, callback and the
 * scope to what that kind needs. Kind 0 is a stat-leaders header row, kind 1 a Glance widget body,
 * and any other value a settings row with a label and a switch. The secondary constructor fixes
 * kind 1; other kinds come through the primary constructor. A scope, payload or callback of the
 * wrong type for the kind throws ClassCastException when invoked.
 */
package app.ui.match

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.ui.settings.SettingLabel
import app.ui.settings.SettingSwitch
import app.ui.stats.StatCategory
import app.widget.schedule.WidgetContent
import app.widget.WidgetHeader
import app.widget.schedule.WidgetState
import com.sports.schedules.scores.basketball.women.wnba.R
import androidx.glance.text.TextAlign as GlanceTextAlign

/**
 * showTeam controls team display for kinds 0 and 1 but is the switch's checked state for the
 * settings kind.
 */
class LambdaRenderer(
    private val kind: Int,
    private val payload: Any?,
    private val callback: Any?,
    private val showTeam: Boolean
) {

    /**
     * Widget form: payload is the WidgetState and callback the header's click handler, matching
     * the casts in kind 1.
     */
    constructor(widget: WidgetState, onClick: () -> Unit, showTeam: Boolean) : this(1, widget, onClick, showTeam)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            // Header row of a stat leaders table
            0 -> with(scope as RowScope) {
                // For kind 0 the payload must be a Density, used to convert rankColumnWidth and
                // valueColumnWidth to dp; the callback must be the StatCategory whose label heads
                // the value column.
                val density = payload as Density
                StatLeaderHeaderCell(
                    Modifier.width(with(density) { rankColumnWidth.toDp() }),
                    stringResource(R.string.stats_label_rank)
                )
                // The player column takes whatever width the fixed-width columns leave over.
                StatLeaderHeaderCell(Modifier.weight(1f), stringResource(R.string.stats_label_player))
                // The team column appears only when showTeam is set; its width is already given in
                // dp, so it needs no density conversion.
                if (showTeam) {
                    StatLeaderHeaderCell(Modifier.width(teamColumnWidth), stringResource(R.string.stats_label_team))
                }
                // The value column header uses the category's label and is end-aligned.
                StatLeaderHeaderCell(
                    Modifier.width(with(density) { valueColumnWidth.toDp() }),
                    (callback as StatCategory).label,
                    TextAlign.End
                )
            }
            // Widget body: header row, content box and status text
            1 -> with(scope as ColumnScope) {
                // For kind 1 the scope must be a Glance ColumnScope and the payload the
                // WidgetState shared by the header, content and status line.
                val widget = payload as WidgetState
                Row(
                    modifier = GlanceModifier.padding(horizontal = 14.dp)
                        .background(GlanceTheme.colors.primaryContainer)
                        .height(36.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WidgetHeader(onClick = callback as () -> Unit, widget = widget)
                }
                // defaultWeight lets the content box fill the height left between the 36 dp header
                // row and the status text.
                Box(modifier = GlanceModifier.defaultWeight().background(GlanceTheme.colors.secondaryContainer)) {
                    WidgetContent(showTeam = showTeam, widget = widget)
                }
                // The status line shows the widget's statusText in small start-aligned text on the
                // same background as the header.
                Text(
                    text = widget.statusText,
                    modifier = GlanceModifier.padding(horizontal = 16.dp)
                        .background(GlanceTheme.colors.primaryContainer)
                        .fillMaxWidth(),
                    style = TextStyle(
                        color = GlanceTheme.colors.onSurfaceVariant,
                        fontSize = 12.sp,
                        textAlign = GlanceTextAlign.Start
                    )
                )
            }
            // Settings row: label and switch
            else -> with(scope as RowScope) {
                // Settings kind: the payload is the label string, and the callback receives the
                // switch's new value. The label's weight pushes the switch to the row's end.
                SettingLabel(text = payload as String, modifier = Modifier.weight(1f))
                SettingSwitch(checked = showTeam, onCheckedChange = callback as (Boolean) -> Unit)
            }
        }
    }
}
