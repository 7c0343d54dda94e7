/*
 * Lists the parts of a game that a line can cover, each read from a short serial name; Unknown is
 * handed to LineScopeSerializer as its default entry.
 */
package com.selterex.domain.model.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(LineScopeSerializer::class)
enum class LineScope {
    @SerialName("fg")
    FullGame,
    @SerialName("h1")
    FirstHalf,
    @SerialName("h2")
    SecondHalf,
    @SerialName("p1")
    FirstPeriod,
    @SerialName("p2")
    SecondPeriod,
    @SerialName("p3")
    ThirdPeriod,
    @SerialName("p4")
    FourthPeriod,
    @SerialName("f1")
    FirstInning,
    @SerialName("f3")
    FirstThreeInnings,
    @SerialName("f5")
    FirstFiveInnings,
    @SerialName("f7")
    FirstSevenInnings,
    /**
     * Carries no short serial name.
     */
    Unknown
}
