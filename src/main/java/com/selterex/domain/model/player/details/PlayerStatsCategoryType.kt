/*
 * Names the kinds of player stats category, which are decoded through a custom serializer rather
 * than the default enum one.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PlayerStatsCategoryTypeSerializer::class)
enum class PlayerStatsCategoryType {
    @SerialName("c")
    Career,
    @SerialName("g")
    GameLogs,
    /**
     * Has no serial name and is passed separately to the serializer.
     */
    Unknown
}
