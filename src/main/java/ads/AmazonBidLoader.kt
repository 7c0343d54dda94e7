/*
 * Runs an Amazon bid for one ad slot and renders the result in a FrameLayout, as a suspend
 * function of a scope. It requests a bid sized for the slot type and reports an AdFailure on a
 * null response. It maps the first "amznslots" value through pricePoints to a bid price, then
 * hands everything to an ApsBannerListener and fetches the ad into a DTBAdView. The coroutine
 * stays suspended until it is cancelled, when AdCancelHandler runs.
 */
package ads

import android.widget.FrameLayout
import app.ads2.AdFailure
import ads.ApsBannerListener as RemoteSource
import app.keys.AdCancelHandler
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.SDKUtilities
import com.selterex.domain.model.ads.AdSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

class AmazonBidLoader(
    private val bidder: ApsAdSetup,
    private val slot: AdSlot,
    private val onResult: (Any) -> Unit,
    private val label2: String,
    private val layout: FrameLayout,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load(scope)

    suspend fun load(scope: CoroutineScope) {
        val request = DTBAdRequest(bidder.networkInfo)
        request.setSizes(*ApsAdSetup.sizesFor(bidder, slot.type))

        val response = fetchBid(request, slot)

        // A scope cancelled while the bid was in flight ends here without reporting anything.
        if (!scope.isActive) return

        if (response == null) {
            onResult.invoke(
                AdFailure(
                    "$label2 DTBAdRequest response was null",
                ),
            )

            return
        }

        val listOfString = response.defaultDisplayAdsRequestCustomParams["amznslots"] as List<String>?
        val currentAttrValue = listOfString?.let { it.firstOrNull() }
        // With no "amznslots" entry, an empty list or a value missing from pricePoints, bidPrice
        // stays null.
        val attrValueToAdd = currentAttrValue?.let { pricePoints[it] }

        layout.removeAllViews()

        val context = layout.context
        // If removing either attribute throws, the SDK is set up again through
        // ApsAdSetup.initialize with the layout's context.
        runCatching {
            AdRegistration.removeCustomAttribute("omidPartnerName")
            AdRegistration.removeCustomAttribute("omidPartnerVersion")
        }.onFailure { ApsAdSetup.initialize(context, bidder.adConfig) }

        suspendCancellableCoroutine<Unit> { cont ->
            val dtbAdView = DTBAdView(
                layout.context,
                RemoteSource().apply {
                    adScope = scope
                    resultCallback = onResult
                    container = layout
                    setup = bidder
                    adSlot = slot
                    bidPrice = attrValueToAdd
                    adLabel = label2
                },
            )
            dtbAdView.fetchAd(SDKUtilities.getBidInfo(response))
            cont.invokeOnCancellation(AdCancelHandler(layout, scope, label2, 2))
        }
    }
}
