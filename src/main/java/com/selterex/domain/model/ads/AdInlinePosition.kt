/*
 * Optional initial and repeat inline positions, read from keys i and r, null when absent.
 */
package com.selterex.domain.model.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdInlinePosition(
    @SerialName("i") val initial: Int? = null,
    @SerialName("r") val repeat: Int? = null,
)
