/*
 * Maps each LegendKey to a Legend, read from the JSON field "l".
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegendsResponse(
    @SerialName("l")
    val legends: Map<LegendKey, Legend>
)
