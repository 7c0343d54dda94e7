package app.settings2

import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The "appConfig" DataStore as app.settings.SettingsRepository and its jobs read it
 * ([SettingsStore]); other files call it ConfigurationDataSource.
 */
interface SettingsRepository {
    val dispatcher: CoroutineDispatcher

    /** The "is" timestamp: when an interstitial was last shown. */
    val dataFlow: Flow<Long?>

    val hasLoadedFlow: Flow<Boolean?>

    suspend fun setEnabled(enabled: Boolean)

    suspend fun hasSeenTip(): Boolean?

    suspend fun setHiddenFeatures()

    suspend fun getUsedTips(): Set<String>?

    suspend fun getTeamName(): String?

    suspend fun saveSeenTip(serverTime: String)

    /** The server's showReviewApp. */
    suspend fun getFlag(): Boolean?

    /** The server's appUpgradeAvailable. */
    suspend fun getTeam(): Boolean?

    /** The migration ids done. */
    suspend fun getSavedKeys(): Set<String>?

    suspend fun loadChannelSettings(): Set<String>?

    suspend fun clearChannelSettings(set: Set<String>)

    /** The server alert ids already shown. */
    suspend fun loadChannels(): Set<String>?

    suspend fun removeChannels(set: Set<String>)

    suspend fun saveAlertInfo(
        sheet: AlertInfoSheet?,
        dialog: AlertInfoDialog?,
        initialScreen: String?,
        upgradeAvailable: Boolean,
        showReviewApp: Boolean,
        conferenceIds: Set<Int>?,
        newsTeamIds: Set<Int>?,
        showPlayerHeadshots: Boolean?,
    )

    suspend fun loadSheet(): AlertInfoSheet?

    suspend fun loadDialog(): String?

    fun decodeDialog(json: String): AlertInfoDialog?

    suspend fun installDate(): Long

    /** The server's initial screen ("defaultMenu"). */
    suspend fun initialScreen(): String?

    suspend fun appReset(): String?

    suspend fun saveAppReset(key: String)

    suspend fun lastReviewRequest(): Long?

    suspend fun saveReviewRequest(time: Long)

    suspend fun showPlayerHeadshots(): Boolean?

    suspend fun lastReviewView(): Long?

    suspend fun saveReviewView(time: Long)

    suspend fun saveInterstitialShown(time: Long)

    suspend fun loadHeadToHeadRowsForSet(): Set<String>?

    suspend fun saveExpandableBannerShown(time: Long)

    suspend fun expandableBannerShown(): Long?
}
