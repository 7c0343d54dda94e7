package app.settings

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import app.analytics.AnalyticsListener
import app.nav.NavRoute
import app.settings2.AppSettings
import app.storage.LocalStore
import com.selterex.domain.model.ads.AdScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import app.settings2.SettingsStore as ConfigurationStore

/** The settings objects as app/di/ServiceProvider builds them (switches 7, 13-17); events are recorded. */
class Graph(val context: Context) {
    val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
    private val recorder = object : AnalyticsListener {
        override fun onScreenEvent(event: NavRoute, map: LinkedHashMap<String, String>) = Unit
        override fun onTrackedEvent(event: NavRoute, map: Map<String, Any?>?) {
            events += event.name to map
        }
        override fun onAdRevenue(price: Float, screen: AdScreen?, currency: String, adCode: String, code: String?) = Unit
    }
    val appInfo = AppInfoImpl(context)
    val tracker = AnalyticsTracker(appInfo, listOf(recorder), emptyList())
    val channelSettingDataSource = AppSettings(context)
    val configurationDataSource = ConfigurationStore(context, LocalStore())
    val settingsRepository = SettingsRepository(configurationDataSource, appInfo)
    val appConfig = SettingsStore(appInfo, channelSettingDataSource, settingsRepository, tracker, Dispatchers.IO)
    val teamFavorites = FavoriteScreenState(channelSettingDataSource, tracker, Dispatchers.IO)

    /**
     * Ends the DataStores as the process end does (their delegates' scopes), so a new Graph can
     * open the same files: DataStore allows one live store per file and frees it once its scope has
     * ended, which can take the main looper's turn.
     */
    fun close() {
        for (owner in listOf<Any>(channelSettingDataSource, configurationDataSource)) {
            val delegate = owner.javaClass.getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(owner)
            val scope = delegate.javaClass.getDeclaredField("scope").apply { isAccessible = true }.get(delegate)
            val job = (scope as CoroutineScope).coroutineContext.job.apply { cancel() }
            repeat(500) { if (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        }
    }
}
