/*
 * A keyed box score row with an optionally indented label and home and away stats; it prints as
 * Row.
 */
package app.boxscore

import app.ui.themed.RowTheme

data class StatRow(val key: String, val label: String, val indent: Boolean, val homeStat: RowTheme, val awayStat: RowTheme) : BoxScoreItem {
    override fun toString(): String =
        "Row(key=$key, label=$label, indent=$indent, homeStat=$homeStat, awayStat=$awayStat)"
}
