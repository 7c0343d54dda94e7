/*
 * Holds one period header row: its label, plus each team's short name, drawable logo id and
 * accessibility description. logoResource defaults to null.
 */
package app.scores.ui2

import androidx.annotation.DrawableRes

internal data class PeriodItem(
    val key: String,
    val label: String,
    val homeShortName: String,
    val awayShortName: String,
    @DrawableRes val homeLogoResource: Int?,
    @DrawableRes val awayLogoResource: Int?,
    val homeContentDescription: String,
    val awayContentDescription: String,
    val logoResource: Int? = null
) : ScoreItem
