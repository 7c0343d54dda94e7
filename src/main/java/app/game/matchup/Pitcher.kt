package app.game.matchup

import app.draft2.Handedness
import app.draft2.PlayerDetailsKey

/**
 * Only the name is required, and every other field may be absent.
 */
data class Pitcher(
	val name: String,
	val extra: String?,
	val hand: Handedness?,
	val headshotUrl: String?,
	val playerLink: PlayerDetailsKey?,
)
