/*
 * Lists each ad placement with the network that serves it and its ad type. fromCode turns a server
 * code back into a slot.
 */
package com.selterex.domain.model.ads

/**
 * One ad placement kind of one network; its server code is [code].
 */
enum class AdSlot(val network: AdNetwork, val type: AdType) {
    /**
     * Several slots share a network and a type; there are four AdMob banners, for example. So the
     * pair alone does not identify a slot.
     */
    AdMobBannerHigh(AdNetwork.AdMob, AdType.Banner),
    AdMobBannerMedium(AdNetwork.AdMob, AdType.Banner),
    AdMobBanner(AdNetwork.AdMob, AdType.Banner),
    AdMobLargeBanner(AdNetwork.AdMob, AdType.LargeBanner),
    AdMobRectangle(AdNetwork.AdMob, AdType.Rectangle),
    AdMobNative(AdNetwork.AdMob, AdType.Native),
    AdMobLeaderBoard(AdNetwork.AdMob, AdType.Leaderboard),
    AdMobInterstitial(AdNetwork.AdMob, AdType.Interstitial),
    AdMobExpandableBanner(AdNetwork.AdMob, AdType.Banner),
    AmazonBanner(AdNetwork.Amazon, AdType.Banner),
    AmazonRectangle(AdNetwork.Amazon, AdType.Rectangle),
    AmazonLeaderboard(AdNetwork.Amazon, AdType.Leaderboard),
    AmazonInterstitial(AdNetwork.Amazon, AdType.Interstitial),
    NimbusBanner(AdNetwork.Nimbus, AdType.Banner),
    NimbusRectangle(AdNetwork.Nimbus, AdType.Rectangle),
    NimbusInterstitial(AdNetwork.Nimbus, AdType.Interstitial),
    BackFillBanner(AdNetwork.BackFill, AdType.Banner);

    /**
     * fromCode scans the entries in declaration order and returns the first whose code matches, so
     * if two slots ever shared a code, the earlier one would win.
     */
    companion object {
        /** Null for a code no slot has. */
        fun fromCode(code: String): AdSlot? = entries.firstOrNull { it.code == code }
    }
}
