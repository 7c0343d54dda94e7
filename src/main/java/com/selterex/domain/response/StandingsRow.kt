/*
 * Models one standings row for kotlinx.serialization, reading each property from a one-letter JSON
 * key.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * teamId is the only property that cannot be null; the others accept JSON null.
 */
@Serializable
data class StandingsRow(
    @SerialName("t")
    val teamId: Int,
    @SerialName("d")
    val data: List<String>?,
    @SerialName("r")
    val rank: String?,
    @SerialName("e")
    val extra: String?,
    @SerialName("h")
    internal val highlightIndicator: Int?
)
