/*
 * Draft pick data for the header card; a null logo resource drops the logo.
 */
package app.talbevel

import androidx.compose.ui.graphics.Color

data class Pick(
    val teamName: String,
    val teamLogoResource: Int?,
    val fromTeamName: String?,
    val round: String,
    val player: Player,
    val summary: String?,
    val teamColor: Color
)
