/*
 * Records a text layout and later turns positions into character offsets through it, with the mode
 * picked per instance so one type can serve both callbacks.
 */
package app.removeads

import androidx.compose.ui.text.TextLayoutResult as J_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset as a_2

// Mode 0 stores the layout result; any other mode maps a position through the stored layout.
private class PriceCollector(
    private val state: MutableState<J_2?>,
    private val onResult: (Any?) -> Unit,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws when a mode 0 instance receives anything other than a J_2.
                val details = value as J_2
                state.value = details
                onResult(details)
            }
            else -> {
                val position = value as a_2
                val details = state.value
                // Until a mode 0 call has stored a layout, positions are dropped and onResult is
                // not called.
                if (details != null) {
                    onResult(details.getOffsetForPosition(position))
                }
            }
        }
    }
}
