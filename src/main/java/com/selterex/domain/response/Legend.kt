/*
 * Decodes a labelled legend made of sections.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The note defaults to null, so its key may be absent.
 */
@Serializable
data class Legend(
    @SerialName("l") val label: String,
    @SerialName("s") val sections: List<LegendSection>,
    @SerialName("n") val note: String? = null,
)
