/*
 * Sends screen views and tracked events to Firebase Analytics and supplies the push token, serving
 * as both the analytics listener and the push token provider. Screen events copy their string
 * params into a Bundle and add the screen name. Tracked events turn each value into a Long, Double
 * or String entry. The token lookup runs on the injected dispatcher and is handed to
 * PushTokenFetcher.
 */
package messaging

import app.analytics.AnalyticsListener as AnalyticsTracker
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.push.PushTokenProvider
import app.nav.NavRoute as CollapseToggleRef
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.Log2

class AnalyticsEventTracker(private val dispatcher: CoroutineDispatcher) : AnalyticsTracker, PushTokenProvider {

    override fun onScreenEvent(screen: CollapseToggleRef, params: LinkedHashMap<String, String>) {
        // An empty map gives an empty Bundle; otherwise each pair becomes a string entry, so
        // {"tab" to "home"} yields tab=home before the screen name is added.
        val bundle = if (params.isEmpty()) {
            Bundle(0)
        } else {
            bundleOf(*params.toList().toTypedArray())
        }
        // This is written after the params, so a caller key equal to the screen-name param is
        // overwritten by screen.name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.name)
        Firebase.analytics.logEvent("screen_view", bundle)
    }

    override suspend fun fetchPushToken(): String? {
        return withContext(dispatcher) { PushTokenFetcher().fetchPushToken() }
    }

    override fun onTrackedEvent(event: CollapseToggleRef, params: Map<String, Any?>?) {
        val eventName = event.name
        try {
            if (params == null || params.isEmpty()) {
                Firebase.analytics.logEvent(eventName, null)
                return
            }
            val analytics = Firebase.analytics
            val bundle = Bundle().apply {
                // Ints widen to Long and Floats to Double, so 3 and 2.5f are stored as 3L and 2.5;
                // Booleans, strings and null fall to the else branch and are stored as text such
                // as "true" or "null".
                params.forEach { (key, value) ->
                    when (value) {
                        is Long -> putLong(key, value)
                        is Int -> putLong(key, value.toLong())
                        is Float -> putDouble(key, value.toDouble())
                        is Double -> putDouble(key, value)
                        else -> putString(key, value.toString())
                    }
                }
            }
            analytics.logEvent(eventName, bundle)
        } catch (th: Throwable) {
            Log2.log(4, "sendEvent", th, Log2.tag(this))
        }
    }

    override fun onAdRevenue(
        currencyValued: Float,
        screen: AdScreen?,
        currency: String,
        adCode: String,
        mediator: String?
    ) {
    }
}
