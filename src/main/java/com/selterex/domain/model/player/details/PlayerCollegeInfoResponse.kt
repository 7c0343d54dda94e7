/*
 * Decodes a player's college status and eligibility from single-letter JSON keys, each null when
 * absent.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerCollegeInfoResponse(
    @SerialName("s")
    val status: String? = null,

    @SerialName("e")
    val eligibility: String? = null,
)
