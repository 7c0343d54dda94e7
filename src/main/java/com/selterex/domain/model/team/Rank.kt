package com.selterex.domain.model.team

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Team ranking
 */
@Serializable
data class Rank(
    @SerialName("t") val teamId: Int,
    @SerialName("r") val rank: Int
)
