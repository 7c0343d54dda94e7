/*
 * Holds a pitcher's stat line for kotlinx.serialization; every value is a nullable string, so
 * missing keys become null and numbers stay unparsed.
 */
package com.selterex.domain.model.player.baseball

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PitcherStats(
    val era: String? = null,
    @SerialName("ip") val inningsPitched: String? = null,
    @SerialName("re") val record: String? = null,
    @SerialName("h") val hits: String? = null,
    @SerialName("r") val runs: String? = null,
    @SerialName("hr") val homeRuns: String? = null,
    @SerialName("bb") val walks: String? = null,
    @SerialName("s") val strikeOuts: String? = null,
    @SerialName("w") val whip: String? = null
)
