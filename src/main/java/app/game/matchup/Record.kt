/*
 * Holds a titled pair of home and away text values.
 */
package app.game.matchup

data class Record(
	val title: String,
	val home: String,
	val away: String,
)
