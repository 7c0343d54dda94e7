/*
 * Draws one row from the held StatRow, casting the untyped scope to the receiver its kind needs,
 * so callers must pass a LazyListItemScope for kind 0 and a TableRowScope otherwise.
 */
package app.odds

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// Composable slot content: kind 0 draws the headline list item, any other kind a stat table row.
internal class OddsRowSlot(
    private val holder: StatRow,
    private val kind: Int, // 0 = headline card, else stat row
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // A scope of any other type makes this cast throw a ClassCastException.
                val item = scope as LazyListItemScope
                with(item) { DrawHeadlineItem(this@OddsRowSlot.holder) }
            }
            else -> {
                val table = scope as TableRowScope
                val statRow = this.holder
                with(table) {
                    AdvantageIndicator(true, statRow.awayStat)

                    AlertDisplayer.StatText(Modifier.align(Alignment.CenterVertically), run {
                        // Equal label resources are shown once; otherwise both are joined as away
                        // then home, matching the away indicator on the left and the home
                        // indicator on the right.
                        if (statRow.awayLabelResource == statRow.homeLabelResource) {
                            stringResource(statRow.homeLabelResource)
                        } else {
                            stringResource(statRow.awayLabelResource) + " / " + stringResource(statRow.homeLabelResource)
                        }
                    })

                    AdvantageIndicator(false, statRow.homeStat)
                }
            }
        }
    }
}
