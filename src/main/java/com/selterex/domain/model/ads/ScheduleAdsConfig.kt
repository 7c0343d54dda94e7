/*
 * Models where ads go in a schedule list, with one-letter serialized keys: inline positions,
 * inline positions for completed entries, and a placement mode.
 */
package com.selterex.domain.model.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing p or c key leaves that field null, and a missing l key falls back to inline ads plus a
 * large banner at the bottom.
 */
@Serializable
data class ScheduleAdsConfig(
    @SerialName("p")
    val positions: AdInlinePosition? = null,
    @SerialName("c")
    val completedPositions: AdInlinePosition? = null,
    @SerialName("l")
    val adLocations: AdLocations = AdLocations.InlineWithLargeBannerAtBottomOfList,
) {

    @Serializable(with = AdLocationsSerializer::class)
    enum class AdLocations {
        @SerialName("i")
        Inline,
        @SerialName("ib")
        InlineWithBannerAtBottomOfList,
        @SerialName("il")
        InlineWithLargeBannerAtBottomOfList,
        @SerialName("ir")
        InlineWithRectangleAtBottomOfList,
        @SerialName("t")
        Top,
        @SerialName("tb")
        TopWithBannerAtBottomOfList,
        @SerialName("tl")
        TopWithLargeBannerAtBottomOfList,
        @SerialName("tr")
        TopWithRectangleAtBottomOfList,
        @SerialName("b")
        Bottom,
        /**
         * Unknown is the only constant with no short serial name.
         */
        Unknown,
    }
}
