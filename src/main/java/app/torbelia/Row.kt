/*
 * Holds one player's display fields for a list entry. Every field except playerName and isRookie
 * may be null, and injury details sit in a nested Injury. As a TorbeLiaItem it can share a list
 * with Header.
 */
package app.torbelia

import app.player.PlayerDetailsKey

public data class Row(
    public val playerName: String,
    public val position: String?,
    public val jersey: String?,
    public val injury: Injury?,
    public val headshotUrl: String?,
    public val height: String?,
    public val weight: Int?,
    public val age: Int?,
    public val isRookie: Boolean,
    public val collegeYear: String?,
    public val country: String?,
    public val playerLink: PlayerDetailsKey?,
) : TorbeLiaItem
