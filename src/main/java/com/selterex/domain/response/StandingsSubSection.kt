/*
 * Decodes a labeled group of standings rows from single-letter JSON keys; both fields are
 * nullable.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StandingsSubSection(
    @SerialName("l") val label: String?,
    @SerialName("r") val rows: List<StandingsRow>?,
)
