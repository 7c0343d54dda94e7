/*
 * Renders one game in one of two forms. Kind 0 is a list item. Kind 1 is a column body made of the
 * game's row, the status details when showDetails is set, and a trailing 2 dp spacer. The
 * constructor is private, and the two public constructors choose the kind only by the order of
 * their arguments.
 */
package app.widget.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import app.widget.components.WidgetGameDetails
import app.widget.components.WidgetGameItem

/**
 * Kind 0 is a list item; kind 1 is the body of a game's column.
 */
class GameItemContent private constructor(
    val kind: Int,
    val game: WidgetGame,
    val showDetails: Boolean,
) {
    /**
     * Game first, then flag, selects kind 0.
     */
    constructor(game: WidgetGame, showDetails: Boolean) : this(0, game, showDetails)

    /**
     * Flag first, then game, selects kind 1; overload resolution depends only on the parameter
     * order.
     */
    constructor(showDetails: Boolean, game: WidgetGame) : this(1, game, showDetails)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> WidgetGameItem(game, showDetails)
            else -> {
                Box(
                    modifier = GlanceModifier.fillMaxWidth().wrapContentHeight().padding(top = 6.dp, bottom = 4.dp),
                ) {
                    GameRowContent(game)()
                }
                // WidgetGameDetails is a ColumnScope extension, so showing details needs a
                // ColumnScope scope, or the cast throws.
                if (showDetails) {
                    (scope as ColumnScope).WidgetGameDetails(game.status, game.statusDetail)
                }
                Spacer(GlanceModifier.height(2.dp))
            }
        }
    }
}
