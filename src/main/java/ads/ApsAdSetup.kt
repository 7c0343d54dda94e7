/*
 * Sets up Amazon Publisher Services bidding. The companion registers the app key and partner
 * attributes once. Each instance pairs the ad configuration with a custom-mediation network info
 * and maps an ad type to the slot sizes to request. Loaders read networkInfo and adConfig from an
 * instance to build their requests.
 */
package ads

import android.content.Context
import app.ads2.AdLoader2
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdSize
import com.selterex.domain.model.ads.AdType

class ApsAdSetup(val adConfig: AdLoader2) {

    companion object {
        /**
         * Refers to the companion object itself.
         */
        val SHARED = this

        /** Registers the app with APS; the OM partner attributes go with Nimbus-rendered bids. */
        fun initialize(context: Context, adConfig: AdLoader2) {
            AdRegistration.getInstance(adConfig.adUnits.amazonAppKey, context)
            AdRegistration.addCustomAttribute("omidPartnerName", "Adsbynimbus")
            AdRegistration.addCustomAttribute("omidPartnerVersion", "2.30.0")
        }

        fun sizesFor(setup: ApsAdSetup, type: AdType) = setup.vettedPath(type)
    }

    /**
     * One network info per instance, reused by every request built from this setup.
     */
    val networkInfo = DTBAdNetworkInfo(DTBAdNetwork.CUSTOM_MEDIATION)

    /**
     * Example: a type with ordinal 5 yields both interstitial sizes, while ordinal 3 falls through
     * to the 320x50 banner; reordering the AdType entries changes this mapping.
     */
    fun vettedPath(type: AdType): Array<DTBAdSize> {
        // Sizes are chosen by the ad type's ordinal; unlisted types get the small banner.
        return when (type.ordinal) {
            2 -> arrayOf(
                DTBAdSize(
                    300, 250, adConfig.apsSlots.adBannerMedium300x250
                )
            )

            4 -> arrayOf(
                DTBAdSize(
                    728, 90, adConfig.apsSlots.adBanner728x90
                )
            )

            5 -> arrayOf(
                DTBAdSize.DTBInterstitialAdSize(adConfig.apsSlots.adInterstitial600x500),
                DTBAdSize.DTBInterstitialAdSize(adConfig.apsSlots.adInterstitial320x480),
            )

            else -> arrayOf(
                DTBAdSize(
                    320, 50, adConfig.apsSlots.adBannerSmall320x50
                )
            )
        }
    }
}
