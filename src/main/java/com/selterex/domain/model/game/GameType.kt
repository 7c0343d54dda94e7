/*
 * Game phase decoded from three-letter codes through GameTypeSerializer; each entry repeats its
 * SerialName code in key.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = GameTypeSerializer::class)
enum class GameType(val key: String) {
    @SerialName("pre")
    Preseason("pre"),

    @SerialName("reg")
    Regular("reg"),

    @SerialName("pst")
    Postseason("pst"),
}
