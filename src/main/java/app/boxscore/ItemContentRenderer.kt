/*
 * Draws one of two fixed lazy-list items, chosen by switch: 0 draws a loading state and any other
 * value draws a sized gap. The companion holds the two shared instances, and both branches use the
 * same skip test.
 */
package app.boxscore

import app.functions.ComposableFunction3
import app.layout.Gaps
import app.lists.LazyListItemScope
import app.modifier.EmptyModifier
import app.runtime.UiComposer
import app.support.AppHelpers

class ItemContentRenderer(val switch: Int) : ComposableFunction3<LazyListItemScope, UiComposer, Int, Unit> {
    override operator fun invoke(p1: LazyListItemScope, p2: UiComposer, p3: Int): Unit {
        when (switch) {
            0 -> {
                // With p3 = 16, 16 and 0x11 is 16, so a skipping composer skips the group; p3 = 17
                // or 0 fails the test and the item renders.
                if ((p3 and 0x11) == 16 && p2.isSkipping()) {
                    p2.skipGroup()
                } else {
                    AppHelpers.renderLoadingState(null, true, p2, 48)
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && p2.isSkipping()) {
                    p2.skipGroup()
                } else {
                    Gaps.render(p2, Gaps.sized(EmptyModifier.instance))
                }
            }
        }
    }

    companion object {
        @JvmField
        val loadingItem = ItemContentRenderer(0)

        @JvmField
        val gapItem = ItemContentRenderer(1)
    }
}
