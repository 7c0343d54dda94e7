/*
 * Holds one pitcher's display data: name, extra text, hand, headshot, link.
 */
package app.game.matchup

import app.player.Handedness
import app.player.PlayerDetailsKey

data class Pitcher(
	val name: String,
	val extra: String?,
	val hand: Handedness?,
	val headshotUrl: String?,
	val playerLink: PlayerDetailsKey?,
)
