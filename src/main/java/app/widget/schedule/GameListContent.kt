/*
 * Fills a lazy list with a leading spacer, then one item per game in state.games, in order.
 */
package app.widget.schedule

import androidx.glance.appwidget.lazy.LazyListScope

class GameListContent(
    val state: WidgetState,
    val hasLiveGames: Boolean,
) {
    operator fun invoke(listScope: LazyListScope) {
        listScope.item { SpacerItemContent() }
        for (game in state.games) {
            // hasLiveGames is passed through as the item's showDetails flag.
            listScope.item { GameItemContent(game, hasLiveGames)(this) }
        }
    }
}
