/*
 * Wraps the configuration data source for app settings, one-off flags, review timing, ads state
 * and server alerts, and runs loads and tip saves on the IO dispatcher. loadSettings runs
 * LoadStateCoroutine at most once per instance and then consults a 20-minute expiry timer. Two
 * stored string sets are grown without duplicates, and the set behind addToOtherSet also records
 * which alert ids show() has already displayed.
 */
package app.settings

import app.nav.AppInfo
import app.nav.ExpiryTimer
import com.selterex.domain.model.app.isCollegeOnly
import app.settings2.SettingsRepository as ConfigurationDataSource
import app.settings2.toIntSet
import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.minutes

class SettingsRepository(
    val dataSource: ConfigurationDataSource,
    internal val appInfo: AppInfo,
) {
    var hasLoaded = false
    var hasSeenTip = false

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    internal val cache = ExpiryTimer(duration = 20.minutes)

    val collegeOnly = !appInfo.app.isCollegeOnly

    val configDataFlow = dataSource.dataFlow

    var seenTips: Set<Int>? = null

    private var settingsLoaded = false

    /**
     * The guard is set before LoadStateCoroutine runs, so later calls skip the load. The returned
     * value is the timer's isExpired result, which is checked on every call.
     */
    suspend fun loadSettings() = withContext(dispatcher) {
        if (!settingsLoaded) {
            settingsLoaded = true

            LoadStateCoroutine(this@SettingsRepository)()
        }

        cache.isExpired("")
    }

    suspend fun saveTipState(key: String) {
        withContext(dispatcher) { dataSource.saveSeenTip(key) }
    }

    /**
     * Writes only when the key is missing, and a null stored set starts empty. For example, key
     * "b" on a stored {"a"} writes {"a","b"}, while key "a" writes nothing.
     */
    suspend fun addToSet(key: String) {
        val current = dataSource.loadChannelSettings()
        if (current == null || !current.contains(key)) {
            val set = current?.toMutableSet() ?: mutableSetOf()
            set.add(key)
            dataSource.clearChannelSettings(set)
        }
    }

    /**
     * Uses the same add-if-absent rule as addToSet, over the set from loadChannels, which is
     * written back through removeChannels.
     */
    suspend fun addToOtherSet(key: String) {
        val current = dataSource.loadChannels()
        if (current == null || !current.contains(key)) {
            val set = current?.toMutableSet() ?: mutableSetOf()
            set.add(key)
            dataSource.removeChannels(set)
        }
    }

    /** True once the remove-ads purchase is verified (the name is the callers'). */
    val isAdsEnabled: Boolean get() = hasLoaded

    /**
     * A null stored value maps to false.
     */
    val adsEnabledFlow: Flow<Boolean> = dataSource.hasLoadedFlow.map { it == true }

    suspend fun setPurchaseVerified(verified: Boolean) = ApplyEnabledSetting(this, verified)()

    suspend fun isMigrationDone(migrationId: String) = SetContainsCheck(this, migrationId)()

    suspend fun isInAppUpdateEnabled() = readFlagJob()

    suspend fun checkAppReview() = readBooleanJob()

    /**
     * Stored epoch milliseconds become an Instant, and no stored value gives null.
     */
    suspend fun loadLastShown(): Instant? = dataSource.lastReviewRequest()?.let { Instant.ofEpochMilli(it) }

    suspend fun saveLastRequest(time: Long) = dataSource.saveReviewRequest(time)

    /** The server's switch for the player-headshots setting ("showPlayerHeadshots"). */
    suspend fun flagHeadshots(): Boolean = dataSource.showPlayerHeadshots() == true

    suspend fun checkLastView(): Instant? = dataSource.lastReviewView()?.let { Instant.ofEpochMilli(it) }

    suspend fun saveLastView(time: Long) = dataSource.saveReviewView(time)

    /**
     * Stores the current wall-clock time in epoch milliseconds.
     */
    suspend fun markInterstitialShown() = dataSource.saveInterstitialShown(System.currentTimeMillis())

    suspend fun markExpandableBannerShown() = dataSource.saveExpandableBannerShown(System.currentTimeMillis())

    suspend fun reset() = dataSource.appReset()

    suspend fun loadSheetAction(): AlertInfoSheet? = dataSource.loadSheet()

    /**
     * Returns null when SourceLoader finds nothing; otherwise the data source decodes its result.
     */
    suspend fun loadDialogAction(): AlertInfoDialog? = SourceLoader(this).load()?.let { dataSource.decodeDialog(it) }

    /**
     * A server alert is shown once: only when its id is new, the app was installed at least
     * [showAfterInstallDays] days ago and, for [showOnlyWhenAdsArePresent], ads are not removed.
     */
    suspend fun show(id: String?, showAfterInstallDays: Int?, showOnlyWhenAdsArePresent: Boolean): Boolean {
        // Reads as id == null || (showOnlyWhenAdsArePresent && hasLoaded).
        if (id == null || showOnlyWhenAdsArePresent && hasLoaded) return false
        if (dataSource.loadChannels()?.contains(id) == true) return false
        // For example, showAfterInstallDays 3 adds 259,200 seconds to the install time. A null
        // value counts as 0, so the alert may show right away.
        val shownAfter = Instant.ofEpochMilli(dataSource.installDate()).plusSeconds((showAfterInstallDays ?: 0) * 86_400L)
        if (Instant.now().isBefore(shownAfter)) return false
        // Recording the id before returning true makes the next call with the same id return
        // false.
        addToOtherSet(id)
        return true
    }
}
