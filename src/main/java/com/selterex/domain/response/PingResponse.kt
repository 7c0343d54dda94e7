/*
 * Models the server's ping reply under short JSON keys.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing dt or ns key falls back to an empty time and false.
 */
@Serializable
data class PingResponse(
    @SerialName("dt")
    val serverTime: String = "",
    @SerialName("ns")
    val newSeasonAvailable: Boolean = false,
)
