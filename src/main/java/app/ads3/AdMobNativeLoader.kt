/*
 * Loads a native ad into an AdMobNativeView only when the slot id differs from the one held in
 * lastValue, and records the new id first so that later calls for the same slot do nothing. An
 * AdLoader is built for the unit id configured for AdSlot.AdMobNative. The loaded ad is routed
 * through NativeAdCallback into the view, and ad events go to onAdEvent.
 */
package app.ads3

import adlisteners.AdEventListener
import ads.AdRequestFactory
import app.ads2.UniqueAdSlot
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdLoader
import com.selterex.app.ui.views.ad.AdMobNativeView
import com.selterex.domain.model.ads.AdSlot
import nativeads.NativeAdCallback

class AdMobNativeLoader(
    private val adState: UniqueAdSlot,
    private val adRepository: AdRequestFactory,
    private val adIndex: Int,
    private val onAdEvent: (Any?) -> Any,
    private val lastValue: MutableState<Any?>,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val view = p1 as AdMobNativeView
        val current = lastValue
        if (current.value as String? != adState.id) {
            current.value = adState.id
            val repo = adRepository
            val eventHandler = onAdEvent
            val adUnitId = repo.adConfig.adUnits.keyFor(AdSlot.AdMobNative)
            val ctx = view.context
            val builder = AdLoader.Builder(ctx, adUnitId)
            val handlerRef = eventHandler
            builder.forNativeAd(
                NativeAdCallback(
                    handlerRef,
                    repo,
                    view,
                    adIndex,
                ),
            )
            builder.withAdListener(AdEventListener(handlerRef, 1))
            builder.withNativeAdOptions(repo.options)
            // Only one ad is requested, using the repository's native ad options and its built
            // request.
            builder.build().loadAds(repo.buildRequest(false), 1)
        }
        return Unit
    }
}
