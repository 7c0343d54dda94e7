package com.selterex.domain.model.stats.leader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Label, abbreviation and players have no defaults and must be present when decoding. A missing
 * "c" becomes null.
 */
@Serializable
data class PlayerLeadersStat(

    /* Stat label  */
    @SerialName("l") val label: String,

    /* Stat abbreviation  */
    @SerialName("a") val abbreviation: String,

    /* Stat condition  */
    @SerialName("c") val condition: String? = null,

    /* List of player leaders  */
    @SerialName("p") val players: List<PlayerLeader>
)
