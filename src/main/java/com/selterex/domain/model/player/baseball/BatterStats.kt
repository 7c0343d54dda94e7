/*
 * Carries a batter's stat line, decoded with kotlinx serialization from short JSON keys.
 */
package com.selterex.domain.model.player.baseball

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All values are nullable strings, so absent keys decode to null and numbers stay unparsed.
 */
@Serializable
data class BatterStats(
    @SerialName("ba") val battingAverage: String? = null,
    @SerialName("ab") val atBats: String? = null,
    @SerialName("h") val hits: String? = null,
    @SerialName("hr") val homeRuns: String? = null,
    @SerialName("k") val strikeouts: String? = null,
)
