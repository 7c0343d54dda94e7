/*
 * Optional initial and repeat minutes, read from keys i and r, null when absent.
 */
package com.selterex.domain.model.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdFrequency(
    @SerialName("i") val initialMinutes: Int? = null,
    @SerialName("r") val repeatMinutes: Int? = null,
)
