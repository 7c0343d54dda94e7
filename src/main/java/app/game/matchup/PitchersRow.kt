package app.game.matchup

/** Table row showing the home and away pitchers. */
data class PitchersRow(
	override val key: String,
	val homePitcher: Pitcher,
	val awayPitcher: Pitcher,
) : MatchupTableRow
