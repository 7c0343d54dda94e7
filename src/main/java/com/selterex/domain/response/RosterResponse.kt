/*
 * Models a roster reply as nullable sections plus a type.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Short keys s and t map to these fields, and neither field declares a default value.
 */
@Serializable
data class RosterResponse(
    @SerialName("s")
    val sections: List<RosterSectionResponse>?,
    @SerialName("t")
    val type: RosterTypeResponse,
)
