package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
DNP = Did Not Practice
LP = Limited Practice
FP = Full Practice
 */
@Serializable(with = InjuryPracticeSerializer::class)
enum class InjuryPractice {
    /**
     * None means DNP, a real practice status, not missing data.
     */
    @SerialName("DNP") None,
    @SerialName("LP") Limited,
    @SerialName("FP") Full,

    Unknown,
}
