package app.chart.table

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

/** Scrolls a single lazy list back by the specified amount.
 * @param listState lazy list scroll state
 * @param scrollBackAmount packed value whose low 32 bits hold the float scroll amount
 */
internal suspend fun scrollBackJob(listState: LazyListState, scrollBackAmount: Long) {
	// Only the low 32 bits are read as float bits. The value is negated, so a packed 50f scrolls
	// by -50.
	val toFloat = -Float.fromBits((scrollBackAmount and 0xFFFFFFFFL).toInt())
	listState.animateScrollBy(toFloat)
}
