/*
 * Sends analytics events out to a list of listeners and copies user properties into crash-report
 * keys. Most track methods build an attribute map and pass it to dispatchEvent, which calls
 * onTrackedEvent on every observer in list order. Screens go through onScreenEvent and ad revenue
 * through onAdRevenue instead. Property setters also write through AnalyticsHolder.setUserProperty
 * and FirebaseCrashlytics.setCustomKey. Ad impression, request and failure events are randomly
 * sampled before dispatch.
 */
package analytics

import app.nav.*
import app.analytics.AnalyticsListener
import app.nav.Generic as GenericEventScreen
import app.nav.Notifications as NotificationsScreen
import app.nav.Player as PlayerScreen
import app.scores.ui.addAdTrackingParams
import app.scores.ui.toSnakeCase
import app.analytics.AnalyticsHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.game.isLive
import app.logging.Log2
import messaging.AnalyticsEventTracker
import java.util.Locale

class AnalyticsTracker(
    val appInfo: AppInfo,
    val observers: List<AnalyticsListener>,
    val crashReporters: List<AnalyticsEventTracker>
) {

    fun dispatchEvent(event: NavRoute, attr: Map<String, Any>?) {
        observers.forEach { it.onTrackedEvent(event, attr) }
    }


    fun trackDialogAction(action: String, result: Boolean) {
        // True maps to "yes" and false to "dismiss"; the action string itself becomes the route.
        dispatchEvent(GenericEventScreen(action), mapOf("action" to if (result) "yes" else "dismiss"))
    }


    fun setCrashKey(keyName: String, value: String) {
        Log2.log(Log2.tag(this), "Setting $keyName = $value", true)
        // The loop body never uses its element, so both keys are written once per entry in
        // crashReporters, and never when that list is empty.
        crashReporters.forEach {
            AnalyticsHolder.getInstance().setUserProperty(keyName, value)
            FirebaseCrashlytics.getInstance().setCustomKey(keyName, value)

        }
    }

    fun trackUserProperty(keyName: String, value: String) {
        // The key is snake-cased and the value lowercased with Locale.ROOT, so the output does not
        // depend on the device locale. The same normalized pair goes to both listeners and crash
        // keys.
        dispatchEvent(UserPropertyEvent, mapOf(keyName.toSnakeCase() to value.lowercase(Locale.ROOT)))
        setCrashKey(keyName.toSnakeCase(), value.lowercase(Locale.ROOT))
    }

    fun trackBooleanProperty(keyName: String, value: Boolean) {
        // Unlike trackUserProperty, listeners receive the raw Boolean, while the crash key gets
        // its "true" or "false" string.
        dispatchEvent(UserPropertyEvent, mapOf(keyName.toSnakeCase() to value))
        setCrashKey(keyName.toSnakeCase(), value.toString())
    }

    fun trackScreen(screen: NavRoute) {
        // Only game and notifications screens fill params; every other screen sends an empty map.
        val params = LinkedHashMap<String, String>()
        val tail = when (screen) {
            is GameScreen -> {
                val game = screen.game
                // A live game reports "in_progress"; otherwise the status enum name is lowercased,
                // e.g. a name of FINAL becomes "final".
                val status = if (game.isLive) "in_progress" else game.status.name.lowercase()
                params["game_status"] = status
                ", id=${game.id}"
            }
            is TeamScreen -> {
                val team = screen.team
                ", id=${team.id}"
            }
            is GameTabScreen -> {
                ", tab=${screen.tab}, stats=${screen.stats}"
            }
            is NotificationsScreen -> {
                // When both game and team are set, the team block runs last, so type ends as
                // "Team" and the suffix names the team.
                var suffix = ""
                screen.fromScreen?.let {
                    params["from_screen"] = it.screenName
                }
                screen.game?.let {
                    params["type"] = "Game"
                    suffix = ", game=${it.id}"
                }
                screen.team?.let {
                    params["type"] = "Team"
                    suffix = ", team=${it.id}"
                }
                suffix
            }
            is PickScreen -> ", pick=${screen.pick}"
            is TeamTabScreen -> ", teamTab=${screen.teamTab}"
            is PlayerScreen -> ", player=${screen.playerId}"
            else -> ""
        }
        observers.forEach {
            it.onScreenEvent(screen, params)
        }
        // The tail only reaches the log and is never sent to observers.
        Log2.log(Log2.tag(this), "screen: ${screen.name}$tail", true)
    }

    fun trackTypedEvent(event: TypedEvent) {
        // A ContentTypedEvent with a non-null type sends {"type": type}. One with a null type, or
        // any other TypedEvent, is dispatched with null attributes.
        when (event) {
            is ContentTypedEvent -> event.type?.let { dispatchEvent(event, mapOf("type" to it)) } ?: dispatchEvent(event, null)
            else -> dispatchEvent(event, null)
        }
    }


    fun trackLinkOpened(link: String) {
        // The whole link is lowercased, so case differences in paths or queries are lost in
        // reports.
        dispatchEvent(LinkOpenedEvent, mapOf("link" to link.lowercase(Locale.ROOT)))
    }

    fun setAdsRemovedFlag(removeAds: Boolean) {
        Log2.log(Log2.tag(this), "RemoveAds = $removeAds", true)
        // As in setCrashKey, the writes repeat once per crash reporter and are skipped if the list
        // is empty.
        crashReporters.forEach {
            val value = removeAds.toString()
            AnalyticsHolder.getInstance().setUserProperty("ads_removed", value)
            FirebaseCrashlytics.getInstance().setCustomKey("ads_removed", value)
        }
    }

    fun trackAdImpression(adSlot: AdSlot) {
        // Only about one in eleven ad events is reported.
        if ((0..10).random() == 7) {
            // The map is built only for sampled calls, so skipped calls do no work beyond drawing
            // the random number.
            val map = mutableMapOf<String, String>()
            map.addAdTrackingParams(adSlot)
            dispatchEvent(AdImpressionEvent, map)
        }

    }

    fun trackAdRequested(adSlot: AdSlot) {
        // Each call draws independently, so reported request, impression and failure counts are
        // each roughly one eleventh of the real totals.
        if ((0..10).random() == 7) {
            val map = mutableMapOf<String, String>()
            map.addAdTrackingParams(adSlot)
            dispatchEvent(AdRequestedEvent, map)
        }
    }

    fun trackAdFailed(adSlot: AdSlot) {
        if ((0..10).random() == 7) {
            val map = mutableMapOf<String, String>()
            map.addAdTrackingParams(adSlot)
            dispatchEvent(AdFailedEvent, map)
        }
    }

    fun trackAdRevenue(value: Float, adPlacement: AdScreen?, currency: String, adCode: String, adUnit: String?) {
        // Revenue is not sampled and bypasses dispatchEvent. A null adUnit reaches
        // AnalyticsObserver, which drops it.
        observers.forEach { it.onAdRevenue(value, adPlacement, currency, adCode, adUnit)}
    }


}
