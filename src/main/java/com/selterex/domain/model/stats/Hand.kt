/*
 * Serializable enum whose four values are read and written as one-letter codes, not constant
 * names.
 */
package com.selterex.domain.model.stats

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Hand {
    @SerialName("L") Left,
    @SerialName("R") Right,
    @SerialName("S") Switch,
    @SerialName("B") Both,
}
