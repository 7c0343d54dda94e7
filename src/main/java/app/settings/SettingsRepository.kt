package app.settings

import app.nav.AppInfo
import app.nav.ExpiryTimer
import com.selterex.domain.model.app.isCollegeOnly
import datasource.ConfigurationDataSource
import flow.FlowCollectorWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.minutes

class SettingsRepository(
    val dataSource: ConfigurationDataSource,
    private val appInfo: AppInfo,
) {
    var hasLoaded = false
    var hasSeenTip = false

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val cache = ExpiryTimer(duration = 20.minutes)

    val collegeOnly = !appInfo.app.isCollegeOnly

    val configDataFlow = FlowCollectorWrapper(dataSource.dataFlow, 7)

    private var seenTips: Set<String>? = null

    suspend fun loadSettings() = withContext(dispatcher) {
        // Only the first call reads stored state. The flag is set before the read, so a failed
        // read is never retried.
        if (!hasLoaded) {
            hasLoaded = true

            val state = dataSource.getState()

            // Tip fields are copied only from an existing state where isProValid holds.
            if (state != null && state.isProValid) {
                hasSeenTip = state.hasSeenTip

                val seen = state.seenTips

                // A null or empty set leaves seenTips as it was.
                if (!seen.isNullOrEmpty()) {
                    seenTips = state.seenTips
                }
            }
        }

        // Expiry is checked on every call, not just the first.
        cache.checkExpiry()
    }

    suspend fun saveTipState(key: String) {
        withContext(dispatcher) { dataSource.saveSeenTip(key) }
    }

    suspend fun addToSet(key: String) {
        val current = dataSource.loadChannelSettings()
        // Writes only when key is new. A missing set starts empty.
        if (current == null || !current.contains(key)) {
            val set = current?.toMutableSet() ?: mutableSetOf()
            set.add(key)
            dataSource.clearChannelSettings(set)
        }
    }

    /**
     * Same rule as addToSet, applied to the channels set.
     */
    suspend fun addToOtherSet(key: String) {
        val current = dataSource.loadChannels()
        if (current == null || !current.contains(key)) {
            val set = current?.toMutableSet() ?: mutableSetOf()
            set.add(key)
            dataSource.removeChannels(set)
        }
    }
}
