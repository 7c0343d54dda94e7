/*
 * Decodes a summary made of a type, labels and stat strings from single-letter keys, with no field
 * defaults.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerDetailSummary(
    @SerialName("t")
    val type: String?,

    @SerialName("l")
    val labels: List<String>?,

    @SerialName("s")
    val stats: List<String>?,
)
