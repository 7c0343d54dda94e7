package app.ads2

import android.content.Context
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.Waterfalls
import java.util.Locale

/**
 * The ad set-up of the app: unit ids per network, the APS slot ids, the device kind and the
 * waterfalls used when the server sends none.
 */
class AdLoader2(context: Context) {

    val adUnits = AdUnitKeys(context)

    val isTablet = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The country the ad server gets as "lo". */
    val location: String = Locale.getDefault().country

    /** APS slot ids by size. */
    val apsSlots = ApsSlots(adUnits)

    /** The same APS slot ids by role, and the AdMob ids used inside Nimbus. */
    val config = Config(adUnits)

    class ApsSlots(keys: AdUnitKeys) {
        val adBannerSmall320x50 = keys.amazonBannerKey
        val adBannerMedium300x250 = keys.amazonRectangleKey
        val adBanner728x90 = keys.amazonLeaderboardKey
        val adInterstitial600x500 = keys.amazonInterstitialKey
        val adInterstitial320x480 = keys.amazonInterstitialVideoKey
    }

    class Config(keys: AdUnitKeys) {
        val bannerSlot = keys.amazonBannerKey
        val mediumBannerSlot = keys.amazonRectangleKey
        val wideBannerSlot = keys.amazonLeaderboardKey
        val interstitialPortraitSlot = keys.amazonInterstitialKey
        val interstitialLandscapeSlot = keys.amazonInterstitialVideoKey
        val adMobBannerId = keys.admobNimbusBannerKey
        val adMobMediumId = keys.admobNimbusRectangleKey
        val adMobInterstitialId = keys.admobNimbusInterstitialKey
    }

    companion object {
        // Slot lists by AdPlacement ordinal, for a waterfall whose codes give no slot.
        val defaultGameSlots = listOf(AdSlot.NimbusBanner, AdSlot.AdMobBanner, AdSlot.BackFillBanner)
        val defaultHeaderSlots = listOf(AdSlot.NimbusBanner, AdSlot.AdMobBanner, AdSlot.BackFillBanner)
        val defaultNewsSlots = listOf(AdSlot.NimbusRectangle, AdSlot.AdMobRectangle, AdSlot.BackFillBanner)
        val defaultNearSlots = listOf(AdSlot.NimbusInterstitial, AdSlot.AdMobInterstitial)

        val defaultWaterfalls = Waterfalls(
            news = listOf("nbr", "amr", "bf"),
            schedule = listOf("nb", "am", "bf"),
            banner = listOf("nb", "am", "bf"),
            interstitial = listOf("nbi", "ami"),
        )
    }
}
