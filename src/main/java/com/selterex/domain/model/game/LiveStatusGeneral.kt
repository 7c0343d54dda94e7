/*
 * Holds a game's live status decoded by kotlinx.serialization, filling the LiveStatus fields and
 * adding timeout and coverage values; every property defaults to null, so keys missing from the
 * input stay null.
 */
package com.selterex.domain.model.game

import com.selterex.domain.model.stats.HomeAwayInts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding matches the short SerialName keys, not the property names, so changing a key string
 * changes which input field is read.
 */
@Serializable
data class LiveStatusGeneral(

    @SerialName("t") override val time: String? = null,
    @SerialName("p") override val period: Int? = null,
    @SerialName("pd") override val periodDisplay: String? = null,
    @SerialName("f") override val flag: String? = null,
    @SerialName("s1") override val lastPlay: String? = null,
    @SerialName("dd") override val delayDescription: String? = null,
    @SerialName("gh") override val highlight: String? = null,
    @SerialName("pp") override val powerPlayDescription: String? = null,

    @SerialName("ta") val availableTimeouts: Int? = null,
    @SerialName("to") val timeoutsRemaining: HomeAwayInts? = null,
    @SerialName("lc") val limitedCoverage: Int? = null,

) : LiveStatus
