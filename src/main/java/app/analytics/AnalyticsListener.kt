/*
 * Receivers get screen views, tracked events, and ad revenue with its screen, currency and codes.
 */
package app.analytics

import app.nav.NavRoute
import com.selterex.domain.model.ads.AdScreen

/** One receiver of what analytics.AnalyticsTracker fans out. */
interface AnalyticsListener {
    fun onScreenEvent(event: NavRoute, map: LinkedHashMap<String, String>)

    fun onTrackedEvent(event: NavRoute, map: Map<String, Any?>?)

    fun onAdRevenue(price: Float, screen: AdScreen?, currency: String, adCode: String, code: String?)
}
