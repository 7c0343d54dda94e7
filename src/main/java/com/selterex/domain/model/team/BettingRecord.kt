package com.selterex.domain.model.team

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Team betting record
 */
@Serializable
data class BettingRecord(
    @SerialName("o") val overall: String?,      // Overall record
    @SerialName("h") val home: String?,         // Home record
    @SerialName("a") val away: String?,         // Away record
    @SerialName("n") val neutral: String?,      // Neutral site record
    @SerialName("f") val favorite: String?,     // Record as favorite
    @SerialName("u") val underdog: String?,     // Record as underdog
    @SerialName("l") val last: String?,         // Last record
    @SerialName("s") val streak: String?        // Current streak
)
