/*
 * Decodes one standings tab (label, column headers, sections and legend key, all nullable) from
 * single-letter JSON keys; headers are visible only within this module.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StandingsTab(
    @SerialName("l") val label: String?,
    @SerialName("h") internal val headers: List<String>?,
    @SerialName("s") val sections: List<StandingsSection>?,
    @SerialName("k") val legendKey: LegendKey?,
)
