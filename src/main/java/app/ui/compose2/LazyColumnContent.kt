/*
 * A single function object whose mode, set by the constructor, picks the work: mode 0 turns
 * LayoutCoordinates into an AnchorPoint for the callback, and mode 1 fills a LazyListScope with
 * the cached stats header and one TableRenderer item per stat. The argument is cast to the type
 * that the mode expects.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.boxscore.TableRenderer
import app.player.Stat
import app.player.StatsCache
import kotlin.math.roundToInt

class LazyColumnContent private constructor(
    private val mode: Int,
    private val scale: Float,
    private val target: Any
) : (Any?) -> Any? {

    // Reports the anchor point of a laid-out node to the callback
    constructor(
        scale: Float,
        onPositioned: (AnchorPoint) -> Unit
    ) : this(0, scale, onPositioned)

    // Fills a LazyColumn with a header item and one item per entry
    constructor(
        items: ItemList<Stat>,
        scale: Float
    ) : this(1, scale, items)

    override fun invoke(arg: Any?): Any? {
        if (mode == 0) {
            val coordinates = arg as LayoutCoordinates
            val position = coordinates.positionInWindow()
            // The x value is the centre divided by scale, rounded, minus 22, and y is the top
            // divided by scale, rounded, plus 4. Example: x 100, width 60 and scale 2 give 130 / 2
            // = 65, and 65 minus 22 is 43.
            val anchor = AnchorPoint(
                ((position.x + coordinates.size.width / 2) / scale).roundToInt().toFloat() - 22,
                (position.y / scale).roundToInt().toFloat() + 4
            )
            @Suppress("UNCHECKED_CAST")
            val callback = target as (AnchorPoint) -> Unit
            callback(anchor)
        } else {
            val scope = arg as LazyListScope
            scope.item(content = StatsCache.cache)
            @Suppress("UNCHECKED_CAST")
            val items = target as ItemList<Stat>
            for (stat in items) {
                scope.item { TableRenderer(stat, scale) }
            }
        }
        return Unit
    }

}
