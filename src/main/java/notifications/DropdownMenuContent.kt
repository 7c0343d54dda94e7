/*
 * Renders one dropdown menu item per entry inside a column scope, each labelled by the entry's
 * toString. Kind 0 casts each entry to AlarmGameStartOption, and any other kind passes entries
 * through unchanged. In both branches a click calls onSelect and then closes the menu by setting
 * the shared state to false.
 */
package notifications

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.ImmutableList

private class DropdownMenuContent(
    private val kind: Int,
    private val entries: ImmutableList<Any>,
    private val onSelect: (Any) -> Unit,
    private val state: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            // The cast throws if a kind-0 entry is not an AlarmGameStartOption.
            0 -> entries.forEach { entry ->
                val option = entry as AlarmGameStartOption
                // Picking an option also closes the menu.
                val onClick = remember(onSelect, option) {
                    {
                        onSelect(option)
                        state.value = false
                    }
                }
                // onClick is remembered with onSelect and the option as keys, so recomposition
                // reuses it until either one changes.
                DropdownMenuItem(text = { Text(option.toString()) }, onClick = onClick)
            }
            else -> entries.forEach { option ->
                val onClick = remember(onSelect, option) {
                    {
                        onSelect(option)
                        state.value = false
                    }
                }
                DropdownMenuItem(text = { Text(option.toString()) }, onClick = onClick)
            }
        }
    }
}
