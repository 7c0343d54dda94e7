/*
 * Draws one row of the leaders table in one of two forms, chosen by which constructor built it.
 * The match-row form hands a row state and two click callbacks to renderMatchRow. The label form
 * lays out a weighted label cell followed by two advantage icons inside a RowScope. Fields are
 * stored untyped and cast back in invoke according to kind.
 */
package app.stats.leaders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.match.renderMatchRow
import app.ui.themed.AdvantageIcon
import app.ui.themed.LabeledToggle
import app.ui.themed.LocalAppTheme
import app.ui.themed.RowTheme

class BririRoContent private constructor(
    val kind: Int,
    val value: Any,
    val selected: Boolean,
    val enabled: Boolean,
    val firstContent: Any,
    val secondContent: Any,
) {
    /**
     * Kind 0 stores the row as value and the two callbacks as first and second content.
     */
    constructor(
        row: MatchRowState,
        selected: Boolean,
        enabled: Boolean,
        onFirstClick: (Any?) -> Unit,
        onSecondClick: (Any?) -> Unit,
    ) : this(0, row, selected, enabled, onFirstClick, onSecondClick)

    /**
     * The argument order differs from the stored order: label becomes value, and the two themes
     * become first and second content.
     */
    constructor(
        selected: Boolean,
        label: String,
        firstTheme: RowTheme,
        enabled: Boolean,
        secondTheme: RowTheme,
    ) : this(1, label, selected, enabled, firstTheme, secondTheme)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Kind 0 ignores scope, so any value may be passed; only the label form needs a
            // RowScope for weight.
            0 -> renderMatchRow(
                value as MatchRowState,
                selected,
                enabled,
                firstContent as (Any?) -> Unit,
                secondContent as (Any?) -> Unit,
            )
            else -> with(scope as RowScope) {
                // Label cell of a table row, indented when selected
                val modifier = Modifier
                    .padding(end = 6.dp)
                    .then(
                        if (selected) Modifier.padding(start = 20.dp) else Modifier
                    )
                    .weight(1f)
                // Example: when selected, the cell has 20dp start and 6dp end padding and the
                // selected text colour; otherwise it has only 6dp end padding and the primary
                // colour.
                val color =
                    if (selected) LocalAppTheme.current.text.selected
                    else LocalAppTheme.current.text.primary

                LabeledToggle(
                    modifier,
                    value as String,
                    TextAlign.Start,
                    color = color,
                )

                // Both icons take the same enabled flag, each with its own theme.
                AdvantageIcon(null, firstContent as RowTheme, enabled)

                AdvantageIcon(null, secondContent as RowTheme, enabled)
            }
        }
    }
}
