/*
 * Renders a widget game in one of two ways, chosen by whether a RowScope is given: as a full row
 * of its own, or as the status text placed into a caller's row.
 */
package app.widget.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

/** Without a row: the game's line (both teams beside the status); inside one: the status text. */
internal class GameRowContent(val game: WidgetGame, val row: RowScope? = null) {
    @Composable
    operator fun invoke() {
        // With no row, a new full-width row is opened and GameDetailContent fills it. When a row
        // is given, only the status text is added, right-aligned and up to three lines.
        if (row == null) {
            Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                GameDetailContent(game, 1)(this)
            }
        } else {
            Text(
                game.rightStatusText,
                style = TextStyle(color = GlanceTheme.colors.onSurface, fontSize = 13.sp, textAlign = TextAlign.End),
                maxLines = 3,
            )
        }
    }
}
