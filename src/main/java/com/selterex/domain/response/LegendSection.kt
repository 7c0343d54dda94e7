/*
 * Legend items sit under JSON field "v", titled by "l", which defaults to "Legend" when missing.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegendSection(
    @SerialName("l")
    val label: String = "Legend",
    @SerialName("v")
    val values: List<LegendItem>,
)
