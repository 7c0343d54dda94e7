/*
 * Holds a player's physical and background details, read from serialized data whose single-letter
 * keys map to named properties.
 */
package com.selterex.domain.model.stats

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so explicit nulls decode cleanly; rookie is internal to this module.
 */
@Serializable
data class PlayerTorbeLiaInfo(
    @SerialName("h") val height: String?,
    @SerialName("w") val weight: Int?,
    @SerialName("a") val age: Int?,
    @SerialName("b") val batsThrows: String?,
    @SerialName("c") val collegeYear: String?,
    @SerialName("d") val country: String?,
    @SerialName("r") internal val rookie: Int?,
)
