/*
 * Pairs one statistic for home and away. Each side has a string resource label and a RowTheme
 * value, and RecordRowContent draws the row.
 */
package app.odds

import androidx.annotation.StringRes

data class StatRow(
    val key: String,
    @StringRes val homeLabelResource: Int,
    @StringRes val awayLabelResource: Int,
    val homeStat: RowTheme,
    val awayStat: RowTheme
) : ItemContent {
    override fun toString() = "Row(key=$key, homeLabelResource=$homeLabelResource, " +
        "awayLabelResource=$awayLabelResource, homeStat=$homeStat, awayStat=$awayStat)"
}
