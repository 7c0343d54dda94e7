/*
 * Does the one-time startup work that runs alongside the first load. It syncs the timezone, loads
 * favorites, filters, alarms and settings, and configures Crashlytics and Analytics with a
 * generated id and app properties. It then attaches observers tied to the lifecycle owner. The
 * Firebase setup is wrapped so that a failure there is logged and the remaining steps still run.
 * Connectivity changes are collected in the owner's lifecycle scope only while it is at least
 * STARTED.
 */
package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog.ScreenContentLambda
import app.logging.Log2
import app.util.isDebuggable
import app.util.language
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.selterex.domain.model.app.analyticsValue
import com.selterex.domain.model.league.analyticsValue
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppStartupTask(
    private val initialModel: app.startup.ScheduleSyncObserver,
    private val lifecycleOwner: LifecycleOwner,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Wall-clock start time, used only by the closing debug log.
        val time = System.currentTimeMillis()

        app.settings.SyncRemoteTimezone(initialModel.timeZoneProvider)()
        initialModel.teamFavorites.loadFavorites()
        initialModel.scheduleFilterRepository.loadFilters()

        val context = initialModel.context
        // One id is created and given to both Crashlytics and Analytics, so their records share
        // it.
        val userId = initialModel.logIdProvider.createId()
        val appInfo = initialModel.appInfo
        val appConfiguration = initialModel.appConfig
        val logSource = scope

        runCatching {
            Firebase.crashlytics.apply {
                // Crash collection is turned off for debuggable builds.
                setCrashlyticsCollectionEnabled(!context.isDebuggable())
                setUserId(userId)
                setCustomKeys(ScreenContentLambda(appInfo, context, appConfiguration, 4))
            }
            Firebase.analytics.apply {
                setUserId(userId)
                setUserProperty("type", appInfo.appType.analyticsValue)
                setUserProperty("store", appInfo.store.analyticsValue)
                setUserProperty("league", appInfo.app.analyticsValue)
                setUserProperty("timezone", TimeZone.getDefault().id)
                setUserProperty("locale", context.language)
                // User properties take strings, so the boolean is converted to text.
                setUserProperty("ads_removed", appConfiguration.isAdsRemoved().toString())
                // All four consent types are set to GRANTED with no condition checked.
                setConsent(
                    mapOf(
                        FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                        FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                        FirebaseAnalytics.ConsentType.AD_USER_DATA to FirebaseAnalytics.ConsentStatus.GRANTED,
                        FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to FirebaseAnalytics.ConsentStatus.GRANTED,
                    ),
                )
            }
            Log2.debug(Log2.tag(logSource), "Firebase initialized")
        }.onFailure {
            Log2.logException(
                "Firebase initialization",
                it, Log2.tag(logSource), false
            )
        }

        initialModel.alarmRepository.loadAlarms()
        initialModel.settingsStore.load()
        initialModel.teamResources.observeOwner(lifecycleOwner)
        val connectivityObserver = initialModel.connectivityObserver
        // Each connection change goes to onConnectionChange. Because flowOn sits below onEach,
        // both the upstream flow and that handler run on Dispatchers.IO.
        connectivityObserver.connectionFlow
            .onEach(connectivityObserver::onConnectionChange)
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .flowOn(Dispatchers.IO)
            .launchIn(lifecycleOwner.lifecycleScope)
        // These observers bind to the same owner, so their lifetime follows its lifecycle.
        initialModel.gameShortcutObserver.observe(lifecycleOwner)
        initialModel.adConfigurationRepository.observe(lifecycleOwner)
        Log2.debug(
            Log2.tag(scope),
            "task in ${System.currentTimeMillis() - time} ms"
        )
    }
}
