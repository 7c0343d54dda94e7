/*
 * Returns true when the scroll state is at offset 0 and matchesEmpty is set, or at maxValue and it
 * is not; otherwise false.
 */
package app.chart.table

import androidx.compose.foundation.ScrollState

class CountMatchPredicate(
    private val scrollState: ScrollState,
    private val matchesEmpty: Boolean,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when {
            matchesEmpty && scrollState.value == 0 -> true
            !matchesEmpty && scrollState.value == scrollState.maxValue -> true
            else -> false
        }
    }
}
