/*
 * Serializable payload pairing a nullable date string with a nullable list of TeamInjury entries.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InjuriesResponse(
    @SerialName("dt") val date: String?,
    @SerialName("i") val teamInjuries: List<TeamInjury>?,
)
