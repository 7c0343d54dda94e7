/*
 * Supplies two fixed composable bodies for lazy list items: kind 0 draws a spacer and any other
 * kind shows the alert display. Both skip their content when the changed flags allow it and the
 * composer is skipping.
 */
package app.roster

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.alert.AlertDisplayer
import app.layout.SpacerLayout
import app.layout.spacerModifier
import kotlin.Function3

internal class RosterItemContent(private val kind: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) = when (kind) {
        // The mask reads bits 0x01 and 0x10; skipping needs 0x10 set and 0x01 clear.
        0 -> if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SpacerLayout(composer, modifier = spacerModifier(Modifier))
        }
        else -> if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AlertDisplayer(0, composer)
        }
    }

    companion object {
        val headerItem = RosterItemContent(0)
        val emptyItem = RosterItemContent(1)
    }
}
