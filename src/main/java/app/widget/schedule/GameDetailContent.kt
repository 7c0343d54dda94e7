/*
 * Lays out one game for a widget row. Kind 0 stacks the top and bottom team rows with a 5 dp gap.
 * Any other kind puts that stack in a weighted, full-width column and places the game's row
 * content in a fixed 92 by 52 dp centered box beside it. The non-zero kind builds its team column
 * by rendering itself again with kind 0.
 */
package app.widget.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import app.widget.components.WidgetTeamRow

/**
 * Kind 0 is the column of both teams; any other kind is the game's row.
 */
class GameDetailContent(
    val game: WidgetGame,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                WidgetTeamRow(game.topTeam)
                Spacer(GlanceModifier.height(5.dp))
                WidgetTeamRow(game.bottomTeam)
            }
            else -> {
                // Any non-zero kind requires a RowScope, because defaultWeight is only available
                // inside one; any other scope throws ClassCastException here.
                val row = scope as RowScope
                Column(
                    modifier = with(row) { GlanceModifier.fillMaxWidth().wrapContentHeight().defaultWeight() },
                ) {
                    // Kind 0 never reads its scope, so passing the column's own scope is enough.
                    GameDetailContent(game, 0)(this)
                }
                Box(
                    modifier = GlanceModifier.height(52.dp).width(92.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    GameRowContent(game, row)()
                }
            }
        }
    }
}
