/*
 * Turns a PlaysState into rows of a LazyListScope. Invoke gets the scope, reads the captured state
 * and walks its items in order. Each item's type decides whether it becomes a pinned sticky header
 * or a plain item, keyed by the item's id and tagged with a content type ("header", "play",
 * "plate" or "pitch"). A divider follows every entry. The second and third captures are tap
 * callbacks, cast only when a plate row or a details row needs them.
 */
package app.dialog

import androidx.compose.foundation.lazy.LazyListScope
import app.baseball.model.Drive2
import app.baseball.model.DriveLike
import app.baseball.model.Identifiable
import app.baseball.model.Inning2
import app.baseball.model.Period
import app.baseball.model.PeriodHeaderLike
import app.baseball.model.Pitch2
import app.baseball.model.PlateInfo
import app.baseball.model.PlayClock
import app.baseball.model.PlayDetails
import app.baseball.model.PlaysDivider
import app.baseball.model.PlaysState
import app.baseball.model.ScheduleHeaderLike
import app.torbelia.RosterItemLambda
import app.torbelia.StickyHeaderContent
import app.stats.leaders.ScreenLambda
import app.stats.leaders.ScreenLambdaWithTap

/** The plays list (LazyListScope): headers, plays, plate rows and details of the PlaysState, each followed by a divider. */
class PlaysContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : (Any?) -> Any? {
    /**
     * The value must be the LazyListScope, and the result is always Unit, so the lambda is called
     * only for what it adds to the scope.
     */
    override fun invoke(value: Any?): Any? {
        val lazy = value as LazyListScope
        val playsState = firstCapture as PlaysState
        // The branches form an if-else chain, so an item of several listed types takes the first
        // match. DriveLike, checked last, only gets items that matched nothing above.
        for (item in playsState.items as Iterable<Identifiable>) {
            if (item is Drive2) {
                val key = item.id
                val header = StickyHeaderContent(item, 12)
                // Keys are item ids, so ids must be unique across the whole list: LazyColumn
                // throws on a duplicate key.
                lazy.stickyHeader(key, "header", f0.c_2(true, -1734954552, header))
            } else if (item is PlayClock) {
                val key = item.id
                val play = ScreenLambda(item, 19)
                lazy.item(key, "play", f0.c_2(true, -1545935733, play))
            } else if (item is Inning2) {
                val key = item.id
                val header = StickyHeaderContent(item, 13)
                lazy.stickyHeader(key, "header", f0.c_2(true, 220025280, header))
            } else if (item is PlateInfo) {
                val key = item.id
                // A wrong second capture fails here, and only once a PlateInfo item is in the
                // list.
                val onTap = secondCapture as Function1<*, *>
                val plate = ScreenLambdaWithTap(22, item, onTap)
                lazy.item(key, "plate", f0.c_2(true, -861975027, plate))
            } else if (item is Pitch2) {
                val key = item.id
                val pitch = ScreenLambda(item, 20)
                lazy.item(key, "pitch", f0.c_2(true, 1627488974, pitch))
            } else if (item is PlayDetails) {
                val key = item.id
                val onTap = thirdCapture as Function1<*, *>
                // A details row gets the whole playsState as well as its own item and the third
                // capture's tap.
                val details = RosterItemLambda(item, playsState, onTap, 6)
                lazy.item(key, "play", f0.c_2(true, -178014321, details))
            } else if (item is Period) {
                val key = item.id
                val header = StickyHeaderContent(item, 14)
                lazy.stickyHeader(key, "header", f0.c_2(true, 1587946692, header))
            } else if (item is ScheduleHeaderLike) {
                val key = item.id
                val play = ScreenLambda(item, 21)
                lazy.item(key, "play", f0.c_2(true, 505946385, play))
            } else if (item is PeriodHeaderLike) {
                val key = item.id
                val header = StickyHeaderContent(item, 15)
                lazy.stickyHeader(key, "header", f0.c_2(true, -2023059898, header))
            } else {
                if (item !is DriveLike) {
                    // Any Identifiable outside the listed types throws, so a new item type needs
                    // its own branch above.
                    throw NoWhenBranchMatchedException()
                }
                val key = item.id
                val play = ScreenLambda(item, 18)
                lazy.item(key, "play", f0.c_2(true, 1189907091, play))
            }
            // The divider has no key, so it is placed by position. One follows every entry,
            // including the last.
            lazy.item(content = PlaysDivider.content)
        }
        return Unit
    }
}
