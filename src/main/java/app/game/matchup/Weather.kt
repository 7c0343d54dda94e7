/*
 * Optional weather description text with an optional integer icon value.
 */
package app.game.matchup

data class Weather(
    val description: String?,
    val icon: Int?,
)
