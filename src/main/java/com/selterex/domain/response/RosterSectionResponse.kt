/*
 * Decodes one roster section, a name and its list of players, from the short JSON keys "n" and
 * "p"; either may be null.
 */
package com.selterex.domain.response

import com.selterex.domain.model.stats.RosterPlayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RosterSectionResponse(
    @SerialName("n") val name: String?,
    @SerialName("p") val players: List<RosterPlayer>?
)
