/*
 * Describes a labelled position and its roster indexes; if the "r" key is missing, decoding gives
 * an empty list.
 */
package com.selterex.domain.model.stats.season

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TorbeLiaPosition(
    @SerialName("l")
    val label: String,
    @SerialName("s")
    val position: String,
    @SerialName("r")
    val rosterIndexes: List<Int> = emptyList(),
)
