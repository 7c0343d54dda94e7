/*
 * Supplies three shared composable bodies for lazy list items, picked by an integer kind: kind 0
 * draws a divider in the theme's divider color, kind 1 shows alerts, and any other kind draws a
 * sized spacer.
 */
package app.torbelia

import alerts.AlertDisplayer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import layout.SpacerLayout
import theme.AppColors
import theme.LocalAppTheme
import widgets.Divider

class ItemContent(@JvmField val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    companion object {
        @JvmField
        val HeaderItem = ItemContent(0)

        @JvmField
        val DividerItem = ItemContent(1)

        @JvmField
        val FooterItem = ItemContent(2)
    }

    // The content is skipped when the change flags mark it unchanged and the composer may skip.
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> { // HeaderItem
                // Masking with 0x11 keeps bits 0x10 and 0x01, so flags 0x10 gives 16 and a
                // skipping composer jumps to the group end, while flags 0x11 gives 17 and the
                // divider is drawn; the other two branches use the same test.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // LocalAppTheme must hold an AppColors here, or the cast throws
                    // ClassCastException.
                    Divider(null, 48, (composer.consume(LocalAppTheme) as AppColors).palette.divider, composer, 48, 1)
                }
            }
            1 -> { // DividerItem
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AlertDisplayer.show(0, composer)
                }
            }
            else -> { // 2: FooterItem
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SpacerLayout.Spacer(composer, SpacerLayout.sized(Modifier.Companion))
                }
            }
        }
    }
}
