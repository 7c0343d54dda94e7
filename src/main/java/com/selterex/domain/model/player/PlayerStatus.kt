/*
 * Player roster status, decoded from single-letter codes through PlayerStatusSerializer.
 */
package com.selterex.domain.model.player

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PlayerStatusSerializer::class)
enum class PlayerStatus {
    @SerialName("a")
    Active,

    @SerialName("i")
    InjuredReserve,

    @SerialName("s")
    Suspended,

    @SerialName("p")
    PracticeSquad,

    @SerialName("u")
    PhysicallyUnableToPerform,

    @SerialName("n")
    NonFootballRelatedInjury,

    @SerialName("r")
    Retired,

    @SerialName("d")
    UnsignedDraftPick,

    @SerialName("e")
    Exempt,

    /**
     * Has no serial code of its own; PlayerStatusSerializer passes it to its base class as the
     * fallback value.
     */
    Unknown;
}
