/*
 * Holds one display row of the roster; only playerName is non-null.
 */
package app.roster

import app.player.Handedness

internal data class Row(
    val playerName: String,
    val position: String?,
    val jersey: String?,
    val hand: Handedness?,
    val headshotUrl: String?,
)
