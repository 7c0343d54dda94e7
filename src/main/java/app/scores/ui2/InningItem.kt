/*
 * Holds an inning header row for one team, with an optional logo.
 */
package app.scores.ui2

import androidx.annotation.DrawableRes

data class InningItem(
    val key: String,
    val label: String,
    val teamName: String,
    @DrawableRes val logoResource: Int?,
    val logoContentDescription: String
) : ScoreItem
