/*
 * Injury status enum whose O, Q and D codes map to named entries, while Unknown has no serial name
 * and is the serializer's default.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = InjuryStatusSerializer::class)
enum class InjuryStatus {
    @SerialName("O") Out,
    @SerialName("Q") Questionable,
    @SerialName("D") Doubtful,

    Unknown,
}
