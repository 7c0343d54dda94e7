/*
 * Derives tracking strings, short slot codes and heights from the ad enums through extension
 * properties. Each when expression lists every constant and has no else branch, so adding an enum
 * constant stops compilation until it is mapped here.
 */
package com.selterex.domain.model.ads

/**
 * Tracks by the enum constant's name, so renaming a constant changes the tracked value.
 */
val AdType.trackValue: String
    get() = name

val AdNetwork.trackValue: String
    get() = name

/**
 * Every slot maps to a distinct short code.
 */
val AdSlot.code: String
    get() {
        return when (this) {
            AdSlot.AdMobBannerHigh -> "a1"
            AdSlot.AdMobBannerMedium -> "a2"
            AdSlot.AdMobBanner -> "am"
            AdSlot.AdMobLargeBanner -> "aml"
            AdSlot.AdMobRectangle -> "amr"
            AdSlot.AdMobNative -> "amn"
            AdSlot.AdMobLeaderBoard -> "amb"
            AdSlot.AdMobInterstitial -> "ami"
            AdSlot.AdMobExpandableBanner -> "ame"
            AdSlot.AmazonBanner -> "az"
            AdSlot.AmazonRectangle -> "azr"
            AdSlot.AmazonLeaderboard -> "azb"
            AdSlot.AmazonInterstitial -> "azi"
            AdSlot.NimbusBanner -> "nb"
            AdSlot.NimbusRectangle -> "nbr"
            AdSlot.NimbusInterstitial -> "nbi"
            AdSlot.BackFillBanner -> "bf"
        }
    }

val AdType.height: Int
    get() {
        return when (this) {
            AdType.Banner -> 52
            AdType.Native, AdType.LargeBanner -> 120
            AdType.Rectangle -> 250
            AdType.Leaderboard -> 90
            AdType.Interstitial -> 9999
        }
    }

// minimum height for ads.
val AdType.minHeight: Int
    get() = height
