/*
 * Lists a game's schedule states under lowercase serial names; unlike the outcome enums it has no
 * Unknown entry, so Scheduled is the value passed to its serializer.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(GameStatusSerializer::class)
enum class GameStatus {
    @SerialName("scheduled")
    Scheduled,

    @SerialName("completed")
    Completed,

    @SerialName("postponed")
    Postponed,

    @SerialName("suspended")
    Suspended,

    @SerialName("delayed")
    Delayed,

    @SerialName("cancelled")
    Cancelled,

    @SerialName("forfeit")
    Forfeit,
}
