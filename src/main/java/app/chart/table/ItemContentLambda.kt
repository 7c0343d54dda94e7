/*
 * A composable item body with two preset instances, DEFAULT (kind 0) and ALTERNATE (kind 1); both
 * kinds currently run identical code.
 */
package app.chart.table

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ItemContentLambda(val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    companion object {
        @JvmField
        val DEFAULT = ItemContentLambda(0)

        @JvmField
        val ALTERNATE = ItemContentLambda(1)
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The group is skipped only when changed has bit 16 set and bit 1 clear and the
                // composer reports skipping; otherwise the content is emitted again.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    B.f_2.b(composer, B.f_2.g(Modifier))
                }
            }
            else -> {
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    B.f_2.b(composer, B.f_2.g(Modifier))
                }
            }
        }
    }
}
