package app.chart.table

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

/** Scrolls a single lazy list back by the specified amount.
 * @param listState lazy list scroll state
 * @param scrollResetAmount packed value whose low 32 bits hold the float scroll amount
 */
internal suspend fun scrollResetJob(listState: LazyListState, scrollResetAmount: Long) {
	// Only the low 32 bits are read as float bits, and the high bits are ignored. The result is
	// negated, so a packed 30f scrolls by -30.
	val toFloat = -Float.fromBits((scrollResetAmount and 0xFFFFFFFFL).toInt())
	listState.animateScrollBy(toFloat)
}
