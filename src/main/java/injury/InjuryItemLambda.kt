/*
 * Composable drawn after one lazy-list item: kind 0 reads an InjuryUiState and draws a row
 * separator, and any other kind reads a GameStatsState and draws a gap or a divider.
 */
package injury

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.boxscore.GameStatsState
import app.boxscore.TeamNamesHeader
import layout.SpacerLayout
import listui.ListSeparators

internal class InjuryItemLambda(
    private val offset: Int,
    private val kind: Int,
    private val state: Any
)  {
    // Draws what follows the item at [offset], depending on the next item of the list.
    @Composable
    operator fun LazyItemScope.invoke() {
        when (kind) {
            0 -> {
                // The cast throws if state is not an InjuryUiState, so kind and state must be
                // passed as a matching pair.
                val items = (state as InjuryUiState).items
                // getOrNull gives null past the last item, so the flag is true only when a next
                // item exists and is an InfoRow.
                ListSeparators.RowSeparator(items.getOrNull(offset + 1) is InfoRow)
            }

            else -> {
                val state = state as GameStatsState
                val items = state.gameStatItems
                val item = items.getOrNull(offset + 1)
                // The end of the list or a following team header gets a 6 dp gap instead of a
                // divider.
                if (item is TeamNamesHeader || item == null) {
                    SpacerLayout.Spacer(Modifier.height(6.dp))
                } else {
                    ListSeparators.Separator()
                }
            }
        }

    }

}
