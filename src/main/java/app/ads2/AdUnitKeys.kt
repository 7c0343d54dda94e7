/*
 * Reads ad network identifiers from Android string resources once, at construction, and maps each
 * AdSlot to its unit key. keyFor is a when expression with no else branch, so a new AdSlot value
 * fails to compile until it is mapped here.
 */
package app.ads2

import android.content.Context
import com.selterex.domain.model.ads.AdSlot
import com.sports.schedules.scores.basketball.women.wnba.R

/**
 * The Context must supply every string below, because getString throws when a resource id is
 * missing.
 */
class AdUnitKeys(context: Context) {

    val admobBannerHighKey = context.getString(R.string.key_admob_banner_high)
    val admobBannerMediumKey = context.getString(R.string.key_admob_banner_medium)
    val admobLargeBannerKey = context.getString(R.string.key_admob_large_banner)
    val admobBannerKey = context.getString(R.string.key_admob_banner)
    val admobNativeKey = context.getString(R.string.key_admob_native)
    val admobRectangleKey = context.getString(R.string.key_admob_rectangle)
    val admobLeaderboardKey = context.getString(R.string.key_admob_leaderboard)
    val admobInterstitialKey = context.getString(R.string.key_admob_interstitial)
    val admobExpandableBannerKey = context.getString(R.string.key_admob_banner_expandable)

    /**
     * These AdMob keys for use alongside Nimbus are never returned by keyFor.
     */
    val admobNimbusBannerKey = context.getString(R.string.key_admob_nimbus_banner)
    val admobNimbusRectangleKey = context.getString(R.string.key_admob_nimbus_rectangle)
    val admobNimbusInterstitialKey = context.getString(R.string.key_admob_nimbus_interstitial)

    /**
     * keyFor returns only the banner, rectangle, leaderboard and interstitial keys of this Amazon
     * group.
     */
    val amazonAppKey = context.getString(R.string.key_amazon_app_key)
    val amazonBannerKey = context.getString(R.string.key_amazon_banner)
    val amazonRectangleKey = context.getString(R.string.key_amazon_rectangle)
    val amazonLeaderboardKey = context.getString(R.string.key_amazon_leaderboard)
    val amazonInterstitialKey = context.getString(R.string.key_amazon_interstitial)
    val amazonInterstitialVideoKey = context.getString(R.string.key_amazon_interstitial_video)

    /**
     * These ids are read here but not returned by keyFor.
     */
    val nimbusPublisherKey = context.getString(R.string.key_nimbus_publisher_key)
    val nimbusApiKey = context.getString(R.string.key_nimbus_api_key)

    val vungleAppId = context.getString(R.string.key_vungle_app_id)
    val facebookAppId = context.getString(R.string.key_facebook_app_id)

    fun keyFor(adSlot: AdSlot) = when (adSlot) {
        AdSlot.AdMobBannerHigh -> admobBannerHighKey
        AdSlot.AdMobBannerMedium -> admobBannerMediumKey
        AdSlot.AdMobLargeBanner -> admobLargeBannerKey
        AdSlot.AdMobBanner -> admobBannerKey
        AdSlot.AdMobNative -> admobNativeKey
        AdSlot.AdMobRectangle -> admobRectangleKey
        AdSlot.AdMobLeaderBoard -> admobLeaderboardKey
        AdSlot.AdMobInterstitial -> admobInterstitialKey
        AdSlot.AdMobExpandableBanner -> admobExpandableBannerKey
        AdSlot.AmazonBanner -> amazonBannerKey
        AdSlot.AmazonRectangle -> amazonRectangleKey
        AdSlot.AmazonLeaderboard -> amazonLeaderboardKey
        AdSlot.AmazonInterstitial -> amazonInterstitialKey
        // Backfill and Nimbus slots get an empty string rather than a resource key.
        AdSlot.BackFillBanner -> ""
        AdSlot.NimbusBanner -> ""
        AdSlot.NimbusRectangle -> ""
        AdSlot.NimbusInterstitial -> ""
    }
}
