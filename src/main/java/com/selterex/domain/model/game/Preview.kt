/*
 * Holds an optional lineup of player stat sections, serialized under the key "l" and null when
 * absent.
 */
package com.selterex.domain.model.game

import com.selterex.domain.model.stats.game.PlayerGameStatSection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Preview(
    @SerialName("l")
    val lineup: List<PlayerGameStatSection>? = null,
)
