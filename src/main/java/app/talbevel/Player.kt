/*
 * Drafted player; a null position or school is left out of the subtitle, and a null headshot skips
 * the image.
 */
package app.talbevel

import kotlinx.collections.immutable.ImmutableList

data class Player(
    val name: String,
    val position: String?,
    val school: String?,
    val headshotUrl: String?,
    val homeTown: String?,
    val stats: ImmutableList<Stat>
)
