/*
 * Carries the server time as a string plus the standings tabs, and the tabs default to null when
 * the "t" key is missing.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StandingsResponse(
    @SerialName("dt") val serverTime: String?,
    @SerialName("t") val standingsTabs: List<StandingsTab>? = null
)
