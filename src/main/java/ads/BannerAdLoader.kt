/*
 * Loads one Google banner into a FrameLayout as a suspend function of a scope. It clears the
 * layout and picks an ad size from the slot type and from whether the route is an
 * ExposureChangeCommand. It then wires the ad unit id, a BannerAdListener and a paid event
 * reporter, starts the load, reports AdRequested and adds the view. The continuation is never
 * resumed here, so the coroutine stays suspended until cancellation, when AdCancelHandler gets the
 * AdView.
 */
package ads

import android.widget.FrameLayout
import androidx.compose.ui.unit.Density
import app.ads2.AdRequested
import app.ads2.ExposureChangeCommand
import app.keys.AdCancelHandler
import app.nav.NavRoute
import app.paid.PaidEventReporter
import app.revenue.RevenueForwarder
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.AdType
import com.selterex.domain.model.ads.height
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class BannerAdLoader(
    private val layout: FrameLayout,
    private val factory: AdRequestFactory,
    private val slot: AdSlot,
    private val config: NavRoute,
    private val width: Int,
    private val onResult: (Any) -> Unit,
    private val sizer: Density,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load(scope)

    suspend fun load(scope: CoroutineScope) {
        // Clears whatever a previous load left, since this load adds a new AdView.
        layout.removeAllViews()

        suspendCancellableCoroutine<Unit> { releaseCallback ->
            val adView = AdView(layout.context)

            val type = slot.type
            val isExposureChange = config is ExposureChangeCommand
            val context = adView.context
            // the ad size is chosen by the position of the type in AdType
            val currentAd = when (type.ordinal) {
                2 -> AdSize.getInlineAdaptiveBannerAdSize(width, AdType.Rectangle.height)
                1 -> AdSize.getInlineAdaptiveBannerAdSize(width, AdType.LargeBanner.height)
                // Ordinal 4 and every ordinal other than 1 or 2 differ only in the inline height
                // used for exposure changes, 98 versus 62. Outside exposure changes, both use an
                // anchored adaptive banner of the given width.
                4 -> {
                    if (isExposureChange) {
                        AdSize.getInlineAdaptiveBannerAdSize(width, 98)
                    } else {
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width)
                    }
                }
                else -> {
                    if (isExposureChange) {
                        AdSize.getInlineAdaptiveBannerAdSize(width, 62)
                    } else {
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width)
                    }
                }
            }
            adView.setAdSize(currentAd!!)
            adView.adUnitId = factory.adConfig.adUnits.keyFor(slot)
            adView.adListener = BannerAdListener(scope, onResult, adView, slot, sizer, label)

            adView.setOnPaidEventListener(PaidEventReporter(17, RevenueForwarder(onResult, 10), factory))

            // Only the AdMobExpandableBanner slot gets the collapsible extra from the factory.
            adView.loadAd(factory.buildRequest(slot == AdSlot.AdMobExpandableBanner))

            onResult.invoke(AdRequested)

            layout.addView(adView)

            releaseCallback.invokeOnCancellation(
                AdCancelHandler(adView, scope, label, 1)
            )
        }
    }
}
