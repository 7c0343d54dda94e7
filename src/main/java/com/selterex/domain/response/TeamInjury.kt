/*
 * Pairs a team id with a nullable list of roster players, decoded from single-letter JSON keys.
 */
package com.selterex.domain.response

import com.selterex.domain.model.stats.RosterPlayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamInjury(
    @SerialName("t") val teamId: Int,
    @SerialName("p") val players: List<RosterPlayer>?,
)
